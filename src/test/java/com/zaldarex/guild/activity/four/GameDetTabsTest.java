/*
 * Robolectric tests for four tabs of GameDetActivity, reusing open, in and tap from GameDetTest,
 * with StubBackend and the DownloadManager service set up before each test. They check the gift
 * list and the claim screen a row opens, including the list refilled after the tab's view is
 * rebuilt. They cover the rebate page with its copy button and chat-app check, and the server list
 * or its empty message. They also cover the comment list's paging, refresh, posting, collect and
 * share.
 */
package com.zaldarex.guild.activity.four;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.Fragment.home.GameDetCommentFragment;
import com.zaldarex.guild.Fragment.home.GameDetFanliFragment;
import com.zaldarex.guild.Fragment.home.GameDetGiftFragment;
import com.zaldarex.guild.Fragment.home.GameDetKaifuFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.activity.four.GameDetTest.in;
import static com.zaldarex.guild.activity.four.GameDetTest.open;
import static com.zaldarex.guild.activity.four.GameDetTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift, rebate, server and comment tabs of the game detail. */
@RunWith(RobolectricTestRunner.class)
public class GameDetTabsTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(DownloadManager.class);
    }

    @Test
    public void giftTabListsThePacksAndARowOpensTheClaim() {
        GameDetActivity screen = open("1", "0", null);
        ListView gifts = in(screen, GameDetGiftFragment.class, R.id.gift_list);
        // Game 1, opened with is_bt 0, must list two gift packs.
        StubBackend.await(() -> gifts.getAdapter().getCount() == 2);
        assertEquals("星辰新手礼包", rowText(gifts, 0, R.id.name));
        // Other tests claim codes of the same pack from the shared stand-in: compare with what it has left now.
        String left = post("Gift/get_gift_lists", "game_id", "1").replaceAll("(?s).*?\"novice_num\":\"(\\d+)\".*", "$1");
        // left comes from the regex above. (?s) lets .*? cross line breaks, the lazy prefix stops
        // at the first novice_num field, its digits become $1 and the greedy tail drops the rest,
        // so a reply holding "novice_num":"37" yields 37. Without such a field the whole reply
        // comes back and the assertion fails.
        assertEquals("剩余：" + left, rowText(gifts, 0, R.id.num));
        // The tapped row must start GiftDetActivity with the extras id and isReceived both set to
        // "1". That screen is then built from the captured intent.
        tap(gifts.getAdapter().getView(0, null, gifts));
        Intent claim = shadowOf(screen).getNextStartedActivity();
        assertEquals(GiftDetActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("1", claim.getStringExtra("id"));
        assertEquals("1", claim.getStringExtra("isReceived"));
        GiftDetActivity detail = Robolectric.buildActivity(GiftDetActivity.class, claim).setup().get();
        StubBackend.await(() -> "星辰传说(星辰新手礼包)".equals(text(detail, R.id.title)));

        // paged away and back: the pager detaches the tab and attaches it again, which makes its view anew
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof GameDetGiftFragment) {
                // commitNow runs each transaction at once, so in() below already finds the view
                // made on attach. The wait then lets its list refill before the count is compared.
                screen.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
                screen.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
            }
        }
        ListView again = in(screen, GameDetGiftFragment.class, R.id.gift_list);
        StubBackend.await(() -> again.getAdapter().getCount() > 0);
        assertEquals(2, again.getAdapter().getCount());
    }

    @Test
    public void rebateTabLoadsThePageCopiesTheWechatIdAndOpensQq() {
        GameDetActivity screen = open("2", "1", null);
        WebView page = in(screen, GameDetFanliFragment.class, R.id.fanli_webview);
        StubBackend.await(() -> "http://app.guild.example/stub-files/fanli2.html".equals(shadowOf(page).getLastLoadedUrl()));
        // The copy button is clicked each time the condition is checked, until the toast confirms
        // the copy and the clipboard can be read.
        StubBackend.await(() -> {
            in(screen, GameDetFanliFragment.class, R.id.jump_fanli).performClick();
            return "成功复制客服微信号".equals(toast());
        });
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("guild_gzh", clip.getPrimaryClip().getItemAt(0).getText().toString());
        View qq = in(screen, GameDetFanliFragment.class, R.id.fanli_submit_head);
        // While the package is not installed, the tap only toasts. After installPackage registers
        // it with Robolectric's package manager, the same tap starts the chat URI.
        tap(qq);
        assertEquals("本机未安装QQ应用", toast());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        tap(qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1",
                shadowOf(screen).getNextStartedActivity().getDataString());

        // For game 5 the rebate tab must show fanli_url_null instead of a page.
        GameDetActivity none = open("5", "1", null);
        StubBackend.await(() -> in(none, GameDetFanliFragment.class, R.id.fanli_url_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverTabListsTheGamesServersOrSaysThereAreNone() {
        GameDetActivity screen = open("2", "1", null);
        ListView servers = in(screen, GameDetKaifuFragment.class, R.id.list);
        StubBackend.await(() -> servers.getAdapter().getCount() == 2);
        assertEquals("双线58服", rowText(servers, 0, R.id.qu));
        assertEquals("双线59服", rowText(servers, 1, R.id.qu));
        // The time column must be in yyyy-MM-dd HH:mm form: four digits, then two-digit month,
        // day, hour and minute.
        assertTrue(rowText(servers, 1, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        GameDetActivity none = open("5", "0", null);
        StubBackend.await(() -> "该游戏暂无开服信息".equals(
                ((TextView) in(none, GameDetKaifuFragment.class, R.id.error_text)).getText().toString()));
    }

    /**
     * Sends down, move and up straight to view's onTouchEvent, all at x 0 and time 0, moving y
     * from `from` to `to`. drag(spring, 500, 0) moves up and must bring more rows; drag(spring, 0,
     * 500) moves down and must bring back the first page of five.
     */
    private static void drag(View view, float from, float to) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, from, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, to, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, to, 0));
    }

    @Test
    public void commentTabPagesPostsACommentAndCollects() {
        GameDetActivity guest = open("6", "1", null);
        // Without a login, the comment button of the comment tab must start LoginActivity.
        click(guest, R.id.btn_pinglun);
        tap(in(guest, GameDetCommentFragment.class, R.id.pinglun));
        assertEquals(LoginActivity.class.getName(), started(guest));

        UserInfo user = registerAndLogin("pl");
        // Six comments are one more than the five rows of the first page, so an upward drag has
        // something to fetch.
        for (int i = 1; i <= 6; i++) {
            post("comment/add_comment", "token", user.token, "game_id", "6", "comment", "第" + i + "条");
        }
        GameDetActivity screen = open("6", "1", null);
        click(screen, R.id.btn_pinglun);
        ListView comments = in(screen, GameDetCommentFragment.class, R.id.listview);
        StubBackend.await(() -> comments.getAdapter().getCount() == 5);
        View spring = in(screen, GameDetCommentFragment.class, R.id.springview);
        drag(spring, 500, 0);
        StubBackend.await(() -> comments.getAdapter().getCount() > 5);

        tap(in(screen, GameDetCommentFragment.class, R.id.pinglun));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty comment is rejected with a toast. The same dialog is then filled in and sent
        // again.
        tap(dialog.findViewById(R.id.dialog_ok));
        assertEquals("请输入评论内容", toast());
        ((TextView) dialog.findViewById(R.id.edt_con)).setText("飞车好玩");
        tap(dialog.findViewById(R.id.dialog_ok));
        awaitToast("评论成功，审核中...");
        // After a successful post the list goes back to five rows, with the new comment on top
        // under the user's nickname.
        StubBackend.await(() -> comments.getAdapter().getCount() == 5 && "飞车好玩".equals(rowText(comments, 0, R.id.conte)));
        assertEquals(user.nickname, rowText(comments, 0, R.id.name));
        drag(spring, 500, 0);
        StubBackend.await(() -> comments.getAdapter().getCount() > 5);
        drag(spring, 0, 500);
        StubBackend.await(() -> comments.getAdapter().getCount() == 5);

        tap(in(screen, GameDetCommentFragment.class, R.id.shoucang));
        awaitToast("收藏成功");
        tap(in(screen, GameDetCommentFragment.class, R.id.share));
        // The share screen starts only after a reply, so the test waits for a started activity
        // before checking which one it is.
        StubBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(), started(screen));
    }
}
