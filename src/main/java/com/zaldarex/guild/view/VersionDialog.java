/*
 * Shows an update prompt on the shared dialog_million layout with the cancel button hidden, so
 * only the update button is offered. The download address is read from the local database when the
 * button is clicked, not when the dialog is built, so the value stored at that moment is the one
 * used.
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.guild.R;

import org.xutils.ex.DbException;

/**
 * 版本更新：服务端有新版本时提示下载。下载地址取自启动时存下的“关于我们”（id 2 的 versionUrl），
 * “立即更新”交给系统按这个地址下载。只有这一个按钮：启动页要求更新之后才能使用。
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_million);
        ((TextView) findViewById(R.id.dialog_title)).setText("发现新版本");
        ((TextView) findViewById(R.id.dialog_context)).setText("当前版本过低，请下载新版本后使用");
        TextView ok = (TextView) findViewById(R.id.dialog_ok);
        ok.setText("立即更新");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUs about = null;
                // A database error is only printed. about stays null and the click then starts
                // nothing.
                try {
                    about = DbUtils.getDB().findById(AboutUs.class, 2);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // A null or empty address starts no intent, and the dialog stays on screen, so
                // tapping again retries the lookup.
                if (about != null && about.versionUrl != null && !"".equals(about.versionUrl)) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(about.versionUrl)));
                }
            }
        });
        // With cancel gone, the dialog has no close button of its own.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }
}
