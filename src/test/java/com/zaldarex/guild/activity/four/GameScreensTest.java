/*
 * Robolectric tests for the download centre, the installed-games screen, the older BT detail
 * screen, the picture viewer and the share screen. startBackend resets the backend, sets up the
 * download service and puts the network on Wi-Fi before every test. Download records are written
 * straight into the DbUtils database with stored, so each screen starts from known records. Tests
 * read the records back with record after the screen acts on them. row finds a visible row by the
 * game name it shows, not by its position in the list.
 */
package com.zaldarex.guild.activity.four;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.PictureActivity;
import com.zaldarex.guild.manager.DownloadManager;

import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static com.zaldarex.guild.activity.four.GameDetTest.network;
import static com.zaldarex.guild.activity.four.GameDetTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens around a game: sharing, the download centre, my games, the older detail screen and the picture. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
        Robolectric.setupService(DownloadManager.class);
        // The network type is forced to Wi-Fi through GameDetTest's helper before each screen
        // starts.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** A download record as the download service keeps it. */
    private static void stored(int id, int status, String name) throws Exception {
        // Each record gets a discount of "10.0" and a stub file URL built from its id, for example
        // ".../game3.apk" for id 3. btnStatus is the state the screens turn into button labels.
        AppInfo app = new AppInfo();
        app.id = id;
        app.name = name;
        app.discount = "10.0";
        app.url = "http://app.guild.example/stub-files/game" + id + ".apk";
        app.btnStatus = status;
        // saveOrUpdate replaces any record with the same id, so calling stored again overwrites
        // the earlier record.
        DbUtils.getDB().saveOrUpdate(app);
    }

    private static AppInfo record(int id) throws Exception {
        // findById gives null when no record has that id, and the deletion checks rely on this.
        return DbUtils.getDB().findById(AppInfo.class, id);
    }

    /** The view of that id in the row of the list that shows that game. */
    private static <T extends View> T row(ListView list, String game, int id) {
        // getChildCount counts only the rows the ListView has laid out. row therefore returns null
        // until the list has drawn that game, which is why the awaits test row(...) != null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (game.equals(((TextView) row.findViewById(R.id.home_game_name)).getText().toString())) {
                return row.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void downloadCentreRefreshesItsRowsContinuesAndDeletes() throws Exception {
        DownloadActivity empty = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // With no stored records, the download centre shows its empty-task text.
        assertEquals("暂无下载任务", text(empty, R.id.error_text));

        // Stores three records: game 1 with status 3 under a name the backend does not use, game 3
        // with status 6, and an id of 99 that the backend has no game for.
        stored(1, 3, "旧名");
        stored(3, 6, "仙侠问道");
        stored(99, 6, "已下架");
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        // Only two rows are shown and record 99 is then gone. Game 1 shows the backend's name, not
        // the stored one.
        StubBackend.await(() -> list.getChildCount() == 2 && row(list, "星辰传说", R.id.delete) != null);
        assertNull(record(99));
        assertEquals("安装", ((TextView) row(list, "星辰传说", R.id.home_game_download)).getText().toString());
        assertEquals("下载人数：12850", ((TextView) row(list, "星辰传说", R.id.down_num)).getText().toString());
        // Status 6 shows the resume label. Tapping it finishes the download, the button changes to
        // the install label, and the record is saved with status 3, the same status game 1 was
        // stored with.
        TextView resume = row(list, "仙侠问道", R.id.home_game_download);
        assertEquals("继续", resume.getText().toString());
        tap(resume);
        StubBackend.await(() -> "安装".equals(resume.getText().toString()));
        assertEquals(3, record(3).btnStatus);

        // Deleting a row removes it from the list and also deletes its database record.
        tap(row(list, "星辰传说", R.id.delete));
        StubBackend.await(() -> list.getChildCount() == 1);
        assertNull(record(1));
    }

    @Test
    public void myGamesListsTheInstalledOnes() throws Exception {
        MyGameActivity none = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        assertEquals("未发现已安装游戏", text(none, R.id.error_text));

        // Of the two records, only the one with status 5 is listed as installed. Tapping its open
        // button sets the record's status to 3.
        stored(2, 5, "龙域争霸BT版");
        stored(3, 3, "仙侠问道");
        MyGameActivity screen = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter, so the check does not depend on the
        // ListView's layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("龙域争霸BT版", ((TextView) row.findViewById(R.id.name)).getText().toString());
        tap(row.findViewById(R.id.open));
        assertEquals(3, record(2).btnStatus);
    }

    @Test
    public void olderDetailScreenAndPictureWorkWhenStarted() {
        // The older detail screen loads game "4" by its "id" extra and has four pager pages.
        // down_manger starts the download centre.
        BtGameDetActivity bt = Robolectric.buildActivity(BtGameDetActivity.class, new Intent().putExtra("id", "4")).setup().get();
        StubBackend.await(() -> "萌宠大冒险BT版".equals(text(bt, R.id.home_game_name)));
        assertEquals("98.3M", text(bt, R.id.game_size));
        assertEquals(4, bt.kfViewpager.getAdapter().getCount());
        click(bt, R.id.down_manger);
        assertEquals(DownloadActivity.class.getName(), started(bt));

        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class,
                new Intent().putExtra("url", "http://app.guild.example/stub-files/shot1a.png")).setup().get();
        // A tap on the picture finishes the activity.
        tap(picture.findViewById(R.id.vp_item));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void shareHandsTitleTextAndLinkToTheShareSheet() {
        ShareInfo info = new ShareInfo();
        info.title = "星辰传说";
        info.text = "经典MMO";
        info.shareUrl = "http://app.guild.example/stub-files/game1.apk";
        // The share screen starts a chooser whose title is the share label. It wraps an
        // ACTION_SEND intent whose text is the title, the text and the link, each on its own line.
        // The screen finishes right after handing this off.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("shareInfo", info).putExtra("name", 2)).setup().get();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享游戏", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("星辰传说\n经典MMO\nhttp://app.guild.example/stub-files/game1.apk",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(screen.isFinishing());
    }
}
