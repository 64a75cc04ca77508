/*
 * Robolectric tests for the about screen, the official-site web page and the settings screen, each
 * built with Robolectric.setupActivity after StubBackend's server has started and its database has
 * been reset. The about tests check the fetched fields and the copy, dial and group actions of
 * three rows, and that back still closes the screen after a failed request. The settings test
 * checks that two checkbox clicks are saved in SettingInfo row 1 and that a new screen reads them
 * back.
 */
package com.zaldarex.guild.activity.four;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.SettingInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AboutUsActivity, the official-site page (WebGuanWangActivity) and the me tab's settings (SetActivity). */
@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingsTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void aboutUsShowsThePlatformAndCopiesDialsAndJoinsTheGroup() {
        AboutUsActivity screen = Robolectric.setupActivity(AboutUsActivity.class);
        // The app name arrives with the request's reply, so the other fields are only read after
        // this wait.
        StubBackend.await(() -> "公会游戏中心".equals(text(screen, R.id.appname)));
        assertEquals("service@guild.example", text(screen, R.id.youxiang));
        // The website row copies the site address to the clipboard and confirms with a toast. The
        // hotline row starts ACTION_DIAL with a tel: URI, and the group row starts an intent whose
        // URI ends with the group key.
        click(screen, R.id.wangzhan_lay);
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.guild.example", clip.getText().toString());
        click(screen, R.id.kefu_rexian_lay);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        click(screen, R.id.qun_lay);
        String group = shadowOf(screen).getNextStartedActivity().getDataString();
        assertTrue(group.startsWith("mqqopensdkapi://bizAgent/qm/qr?") && group.endsWith("guildgroupkey"));
    }

    @Test
    public void aboutUsLeavesByBackWhenTheRequestFailed() {
        System.setProperty("https.proxyPort", "1"); // nothing listens there, so the request fails
        AboutUsActivity screen = Robolectric.setupActivity(AboutUsActivity.class);
        awaitToast("网络失败");
        StubBackend.server();
        click(screen, R.id.back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void officialSitePageShowsThePlatformsSite() {
        WebGuanWangActivity page = Robolectric.setupActivity(WebGuanWangActivity.class);
        // The web view's last loaded URL must become the site's address, and StubBackend.status
        // must report 200 for that same address.
        StubBackend.await(() -> "http://www.guild.example".equals(shadowOf(page.webview).getLastLoadedUrl()));
        assertEquals(200, StubBackend.status("http://www.guild.example"));
    }

    @Test
    public void settingsSaveEachSwitchInTheRowThatTheAppReads() throws Exception {
        SetActivity screen = Robolectric.setupActivity(SetActivity.class);
        // wlti starts checked. One click each flips wlti and delete, while tan, which is never
        // clicked, must still be saved as 1.
        assertTrue(((CheckBox) screen.findViewById(R.id.set_wlti)).isChecked());
        click(screen, R.id.set_wlti);
        click(screen, R.id.set_delete);
        SettingInfo saved = DbUtils.getDB().findById(SettingInfo.class, 1);
        assertEquals(0, saved.wlti);
        assertEquals(1, saved.delete);
        assertEquals(1, saved.tan);
        // A fresh SetActivity built from the saved row must show wlti unchecked.
        SetActivity again = Robolectric.setupActivity(SetActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.set_wlti)).isChecked());
    }
}
