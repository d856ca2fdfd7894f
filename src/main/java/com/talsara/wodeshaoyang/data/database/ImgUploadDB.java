/*
 * Keeps records of local images queued for upload, grouped by a record id and a record type, with
 * an upload status on each row. The insert, update and delete methods are synchronized on the
 * singleton, so these writes do not interleave with each other, while the queries are not
 * synchronized. Per-task queries return rows by ascending id, and the global failure list returns
 * them by descending id.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;

import java.util.List;

import app.image2.DaoMaster;

/**
 * 上传的本地图片信息
 */
public class ImgUploadDB {

    private DbHelper helper;
    private static ImgUploadDB db;

    private ImgUploadDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored.
     */
    public static ImgUploadDB getInstance(Context context) {
        if (db == null) {
            db = new ImgUploadDB(context);
        }
        return db;
    }

    public synchronized boolean delete(UploadImgEntity imgUploadEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.delete(imgUploadEntity);
        return true;
    }

    /**
     * Deletes every image row of one task. The string id is quoted by sqlString and the int type
     * is concatenated as is. It returns true regardless of the outcome.
     */
    public synchronized boolean deleteByTaskId(String taskId, int taskType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.deleteWhere(UploadImgEntity.class, "recordeId=" + sqlString(taskId) + " and recordeType=" + taskType);
        return true;
    }

    public List<UploadImgEntity> queryAllTaskByTaskId(String taskId, int taskType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        return daoMaster.queryOrdered(UploadImgEntity.class, "recordeId = " + sqlString(taskId) + " and recordeType=" + taskType, "id asc");

    }

    /**
     * Selects rows with uploadStatus 0 across all tasks, newest id first.
     */
    public List<UploadImgEntity> queryAllWithLoadFailure() {
        DaoMaster daoMaster = helper.getDaoMaster();
        return daoMaster.queryOrdered(UploadImgEntity.class, "uploadStatus=0", "id desc");
    }

    /**
     * Unlike queryAllWithLoadFailure, this keeps every status except 2, so rows with status 0 or
     * any other value besides 2 qualify, oldest id first.
     */
    public List<UploadImgEntity> queryAllWithLoadFailureByTaskId(String taskId, int taskType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        return daoMaster.queryOrdered(UploadImgEntity.class, "uploadStatus!=2 and recordeId = " + sqlString(taskId) + " and recordeType=" + taskType, "id asc");
    }

    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public synchronized boolean save(UploadImgEntity imgUploadEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(imgUploadEntity);
        return true;
    }

    public synchronized boolean update(UploadImgEntity uploadImgEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.update(uploadImgEntity);
        return true;
    }

}
