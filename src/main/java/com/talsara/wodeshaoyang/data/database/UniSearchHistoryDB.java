/*
 * Keeps a search history table through a lazily created single instance wrapping one
 * OneCityDbHelper. queryAll returns every stored entry with the highest id first. Deletion works
 * on entity objects: deleteAllList hands each element of the list to deleteOneEntity in turn.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.find.UniSearchHistoryEntity;

import java.util.List;

public class UniSearchHistoryDB {

    private OneCityDbHelper helper;
    /**
     * Created by the first getInstance call and reused afterwards, whatever context later calls
     * supply.
     */
    private static UniSearchHistoryDB db;

    private UniSearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static UniSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new UniSearchHistoryDB(context);
        }
        return db;
    }

    //保存
    public void save(UniSearchHistoryEntity entity) {
        helper.getDaoMaster().save(entity);
    }
    //查询
    public List<UniSearchHistoryEntity> queryAll() {
        // The id desc order puts the most recently inserted entries first.
        List<UniSearchHistoryEntity> takeAwayProductControllerEntities = helper.getDaoMaster().findAllOrderBy
                (UniSearchHistoryEntity.class," id desc ");
        return takeAwayProductControllerEntities;
    }
    //删除单个
    public void deleteOneEntity(UniSearchHistoryEntity entity) {
        helper.getDaoMaster().delete(entity);
    }
    //删除所有
    public void deleteAllList(List<UniSearchHistoryEntity> entities) {
        // A null list returns at once; an empty list simply runs no iterations.
        if (entities == null) {
            return;
        }
        for (UniSearchHistoryEntity entity : entities) {
            deleteOneEntity(entity);
        }
    }
}
