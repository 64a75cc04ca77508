package com.zaldarex.guild.activity.four;

import android.content.Intent;

import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens around a game: sharing, the download centre, my games, the older detail screen and the picture. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void shareHandsTitleTextAndLinkToTheShareSheet() {
        ShareInfo info = new ShareInfo();
        info.title = "星辰传说";
        info.text = "经典MMO";
        info.shareUrl = "http://app.guild.example/stub-files/game1.apk";
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("shareInfo", info).putExtra("name", 2)).setup().get();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享游戏", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("星辰传说\n经典MMO\nhttp://app.guild.example/stub-files/game1.apk",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(screen.isFinishing());
    }
}
