/*
 * Drives three screens of the app under Robolectric against StubBackend, which each test starts
 * and resets first so the seeded accounts and rows are the same every time. Each test logs in
 * through the Accounts helpers and builds a screen. It then polls with StubBackend.await until the
 * asynchronously loaded views hold the expected text, and checks rows, toasts and the intents that
 * clicks start. Accounts made with registerAndLogin start with no invitations or comments, which
 * is how the empty states are reached.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.view.View;

import com.zaldarex.bean.ShareInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import http.HttpCom;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyCommentActivity, MyInvitationActivity and MyShareActivity: my comments, my invitations and the invitation link. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void showsInvitationTotalsAndInvitees() {
        login("player01", "guild123");
        // The row count and the total both arrive after the screen is built, so each is awaited;
        // the invitee count text is then read without waiting.
        MyInvitationActivity screen = Robolectric.setupActivity(MyInvitationActivity.class);
        StubBackend.await(() -> screen.listview.getCount() == 2);
        StubBackend.await(() -> "100元".equals(text(screen, R.id.ptb)));
        assertEquals("2人", text(screen, R.id.ren));
        // friend02 is expected above friend01, with its own reward of 40 shown on the first row.
        assertEquals("friend02", rowText(screen.listview, 0, R.id.account));
        assertEquals("+40元", rowText(screen.listview, 0, R.id.qian));
        assertEquals("friend01", rowText(screen.listview, 1, R.id.account));
        click(screen, R.id.tixian_record);
        assertEquals(TixianAvtivity.class.getName(), started(screen));

        // A fresh account has no invitees, so the screen shows its empty message and a count of 0.
        registerAndLogin("noinvite");
        MyInvitationActivity none = Robolectric.setupActivity(MyInvitationActivity.class);
        StubBackend.await(() -> "您还没有邀请过好友哦~".equals(text(none, R.id.error_text)));
        StubBackend.await(() -> "0人".equals(text(none, R.id.ren)));
    }

    @Test
    public void sharesTheInvitationLink() {
        login("player01", "guild123");
        MyShareActivity screen = Robolectric.setupActivity(MyShareActivity.class);
        // The rule text is read without waiting because it comes from the HttpCom.fenxiang
        // constant, while the link is awaited since it is loaded for the logged-in account.
        assertEquals(HttpCom.fenxiang, text(screen, R.id.guize));
        StubBackend.await(() -> text(screen, R.id.lianjie).endsWith("?invite=player01"));
        click(screen, R.id.yaoqing_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen is expected to get the int extra "name" set to 1 and a ShareInfo whose
        // URL is exactly the link shown on screen.
        assertEquals(1, share.getIntExtra("name", 0));
        ShareInfo info = (ShareInfo) share.getSerializableExtra("shareInfo");
        assertEquals(text(screen, R.id.lianjie), info.shareUrl);
        assertTrue(info.title.startsWith("邀请好友"));
    }

    @Test
    public void listsMyCommentsAndOpensTheirGame() {
        UserInfo user = registerAndLogin("pinglun");
        MyCommentActivity none = Robolectric.setupActivity(MyCommentActivity.class);
        StubBackend.await(() -> "目前还没有发表过评论哦~".equals(text(none, R.id.error_text)));
        // Both comments are posted straight to the backend after the empty screen was seen, so a
        // newly built screen must list them; the later one, on game 2, is expected on top.
        post("comment/add_comment", "token", user.token, "game_id", "1", "comment", "画面不错");
        post("comment/add_comment", "token", user.token, "game_id", "2", "comment", "BT版福利多");
        MyCommentActivity screen = Robolectric.setupActivity(MyCommentActivity.class);
        StubBackend.await(() -> screen.plListview.getCount() == 2);
        assertEquals("共2条评论", text(screen, R.id.tiao));
        assertEquals("BT版福利多", rowText(screen.plListview, 0, R.id.conte));
        assertEquals("星辰传说", rowText(screen.plListview, 1, R.id.name));
        // With both comments on the first page, loading more finds nothing and shows the
        // end-of-list toast.
        screen.onFreshListener.onLoadmore();
        awaitToast("已经到底了~");
        // a refresh keeps the rows until its answer replaces them
        post("comment/add_comment", "token", user.token, "game_id", "2", "comment", "又来一条");
        screen.onFreshListener.onRefresh();
        // The click lands before the refresh answer arrives, so row 1 is still the comment on game
        // 1 and the started intent carries id "1".
        screen.plListview.performItemClick(null, 1, 0);
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        StubBackend.await(() -> screen.plListview.getCount() == 3);

        // After the refresh there are three rows, and row 0, the newest comment, is on game 2.
        screen.plListview.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("id"));
        // The download service is set up before GameDetActivity is built from the intent the row
        // click started; game 2 is expected to show its btn_fanli button.
        Robolectric.setupService(DownloadManager.class);
        GameDetActivity game = Robolectric.buildActivity(GameDetActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, game.btn_fanli.getVisibility());
    }
}
