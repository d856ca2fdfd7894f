/*
 * A subscribed position; Gson maps title to pname and position_id to pid, so code reads the short
 * names.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订阅数据
 */

public class RecruitPositionBean implements Serializable {
    @SerializedName("parent_id")
    public String parentid;
    @SerializedName("title")
    public String pname;
    @SerializedName("position_id")
    public String pid;
    @SerializedName("job_type")
    public int jobType;
}
