package com.talsara.wodeshaoyang.data;

import com.google.gson.Gson;

import java.io.Serializable;

public class MyCountBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = -4738529729431455009L;

    public int order1;
    public int order2;
    public int order3;
    public int order4;
    public int oneyuan;// 商圈红包
    public String score;
    public int signed;
    public int sign_count;
    public String is_farm_url;//免单罗盘URL
    public int forbid;//禁言标志 0-正常 1-禁言
    public String is_farm_market;//积分商城标志 0-关闭 1-开启(新版)
    public String is_farm_game;//益智游戏标志 0-关闭 1-开启
    public int outorder;//亲朋已出订单 数量

    public String lc;       //是否发布动态
    public String mtitle;   //会员登记名称
    public int order5;
    /**
     * balance is a String here but a double in MoneyAndJfenBean.
     */
    public String balance;  //余额
    public int cart;         //购物车
    public int coupon;       //优惠券
    public int collect_cm;       //个人主页收藏商家
    public int collect_out;       //个人主页收藏亲朋
    public int empiric;
    public int level_id;//经验等级ID
    public int empiric_max;//下级经验值
    public int empiric_min;//本级经验值
    public String level_name;//等级名称
    public String medal_pic;//消费金奖章图标
    public String level_pic;//经验值等级图标
    public String antsjoin_url;//蚂蚁联盟跳转连接
    public String antsjoin_phone;//蚂蚁联盟客服电话 客服电话
    public int supercoupon;//升级中心标志 0: 未开通 1: 已开通
    public int eorder1;//未支付数量
    public int eorder2;//待发货数量
    public int eorder3;//已发货数量
    public int eorder4;//完成数量
    public int eorder5;//取消数量
    public int super_vip_flag;


    @Override
    public <T> T parser(T o) {
        // Unlike the sibling beans, there is no empty check here. The input must be non-null JSON
        // object text, and Gson is used directly instead of JsonUtils.
        String o1 = o.toString();
        return (T) new Gson().fromJson(o1, MyCountBean.class);
    }

    @Override
    public String toString() {
        // Lists only the order counts, cart, score and signing fields; the rest are left out.
        return "order1=" + order1 + ", order2=" + order2 + ", order3=" + order3 + ", order4=" + order4
                + ", cart=" + cart + ", score=" + score + ", signed=" + signed + ", sign_count=" + sign_count;
    }
}
