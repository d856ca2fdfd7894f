/*
 * Stores rebate search history in the shared OneCityDbHelper database through one lazily created
 * instance. queryAll lists rows with the highest id first. deleteAll removes each given row one at
 * a time through deleteOneEntity. save inserts with no duplicate check or size limit.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.rebate.RebateSearchHistoryEntity;

import java.util.List;

public class RebateSearchHistoryDB {
    /**
     * Created on the first getInstance call; the context of later calls is ignored.
     */
    private static RebateSearchHistoryDB db;
    private OneCityDbHelper helper;

    private RebateSearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static RebateSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new RebateSearchHistoryDB(context);
        }
        return db;
    }

    public void save(RebateSearchHistoryEntity cartEntity) {
        helper.getDaoMaster().save(cartEntity);
    }

    public List<RebateSearchHistoryEntity> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(RebateSearchHistoryEntity.class, " id desc ");
    }

    public void deleteAll(List<RebateSearchHistoryEntity> list) {//删除全部
        // A null list is ignored and an empty one deletes nothing.
        if (list == null) {
            return;
        }
        for (RebateSearchHistoryEntity obj : list) {
            deleteOneEntity(obj);
        }
    }

    public void deleteOneEntity(RebateSearchHistoryEntity bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }
}
