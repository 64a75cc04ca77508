/*
 * Robolectric tests for the delivery-address list (ShouHuoActivity) and the add/edit screen
 * (AddAddressActivity), run against StubBackend with a user registered and logged in through
 * Accounts. One test fills the form, picks a region through the picker dialog, and resumes the
 * list to see the new row. The other seeds two addresses with direct posts and drives each row's
 * default, edit and delete buttons. It then opens the list as a chooser and catches the
 * EventBusAddressBean that it posts.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.bean.EventBusAddressBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShouHuoActivity, AddAddressActivity and AddresAdapter: the delivery addresses of the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set by onChosen while this test object is registered on the default EventBus, and holds the
     * last address event received.
     */
    private EventBusAddressBean chosen;

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Subscribe
    public void onChosen(EventBusAddressBean event) {
        chosen = event;
    }

    /**
     * Depth-first search for the first ListView under view. The loop only descends into a
     * ViewGroup that is not itself a ListView, and returns the first non-null result. After the
     * loop, view is returned only if it is a ListView, otherwise null. For a decor view holding a
     * title and a list, the title branch gives null and the list branch returns the list.
     */
    private static ListView listIn(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /**
     * Asks the adapter for a new row view with no convertView, so the row reflects the adapter's
     * current data and its buttons can be clicked directly.
     */
    private static View row(ShouHuoActivity screen, int position) {
        return screen.dizhiList.getAdapter().getView(position, null, screen.dizhiList);
    }

    private static String rowText(ShouHuoActivity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    @Test
    public void addsAnAddressWithTheRegionPickerAndListsIt() {
        registerAndLogin("addr");
        ActivityController<ShouHuoActivity> list = Robolectric.buildActivity(ShouHuoActivity.class).setup();
        ShouHuoActivity screen = list.get();
        StubBackend.await(() -> "尚未添加收货地址".equals(text(screen, R.id.error_text)));
        click(screen, R.id.tianjia);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        type(add, R.id.name, "李四");
        // A seven-digit phone number is rejected before the region is checked. With eleven digits,
        // the missing region is reported next.
        type(add, R.id.phone, "1391234");
        click(add, R.id.baocun);
        assertEquals("电话号码不正确", toast());
        type(add, R.id.phone, "13912345678");
        click(add, R.id.baocun);
        assertEquals("请选择省市区", toast());
        click(add, R.id.shiqu);
        // The picker shows each level in the same ListView, so four item clicks at positions 1, 0,
        // 0, 0 pick one entry per level. The saved row later shows those four parts joined by
        // hyphens.
        ListView regions = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int pick : new int[] {1, 0, 0, 0}) {
            regions.performItemClick(null, pick, pick);
        }
        type(add, R.id.address, "石牌路1号");
        click(add, R.id.baocun);
        StubBackend.await(add::isFinishing);
        // Pausing and resuming the list screen makes it load again, which is how the new address
        // reaches the list.
        list.pause().resume();
        StubBackend.await(() -> screen.dizhiList.getCount() == 1);
        assertEquals("广东省-广州市-天河区-石牌街道 石牌路1号", rowText(screen, 0, R.id.address));
    }

    @Test
    public void setsTheDefaultEditsDeletesAndHandsAChoiceBack() {
        UserInfo user = registerAndLogin("rows");
        for (String name : new String[] {"甲", "乙"}) {
            // Both addresses are posted straight to the backend with is_default 2, so the list
            // starts with the first one posted on top.
            post("UserAddress/add", "token", user.token, "name", name, "phone", "13900000000",
                    "city", "北京市-北京市-东城区", "address", name + "街1号", "is_default", "2");
        }
        ShouHuoActivity screen = Robolectric.setupActivity(ShouHuoActivity.class);
        StubBackend.await(() -> screen.dizhiList.getCount() == 2);
        assertEquals("甲", rowText(screen, 0, R.id.name));
        // Making the second row the default moves it to the top. Row 1 is then the first address,
        // which the edit below changes.
        row(screen, 1).findViewById(R.id.moren).performClick();
        StubBackend.await(() -> "乙".equals(rowText(screen, 0, R.id.name)));
        assertEquals("设置成功", toast());

        row(screen, 1).findViewById(R.id.bianji).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("编辑地址", text(edit, R.id.title));
        type(edit, R.id.address, "甲街2号");
        click(edit, R.id.baocun);
        StubBackend.await(edit::isFinishing);

        // Deleting row 0, the new default, needs the confirm dialog's OK. Afterwards only the
        // edited address is left.
        row(screen, 0).findViewById(R.id.shanchu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        StubBackend.await(() -> screen.dizhiList.getCount() == 1);
        assertEquals("北京市-北京市-东城区 甲街2号", rowText(screen, 0, R.id.address));

        // With type 1 the list works as a chooser. Clicking a row posts an EventBusAddressBean
        // with what 1 and the row's name, then the screen finishes.
        ShouHuoActivity chooser = Robolectric.buildActivity(ShouHuoActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        StubBackend.await(() -> chooser.dizhiList.getCount() == 1);
        // Registering only around the click keeps this test object off the shared default bus
        // afterwards.
        EventBus.getDefault().register(this);
        row(chooser, 0).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, chosen.what);
        assertEquals("甲", chosen.name);
        assertTrue(chooser.isFinishing());
    }
}
