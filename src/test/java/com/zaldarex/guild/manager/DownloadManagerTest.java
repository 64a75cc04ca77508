/*
 * Tests DownloadManager as a Robolectric service against a reset StubBackend, with download URLs
 * fetched from it through game(). Before each test two observers are attached. One records the
 * btnStatus of every AppInfo the manager reports, and the other records every value of the
 * download count. The tests can therefore check the order of changes as well as the end state
 * stored in the database. The first test runs a download to its end and then tracks installation
 * through the shadow package manager; the second covers pause and continue, loss of network and
 * deletion.
 */
package com.zaldarex.guild.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import http.HttpUtils;
import http.NetWorkBroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * JUnit makes a new instance for each test, so these lists start empty in every test.
     */
    private DownloadManager manager;
    private final List<Integer> states = new ArrayList<>();
    private final List<Integer> nums = new ArrayList<>();

    @Before
    public void setUp() {
        StubBackend.server();
        StubBackend.resetDatabase();
        manager = Robolectric.setupService(DownloadManager.class);
        // states and nums are filled from the manager's callbacks, so they hold every change since
        // setUp in the order reported.
        manager.addObserver((m, info) -> states.add(info.btnStatus));
        manager.addnumObserver(nums::add);
    }

    /** The game as the screens hand it over: its id and package, with the URL that Down/down gave. */
    private static AppInfo game(int id, String packname) {
        // Takes the first message Utils.getDownLoadUrl put into the inbox as the raw URL and
        // passes it through HttpUtils.DNSdownUrl.
        StubBackend.Inbox inbox = new StubBackend.Inbox();
        Utils.getDownLoadUrl(inbox, id);
        AppInfo app = new AppInfo();
        app.id = id;
        app.packname = packname;
        app.url = HttpUtils.DNSdownUrl(inbox.first().obj.toString());
        return app;
    }

    /**
     * Reads the row for the id from the database, or null once it is deleted; the checked
     * DbException is rethrown unchecked so lambdas given to StubBackend.await can call this.
     */
    private static AppInfo stored(int id) {
        try {
            return DbUtils.getDB().findById(AppInfo.class, id);
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void downloadsToTheEndThenInstallTracksThePackage() throws Exception {
        AppInfo app = game(1, "com.example.xingchen");
        manager.down(app);
        assertEquals(1, manager.getNum());
        StubBackend.await(() -> stored(1).btnStatus == 3);

        // btnStatus 2 must be reported before the first 3, and the count goes to 1 on start and 0
        // at the end, so nums is exactly [1, 0].
        assertTrue(states.indexOf(2) >= 0 && states.indexOf(2) < states.indexOf(3));
        assertEquals(Arrays.asList(1, 0), nums);
        assertEquals(0, manager.getNum());
        AppInfo row = stored(1);
        // A finished row has a positive total size with progress equal to it.
        assertTrue(row.zsize > 0);
        assertEquals(row.zsize, row.progress);

        // install is expected to start an ACTION_VIEW activity with the APK MIME type on the
        // application context.
        manager.install(row);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // isInstall keeps status 3 while the package is absent, sets 5 once the shadow package
        // manager holds it, and goes back to 3 after it is removed.
        manager.isInstall(row);
        assertEquals(3, stored(1).btnStatus);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.xingchen";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        manager.isInstall(row);
        assertEquals(5, stored(1).btnStatus);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.xingchen");
        manager.isInstall(row);
        assertEquals(3, stored(1).btnStatus);
    }

    @Test
    public void pauseContinueNetworkLossAndDelete() throws Exception {
        AppInfo app = game(3, "com.example.xianxia");
        manager.down(app);
        // Pausing right after down() stores status 6 and drops the count back to 0; down() on the
        // stored row then runs it to the end.
        manager.pause(app);
        assertEquals(6, stored(3).btnStatus);
        assertEquals(0, manager.getNum());

        manager.down(stored(3));
        StubBackend.await(() -> stored(3).btnStatus == 3);

        AppInfo other = game(4, "com.example.mengchong");
        manager.down(other);
        // Clearing the active network and delivering a connectivity broadcast by hand simulates
        // losing the connection, which is expected to pause the running download of game 4.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new NetWorkBroadcast().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(6, stored(4).btnStatus);
        assertEquals(0, manager.getNum());

        manager.delete(stored(3));
        assertNull(stored(3));
        assertEquals(0, (int) states.get(states.size() - 1));
        // The counts trace as 1, 0 for the start and pause of game 3, 1, 0 for its resumed run, 1,
        // 0 for game 4 and its network pause, and a last 0 from the delete, which also reports
        // status 0.
        assertEquals(Arrays.asList(1, 0, 1, 0, 1, 0, 0), nums);
    }
}
