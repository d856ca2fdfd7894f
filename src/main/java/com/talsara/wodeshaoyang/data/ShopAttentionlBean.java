/*
 * Shop detail record decoded from JSON: delivery settings, fees and minimums, rating and sales,
 * location, promotions and coupon labels. Field names follow the JSON keys, and @SerializedName
 * bridges the two keys that differ from their Java names. parser decodes text into new instances
 * and does not fill the instance it is called on.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;

import java.util.List;

import app.util.JsonUtils;

/*
* 获取店铺详情数据
* */
public class ShopAttentionlBean extends BaseBean {

    public String shopid;
    /*
   "avg_transit_time": "23:00",  //平均配送时间
   "send_flag": 1, //是否可以自配送，0启用商家配送，1启用平台配送

 *  * send_type：
            0 单跑腿单送，
            1 平台自定义多人接单
            2 平台自动多人接单
            3 商家自配
          * */
    public int send_flag;
    public int send_type;

    public int isClose;//是否休息

    public boolean isExpand; //是否展开

    public String shipping_scope;//外卖店铺专属配送范围

    public String shopname;
    public String logoImage;
    /**
     * 营业时间
     */
    public String transit_time;

    public String address;
    /**
     * 商家商品总数
     */
    public int product_count;
    public int send_area;//购买范围，0：同城购买，1：全国购买
    /**
     * 商家评分
     */
    public float score;

    /**
     * 商铺类型
     * <p>
     * 个人艺人 1
     * 企业商铺 2
     * 本地商铺 3
     * 外卖商铺 4
     */
    public int shop_type;

    /*是否开启开发票，0没有，1有*/
    public int invoice;

    /**
     * 1 新商铺 0 老商铺
     */
    public int newshop;

    public String stips;


    /**
     * 商家总销量
     */
    public int sale_count;
    public String review;

    public double least_money; //最低起送价格
    /*
    *   "shipping_cut": 4.0, // 满多少减多少配送费
    * */
    public double discount;
    public double shipping_cut;
    public double shipping_fee; // 运费
    /**
     * Coordinates are kept as strings exactly as received, so they need converting before any
     * distance math.
     */
    public String latitude;
    public String longitude;

    public String levelpic; //店铺等级图标
    public double percost; //人均消费

    /*外卖店铺活动优惠报文*/
    public activitiesCm activities_cm;

    /**
     * The JSON key activities_out lands in activities; the field may be renamed, but the
     * annotation string must keep matching the key or the list stays null.
     */
    @SerializedName("activities_out")
    public List<TakeAwaySpecialEntity> activities;

    public String avg_transit_time;//配送时间
    public String perkmfee;//配送距离费用

    public String send_str;//配送范围

    private List<EbCouponLabelBean> coupon_label;//优惠标签


    /*人气红包，首单减*/
    private double first_buy;

    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    public class activitiesCm {
        /**
         * return is a Java keyword, so the list lives in mreturn and the annotation ties it back
         * to the JSON key.
         */
        @SerializedName("return")
        public List<ReturnEntity> mreturn;
        public List<GiveEntity> give;
        public List<DeductEntity> deduct;
    }

    /**
     * 0 招牌
     * 1 幼儿园
     * 2 中学
     * 3 小学
     * 4 专科生
     * 5 本科生
     * 6 研究生
     * 7 博士后
     */
    public int type_id;

    /**
     * Picks the decoder by the text's first characters: "[{" goes to JsonUtils.fromJsonArray, "{"
     * to a fresh Gson as one shop, and anything else, including null, "[]" or empty, gives null.
     * Leading whitespace makes the text match neither prefix.
     */
    @Override
    public <T> T parser(T str) {
        if (str == null || str.equals("[]") || str.equals("")) {
            return null;
        } else {
            String data = str.toString();
            if (data.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(data,
                        ShopAttentionlBean.class);
            } else if (data.startsWith("{")) {
                Gson gson = new Gson();
                return (T) gson.fromJson(data,
                        ShopAttentionlBean.class);
            }
        }
        return null;
    }

}
