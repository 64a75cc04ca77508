package com.zaldarex.guild.activity.four;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zaldarex.guild.Accounts;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(TimeService.class);
    }

    private static Fragment step(RegisterActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void registersInFourStepsAndOffersTheLogin() {
        final RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        type(screen, R.id.edt_nickname, "四步玩家");
        type(screen, R.id.edt_password, "abc123");
        type(screen, R.id.edt_password1, "abc123");
        click(screen, R.id.next);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.check_girl);
        click(screen, R.id.next);
        assertTrue(step(screen) instanceof RegisterPhoneFragment);

        String phone = Accounts.newPhone();
        type(screen, R.id.ed_phone, phone);
        click(screen, R.id.next);
        StubBackend.await(() -> step(screen) instanceof RegisterVerificationCode);
        assertEquals(phone, text(screen, R.id.phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", text(screen, R.id.time));

        type(screen, R.id.ed_code, StubBackend.server().state().smsCode(phone));
        click(screen, R.id.next);
        StubBackend.await(() -> step(screen) instanceof RegisterFinish);
        State.Account made = StubBackend.server().state().account(phone);
        assertEquals("四步玩家", made.nickname);
        assertEquals(1, made.sex);

        click(screen, R.id.next);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCodeStepWantsTheCodeInTimeAndResendsFromItsLabel() {
        final RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        screen.setPhone(Accounts.newPhone());
        screen.setNumberPages(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(screen, R.id.time));
        type(screen, R.id.ed_code, "123456");
        click(screen, R.id.next);
        assertEquals("请重新获取验证码", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.time);
        StubBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubBackend.server().state().smsCode(screen.phone) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", text(screen, R.id.time));
    }
}
