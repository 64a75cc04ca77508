/*
 * Tests the home tab inside a freshly launched MainActivity against StubBackend. It covers the
 * banner, the four game lists, the shortcut buttons, the download badge and the title bar that
 * fades in as the page scrolls. Each test resets backend data before launching, then waits on view
 * counts because the replies arrive asynchronously. The helpers find the Home fragment among the
 * activity's fragments and read which game a tap opened from the intent it started.
 */
package com.zaldarex.guild.Fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.MainActivity;
import com.zaldarex.guild.activity.four.ClassificationActivitTab;
import com.zaldarex.guild.activity.four.DiscountZoneActivity;
import com.zaldarex.guild.activity.four.DownloadActivity;
import com.zaldarex.guild.activity.four.GameDetActivity;
import com.zaldarex.guild.activity.four.MyShareActivity;
import com.zaldarex.guild.activity.four.RankingActivity;
import com.zaldarex.guild.activity.four.SearchActivity;
import com.zaldarex.guild.activity.four.StartServerActivity;
import com.zaldarex.guild.adapter.HomeGameAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import http.HttpCom;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab in MainActivity: the slides, the four game lists, the shortcuts, the download badge, the title bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void startApp() {
        StubBackend.server();
        StubBackend.resetDatabase();
        main = launch(true).get();
    }

    /**
     * Reports a connected Wi-Fi network through the shadow ConnectivityManager. Both tests that
     * start downloads call it before their first tap.
     */
    private static void wifi() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Searches the activity's fragments one by one. Throwing AssertionError turns a missing tab
     * into a test failure instead of a null.
     */
    private Home home() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof Home) return (Home) tab;
        }
        throw new AssertionError("no home tab");
    }

    /** The game detail that the tap opened, as "id/is_bt". */
    private String openedGame(View tapped) {
        // performClick runs the listener at once, so the intent is already queued when it is read.
        tapped.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id") + "/" + intent.getStringExtra("is_bt");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheSlidesAndTheFourListsAndOpensTheirGames() {
        ListView featured = (ListView) main.findViewById(R.id.listView_jingpin);
        ListView hot = (ListView) main.findViewById(R.id.listView_hot);
        RecyclerView newest = (RecyclerView) main.findViewById(R.id.recycler_view);
        RecyclerView second = (RecyclerView) main.findViewById(R.id.recycler_view2);
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Five replies are awaited: 4 featured rows, 3 hot rows, a banner adapter, and 4 and 3
        // items in the two recycler lists.
        StubBackend.await(() -> featured.getCount() == 4 && hot.getCount() == 3 && slides.getAdapter() != null
                && newest.getAdapter().getItemCount() == 4 && second.getAdapter().getItemCount() == 3);
        // a refresh that fails keeps the rows shown, and their taps open their games
        Home home = home();
        // Sends each of the five handlers message 1 carrying a failure reply with code 1002.
        // Idling the main looper then delivers them all before the checks.
        for (Handler reply : new Handler[] {home.handler, home.jpHandler, home.hotHandler, home.newHandler, home.newHandler2}) {
            reply.sendMessage(Message.obtain(reply, 1, "{\"code\":1002,\"msg\":\"Sign验证失败\",\"data\":null}"));
        }
        ShadowLooper.idleMainLooper();
        for (ListView list : new ListView[] {featured, hot}) {
            // as tall as its rows: the last row ends where the list does, less one divider
            assertEquals(list.getHeight(), list.getChildAt(list.getCount() - 1).getBottom() + list.getDividerHeight());
        }
        assertEquals(3, slides.getAdapter().getCount());
        // openedGame returns id/is_bt, so 2/1 is game 2 with is_bt 1, the BT-version game that is
        // also the second featured row. 1/0 and 3/0 below have is_bt 0.
        assertEquals("2/1", openedGame(slides.getChildAt(0)));
        assertEquals("龙域争霸BT版", text(featured.getChildAt(1), R.id.home_game_name));
        // performItemClick takes the row view, its position and an id. The started id extra is the
        // game's id, not the position: position 1 gives "2" and hot position 2 gives "4".
        featured.performItemClick(featured.getChildAt(1), 1, 1);
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        hot.performItemClick(hot.getChildAt(2), 2, 2);
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        assertEquals("星辰传说", text(newest.getChildAt(0), R.id.home_item_name));
        assertEquals("1/0", openedGame(newest.getChildAt(0)));
        assertEquals("仙侠问道", text(second.getChildAt(0), R.id.home_item_name));
        assertEquals("3/0", openedGame(second.getChildAt(0)));
    }

    /**
     * Reads text from a row view rather than an activity, alongside the Accounts helper of the
     * same name.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theShortcutsOpenTheirScreensOrTabs() {
        // ids and screens are parallel arrays: clicking each id must start the class at the same
        // index.
        int[] ids = {R.id.center_fenlei, R.id.center_pai_hang, R.id.center_kai_fu, R.id.yaoqing, R.id.zhekou,
                R.id.search_text, R.id.title_download};
        Class<?>[] screens = {ClassificationActivitTab.class, RankingActivity.class, StartServerActivity.class,
                MyShareActivity.class, DiscountZoneActivity.class, SearchActivity.class, DownloadActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        click(main, R.id.relativeLayout_to_jinpin);
        // The featured "more" link starts a screen with type 1, and the hot one starts
        // RankingActivity with type 2.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        click(main, R.id.relativeLayout_to_hot);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("type", 0));

        // The store shortcut and the info button switch the pager to pages 2 and 4 instead of
        // starting a screen. Resetting to page 0 in between proves the second click moved the
        // pager.
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);
        click(main, R.id.center_shangcheng);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        click(main, R.id.my_info);
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void theBadgeCountsDownloadsAndTheTitleBarFadesInOnScroll() {
        wifi();
        ListView featured = (ListView) main.findViewById(R.id.listView_jingpin);
        TextView badge = (TextView) main.findViewById(R.id.downloading_count);
        StubBackend.await(() -> featured.getChildCount() == 4);
        assertEquals(View.GONE, badge.getVisibility());
        // The download of a small file ends at once: the badge's texts while it was shown tell what it showed.
        List<String> shown = new ArrayList<>();
        badge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank entry records a change made while the badge was hidden. So "[1]" means
                // the only text ever shown was 1.
                shown.add(badge.getVisibility() == View.VISIBLE ? s.toString() : "");
            }
        });
        // Taps the first row's download button. The button later reading 安装 marks the download as
        // finished.
        featured.getChildAt(0).findViewById(R.id.home_game_download).performClick();
        StubBackend.await(() -> "安装".equals(text(featured.getChildAt(0), R.id.home_game_download)));
        assertEquals("[1]", shown.toString());
        // Once the download ends, the badge is hidden again.
        assertEquals(View.GONE, badge.getVisibility());

        View title = main.findViewById(R.id.title);
        // The title's alpha follows the scroll against the top bar's height. It starts at 0, half
        // the height gives about 127 of 255 (within 2), and twice the height caps it at 255.
        assertEquals(0, title.getBackground().getAlpha());
        int header = main.findViewById(R.id.top_bar).getHeight();
        main.findViewById(R.id.scrollView_home).scrollTo(0, header / 2);
        assertEquals(127, title.getBackground().getAlpha(), 2);
        main.findViewById(R.id.scrollView_home).scrollTo(0, header * 2);
        assertEquals(255, title.getBackground().getAlpha());
    }

    @Test
    public void aRowsButtonWorksAgainAfterAFailedRequestAndInARecycledRow() throws Exception {
        wifi();
        ListView featured = (ListView) main.findViewById(R.id.listView_jingpin);
        StubBackend.await(() -> featured.getChildCount() == 4);
        // the address request fails, and a later tap asks for it again
        StubBackend.refuse(new URL(HttpCom.GetdownURL).getHost());
        try {
            featured.getChildAt(0).findViewById(R.id.home_game_download).performClick();
            awaitToast("网络异常");
        } finally {
            StubBackend.refuse(null);
        }
        // The same button, tapped again once the host answers, now completes the download.
        featured.getChildAt(0).findViewById(R.id.home_game_download).performClick();
        StubBackend.await(() -> "安装".equals(text(featured.getChildAt(0), R.id.home_game_download)));

        // a row made for a game that can't be downloaded, then used for a paused download
        HomeGameAdapter rows = (HomeGameAdapter) featured.getAdapter();
        // The paused status is saved to the database so the adapter finds it when it binds that
        // game's row.
        AppInfo paused = (AppInfo) rows.getItem(1);
        paused.btnStatus = 6;
        DbUtils.getDB().saveOrUpdate(paused);
        ((AppInfo) rows.getItem(2)).canDownload = 0;
        // Binding item 2 with canDownload 0 disables the button. Rebinding the same view to item 1
        // must then enable it again and show 继续, so state left by the previous item is reset.
        View row = rows.getView(2, null, featured);
        assertFalse(row.findViewById(R.id.home_game_download).isEnabled());
        rows.getView(1, row, featured);
        assertEquals("继续", text(row, R.id.home_game_download));
        assertTrue(row.findViewById(R.id.home_game_download).isEnabled());
    }
}
