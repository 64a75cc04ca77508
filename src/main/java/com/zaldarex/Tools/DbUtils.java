package com.zaldarex.Tools;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The app's database: AppInfo, UserInfo, AboutUs, SettingInfo, TypeInfo and SreachBean, each a table
 * created on first use by xUtils.
 */
public class DbUtils {

    /**
     * The app's own file, apart from the SDK's mc_developmentkit.db.
     */
    private static final DbManager.DaoConfig CONFIG = new DbManager.DaoConfig()
            .setDbName("guild.db")
            .setDbVersion(1);

    /**
     * Throws IllegalStateException instead of returning null, so callers need no null check.
     */
    public static DbManager getDB() {
        try {
            return x.getDb(CONFIG);
        } catch (DbException e) {
            throw new IllegalStateException("the database can't be opened", e);
        }
    }
}
