/*
 * Opens the local onecity.db at schema version 14 through DaoMaster and registers itself as the
 * upgrade listener. On upgrade it ensures three entity tables exist and adds columns they may
 * lack. It checks each column first, so each ALTER runs only when needed and running the upgrade
 * again changes nothing. Backfilled defaults give existing rows a value in every added column.
 */
package com.talsara.wodeshaoyang.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.image2.DaoMaster;
import app.util2.Logger;
import database.DbConfig;
import database.TableSqlBuilder;
import table.TableInfo;
import table.TableNameUtil;

import com.talsara.wodeshaoyang.data.ebusiness.EbHotSearchBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

public class OneCityDbHelper implements DaoMaster.OnUpgradeListener {
    public DaoMaster daoMaster;
    public DbConfig dbManager;


    public OneCityDbHelper(Context context) {
        initDb(context);
    }

    /**
     * LIMIT 0 returns no rows, but the cursor still reports the column names, so this reads the
     * schema without reading data. Any query error counts as the column being absent.
     */
    public final boolean hasColumn(SQLiteDatabase db,String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (null != cursor && cursor.getColumnIndex(columnName) != -1) return true;
        } catch (Exception e) {
            // A failed query means the column is treated as missing.
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return false;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String tableName = TableNameUtil.getTableName(TakeAwayShopCartEntity750.class);
        createTableIfNotExists(db, TakeAwayShopCartEntity750.class);
        if(hasTable(db,TableInfo.get(TakeAwayShopCartEntity750.class))){
            if(!hasColumn(db,tableName,"isonly")){
                db.execSQL("alter table "+tableName+"  add isonly varchar (256)  ;");
            }
            if(!hasColumn(db,tableName,"k1")){
                db.execSQL("alter table "+tableName+"  add k1 varchar (256)  ;");
            }
        }

        createTableIfNotExists(db, YellowPageBean540.class);
        String yellowPageBeanName = TableNameUtil.getTableName(YellowPageBean540.class);
        if(hasTable(db,TableInfo.get(YellowPageBean540.class))){
            if(!hasColumn(db,yellowPageBeanName,"subId")){
                db.execSQL("alter table "+yellowPageBeanName+"  add subId integer  ;");
                // Existing rows get subId 0 here, telFlag 1 and shopId '0' below, so the new
                // columns are not left empty.
                db.execSQL("update "+yellowPageBeanName+" set subId = 0");
            }

            if(!hasColumn(db,yellowPageBeanName,"telFlag")){
                db.execSQL("alter table "+yellowPageBeanName+"  add telFlag integer  ;");
                db.execSQL("update "+yellowPageBeanName+" set telFlag = 1");
            }
        }

        createTableIfNotExists(db, EbHotSearchBean.class);
        String hotSearchBean = TableNameUtil.getTableName(EbHotSearchBean.class);
        if(hasTable(db,TableInfo.get(EbHotSearchBean.class))){
            if(!hasColumn(db,hotSearchBean,"shopId")){
                db.execSQL("alter table "+hotSearchBean+"  add shopId varchar(50)  ;");
                db.execSQL("update "+hotSearchBean+" set shopId = '0'");
            }

        }


    }

    public void createTableIfNotExists(SQLiteDatabase db, Class cls) {
        if (!hasTable(db, TableInfo.get(cls))) {
            db.execSQL(TableSqlBuilder.buildCreateTableSql(cls));
        }
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public void initDb(Context context) {
        dbManager = new DbConfig();
        dbManager.setDbName("onecity.db");
        dbManager.setDbVersion(14);
        dbManager.setUpgradeListener(this);
        dbManager.setContext(context);
        daoMaster = DaoMaster.create(dbManager);
    }

    /**
     * A positive result is cached in the TableInfo, so later calls for that table skip the query;
     * a negative result is not cached. Errors are logged and reported as false.
     */
    public final boolean hasTable(SQLiteDatabase db, TableInfo table) {
        if (table.isChecked()) {
            return true;
        }
        String tableName = table.getTableName();
        Cursor cursor = null;
        try {
            // Passed as the projection, so the query returns a single row holding the number of
            // matching tables.
            String sql = "COUNT(*) AS c";
            cursor = db.query("sqlite_master", new String[]{sql}, "type = ? AND name = ?", new String[]{"table", tableName}, null, null, null);
            if (cursor != null && cursor.moveToNext() && cursor.getInt(0) > 0) {
                table.setChecked(true);
                return true;
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;

    }
}
