/*
 * Runs a two-step password recovery flow in one activity, whose frame container shows one step
 * fragment at a time. initView inflates the layout, binds the views, sets the title and back
 * button, and commits the first-step fragment. Public setters store two strings passed in from
 * outside. setNumberPages hides the soft keyboard and replaces the frame content with a new
 * instance of the chosen step's fragment, so it relies on initView having set the fragment manager
 * first.
 */
package com.zaldarex.guild.activity.four;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Fragment.my.ForgetPassOneFragment;
import com.zaldarex.guild.Fragment.my.ForgetPassTweFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;

/**
 * 描述：忘记密码
 */

public class ForgetPassActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.frame)
    FrameLayout frame;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * OnePass starts as an empty string, but TwePass stays null until its setter is called.
     */
    public String OnePass="";
    private String TwePass;


    @Override
    public void initView() {
        setContentView(R.layout.activity_forgetpass);
        // Binding has to follow setContentView because the bound views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("找回密码");
        back.setVisibility(View.VISIBLE);
        //FragmentManager 用来管理Fragment
        manager = getSupportFragmentManager();
        //开启事物
        transaction = manager.beginTransaction();
        // replace rather than add leaves the frame holding only the step-one fragment.
        transaction.replace(R.id.frame, new ForgetPassOneFragment());
        transaction.commit();

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public void setOnePass(String onePass){
        OnePass=onePass;
    }
    public void setTwePass(String twePass){
        TwePass=twePass;
    }

    /**
     * An i of 0 shows step one and 1 shows step two. Any other value commits an empty transaction,
     * which leaves the current fragment in place. Because each switch builds a fresh fragment, a
     * step does not keep what was typed into it the last time it was shown.
     */
    public void setNumberPages(int i){
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // A new transaction is needed for every switch, because the one opened in initView has
        // already been committed.
        FragmentTransaction beginTransaction = manager.beginTransaction();
        switch (i){
            case 0:
                beginTransaction.replace(R.id.frame, new ForgetPassOneFragment());
                break;
            case 1:

                beginTransaction.replace(R.id.frame, new ForgetPassTweFragment());
                break;
        }
        beginTransaction.commit();
    }

}
