/*
 * Keeps secondary search history rows in the shared OneCityDbHelper database through one lazily
 * created instance. save inserts with no duplicate check. queryAll returns rows with the highest
 * id first, and deleteAll removes the given rows one by one through deleteOneEntity.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondarySearchHistoryEntity;

import java.util.List;

public class SecondarySearchHistoryDB {
    /**
     * Set on the first getInstance call; contexts given later are not used.
     */
    private static SecondarySearchHistoryDB db;
    private OneCityDbHelper helper;

    private SecondarySearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static SecondarySearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new SecondarySearchHistoryDB(context);
        }
        return db;
    }

    public void save(SecondarySearchHistoryEntity cartEntity) {
        helper.getDaoMaster().save(cartEntity);
    }

    public List<SecondarySearchHistoryEntity> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(SecondarySearchHistoryEntity.class, " id desc ");
    }

    public void deleteAll(List<SecondarySearchHistoryEntity> list) {//删除全部
        // A null list returns early; an empty list deletes nothing.
        if (list == null) {
            return;
        }
        for (SecondarySearchHistoryEntity obj : list) {
            deleteOneEntity(obj);
        }
    }

    public void deleteOneEntity(SecondarySearchHistoryEntity bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }
}
