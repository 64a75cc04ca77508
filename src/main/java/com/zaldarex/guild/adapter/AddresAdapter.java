/*
 * Lists the user's delivery addresses, with set-default, edit and delete on each row. Set-default
 * and delete both go through post, which reloads the host ShouHuoActivity when the server
 * confirms. In choose mode a tap on a row sends the address over EventBus with what=1 and closes
 * the host screen.
 */
package com.zaldarex.guild.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AddressBean;
import com.zaldarex.bean.EventBusAddressBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.AddAddressActivity;
import com.zaldarex.guild.activity.four.ShouHuoActivity;
import com.zaldarex.guild.view.MillionDialog;
import com.mc.developmentkit.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址列表：each row shows name, phone and region + address, with 设为默认 / 编辑 / 删除. In choose
 * mode a tap on a row hands that address to the screen that asked (EventBusAddressBean what=1) and
 * closes the list.
 */
public class AddresAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * When true, a row tap selects that address and closes the screen. When false, rows do nothing
     * on tap.
     */
    private final boolean choose;
    /**
     * Starts empty so that getCount works before the first setList.
     */
    private List<AddressBean> list = new ArrayList<>();

    public AddresAdapter(Activity activity, boolean choose) {
        this.activity = activity;
        this.choose = choose;
    }

    /**
     * The given list is used as it is, not copied, so changes to it later show up at the next
     * redraw.
     */
    public void setList(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every listener below is set again on each bind. Otherwise a reused
        // row would act on the address it showed before.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_address, parent, false);
        }
        final AddressBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.phone)).setText(bean.phone);
        ((TextView) convertView.findViewById(R.id.address)).setText(bean.shiqu + " " + bean.address);
        // Passing null in list mode clears a listener that a recycled row might still carry.
        convertView.setOnClickListener(choose ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusAddressBean event = new EventBusAddressBean();
                event.what = 1;
                event.name = bean.name;
                event.address = bean.address;
                event.shiqu = bean.shiqu;
                event.phone = bean.phone;
                event.AddressId = bean.id;
                EventBus.getDefault().post(event);
                activity.finish();
            }
        } : null);
        convertView.findViewById(R.id.moren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set-default and delete share post; only the endpoint and the success text
                // differ.
                post(HttpCom.ChageAddressURL, bean, "设置成功");
            }
        });
        convertView.findViewById(R.id.bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, AddAddressActivity.class).putExtra("key", bean));
            }
        });
        convertView.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first, and the dialog is closed before the
                // request goes out.
                final MillionDialog dialog = new MillionDialog(activity, R.style.MillionDialogStyle);
                dialog.setTitle("删除地址");
                dialog.setContext("确定删除该收货地址吗？");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        post(HttpCom.DelAddressURL, bean, "删除成功");
                    }
                });
                dialog.show();
            }
        });
        return convertView;
    }

    /** Sends token and the address id to url; on success shows done and reloads the list. */
    private void post(String url, AddressBean bean, final String done) {
        HashMap<String, String> map = new HashMap<>();
        // A logged-in user is needed, since the token is read from getLoginUser directly.
        map.put("token", Utils.getLoginUser().token);
        map.put("id", bean.id + "");
        // A new Handler is made for each request, so each reply comes back with its own success
        // text.
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A false result shows nothing here and leaves the list unchanged.
                        if (HttpUtils.DNSSaveAddress(msg.obj.toString())) {
                            // Reloading casts the host to ShouHuoActivity, so any other host
                            // activity makes a success reply throw ClassCastException.
                            ToastUtil.showToast(done);
                            ((ShouHuoActivity) activity).initdata();
                        }
                        break;
                    case 2:
                        ToastUtil.showToast("网络异常");
                        break;
                }
            }
        };
        HttpCom.POST(handler, url, map, false);
    }
}
