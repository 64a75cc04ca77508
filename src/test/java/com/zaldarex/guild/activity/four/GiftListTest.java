/*
 * Robolectric tests for the gift-pack list of one game. The list shows each pack's remaining count
 * and whether the logged-in user has claimed it. Claims are posted straight to the backend before
 * the screen opens, so the rows show them on first load. open builds the screen from a game name
 * and a game id.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.view.View;

import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** GiftListActivity and DanListGiftAdapter: the gift packs of one game. */
@RunWith(RobolectricTestRunner.class)
public class GiftListTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    private static GiftListActivity open(String gameId) {
        Intent intent = new Intent().putExtra("name", "龙域争霸BT版").putExtra("id", gameId);
        return Robolectric.buildActivity(GiftListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheGamesPacksWithWhatTheUserClaimedAndOpensOne() {
        UserInfo user = registerAndLogin("packs");
        // Claims pack "3" for this user directly, so the first row shows it as claimed.
        post("Gift/get_novice", "token", user.token, "gift_id", "3");
        GiftListActivity screen = open("2");
        StubBackend.await(() -> screen.list.getCount() == 2);
        assertEquals("龙域争霸BT版", text(screen, R.id.title));
        assertEquals("龙域VIP礼包", rowText(screen.list, 0, R.id.gift_name));
        assertEquals("已领取", rowText(screen.list, 0, R.id.gift_state));
        // The second row has zero left and still shows the claim label, not the claimed one.
        assertEquals("剩余：0", rowText(screen.list, 1, R.id.gift_num));
        assertEquals("领取", rowText(screen.list, 1, R.id.gift_state));

        // Clicking a row starts GiftDetActivity with the pack id and the game name from this
        // screen's extras. Here isReceived is passed as "0".
        screen.list.performItemClick(null, 0, 0);
        Intent det = shadowOf(screen).getNextStartedActivity();
        assertEquals(GiftDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("3", det.getStringExtra("id"));
        assertEquals("龙域争霸BT版", det.getStringExtra("gamename"));
        assertEquals("0", det.getStringExtra("isReceived"));
    }

    @Test
    public void aGameWithoutPacksShowsTheEmptyPanel() {
        // Game "99" has no packs, so the error panel is shown and the list is hidden.
        GiftListActivity screen = open("99");
        StubBackend.await(() -> screen.llError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.list.getVisibility());
    }
}
