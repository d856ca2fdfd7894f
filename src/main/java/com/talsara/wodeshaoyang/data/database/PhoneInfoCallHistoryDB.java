/*
 * Stores YellowPageBean540 call-history rows in the shared OneCityDbHelper database behind one
 * lazily created instance. Rows are grouped by subId, which queryAll(int) and deleteAllList use.
 * One row is identified by shopid for saveOrUpdate. saveOrUpdate looks the row up with
 * queryObjByShopId, then either rewrites it through updateByShopid or inserts it with save.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import java.util.List;

public class PhoneInfoCallHistoryDB {
    private static PhoneInfoCallHistoryDB db;
    private OneCityDbHelper helper;

    private PhoneInfoCallHistoryDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static PhoneInfoCallHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new PhoneInfoCallHistoryDB(context);
        }
        return db;
    }

    public void save(YellowPageBean540 shopcartEntity) {
        helper.getDaoMaster().save(shopcartEntity);
    }

    /**
     * Deletes only the list entries whose subId equals the given one; the others stay stored, and
     * a null list does nothing.
     */
    public void deleteAllList(int subId, List<YellowPageBean540> list) {//删除全部
        if (list == null) {
            return;
        }
        for (YellowPageBean540 obj : list) {
            if (obj.getSubId() == subId) {
                deleteOneEntity(obj);
            }
        }
    }

    public void deleteOneEntity(YellowPageBean540 bean) {//删除单个
        helper.getDaoMaster().delete(bean);
    }

    public List<YellowPageBean540> queryAll() {
        return helper.getDaoMaster().findAllOrderBy(YellowPageBean540.class, " id desc ");
    }

    public List<YellowPageBean540> queryAll(int subId) {
        return helper.getDaoMaster().findAllByWhereOrderBy(YellowPageBean540.class, "subId=" + subId, " id desc ");
    }

    public YellowPageBean540 queryObjByShopId(String shopId) {
        // Returns the first matching row, or null when none match; the shopId text goes into the
        // condition without quotes.
        List<YellowPageBean540> list = helper.getDaoMaster().findAllByWhere(YellowPageBean540.class, "shopid=" + shopId);

        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public boolean updateByShopid(YellowPageBean540 entity, String shopId) {
        // Always returns true; the outcome of updateByWhere is not read.
        helper.getDaoMaster().updateByWhere(entity, "shopid=" + shopId);
        return true;
    }

    public void saveOrUpdate(YellowPageBean540 entity) {
        if (entity == null) {
            return;
        }
        // Appending an empty string turns the shop id into text whatever its type, so the lookup
        // and the update use the same string form.
        YellowPageBean540 dbEntity = queryObjByShopId(entity.getShopid() + "");
        if (dbEntity != null) {
            updateByShopid(entity, entity.getShopid() + "");
        } else {
            save(entity);
        }
    }
}
