package com.zaldarex.guild;

import android.app.Application;
import android.content.Intent;

import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.TimeService;
import com.bumptech.glide.request.target.ViewTarget;

import org.xutils.x;

/**
 * Sets up xUtils (http, database, x.app()) before any screen runs, and starts the SMS countdown
 * service.
 */
public class GuildApplication extends Application {

    static {
        // Glide keeps its request under its own tag id, so that a screen may use a view's tag (the
        // game screenshots keep their position in it).
        ViewTarget.setTagId(R.id.glide_request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils is set up first, before either service is started.
        x.Ext.init(this);
        startService(new Intent(this, DownloadManager.class));
        // Both services are started from the application, once per process start.
        startService(new Intent(this, TimeService.class));
    }
}
