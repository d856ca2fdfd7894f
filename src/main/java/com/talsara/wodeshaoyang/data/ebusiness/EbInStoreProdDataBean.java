/*
 * Holds one product entry as it arrives in JSON, and turns a raw JSON array string into these
 * beans. Each private field matches a key of the sample in the class comment, and most are kept as
 * text. Fields are read and written only through plain getters and setters.
 * EbInStoreProdEntity.data and EbInStoreShopIndexBean.prod both hold this bean, and it uses
 * EbCouponLabelBean like the shop bean does. parser is the BaseBean hook for conversion: it hands
 * any string starting with "[{" to JsonUtils.fromJsonArray and returns null for anything else.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbInStoreProdDataBean extends BaseBean implements Serializable{

    /**
     * prod_lng : 12749365
     * prod_lat : 2545609
     * ptag : ["标签"]
     * product_type : 优惠名
     * product_aflag : 优惠标记名
     * name : 商品名称
     * intro : 商品简介
     * aprice : 会员价 3位小数
     * old_price : 元价 3位小数
     * price : 团购价 3位小数
     * distance : 距离
     * coupon_label : [{"discount":"1.2","tag":"团"},{"discount":"8.8","tag":"券"},{"discount":"5.0","tag":"杯"}]
     * sale_count : 销量
     * sorts : 商品标签用于排序
     * shop_short : 数据分析
     * shop_name : 测试商家
     * avg_score : 平均评分,用于排序
     * good_rate : 好评率%
     * id : 商品id
     * score : 评分
     * buy_type : 购买类型 0: 免费,1: 固定消费抵扣,2: 满减,3: 打折,4: 团购,5: 储值卡,6: 提货卡,9: 商品 ,10: 商品类型
     */


    private String prod_lng;
    private String prod_lat;
    private String product_type;
    private String product_aflag;
    private String name;
    private String intro;
    /**
     * Prices stay as the text the server sends, so parse them before comparing or adding them.
     * Compared as strings, "10.000" sorts before "9.000".
     */
    private String aprice;
    private String old_price;
    private String price;
    private String distance;
    private String picture;
    private String sale_count;
    private String sorts;
    private String shop_short;
    private String shop_name;
    private String avg_score;
    private String good_rate;
    private String id;
    private String score;
    /**
     * buy_type is the only int field. A missing key leaves it at 0, which is itself one of the
     * codes listed above, so an absent key cannot be told apart from that value.
     */
    private int buy_type;
    /**
     * The field is null until something sets it, so check it before iterating.
     */
    private List<String> ptag;
    /**
     * Uses the same element type as EbInStoreShopDataBean.coupon_label, so coupon labels from
     * products and shops can be handled the same way.
     */
    private List<EbCouponLabelBean> coupon_label;

    public String getProd_lng() {
        return prod_lng;
    }

    public String getProd_lat() {
        return prod_lat;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProduct_aflag() {
        return product_aflag;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getAprice() {
        return aprice;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }

    public String getPicture() {
        return picture;
    }

    public String getSale_count() {
        return sale_count;
    }

    public String getSorts() {
        return sorts;
    }

    public String getShop_short() {
        return shop_short;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public String getGood_rate() {
        return good_rate;
    }

    public String getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public List<String> getPtag() {
        return ptag;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setProd_lng(String prod_lng) {
        this.prod_lng = prod_lng;
    }

    public void setProd_lat(String prod_lat) {
        this.prod_lat = prod_lat;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setProduct_aflag(String product_aflag) {
        this.product_aflag = product_aflag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAprice(String aprice) {
        this.aprice = aprice;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public void setShop_short(String shop_short) {
        this.shop_short = shop_short;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public void setGood_rate(String good_rate) {
        this.good_rate = good_rate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public void setPtag(List<String> ptag) {
        this.ptag = ptag;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    /**
     * Reads none of this instance's fields and builds its result only from data. The cast to T is
     * unchecked and erased at runtime, so a type mismatch fails only where the caller stores or
     * uses the result.
     */
    @Override
    public <T> T parser(T data) {
        // Screens out null, an empty array and an empty string. equals only matches when data is a
        // String; other types fall through to the toString test below.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String temp = data.toString();
            // Only an array of objects is mapped. For example, "[{"id":"1"}]" goes to JsonUtils,
            // while "{...}", " [{" with a leading space, or "[1]" all end in null.
            if (temp.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(temp, EbInStoreProdDataBean.class);
            }
        }

        // Null stands for "no usable array", so callers must handle null rather than expect an
        // empty result.
        return null;
    }
}
