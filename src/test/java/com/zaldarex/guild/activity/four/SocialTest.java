package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;

/** MyInvitationActivity: the user's invitations and what they brought. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsInvitationTotalsAndInvitees() {
        login("player01", "guild123");
        MyInvitationActivity screen = Robolectric.setupActivity(MyInvitationActivity.class);
        StubBackend.await(() -> screen.listview.getCount() == 2);
        StubBackend.await(() -> "100元".equals(text(screen, R.id.ptb)));
        assertEquals("2人", text(screen, R.id.ren));
        assertEquals("friend02", rowText(screen.listview, 0, R.id.account));
        assertEquals("+40元", rowText(screen.listview, 0, R.id.qian));
        assertEquals("friend01", rowText(screen.listview, 1, R.id.account));
        click(screen, R.id.tixian_record);
        assertEquals(TixianAvtivity.class.getName(), started(screen));

        registerAndLogin("noinvite");
        MyInvitationActivity none = Robolectric.setupActivity(MyInvitationActivity.class);
        StubBackend.await(() -> "您还没有邀请过好友哦~".equals(text(none, R.id.error_text)));
        StubBackend.await(() -> "0人".equals(text(none, R.id.ren)));
    }
}
