/*
 * Holds a related takeaway shop in the shape Gson reads from JSON: pricing, delivery settings,
 * ratings, location and activity lists. Snake_case keys are tied to fields through
 * @SerializedName, and the other fields are matched by name. Money amounts are doubles, while many
 * times, scores and limits stay strings that callers must parse before arithmetic. isExpand is a
 * display flag set on the instance rather than delivery data. Apart from toString the class has
 * only getters and setters, and none of them check ranges or nulls.
 */
package com.talsara.wodeshaoyang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.takeaway.SendTimeAndMoneyEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;

import java.io.Serializable;
import java.util.List;

public class RelationOutShopBean implements Serializable {

    /**
     * With no annotation, Gson uses the field name as the key, so id and name are read from keys
     * of the same name.
     */
    private String id;
    private String name;
    private String picture;
    private String longitude;
    private String latitude;
    @SerializedName("least_money")
    private double leastMoney;//起送费
    @SerializedName("shipping_fee")
    private double shippingFee;//配送费
    private String address;
    @SerializedName("transit_time")
    public int transitTime;//接单准备时间
    @SerializedName("avg_transit_time")
    private String avgTransitTime;
    @SerializedName("prod_count")
    private int prodCount;
    private String review;
    private int invoice;
    @SerializedName("transit_score")
    private String transitScore;
    @SerializedName("shipping_scope")
    private String shippingScope;
    @SerializedName("layout_flag")
    private int layoutFlag;//0 表示 分类模式  布局模式 1则不是分类模式
    @SerializedName("send_type")
    private int sendType;//配送类型"1 自己配送 2 达达配送"
    private String mapid;
    @SerializedName("prepare_time")
    private String prepareTime;
    /**
     * A missing key leaves 0, which by the note means not open.
     */
    private int isClose;//是否营业：0不营业，1营业中
    @SerializedName("send_flag")
    private int sendFlag;//配送方式"0 自提 1 配送"
    /**
     * perkmfee, perkmtime and maxkm are strings. Parse them before any arithmetic, and expect null
     * when a key is missing.
     */
    private String perkmfee;
    private String perkmtime;
    private String maxkm;
    /**
     * This score is a float, while transitScore and qualityScore are strings.
     */
    private float score;
    private String telephone;
    @SerializedName("quality_score")
    private String qualityScore;
    private String userid;
    @SerializedName("sale_count")
    private int saleCount;
    private String distance;
    @SerializedName("sendarea_flag")
    private int sendareaFlag;// 配送限制 1 只配送外卖
    /**
     * This is null when activities is missing from the JSON, so check before iterating.
     */
    private List<TakeAwaySpecialEntity> activities;
    @SerializedName("shipping_cut")
    private double shippingCut;//外卖减免的优惠金额
    @SerializedName("send_fee")
    private List<SendTimeAndMoneyEntity> sendFee;//送达时间列表
    private String created;
    private String stips;
    /**
     * The underscore name is both the JSON key and the accessor suffix, giving getSend_str and
     * setSend_str.
     */
    private String send_str;
    /**
     * Bean naming gives isExpand() and setExpand(), and the field defaults to false. Gson works on
     * fields, so it would still fill this from a JSON key named isExpand.
     */
    private boolean isExpand;// 是否展开

    public List<TakeAwaySpecialEntity> getActivities() {
        return activities;
    }

    public String getAddress() {
        return address;
    }

    public String getAvgTransitTime() {
        return avgTransitTime;
    }

    public String getCreated() {
        return created;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLayoutFlag() {
        return layoutFlag;
    }

    public double getLeastMoney() {
        return leastMoney;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapid() {
        return mapid;
    }

    public String getMaxkm() {
        return maxkm;
    }

    public String getName() {
        return name;
    }

    public String getPerkmfee() {
        return perkmfee;
    }

    public String getPerkmtime() {
        return perkmtime;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrepareTime() {
        return prepareTime;
    }

    public int getProdCount() {
        return prodCount;
    }

    public String getQualityScore() {
        return qualityScore;
    }

    public String getReview() {
        return review;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public float getScore() {
        return score;
    }

    public List<SendTimeAndMoneyEntity> getSendFee() {
        return sendFee;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSend_str() {
        return send_str;
    }

    public int getSendareaFlag() {
        return sendareaFlag;
    }

    public double getShippingCut() {
        return shippingCut;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public String getShippingScope() {
        return shippingScope;
    }

    public String getStips() {
        return stips;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTransitScore() {
        return transitScore;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setActivities(List<TakeAwaySpecialEntity> activities) {
        this.activities = activities;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgTransitTime(String avgTransitTime) {
        this.avgTransitTime = avgTransitTime;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLayoutFlag(int layoutFlag) {
        this.layoutFlag = layoutFlag;
    }

    public void setLeastMoney(double leastMoney) {
        this.leastMoney = leastMoney;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    public void setMaxkm(String maxkm) {
        this.maxkm = maxkm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerkmfee(String perkmfee) {
        this.perkmfee = perkmfee;
    }

    public void setPerkmtime(String perkmtime) {
        this.perkmtime = perkmtime;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrepareTime(String prepareTime) {
        this.prepareTime = prepareTime;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public void setQualityScore(String qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSendFee(List<SendTimeAndMoneyEntity> sendFee) {
        this.sendFee = sendFee;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSend_str(String send_str) {
        this.send_str = send_str;
    }

    public void setSendareaFlag(int sendareaFlag) {
        this.sendareaFlag = sendareaFlag;
    }

    public void setShippingCut(double shippingCut) {
        this.shippingCut = shippingCut;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShippingScope(String shippingScope) {
        this.shippingScope = shippingScope;
    }

    public void setStips(String stips) {
        this.stips = stips;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTransitScore(String transitScore) {
        this.transitScore = transitScore;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field except send_str. prodCount is an int but is wrapped
        // in quotes, so a count of 5 prints as prodCount='5', whereas saleCount=5 prints bare.
        return "RelationOutShopBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", leastMoney=" + leastMoney +
                ", shippingFee=" + shippingFee +
                ", address='" + address + '\'' +
                ", transitTime=" + transitTime +
                ", avgTransitTime='" + avgTransitTime + '\'' +
                ", prodCount='" + prodCount + '\'' +
                ", review='" + review + '\'' +
                ", invoice=" + invoice +
                ", transitScore='" + transitScore + '\'' +
                ", shippingScope='" + shippingScope + '\'' +
                ", layoutFlag=" + layoutFlag +
                ", sendType=" + sendType +
                ", mapid='" + mapid + '\'' +
                ", prepareTime='" + prepareTime + '\'' +
                ", isClose=" + isClose +
                ", sendFlag=" + sendFlag +
                ", perkmfee='" + perkmfee + '\'' +
                ", perkmtime='" + perkmtime + '\'' +
                ", maxkm='" + maxkm + '\'' +
                ", score=" + score +
                ", telephone='" + telephone + '\'' +
                ", qualityScore='" + qualityScore + '\'' +
                ", userid='" + userid + '\'' +
                ", saleCount=" + saleCount +
                ", distance='" + distance + '\'' +
                ", sendareaFlag=" + sendareaFlag +
                ", activities=" + activities +
                ", shippingCut=" + shippingCut +
                ", sendFee=" + sendFee +
                ", created='" + created + '\'' +
                ", stips='" + stips + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }
}
