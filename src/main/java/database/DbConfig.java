/*
 * Plain holder of the settings DaoMaster opens a database with. The defaults are app.db at version
 * 1; the context and upgrade listener are null until set.
 */
package database;

import android.content.Context;

import app.image2.DaoMaster;

/**
 * What DaoMaster opens: the database's file name, its version, the context and who upgrades it.
 */
public class DbConfig {

    /**
     * Starts null; nothing in this class checks that it has been set.
     */
    private Context context;
    private String dbName = "app.db";
    private int dbVersion = 1;
    /**
     * Null unless setUpgradeListener is called.
     */
    private DaoMaster.OnUpgradeListener upgradeListener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public DaoMaster.OnUpgradeListener getUpgradeListener() {
        return upgradeListener;
    }

    public void setUpgradeListener(DaoMaster.OnUpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
}
