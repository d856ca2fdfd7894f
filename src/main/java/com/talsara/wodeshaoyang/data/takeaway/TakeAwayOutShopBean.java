/*
 * Describes one takeaway shop as received from the server. Gson fills the public fields, using
 * @SerializedName wherever the JSON key differs from the field name. The nested types hold the
 * return, give, deduct and delivery-map entries. parser turns JSON text into either a single shop
 * or an array result, depending on how the text starts. clone relies on super.clone and then
 * deep-copies send_fee and send_fees, so those two lists are never shared with the source.
 * toString renders most fields for logging.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.util.BitmapIo;
import app.util.JsonUtils;

import app.util2.Logger;

public class TakeAwayOutShopBean extends BaseBean implements Serializable, Cloneable {

    /**
     * Fixed serialization id: stored instances of this class stay readable across compatible field
     * changes only while this value stays the same.
     */
    private static final long serialVersionUID = 6386572875624291505L;

    public String id;

    public int shop_type;
    public String name;
    public String picture;
    public String userid;
    public String nickname;
    public String headimage;
    public String hxuname;
    public float score;
    public int sale_count;
    public String longitude;
    public String latitude;
    public int transit_time;
    public double least_money;
    public double shipping_fee;
    public String telephone;
    public String from_time;
    public String to_time;
    public String certpicture;
    public String[] sanitarypics;
    public String address;
    public String avg_transit_time;
    public String notice;
    public int invoice;
    public float quality_score;
    public float transit_score;
    public double shipping_scope;
    public int collect_flag;
    public int isClose;
    public int coupon;
    public String stips;
    public String review;
    /**
     * An annotated key wins over the field name when Gson reads the object. Renaming an annotated
     * field does not change which key is read, but renaming an unannotated one like shop_type
     * does.
     */
    @SerializedName("market_type")
    public int marketType;
    public TakeAwayCollectBean collect;
    public TakeAwayCollectCouponBean collect_coupon;
    public TakeAwayExchangeCouponBean exchange_coupon;                       //可兑换优惠券
    public TakeAwayExchangeCouponBean exchange_unusedcoupon;                 //可用未领取优惠券

    @SerializedName("market_reduction")
    public List<TakeAwayReductionEntity> marketReductionList;  //满减优惠活动

    @SerializedName("shipping_min")
    public double shippingMin;
    @SerializedName("shipping_former")
    public double shippingFormer;
    @SerializedName("repast_flag")
    public int repastFlag;
    @SerializedName("comment_count")
    public int commentCount;
    public String[] imgs;

    @SerializedName("required_type")
    public int requiredType;
    @SerializedName("required_name")
    public String requiredName;

    @SerializedName("news")
    public FindShopNewsDynamicBean dynamicBean;

    public String created;
    public String did;
    public String brokerage;
    @SerializedName("sign_type")
    public int signType;
    @SerializedName("sign_pic")
    public String signPic;
    @SerializedName("sign_video")
    public String signVideo;
    public List<DeductEntity> deduct;
    @SerializedName("give")
    public List<GiveEntity> giveEntity;
    @SerializedName("return")
    public List<ReturnEntity> returnEntity;
    public List<TakeAwaySpecialEntity> activities;
    /**
     * The key activities_out lands here, kept apart from activities even though both lists hold
     * TakeAwaySpecialEntity.
     */
    @SerializedName("activities_out")
    public List<TakeAwaySpecialEntity> activitiesn;
    public TakeAwayCouponsEntity coupons;
    public boolean isExpand;
    public List<TakeawayShopProdBean> prods;
    public int cash_flag;
    public int clerk_cnt;
    public List<TakeawayShopProdBean> share_poster;
    public List<TakeawayShopProdBean> poster;
    public int prod_count;
    public int collect_count;
    /**
     * 外卖属性
     */
    public int send_flag;
    public int nextday_flag;
    public List<SendTimeAndMoneyEntity> send_fee;  //起送时间以及配送费
    /**
     * A raw List of Lists: the element types are not declared, so callers get whatever Gson builds
     * for the nested arrays.
     */
    public List<List> send_fees;
    public String send_str;
    public String rest_from;       //休息时间开始
    public String rest_to;         //休息时间结束
    public String order_url;
    public String share_url;

    public double perkmfee;
    public int perkmtime;
    public double maxkm;

    @SerializedName("send_type")
    public int sendType;
    public String popup_notice;         //公告
    @SerializedName("map")
    public List<MapEntity> map;

    @SerializedName("prepare_time")
    public int prepareTime;             //准备时间
    public List<String> wifilist;
    public int dd_shop;
    public int wifi;

    public int buyLocation;

    @SerializedName("shipping_cut")
    public double shippingCut;
    @SerializedName("sendarea_flag")
    public int sendArea;

    /**
     * Gives a copy whose send_fee and send_fees lists can be edited without reaching this
     * instance; every other field is as super.clone left it. If super.clone throws
     * CloneNotSupportedException, the error is logged and null is returned, so callers must check
     * for null.
     */
    @Override
    public Object clone() {
        TakeAwayOutShopBean takeAwayOutShopBean = null;
        try {
            takeAwayOutShopBean = (TakeAwayOutShopBean) super.clone();
            // Replace the list reference taken over from super.clone with a separate deep copy
            // made by BitmapIo.deepCopy; send_fees gets the same treatment on the next line.
            takeAwayOutShopBean.send_fee = BitmapIo.deepCopy(send_fee);
            takeAwayOutShopBean.send_fees = BitmapIo.deepCopy(send_fees);
        } catch (CloneNotSupportedException e) {
            Logger.logError(e.toString());
        }
        return takeAwayOutShopBean;
    }

    /**
     * The result is cast to T unchecked, so the caller must ask for the type that matches the JSON
     * shape. For example, "[{\"id\":\"7\"}]" goes to fromJsonArray and "{\"id\":\"7\"}" goes to
     * fromJson2. " {\"id\":\"7\"}" returns null, because startsWith does not skip leading spaces.
     */
    @Override
    public <T> T parser(T jsonObject) {
        // equals is called on jsonObject, so these two checks only catch a String, or an object
        // whose equals accepts strings. Any other type reaches toString and is judged by its first
        // characters instead.
        if ((jsonObject == null) || jsonObject.equals("[]") || jsonObject.equals("")) {
            return null;
        }
        String str = jsonObject.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, TakeAwayOutShopBean.class);
        } else if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(str, TakeAwayOutShopBean.class);
        } else {
            return null;
        }
    }

    /**
     * Leaves out shop_type, collect, collect_coupon, exchange_coupon, exchange_unusedcoupon,
     * prods, share_poster, poster, send_str, popup_notice and dd_shop. The arrays go through
     * Arrays.toString so their elements print instead of an array identity.
     */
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
                ", send_fees=" + send_fees +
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
                ", signType=" + signType +
                ", signPic='" + signPic + '\'' +
                ", signVideo='" + signVideo + '\'' +
                '}';
    }

    /**
     * Element of returnEntity. Like the other nested types here it is a non-static inner class: an
     * instance built through its constructor keeps a reference to its enclosing shop, and Java
     * serialization writes that shop along with it.
     */
    public class ReturnEntity implements Serializable {
        private static final long serialVersionUID = -8804915260007326531L;
        public double cost;
        public double max_money;
        public double money;
    }

    /**
     * Element of giveEntity, read from the JSON "give" array; its fields map by their own names.
     */
    public class GiveEntity implements Serializable {

        private static final long serialVersionUID = -2561288013347856840L;
        public double cost;
        public int count;
        public int id;
        public String name;
    }

    /**
     * Element of deduct; both amounts are doubles read from keys that match the field names.
     */
    public class DeductEntity implements Serializable {

        private static final long serialVersionUID = -641662344367563943L;
        public double cost;
        public double money;

    }

    /**
     * Element of map, one entry per delivery area. ploygon keeps the key's spelling, so renaming
     * it would stop Gson from filling it; it holds points as lists of doubles.
     */
    public class MapEntity implements Serializable {

        private static final long serialVersionUID = 1020557960355781986L;

        public String cid;                  //区域id
        public List<DayPartEntity> dayparting;      //时间段
        public String mapid;                //地图id
        public double base_scope;
        public int run_time;
        public double base_fee;
        /**
         * Has the same name as the shop-level perkmfee but is read per area entry, so the two
         * values can differ.
         */
        public double perkmfee;
        public List<List<Double>> ploygon;
        public int weight;

    }

    /**
     * Element of MapEntity.dayparting.
     */
    public class DayPartEntity implements Serializable {

        private static final long serialVersionUID = 1030063481638934127L;

        public String s;
        public String e;
    }


}
