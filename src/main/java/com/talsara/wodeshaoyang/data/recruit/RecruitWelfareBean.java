/*
 * A Serializable label with an id, a name and two colour strings, used as list elements in
 * RecruitWorkDetailsBean.
 */
package com.talsara.wodeshaoyang.data.recruit;

import java.io.Serializable;

/**
 * 标签（职位福利、行业等）
 */

public class RecruitWelfareBean implements Serializable {

    public int i; // id
    public String n;// 名称
    public String b;//背景色
    public String c; //字体颜色

    @Override
    public String toString() {
        // b and c are printed inside quotes, so a missing colour shows as b='null'.
        return "RecruitWelfareBean{" +
                "i=" + i +
                ", n='" + n + '\'' +
                ", b='" + b + '\'' +
                ", c='" + c + '\'' +
                '}';
    }
}
