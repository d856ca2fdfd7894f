/*
 * Keeps yellow-page call history through a lazily created single instance wrapping one
 * OneCityDbHelper. Entries are looked up by shopid. saveOrUpdate checks for an existing row with
 * that shopid, then updates it in place or inserts a new one. queryAll lists every entry with the
 * highest id first. The shopid is concatenated into the condition as a bare, unquoted value, for
 * example shopid=42.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import java.util.List;

public class YellowPageCallHistoryDB {

    private OneCityDbHelper helper;
    /**
     * Set by the first getInstance call and reused afterwards.
     */
    private static YellowPageCallHistoryDB db;

    private YellowPageCallHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static YellowPageCallHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new YellowPageCallHistoryDB(context);
        }
        return db;
    }

    //查询
    public List<YellowPageBean540> queryAll() {
        // Ordered by id descending, so the latest stored entries come first.
        List<YellowPageBean540> takeAwayProductControllerEntities = helper.getDaoMaster().findAllOrderBy
                (YellowPageBean540.class," id desc ");
        return takeAwayProductControllerEntities;
    }
    //查询
    public YellowPageBean540 queryObjByShopId(String shopid) {
        // For shopid 42 the condition is shopid=42; only the first row returned is kept, and a
        // null or empty list yields null.
        List<YellowPageBean540> takeAwayProductControllerEntities = helper.getDaoMaster().findAllWhere
                (YellowPageBean540.class,"shopid=" +shopid );
        if(takeAwayProductControllerEntities != null && !takeAwayProductControllerEntities.isEmpty()){
            return takeAwayProductControllerEntities.get(0);
        }
        return null;
    }
    //删除单个
    public void deleteOneEntity(YellowPageBean540 entity) {
        helper.getDaoMaster().delete(entity);
    }
    //删除所有
    public void deleteAllList(List<YellowPageBean540> entities) {
        // A null list returns immediately; otherwise each entry is deleted in turn.
        if (entities == null) {
            return;
        }
        for (YellowPageBean540 entity : entities) {
            deleteOneEntity(entity);
        }
    }

    //保存
    public void save(YellowPageBean540 entity) {
        helper.getDaoMaster().save(entity);
    }

    //保存或更新
    public void saveOrUpdate(YellowPageBean540 entity) {
        if(entity != null){
            // The "" + prefix turns getShopid's value into a string for the query, whatever its
            // type.
            YellowPageBean540 mEntity = queryObjByShopId("" + entity.getShopid());
            if(mEntity != null){
                // Updates every row whose shopid equals the entity's, using updateByShopid.
                updateByShopid(entity, "" + entity.getShopid());
            }else {
                save(entity);
            }

        }
    }

    public boolean updateByShopid(YellowPageBean540 yellowPageBean540, String shopId) {
        // Always returns true; the helper's outcome is not inspected.
        helper.getDaoMaster().updateWhere(yellowPageBean540, "shopid=" + shopId);
        return true;
    }
}
