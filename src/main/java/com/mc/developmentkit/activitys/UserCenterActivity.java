/*
 * Fills the user center from the UserInfo row with id 1 in the SDK database, which is the row a
 * login stores. The title bar is set up first because TitleManger needs this screen's views. With
 * no row, the views keep their layout defaults.
 */
package com.mc.developmentkit.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mc.developmentkit.bean.UserInfo;
import com.mc.developmentkit.utils.DbUtils;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.views.TitleManger;
import com.qamaster.android.R;

import org.xutils.ex.DbException;

/**
 * Shows the user that the login saved: avatar, nickname and account.
 */
public class UserCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_user_center);
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        instance.setName("用户中心");
        try {
            // Json.DNSLogin gives every logged-in user id 1, so this single lookup finds the
            // latest login. A read error is only logged.
            UserInfo user = DbUtils.getDB().findById(UserInfo.class, 1);
            if (user != null) {
                MCUtils.fillImage((ImageView) findViewById(R.id.user_icon), user.icon);
                ((TextView) findViewById(R.id.user_nickname)).setText(user.nickname);
                ((TextView) findViewById(R.id.user_account)).setText("账号：" + user.account);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
