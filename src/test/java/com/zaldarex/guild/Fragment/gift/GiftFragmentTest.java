/*
 * Hosts GiftFragment in a bare FragmentActivity and takes its gift list through loading, paging,
 * search and a row tap. Rows are built straight from the adapter with rowText. drag from
 * MyGiftTest performs the pulls that load another page or refresh.
 */
package com.zaldarex.guild.Fragment.gift;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.four.GiftListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.activity.four.MyGiftTest.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** GiftFragment (the gift tab) and ListGiftAdapter, hosted in a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Builds the row afresh from the adapter instead of reading laid-out children, so any position
     * can be checked.
     */
    private static String row(GiftFragment tab, int position, int id) {
        return rowText(tab.giftList, position, id);
    }

    @Test
    public void listsGamesWithPacksPagesSearchesAndOpensAGame() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftFragment tab = new GiftFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The first page holds five games. Waiting on the count waits for the reply.
        StubBackend.await(() -> tab.giftList.getCount() == 5);
        assertEquals("游戏礼包", text(host, R.id.title));
        assertEquals("星辰传说", row(tab, 0, R.id.gift_name));
        assertEquals("星辰新手礼包、星辰公会礼包", row(tab, 0, R.id.gift_jieshao));
        assertEquals("共2个礼包", row(tab, 0, R.id.gift_num));
        // A negative drag pulls up for the next page, which adds one game. A second pull finds
        // nothing more and shows the end toast.
        drag(tab.springview, -200);
        StubBackend.await(() -> tab.giftList.getCount() == 6);
        drag(tab.springview, -200);
        awaitToast("已经到底了~");

        tab.gameName.setText("龙域");
        // Fires the keyboard's search action, which replaces the list with the matching games.
        tab.gameName.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubBackend.await(() -> tab.giftList.getCount() == 1);
        // A pull down refreshes while the term is still set, so the list stays filtered to the
        // single match.
        drag(tab.springview, 200);
        StubBackend.await(() -> tab.giftList.getCount() == 1 && "龙域争霸BT版".equals(row(tab, 0, R.id.gift_name)));
        tab.giftList.getAdapter().getView(0, null, tab.giftList).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(GiftListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("龙域争霸BT版", list.getStringExtra("name"));
        // Both extras are strings: the game's name and its id, here "2".
        assertEquals("2", list.getStringExtra("id"));

        tab.gameName.setText("没有这个游戏");
        // The search button takes the same path. With no match, the list is hidden and the empty
        // text is shown.
        click(host, R.id.sreach);
        StubBackend.await(() -> "未搜索到数据".equals(text(host, R.id.error_text)));
        assertEquals(View.GONE, tab.springview.getVisibility());
    }
}
