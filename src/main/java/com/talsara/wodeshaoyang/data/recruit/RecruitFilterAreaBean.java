/*
 * Filter option read from the short keys i and n into id and name.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

public class RecruitFilterAreaBean {

    /**
     * {"i":"0","n":"有附近"}
     */


    //筛选里的条件
    @SerializedName("i")
    public String id;
    @SerializedName("n")
    public String name;
}
