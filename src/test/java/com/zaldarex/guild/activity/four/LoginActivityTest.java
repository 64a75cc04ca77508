package com.zaldarex.guild.activity.four;

import android.app.Dialog;
import android.view.View;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.view.ChuliDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void logsInShowingTheProcessingDialogAndCloses() {
        final LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        type(screen, R.id.ed_hao, "player01");
        type(screen, R.id.ed_pass, "guild123");
        click(screen, R.id.te_login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChuliDialog);
        StubBackend.await(() -> screen.isFinishing());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertEquals("公会玩家", Utils.getLoginUser().nickname);
    }

    @Test
    public void checksTheInputAndShowsTheServersError() {
        final LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        String[][] cases = {{"", "", "请输入账号"}, {"abc", "", "账号格式不正确"}, {"player01", "", "请输入密码"},
                {"player01", "a_b", "密码格式不正确"}};
        for (String[] c : cases) {
            type(screen, R.id.ed_hao, c[0]);
            type(screen, R.id.ed_pass, c[1]);
            click(screen, R.id.te_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.ed_pass, "wrong123");
        click(screen, R.id.te_login);
        StubBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(Utils.getLoginUser());
    }

    @Test
    public void clearButtonsEmptyTheirFieldAndLinksOpenTheOtherScreens() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        View clear = screen.findViewById(R.id.hao_delete);
        assertEquals(View.GONE, clear.getVisibility());
        type(screen, R.id.ed_hao, "player01");
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(screen, R.id.hao_delete);
        assertEquals("", screen.edHao.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        type(screen, R.id.ed_pass, "x");
        click(screen, R.id.pass_delete);
        assertEquals("", screen.edPass.getText().toString());

        int[] links = {R.id.forget_password, R.id.lebazhuce, R.id.zhuce};
        Class<?>[] opened = {ForgetPassActivity.class, RegisterAccActivity.class, RegisterPhoneActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(screen, links[i]);
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
