/*
 * Robolectric tests of the me tab, run against StubBackend. open() hosts a fresh MyFragment in a
 * bare FragmentActivity and returns its controller, so a test can pause and resume it. circle and
 * grid click the circular menu's items and the grid's cells by position. The first test covers the
 * logged-out state, where protected entries start LoginActivity while about and settings open
 * directly, and then an expired token. The second covers the daily sign-in dialog before and after
 * signing. The third covers the screen that each grid cell and menu item starts once logged in,
 * plus the cell that copies a WeChat id to the clipboard.
 */
package com.zaldarex.guild.Fragment.my;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.SetActivity;
import com.zaldarex.guild.activity.four.AboutUsActivity;
import com.zaldarex.guild.activity.four.BangBiActivity;
import com.zaldarex.guild.activity.four.ChongActivity;
import com.zaldarex.guild.activity.four.DownloadActivity;
import com.zaldarex.guild.activity.four.EditActivity;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.MyCollectionActivity;
import com.zaldarex.guild.activity.four.MyCommentActivity;
import com.zaldarex.guild.activity.four.MyDHJLActivity;
import com.zaldarex.guild.activity.four.MyGiftActivity;
import com.zaldarex.guild.activity.four.MyInvitationActivity;
import com.zaldarex.guild.activity.four.MyJiFenActivity;
import com.zaldarex.guild.activity.four.TixianAvtivity;
import com.zaldarex.guild.view.SignDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.*;

/** MyFragment, the me tab, hosted in a plain FragmentActivity: the user's panel, the sign-in, the menu and the grid. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void startBackend() {
        // Points the proxies at this sandbox's server and empties the database, so no rows are
        // left from earlier tests.
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Returns the controller rather than the activity so that a test can drive the lifecycle and
     * make the fragment reload.
     */
    private static ActivityController<FragmentActivity> open() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its views can be looked up as soon as open()
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    /** The circle menu's item (0 资料 … 6 邀请); its first child is the centre. */
    private static void circle(FragmentActivity host, int pos) {
        ((ViewGroup) host.findViewById(R.id.id_menulayout)).getChildAt(1 + pos).performClick();
    }

    /**
     * A null view, with the position doubling as the id, is enough for performItemClick to call
     * the grid's item-click listener.
     */
    private static void grid(FragmentActivity host, int pos) {
        ((GridView) host.findViewById(R.id.gridview)).performItemClick(null, pos, pos);
    }

    @Test
    public void loggedOutTheMenusAskForLoginThenALoginShowsTheCashAndAnExpiredLoginIsDropped() {
        ActivityController<FragmentActivity> shown = open();
        FragmentActivity host = shown.get();
        // Logged out, the name row, sign-in, grid cell 2 and circle item 1 each start
        // LoginActivity.
        click(host, R.id.weidenglu);
        assertEquals(LoginActivity.class.getName(), started(host));
        click(host, R.id.qiandao);
        assertEquals(LoginActivity.class.getName(), started(host));
        grid(host, 2);
        assertEquals(LoginActivity.class.getName(), started(host));
        circle(host, 1);
        assertEquals(LoginActivity.class.getName(), started(host));
        ((ViewGroup) host.findViewById(R.id.id_menulayout)).getChildAt(0).performClick();
        assertEquals(AboutUsActivity.class.getName(), started(host));
        click(host, R.id.setting);
        assertEquals(SetActivity.class.getName(), started(host));

        // logged in through the login screen, the tab comes back: the cash row is filled and opens the withdrawal
        UserInfo user = registerAndLogin("myexp");
        // Pause and resume make the shown fragment pick up the new login. await polls until the
        // cash row has a click listener, the sign that the logged-in data was applied.
        shown.pause().resume();
        StubBackend.await(() -> host.findViewById(R.id.shouyi_layout).hasOnClickListeners());
        click(host, R.id.shouyi_layout);
        assertEquals(TixianAvtivity.class.getName(), started(host));

        // Stores a token that the backend rejects, so the next fragment opened finds its login
        // expired.
        user.token = "expired";
        try {
            DbUtils.getDB().update(user, "token");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A fresh host is opened so the expired token is read on its first load. That load gives
        // the expiry toast, starts LoginActivity and clears the login user.
        FragmentActivity again = open().get();
        awaitToast("用户信息过期，重新登录");
        assertEquals(LoginActivity.class.getName(), started(again));
        assertNull(Utils.getLoginUser());
        // a cash reply without data is a failure, not a crash
        MyFragment tab = (MyFragment) again.getSupportFragmentManager().getFragments().get(0);
        // Sends message 1 with a code-1003 body that has no data. If the handler threw, the
        // exception would surface while await idles the looper, so the message simply leaving the
        // queue is a pass.
        tab.handler1.obtainMessage(1, "{\"code\":1003,\"msg\":\"token错误\"}").sendToTarget();
        StubBackend.await(() -> !tab.handler1.hasMessages(1));
    }

    @Test
    public void loggedInShowsTheUserAndSignsInOnceADay() {
        // Logging in before open() lets the fragment show the user on its very first load.
        UserInfo user = registerAndLogin("mysign");
        FragmentActivity host = open().get();
        // The nickname, which equals the account, and the 0元 cash arrive asynchronously, so await
        // waits for both.
        StubBackend.await(() -> user.account.equals(text(host, R.id.nick_name)) && "0元".equals(text(host, R.id.shouyi)));
        assertEquals("0", text(host, R.id.jifen1));
        assertEquals("每日签到", text(host, R.id.tv_title_left));

        click(host, R.id.qiandao);
        // The dialog appears only after a reply, so await polls for the latest dialog to be a
        // SignDialog.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到0天\n今日签到可得10积分", ((TextView) sign.findViewById(R.id.dialog_context)).getText().toString());
        sign.findViewById(R.id.dialog_ok).performClick();
        // A successful sign-in toasts, closes the dialog and flips the header to 今日已签 at once. The
        // points, 0 to 10, arrive later, hence the await.
        awaitToast("签到成功");
        assertFalse(sign.isShowing());
        assertEquals("今日已签", text(host, R.id.tv_title_left));
        StubBackend.await(() -> "10".equals(text(host, R.id.jifen1)));

        click(host, R.id.qiandao);
        // The identity check makes sure this is a new dialog and not the first one, which is still
        // held as the latest.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof SignDialog && ShadowDialog.getLatestDialog() != sign);
        Dialog signed = ShadowDialog.getLatestDialog();
        // After one day the streak reads 1 and tomorrow's reward is 15, against today's 10. The OK
        // button is relabelled and disabled, so a second sign-in the same day is blocked.
        assertEquals("已连续签到1天\n明日签到可得15积分", ((TextView) signed.findViewById(R.id.dialog_context)).getText().toString());
        assertEquals("今日已签", ((TextView) signed.findViewById(R.id.dialog_ok)).getText().toString());
        assertFalse(signed.findViewById(R.id.dialog_ok).isEnabled());
    }

    @Test
    public void loggedInTheGridAndTheMenuOpenTheirScreensOrCopyTheWeChatId() {
        registerAndLogin("mygrid");
        FragmentActivity host = open().get();
        // A non-empty nickname shows the logged-in data has arrived before any cell is clicked.
        StubBackend.await(() -> !text(host, R.id.nick_name).isEmpty());
        // Expected screens for grid positions 0 to 8. The null at position 7 is the cell that
        // starts no activity; the toast and clipboard after the loop check it.
        Class<?>[] cells = {BangBiActivity.class, ChongActivity.class, MyJiFenActivity.class, DownloadActivity.class,
                MyCollectionActivity.class, MyGiftActivity.class, MyCommentActivity.class, null, MyDHJLActivity.class};
        for (int i = 0; i < cells.length; i++) {
            grid(host, i);
            if (cells[i] != null) {
                assertEquals(cells[i].getName(), started(host));
            }
        }
        // The latest toast is the copy message, and the clipboard holds the copied id.
        assertEquals("成功复制微信号", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("guild_gzh", clipboard.getText().toString());

        // Expected screens for circle items 0 to 6. Item 5 starts no activity and is only clicked.
        Class<?>[] items = {EditActivity.class, ChongActivity.class, MyGiftActivity.class, MyCollectionActivity.class,
                DownloadActivity.class, null, MyInvitationActivity.class};
        for (int i = 0; i < items.length; i++) {
            circle(host, i);
            if (items[i] != null) {
                assertEquals(items[i].getName(), started(host));
            }
        }
        click(host, R.id.jifen_layout);
        assertEquals(MyJiFenActivity.class.getName(), started(host));
        // Waits for the cash text so that its row is ready before it is clicked.
        StubBackend.await(() -> "0元".equals(text(host, R.id.shouyi)));
        click(host, R.id.shouyi_layout);
        assertEquals(TixianAvtivity.class.getName(), started(host));
        click(host, R.id.icon);
        assertEquals(EditActivity.class.getName(), started(host));
    }
}
