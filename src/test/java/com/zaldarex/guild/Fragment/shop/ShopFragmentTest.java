/*
 * Robolectric test of the shop tab, run against StubBackend. ShopFragment is hosted in a bare
 * FragmentActivity, its grid fills with four goods, and while logged out the points label shows a
 * placeholder. drag sends the pull-to-load container a hand-built touch gesture past the end of
 * the grid, which is answered with the end-of-list toast. A grid item opens ShopDetActivity with
 * its id. The two links start LoginActivity until a login; after that a pause and resume refreshes
 * the points, and the links open their own screens.
 */
package com.zaldarex.guild.Fragment.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.four.DHPTBActivity;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.MyDHJLActivity;
import com.zaldarex.guild.activity.four.ShopDetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ShopFragment, the shop tab, hosted in a plain FragmentActivity: the goods grid, my points and its two links. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Before
    public void startBackend() {
        // Re-points the proxies at this sandbox's server and empties the database before the
        // fragment makes any request.
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /** A finger's drag over the view by dy pixels (up when negative). */
    private static void drag(View view, float dy) {
        // All four events share one timestamp, and only y changes. The midpoint move makes the
        // view see the drag in two steps rather than one jump.
        long t = SystemClock.uptimeMillis();
        // The finger starts at x 100, y 300 in view coordinates. With dy -400 it ends at y -100,
        // above the view's top edge.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void listsTheGoodsPagedAndOpensTheItemAndTheLinksOrLogin() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        GridView grid = (GridView) host.findViewById(R.id.data);
        // The grid fills from the backend, and await waits for the four goods.
        StubBackend.await(() -> grid.getCount() == 4);
        // While logged out, the points label keeps the ---- placeholder.
        assertEquals("----", text(host, R.id.jifen));
        grid.setSelection(3);
        // Selecting the last item scrolls toward the end, and await waits until the grid can
        // scroll no further down, so the drag reads as pulling past the bottom.
        StubBackend.await(() -> !grid.canScrollVertically(1));
        drag(host.findViewById(R.id.springview), -400);
        awaitToast("已经到底了~");

        // Position 2 is the goods whose id is "3", passed as a String extra.
        grid.performItemClick(null, 2, 2);
        Intent item = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("3", item.getStringExtra("id"));
        click(host, R.id.duihuanptb);
        assertEquals(LoginActivity.class.getName(), started(host));
        click(host, R.id.dhjl);
        assertEquals(LoginActivity.class.getName(), started(host));

        registerAndLogin("shop");
        // Pause and resume make the fragment reload, now showing the logged-in user's 0 points.
        controller.pause().resume();
        StubBackend.await(() -> "0".equals(text(host, R.id.jifen)));
        click(host, R.id.duihuanptb);
        assertEquals(DHPTBActivity.class.getName(), started(host));
        click(host, R.id.dhjl);
        assertEquals(MyDHJLActivity.class.getName(), started(host));
    }
}
