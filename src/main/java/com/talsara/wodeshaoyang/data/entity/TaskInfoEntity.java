/*
 * Describes one task by its ids, info text, start and end times, and status and type codes. It
 * also carries upload progress figures and the list of its UploadImgEntity images. The progress
 * fields and the imgs list are marked @IgnoredField from app.annotation.column, which sets them
 * apart from the plain fields such as id and taskId. The class only holds values: nothing here
 * derives totalimgcount or leftimgcount from imgs, so each is set on its own.
 */
package com.talsara.wodeshaoyang.data.entity;

import java.io.Serializable;
import java.util.List;

import app.annotation.column.IgnoredField;

public class TaskInfoEntity implements Serializable {
    private String taskId;
    private String userId;
    private String taskInfo;
    /**
     * starttime and endtime are longs that are stored as given; this class applies no unit or
     * conversion.
     */
    private long starttime;
    private long endtime;
    private String taskSubId;
    private int taskStatus;
    private int taskTypeName;
    private int tasktype;

    /**
     * Stored exactly as passed to setCurimguploadprocess, with no range check, so the scale is
     * whatever the caller uses.
     */
    @IgnoredField
    private int curimguploadprocess;
    @IgnoredField
    //当前上传的图片正在上传的进度
    private String curimguploadprocessinfo;
    @IgnoredField
    //任务剩余个数
    private int leftimgcount;
    @IgnoredField
    //任务中的总数量
    private int totalimgcount;
    private int id;

    /**
     * Not initialized, so getImgs returns null until setImgs is called. setImgs keeps the caller's
     * list itself, so later changes to that list also show through getImgs.
     */
    @IgnoredField
    private List<UploadImgEntity> imgs;

    public int getCurimguploadprocess() {
        return curimguploadprocess;
    }

    public String getCurimguploadprocessinfo() {
        return curimguploadprocessinfo;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public List<UploadImgEntity> getImgs() {
        return imgs;
    }

    public int getLeftimgcount() {
        return leftimgcount;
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

    public String getTaskSubId() {
        return taskSubId;
    }

    public int getTaskTypeName() {
        return taskTypeName;
    }

    public int getTasktype() {
        return tasktype;
    }

    public int getTotalimgcount() {
        return totalimgcount;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurimguploadprocess(int curimguploadprocess) {
        this.curimguploadprocess = curimguploadprocess;
    }

    public void setCurimguploadprocessinfo(String curimguploadprocessinfo) {
        this.curimguploadprocessinfo = curimguploadprocessinfo;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<UploadImgEntity> imgs) {
        this.imgs = imgs;
    }

    /**
     * Stored as given; nothing here decrements it or checks it against totalimgcount or the size
     * of imgs.
     */
    public void setLeftimgcount(int leftimgcount) {
        this.leftimgcount = leftimgcount;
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

    public void setTaskSubId(String taskSubId) {
        this.taskSubId = taskSubId;
    }

    public void setTaskTypeName(int taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public void setTotalimgcount(int totalimgcount) {
        this.totalimgcount = totalimgcount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
