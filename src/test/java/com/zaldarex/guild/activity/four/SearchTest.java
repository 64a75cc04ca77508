/*
 * Checks the game search screen: searching by name, storing the term as history in the local
 * database, the recommended tags, and clearing the history. open() builds the screen and waits for
 * the three recommended tags from the stub server, so every test starts from a loaded screen.
 * DownloadManager is set up as a service before each test, alongside the database reset. Tag
 * contents are read as the text of the flexbox children, and stored history is read back through
 * DbUtils.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.SreachBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.activity.four.MyGiftTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity and SreachAdapter: search by name, the history and the recommended games as tags. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(DownloadManager.class);
    }

    private static SearchActivity open() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The stub returns three recommended tags, so waiting for them means the initial load has
        // finished.
        StubBackend.await(() -> screen.flexboxLayout1.getChildCount() == 3);
        return screen;
    }

    /**
     * Reads the tag at position i, assuming every child of the container is a TextView.
     */
    private static String tag(View tags, int i) {
        return ((TextView) ((android.view.ViewGroup) tags).getChildAt(i)).getText().toString();
    }

    @Test
    public void aSearchListsTheGameStoresTheTermAndOpensTheGame() throws Exception {
        SearchActivity screen = open();
        // The history area shows until a search has results, then it is hidden.
        assertEquals(View.VISIBLE, screen.lishiLayout.getVisibility());
        assertEquals("萌宠大冒险BT版", tag(screen.flexboxLayout1, 0));
        type(screen, R.id.game_name, "星辰");
        click(screen, R.id.sreach);
        StubBackend.await(() -> screen.sreachListview.getCount() == 1);
        assertEquals(View.GONE, screen.lishiLayout.getVisibility());
        assertEquals("星辰传说", rowText(screen.sreachListview, 0, R.id.home_game_name));
        // The search term, not the matched game's title, is what gets saved as history.
        List<SreachBean> stored = DbUtils.getDB().findAll(SreachBean.class);
        assertEquals("星辰", stored.get(0).name);
        // Dragging the spring view by -200 asks for more rows; with a single match, the
        // end-of-list toast appears.
        drag(screen.sreachSpringview, -200);
        awaitToast("已经到底了~");
        screen.sreachListview.performItemClick(null, 0, 0);
        // Tapping the row starts the game screen with the game's id, 1 here.
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aSearchThatMatchesNothingShowsTheEmptyText() {
        SearchActivity screen = open();
        type(screen, R.id.game_name, "不存在的游戏");
        click(screen, R.id.sreach);
        StubBackend.await(() -> screen.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("没有游戏", text(screen, R.id.error_text));
        assertEquals(View.GONE, screen.sreachSpringview.getVisibility());
    }

    @Test
    public void historyAndRecommendedTagsSearchAgainAndDeleteClearsTheHistory() throws Exception {
        // A history entry saved before the screen opens appears as the first history tag, and
        // tapping it searches that term.
        SreachBean old = new SreachBean();
        old.id = 1;
        old.name = "龙域";
        DbUtils.getDB().saveOrUpdate(old);
        SearchActivity screen = open();
        assertEquals("龙域", tag(screen.flexboxLayout, 0));
        screen.flexboxLayout.getChildAt(0).performClick();
        StubBackend.await(() -> screen.sreachListview.getCount() == 1);
        assertEquals("龙域争霸BT版", rowText(screen.sreachListview, 0, R.id.home_game_name));

        // The second recommended tag starts a new search; the wait checks the title as well as the
        // count, so it does not pass on the previous one-row result.
        screen.flexboxLayout1.getChildAt(1).performClick();
        StubBackend.await(() -> screen.sreachListview.getAdapter().getCount() == 1
                && "三国志战".equals(rowText(screen.sreachListview, 0, R.id.home_game_name)));

        // Delete empties both the tag layout and the table; emptyToNull lets a single null check
        // cover both a null and an empty list.
        click(screen, R.id.delete);
        assertEquals(0, screen.flexboxLayout.getChildCount());
        assertNull(emptyToNull(DbUtils.getDB().findAll(SreachBean.class)));
    }

    private static List<SreachBean> emptyToNull(List<SreachBean> list) {
        return list == null || list.isEmpty() ? null : list;
    }
}
