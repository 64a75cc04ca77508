package com.zaldarex.guild;

import android.app.Application;
import android.content.Intent;

import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.TimeService;

import org.xutils.x;

/**
 * Sets up xUtils (http, database, x.app()) before any screen runs, and starts the SMS countdown
 * service.
 */
public class GuildApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        startService(new Intent(this, DownloadManager.class));
        startService(new Intent(this, TimeService.class));
    }
}
