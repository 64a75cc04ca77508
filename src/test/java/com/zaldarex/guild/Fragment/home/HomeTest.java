package com.zaldarex.guild.Fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.StartApp.launch;
import static org.junit.Assert.assertEquals;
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

    /** The game detail that the tap opened, as "id/is_bt". */
    private String openedGame(View tapped) {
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
        StubBackend.await(() -> featured.getCount() == 4 && hot.getCount() == 3 && slides.getAdapter() != null
                && newest.getAdapter().getItemCount() == 4 && second.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        for (ListView list : new ListView[] {featured, hot}) {
            // as tall as its rows: the last row ends where the list does, less one divider
            assertEquals(list.getHeight(), list.getChildAt(list.getCount() - 1).getBottom() + list.getDividerHeight());
        }
        assertEquals(3, slides.getAdapter().getCount());
        assertEquals("2/1", openedGame(slides.getChildAt(0)));
        assertEquals("龙域争霸BT版", text(featured.getChildAt(1), R.id.home_game_name));
        featured.performItemClick(featured.getChildAt(1), 1, 1);
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        hot.performItemClick(hot.getChildAt(2), 2, 2);
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        assertEquals("星辰传说", text(newest.getChildAt(0), R.id.home_item_name));
        assertEquals("1/0", openedGame(newest.getChildAt(0)));
        assertEquals("仙侠问道", text(second.getChildAt(0), R.id.home_item_name));
        assertEquals("3/0", openedGame(second.getChildAt(0)));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theShortcutsOpenTheirScreensOrTabs() {
        int[] ids = {R.id.center_fenlei, R.id.center_pai_hang, R.id.center_kai_fu, R.id.yaoqing, R.id.zhekou,
                R.id.search_text, R.id.title_download};
        Class<?>[] screens = {ClassificationActivitTab.class, RankingActivity.class, StartServerActivity.class,
                MyShareActivity.class, DiscountZoneActivity.class, SearchActivity.class, DownloadActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        click(main, R.id.relativeLayout_to_jinpin);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        click(main, R.id.relativeLayout_to_hot);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("type", 0));

        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);
        click(main, R.id.center_shangcheng);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        click(main, R.id.my_info);
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void theBadgeCountsDownloadsAndTheTitleBarFadesInOnScroll() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
                shown.add(badge.getVisibility() == View.VISIBLE ? s.toString() : "");
            }
        });
        featured.getChildAt(0).findViewById(R.id.home_game_download).performClick();
        StubBackend.await(() -> "安装".equals(text(featured.getChildAt(0), R.id.home_game_download)));
        assertEquals("[1]", shown.toString());
        assertEquals(View.GONE, badge.getVisibility());

        View title = main.findViewById(R.id.title);
        assertEquals(0, title.getBackground().getAlpha());
        int header = main.findViewById(R.id.top_bar).getHeight();
        main.findViewById(R.id.scrollView_home).scrollTo(0, header / 2);
        assertEquals(127, title.getBackground().getAlpha(), 2);
        main.findViewById(R.id.scrollView_home).scrollTo(0, header * 2);
        assertEquals(255, title.getBackground().getAlpha());
    }
}
