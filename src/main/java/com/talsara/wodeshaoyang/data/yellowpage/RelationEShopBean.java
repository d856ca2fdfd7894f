/*
 * Holds one related shop record in the shape Gson reads from JSON. Snake_case keys reach camelCase
 * fields through @SerializedName, and the remaining fields match their JSON keys by name. It is a
 * plain getter/setter bean whose only logic is toString, and it is Serializable so whole instances
 * can be passed on.
 */
package com.talsara.wodeshaoyang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc:关联商家
 */
public class RelationEShopBean implements Serializable {

    /**
     * Gson reads this from the "shop_id" key. Renaming the Java field keeps the mapping, but
     * changing the annotation string breaks it.
     */
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    private String logos;
    /**
     * The flags are kept as ints, so a key absent from the JSON leaves them at 0 after Gson
     * parsing.
     */
    private int isclose;
    /**
     * Scores and counts arrive as strings, so callers must parse them before doing arithmetic. A
     * missing key leaves null, not "0".
     */
    @SerializedName("avg_score")
    private String avgScore;
    @SerializedName("sale_count")
    private String saleCount;
    @SerializedName("collect_count")
    private String collectCount;
    private String address;
    /**
     * The coordinates are strings as well, so convert them before any distance maths.
     */
    private String longitude;
    private String latitude;
    private int group;
    private int spike;
    private int alliance;//是否是成功联盟店：0不是，1是
    @SerializedName("activity_flag")
    private int activityFlag;//是否有活动：0没有，1有
    @SerializedName("coupon_label")
    private List<EbCouponLabelBean> couponLabel;//店铺优惠券
    /**
     * The field uses the raw JSON key first_buy as its name, so its getter and setter carry the
     * underscore too.
     */
    private double first_buy;

    public int getActivityFlag() {
        return activityFlag;
    }

    public String getAddress() {
        return address;
    }

    public int getAlliance() {
        return alliance;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public List<EbCouponLabelBean> getCouponLabel() {
        return couponLabel;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public int getGroup() {
        return group;
    }

    public int getIsclose() {
        return isclose;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogos() {
        return logos;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSpike() {
        return spike;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlliance(int alliance) {
        this.alliance = alliance;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setCouponLabel(List<EbCouponLabelBean> couponLabel) {
        this.couponLabel = couponLabel;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSpike(int spike) {
        this.spike = spike;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field except first_buy. Strings are quoted while ints and
        // the coupon list print bare, so a shop with id 7 and isclose 1 shows shopId='7',
        // isclose=1.
        return "RelationEShopBean{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", logos='" + logos + '\'' +
                ", isclose=" + isclose +
                ", avgScore='" + avgScore + '\'' +
                ", saleCount='" + saleCount + '\'' +
                ", collectCount='" + collectCount + '\'' +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", group=" + group +
                ", spike=" + spike +
                ", alliance=" + alliance +
                ", activityFlag=" + activityFlag +
                ", couponLabel=" + couponLabel +
                '}';
    }
}
