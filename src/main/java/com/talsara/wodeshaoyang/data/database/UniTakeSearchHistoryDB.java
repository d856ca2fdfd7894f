/*
 * Keeps a table of takeaway search entries through a lazily created single instance wrapping one
 * OneCityDbHelper. queryAll lists every row with the highest id first. deleteAll removes the given
 * entities one at a time through deleteOneEntity and then returns true.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayHotSerachBean;

import java.util.List;

public class UniTakeSearchHistoryDB {

    private OneCityDbHelper helper;
    /**
     * Created by the first getInstance call; the context of later calls is not used.
     */
    private static UniTakeSearchHistoryDB db;

    private UniTakeSearchHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static UniTakeSearchHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new UniTakeSearchHistoryDB(context);
        }
        return db;
    }

    //保存
    public boolean save(UniTakeAwayHotSerachBean entity) {
        // Always returns true; nothing from the helper's save is checked.
        helper.getDaoMaster().save(entity);
        return true;
    }
    //查询
    public List<UniTakeAwayHotSerachBean> queryAll() {
        // Ordered by id descending, so the newest saved entries come first.
        List<UniTakeAwayHotSerachBean> takeAwayProductControllerEntities = helper.getDaoMaster().findAllOrderBy
                (UniTakeAwayHotSerachBean.class," id desc ");
        return takeAwayProductControllerEntities;
    }
    //删除单个
    public void deleteOneEntity(UniTakeAwayHotSerachBean entity) {
        helper.getDaoMaster().delete(entity);
    }
    //删除所有
    public boolean deleteAll(List<UniTakeAwayHotSerachBean> entities) {
        // Each element is deleted separately; the true result is returned once the loop ends.
        for (UniTakeAwayHotSerachBean entity : entities) {
            deleteOneEntity(entity);
        }
        return true;
    }
}
