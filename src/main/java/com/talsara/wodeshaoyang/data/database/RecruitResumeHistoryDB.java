/*
 * Keeps resume search history rows in the shared OneCityDbHelper database through one lazily
 * created instance. queryAll returns them with the highest id first. save inserts with no
 * duplicate check, and deleteAll deletes each listed row straight through the DAO.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeSearchHistoryEntity;

import java.util.List;

/**
 * 简历搜索历史记录
 */
public class RecruitResumeHistoryDB {
    private static RecruitResumeHistoryDB db;
    private OneCityDbHelper helper;

    private RecruitResumeHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static RecruitResumeHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new RecruitResumeHistoryDB(context);
        }
        return db;
    }

    public boolean save(RecruitResumeSearchHistoryEntity cartEntity) {
        helper.getDaoMaster().save(cartEntity);
        // Always true; nothing from the DAO save is checked.
        return true;
    }

    public List<RecruitResumeSearchHistoryEntity> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(RecruitResumeSearchHistoryEntity.class, " id desc ");
    }

    public boolean deleteAll(List<RecruitResumeSearchHistoryEntity> list) {//删除全部
        // A null list throws NullPointerException when the loop starts; an empty list deletes
        // nothing and the method still returns true.
        for (RecruitResumeSearchHistoryEntity obj : list) {
            helper.getDaoMaster().delete(obj);
        }
        return true;
    }

    public void deleteOneEntity(RecruitResumeSearchHistoryEntity entity) {//删除单个
        helper.getDaoMaster().delete(entity);
    }
}
