/*
 * Serializable task record with two identifiers, type and status codes, an image upload, an owner,
 * a description and start and end times, exposed only through plain getters and setters.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;

import java.io.Serializable;

public class TaskBean implements Serializable {
    /**
     * The int id and the string taskId are independent; neither is derived from or checked against
     * the other.
     */
    private int id;//任务id
    /**
     * taskTypeName is an int kept apart from tasktype; setting one leaves the other unchanged.
     */
    private int taskTypeName;
    private int tasktype;//--任务类型:--       1官提交任务 2星力变荣耀 3升级 4战斗 5纪律处分 6吧务管理;
    /**
     * Defaults to 0, the pending state, until set.
     */
    private int taskStatus; //0待生效，1生效中，2已完成
    private String taskId;  //自定义任务编号
    private UploadImgEntity imgsEntity;
    private String userId; //用户ID
    private String taskInfo; //任务描述
    /**
     * starttime and endtime are plain longs with no ordering check, so endtime may be set earlier
     * than starttime.
     */
    private long starttime;
    private long endtime;

    public long getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public UploadImgEntity getImgsEntity() {
        return imgsEntity;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskTypeName() {
        return taskTypeName;
    }

    public int getTasktype() {
        return tasktype;
    }

    public String getUserId() {
        return userId;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgsEntity(UploadImgEntity imgsEntity) {
        this.imgsEntity = imgsEntity;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTypeName(int taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
