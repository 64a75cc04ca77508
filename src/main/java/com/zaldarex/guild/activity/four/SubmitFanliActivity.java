/*
 * Shows a form of eight EditText fields under a header. onCreate sets the layout, binds the views
 * with ButterKnife, then sets the title text. Clicks on back and submit_fanli both reach onClick,
 * which tells them apart by view id; back finishes the activity.
 */
package com.zaldarex.guild.activity.four;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseActivity;

public class SubmitFanliActivity extends BaseActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fanli_ganmeName)
    EditText fanli_ganmeName;
    @BindView(R.id.fanli_account)
    EditText fanli_account;
    @BindView(R.id.fanli_serverName)
    EditText fanli_serverName;
    @BindView(R.id.fanli_roleName)
    EditText fanli_roleName;
    @BindView(R.id.fanli_roleId)
    EditText fanli_roleId;
    @BindView(R.id.fanli_payTime)
    EditText fanli_payTime;
    @BindView(R.id.fanli_amount)
    EditText fanli_amount;
    @BindView(R.id.fanli_note)
    EditText fanli_note;
    @BindView(R.id.submit_fanli)
    TextView submit_fanli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_fanli_activity);
        // Without this bind, title would still be null when initView runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        title.setText("立即提现");
    }

    @OnClick({R.id.back, R.id.submit_fanli})
    public void onClick(View view) {
        // One method serves both ids from the OnClick annotation; the switch picks by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_fanli:

                break;
        }
    }
}
