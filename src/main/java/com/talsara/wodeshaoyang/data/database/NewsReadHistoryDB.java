/*
 * Records which news items have been read, with one row per save, and answers whether a given news
 * id has any row. Lookups match on newsId alone, with no user in the condition.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;

import java.util.List;

import app.image2.DaoMaster;

public class NewsReadHistoryDB {
    private DbHelper helper;
    private static NewsReadHistoryDB db;

    private NewsReadHistoryDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored.
     */
    public static NewsReadHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new NewsReadHistoryDB(context);
        }
        return db;
    }

    /**
     * Passes null as the where clause instead of building a filter.
     */
    public void deleteAll() {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.deleteWhere(NewsReadDBBean.class, null);
    }

    public void deleteOneEntity(NewsReadDBBean imgUploadEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.delete(imgUploadEntity);
    }

    /**
     * Uses only entity.getNewsId() and returns true when the query gives a non-null, non-empty
     * list. A null id is escaped to the quoted text null.
     */
    public boolean findNewsReadHistory(NewsReadDBBean entity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        String newsId = entity.getNewsId();
        List<NewsReadDBBean> list = daoMaster.query(NewsReadDBBean.class, " newsId= " + DatabaseUtils.sqlEscapeString(String.valueOf(newsId)));
        if (list != null && !list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inserts without running findNewsReadHistory first; this method does no duplicate check of
     * its own.
     */
    public void save(NewsReadDBBean entity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(entity);

    }

}
