/*
 * Holds one shop entry of a listing: location as latitude and longitude strings, score and price
 * as doubles, and ad entries as prodAdsBean items. Its parser accepts only array text, unlike the
 * single-object parsers of the other beans. The input must be non-null and not "[]" or "", and its
 * toString() must start with "[{". Such text goes to JsonUtils.fromJsonArray with
 * HotelShopBean.class, and any other input yields null. HotelSearchBean keeps a list of these
 * beans.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class HotelShopBean extends BaseBean implements Serializable {

    /**
     * Instances written with this value read back only while it stays the same.
     */
    private static final long serialVersionUID = 5157365732439010121L;
    private String address;
    private String advertise;
    private double avg_score;
    private String class_name;
    /**
     * distance is text, not a number, so sorting or comparing by it needs parsing by the caller.
     */
    private String distance;
    private int id;
    private int istop;
    /**
     * latitude and longitude are strings, so callers must convert them to numbers themselves and
     * handle empty or malformed values.
     */
    private String latitude;
    private int lbs_id;
    private String lbs_name;
    private String logos;
    private String longitude;
    private String picture;
    /**
     * price and avg_score are doubles, so arithmetic on them carries binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private List<prodAdsBean> prod_ads;
    private int recommend;
    private int sale_count;
    private String title;

    /**
     * 是否在首页推荐
     */
    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    /**
     * 广告
     */
    public List<prodAdsBean> getProd_ads() {
        return prod_ads;
    }

    /**
     * The setter keeps the passed list itself, and the getter hands out that same list.
     */
    public void setProd_ads(List<prodAdsBean> prod_ads) {
        this.prod_ads = prod_ads;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdvertise() {
        return advertise;
    }

    public void setAdvertise(String advertise) {
        this.advertise = advertise;
    }

    public double getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(double avg_score) {
        this.avg_score = avg_score;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * 店铺编号
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 是否置顶
     */
    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLbs_id() {
        return lbs_id;
    }

    public void setLbs_id(int lbs_id) {
        this.lbs_id = lbs_id;
    }

    public String getLbs_name() {
        return lbs_name;
    }

    public void setLbs_name(String lbs_name) {
        this.lbs_name = lbs_name;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * 店铺标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public <T> T parser(T o) {
        // The same exact-text rejection as the other beans: null, "[]" and "" stop here.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            // Only text that opens as an array of objects is parsed: [{"id":1}] goes on, while a
            // single object {"id":1}, or text with leading whitespace such as " [{", falls through
            // to null.
            if (json.startsWith("[{")) {
                // The value fromJsonArray returns is cast unchecked to T, and T follows the
                // argument's type, so callers should hold the result as Object and cast it to the
                // type fromJsonArray returns.
                return (T) JsonUtils.fromJsonArray(json,
                        HotelShopBean.class);
            }
        }
        return null;
    }
}
