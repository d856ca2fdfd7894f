/*
 * Second-level position menu entry with its third-level subs; selected is an int from the data,
 * while tmpselected is a separate boolean.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 二级菜单列表
 */

public class RecruitJobLabelBean implements Serializable{
    public int selected;
    public boolean tmpselected;
    public String id;
    @SerializedName("position_name") public String positionName;
    public List<RecruitJobLabelSubBean> subs;
}
