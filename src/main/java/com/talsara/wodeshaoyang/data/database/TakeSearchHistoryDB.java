/*
 * Keeps takeaway search history rows in the shared OneCityDbHelper database through one lazily
 * created instance. queryAll returns them with the highest id first. save and deleteAll call the
 * DAO directly and always return true.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;

import java.util.List;

public class TakeSearchHistoryDB {
    private static TakeSearchHistoryDB db;
    private OneCityDbHelper helper;

    private TakeSearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static TakeSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new TakeSearchHistoryDB(context);
        }
        return db;
    }

    public boolean save(TakeAwayHotSerachBean cartEntity) {
        helper.getDaoMaster().save(cartEntity);
        // Returns true without checking the DAO result.
        return true;
    }

    public List<TakeAwayHotSerachBean> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(TakeAwayHotSerachBean.class, " id desc ");
    }

    public boolean deleteAll(List<TakeAwayHotSerachBean> list) {//删除全部
        // A null list throws NullPointerException here; there is no early return.
        for (TakeAwayHotSerachBean obj : list) {
            helper.getDaoMaster().delete(obj);
        }
        return true;
    }

    public void deleteOneEntity(TakeAwayHotSerachBean bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }
}
