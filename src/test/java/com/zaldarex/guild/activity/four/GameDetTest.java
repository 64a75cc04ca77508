/*
 * Robolectric tests for GameDetActivity's header, its tab pager and its introduction tab, plus the
 * helpers open, in and tap that GameDetTabsTest imports. Before each test, StubBackend starts with
 * a reset database, the DownloadManager service is created and a connected Wi-Fi network is set;
 * one test switches it to mobile data. The download tests follow the intro tab's button text and
 * the AppInfo row stored under the game id. The screen reads that row when it opens and the tests
 * read it back after each step.
 */
package com.zaldarex.guild.activity.four;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.Fragment.home.GameDetIntroductionFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URL;

import http.HttpCom;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GameDetActivity: the header, the tabs and the intro tab (screenshots, collect, share, download). */
@RunWith(RobolectricTestRunner.class)
public class GameDetTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(DownloadManager.class);
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** The active network; on mobile data the download asks first (until confirmed once, for the whole process). */
    static void network(int type) {
        // Replaces ConnectivityManager's active network with a connected, available NetworkInfo of
        // the given type; these tests pass TYPE_WIFI or TYPE_MOBILE.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    static GameDetActivity open(String id, String isBt, String type) {
        // id and is_bt are always put, even when isBt is null as in the header test. type is added
        // only when it is given.
        Intent intent = new Intent().putExtra("id", id).putExtra("is_bt", isBt);
        if (type != null) intent.putExtra("type", type);
        return Robolectric.buildActivity(GameDetActivity.class, intent).setup().get();
    }

    /** The view of that id in the tab of that class. */
    static <T extends View> T in(GameDetActivity screen, Class<? extends Fragment> tab, int id) {
        // Returns the view from the first current fragment that is an instance of tab, or fails
        // with an AssertionError naming the class. The result is cast to the caller's T, so a
        // wrong type shows up as a ClassCastException where the result is used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Follows the click with a StubBackend.await whose condition is true from the start. Tests use
     * tap where the click sets off work that they check next.
     */
    static void tap(View view) {
        view.performClick();
        StubBackend.await(() -> true);
    }

    private static TextView button(GameDetActivity screen) {
        return in(screen, GameDetIntroductionFragment.class, R.id.zi_down);
    }

    /**
     * AppInfo rows are keyed by game id, and the download button's state is saved there.
     */
    private static AppInfo stored(int id) throws Exception {
        return DbUtils.getDB().findById(AppInfo.class, id);
    }

    @Test
    public void showsTheHeaderAndTheTabsOfABtGameOrADiscount() {
        // A BT game (is_bt 1) gets five tabs, with btn_fanli leading to page 2.
        GameDetActivity screen = open("2", "1", null);
        StubBackend.await(() -> "龙域争霸BT版".equals(text(screen, R.id.home_game_name)));
        assertEquals("512.8M", text(screen, R.id.game_size));
        assertEquals("30421人下载", text(screen, R.id.down_num));
        assertEquals("上线送VIP10，充值六五折", text(screen, R.id.jianjie));
        assertEquals("返利20%", text(screen, R.id.zhekou) + text(screen, R.id.fanli));
        assertEquals(5, screen.kfViewpager.getAdapter().getCount());
        click(screen, R.id.btn_fanli);
        assertEquals(2, screen.kfViewpager.getCurrentItem());
        click(screen, R.id.down_manger);
        assertEquals(DownloadActivity.class.getName(), started(screen));

        // With is_bt 0 and a discount type, the header shows the discount rate, hides btn_fanli
        // and has four tabs, where the comment button leads to page 3.
        GameDetActivity discount = open("3", "0", "折扣");
        StubBackend.await(() -> "8.0折".equals(text(discount, R.id.zhekou) + text(discount, R.id.fanli)));
        assertEquals(View.GONE, discount.btn_fanli.getVisibility());
        assertEquals(4, discount.kfViewpager.getAdapter().getCount());
        click(discount, R.id.btn_pinglun);
        assertEquals(3, discount.kfViewpager.getCurrentItem());

        // A missing is_bt extra also gives four tabs.
        GameDetActivity noBt = open("3", null, null);
        assertEquals(4, noBt.kfViewpager.getAdapter().getCount());
    }

    @Test
    public void introShowsTheTextAndScreenshotsThatOpenTheViewer() {
        GameDetActivity screen = open("1", "0", null);
        StubBackend.await(() -> "在星辰大陆上组建公会，与好友一起挑战世界首领。".equals(
                ((TextView) in(screen, GameDetIntroductionFragment.class, R.id.jieshao)).getText().toString()));
        ViewGroup shots = in(screen, GameDetIntroductionFragment.class, R.id.gameInfo_ImagesLayout);
        // Tapping the second of the two screenshots must open the viewer on index 1, with both
        // pictures in its pager.
        assertEquals(2, shots.getChildCount());
        tap(shots.getChildAt(1));
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenshotsActivity.class.getName(), viewer.getComponent().getClassName());
        ScreenshotsActivity pictures = Robolectric.buildActivity(ScreenshotsActivity.class, viewer).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void collectAndShareNeedALogin() {
        GameDetActivity screen = open("1", "0", null);
        // appInfo is static, so it can still hold an earlier test's game. Waiting for id 1 ensures
        // the taps act on this screen's data.
        StubBackend.await(() -> GameDetIntroductionFragment.appInfo != null && GameDetIntroductionFragment.appInfo.id == 1);
        tap(in(screen, GameDetIntroductionFragment.class, R.id.shoucang));
        assertEquals(LoginActivity.class.getName(), started(screen));
        tap(in(screen, GameDetIntroductionFragment.class, R.id.share));
        assertEquals(LoginActivity.class.getName(), started(screen));

        UserInfo user = registerAndLogin("sc");
        GameDetActivity again = open("1", "0", null);
        // Collection must be 2 for the new user before the first tap. That tap collects the game,
        // and the second tap undoes it, both checked through the my_collect_game reply.
        StubBackend.await(() -> GameDetIntroductionFragment.appInfo.Collection == 2);
        tap(in(again, GameDetIntroductionFragment.class, R.id.shoucang));
        awaitToast("收藏成功");
        assertTrue(post("Game/my_collect_game", "token", user.token).contains("星辰传说"));
        tap(in(again, GameDetIntroductionFragment.class, R.id.shoucang));
        awaitToast("取消收藏");
        assertTrue(post("Game/my_collect_game", "token", user.token).contains("1044"));

        tap(in(again, GameDetIntroductionFragment.class, R.id.share));
        StubBackend.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent must carry name 2 and a ShareInfo whose shareUrl is game 1's apk
        // address.
        assertEquals(2, share.getIntExtra("name", 0));
        assertEquals("http://app.guild.example/stub-files/game1.apk", ((ShareInfo) share.getSerializableExtra("shareInfo")).shareUrl);

        // the share reply comes after the user has left the screen
        ActivityController<GameDetActivity> left = Robolectric.buildActivity(GameDetActivity.class,
                new Intent().putExtra("id", "1").putExtra("is_bt", "0")).setup();
        // The log count under the share-reply tag is taken before the click, so the wait below
        // knows when this click's reply has been handled after destroy. No activity may have been
        // started by it.
        int replies = ShadowLog.getLogsForTag("获取分享json").size();
        in(left.get(), GameDetIntroductionFragment.class, R.id.share).performClick();
        left.pause().stop().destroy();
        StubBackend.await(() -> ShadowLog.getLogsForTag("获取分享json").size() > replies);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void downloadsOnMobileDataOnceAskedToTheEnd() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        GameDetActivity screen = open("1", "0", null);
        StubBackend.await(() -> "下载(356.2M)".equals(button(screen).getText().toString()));
        View down = in(screen, GameDetIntroductionFragment.class, R.id.down);
        tap(down);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        // a cancel is no consent: the next tap asks again
        tap(down);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // the address request fails, and a later tap asks for it again
        StubBackend.refuse(new URL(HttpCom.GetdownURL).getHost());
        try {
            tap(ask.findViewById(R.id.dialog_ok));
            awaitToast("网络异常");
        } finally {
            StubBackend.refuse(null);
        }
        // The OK above counts as consent, so this tap downloads without a dialog. The button must
        // end on the install text, with btnStatus 3 stored.
        tap(down);
        StubBackend.await(() -> "安装".equals(button(screen).getText().toString()));
        assertEquals(3, stored(1).btnStatus);
    }

    @Test
    public void aStoredDownloadShowsItsProgressPausesContinuesAndOpensOnceInstalled() throws Exception {
        // A half-done download: progress 50 of zsize 200 must show as 25% (50 * 100 / 200) on the
        // button, read from this row when the screen opens.
        AppInfo app = new AppInfo();
        app.id = 4;
        app.url = "http://app.guild.example/stub-files/game4.apk";
        app.progress = 50;
        app.zsize = 200;
        app.btnStatus = 2;
        DbUtils.getDB().saveOrUpdate(app);
        GameDetActivity screen = open("4", "1", null);
        StubBackend.await(() -> "25%".equals(button(screen).getText().toString()));
        View down = in(screen, GameDetIntroductionFragment.class, R.id.down);
        // One tap pauses the download, giving the continue text and btnStatus 6. The next tap
        // resumes it until the button shows install.
        tap(down);
        assertEquals("继续", button(screen).getText().toString());
        assertEquals(6, stored(4).btnStatus);
        tap(down);
        StubBackend.await(() -> "安装".equals(button(screen).getText().toString()));

        // the package name is read from the downloaded file
        assertEquals("com.example.mengchong", stored(4).packname);
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.mengchong";
        // Once the package name read from the file is installed, a newly opened screen must show
        // the open text and store btnStatus 5.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        GameDetActivity later = open("4", "1", null);
        StubBackend.await(() -> "打开".equals(button(later).getText().toString()));
        assertEquals(5, stored(4).btnStatus);
    }
}
