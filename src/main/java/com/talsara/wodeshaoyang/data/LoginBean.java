package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class LoginBean extends BaseBean implements Serializable {
    /**
     * This value is fixed so that instances serialized earlier still deserialize. Changing it
     * makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7093065104516832483L;

    public int driver_flag;//骑手标志 0 非骑手 1 骑手
    public String driver_mobile;
    public String driver_name;
    public String send_app;//接单二维码下载图片

    public String userid;
    public String score;
    public String nickname;
    public int sex;
    public int empiric;
    public int empiric_max;
    public int empiric_min;
    public String mobile;
    public String username;
    public String userpass;
    public String lc;
    public String mtitle;
    public String headimage;
    public String hxuname;
    public String hxupass;
    /**
     * Primitive int fields default to 0 when not set, which here reads the same as "否".
     */
    @SerializedName("is_pay")
    public int isPay;           //1是，0否
    public int off_cnt;// 1开启离线消息，0 不开启
    public int off_msg; //1开启离线消息通知， 0 不开启

    public int level_id ;  // 用户的会员等级
    public String level_name; // 会员等级名称
    public String level_pic;//  会员等级图标
    //------------------
    public String qq;  //qq号
    public String id;   //id
    public String weixin;  //weixin号
    public String send_app_url;//接单二维码下载
    public int send;//接单二维码是否可以显示
    @SerializedName("printer_flag")
    public int printerFlag;//打印机标志 0 未开启 1 开启
    @SerializedName("resume_flag")
    public int resumeFlag;//简历标志 0 未开启 1 开启
    public String medal_pic;//行尊等级图标

    public int supercoupon;//积分升级标志 0 未开启 1 开启

    //---------------------------
    @SerializedName("li")
    public int platformNotice;//订单通知 0 关闭 1 开启 （app红点规则 1 蓝色 0 灰色）
    @SerializedName("wt")
    public int weatherNotice;//0 关闭 1 开启  天气通知开关


    public double money;//用户余额
    public int signed;// 是否签到 0否 1是
    public int sign_count;// 连续签到的天数
    public int forbid;//個人说说禁言标志 1 禁言 0 正常

    public String birthday;//生日
    public String email;//邮箱
    public String city_id;//城市ID
    public String district_id;//区域ID
    public String district;//区域名称
    public String city;//城市名称
    public String province;//省
    public String province_id;//省ID
    /**
     * The list is null, not empty, when it is not set.
     */
    public List<CouponPackageBean> coupons;//优惠券

    /**
     * Held as a String, so compare it with "1", not the number 1.
     */
    public String isign;//微信是否验证 1 已通过 0 未通过


    public int level;
    public int moderator_type;//版主类型 0 普通用户或普通申請 1 聚会版主 2 乐游版主
    public int moderator_status;//版主申请状态 -1 未申請 0 审核中 1 审核成功 2 审核失败
    public String moderator_remark;//版主申请失败原因
    public int bbs_type_id;//论坛帖子发布类型 1 活动 2 聚会 3 乐游(版主) 
    public String runaddr;//跑腿地址
    public String runlat;
    public String runlng;
    public int union_flag;//是否是加盟商 0 不是 1是
    public int runvip;//是否是跑腿vip 0 非vip 1是vip
    @SerializedName("is_distributor")
    public String isDistributor;//是否是经销商
    public int alliance;//是否是大联盟 0 没有申请 1：等待审核 2：审核通过 3：审核拒绝
    public String reward;//+积分

    public int order_first_used;//首单是否使用过红包0 可以使用 1不可以使用
    public int login_method;// 0 手机号登录 1 微信登录 2 QQ登录

    //---------------------只有判断用
    public long logintime;       //登录时间
    /**
     * logintime and expire are plain longs whose unit is not fixed here. Both start at 0.
     */
    public long expire;//过期时间

    public String is_farm_market;
    public String is_farm_game;
    public String is_farm_url;
    public String antsjoin_url;
    public String antsjoin_phone;


    @Override
    public <T> T parser(T o) {
        // Null, "" and "[]" give null. Anything else is read as one JSON object; there is no array
        // form.
        if (o == null || o.equals("[]") || o.equals("")) return null;
        return (T) JsonUtils.fromJson2(o.toString(), LoginBean.class);
    }
}
