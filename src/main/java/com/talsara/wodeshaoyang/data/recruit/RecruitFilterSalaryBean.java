/*
 * Filter option with the same i/n shape as RecruitFilterAreaBean, meant for salary choices.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

public class RecruitFilterSalaryBean {

    /**
     * {"i":"0","n":"有附近"}
     */


    //筛选里的条件
    @SerializedName("i")
    public String id;
    @SerializedName("n")
    public String name;
}
