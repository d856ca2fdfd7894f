package com.talsara.wodeshaoyang.data.red;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class RedReadEntity extends BaseBean {

    public String id;// 红包id
    public String title;// 红包标题
    public String description;// 描述
    public String picture;// 背景图
    public String logo;// logo
    public String company_id;// 企业ID
    public double total_money;//红包总金额
    public int total_count;//红包总数量
    public double actual_money;//红包剩余金额
    public int actual_count;// 剩余可领取数量
    public int receive_type;   //领取后跳转类型（0=,1=领钱,不跳转,2=微信,3=小程序,4=小程序）5=H5）
    public String left_time;// 剩余时间=00:00:00,形式
    public int get_flag;//当前用户是否领过该红包 1：已领取 0：未领取,(没有领过时)
    public int share_flag;//分享：0—不可分享 1 —可分享（未领取）  2—可分享（已领取） 3—不可分享（已领取）
    public boolean isShare;// 是否分享过了
    public String share_pic;	//分享图片地址
    public String share_title;	//分享的标题
    public String share_url;	//分享的URL
    public String share_txt;	//分享文字
    public int prod_count;//分享领取人数
    public int jifen;//参与积分

    @Override
    public <T> T parser(T data) {

        // There is no empty check here. data must be non-null and hold a JSON array, since its
        // text goes straight to fromJsonArray.
        String content = data.toString();
        // The result is copied into a new ArrayList, so the returned list is mutable as long as
        // fromJsonArray returns a list.
        List<RedReadEntity> t = new ArrayList<>();
        List<RedReadEntity> list = JsonUtils.fromJsonArray(content, RedReadEntity.class);
        t.addAll(list);
        return (T) t;
    }
}
