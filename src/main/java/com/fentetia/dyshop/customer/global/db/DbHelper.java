/*
 * Builds an xUtils DbManager for the local database at version 1 and turns on write-ahead logging
 * each time it opens. The upgrade listener is empty, so a version change runs no migration.
 */
package com.fentetia.dyshop.customer.global.db;

import org.xutils.DbManager;
import org.xutils.x;

public class DbHelper {
    public final static String CONTACTS = "something_data.db";

    public static DbManager getDb() {
        //配置数据库
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName(CONTACTS)
                .setDbVersion(1)
                .setDbOpenListener(db -> db.getDatabase().enableWriteAheadLogging())
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                });
        return x.getDb(daoConfig);
    }

}
