/*
 * Lets the user enter a contact name, phone, region and detailed address, then posts them to a
 * server. It adds a new address, or edits an existing one when an AddressBean arrived in the
 * launching intent under "key". The region comes from a bottom address picker that writes
 * hyphen-joined text into shiqu. Save validates the fields in order and stops at the first failure
 * with a toast. The server reply arrives on handler, which closes the screen when the parse helper
 * reports success.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AddressBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseFragmentActivity implements OnAddressSelectedListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.shiqu)
    TextView shiqu;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.moren)
    CheckBox moren;
    @BindView(R.id.baocun)
    TextView baocun;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    private AddressBean bean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // A non-null bean switches the screen to edit mode: the title changes and the fields are
        // prefilled. The same non-null value later selects the edit request and supplies its id.
        bean = (AddressBean) getIntent().getSerializableExtra("key");
        if (bean != null) {
            this.title.setText("编辑地址");
            name.setText(bean.name);
            phone.setText(bean.phone);
            shiqu.setText(bean.shiqu);
            address.setText(bean.address);
        }
    }

    @OnClick({R.id.back, R.id.baocun, R.id.shiqu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.baocun:
                Save();
                break;
            case R.id.shiqu:
                // 弹出地址选择框
                dialog = new BottomDialog(this);
                dialog.setOnAddressSelectedListener(this);
                dialog.show();
                break;
        }
    }
    private BottomDialog dialog;
    private void Save() {
        String name1 = name.getText().toString();
        String phone1 = phone.getText().toString();
        String shiqu1 = shiqu.getText().toString();
        String address1 = address.getText().toString();
        // Checks run in order and only the first failing one shows a toast; for example, an empty
        // name together with a bad phone reports only the name.
        if ("".equals(name1)) {
            ToastUtil.showToast("请输入姓名");
        } else if ("".equals(phone1)) {
            ToastUtil.showToast("请输入电话号码");
        } else if (!MCUtils.isMobileNO(phone1)) {
            ToastUtil.showToast("电话号码不正确");
        } else if ("请选择".equals(shiqu1)) {
            ToastUtil.showToast("请选择省市区");
        } else if ("".equals(address1)) {
            ToastUtil.showToast("请输入详细地址");
        } else {
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("name", name1);
            stringStringMap.put("token", Utils.getLoginUser().token);
            stringStringMap.put("phone", phone1);
            // The default flag is always sent: "1" when the box is ticked and "2" otherwise.
            if (moren.isChecked()) {
                stringStringMap.put("is_default", "1");
            } else {
                stringStringMap.put("is_default", "2");
            }
            stringStringMap.put("address", address1);
            stringStringMap.put("city", shiqu1);
            // Edit sends the same parameters plus the bean's id; add sends no id.
            if(bean!=null){
                stringStringMap.put("id", bean.id + "");
                HttpCom.POST(handler, "https://app.example/app.php/UserAddress/edit", stringStringMap, false);
            }else{
                HttpCom.POST(handler, "https://app.example/app.php/UserAddress/add", stringStringMap, false);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // what 1 carries the response text. The screen closes only when the parse
                    // helper returns true; otherwise it stays open with the entered data.
                    boolean result = HttpUtils.DNSSaveAddress(msg.obj.toString());
                    if (result) {
                        AddAddressActivity.this.finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override public void onAddressSelected(Province province, City city, County county, Street street) {
        // Joins the non-null levels with hyphens. For example, province A, city B, county C and no
        // street gives "A-B-C", while a null province with city B gives a leading hyphen, "-B".
        String s = (province==null?"":province.name)+(city==null?"":("-"+city.name))+(county==null?"":("-"+county.name))+(street==null?"":("-"+street.name));
        shiqu.setText(s);
        // dialog is set here because this listener is registered only on the dialog created in
        // onClick.
        dialog.dismiss();
    }
}
