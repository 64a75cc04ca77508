/*
 * Opens the SDK's database file, version 1, through xUtils on each getDB call. A failure to open
 * it becomes an unchecked IllegalStateException, so callers need not catch DbException for
 * opening.
 */
package com.mc.developmentkit.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The SDK's own database, holding the logged-in UserInfo.
 */
public class DbUtils {

    private static final DbManager.DaoConfig CONFIG = new DbManager.DaoConfig()
            .setDbName("mc_developmentkit.db")
            .setDbVersion(1);

    public static DbManager getDB() {
        try {
            return x.getDb(CONFIG);
        } catch (DbException e) {
            throw new IllegalStateException("the database can't be opened", e);
        }
    }
}
