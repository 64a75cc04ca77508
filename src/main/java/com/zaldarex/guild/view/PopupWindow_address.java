/*
 * The four-argument constructor asks the server for the default address. The five-argument one
 * starts from an address already chosen and asks for nothing. The shown address and addressId
 * change only through show(), fed by the chosen bean or by the default-address reply, and buy()
 * refuses while addressId is 0. Both requests reply through Handlers on the thread that built the
 * popup: what 1 carries the response text, what 2 means a failed request.
 */
package com.zaldarex.guild.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AddressBean;
import com.zaldarex.bean.EventBusAddressBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.MyDHJLActivity;
import com.zaldarex.guild.activity.four.ShouHuoActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * Confirms the redemption of a physical item at the bottom of the screen: the delivery address (the default one,
 * or the one chosen in ShouHuoActivity, which comes back as an EventBusAddressBean), the count and the points;
 * 确认兑换 buys it through PointShop/buy with that address, then shows the redemption records. It holds its
 * PopupWindow rather than extending it: ShopDetActivity passes the generic findViewById straight to
 * showAtLocation, which PopupWindow's View and IBinder overloads would make ambiguous.
 */
public class PopupWindow_address {

    /**
     * Starts ShouHuoActivity and MyDHJLActivity, and is held for the popup's whole life.
     */
    private final Activity activity;
    private final PopupWindow window;
    private final String id;
    private final Integer number;
    private final TextView name;
    private final TextView phone;
    private final TextView address;
    /** The address the item goes to, 0 while there is none. */
    private int addressId;

    public PopupWindow_address(Activity activity, String id, Integer number, String jifen) {
        // getAddress runs after the other constructor has finished, so the window and the text
        // views exist before the reply can arrive.
        this(activity, id, number, jifen, null);
        getAddress();
    }

    public PopupWindow_address(Activity activity, String id, Integer number, String jifen, EventBusAddressBean chosen) {
        this.activity = activity;
        this.id = id;
        this.number = number;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_address, null);
        name = (TextView) view.findViewById(R.id.name);
        phone = (TextView) view.findViewById(R.id.phone);
        address = (TextView) view.findViewById(R.id.address);
        ((TextView) view.findViewById(R.id.shuliang)).setText("兑换数量：" + number);
        ((TextView) view.findViewById(R.id.jifen)).setText("消耗积分：" + jifen);
        // A chosen address fills the fields at once; shiqu and address are joined with a space, so
        // "X" and "Y" show as "X Y".
        if (chosen != null) {
            show(chosen.name, chosen.phone, chosen.shiqu + " " + chosen.address, chosen.AddressId);
        }
        view.findViewById(R.id.genghuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup has no way to take the address picked there: its fields change only
                // through the constructor or the reply to getAddress.
                Intent intent = new Intent(PopupWindow_address.this.activity, ShouHuoActivity.class);
                intent.putExtra("type", 1);
                PopupWindow_address.this.activity.startActivity(intent);
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    /** Loads the default address (UserAddress/get_default) into the popup. */
    public void getAddress() {
        // Public, so it can be called again to reload; the reply overwrites whatever address is
        // shown, a chosen one included.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(addressHandler, HttpCom.DefaultAddressURL, map, false);
    }

    /**
     * The only place addressId changes, so the address shown and the one buy() sends stay in step.
     */
    private void show(String who, String tel, String where, int addressId) {
        name.setText(who);
        phone.setText(tel);
        address.setText(where);
        this.addressId = addressId;
    }

    private void buy() {
        // 0 means no address: the empty-default reply sets it, and a popup built without a chosen
        // address keeps it until the reply arrives.
        if (addressId == 0) {
            ToastUtil.showToast("请选择收货地址");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("good_id", id);
        map.put("number", "" + number);
        // address_id sets this request apart from DuihuanDialog's, which sends the other three
        // fields to the same URL.
        map.put("address_id", "" + addressId);
        HttpCom.POST(buyHandler, HttpCom.BuyShopUrl, map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler addressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null bean means the user has no default address; the hint then fills the
                    // address line and addressId goes back to 0.
                    AddressBean bean = HttpUtils.DNSDefAddress(msg.obj.toString());
                    if (bean != null) {
                        show(bean.name, bean.phone, bean.shiqu + " " + bean.address, bean.id);
                    } else {
                        show("", "", "尚未添加收货地址，请点击更换地址添加", 0);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler buyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (HttpUtils.DNSBuyshop(msg.obj.toString())) {
                        // Unlike DuihuanDialog, the popup stays open when DNSBuyshop reports
                        // failure, so the user can try again or change the address.
                        dismiss();
                        ToastUtil.showToast("兑换成功");
                        activity.startActivity(new Intent(activity, MyDHJLActivity.class));
                    }
                    break;
                case 2:
                    // A failed request leaves the popup and its address as they were.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
