/*
 * Builds the settings screen: a back button, a title, and three check boxes mirrored from the
 * SettingInfo row with id 1 in the xUtils database. If that row can't be read or doesn't exist, an
 * in-memory row with defaults tan 1, delete 0 and wlti 1 is used; it is first written when a box
 * changes. One listener serves all three boxes. It picks the field to change by view id, then
 * saves the whole row with saveOrUpdate on every change.
 */
package com.zaldarex.guild.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.SettingInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 设置：the three switches kept in SettingInfo row 1 (1 on, 0 off): tan, pop up the installer when a
 * download is done; delete, delete the package after installing; wlti, warn before downloading over
 * mobile data. Each change is saved at once.
 */
public class SetActivity extends BaseFragmentActivity {
    /**
     * In-memory copy of row 1. The listener edits it and saves it whole each time.
     */
    private SettingInfo setting;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("设置");
        View back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DbManager db = DbUtils.getDB();
        try {
            // A DbException is only printed, which leaves setting null so the defaults below
            // apply.
            setting = db.findById(SettingInfo.class, 1);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (setting == null) {
            setting = new SettingInfo();
            // Id 1 makes the later saveOrUpdate write the same row that findById reads.
            setting.id = 1;
            setting.tan = 1;
            setting.delete = 0;
            setting.wlti = 1;
        }
        CheckBox tan = (CheckBox) findViewById(R.id.set_tan);
        CheckBox delete = (CheckBox) findViewById(R.id.set_delete);
        CheckBox wlti = (CheckBox) findViewById(R.id.set_wlti);
        // The boxes are set before any listener is attached, so these starting values don't
        // trigger a save.
        tan.setChecked(setting.tan == 1);
        delete.setChecked(setting.delete == 1);
        wlti.setChecked(setting.wlti == 1);
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0 to match the == 1 tests used when the boxes are filled.
                int value = isChecked ? 1 : 0;
                switch (buttonView.getId()) {
                    case R.id.set_tan:
                        setting.tan = value;
                        break;
                    case R.id.set_delete:
                        setting.delete = value;
                        break;
                    case R.id.set_wlti:
                        setting.wlti = value;
                        break;
                }
                try {
                    // Inserts row 1 the first time and updates it afterwards. A failure is only
                    // printed, so memory and the database differ until the next successful save.
                    DbUtils.getDB().saveOrUpdate(setting);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        };
        // All three boxes share one listener, which tells them apart by view id.
        tan.setOnCheckedChangeListener(listener);
        delete.setOnCheckedChangeListener(listener);
        wlti.setOnCheckedChangeListener(listener);
    }
}
