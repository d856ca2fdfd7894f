/*
 * Keeps per-user task records in a local table through a lazily created single instance that wraps
 * one OneCityDbHelper. Writes (save, delete, update) pass the entity straight to the helper's
 * DaoMaster and report true. Reads build a WHERE clause from user, task id, type and status, and
 * order by id descending so the newest row comes first. The status values used here are 0, 1, 2
 * and 3, and updateUploadStatusToFailure moves every row at 1 to 3 in one statement. Every string
 * argument goes through escapeSql before it is concatenated into SQL.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;

import java.util.List;

import dbutil.TableNameUtil;

/**
 *
 * 任务信息数据库操作类
 *
 */
public class TaskInfoDB {

    /**
     * Created once in the constructor; every method reaches the database through its
     * getDaoMaster().
     */
    private OneCityDbHelper helper;
    /**
     * Set by the first getInstance call; later calls return it and ignore the context they pass.
     */
    private static TaskInfoDB db;
    private TaskInfoDB(Context context){
        helper=new OneCityDbHelper(context);
    }
    public static TaskInfoDB getInstance(Context context){
        if(db==null){
            db=new TaskInfoDB(context);
        }
        return db;
    }

    //转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        // Doubling a quote is SQL's way to write a quote inside a literal, so O'Neil becomes
        // O''Neil and stays inside the surrounding '...'. A null value stays null and is then
        // appended as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Synchronized on this instance, the same lock as delete and update. The result is always
     * true, because the method inspects nothing from the helper.
     */
    public  synchronized boolean save(TaskInfoEntity entity){
        helper.getDaoMaster().save(entity);
        return true;
    }

    //删除任务
    public synchronized boolean delete(TaskInfoEntity entity){
        helper.getDaoMaster().delete(entity);
        return true;

    }

    //更新数据
    public synchronized  boolean  update(TaskInfoEntity entity){
        helper.getDaoMaster().update(entity);
        return  true;
    }

    //根据taskid查找对象
    public  TaskInfoEntity queryObjByTaskId(String taskId,String userId,int taskType){
        // For userId u1, taskId t9 and taskType 2 this builds: userId='u1' and taskId='t9' and
        // tasktype=2.
        StringBuilder whereBuffer = new StringBuilder();
        whereBuffer.append("userId='").append(escapeSql(userId)).append("'");
        whereBuffer.append(" and ");
        whereBuffer.append("taskId='").append(escapeSql(taskId)).append("'");
        whereBuffer.append(" and ");
        whereBuffer.append("tasktype=").append(taskType);
        // With several matches, the id desc order makes get(0) the highest id; a null or empty
        // list yields null.
        List<TaskInfoEntity> list = helper.getDaoMaster().findAllWhereOrderBy(
                TaskInfoEntity.class, whereBuffer.toString(), "id desc");
        if(list != null && !list.isEmpty()){
            return list.get(0);
        }
        return null;
    }

    //按id倒序查询用户的任务
    public List<TaskInfoEntity> queryAllWithTaskByUser(String userId){
        List<TaskInfoEntity> list = helper.getDaoMaster().findAllWhereOrderBy(
                TaskInfoEntity.class, "userId='" + escapeSql(userId) + "'", "id desc");
        return list;

    }

    //查询taskStatus为0的任务
    public List<TaskInfoEntity> queryAllWithUnLoadTask(){
        // Has no user filter, so rows at status 0 come back for every user.
        List<TaskInfoEntity> list = helper.getDaoMaster().findAllWhereOrderBy(TaskInfoEntity.class, "taskStatus=0",  "id desc");
        return list;
    }
    //查询taskStatus为0的最新一条任务
    public TaskInfoEntity queryAllWithUnLoadTaskObj(){
        // The limit rides on the ORDER BY text, so SQLite's "limit 0,1" (offset 0, count 1)
        // returns at most the newest status-0 row.
        List<TaskInfoEntity> list = helper.getDaoMaster().findAllWhereOrderBy(TaskInfoEntity.class, "taskStatus=0",  "id desc limit 0,1");
        if(list != null && !list.isEmpty()){
            return list.get(0);
        }
        return null;
    }

    /**
     * Only status 2 is excluded, so rows at 0, 1, 3 or any other value are returned.
     */
    public List<TaskInfoEntity> queryUnTaskWithTaskByUser(String userId){
        List<TaskInfoEntity> list = helper.getDaoMaster().findAllWhereOrderBy(
                TaskInfoEntity.class, "userId='" + escapeSql(userId) + "' and taskStatus!=2", "id desc");
        return list;
    }

    public List<TaskInfoEntity> queryUpLoadingTaskWithTaskByType(String userId, int tasktype){
        // Restricts the user's rows to status 1 and the given task type, newest first.
        List<TaskInfoEntity> list = helper.getDaoMaster().findAllWhereOrderBy(TaskInfoEntity.class, "userId='" + escapeSql(userId) + "' and taskStatus=1 and tasktype=" + tasktype,  "id desc");
        return list;
    }


    //将上传中(taskStatus=1)的任务改为失败状态(taskStatus=3)
    public boolean updateUploadStatusToFailure() {
        boolean isSaveSuccess = false;
        try {
            // The raw UPDATE below names the table directly, so the table is created first if it
            // is absent.
            helper.getDaoMaster().createTableIfNotExist(TaskInfoEntity.class);
            String tableName = TableNameUtil.getTableName(TaskInfoEntity.class);


            StringBuffer buffer = new StringBuffer();
            buffer.append("update ")
                    .append(tableName)
                    .append(" set taskStatus=3 where taskStatus=1");
            // Any exception thrown in the try block skips the next line, so a false result means
            // the statement did not finish.
            helper.getDaoMaster().execNonQuery(buffer.toString());
            isSaveSuccess = true;
        } catch (Exception e) {
        }

        return isSaveSuccess;
    }

}
