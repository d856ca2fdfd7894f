/*
 * Holds one shop entry: name, scores and counts, location, address, status codes, labels, coupon
 * labels, category types and packaged offers, in the shape of the sample in the class comment. It
 * is the element type of both EbInStoreShopEntity.data and EbInStoreShopListBean.list, and it uses
 * EbCouponLabelBean like EbInStoreProdDataBean does. Nothing here computes a value. The accessors
 * return the stored references, so callers can change the lists and the label array they are
 * given.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbInStoreShopDataBean implements Serializable {

    /**
     * shop_name : 店铺
     * avg_score : 平均评分
     * sale_count : 销量
     * collect_count : 收藏量
     * activity_flag : 优惠标记ID
     * shop_id : 店铺id
     * label : ["标签1","标签2","标签3","标签4","标签5","标签6"]
     * distance : 距离
     * coupon_label : [{"discount":"1.2","tag":"团"},{"discount":"8.8","tag":"券"}]
     * group : 团购类型:0.无,1.平台券模式,2.商家券模式,3.折扣模式,4.秒杀,5.拼团
     * latitude : 纬度
     * address : 地址
     * types : ["餐饮美食","美食"]
     * isclose : 门店营业状态:true.已关闭,false.营业中
     * spike : 秒杀:0.无,1.立即抢(未开始),2.马上抢(进行中),3.已抢完(结束)
     * pack_prod : [{"pack_num":"2","pack_good":"2"}]
     * logos : 店铺logo
     * alliance : 联盟商家:0.否,1.是
     * longitude : 经度
     */

    private String shop_name;
    private String avg_score;
    private String sale_count;
    private String collect_count;
    /**
     * activity_flag is an int, so a missing key reads as 0.
     */
    private int activity_flag;
    private String shop_id;
    private String distance;
    /**
     * group, spike and alliance are int codes whose 0 means "none" or "no" in the list above. A
     * missing key therefore reads the same as an explicit 0.
     */
    private int group;
    /**
     * Coordinates are text. Parse them before any distance math, and expect null when the key is
     * absent.
     */
    private String latitude;
    private String address;
    /**
     * The closed or open state is kept as text, so test it with a string comparison such as
     * "true".equals(isclose). Null or any other text is not equal to "true".
     */
    private String isclose;
    private int spike;
    private String logos;
    private int alliance;
    private String longitude;
    /**
     * label is an array, unlike types, coupon_label and pack_prod, which are Lists. Callers index
     * it and use length instead of size().
     */
    private String[] label;
    private List<EbCouponLabelBean> coupon_label;
    private List<String> types;
    private List<PackProdBean> pack_prod;

    public String getShop_name() {
        return shop_name;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public String getSale_count() {
        return sale_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public int getActivity_flag() {
        return activity_flag;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getDistance() {
        return distance;
    }

    public int getGroup() {
        return group;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getIsclose() {
        return isclose;
    }

    public int getSpike() {
        return spike;
    }

    public String getLogos() {
        return logos;
    }

    public int getAlliance() {
        return alliance;
    }

    public String getLongitude() {
        return longitude;
    }

    public String[] getLabel() {
        return label;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<PackProdBean> getPack_prod() {
        return pack_prod;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setActivity_flag(int activity_flag) {
        this.activity_flag = activity_flag;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public void setSpike(int spike) {
        this.spike = spike;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public void setAlliance(int alliance) {
        this.alliance = alliance;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLabel(String[] label) {
        this.label = label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setPack_prod(List<PackProdBean> pack_prod) {
        this.pack_prod = pack_prod;
    }
}
