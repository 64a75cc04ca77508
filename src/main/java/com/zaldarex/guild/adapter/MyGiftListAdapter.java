/*
 * Shows the user's gift packs; from a row the user can copy the activation code or delete the
 * pack. A delete posts the login token and the pack id, and the reply is handled by a Handler on
 * the thread that created it. Code 200 removes that GiftInfo from the shown list and passes the
 * shorter list to the activity; any other code is shown as the text ErrorCodeUtils gives for it. A
 * delete changes the list object that was handed to setList.
 */
package com.zaldarex.guild.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.MyGiftActivity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的礼包：each row shows the pack's name, its game, icon, validity and activation code with 复制; swiped left
 * (CustomSwipeListView) it shows 删除, which deletes the record (Gift/delete_gift_record) and tells
 * MyGiftActivity (genxin) so that an emptied list shows the empty state.
 */
public class MyGiftListAdapter extends BaseAdapter {
    private final Activity activity;
    private List<GiftInfo> list = new ArrayList<>();

    public MyGiftListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<GiftInfo> list) {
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
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_mygift, parent, false);
        }
        // A reused row may still be scrolled sideways from an earlier swipe that showed 删除;
        // scrolling back to 0,0 stops it from coming back with the button showing.
        convertView.scrollTo(0, 0);
        final GiftInfo info = list.get(position);
        // An end_time of the string "0" shows 永久有效; any other value is passed to
        // MCUtils.getDataYMD and shown as the end date.
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.gift_icon), info.icon);
        ((TextView) convertView.findViewById(R.id.gift_name)).setText(info.giftbag_name);
        ((TextView) convertView.findViewById(R.id.gift_game)).setText(info.game_name);
        ((TextView) convertView.findViewById(R.id.gift_time)).setText("0".equals(info.end_time)
                ? "有效期：永久有效" : "有效期至：" + MCUtils.getDataYMD(info.end_time));
        ((TextView) convertView.findViewById(R.id.gift_code)).setText("激活码：" + info.jihuoma);
        // Listeners are set again on every call because the row may be reused for another pack;
        // each one holds this position's info.
        convertView.findViewById(R.id.gift_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copy(info.jihuoma);
                ToastUtil.showToast("复制成功");
            }
        });
        convertView.findViewById(R.id.gift_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(info);
            }
        });
        return convertView;
    }

    /** Deletes the record on the server; on success drops the row. */
    private void delete(final GiftInfo info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("gift_id", info.gift_id + "");
        // The Handler is created on the thread that runs getView, so handleMessage runs there too;
        // what 1 is parsed as the reply body and what 2 is reported as a network error.
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            int code = new JSONObject(msg.obj.toString()).getInt("code");
                            if (code == 200) {
                                // The row is removed by the captured object rather than by
                                // position, so the right row goes even if positions have shifted
                                // since the tap.
                                list.remove(info);
                                notifyDataSetChanged();
                                ToastUtil.showToast("删除成功");
                                ((MyGiftActivity) activity).genxin(list);
                            } else {
                                ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or has no integer code lands here and is
                            // treated as a failed delete.
                            ToastUtil.showToast("删除失败");
                        }
                        break;
                    case 2:
                        ToastUtil.showToast("网络异常");
                        break;
                }
            }
        };
        // The row stays until a reply with code 200 arrives.
        HttpCom.POST(handler, HttpCom.DelGiftURL, map, false);
    }
}
