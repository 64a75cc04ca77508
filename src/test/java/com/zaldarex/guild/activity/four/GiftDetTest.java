/*
 * Robolectric tests for a gift pack's detail screen and claiming its code. open builds the screen
 * with the "id", "gamename" and "isReceived" extras. It waits until the remaining-count label has
 * loaded, so callers, including MyGiftTest, get a filled screen. A claim shows a dialog holding
 * the code, and a copy button there puts the code on the clipboard. The effect of a claim is then
 * checked by opening the screen again.
 */
package com.zaldarex.guild.activity.four;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import http.HttpUtils;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** GiftDetActivity: a gift pack's detail, and claiming its activation code (GiftDialog). */
@RunWith(RobolectricTestRunner.class)
public class GiftDetTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    /**
     * Shared with MyGiftTest. isReceived is always passed as "1". The claimed state checked in
     * these tests is read from a freshly opened screen.
     */
    static GiftDetActivity open(String giftId) {
        Intent intent = new Intent().putExtra("id", giftId).putExtra("gamename", "龙域争霸BT版").putExtra("isReceived", "1");
        GiftDetActivity screen = Robolectric.buildActivity(GiftDetActivity.class, intent).setup().get();
        StubBackend.await(() -> text(screen, R.id.shuliang).startsWith("剩余数量："));
        return screen;
    }

    @Test
    public void claimsTheCodeOnceAndTheGiftThenShowsClaimed() {
        registerAndLogin("gift");
        GiftDetActivity screen = open("3");
        // substring(5) skips the five-character count prefix, so "剩余数量：12" gives 12. The value is
        // kept to check the drop by one after the claim.
        int left = Integer.parseInt(text(screen, R.id.shuliang).substring(5));
        assertEquals("龙域争霸BT版(龙域VIP礼包)", text(screen, R.id.title));
        assertEquals("有效日期：永久有效", text(screen, R.id.riqi));
        assertEquals("钻石x888，坐骑碎片x10", text(screen, R.id.gift_cont));
        assertEquals("角色头像-礼包兑换", text(screen, R.id.shuming));

        // A logged-in claim shows a dialog with a code that starts with "LY-VIP-". Its copy button
        // puts the same code on the clipboard.
        click(screen, R.id.duihuan);
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = ((TextView) dialog.findViewById(R.id.gift_code)).getText().toString();
        assertTrue(code, code.startsWith("LY-VIP-"));
        dialog.findViewById(R.id.gift_copy).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getText().toString());

        // A second claim of the same pack shows the already-claimed toast instead of a new code.
        click(screen, R.id.duihuan);
        awaitToast("您已领取过该礼包");

        // a claim answered after the screen was left shows no dialog on it
        click(screen, R.id.back);
        // Sends the screen's handler a message of what 1 that carries a success body shaped like a
        // claim reply, without any request.
        screen.nnhandler.sendMessage(screen.nnhandler.obtainMessage(1, "{\"code\":200,\"data\":\"LY-VIP-LATE\"}"));
        StubBackend.await(() -> true);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Opened again, the pack has one fewer left, and its button shows the claimed label and is
        // disabled.
        GiftDetActivity again = open("3");
        assertEquals("剩余数量：" + (left - 1), text(again, R.id.shuliang));
        assertEquals("已领取", text(again, R.id.duihuan));
        assertFalse(again.duihuan.isEnabled());
    }

    @Test
    public void loggedOutClaimAsksForLoginAnEmptyPackIsGreyedAndTheServiceQqShows() throws Exception {
        // The about-us data is fetched from the backend, parsed with DNSAboutUs and saved with id
        // 2. The detail screen reads the service QQ from that saved record.
        AboutUs about = HttpUtils.DNSAboutUs(post("Base/about_us", "version", "1"));
        about.id = 2;
        DbUtils.getDB().saveOrUpdate(about);
        GiftDetActivity dated = open("6");
        assertEquals("有效日期：2030-01-01", text(dated, R.id.riqi));
        assertEquals("客服QQ：800012345", text(dated, R.id.qq));
        // With no user logged in, claiming shows the login toast and starts LoginActivity. No
        // dialog is created.
        click(dated, R.id.duihuan);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), started(dated));
        assertNull(ShadowDialog.getLatestDialog());

        // Pack "8" has zero left, so its button shows the all-claimed label and is disabled.
        GiftDetActivity empty = open("8");
        assertEquals("剩余数量：0", text(empty, R.id.shuliang));
        assertEquals("已领完", text(empty, R.id.duihuan));
        assertFalse(empty.duihuan.isEnabled());
    }
}
