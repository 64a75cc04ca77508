/*
 * Exercises the withdrawal screens under Robolectric against a StubBackend started and reset
 * before each test. The first test walks the withdrawal form through each rejected input and one
 * valid submission. A second visit then shows the new balances, the saved payee details and the
 * new record. The second test checks paging of the withdrawal record, including a load-more that
 * fails and is retried, then the bound-coin list, and finally the empty states of a new account.
 * Screens load asynchronously, so each check on loaded data follows a StubBackend.await.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TixianAvtivity, TixianRecordActivity and BangBiActivity: the invitation cash, its withdrawals and bound coins. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void withdrawsWithinTheBalanceAndListsIt() {
        // inviter01's invitations brought 150 yuan; only this test withdraws from it.
        login("inviter01", "guild123");
        TixianAvtivity screen = Robolectric.setupActivity(TixianAvtivity.class);
        StubBackend.await(() -> "150元".equals(text(screen, R.id.ketixian)));
        assertEquals("0元", text(screen, R.id.yitixian));
        // With the amount field empty the click only shows a toast; the zero amount that follows
        // gets a different toast, so the two checks are told apart by their text.
        click(screen, R.id.tixian);
        assertEquals("请输入正确金额", toast());
        type(screen, R.id.tixian_count, "0");
        click(screen, R.id.tixian);
        assertEquals("请输入正确的金额！", toast());
        // 10000000000 is above the int maximum of 2,147,483,647 and is expected to give the same
        // toast as the empty field rather than the zero-amount one.
        type(screen, R.id.tixian_count, "10000000000");
        click(screen, R.id.tixian);
        assertEquals("请输入正确金额", toast());
        // 151 is one more than the 150 available, so the balance check fails even with the name
        // and payee account filled in.
        type(screen, R.id.tixian_count, "151");
        type(screen, R.id.tixian_realName, "王五");
        type(screen, R.id.tixian_aliAccount, "wangwu@example.com");
        click(screen, R.id.tixian);
        assertEquals("可提现余额不足！", toast());
        // 50 is within the balance, so the payee account decides the outcome: a bare name is
        // refused and a phone-number-shaped account is accepted.
        type(screen, R.id.tixian_count, "50");
        type(screen, R.id.tixian_aliAccount, "wangwu");
        click(screen, R.id.tixian);
        assertEquals("请输入正确的支付宝账号!", toast());
        type(screen, R.id.tixian_aliAccount, "13912345678");
        click(screen, R.id.tixian);
        // A successful submission finishes the screen and shows the submitted toast.
        StubBackend.await(screen::isFinishing);
        assertEquals("提交成功", toast());

        TixianAvtivity again = Robolectric.setupActivity(TixianAvtivity.class);
        // A new visit shows 150 - 50 = 100 available and 50 withdrawn, and the form is refilled
        // with the name and account just used.
        StubBackend.await(() -> "100元".equals(text(again, R.id.ketixian)));
        assertEquals("50元", text(again, R.id.yitixian));
        assertEquals("王五", text(again, R.id.tixian_realName));
        assertEquals("13912345678", text(again, R.id.tixian_aliAccount));
        click(again, R.id.tixian_record);
        // The record screen is built from the intent the record button started, so the test checks
        // the screen that button opens.
        TixianRecordActivity record = Robolectric.buildActivity(TixianRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> record.bangbiListview.getCount() == 1);
        assertEquals("提现记录", text(record, R.id.setting));
        assertEquals("50元", rowText(record.bangbiListview, 0, R.id.amount));
        // The new withdrawal is the only record and is still being processed.
        assertEquals("处理中", rowText(record.bangbiListview, 0, R.id.status));
    }

    @Test
    public void listsWithdrawalsAndBoundCoinsPageByPage() {
        login("player01", "guild123");
        TixianRecordActivity record = Robolectric.setupActivity(TixianRecordActivity.class);
        // player01 is seeded with one completed withdrawal of 30; loading more after it gives the
        // end-of-list toast and leaves the count at 1.
        StubBackend.await(() -> record.bangbiListview.getCount() == 1);
        assertEquals("30元", rowText(record.bangbiListview, 0, R.id.amount));
        assertEquals("已提现", rowText(record.bangbiListview, 0, R.id.status));
        assertTrue(rowText(record.bangbiListview, 0, R.id.time).startsWith("2024-06-0"));
        record.onFreshListener.onLoadmore();
        awaitToast("已经到底了~");
        assertEquals(1, record.bangbiListview.getCount());

        // a load-more that fails on the network is asked again (nothing listens on port 1)
        String token = Utils.getLoginUser().token;
        // Eleven more withdrawals of 1 bring player01 to 12 records, so a new record screen shows
        // a first page of 10 and leaves two for load-more.
        for (int i = 0; i < 11; i++) {
            post("Share/tixian", "token", token, "count", "1", "real_name", "王五", "alipay_account", "13912345678");
        }
        TixianRecordActivity paged = Robolectric.setupActivity(TixianRecordActivity.class);
        StubBackend.await(() -> paged.bangbiListview.getCount() == 10);
        System.setProperty("https.proxyPort", "1");
        paged.onFreshListener.onLoadmore();
        awaitToast("网络异常");
        StubBackend.server();
        // The retry after StubBackend.server() is expected to add the two remaining rows, 10 + 2 =
        // 12, which shows the failed attempt did not skip a page.
        paged.onFreshListener.onLoadmore();
        StubBackend.await(() -> paged.bangbiListview.getCount() == 12);

        // player01 holds two bound-coin rows, 120.00 and 35.50, each with a non-empty name; a
        // refresh must leave the count at 2 rather than appending a copy.
        BangBiActivity coins = Robolectric.setupActivity(BangBiActivity.class);
        StubBackend.await(() -> coins.bangbiListview.getCount() == 2);
        assertEquals("绑定平台币余额", text(coins, R.id.setting));
        assertEquals("120.00", rowText(coins.bangbiListview, 0, R.id.yue));
        assertEquals("35.50", rowText(coins.bangbiListview, 1, R.id.yue));
        assertFalse(rowText(coins.bangbiListview, 0, R.id.name).isEmpty());
        coins.onFreshListener.onRefresh();
        StubBackend.await(() -> coins.bangbiListview.getCount() == 2);

        // A new account has no withdrawals and no bound coins, so both screens show the
        // empty-record message and the record list's pull view is hidden.
        registerAndLogin("nocash");
        TixianRecordActivity none = Robolectric.setupActivity(TixianRecordActivity.class);
        StubBackend.await(() -> "暂无记录".equals(text(none, R.id.error_text)));
        assertEquals(View.GONE, none.bangbiSpringview.getVisibility());
        BangBiActivity noCoins = Robolectric.setupActivity(BangBiActivity.class);
        StubBackend.await(() -> "暂无记录".equals(text(noCoins, R.id.error_text)));
    }
}
