/*
 * Exercises converting points into platform coins, the conversion records with their type filter,
 * and the points overview with its earned and spent tabs and its guide screen. Tests log in to
 * seeded or freshly registered accounts and drive the screens with the shared click and type
 * helpers. They poll with StubBackend.await because the screens load from the stub server
 * asynchronously. The conversion test hands the intent started by the conversion screen to the
 * records screen, so both are checked as one flow.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.Fragment.my.JiFenHQFragment;
import com.zaldarex.guild.Fragment.my.JiFenSYFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** DHPTBActivity (points to platform coins), MyDHJLActivity (records and their filter), MyJiFenActivity and its guide. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Opens the filter popup from its button and taps an option in it; this relies on the filter
     * being the application's most recently shown popup window.
     */
    private static void filter(MyDHJLActivity screen, int option) {
        click(screen, R.id.shuaixuan);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
    }

    @Test
    public void convertsPointsToCoinsThenListsAndFiltersTheRecords() {
        login("shopper03", "guild123");
        DHPTBActivity convert = Robolectric.setupActivity(DHPTBActivity.class);
        // The seeded account starts with 300 points; every later value is derived from that.
        StubBackend.await(() -> "300".equals(text(convert, R.id.jifen)));
        // A leading zero is refused with a toast and the field is cleared.
        type(convert, R.id.shuliang, "0");
        assertEquals("不能以0开头", toast());
        assertEquals("", text(convert, R.id.shuliang));
        // The points needed are the count times 100, so 12345678901 gives 1234567890100, a value
        // no int can hold.
        type(convert, R.id.shuliang, "12345678901");
        assertEquals("1234567890100", text(convert, R.id.xhjifen));
        // 2 coins cost 200 points, leaving 100 of the 300.
        type(convert, R.id.shuliang, "2");
        assertEquals("200", text(convert, R.id.xhjifen));
        click(convert, R.id.duihuan);
        awaitToast("兑换成功");
        // The records intent is captured right away, because getNextStartedActivity removes each
        // intent it returns.
        Intent records = shadowOf(convert).getNextStartedActivity();
        StubBackend.await(() -> "100".equals(text(convert, R.id.jifen)));
        // 5 coins need 500 points, more than the 100 left, so the server refuses the conversion.
        type(convert, R.id.shuliang, "5");
        click(convert, R.id.duihuan);
        awaitToast("兑换失败：积分不足");

        MyDHJLActivity screen = Robolectric.buildActivity(MyDHJLActivity.class, records).setup().get();
        // Waits for the single successful conversion row and for 200 in the points field; the
        // refused conversion adds no row.
        StubBackend.await(() -> screen.jlListview.getCount() == 1 && "200".equals(text(screen, R.id.jifen)));
        assertEquals("平台币", rowText(screen.jlListview, 0, R.id.name));
        assertEquals("x2", rowText(screen.jlListview, 0, R.id.shu));
        assertEquals("-200", rowText(screen.jlListview, 0, R.id.jifen));
        // Tapping a coin record starts no screen.
        screen.jlListview.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The shop filter finds nothing, so the error layout shows; switching back to coins brings
        // back the list with the record.
        filter(screen, R.id.shop);
        StubBackend.await(() -> screen.llError.getVisibility() == View.VISIBLE);
        filter(screen, R.id.ptb);
        StubBackend.await(() -> screen.jlSpringview.getVisibility() == View.VISIBLE);
        assertEquals("平台币", rowText(screen.jlListview, 0, R.id.name));
    }

    @Test
    public void showsMyPointsEarnedAndSpentAndTheGuide() {
        UserInfo user = registerAndLogin("jifen");
        // A sign-in made through the API earns the 10 points checked once the screen has loaded
        // both tab fragments.
        post("Point/sign_in", "token", user.token, "type", "1");
        MyJiFenActivity screen = Robolectric.setupActivity(MyJiFenActivity.class);
        StubBackend.await(() -> "10".equals(text(screen, R.id.jifen)) && screen.getSupportFragmentManager()
                .getFragments().size() == 2);
        View earned = null;
        View spent = null;
        // Tabs are found by fragment type rather than by position in the manager's list.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof JiFenHQFragment) {
                earned = page.getView();
            } else if (page instanceof JiFenSYFragment) {
                spent = page.getView();
            }
        }
        ListView earnedList = (ListView) earned.findViewById(R.id.listview);
        View spentEmpty = spent.findViewById(R.id.error_text);
        StubBackend.await(() -> earnedList.getCount() == 1 && spentEmpty.getVisibility() == View.VISIBLE);
        assertEquals("每日签到", rowText(earnedList, 0, R.id.name));
        assertEquals("+10", rowText(earnedList, 0, R.id.jifen));
        // The spent button moves the pager to page 1.
        click(screen, R.id.btn_sy);
        assertEquals(1, screen.jfViewpager.getCurrentItem());

        // The guide is built from the started intent, and its text arrives from the backend, so it
        // is awaited.
        click(screen, R.id.fangfa);
        JiFenguideActivity guide = Robolectric.buildActivity(JiFenguideActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> text(guide, R.id.guide).contains("每100积分可兑换1平台币"));
        assertEquals("积分指南", text(guide, R.id.title));
    }
}
