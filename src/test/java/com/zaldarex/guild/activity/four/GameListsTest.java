/*
 * Robolectric tests for the category tabs, the plain category list, a category's games, the
 * ranking pager, the discount zone and the favourites, all run against StubBackend. Before every
 * test, startBackend starts the backend again and resets its database, so each test sees the same
 * seeded games. A test builds an activity, waits with StubBackend.await until its asynchronous
 * load has filled a list or label, and reads row text through the Accounts helpers. It then clicks
 * a row or button and checks the next started intent with opened. Pager pages are looked up by
 * their "key" argument through page, not by their position in the pager.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.Fragment.FenleiFragment;
import com.zaldarex.guild.Fragment.PaiHangFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.manager.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.activity.four.GameDetTest.tap;
import static com.zaldarex.guild.activity.four.MyGiftTest.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Categories, a category's games, the ranking, the discount zone and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        // Robolectric sets up the download service before any screen starts, so the download
        // buttons in the ranking test have the service in place.
        Robolectric.setupService(DownloadManager.class);
    }

    /** The view of the pager's page whose argument "key" has that value. */
    private static View page(FragmentActivity screen, String key) {
        // Returns the first fragment whose arguments match. The returned view is null if that
        // fragment has not created its view yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (key.equals(f.getArguments().getString("key"))) return f.getView();
        }
        // A key that no fragment carries fails the test with the key in the message, not with a
        // null later on.
        throw new AssertionError("no page " + key);
    }

    private static String shown(View page, int id) {
        // Casts to TextView, so the id must name a TextView inside that page.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent opened(android.app.Activity screen, String id) {
        // getNextStartedActivity takes the intent off the shadow's queue of started activities.
        // Each call therefore checks the next start in order.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Only the "id" extra is checked here. The intent is returned so the caller can check
        // other extras or build the next screen from it.
        assertEquals(id, intent.getStringExtra("id"));
        return intent;
    }

    @Test
    public void aCategoryOfATabListsOnlyItsGamesFilteredByName() {
        // A "type" extra of 1 opens the pager on index 1, the page keyed "1", as the next
        // assertion checks.
        ClassificationActivitTab tabs = Robolectric.buildActivity(ClassificationActivitTab.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals(1, tabs.kfViewpager.getCurrentItem());
        ListView bt = page(tabs, "1").findViewById(R.id.list);
        StubBackend.await(() -> bt.getCount() == 4);
        assertEquals("策略", rowText(bt, 1, R.id.name));
        assertEquals("1款游戏", rowText(bt, 1, R.id.num));
        // btn_new switches the pager to the page keyed "0", whose list is read next.
        click(tabs, R.id.btn_new);
        ListView normal = page(tabs, "0").findViewById(R.id.list);
        StubBackend.await(() -> normal.getCount() == 4);
        assertEquals("2款游戏", rowText(normal, 0, R.id.num));
        normal.performItemClick(null, 0, 0);
        // Row 0 of the page keyed "0" opens category "1" and passes is_bt "0".
        Intent category = opened(tabs, "1");
        assertEquals("0", category.getStringExtra("is_bt"));

        // The next screen is built from the captured intent, so GameCategoryActivity gets exactly
        // the extras the list sent.
        GameCategoryActivity games = Robolectric.buildActivity(GameCategoryActivity.class, category).setup().get();
        StubBackend.await(() -> games.gameList.getCount() == 2);
        assertEquals("角色扮演", text(games, R.id.title));
        assertEquals("星辰传说", rowText(games.gameList, 0, R.id.home_game_name));
        assertEquals("仙侠问道", rowText(games.gameList, 1, R.id.home_game_name));
        // Searching for the typed text cuts the two games down to the one whose name matches. That
        // row then opens game "3".
        type(games, R.id.game_name, "仙侠");
        click(games, R.id.sreach);
        StubBackend.await(() -> games.gameList.getCount() == 1);
        games.gameList.performItemClick(null, 0, 0);
        opened(games, "3");
    }

    @Test
    public void theCategoryListOpensACategoryOfEveryKind() {
        ClassificationActivit screen = Robolectric.setupActivity(ClassificationActivit.class);
        StubBackend.await(() -> screen.list.getCount() == 4);
        assertEquals("2款游戏", rowText(screen.list, 1, R.id.num));
        screen.list.performItemClick(null, 1, 0);
        Intent category = opened(screen, "2");
        GameCategoryActivity games = Robolectric.buildActivity(GameCategoryActivity.class, category).setup().get();
        StubBackend.await(() -> games.gameList.getCount() == 2);
        assertEquals("龙域争霸BT版", rowText(games.gameList, 0, R.id.home_game_name));
        assertEquals("三国志战", rowText(games.gameList, 1, R.id.home_game_name));
    }

    @Test
    public void theRankingShowsTheTopThreeAboveTheRestAndDownloads() {
        // A "type" extra of 2 opens the ranking pager on index 1, the page keyed "2".
        RankingActivity screen = Robolectric.buildActivity(RankingActivity.class, new Intent().putExtra("type", 2))
                .setup().get();
        assertEquals(1, screen.kfViewpager.getCurrentItem());
        View hot = page(screen, "2");
        // The top three games are shown in the fixed name1 to name3 views, not in the list. The
        // wait is on name1, and with only three games this page's list stays empty.
        StubBackend.await(() -> "萌宠大冒险BT版".equals(shown(hot, R.id.name1)));
        assertEquals("龙域争霸BT版", shown(hot, R.id.name2));
        assertEquals("仙侠问道", shown(hot, R.id.name3));
        assertEquals(0, ((ListView) hot.findViewById(R.id.listview)).getCount());

        // btn_jingpin moves to index 0, the page keyed "1". Its list holds one row below its three
        // top games.
        click(screen, R.id.btn_jingpin);
        assertEquals(0, screen.kfViewpager.getCurrentItem());
        View featured = page(screen, "1");
        ListView rest = featured.findViewById(R.id.listview);
        StubBackend.await(() -> rest.getCount() == 1);
        assertEquals("龙域争霸BT版", shown(featured, R.id.name1));
        assertEquals("星辰传说", shown(featured, R.id.name3));
        assertEquals("极速飞车BT版", rowText(rest, 0, R.id.home_game_name));
        rest.performItemClick(null, 0, 0);
        opened(screen, "6");
        // The first-place view "one" opens game "2", the same game shown in name1.
        tap(featured.findViewById(R.id.one));
        opened(screen, "2");
        // A proxy port of 1 makes the first download attempt end in the network-error toast.
        // StubBackend.server() is called before the retry, which then ends with the button showing
        // the install label.
        System.setProperty("https.proxyPort", "1");
        tap(featured.findViewById(R.id.dowm2));
        awaitToast("网络异常");
        StubBackend.server();
        tap(featured.findViewById(R.id.dowm2));
        StubBackend.await(() -> "安装".equals(shown(featured, R.id.dowm2)));
    }

    @Test
    public void theDiscountZoneListsTheDiscountedGamesAndOpensOneAsADiscount() {
        DiscountZoneActivity screen = Robolectric.setupActivity(DiscountZoneActivity.class);
        StubBackend.await(() -> screen.list.getCount() == 4);
        assertEquals("萌宠大冒险BT版", rowText(screen.list, 0, R.id.name));
        // The discount column shows the discount value followed by a unit suffix, for example
        // "5.0折" for the first row.
        assertEquals("5.0折", rowText(screen.list, 0, R.id.zhekou));
        assertEquals("仙侠问道", rowText(screen.list, 3, R.id.name));
        screen.list.performItemClick(null, 1, 0);
        // Opening a game from the discount zone marks the detail intent with the discount "type"
        // and with is_bt "1".
        Intent det = opened(screen, "2");
        assertEquals("折扣", det.getStringExtra("type"));
        assertEquals("1", det.getStringExtra("is_bt"));
    }

    @Test
    public void theFavouritesArePagedAndOpenTheGame() {
        UserInfo user = registerAndLogin("fav");
        // Collects games 1 to 6 straight through the backend. That is six favourites, one more
        // than the first page of five, so a second page exists.
        for (int id = 1; id <= 6; id++) {
            post("Game/collect_game", "token", user.token, "game_id", "" + id, "status", "1");
        }
        MyCollectionActivity screen = Robolectric.setupActivity(MyCollectionActivity.class);
        StubBackend.await(() -> screen.myshoulist.getCount() == 5);
        // Row 0 is game 6 and row 5 opens game 1, so favourites are listed with the last-collected
        // game first.
        assertEquals("极速飞车BT版", rowText(screen.myshoulist, 0, R.id.home_game_name));
        // An upward drag of 200 pixels loads the next page.
        drag(screen.springview, -200);
        StubBackend.await(() -> screen.myshoulist.getCount() == 6);
        assertEquals("星辰传说", rowText(screen.myshoulist, 5, R.id.home_game_name));
        screen.myshoulist.performItemClick(null, 5, 0);
        opened(screen, "1");
    }
}
