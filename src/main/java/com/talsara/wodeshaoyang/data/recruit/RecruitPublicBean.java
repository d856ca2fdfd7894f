/*
 * Compact id and name pair with a third string p, shared by several recruitment beans.
 */
package com.talsara.wodeshaoyang.data.recruit;

import java.io.Serializable;

/**
 * 招聘公用数据
 */

public class RecruitPublicBean implements Serializable {
    public String i;// id
    public String n;// 工作地点 name
    public String p;
}
