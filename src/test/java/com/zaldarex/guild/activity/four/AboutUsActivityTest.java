package com.zaldarex.guild.activity.four;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void showsThePlatformAndCopiesDialsAndJoinsTheGroup() {
        final AboutUsActivity screen = Robolectric.setupActivity(AboutUsActivity.class);
        StubBackend.await(() -> "公会游戏中心".equals(text(screen, R.id.appname)));
        assertEquals("400-800-1234", text(screen, R.id.kefurenxian));

        click(screen, R.id.wangzhan_lay);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.guild.example", clip.getText().toString());

        click(screen, R.id.kefu_rexian_lay);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        click(screen, R.id.qun_lay);
        Intent group = shadowOf(screen).getNextStartedActivity();
        assertTrue(group.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        assertTrue(group.getDataString().endsWith("guildgroupkey"));
    }

    @Test
    public void officialSitePageShowsThePlatformsSite() {
        final WebGuanWangActivity page = Robolectric.setupActivity(WebGuanWangActivity.class);
        StubBackend.await(() -> "http://www.guild.example".equals(shadowOf(page.webview).getLastLoadedUrl()));
        assertEquals("官网", page.title.getText().toString());
    }
}
