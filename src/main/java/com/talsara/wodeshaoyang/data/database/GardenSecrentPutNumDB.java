/*
 * Counts a logged-in user's actions per day and per hour in a local table, with one row per action
 * stamped with a day string, an hour string and the user's id. saveNum builds a row and hands it
 * to save, which first runs clear and then inserts the row. clear deletes all of the user's rows
 * as soon as one of them is dated other than today, so right after a save the user's rows are all
 * dated today. getPutNumInDay, getPutNumInHour and getSecrentNum read the same rows and count
 * those matching the current day or hour string. The read methods, clear and saveNum return 0, an
 * empty result or do nothing when no user is logged in.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecrentNumEntity;

import java.util.List;

import app.image2.DaoMaster;
import app.util2.DateUtils2;

public class GardenSecrentPutNumDB {

    /**
     * Each method fetches its DaoMaster from this helper on every call instead of keeping one in a
     * field.
     */
    private DbHelper helper;
    /**
     * Process-wide instance, assigned once by getInstance and never reset.
     */
    private static GardenSecrentPutNumDB db;

    private GardenSecrentPutNumDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored because the helper
     * already exists.
     */
    public static GardenSecrentPutNumDB getInstance(Context context) {
        if (db == null) {
            db = new GardenSecrentPutNumDB(context);
        }
        return db;
    }

    public void clear() {
        // The day string is taken once before the scan, so every row is compared against the same
        // day even if midnight passes while the loop runs.
        String nowDay = DateUtils2.formatDate(System.currentTimeMillis());
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (null == loginBean) {
            return;
        }

        DaoMaster daoMaster = helper.getDaoMaster();
        String uid = loginBean.id;

        // The condition is limited to the current user; sqlString quotes the id, so a value such
        // as a'b becomes 'a''b' in the SQL text.
        List<GardenSecrentNumEntity> dbDataList = daoMaster.query(GardenSecrentNumEntity.class, "userId=" + sqlString(uid));
        if (null == dbDataList) {
            return;
        }

        // Any record from another day clears all of the user's records
        boolean needClear = false;
        for (GardenSecrentNumEntity entity : dbDataList) {
            if (!nowDay.equals(entity.getDate())) {
                needClear = true;
                break;
            }
        }

        if (!needClear) {
            return;
        }

        // Deletion goes row by row through deleteOneEntity, so each row costs its own delete call.
        for (GardenSecrentNumEntity entity : dbDataList) {
            deleteOneEntity(entity);
        }
    }

    public void deleteOneEntity(GardenSecrentNumEntity entity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.delete(entity);
    }

    /**
     * Counts the user's rows whose date equals today's formatted day; rows from earlier days that
     * clear has not removed yet are not counted. For example, rows dated today, today and a
     * previous day give 2.
     */
    public int getPutNumInDay() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (null == loginBean) {
            return 0;
        }

        DaoMaster daoMaster = helper.getDaoMaster();
        String uid = loginBean.id;
        List<GardenSecrentNumEntity> listdb = daoMaster.query(GardenSecrentNumEntity.class, "userId=" + sqlString(uid));
        String dayDate = DateUtils2.formatDate(System.currentTimeMillis());
        int dayNum = 0;
        for (GardenSecrentNumEntity entity : listdb) {

            if (entity.getDate().equals(dayDate)) {
                dayNum++;
            }
        }
        return dayNum;
    }

    /**
     * Same count as getPutNumInDay, but matched on the formatDateHour string, so only rows stamped
     * with the current hour string count.
     */
    public int getPutNumInHour() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (null == loginBean) {
            return 0;
        }
        DaoMaster daoMaster = helper.getDaoMaster();
        String uid = loginBean.id;
        List<GardenSecrentNumEntity> listdb = daoMaster.query(GardenSecrentNumEntity.class, "userId=" + sqlString(uid));
        String hourDate = DateUtils2.formatDateHour(System.currentTimeMillis());
        int hourNum = 0;
        for (GardenSecrentNumEntity entity : listdb) {

            if (entity.getHour().equals(hourDate)) {
                hourNum++;
            }
        }
        return hourNum;
    }

    /**
     * Does the purge that clear does, then both counts, all from a single query. With no user or a
     * null query result, both counts stay 0.
     */
    public SecrentNumEntity getSecrentNum() {
        SecrentNumEntity entity = new SecrentNumEntity();
        String nowDay = DateUtils2.formatDate(System.currentTimeMillis());
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (null == loginBean) {
            return entity;
        }

        DaoMaster daoMaster = helper.getDaoMaster();
        String uid = loginBean.id;

        List<GardenSecrentNumEntity> dbDataList = daoMaster.query(GardenSecrentNumEntity.class, "userId=" + sqlString(uid));
        if (null == dbDataList) {
            return entity;
        }

        boolean needClear = false;
        for (GardenSecrentNumEntity dbEntity : dbDataList) {
            if (!nowDay.equals(dbEntity.getDate())) {
                needClear = true;
                break;
            }
        }

        if (needClear) {
            for (GardenSecrentNumEntity dbEntity : dbDataList) {
                deleteOneEntity(dbEntity);
            }
        }

        // The counts below run over the list read before the deletes above, not over a fresh
        // query.
        String dayDate = DateUtils2.formatDate(System.currentTimeMillis());
        int dayNum = 0;
        for (GardenSecrentNumEntity dbEntity : dbDataList) {

            if (dbEntity.getDate().equals(dayDate)) {
                dayNum++;
            }
        }
        String hourDate = DateUtils2.formatDateHour(System.currentTimeMillis());
        int hourNum = 0;
        for (GardenSecrentNumEntity dbEntity : dbDataList) {

            if (dbEntity.getHour().equals(hourDate)) {
                hourNum++;
            }
        }
        entity.dayNum = dayNum;
        entity.hourNum = hourNum;
        return entity;
    }

    /**
     * clear runs before the insert, so the row inserted here is never removed by the same call.
     * The insert itself does not check for a logged-in user; only clear returns early without one.
     */
    public void save(GardenSecrentNumEntity entity) {
        clear();
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(entity);
    }

    public void saveNum() {

        GardenSecrentNumEntity entity = new GardenSecrentNumEntity();
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (null == loginBean) {
            return;
        }
        // Date and hour come from one clock reading, so the two strings describe the same instant.
        long nowTime = System.currentTimeMillis();
        entity.setDate(DateUtils2.formatDate(nowTime));
        entity.setHour(DateUtils2.formatDateHour(nowTime));
        entity.setUserId(loginBean.id);
        save(entity);
    }

    /**
     * String.valueOf turns a null id into the text null before escaping, so the condition becomes
     * userId='null' instead of throwing.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Result holder for getSecrentNum. Because it is a non-static inner class, each instance keeps
     * a reference to the enclosing database object.
     */
    public class SecrentNumEntity {
        public int dayNum;
        public int hourNum;
    }

}
