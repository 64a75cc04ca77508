/*
 * Hosts a registration flow split into four fragment pages, shown one at a time in R.id.frame.
 * initView opens on the RegisterEdtInformation page, and setNumberPages switches to page 0 to 3 by
 * index, hiding the keyboard first. The phone, name, pass and xingbie fields, with their setters,
 * live on the activity. That way they outlast each page, which is replaced by a new instance on
 * every switch.
 */
package com.zaldarex.guild.activity.four;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Fragment.RegisterEdtInformation;
import com.zaldarex.guild.Fragment.RegisterFinish;
import com.zaldarex.guild.Fragment.RegisterPhoneFragment;
import com.zaldarex.guild.Fragment.RegisterVerificationCode;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;

public class RegisterActivity extends BaseFragmentActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    private FragmentManager manager;
    /**
     * Used only for the first page in initView; once committed it cannot be reused, so
     * setNumberPages begins its own transaction each call.
     */
    private FragmentTransaction transaction;

    public String phone = "";
    public String name = "";
    public String pass = "";
    public String xingbie = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("注册");
        back.setVisibility(View.VISIBLE);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, new RegisterEdtInformation());
        transaction.commit();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Index 0 is RegisterEdtInformation, 1 RegisterPhoneFragment, 2 RegisterVerificationCode and 3
     * RegisterFinish. Any other value commits an empty transaction and leaves the current page in
     * place.
     */
    public void setNumberPages(int i) {
        // Closes the soft keyboard through the decor view's window token before the page changes;
        // if the service is unavailable, the keyboard is left as is.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        switch (i) {
            case 0:
                transaction.replace(R.id.frame, new RegisterEdtInformation());
                break;
            case 1:
                transaction.replace(R.id.frame, new RegisterPhoneFragment());
                break;
            case 2:
                transaction.replace(R.id.frame, new RegisterVerificationCode());
                break;
            case 3:
                transaction.replace(R.id.frame, new RegisterFinish());
                break;
        }
        transaction.commit();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setXing(String xin) {
        this.xingbie = xin;
    }
}
