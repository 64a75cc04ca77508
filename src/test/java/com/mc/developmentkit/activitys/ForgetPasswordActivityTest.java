/*
 * Drives the forgotten-password screen through all its steps against StubBackend. The test
 * registers a phone account, rejects a bad number, requests an SMS code, passes the code step,
 * sets a new password, and finally logs in with it. It reuses start, register and login from
 * LoginActivityTest and reads each step's outcome from panel visibility and the latest toast.
 */
package com.mc.developmentkit.activitys;

import android.os.Looper;
import android.view.View;

import com.mc.developmentkit.utils.DbUtils;
import com.qamaster.android.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zaldarex.guild.Accounts.click;
import static com.mc.developmentkit.activitys.LoginActivityTest.login;
import static com.mc.developmentkit.activitys.LoginActivityTest.register;
import static com.mc.developmentkit.activitys.LoginActivityTest.start;
import static com.zaldarex.guild.Accounts.text;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private static final String PHONE = "13900001111";

    /**
     * Runs before each test so that backend data and the local database are cleared of accounts
     * left by earlier tests.
     */
    @Before
    public void startBackend() throws Exception {
        StubBackend.server();
        StubBackend.resetDatabase();
        DbUtils.getDB().dropDb();
    }

    @Test
    public void theFourStepsSetANewPasswordThatLogsIn() {
        register(PHONE, "oldpass1");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        // Ten digits, one short of the eleven in PHONE, so the screen rejects the number before
        // the code panel appears.
        type(forget, R.id.et_find_qrzhtj, "1390000111");
        click(forget, R.id.btn_find_qrzhtj);
        assertEquals("输入手机号有误", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_find_qrzhtj, PHONE);
        click(forget, R.id.btn_find_qrzhtj);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.re_yz).getVisibility());
        assertEquals("139****1111", text(forget, R.id.yzaqsz_sjhm));

        click(forget, R.id.yzaqsz_hqyzm);
        // The countdown may already have ticked once when the label is read, so both 60 and 59 are
        // accepted.
        assertTrue(text(forget, R.id.yzaqsz_hqyzm).matches("(60|59)秒"));
        StubBackend.await(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = StubBackend.server().state().smsCode(PHONE);
        click(forget, R.id.btn_tijiao_yanzhengma);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // A code with an extra digit still moves on to the password panel. The server only rejects
        // it when the password is submitted, which the 验证码错误 toast below shows.
        type(forget, R.id.et_hqyzm, code + "9");
        click(forget, R.id.btn_tijiao_yanzhengma);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.re_cz1).getVisibility());

        type(forget, R.id.et_stpassword, "newpass1");
        type(forget, R.id.et_setpassword_agi, "newpass2");
        click(forget, R.id.czmitj);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_setpassword_agi, "newpass1");
        click(forget, R.id.czmitj);
        StubBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, forget.findViewById(R.id.re_wc).getVisibility());

        // The code field is still on screen, so the correct code can be typed in and the password
        // resubmitted.
        type(forget, R.id.et_hqyzm, code);
        click(forget, R.id.czmitj);
        StubBackend.await(() -> forget.findViewById(R.id.re_wc).getVisibility() == View.VISIBLE);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.upsucToLogin);
        assertTrue(forget.isFinishing());

        // Advances the main looper past the 60-second countdown so its end label shows, then
        // proves that the new password logs in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新验证", text(forget, R.id.yzaqsz_hqyzm));
        assertEquals("账号：" + PHONE, text(login(PHONE, "newpass1"), R.id.user_account));
    }
}
