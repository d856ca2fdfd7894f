/*
 * Keeps per-shop takeaway search history in the shared OneCityDbHelper database through one lazily
 * created instance. queryAll(shopId) filters by shop and lists the highest id first. deleteAll
 * removes the given rows one at a time.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopSerachBean;

import java.util.List;

public class TakeawaySearchHistoryDB {
    private static TakeawaySearchHistoryDB db;
    private OneCityDbHelper helper;

    private TakeawaySearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static TakeawaySearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new TakeawaySearchHistoryDB(context);
        }
        return db;
    }

    public void save(TakeAwayShopSerachBean cartEntity) {
        helper.getDaoMaster().save(cartEntity);
    }

    /**
     * 获取外卖商家搜索记录
     */
    public List<TakeAwayShopSerachBean> queryAll(String shopId) {
        // escapeQuotes doubles quotes in shopId before it is wrapped in single quotes, so a'b is
        // compared as 'a''b'. A null shopId is appended as the text null and matches only that
        // literal.
        return helper.getDaoMaster().findAllByWhereOrderBy(TakeAwayShopSerachBean.class, "shopId='" + escapeQuotes(shopId) + "'", " id desc ");
    }

    private static String escapeQuotes(String value) {
        // Null stays null; any other value has each single quote doubled.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 删除全部外卖商家搜索记录
     */
    public void deleteAll(List<TakeAwayShopSerachBean> list) {
        // A null list is ignored and an empty one deletes nothing.
        if (list == null) {
            return;
        }
        for (TakeAwayShopSerachBean obj : list) {
            deleteOneEntity(obj);
        }
    }

    /**
     * 删除单个外卖商家搜索记录
     */
    public void deleteOneEntity(TakeAwayShopSerachBean bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }
}
