/*
 * Robolectric tests for LoginActivity and the password recovery it links to. The Accounts helpers
 * type into fields, click views, read the latest toast and name the last started activity. Input
 * checks show their toast at once, while a real login or reset is awaited until the activity
 * finishes. Recovery has two steps: askCode enters the phone and asks for a code, then the second
 * fragment takes the code and the new password twice.
 */
package com.zaldarex.guild.activity.four;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Fragment.my.ForgetPassTweFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.view.ChuliDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity and the password recovery it links to (ForgetPassActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void logsInShowingTheProcessingDialogAndCloses() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        type(screen, R.id.ed_hao, "player01");
        type(screen, R.id.ed_pass, "guild123");
        click(screen, R.id.te_login);
        // The processing dialog is already showing right after the click, before any reply. It has
        // been dismissed once the activity finishes after a successful login, and the logged-in
        // user is then stored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChuliDialog);
        StubBackend.await(screen::isFinishing);
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertEquals("公会玩家", Utils.getLoginUser().nickname);
    }

    @Test
    public void checksTheInputAndShowsTheServersError() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        // Each case is account, password and the expected toast. They run in order and each toast
        // is read at once, so these checks happen before any request: empty account, account
        // format, empty password, then password format.
        String[][] cases = {{"", "", "请输入账号"}, {"abc", "", "账号格式不正确"}, {"player01", "", "请输入密码"},
                {"player01", "a_b", "密码格式不正确"}};
        for (String[] c : cases) {
            type(screen, R.id.ed_hao, c[0]);
            type(screen, R.id.ed_pass, c[1]);
            click(screen, R.id.te_login);
            assertEquals(c[2], toast());
        }
        // The account still holds "player01" from the last case. A well-formed but wrong password
        // gets through the checks, the backend's error toast is awaited, and no user is stored.
        type(screen, R.id.ed_pass, "wrong123");
        click(screen, R.id.te_login);
        awaitToast("密码错误");
        assertNull(Utils.getLoginUser());
    }

    @Test
    public void clearButtonsEmptyTheirFieldAndLinksOpenTheOtherScreens() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        type(screen, R.id.ed_hao, "player01");
        // Each clear button is visible only while its field holds text, and clicking it empties
        // the field.
        assertEquals(View.VISIBLE, screen.haoDelete.getVisibility());
        click(screen, R.id.hao_delete);
        assertEquals("", text(screen, R.id.ed_hao));
        assertEquals(View.GONE, screen.haoDelete.getVisibility());
        type(screen, R.id.ed_pass, "x");
        click(screen, R.id.pass_delete);
        assertEquals("", text(screen, R.id.ed_pass));
        click(screen, R.id.forget_password);
        assertEquals(ForgetPassActivity.class.getName(), started(screen));
        click(screen, R.id.lebazhuce);
        assertEquals(RegisterAccActivity.class.getName(), started(screen));
        click(screen, R.id.zhuce);
        assertEquals(RegisterPhoneActivity.class.getName(), started(screen));
    }

    /**
     * Returns without waiting, so each caller awaits the result it expects.
     */
    private static ForgetPassActivity askCode(String phone) {
        ForgetPassActivity screen = Robolectric.setupActivity(ForgetPassActivity.class);
        type(screen, R.id.ed_phone, phone);
        click(screen, R.id.next);
        return screen;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = newPhone();
        registerPhone(phone, "old123");
        ForgetPassActivity screen = askCode(phone);
        // The code and password fields belong to ForgetPassTweFragment. The wait lasts until that
        // fragment is in the frame and has created its view.
        StubBackend.await(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame);
            return shown instanceof ForgetPassTweFragment && shown.getView() != null;
        });
        assertEquals("验证码已发送至" + phone, text(screen, R.id.phone));
        // smsCode gives the code the backend sent to that phone.
        type(screen, R.id.ed_code, smsCode(phone));
        type(screen, R.id.edt_password, "new123");
        // Passwords that do not match show their toast at once and the screen does not finish.
        type(screen, R.id.edt_password1, "new124");
        click(screen, R.id.next);
        assertEquals("两次密码不一致", toast());
        type(screen, R.id.edt_password1, "new123");
        click(screen, R.id.next);
        StubBackend.await(screen::isFinishing);
        assertEquals("密码修改成功", toast());
        // A successful reset finishes the screen with the success toast, and logging in with the
        // new password then returns 200.
        assertEquals(200, login(phone, "new123"));

        // A number that was never registered gets the no-such-phone toast.
        askCode(newPhone());
        awaitToast("该手机号不存在!");
    }
}
