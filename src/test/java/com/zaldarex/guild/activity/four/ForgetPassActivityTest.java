package com.zaldarex.guild.activity.four;

import android.support.v4.app.Fragment;

import com.zaldarex.guild.Accounts;
import com.zaldarex.guild.Fragment.my.ForgetPassTweFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import http.HttpUtils;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    private static ForgetPassActivity stepTwo(String phone) {
        final ForgetPassActivity screen = Robolectric.setupActivity(ForgetPassActivity.class);
        type(screen, R.id.ed_phone, phone);
        click(screen, R.id.next);
        StubBackend.await(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame);
            return shown instanceof ForgetPassTweFragment && shown.getView() != null;
        });
        return screen;
    }

    @Test
    public void setsANewPasswordWithTheSmsCode() {
        String phone = Accounts.newPhone();
        Accounts.registerPhone(phone, "old123");
        final ForgetPassActivity screen = stepTwo(phone);
        assertEquals("验证码已发送至" + phone, text(screen, R.id.phone));
        type(screen, R.id.ed_code, StubBackend.server().state().smsCode(phone));
        type(screen, R.id.edt_password, "new123");
        type(screen, R.id.edt_password1, "new123");
        click(screen, R.id.next);
        StubBackend.await(() -> screen.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, HttpUtils.DNSLogin(Accounts.post("user/user_login", "account", phone, "password", "new123")));
    }

    @Test
    public void refusesAnUnknownPhoneAndAWrongCode() {
        ForgetPassActivity screen = Robolectric.setupActivity(ForgetPassActivity.class);
        type(screen, R.id.ed_phone, Accounts.newPhone());
        click(screen, R.id.next);
        StubBackend.await(() -> "该手机号不存在!".equals(ShadowToast.getTextOfLatestToast()));

        String phone = Accounts.newPhone();
        Accounts.registerPhone(phone, "old123");
        final ForgetPassActivity two = stepTwo(phone);
        type(two, R.id.ed_code, "999999x");
        type(two, R.id.edt_password, "new123");
        type(two, R.id.edt_password1, "new124");
        click(two, R.id.next);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(two, R.id.edt_password1, "new123");
        click(two, R.id.next);
        StubBackend.await(() -> "验证码不正确，请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(two.isFinishing());
    }
}
