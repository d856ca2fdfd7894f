/*
 * Tracks one upload for a user and task: a type, a sub id, progress, status, a remaining count and
 * the PublishSetBean being uploaded. It is only a holder, so callers set process, status and
 * leftcount themselves and nothing here derives one from another. toString includes bean through
 * that object's own toString.
 */
package com.talsara.wodeshaoyang.data.entity;

import com.talsara.wodeshaoyang.data.PublishSetBean;

import java.io.Serializable;

public class UploadItem implements Serializable {

    private String userId;
    private String taskId;
    //类型
    private int type;
    //子标识
    private String tasksubId;
    //进度
    private int process;
    //状态
    private int status;
    //剩余个数
    private int leftcount;
    //上传中数据
    private PublishSetBean bean;

    /**
     * Returns the stored reference itself, so changes made through it reach this item's bean.
     */
    public PublishSetBean getBean() {
        return bean;
    }

    public int getLeftcount() {
        return leftcount;
    }

    public int getProcess() {
        return process;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTasksubId() {
        return tasksubId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setBean(PublishSetBean bean) {
        this.bean = bean;
    }

    /**
     * Stored without checks, so a negative count, such as -1, is kept as is.
     */
    public void setLeftcount(int leftcount) {
        this.leftcount = leftcount;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTasksubId(String tasksubId) {
        this.tasksubId = tasksubId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null userId prints as 'null' in quotes, while a null bean
        // prints as a bare null.
        return "UploadItem{" +
                "userId='" + userId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", type=" + type +
                ", tasksubId='" + tasksubId + '\'' +
                ", process=" + process +
                ", status=" + status +
                ", leftcount=" + leftcount +
                ", bean=" + bean +
                '}';
    }
}
