package com.zaldarex.guild.activity;

import android.widget.CheckBox;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.SettingInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zaldarex.guild.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void savesEachSwitchInTheSettingsRowThatTheAppReads() throws Exception {
        SetActivity screen = Robolectric.setupActivity(SetActivity.class);
        assertTrue(((CheckBox) screen.findViewById(R.id.set_wlti)).isChecked());
        click(screen, R.id.set_wlti);
        click(screen, R.id.set_delete);
        SettingInfo saved = DbUtils.getDB().findById(SettingInfo.class, 1);
        assertEquals(0, saved.wlti);
        assertEquals(1, saved.delete);
        assertEquals(1, saved.tan);

        SetActivity again = Robolectric.setupActivity(SetActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.set_wlti)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.set_delete)).isChecked());
    }
}
