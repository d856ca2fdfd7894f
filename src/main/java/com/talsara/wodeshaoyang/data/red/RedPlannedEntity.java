package com.talsara.wodeshaoyang.data.red;

import java.io.Serializable;

public class RedPlannedEntity implements Serializable {

    /**
     * Keep this fixed so serialized instances survive field changes. Changing it makes older
     * serialized data unreadable.
     */
    private static final long serialVersionUID = -4697027413130772789L;

    /**
     * This is a client-side flag and is left out of toString.
     */
    public boolean isShare;//是否分享（客户端用的字段）

    public String id;// 红包id
    public String title;// 红包标题
    public String description;// 描述
    public String picture;// 背景图
    public String logo;// logo
    public String company_id;// 企业ID
    public int company_type;//红包类型（1， 0为个人红包，其他均为公司红包）
    public double total_money;//红包总金额
    public int total_count;//红包总数量
    public int actual_count;// 剩余可领取数量
    public String left_time;// 剩余时间=00:00:00,形式
    public int get_flag;//当前用户是否领过该红包 1：已领取 0：未领取,(没有领过时)
    public int share_flag;//分享：0—不可分享 1 —可分享（未领取）  2—可分享（已领取） 3—不可分享（已领取）
    public String share_pic;	//分享图片地址
    public String share_title;	//分享的标题
    public String share_url;	//分享的URL
    public String share_txt;	//分享文字
    public int receive_type;   //领取后跳转类型（0=,1=领钱,不跳转,2=微信,3=小程序,4=小程序）5=H5）
    public int prod_count;//分享领取人数
    public int jifen;//参与积分

    @Override
    public String toString() {

        // This is a debug string of the core fields only. The share fields, receive_type,
        // prod_count and jifen are left out.
        String st = "id="+id+", title="+title+", description="+description+", picture="+picture+", logo="+logo
                +", company_id="+company_id+", total_money="+total_money+", total_count="+total_count+
                ", actual_count="+actual_count+", left_time="+left_time+", get_flag="+get_flag+", share_flag="+share_flag ;

        return st;
    }
}
