/*
 * Keeps takeaway search history scoped to one shop at a time through a lazily created single
 * instance wrapping one OneCityDbHelper. Entries are saved whole, and queryAll returns only those
 * whose shopId matches, newest first. deleteAll removes a caller-supplied list entry by entry.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopSerachBean;

import java.util.List;

public class UniTakeawaySearchHistoryDB {

    private OneCityDbHelper helper;
    /**
     * Created once by getInstance and returned on every later call.
     */
    private static UniTakeawaySearchHistoryDB db;

    private UniTakeawaySearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static UniTakeawaySearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new UniTakeawaySearchHistoryDB(context);
        }
        return db;
    }

    //转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        // A quote becomes two quotes, so shop id a'b is written as 'a''b' and cannot end the
        // literal early.
        return value == null ? null : value.replace("'", "''");
    }

    //保存
    public void save(UniTakeAwayShopSerachBean entity) {
        helper.getDaoMaster().save(entity);
    }
    //查询
    public List<UniTakeAwayShopSerachBean> queryAll(String shopId) {
        // For shopId 12 the condition is shopId='12', ordered by id descending.
        List<UniTakeAwayShopSerachBean> takeAwayProductControllerEntities = helper.getDaoMaster().findAllWhereOrderBy
                (UniTakeAwayShopSerachBean.class,"shopId='" + escapeSql(shopId) + "'"," id desc ");
        return takeAwayProductControllerEntities;
    }
    //删除单个
    public void deleteOneEntity(UniTakeAwayShopSerachBean entity) {
        helper.getDaoMaster().delete(entity);
    }
    //删除所有
    public void deleteAll(List<UniTakeAwayShopSerachBean> entities) {
        // A null list is ignored; otherwise each element goes to deleteOneEntity.
        if (entities == null) {
            return;
        }
        for (UniTakeAwayShopSerachBean entity : entities) {
            deleteOneEntity(entity);
        }
    }
}
