/*
 * Checks the server-opening screens under Robolectric against a StubBackend that is started and
 * reset before each test, with the DownloadManager service also set up. The main screen holds two
 * fragment tabs whose lists load asynchronously. The list helper therefore looks each tab up among
 * the activity's fragments, and the test awaits the expected row counts before reading rows. A
 * second test drives the search screen by typing a game name and clicking search.
 */
package com.zaldarex.guild.activity.four;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.zaldarex.guild.Fragment.StartServerJJFragment;
import com.zaldarex.guild.Fragment.StartServerYKFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;

/** StartServerActivity with its two tabs and StartServerAdapter, and SearchServerActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartServerTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(DownloadManager.class);
    }

    /**
     * Returns the kaifuList inside the view of the first attached fragment of the given class;
     * f.getView() is used directly, so that tab's view must already exist, and the test fails when
     * no such tab is attached.
     */
    private static ListView list(StartServerActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.kaifuList);
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void theTabsListTheUpcomingAndTheOpenedServersAndOpenTheSearch() {
        StartServerActivity screen = Robolectric.setupActivity(StartServerActivity.class);
        ListView upcoming = list(screen, StartServerJJFragment.class);
        StubBackend.await(() -> upcoming.getCount() == 3);
        assertEquals("双线59服", rowText(upcoming, 0, R.id.kaifu));
        assertEquals("龙域争霸BT版", rowText(upcoming, 0, R.id.home_game_name));
        assertEquals("问道新区", rowText(upcoming, 2, R.id.kaifu));
        // Clicking btn_sy is expected to move the ViewPager to page 1, the tab of opened servers,
        // whose list then loads its own three rows.
        click(screen, R.id.btn_sy);
        assertEquals(1, screen.kfViewpager.getCurrentItem());
        ListView opened = list(screen, StartServerYKFragment.class);
        StubBackend.await(() -> opened.getCount() == 3);
        assertEquals("萌宠3服", rowText(opened, 0, R.id.kaifu));
        assertEquals("双线58服", rowText(opened, 2, R.id.kaifu));
        click(screen, R.id.chaxun);
        assertEquals(SearchServerActivity.class.getName(), started(screen));
    }

    @Test
    public void theSearchFindsTheServersOfTheNamedGamesOnly() {
        SearchServerActivity screen = Robolectric.setupActivity(SearchServerActivity.class);
        // Searching for part of a game name is expected to return only that game's two servers, 58
        // before 59.
        type(screen, R.id.game_name, "龙域");
        click(screen, R.id.sreach);
        StubBackend.await(() -> screen.list.getCount() == 2);
        assertEquals("双线58服", rowText(screen.list, 0, R.id.kaifu));
        assertEquals("双线59服", rowText(screen.list, 1, R.id.kaifu));
        // A name with no match shows the error layout instead of rows, with its no-server-info
        // message.
        type(screen, R.id.game_name, "不存在的游戏");
        click(screen, R.id.sreach);
        StubBackend.await(() -> screen.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无该游戏的开服信息", text(screen, R.id.error_text));
    }
}
