/*
 * Stores search history entries grouped by an int type id. Before inserting, save removes the
 * first row returned by byTypeFindData when the type already holds exactly ten. byTypeDeleteAll
 * clears one type entirely.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.information.InformationSearchHistoryEntity;

import java.util.List;

import app.image2.DaoMaster;

public class InformationSearchDB {
    private DbHelper helper;
    private static InformationSearchDB db;

    private InformationSearchDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored.
     */
    public static InformationSearchDB getInstance(Context context) {
        if (db == null) {
            db = new InformationSearchDB(context);
        }
        return db;
    }

    /**
     * Removes every history row for the type id, which is concatenated unquoted.
     */
    public void byTypeDeleteAll(int typeId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.deleteWhere(InformationSearchHistoryEntity.class, "typeId=" + typeId);
    }

    public List<InformationSearchHistoryEntity> byTypeFindData(int typeId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<InformationSearchHistoryEntity> listdb = daoMaster.query(InformationSearchHistoryEntity.class, "typeId=" + typeId);
        return listdb;
    }

    /**
     * Deletes by the entity's int id instead of passing the entity itself, so only the id field
     * needs to be set.
     */
    public void deleteEntity(InformationSearchHistoryEntity entity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        int id = entity.getId();
        daoMaster.deleteWhere(InformationSearchHistoryEntity.class, "id=" + id);
    }

    /**
     * A null entity is ignored. When exactly ten rows exist for the type, the first in query order
     * is removed before the insert: 10 rows, minus 1, plus 1, gives 10.
     */
    public void save(InformationSearchHistoryEntity entity) {
        if (entity == null) return;
        List<InformationSearchHistoryEntity> listEntity = byTypeFindData(entity.getTypeId());
        // The check tests for equality, so with eleven or more rows nothing is removed before the
        // insert.
        if (listEntity != null && listEntity.size() == 10) {
            InformationSearchHistoryEntity deleteEntity = listEntity.get(0);
            deleteEntity(deleteEntity);
        }
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(entity);

    }

}
