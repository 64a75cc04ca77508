/*
 * Robolectric tests for the list of codes the user has claimed. The list loads five packs per
 * page, loads the next page on an upward drag, and copies or deletes single rows. One pack is
 * claimed through GiftDetActivity's dialog to capture its code, and six more are claimed straight
 * through the backend. drag is also used by GameListsTest to page through the favourites.
 */
package com.zaldarex.guild.activity.four;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;

/** MyGiftActivity and MyGiftListAdapter: the codes the user claimed, paged, copied and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /** A drag of the finger over the pull-to-refresh container: up (negative dy) loads more, down refreshes. */
    public static void drag(View spring, int dy) {
        // All three events share one timestamp and an x of 100. y goes from 300 to 300 + dy, so dy
        // = -200 gives down at 300, then move and up at 100, an upward swipe. The events go
        // straight to onTouchEvent, with no view dispatch.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 300 + dy},
                {MotionEvent.ACTION_UP, 300 + dy}}) {
            spring.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void aClaimedCodeIsListedPagedCopiedAndDeleted() {
        UserInfo user = registerAndLogin("mine");
        // Claims pack "7" through the dialog and keeps the code it shows, so that row's code and
        // the clipboard can be checked against it.
        GiftDetActivity det = GiftDetTest.open("7");
        click(det, R.id.duihuan);
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gift_code)).getText().toString();
        // Six more claims bring the user's total to seven packs.
        for (String gift : new String[] {"1", "2", "3", "4", "5", "6"}) {
            post("Gift/get_novice", "token", user.token, "gift_id", gift);
        }

        MyGiftActivity screen = Robolectric.setupActivity(MyGiftActivity.class);
        ListView list = screen.listViewMyGift;
        // The first page holds five rows, and deleting row 0 leaves four.
        StubBackend.await(() -> list.getCount() == 5);
        assertEquals("问道新手礼包", rowText(list, 0, R.id.gift_name));
        assertEquals("有效期至：2030-01-01", rowText(list, 0, R.id.gift_time));
        // a row deleted from the first page stays deleted when the next page is added
        list.getAdapter().getView(0, null, list).findViewById(R.id.gift_delete).performClick();
        StubBackend.await(() -> list.getCount() == 4);
        drag(screen.springview, -200);
        // Waits for any growth after the drag, then checks that the count is exactly five.
        StubBackend.await(() -> list.getCount() > 4);
        assertEquals(5, list.getCount());
        assertEquals("飞车加速礼包", rowText(list, 0, R.id.gift_name));
        // Row 4 is pack "7", claimed through the dialog, with its game name and the captured code.
        assertEquals("三国新兵礼包", rowText(list, 4, R.id.gift_name));
        assertEquals("三国志战", rowText(list, 4, R.id.gift_game));
        assertEquals("激活码：" + code, rowText(list, 4, R.id.gift_code));
        drag(screen.springview, -200);
        // A drag after the last page shows the end-of-list toast.
        awaitToast("已经到底了~");

        list.getAdapter().getView(4, null, list).findViewById(R.id.gift_copy).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getText().toString());
        // Each pass deletes the top row and waits for the count to drop by one. count is an
        // effectively final copy of left so the lambda can use it.
        for (int left = 4; left >= 0; left--) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.gift_delete).performClick();
            int count = left;
            StubBackend.await(() -> list.getCount() == count);
        }
        // With every row deleted, the screen shows its empty message and error panel.
        assertEquals("您还没有领取过礼包哦", text(screen, R.id.error_text));
        assertEquals(View.VISIBLE, screen.errorLayout.getVisibility());

        // the pack that moved up to the first page when a row was deleted is still there
        MyGiftActivity again = Robolectric.setupActivity(MyGiftActivity.class);
        StubBackend.await(() -> again.listViewMyGift.getCount() == 1);
        assertEquals("星辰新手礼包", rowText(again.listViewMyGift, 0, R.id.gift_name));
    }
}
