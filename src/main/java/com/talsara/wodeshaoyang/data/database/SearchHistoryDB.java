/*
 * Keeps search history rows, each tagged with a shopId, in the shared OneCityDbHelper database
 * through one lazily created instance. queryAll returns every row and queryAllByShopId returns one
 * shop's rows, both with the highest id first. Deletion goes row by row through deleteOneEntity.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryDB {
    private static SearchHistoryDB db;
    private OneCityDbHelper helper;

    private SearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static SearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new SearchHistoryDB(context);
        }
        return db;
    }

    public void save(SearchHistoryEntity cartEntity) {
        helper.getDaoMaster().save(cartEntity);
    }

    public List<SearchHistoryEntity> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(SearchHistoryEntity.class, " id desc ");
    }

    public List<SearchHistoryEntity> queryAllByShopId(String shopId) {
        // The shopId is wrapped in single quotes after escapeQuotes doubles any quote inside it,
        // so a'b is compared as 'a''b'. A null shopId is appended as the text null.
        return helper.getDaoMaster().findAllByWhereOrderBy(SearchHistoryEntity.class, "shopId='" + escapeQuotes(shopId) + "'", " id desc ");
    }

    private static String escapeQuotes(String value) {
        // Doubling is how SQL writes a quote inside a quoted literal; null passes through
        // unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public void deleteAllList(List<SearchHistoryEntity> list) {//删除全部
        // A null list is ignored.
        if (list == null) {
            return;
        }
        for (SearchHistoryEntity obj : list) {
            deleteOneEntity(obj);
        }
    }

    public void deleteOneEntity(SearchHistoryEntity bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }
}
