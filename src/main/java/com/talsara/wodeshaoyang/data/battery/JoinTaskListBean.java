/*
 * Maps one task the user joined from the task-centre reply. Fields have getters only, so instances
 * come from parsing, with creation_time bound by its annotation. parser turns the raw reply into a
 * list of these beans.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 任务中心 我参与的任务
 * status : 1 进行中，其他为已结束
 */
public class JoinTaskListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /** 任务简介 */
    private String intro;
    private int type;
    private int status;
    /** 奖励金额 */
    private double bounty;
    /** 奖励时间，单位秒 */
    @SerializedName("creation_time")
    private long creationTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public double getBounty() {
        return bounty;
    }

    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "" and "[]" return null; equals runs on the input's own type, so only string
        // inputs match these literals.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            // Only text starting with "[{" (an array of objects) is read; a single object or any
            // other text gives null.
            if (o.toString().startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(o.toString(), JoinTaskListBean.class);
            }
        }
        return null;
    }
}
