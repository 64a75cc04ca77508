/*
 * Robolectric tests that launch MainActivity through StartApp.launch, after StubBackend.server and
 * StubBackend.resetDatabase have run for each test. They check that the start-up fetch stores the
 * AboutUs row and that a failed reply leaves it unchanged. They check that refused permissions
 * close the screen, and that the installed version leads either to a toast or to a VersionDialog
 * that cannot be cancelled. They also check that the radio tabs and the ViewPager follow each
 * other, and that a second back press ends the process through System.exit.
 */
package com.zaldarex.guild.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.EventBusBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.view.VersionDialog;

import de.greenrobot.event.EventBus;

import org.xutils.ex.DbException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.StartApp.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: start-up (permissions, the version gate), the five tabs, and leaving with back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Reads the AboutUs row with id 2 and turns the checked DbException into an AssertionError, so
     * the lambdas passed to StubBackend.await can call it as well as plain assertions.
     */
    private static AboutUs about() {
        try {
            return DbUtils.getDB().findById(AboutUs.class, 2);
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the installed app's version that one (the stand-in's is "1"). */
    private static void installedVersion(String version) {
        // Writes versionName into the package info that Robolectric's package manager keeps for
        // the app's own package, so the activity sees that version when it reads its own package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    @Test
    public void startsOnHomeOnceAllowedAndKeepsTheAboutUsRow() {
        ActivityController<MainActivity> controller = launch(true);
        MainActivity main = controller.get();
        // The row only exists once the start-up request has been answered, so its fields are read
        // after this wait.
        StubBackend.await(() -> about() != null);
        assertEquals("http://app.guild.example/stub-files/guild.apk", about().versionUrl);
        assertEquals("guild_gzh", about().gongzhonghao);
        // Sends bhandler a what=1 message whose JSON carries code 500. After the main looper
        // handles it, the stored gongzhonghao must be unchanged and no dialog may have been shown.
        main.bhandler.obtainMessage(1, "{\"code\":500}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals("guild_gzh", about().gongzhonghao);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        // A CONNECTIVITY_ACTION receiver must be registered while the activity lives and be gone
        // once the controller has destroyed it.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void closesWhenAPermissionIsDenied() {
        // launch(false) must lead to the refusal toast and to the activity finishing.
        MainActivity main = launch(false).get();
        assertEquals("未获得读写授权", toast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOlderAppMustUpdateANewerOneGoesOn() {
        // With 2.0 installed, the same backend reply only gives a toast and no dialog. With 0.9
        // installed below, it brings up the update dialog.
        installedVersion("2.0");
        MainActivity main = launch(true).get();
        awaitToast("服务端版本小于本地版本");
        StubBackend.await(() -> about() != null);
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the database again lets the second launch fetch the AboutUs row from the same
        // empty state as the first.
        StubBackend.resetDatabase();
        installedVersion("0.9");
        main = launch(true).get();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, and it is still showing after its OK button has started
        // the ACTION_VIEW download, so the user cannot get past it.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.dialog_ok).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.guild.example/stub-files/guild.apk", download.getDataString());
        assertTrue(update.isShowing());
    }

    @Test
    public void tabsAndPagesKeepInStepAndBackTwiceLeaves() {
        MainActivity main = launch(true).get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);
        // Tabs are clicked in reverse order and the pager is then set forward. For page 0, the
        // rb_mcenter click must show page 4, and setCurrentItem(0) must check rb_home. Only in the
        // middle step (page 2) does setCurrentItem leave the page unchanged.
        int[] tabs = {R.id.rb_home, R.id.rb_gifts, R.id.rb_shop, R.id.rb_information, R.id.rb_mcenter};
        for (int page = 0; page < 5; page++) {
            main.findViewById(tabs[4 - page]).performClick();
            assertEquals(4 - page, pager.getCurrentItem());
            pager.setCurrentItem(page);
            assertTrue(((RadioButton) main.findViewById(tabs[page])).isChecked());
        }
        // An EventBusBean with what 1, posted on the default bus and delivered once the main
        // looper idles, must move the pager to page 2 and check rb_shop.
        EventBusBean toShop = new EventBusBean();
        toShop.what = 1;
        EventBus.getDefault().post(toShop);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_shop)).isChecked());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The temporary manager allows every permission but turns System.exit into a
        // SecurityException. The second back press therefore ends up in the catch instead of
        // stopping the test JVM.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("再按一次退出程序！", toast());
            assertFalse(main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The message is built by checkExit above from the status passed to System.exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the earlier manager keeps the override out of later tests. The empty
            // checkPermission is what lets this setSecurityManager call through.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
