package com.zaldarex.guild.activity.four;

import android.widget.CheckBox;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Accounts;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import http.HttpCom;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterAccActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    private static RegisterAccActivity fill(String name, String pass, String again) {
        RegisterAccActivity screen = Robolectric.setupActivity(RegisterAccActivity.class);
        type(screen, R.id.edt_nickname, name);
        type(screen, R.id.edt_password, pass);
        type(screen, R.id.edt_password1, again);
        return screen;
    }

    @Test
    public void registersStoresTheUserAndThatAccountLogsIn() {
        String name = Accounts.newName("acc");
        final RegisterAccActivity screen = fill(name, "abc123", "abc123");
        click(screen, R.id.check_girl);
        click(screen, R.id.next);
        StubBackend.await(() -> screen.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, Utils.getLoginUser().account);
        assertEquals(1, Utils.getLoginUser().sex);

        StubBackend.resetDatabase();
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.ed_hao, name);
        type(login, R.id.ed_pass, "abc123");
        click(login, R.id.te_login);
        StubBackend.await(() -> login.isFinishing());
        assertEquals(name, Utils.getLoginUser().account);
    }

    @Test
    public void checksPasswordsAndSexAndRefusesATakenAccount() {
        RegisterAccActivity screen = fill("player02", "abc123", "abc124");
        click(screen, R.id.next);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_password1, "abc123");
        click(screen, R.id.next);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.check_girl);
        click(screen, R.id.check_boy);
        assertFalse(((CheckBox) screen.findViewById(R.id.check_girl)).isChecked());
        type(screen, R.id.edt_nickname, "player01");
        click(screen, R.id.next);
        StubBackend.await(() -> "用户已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Utils.getLoginUser());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        RegisterAccActivity screen = fill("", "", "");
        click(screen, R.id.xieyi);
        XieYiActivity page = Robolectric.buildActivity(XieYiActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(HttpCom.XieYi, shadowOf(page.webview).getLastLoadedUrl());
        assertEquals("用户协议", page.title.getText().toString());
    }
}
