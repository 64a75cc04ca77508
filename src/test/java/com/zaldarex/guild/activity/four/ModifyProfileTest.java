package com.zaldarex.guild.activity.four;

import android.widget.CheckBox;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.Accounts;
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
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ModifyNickName, ModifySexActivity and ModifyPassWord, the rows of the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyProfileTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void changesTheNickname() {
        Accounts.registerAndLogin("nick");
        final ModifyNickName screen = Robolectric.setupActivity(ModifyNickName.class);
        click(screen, R.id.Save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_name, "新昵称");
        click(screen, R.id.Save);
        StubBackend.await(() -> screen.isFinishing());
        assertEquals("新昵称", Utils.getLoginUser().nickname);
    }

    @Test
    public void changesTheSexFromThePresetOne() {
        Accounts.registerAndLogin("sex");
        final ModifySexActivity screen = Robolectric.setupActivity(ModifySexActivity.class);
        assertTrue(((CheckBox) screen.findViewById(R.id.check_boy)).isChecked());
        click(screen, R.id.check_girl);
        assertFalse(((CheckBox) screen.findViewById(R.id.check_boy)).isChecked());
        click(screen, R.id.ok);
        StubBackend.await(() -> screen.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Utils.getLoginUser().sex);
    }

    @Test
    public void changesThePasswordThenAsksForALogin() {
        UserInfo user = Accounts.registerAndLogin("pwd");
        EditActivity profile = Robolectric.setupActivity(EditActivity.class);
        final ModifyPassWord screen = Robolectric.setupActivity(ModifyPassWord.class);
        type(screen, R.id.edt_yuan, "abc123");
        type(screen, R.id.edt_new, "xyz789");
        type(screen, R.id.edt_agin, "xyz788");
        click(screen, R.id.ok);
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_new, "abc123");
        type(screen, R.id.edt_agin, "abc123");
        click(screen, R.id.ok);
        assertEquals("新密码不能和旧密码一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_yuan, "abc124");
        type(screen, R.id.edt_new, "xyz789");
        type(screen, R.id.edt_agin, "xyz789");
        click(screen, R.id.ok);
        StubBackend.await(() -> "原密码输入不正确".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.edt_yuan, "abc123");
        click(screen, R.id.ok);
        StubBackend.await(() -> screen.isFinishing());
        assertNull(Utils.getLoginUser());
        assertTrue(profile.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(200, HttpUtils.DNSLogin(Accounts.post("user/user_login", "account", user.account, "password", "xyz789")));
    }
}
