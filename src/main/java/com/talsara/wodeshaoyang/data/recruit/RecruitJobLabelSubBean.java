/*
 * Third-level menu entry tied to its parent through parentId, with salary bounds kept as strings
 * and both an int selected and a boolean tmpselected; Serializable like RecruitJobLabelBean.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 三级菜单列表
 */

public class RecruitJobLabelSubBean implements Serializable{
    public String id;
    @SerializedName("parent_id") public String parentId;
    @SerializedName("position_name") public String positionName;
    public String content;//事业单位name 标签/职位描述
    public int selected;
    public int jobtype;
    public boolean tmpselected;
    public String salary_min;
    public String salary_max;
    public String selPositionName;//选中冒泡框
}
