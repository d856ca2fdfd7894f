/*
 * Keeps job search history rows in the shared OneCityDbHelper database through one lazily created
 * instance. queryAll returns them with the highest id first. save inserts each entity as given,
 * and deleteAll removes each listed row directly through the DAO.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchHistoryEntity;

import java.util.List;

public class RecruitJobSearchHistoryDB {
    private static RecruitJobSearchHistoryDB db;
    private OneCityDbHelper helper;

    private RecruitJobSearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static RecruitJobSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new RecruitJobSearchHistoryDB(context);
        }
        return db;
    }

    public boolean save(RecruitJobSearchHistoryEntity cartEntity) {
        helper.getDaoMaster().save(cartEntity);
        // Returns true without reading any result from the DAO save.
        return true;
    }

    public List<RecruitJobSearchHistoryEntity> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(RecruitJobSearchHistoryEntity.class, " id desc ");
    }

    public boolean deleteAll(List<RecruitJobSearchHistoryEntity> list) {//删除全部
        // There is no null check here, so a null list throws NullPointerException at this loop; an
        // empty list deletes nothing and still returns true.
        for (RecruitJobSearchHistoryEntity obj : list) {
            helper.getDaoMaster().delete(obj);
        }
        return true;
    }

    public void deleteOneEntity(RecruitJobSearchHistoryEntity entity) {//删除单个
        helper.getDaoMaster().delete(entity);
    }
}
