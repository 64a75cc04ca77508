package com.zaldarex.guild.activity.four;

import android.os.Looper;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Accounts;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.TimeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterPhoneActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(TimeService.class);
    }

    /** Asks for a code for a new phone and waits for it; the countdown has started. */
    private static RegisterPhoneActivity askCode(String phone) {
        RegisterPhoneActivity screen = Robolectric.setupActivity(RegisterPhoneActivity.class);
        type(screen, R.id.edt_phone, phone);
        click(screen, R.id.tv_code);
        StubBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    @Test
    public void sendsTheCodeCountsDownAndRegistersWithIt() {
        String phone = Accounts.newPhone();
        final RegisterPhoneActivity screen = askCode(phone);
        assertEquals("58秒", text(screen, R.id.tv_code));
        click(screen, R.id.tv_code);
        assertEquals("请于58秒后重试", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edt_code, StubBackend.server().state().smsCode(phone));
        type(screen, R.id.edt_password, "abc123");
        click(screen, R.id.check_boy);
        click(screen, R.id.next);
        StubBackend.await(() -> screen.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, Utils.getLoginUser().account);
    }

    @Test
    public void checksThePhoneRefusesAWrongCodeAndFreesTheButtonWhenTheCountdownEnds() {
        RegisterPhoneActivity screen = Robolectric.setupActivity(RegisterPhoneActivity.class);
        type(screen, R.id.edt_phone, "12345");
        click(screen, R.id.tv_code);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        screen = askCode(Accounts.newPhone());
        type(screen, R.id.edt_code, "000000x");
        type(screen, R.id.edt_password, "abc123");
        click(screen, R.id.check_girl);
        click(screen, R.id.next);
        StubBackend.await(() -> "验证码不正确，请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Utils.getLoginUser());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("验证码", text(screen, R.id.tv_code));
    }
}
