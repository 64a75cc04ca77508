/*
 * Drives the recharge screens under Robolectric against a stub backend and checks that each
 * payment attempt records an order that stays unpaid. Each test resets the stub database and logs
 * in an account through the Accounts helpers. It then fills the screen's fields, taps confirm and
 * waits until the order list, the captured log or the payment plugin's last request reflects the
 * tap. Orders are read straight from the stub server's state for the account, so the assertions
 * see what the screen actually sent.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.switfpass.pay.activity.PayPlugin;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ChongActivity (PayPtbFragment, PayFanliFragment) and PayActivity: recharges stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void startBackend() {
        // Touches the shared server before clearing its data, so every test starts from the seeded
        // database.
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Returns the account's live order list; tests take index 0 as the first order placed and
     * index 1 as the second, so they rely on that ordering.
     */
    private static List<Map<String, Object>> orders(String account) {
        return StubBackend.server().state().account(account).orders;
    }

    private static String shown(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
    }

    @Test
    public void rechargesThroughAlipayOrWeChatAndStaysUnpaid() {
        UserInfo user = registerAndLogin("chong");
        ChongActivity screen = Robolectric.setupActivity(ChongActivity.class);
        assertEquals("账户充值", text(screen, R.id.title));
        View ptb = screen.getSupportFragmentManager().getFragments().get(0).getView();
        // The balance loads asynchronously, so the test waits for a freshly registered account's
        // 0.00 before reading the account field.
        StubBackend.await(() -> "0.00".equals(shown(ptb, R.id.maodouyue)));
        assertEquals(user.account, shown(ptb, R.id.zhanghu));
        tap(ptb, R.id.queren);
        assertEquals("请输入充值金额", toast());
        ((TextView) ptb.findViewById(R.id.jine)).setText("05");
        tap(ptb, R.id.queren);
        assertEquals("充值金额不正确", toast());
        ((TextView) ptb.findViewById(R.id.jine)).setText("12");
        // The coin count follows the typed amount one to one: 12 typed gives 12 shown.
        assertEquals("12", shown(ptb, R.id.ptb));
        ((CheckBox) ptb.findViewById(R.id.zfb)).setChecked(false);
        tap(ptb, R.id.queren);
        assertEquals("请选择一种支付方式", toast());

        ((CheckBox) ptb.findViewById(R.id.zfb)).setChecked(true);
        tap(ptb, R.id.queren);
        // The SDK result is only visible through this log tag, so the test waits for the first
        // entry and checks the status prefix the stub SDK returns.
        StubBackend.await(() -> !ShadowLog.getLogsForTag("支付宝返回").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("支付宝返回").get(0).msg.startsWith("resultStatus={6001}"));
        // The first order carries amount 12, pay type 1 for this option and status 0, and its
        // trade number appears in the order string the SDK last received.
        Map<String, Object> order = orders(user.account).get(0);
        assertEquals("12", order.get("pay_amount"));
        assertEquals("1", order.get("pay_type"));
        assertEquals(0, order.get("status"));
        assertTrue(PayTask.lastOrder.contains((String) order.get("out_trade_no")));

        ((CheckBox) ptb.findViewById(R.id.wx)).setChecked(true);
        tap(ptb, R.id.queren);
        StubBackend.await(() -> orders(user.account).size() == 2);
        Map<String, Object> wx = orders(user.account).get(1);
        assertEquals("2", wx.get("pay_type"));
        // lastRequest stays null until the plugin receives a request, so the null check guards the
        // wait until the request for this order's trade number arrives.
        StubBackend.await(() -> PayPlugin.lastRequest != null
                && wx.get("out_trade_no").equals(PayPlugin.lastRequest.getTokenId()));
        assertEquals(0, wx.get("status"));

        // The second fragment reuses the same ids for its confirm button and payment boxes, so
        // every lookup goes through its own view rather than the activity.
        Fragment fanli = screen.getSupportFragmentManager().getFragments().get(1);
        tap(fanli.getView(), R.id.queren);
        assertEquals("请选择一种支付方式", toast());
        ((CheckBox) fanli.getView().findViewById(R.id.wx)).setChecked(true);
        tap(fanli.getView(), R.id.queren);
        assertEquals("微信支付", toast());
    }

    @Test
    public void payActivityOrdersOnceAndStaysUnpaid() {
        UserInfo user = registerAndLogin("pay");
        // One intent, carrying the account, amount 6 and coin count 60, is reused for two screens;
        // the screen shows it as 60 coins and a total of 6.
        Intent order = new Intent().putExtra("zhanghao", user.account).putExtra("jine", "6").putExtra("jinbi", "60");
        PayActivity alipay = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        assertEquals("60平台币", text(alipay, R.id.js));
        assertEquals("6", text(alipay, R.id.zj));
        click(alipay, R.id.queren);
        assertEquals("未选择支付方式", toast());
        click(alipay, R.id.popo);
        click(alipay, R.id.queren);
        // The first attempt fails in the stub SDK; a second tap must not create another order,
        // which the count of 1 below checks.
        awaitToast("支付失败");
        click(alipay, R.id.queren);
        assertEquals(1, orders(user.account).size());
        assertEquals("6", orders(user.account).get(0).get("pay_amount"));
        assertEquals(0, orders(user.account).get(0).get("status"));

        // A fresh screen is used for the second method, so no selection carries over from the
        // first screen.
        PayActivity wechat = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        click(wechat, R.id.wowo);
        click(wechat, R.id.queren);
        StubBackend.await(() -> orders(user.account).size() == 2);
        String tradeNo = (String) orders(user.account).get(1).get("out_trade_no");
        StubBackend.await(() -> PayPlugin.lastRequest != null && tradeNo.equals(PayPlugin.lastRequest.getTokenId()));

        // An empty account makes the payment fail with the code shown in the toast; no order is
        // asserted for it.
        PayActivity noAccount = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("zhanghao", "").putExtra("jine", "6").putExtra("jinbi", "60")).setup().get();
        click(noAccount, R.id.popo);
        click(noAccount, R.id.queren);
        assertEquals("支付失败 代码：154", toast());
    }
}
