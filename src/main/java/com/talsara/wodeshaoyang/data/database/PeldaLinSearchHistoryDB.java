/*
 * Stores, lists and deletes PeldaLinHotSerachBean search history through a lazily created
 * singleton with one AppDbHelper, and queryAll orders by id descending.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinHotSerachBean;

import java.util.List;

/** 搜索历史 数据库 **/
public class PeldaLinSearchHistoryDB {
    private AppDbHelper helper;
    private static PeldaLinSearchHistoryDB db;

    private PeldaLinSearchHistoryDB(Context context) {
        helper = new AppDbHelper(context);
    }

    /**
     * Only the first call's context builds the helper.
     */
    public static PeldaLinSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new PeldaLinSearchHistoryDB(context);
        }
        return db;
    }

    /**
     * Passing null throws from the for-each loop, and a non-null list always yields true.
     */
    public boolean deleteAll(List<PeldaLinHotSerachBean> list) {
        for (PeldaLinHotSerachBean bean : list) {
            helper.getDaoMaster().delete(bean);
        }
        return true;
    }

    public void deleteOneEntity(PeldaLinHotSerachBean bean) {
        helper.getDaoMaster().delete(bean);
    }

    public List<PeldaLinHotSerachBean> queryAll() {
        return helper.getDaoMaster().findAll(PeldaLinHotSerachBean.class, " id desc ");
    }

    public boolean save(PeldaLinHotSerachBean bean) {
        helper.getDaoMaster().save(bean);
        return true;
    }
    
}
