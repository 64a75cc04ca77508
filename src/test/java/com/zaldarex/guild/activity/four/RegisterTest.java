/*
 * Tests registration by account name, registration by phone with an SMS code, and the four-step
 * registration flow. Before each test the stub database is reset and TimeService is set up as a
 * service. Countdown labels are then moved forward by idling the main looper through seconds().
 * SMS codes are read from the stub through smsCode. Accounts made by the screens are checked
 * through the stored login user or the stub server state.
 */
package com.zaldarex.guild.activity.four;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Fragment.RegisterFinish;
import com.zaldarex.guild.Fragment.RegisterPhoneFragment;
import com.zaldarex.guild.Fragment.RegisterVerificationCode;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.TimeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import http.HttpCom;
import stubserver.State;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegisterAccActivity, RegisterPhoneActivity and the four steps of RegisterActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(TimeService.class);
    }

    /**
     * Runs every main-looper task due within n seconds of fake time, which is how the countdown
     * labels advance.
     */
    private static void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    @Test
    public void registersAnAccountThatThenLogsIn() {
        String name = newName("acc");
        RegisterAccActivity screen = Robolectric.setupActivity(RegisterAccActivity.class);
        type(screen, R.id.edt_nickname, name);
        type(screen, R.id.edt_password, "abc123");
        // Checks run in order: the passwords must match, then a sex must be chosen.
        type(screen, R.id.edt_password1, "abc124");
        click(screen, R.id.next);
        assertEquals("两次密码不一致", toast());
        type(screen, R.id.edt_password1, "abc123");
        click(screen, R.id.next);
        assertEquals("请选择性别", toast());
        click(screen, R.id.check_boy);
        // The sex boxes act as a pair, so choosing girl clears boy, and girl is stored as sex 1.
        click(screen, R.id.check_girl);
        assertFalse(((CheckBox) screen.findViewById(R.id.check_boy)).isChecked());
        click(screen, R.id.next);
        StubBackend.await(screen::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(name, Utils.getLoginUser().account);
        assertEquals(1, Utils.getLoginUser().sex);
        // The account the screen created still logs in after a database reset.
        StubBackend.resetDatabase();
        assertEquals(200, login(name, "abc123"));
    }

    @Test
    public void refusesATakenAccountAndLinksTheAgreement() {
        RegisterAccActivity screen = Robolectric.setupActivity(RegisterAccActivity.class);
        // player01 is a seeded account, so the server reports that it exists and nobody is logged
        // in.
        type(screen, R.id.edt_nickname, "player01");
        type(screen, R.id.edt_password, "abc123");
        type(screen, R.id.edt_password1, "abc123");
        click(screen, R.id.check_boy);
        click(screen, R.id.next);
        awaitToast("用户已存在");
        assertNull(Utils.getLoginUser());
        click(screen, R.id.xieyi);
        XieYiActivity page = Robolectric.buildActivity(XieYiActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The agreement page loads HttpCom.XieYi in its web view, and the stub answers that URL
        // with 200.
        assertEquals(HttpCom.XieYi, shadowOf(page.webview).getLastLoadedUrl());
        assertEquals(200, StubBackend.status(HttpCom.XieYi));
    }

    @Test
    public void phoneRegistrationCountsDownBetweenCodesAndRegistersWithTheCode() {
        String phone = newPhone();
        RegisterPhoneActivity screen = Robolectric.setupActivity(RegisterPhoneActivity.class);
        type(screen, R.id.edt_phone, phone);
        click(screen, R.id.tv_code);
        awaitToast("验证码发送成功");
        // Two seconds after sending, the label reads 58 seconds (60 minus 2), and a second request
        // is refused with the time remaining.
        seconds(2);
        assertEquals("58秒", text(screen, R.id.tv_code));
        click(screen, R.id.tv_code);
        assertEquals("请于58秒后重试", toast());

        // A wrong code is refused by the server before the real SMS code is typed.
        type(screen, R.id.edt_code, "000000x");
        type(screen, R.id.edt_password, "abc123");
        click(screen, R.id.check_boy);
        click(screen, R.id.next);
        awaitToast("验证码不正确，请重新输入!");
        type(screen, R.id.edt_code, smsCode(phone));
        click(screen, R.id.next);
        StubBackend.await(screen::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(phone, Utils.getLoginUser().account);
        // After 60 more seconds the countdown has ended and the label shows its idle text again.
        seconds(60);
        assertEquals("验证码", text(screen, R.id.tv_code));
    }

    /**
     * The step shown is whichever fragment currently sits in the frame container.
     */
    private static Fragment step(RegisterActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void registersInFourStepsAndOffersTheLogin() {
        RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        type(screen, R.id.edt_nickname, "四步玩家");
        type(screen, R.id.edt_password, "abc123");
        type(screen, R.id.edt_password1, "abc123");
        click(screen, R.id.check_girl);
        click(screen, R.id.next);
        assertTrue(step(screen) instanceof RegisterPhoneFragment);
        String phone = newPhone();
        type(screen, R.id.ed_phone, phone);
        click(screen, R.id.next);
        // Moving to the code step follows the server's reply, so it is awaited.
        StubBackend.await(() -> step(screen) instanceof RegisterVerificationCode);
        assertEquals(phone, text(screen, R.id.phone));
        type(screen, R.id.ed_code, smsCode(phone));
        click(screen, R.id.next);
        StubBackend.await(() -> step(screen) instanceof RegisterFinish);
        // The account is keyed by the phone number and keeps the nickname and sex (girl, 1) from
        // step one.
        State.Account made = StubBackend.server().state().account(phone);
        assertEquals("四步玩家", made.nickname);
        assertEquals(1, made.sex);
        click(screen, R.id.next);
        assertEquals(LoginActivity.class.getName(), started(screen));
    }

    @Test
    public void theCodeStepWantsTheCodeInTimeAndResendsFromItsLabel() {
        RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        // Jumps straight to the code step (page 2) with a phone set; the idle lets the fragment
        // attach and start its countdown.
        screen.setPhone(newPhone());
        screen.setNumberPages(2);
        shadowOf(Looper.getMainLooper()).idle();
        seconds(1);
        assertEquals("59秒", text(screen, R.id.time));
        // Once the countdown runs out, the label offers a resend and a typed code is refused;
        // tapping the label resends the code and the countdown restarts at 59 after one second.
        seconds(60);
        assertEquals("重新获取验证码", text(screen, R.id.time));
        type(screen, R.id.ed_code, "123456");
        click(screen, R.id.next);
        assertEquals("请重新获取验证码", toast());
        click(screen, R.id.time);
        awaitToast("发送成功");
        seconds(1);
        assertEquals("59秒", text(screen, R.id.time));
    }
}
