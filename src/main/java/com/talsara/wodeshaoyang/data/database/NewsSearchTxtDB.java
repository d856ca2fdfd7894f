/*
 * Keeps a news search-term history in the shared OneCityDbHelper database, capped at ten distinct
 * terms. save first removes any stored rows with the same searchName through findByName and
 * deleteAllList. Only for a new term does it drop the smallest-id row, and only when queryAll
 * reports exactly ten rows. It then inserts the entity.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.news.NewsSearchTxtEntity;

import java.util.List;

public class NewsSearchTxtDB {
    /**
     * Built on the first getInstance call and kept for the process, so the context passed to later
     * calls is not used.
     */
    private static NewsSearchTxtDB db;
    private OneCityDbHelper helper;

    private NewsSearchTxtDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static NewsSearchTxtDB getInstance(Context context) {
        if (db == null) {
            db = new NewsSearchTxtDB(context);
        }
        return db;
    }

    public void save(NewsSearchTxtEntity shopcartEntity) {
        List<NewsSearchTxtEntity> list = findByName(shopcartEntity.getSearchName());
        deleteAllList(list);
        // Example with ten rows and a new term: findByName finds nothing, so the last row of the
        // id-descending list (smallest id) is deleted and the insert brings the count back to ten.
        // A repeated term only replaces its own old row, so the count stays the same.
        if (list == null || list.size() == 0) {
            List<NewsSearchTxtEntity> listAll = queryAll();
            if (listAll != null && listAll.size() == 10) {
                deleteOneEntity(listAll.get(listAll.size() - 1));
            }
        }

        helper.getDaoMaster().save(shopcartEntity);
    }

    public List<NewsSearchTxtEntity> findByName(String searchName) {
        // 转义单引号, 避免搜索词破坏SQL语句
        String name = searchName == null ? null : searchName.replace("'", "''");
        return helper.getDaoMaster().findAllByWhere(NewsSearchTxtEntity.class, "searchName='" + name + "'");
    }

    public void deleteAllList(List<NewsSearchTxtEntity> list) {//删除全部
        if (list == null) {
            return;
        }
        for (NewsSearchTxtEntity obj : list) {
            deleteOneEntity(obj);
        }
    }

    public void deleteOneEntity(NewsSearchTxtEntity bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }

    public List<NewsSearchTxtEntity> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(NewsSearchTxtEntity.class, " id desc ");
    }
}
