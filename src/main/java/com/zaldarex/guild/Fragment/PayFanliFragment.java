/*
 * Shows a rebate payment form and lets the user pick one of two payment checkboxes before
 * confirming. onCreateView inflates the layout, and initview looks up the views and wires the
 * listeners. The two checkbox listeners uncheck each other whenever one becomes checked. Pressing
 * queren calls Pay, which only shows a toast naming the chosen method, or asking for one if
 * neither box is checked.
 */
package com.zaldarex.guild.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.ToastUtil;

public class PayFanliFragment extends Fragment implements View.OnClickListener {


    //用户名称  游戏名称  返利额度
    private TextView name, gamename, edu;

    //选择区
    private View xuanze;

    //返利金额
    private EditText qian;

    //活动礼包盒子币
    private TextView hdptb;

    //福利充值返利
    private TextView bbfanli;

    //支付宝选择框
    private CheckBox zfb;
    //微信选择框
    private CheckBox wx;

    //支付实付   首储返利比例
    private TextView shifu, bili;

    //确认支付按钮
    private TextView queren;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout parameters on the root of the inflated layout are not
        // resolved against the container.
        View inflate = inflater.inflate(R.layout.fragment_pay_fanli, null);
        initview(inflate);
        return inflate;
    }

    private void initview(View v) {
        name = (TextView) v.findViewById(R.id.name);
        gamename = (TextView) v.findViewById(R.id.gamename);
        edu = (TextView) v.findViewById(R.id.edu);
        xuanze = v.findViewById(R.id.xuanze);
        qian = (EditText) v.findViewById(R.id.qian);
        hdptb = (TextView) v.findViewById(R.id.hdptb);
        bbfanli = (TextView) v.findViewById(R.id.bbfanli);

        zfb = (CheckBox) v.findViewById(R.id.zfb);
        wx = (CheckBox) v.findViewById(R.id.wx);

        queren = (TextView) v.findViewById(R.id.queren);
        queren.setOnClickListener(this);

        // Only the checking side acts, and unchecking wx fires wx's listener with false, which
        // does nothing, so the two listeners cannot bounce back and forth.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx.setChecked(false);
                }
            }
        });

        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    zfb.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.queren://确认支付

                Pay();

                break;
        }
    }

    /**
     * 选择的支付方式
     */
    private void Pay() {
        // Both boxes can be unchecked, since a user may tap the checked box off again.
        if (!zfb.isChecked() && !wx.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
        } else {
            // zfb is tested first, so if both boxes were checked it would win.
            if (zfb.isChecked()) {
                ToastUtil.showToast("支付宝支付");
            } else if (wx.isChecked()) {
                ToastUtil.showToast("微信支付");
            }
        }

    }


}
