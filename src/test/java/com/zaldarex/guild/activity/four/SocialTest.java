package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import http.HttpCom;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyInvitationActivity and MyShareActivity: the user's invitations, what they brought, and the invitation link. */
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

    @Test
    public void sharesTheInvitationLink() {
        login("player01", "guild123");
        MyShareActivity screen = Robolectric.setupActivity(MyShareActivity.class);
        assertEquals(HttpCom.fenxiang, text(screen, R.id.guize));
        StubBackend.await(() -> text(screen, R.id.lianjie).endsWith("?invite=player01"));
        click(screen, R.id.yaoqing_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("name", 0));
        ShareInfo info = (ShareInfo) share.getSerializableExtra("shareInfo");
        assertEquals(text(screen, R.id.lianjie), info.shareUrl);
        assertTrue(info.title.startsWith("邀请好友"));
    }
}
