/*
 * Shows a platform-coin recharge order built from the account, amount and coin count passed in the
 * intent. It lets the user pick one of two payment options with checkboxes that act as a pair, and
 * on confirm hands the displayed name, description and price to the helper for the checked box.
 * Once a method has been chosen and confirm pressed, the button is greyed and further confirms are
 * ignored.
 */
package com.zaldarex.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;

import org.xutils.x;

public class PayActivity extends Activity implements View.OnClickListener{
    private TextView mingcheng,jieshao,zongjia;
    private String shangpinName,shangpinDel,shangpinJai,zhanghao,jine,jinbi;
    private CheckBox zhifubao,weixinzhifu;
    private View zfb,wx,queren;
    /**
     * True until the first confirm that has a method chosen; after that, confirm does nothing.
     */
    private Boolean canPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        // A missing extra comes back as null.
        zhanghao = getIntent().getStringExtra("zhanghao");//用户名
        jine = getIntent().getStringExtra("jine");//金额
        jinbi = getIntent().getStringExtra("jinbi");//金币
        init();
        initdata();
    }

    private void init(){
        mingcheng = (TextView) findViewById(R.id.mc);
        jieshao = (TextView) findViewById(R.id.js);
        zongjia = (TextView) findViewById(R.id.zj);
        zfb = findViewById(R.id.popo);//支付宝支付
        wx = findViewById(R.id.wowo);//微信支付
        queren = findViewById(R.id.queren);//确认交易
        zhifubao = (CheckBox) findViewById(R.id.zfb);
        weixinzhifu = (CheckBox) findViewById(R.id.wxzf);
    }

    private void initdata(){
        // Checking either box unchecks the other, so after any user choice only one method stays
        // checked.
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    weixinzhifu.setChecked(false);
                }
            }
        });

        weixinzhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    zhifubao.setChecked(false);
                }
            }
        });

        mingcheng.setText("平台币充值");
        jieshao.setText(jinbi + "平台币");
        // Example: jinbi "100" and jine "10" show "100平台币" and "10"; a missing jine shows "null",
        // because it is concatenated with "".
        zongjia.setText("" + jine);

        // Read back from the TextViews so the payment helpers receive exactly the text on screen.
        shangpinName = mingcheng.getText().toString();
        shangpinDel = jieshao.getText().toString();
        shangpinJai = zongjia.getText().toString();

        zfb.setOnClickListener(this);
        wx.setOnClickListener(this);
        queren.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.queren:
                if(canPay) Pay();//确认支付
                break;

            case R.id.popo://支付宝
                zhifubao.setChecked(true);
                weixinzhifu.setChecked(false);
                break;

            case R.id.wowo://微信
                zhifubao.setChecked(false);
                weixinzhifu.setChecked(true);
                break;

        }
    }

    private void Pay(){
        // With no method chosen, only a toast is shown and canPay stays true, so the user can
        // retry.
        if (!zhifubao.isChecked() && !weixinzhifu.isChecked()){
            Utils.TS("未选择支付方式");
        }else {
            if (zhifubao.isChecked()) {zfbPay();}
            if (weixinzhifu.isChecked()){weixinpay();}
            // Greyed and locked after a single attempt, whatever the payment helper reports.
            queren.setBackgroundColor(ContextCompat.getColor(x.app(), R.color.gray1));
            canPay = false;
        }
    }

    private void weixinpay(){
        // Null order strings or an empty account stop the payment with a toast showing code 154.
        if (shangpinName == null || shangpinDel == null || shangpinJai == null || "".equals(zhanghao)){
            Utils.TS("支付失败 代码：154");
        }else {
            WFTmessage wft = new WFTmessage(this);
            wft.weixinpay(shangpinName,shangpinDel,shangpinJai,jinbi,zhanghao);
        }
    }

    private void zfbPay(){
        if (shangpinName == null || shangpinDel == null || shangpinJai == null || "".equals(zhanghao)){
            Utils.TS("支付失败 代码：154");
        }else {
            ZFBmessage zfm = new ZFBmessage(this);
            zfm.pay(shangpinName,shangpinDel,shangpinJai,jinbi,zhanghao);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_left_in,R.anim.close_left_out);
    }
}
