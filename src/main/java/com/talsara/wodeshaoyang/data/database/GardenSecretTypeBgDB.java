/*
 * Stores one record per int type id and either inserts it or overwrites the stored row.
 * saveOrUpdate drives this: it looks the type up with queryObjByTypeId and then calls save when
 * nothing is found, or updateByShopid with the bean's own typeId when a row exists.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeDBBean;

import java.util.List;

import app.image2.DaoMaster;

public class GardenSecretTypeBgDB {
    private DbHelper helper;
    private static GardenSecretTypeBgDB db;

    private GardenSecretTypeBgDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored.
     */
    public static GardenSecretTypeBgDB getInstance(Context context) {
        if (db == null) {
            db = new GardenSecretTypeBgDB(context);
        }
        return db;
    }

    /**
     * A null list is ignored; otherwise each bean is deleted with its own call.
     */
    public void deleteAllList(List<GardenTypeDBBean> dataList) {
        if (dataList == null) return;
        for (GardenTypeDBBean entity : dataList) {
            deleteOneEntity(entity);
        }
    }

    public void deleteOneEntity(GardenTypeDBBean imgUploadEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.delete(imgUploadEntity);
    }

    /**
     * Returns the first matching row, or null when the query yields null or an empty list. The int
     * id is concatenated unquoted.
     */
    public GardenTypeDBBean queryObjByTypeId(int id) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<GardenTypeDBBean> listdb = daoMaster.query(GardenTypeDBBean.class, "typeId=" + id);
        if (listdb != null && !listdb.isEmpty()) {
            return listdb.get(0);
        } else {
            return null;
        }
    }

    public void save(GardenTypeDBBean imgUploadEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(imgUploadEntity);

    }

    public void saveOrUpdate(GardenTypeDBBean bgPicJsonBean) {
        if (bgPicJsonBean != null) {
            GardenTypeDBBean findBgBean = queryObjByTypeId(bgPicJsonBean.getTypeId());
            if (findBgBean != null) {
                updateByShopid(bgPicJsonBean, bgPicJsonBean.getTypeId());
            } else {
                save(bgPicJsonBean);
            }
        }

    }

    /**
     * Writes the bean's values to every row whose typeId equals the given id. It returns true no
     * matter how many rows changed.
     */
    public boolean updateByShopid(GardenTypeDBBean uploadImgEntity, int shopId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.updateWhere(uploadImgEntity, "typeId=" + shopId);
        return true;
    }

}
