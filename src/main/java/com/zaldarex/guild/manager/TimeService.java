package com.zaldarex.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zaldarex.Tools.TimeCount;
import com.zaldarex.bean.EvenBean;

/**
 * Runs the 60 second countdown between two SMS code requests. The application starts it; the
 * screens reach the running service through getInstance() and follow the countdown on EventBus
 * (EvenBean what=2 each second, what=3 at the end).
 */
public class TimeService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance() is null whenever the service is
     * not running.
     */
    private static TimeService instance;
    /** The countdown under way, or null before the first code was asked for. */
    public TimeCount timeCount;

    public static TimeService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Starts the countdown again from 60 seconds. */
    public void StartTime() {
        // Cancelling first keeps two countdowns from posting ticks at the same time.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(60000, 1000, new EvenBean());
        timeCount.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            // Stops the ticks so no events are posted after the service is gone.
            timeCount.cancel();
        }
        instance = null;
    }
}
