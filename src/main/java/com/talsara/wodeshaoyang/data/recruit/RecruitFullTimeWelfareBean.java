/*
 * One welfare label option: an id, a name read from label_name, font and background colour strings
 * as in the sample, and an int selected flag.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

public class RecruitFullTimeWelfareBean {
    /**
     *  {"id":"1","label_name":"二险一金","fcolor":"#000000","bcolor":"#ffffff","selected":1},
     */
    public String id;
    @SerializedName("label_name")
    public String labelName;
    /**
     * 字体的颜色
     */
    public String fcolor;
    /**
     * 背景颜色
     */
    public String bcolor;

    public int selected;
}
