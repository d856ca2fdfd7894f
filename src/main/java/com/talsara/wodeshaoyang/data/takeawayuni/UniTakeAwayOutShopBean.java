/*
 * Describes one take-away shop: owner, location, fees, scores, opening and rest times, coupons,
 * promotion tiers, delivery areas and display flags, all filled from JSON by parser. Most fields
 * keep their JSON key as the name, and the rest are mapped through @SerializedName. clone copies
 * the bean and then deep-copies only the send_fee tiers, and toString prints most fields for
 * logging. The nested DeductEntity, GiveEntity, ReturnEntity and MapEntity types are the rows held
 * by the promotion and delivery-area lists on this bean.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.util.BitmapIo;
import app.util.JsonUtils;

import app.util2.Logger;

public class UniTakeAwayOutShopBean extends BaseBean implements Serializable,Cloneable {
    /**
     * A fixed serialVersionUID keeps serialized shops readable as long as the fields stay
     * compatible and this value is not changed.
     */
    private static final long serialVersionUID = 6386572875624291505L;


    public String id;
    public String name;
    public String picture;
    public String userid;
    public String nickname;
    public String headimage;
    public String hxuname;//环信登录名
    public float score;//店铺评分（满分为5）
    public int sale_count;//月销量
    public String longitude;
    public String latitude;
    public int transit_time;//平均送达时间
    public double least_money;//起送费
    public double shipping_fee;//配送费
    public String telephone;//店铺电话
    public String to_time;
    public String certpicture;//店铺证件图
    /**
     * sanitarypics and imgs are arrays, not lists, so toString prints them with Arrays.toString
     * and clone leaves them shared with the copy.
     */
    public String[] sanitarypics;//店铺卫生环境图
    public String avg_transit_time;//平均配送时间
    public String notice;
    public int invoice;//1 有发票 0 无
    public float quality_score;//质量评分
    public float transit_score;//送达评分（满分为5）
    public double shipping_scope;

    public int collect_flag;//Integer”0”表示没有收藏，”1”表示已经收藏
    public int clerk_cnt;//服务员是否存在 0 不存在 1 存在

    public int isClose;
    public int coupon;//0没有优惠卷，1有优惠劵
    public String stips;//健康证
    public double maxkm;

    public String rest_from;
    public String rest_to;
    public String did;
    public String review;
    public int send_flag;
    public int nextday_flag;

    public int prod_count;


    /**
     * These coupon objects, and every list other than send_fee, are shared by reference between a
     * shop and its clone.
     */
    public UniTakeAwayCollectBean collect;//收藏赠送
    public UniTakeAwayCollectCouponBean collect_coupon;//新人专享
    public UniTakeAwayExchangeCouponBean exchange_coupon;//订单申请

    public UniTakeAwayExchangeCouponBean exchange_unusedcoupon;
    public UniTakeAwayCouponsEntity coupons;

    public UniTakeAwayOutShopBean() {
    }

    @Override
    public Object clone() {
        UniTakeAwayOutShopBean ad = null;
        try{
            ad = (UniTakeAwayOutShopBean)super.clone();
            ad.send_fee = BitmapIo.deepCopy(send_fee);
        }catch(CloneNotSupportedException e) {
            Logger.logError(e.toString());
        }
        return ad;
    }


    @Override
    public <T> T parser(T result) {

        // Input is dispatched by its first characters: [{"id":"7"}] starts with "[{" and goes to
        // fromJsonArray, while {"id":"7"} starts with "{" and fromJson2 builds one shop.
        if (null != result && !result.equals("[]") && !result.equals("")) {
            String resultText = result.toString();
            if (resultText.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(resultText, UniTakeAwayOutShopBean.class);
            } else if (resultText.startsWith("{")) {
                return (T) JsonUtils.fromJson2(resultText, UniTakeAwayOutShopBean.class);
            }
        }
        // Null, "[]", "", and any text not starting with "[{" or "{", such as text with leading
        // whitespace, yield null.
        return null;
    }


    @Override
    public String toString() {
        return "TakeAwayOutShopBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", score=" + score +
                ", sale_count=" + sale_count +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", transit_time=" + transit_time +
                ", least_money=" + least_money +
                ", shipping_fee=" + shipping_fee +
                ", telephone='" + telephone + '\'' +
                ", from_time='" + from_time + '\'' +
                ", to_time='" + to_time + '\'' +
                ", certpicture='" + certpicture + '\'' +
                ", sanitarypics=" + Arrays.toString(sanitarypics) +
                ", address='" + address + '\'' +
                ", avg_transit_time='" + avg_transit_time + '\'' +
                ", notice='" + notice + '\'' +
                ", invoice=" + invoice +
                ", quality_score=" + quality_score +
                ", transit_score=" + transit_score +
                ", shipping_scope=" + shipping_scope +
                ", collect_flag=" + collect_flag +
                ", isClose=" + isClose +
                ", coupon=" + coupon +
                ", stips='" + stips + '\'' +
                ", review='" + review + '\'' +
                ", marketType=" + marketType +
                ", shippingMin=" + shippingMin +
                ", shippingFormer=" + shippingFormer +
                ", repastFlag=" + repastFlag +
                ", commentCount=" + commentCount +
                ", imgs=" + Arrays.toString(imgs) +
                ", requiredType=" + requiredType +
                ", requiredName='" + requiredName + '\'' +
                ", dynamicBean=" + dynamicBean +
                ", created='" + created + '\'' +
                ", deduct=" + deduct +
                ", giveEntity=" + giveEntity +
                ", returnEntity=" + returnEntity +
                ", activities=" + activities +
                ", activitiesn=" + activitiesn +
                ", coupons=" + coupons +
                ", isExpand=" + isExpand +
                ", prod_count=" + prod_count +
                ", wifilist=" + wifilist +
                ", wifi=" + wifi +
                ", cash_flag=" + cash_flag +
                ", clerk_cnt=" + clerk_cnt +
                ", rest_from='" + rest_from + '\'' +
                ", rest_to='" + rest_to + '\'' +
                ", send_flag=" + send_flag +
                ", nextday_flag=" + nextday_flag +
                ", send_fee=" + send_fee +
                ", collect_count=" + collect_count +
                ", order_url='" + order_url + '\'' +
                ", share_url='" + share_url + '\'' +
                ", perkmfee=" + perkmfee +
                ", perkmtime=" + perkmtime +
                ", maxkm=" + maxkm +
                ", sendType=" + sendType +
                ", map=" + map +
                ", prepareTime=" + prepareTime +
                ", buyLocation=" + buyLocation +
                ", shippingCut=" + shippingCut +
                ", sendArea=" + sendArea +
                ", marketReductionList=" + marketReductionList +
                ", brokerage='" + brokerage + '\'' +
                ", did='" + did + '\'' +
                 ", signType=" + signType+
                 ", signPic='" + signPic + '\'' +
                 ", signVideo='" + signVideo + '\'' +
                '}';
    }

    public List<UniTakeAwaySpecialEntity> activities;
    @SerializedName("activities_out")
    public List<UniTakeAwaySpecialEntity> activitiesn;//去另外一条数据

    @SerializedName("market_reduction")
    public List<UniTakeAwayReductionEntity> marketReductionList;

    public double perkmfee;//每公里运费多卖钱 =  *xx 元/公里
    public int perkmtime;//每多几分钟多卖钱

    @SerializedName("market_type")
    public int marketType;//1 新的满减模板
    @SerializedName("shipping_min")
    public double shippingMin;//最低起送费
    @SerializedName("shipping_former")
    public double shippingFormer;//原有配送价格
    @SerializedName("repast_flag")
    public int repastFlag;//用来控制自取是否存在
    @SerializedName("comment_count")
    public int commentCount;//评论总数

    public String[] imgs;//商家实景

    @SerializedName("required_type")
    public int requiredType;//必点类型 1 分类 2 商品
    @SerializedName("required_name")
    public String requiredName;

    @SerializedName("news")
    public FindShopNewsDynamicBean dynamicBean;

    public String created;

    public List<DeductEntity> deduct;//满折
    @SerializedName("give")
    public List<GiveEntity> giveEntity;//满赠
    @SerializedName("return")
    public List<ReturnEntity> returnEntity;//满减

    public boolean isExpand;//仅仅是一个状态变量

    public String address;//商家地址

    public int collect_count;//收藏数量

    public List<String> wifilist;
    public int wifi;//1表示有，0表示无
    public int cash_flag;//支持现金支付

    public List<UniTakeawayShopProdBean> prods;//主推菜品

    public List<UniTakeawayShopProdBean> poster;//海报专用

    /**
     * clone deep-copies this list, so edits to a clone's tiers stay out of the original; any other
     * list that must be independent per copy needs the same treatment in clone.
     */
    @SerializedName("send_fee")
    public List<UniSendTimeAndMoneyEntity> send_fee;    //多阶梯配送费

    public String order_url;// 外卖订单链接页面
    public String share_url;

    @SerializedName("shipping_cut")
    public double shippingCut;//配送费减免多少钱： 适用自取
    @SerializedName("sendarea_flag")
    public int sendArea;//是否开启多阶梯：0不开，1开
    public String brokerage;//提成同类字段


    /**
     * from_time pairs with to_time declared near the top; both are plain Strings, and no format is
     * checked here.
     */
    public String from_time;//营业时间


    @SerializedName("sign_type")
    public int signType;
    @SerializedName("sign_pic")
    public String signPic;
    @SerializedName("sign_video")
    public String signVideo;


    //配送方式
    @SerializedName("send_type")
    public int sendType;
    @SerializedName("map")
    public List<MapEntity> map;

    /**
     * Non-static, like the other three nested types, so every row carries a reference to an
     * enclosing UniTakeAwayOutShopBean.
     */
    public class DeductEntity implements Serializable {
        private static final long serialVersionUID = -641662344367563943L;
        public double cost; //费用 如果是打折 就是折扣百分比
        public double money; //到此价格
    }

    /**
     * Holds one gift row of giveEntity: name, id, cost and count.
     */
    public class GiveEntity implements Serializable {
        private static final long serialVersionUID = -2561288013347856840L;
        public String name;
        public int id;
        public double cost;
        public int count;
    }

    //具体配送范围，由一个多边形的坐标点集合，运行时间，基础运费和基础配送范围和运费比例，权重组成。
    // 其中多边形由坐标点按顺序连线确定，权重表示匹配优先级，用来表示重叠区域时，哪个范围会优先匹配。
    public class MapEntity  implements Serializable{
        private static final long serialVersionUID = 1020557960355781986L;
        public String mapid;
        public String cid;
        /**
         * The outer list gives the ordered vertices, and each inner List<Double> holds one point's
         * coordinates.
         */
        public List<List<Double>> ploygon;
        public int run_time;
        public double base_fee;
        public double base_scope;
        public double perkmfee;
        public int weight;

    }

    @SerializedName("prepare_time")
    public int prepareTime;//外卖的必须加时间

    public int buyLocation;


    /**
     * Holds one row of returnEntity: money and cost, with an upper bound in max_money.
     */
    public class ReturnEntity implements Serializable {
        private static final long serialVersionUID = -8804915260007326531L;
        public double money;
        public double cost;
        public double max_money;
    }

}
