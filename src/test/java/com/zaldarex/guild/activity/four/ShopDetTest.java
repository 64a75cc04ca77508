/*
 * Tests the shop item screen: quantity limits, the points needed, redeeming virtual and physical
 * items, and the detail of the resulting record. item() opens an item by id and waits for the
 * available-points label and the loaded title, so each test starts after the item and the user's
 * points have been fetched. After a redemption the screen starts the records screen, and
 * newestRecord follows that intent to the detail of the first record. Popup contents are read from
 * the application's latest popup window.
 */
package com.zaldarex.guild.activity.four;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShopDetActivity: an item, its quantity, redeeming it through DuihuanDialog or PopupWindow_address; DHXQActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Returns the controller so callers can pause and resume the screen to make it reload; points
     * is the expected label suffix, ---- when logged out.
     */
    private static ActivityController<ShopDetActivity> item(String id, String points) {
        ActivityController<ShopDetActivity> controller = Robolectric.buildActivity(ShopDetActivity.class,
                new Intent().putExtra("id", id)).setup();
        ShopDetActivity screen = controller.get();
        // The title check waits until the placeholder title has been replaced by the item's name.
        StubBackend.await(() -> ("可用积分：" + points).equals(text(screen, R.id.keyongjifen))
                && !"商品详情".equals(text(screen, R.id.title)));
        return controller;
    }

    /** The records screen that the redemption opened, and the detail of its newest record. */
    private static DHXQActivity newestRecord(ShopDetActivity screen) {
        MyDHJLActivity records = Robolectric.buildActivity(MyDHJLActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Records load from the server, and the first row is taken as the newest.
        StubBackend.await(() -> records.jlListview.getCount() > 0);
        records.jlListview.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(DHXQActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
    }

    private static String popupText(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void redeemsAVirtualItemThenShowsItsCodeAndFewerPoints() {
        login("shopper01", "guild123");
        ActivityController<ShopDetActivity> controller = item("3", "150");
        ShopDetActivity screen = controller.get();
        assertEquals("龙域争霸钻石卡", text(screen, R.id.title));
        assertEquals("库存：3", text(screen, R.id.shuliang));
        // A virtual item is limited to one per redemption, and the quantity cannot drop below one.
        click(screen, R.id.jia);
        assertEquals("虚拟物品一次兑换一个", toast());
        click(screen, R.id.jian);
        assertEquals("至少兑换一件", toast());

        click(screen, R.id.duihuan);
        // Redeeming a virtual item asks in a dialog, and confirming it places the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        awaitToast("兑换成功");
        DHXQActivity detail = newestRecord(screen);
        StubBackend.await(() -> text(detail, R.id.jihuoma).startsWith("LY-DIA-"));
        assertEquals(View.GONE, detail.findViewById(R.id.address_you).getVisibility());
        click(detail, R.id.fuzhi);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(detail, R.id.jihuoma), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A hand-built reply with an empty key array is fed straight to the detail screen's
        // handler as message 1 and must produce the empty-code toast.
        detail.handler.sendMessage(detail.handler.obtainMessage(1,
                "{\"code\":200,\"data\":{\"good_name\":\"龙域争霸钻石卡\",\"good_type\":\"2\",\"good_key\":[]}}"));
        awaitToast("激活码为空");

        // Pausing and resuming reloads the points: 150 minus 100 for the card leaves 50, too few
        // for another, so the button is disabled with the not-enough label.
        controller.pause().resume();
        StubBackend.await(() -> "可用积分：50".equals(text(screen, R.id.keyongjifen)));
        assertEquals("积分不足", text(screen, R.id.duihuan));
        assertFalse(screen.findViewById(R.id.duihuan).isEnabled());
    }

    @Test
    public void redeemsAPhysicalItemAtTheAddressChosenInTheList() throws Exception {
        login("shopper02", "guild123");
        String token = Utils.getLoginUser().token;
        // Two addresses are added through the API; only the first has is_default 1, and it is the
        // one the popup shows first.
        post("UserAddress/add", "token", token, "name", "王五", "phone", "13900000001", "city", "北京市-北京市-东城区",
                "address", "东城路1号", "is_default", "1");
        post("UserAddress/add", "token", token, "name", "赵六", "phone", "13900000002", "city", "上海市-上海市-黄浦区",
                "address", "南京路2号", "is_default", "2");
        ShopDetActivity screen = item("1", "300").get();
        // Each unit costs 300 here, so two units need 600, more than the 300 available; going back
        // to one unit restores the redeem label.
        click(screen, R.id.jia);
        assertEquals("600", text(screen, R.id.shopjifen));
        assertEquals("积分不足", text(screen, R.id.duihuan));
        click(screen, R.id.jian);
        assertEquals("立即兑换", text(screen, R.id.duihuan));

        click(screen, R.id.duihuan);
        StubBackend.await(() -> "北京市-北京市-东城区 东城路1号".equals(popupText(R.id.address)));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.genghuan).performClick();
        // Changing the address opens the chooser, and tapping the second row's view puts that
        // address into the popup.
        ShouHuoActivity chooser = Robolectric.buildActivity(ShouHuoActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> chooser.dizhiList.getCount() == 2);
        chooser.dizhiList.getAdapter().getView(1, null, chooser.dizhiList).performClick();
        assertEquals("赵六", popupText(R.id.name));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.queren).performClick();
        awaitToast("兑换成功");

        DHXQActivity detail = newestRecord(screen);
        StubBackend.await(() -> "赵六".equals(text(detail, R.id.mingzi)));
        assertEquals("上海市-上海市-黄浦区 南京路2号", text(detail, R.id.address));
        assertEquals(View.GONE, detail.findViewById(R.id.jihuo_layout).getVisibility());
        assertEquals("如有疑问请联系在线客服800012345", text(detail, R.id.qq));
        // The item's stock, read again from the API, must now be 19.
        JSONObject good = new JSONObject(post("PointShop/get_data", "id", "1")).getJSONObject("data");
        assertEquals("19", good.getString("number"));
    }

    @Test
    public void loggedOutTheItemAsksForLoginAndTheFooterLinksOpenTheirScreens() {
        ActivityController<ShopDetActivity> controller = item("2", "----");
        ShopDetActivity screen = controller.get();
        assertEquals("请先登录", text(screen, R.id.duihuan));
        assertFalse(screen.findViewById(R.id.duihuan).isEnabled());
        // Four taps raise the quantity from 1 to 5 and a fifth is refused as out of stock; 5 units
        // cost 4000 points, 800 each.
        for (int i = 1; i < 5; i++) {
            click(screen, R.id.jia);
        }
        assertEquals("5", text(screen, R.id.shu));
        click(screen, R.id.jia);
        assertEquals("没有更多库存了~", toast());
        assertEquals("4000", text(screen, R.id.shopjifen));

        // The login and register links start their screens, and the shop link finishes this one.
        click(screen, R.id.denglu);
        assertEquals(LoginActivity.class.getName(), started(screen));
        click(screen, R.id.zhuce);
        assertEquals(RegisterActivity.class.getName(), started(screen));
        click(screen, R.id.shangcheng);
        assertTrue(screen.isFinishing());

        // logging in from an item's screen and coming back to it lets an affordable item be redeemed
        ActivityController<ShopDetActivity> cheap = item("3", "----");
        // Logging in while the screen is open, then pausing and resuming it, reloads the points as
        // 300, enough for this item.
        login("shopper03", "guild123");
        cheap.pause().resume();
        StubBackend.await(() -> "可用积分：300".equals(text(cheap.get(), R.id.keyongjifen)));
        assertEquals("立即兑换", text(cheap.get(), R.id.duihuan));
        assertTrue(cheap.get().findViewById(R.id.duihuan).isEnabled());
    }
}
