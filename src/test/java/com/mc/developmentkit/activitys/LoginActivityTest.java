/*
 * Exercises the login, register, about-us and third-party sign-in screens under Robolectric
 * against StubBackend. The static helpers start, register and login are shared with other tests in
 * this package. register and login wait until their screen finishes, and login returns a user
 * centre built from the intent that the login screen started. Each test clears backend data and
 * the local database first.
 */
package com.mc.developmentkit.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mc.developmentkit.utils.DbUtils;
import com.mc.developmentkit.utils.Primary;
import com.qamaster.android.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startBackend() throws Exception {
        StubBackend.server();
        StubBackend.resetDatabase();
        DbUtils.getDB().dropDb();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * listeners are bound before it is returned.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Registers on the SDK's register screen, which closes on success. */
    static void register(String account, String password) {
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.et_account, account);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_again, password);
        click(register, R.id.user_register);
        // Replies arrive asynchronously. Waiting on isFinishing lets callers go on only once the
        // screen has closed after a successful registration.
        StubBackend.await(register::isFinishing);
    }

    /** Logs in on the SDK's login screen and returns the user centre it opens. */
    static UserCenterActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.user_login);
        StubBackend.await(login::isFinishing);
        // getNextStartedActivity removes the intent it returns. Checking its target shows that the
        // login opened the user centre and no other screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // The centre is started with the login's own intent, so it receives whatever extras the
        // login put in.
        return start(UserCenterActivity.class, next);
    }

    @Test
    public void anAccountRegisteredThroughTheAppLogsInAndOpensTheUserCentre() {
        register("mcsdk01", "pass001");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        UserCenterActivity centre = login("mcsdk01", "pass001");
        assertEquals("mcsdk01", text(centre, R.id.user_nickname));
        assertEquals("账号：mcsdk01", text(centre, R.id.user_account));
        assertEquals("用户中心", text(centre, R.id.title));
    }

    @Test
    public void loginAndRegisterShowTheirChecksAndTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, "player01");
        click(login, R.id.user_login);
        // With the password empty, the check runs locally and the toast is shown without waiting.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.user_login);
        // showedToast matches any toast shown so far, not only the latest one.
        StubBackend.await(() -> ShadowToast.showedToast("密码错误"));
        // A rejected login neither closes the screen nor starts another one.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.et_account, "player01");
        type(register, R.id.et_password, "guild123");
        type(register, R.id.et_password_again, "guild124");
        click(register, R.id.user_register);
        // The mismatch is caught locally before any request, just as on the forgotten-password
        // screen.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password_again, "guild123");
        click(register, R.id.user_register);
        // The reset data already holds player01, so the server's message is shown and the screen
        // stays open.
        StubBackend.await(() -> ShadowToast.showedToast("用户已存在"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aboutUsFillsTheScreenAndItsLinksOpenTheirScreens() {
        LoginActivity login = start(LoginActivity.class, null);
        // The about-us reply fills the group number later. Waiting for non-empty text avoids
        // reading the layout's initial value.
        StubBackend.await(() -> !text(login, R.id.qunhao).isEmpty());
        assertEquals("123456789", text(login, R.id.qunhao));
        assertTrue(text(login, R.id.AppText).startsWith("公会游戏中心汇集精品手游"));

        click(login, R.id.img_JohnQun);
        // The join-group intent carries the group key URL-encoded, so the check matches the
        // encoded ending k%3D.
        assertTrue(shadowOf(login).getNextStartedActivity().getDataString().endsWith("k%3Dguildgroupkey"));
        click(login, R.id.to_Register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.to_FindPassword);
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        click(login, R.id.wangzhi);
        Intent site = shadowOf(login).getNextStartedActivity();
        // Opening the site also finishes the login screen. Its intent is therefore replayed into a
        // new AgreementActivity to check the page title and the loaded address.
        assertTrue(login.isFinishing());
        AgreementActivity page = start(AgreementActivity.class, site);
        assertEquals("官网", text(page, R.id.title));
        assertEquals("http://www.guild.example", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_page)).getLastLoadedUrl());
        click(page, R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatAndQqSignInThatDidNotHappenLeaveTheScreenAsItIs() {
        LoginActivity login = start(LoginActivity.class, null);
        // Neither sign-in returns data here, so the latest toast reports empty data and the screen
        // is left unchanged.
        click(login, R.id.Login_WeChat);
        click(login, R.id.Login_QQ);
        assertEquals("第三方登录返回数据为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // What a WeChat sign-in would hand over logs in the account of that WeChat user.
        new Primary(login, "wx").loginResult("{\"nickname\":\"微信玩家\",\"unionid\":\"wx-u-01\",\"headimgurl\":\"\"}");
        // The account name is built as wx_ plus the unionid, so wx-u-01 becomes wx_wx-u-01, as the
        // last assertion shows.
        StubBackend.await(login::isFinishing);
        UserCenterActivity centre = start(UserCenterActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("微信玩家", text(centre, R.id.user_nickname));
        assertEquals("账号：wx_wx-u-01", text(centre, R.id.user_account));
    }
}
