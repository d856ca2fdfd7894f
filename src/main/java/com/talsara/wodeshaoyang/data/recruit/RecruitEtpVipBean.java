/*
 * One purchasable VIP plan: its name, id, the refresh, publish, download and top counts it
 * includes, its price, and a client-side ischeck flag. It extends BaseBean, so parser can read a
 * single plan, and it returns null on null, "[]" or empty input.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class RecruitEtpVipBean extends BaseBean implements Serializable {
    public String title;//套餐名字
    public int id;
    public int totalref; //刷新总数
    public int totalpublish;// 发布总数
    public int totaldown;//下载总人数
    public int totaltop;//置顶总个数
    public double costprice; //套餐价格
    public boolean ischeck; //用户选择的项目


    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitEtpVipBean.class);
    }
}
