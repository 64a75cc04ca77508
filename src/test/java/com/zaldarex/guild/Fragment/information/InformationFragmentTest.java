/*
 * Robolectric tests of the news tab and of an article screen, run against StubBackend. The first
 * test hosts InformationFragment in a bare FragmentActivity and waits until the list holds four
 * rows. It then checks the first row's title and that clicking a row starts InformationActivityDet
 * with that row's bean and a fixed title. The second test builds the article screen straight from
 * an Intent carrying an InformationBean and checks the page its WebView loads. It then checks the
 * share button: logged out it starts LoginActivity, and after registerAndLogin it starts
 * ShareActivity with a ShareInfo whose title and shareUrl match the bean.
 */
package com.zaldarex.guild.Fragment.information;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.bean.InformationBean;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.four.InformationActivityDet;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news tab (InformationFragment, hosted in a plain FragmentActivity) and an article (InformationActivityDet). */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @Before
    public void startBackend() {
        // Re-points the JVM's http and https proxy properties at this sandbox's server so the
        // app's requests reach it, which has to happen before any screen is built.
        StubBackend.server();
        // Drops the app's database so that rows written by an earlier test are not seen here.
        StubBackend.resetDatabase();
    }

    @Test
    public void listsTheArticlesNewestFirstAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views already exist for
        // findViewById on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InformationFragment()).commitNow();
        ListView list = (ListView) host.findViewById(R.id.information_list);
        // The list fills asynchronously. await idles the main looper until four rows are there, or
        // fails after ten seconds.
        StubBackend.await(() -> list.getCount() == 4);
        // getView with a null convertView inflates a fresh row for position 0, so the check does
        // not depend on which rows the ListView has laid out.
        TextView firstTitle = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.information_title);
        assertEquals("萌宠大冒险首充双倍", firstTitle.getText().toString());

        // A null view is enough for performItemClick to run the item-click listener. Position 1 is
        // the second article, so the bean in the Intent is the second row's.
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity also takes the Intent off the shadow's queue.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(InformationActivityDet.class.getName(), opened.getComponent().getClassName());
        assertEquals("资讯详情", opened.getStringExtra("title"));
        assertEquals("签到送积分活动开启", ((InformationBean) opened.getSerializableExtra("info")).title);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anArticleShowsItsPageAndSharesOnceLoggedIn() {
        // The bean is built by hand and passed under the same "info" key that the list uses, so
        // the screen opens without going through the list.
        InformationBean info = new InformationBean();
        info.id = 2;
        info.title = "龙域争霸开局攻略";
        info.url = "http://app.guild.example/stub-files/article2.html";
        Intent intent = new Intent().putExtra("info", info).putExtra("title", "资讯详情");
        InformationActivityDet screen = Robolectric.buildActivity(InformationActivityDet.class, intent).setup().get();
        assertEquals("资讯详情", text(screen, R.id.title));
        // The shadow WebView records the last URL passed to loadUrl, which shows that the bean's
        // url reached the page view.
        assertEquals(info.url, shadowOf((WebView) screen.findViewById(R.id.information_webview)).getLastLoadedUrl());

        // the share button shows on the blue title bar
        Bitmap icon = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.game_btn_share);
        // NATIVE graphics gives the decoded icon real pixels. Its centre pixel differing from the
        // zi_lan colour shows the icon stands out on that bar.
        assertNotEquals(screen.getResources().getColor(R.color.zi_lan), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        click(screen, R.id.share);
        assertEquals(LoginActivity.class.getName(), started(screen));

        registerAndLogin("news");
        click(screen, R.id.share);
        // After a login the share screen starts only after an asynchronous step.
        // peekNextStartedActivity polls without consuming the Intent, and the next line then takes
        // it.
        StubBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // getIntExtra falls back to 0, so 3 also proves the "name" extra was set.
        assertEquals(3, share.getIntExtra("name", 0));
        ShareInfo shared = (ShareInfo) share.getSerializableExtra("shareInfo");
        assertEquals("龙域争霸开局攻略", shared.title);
        assertEquals(info.url, shared.shareUrl);
    }
}
