/*
 * Holds one shop as a plain record: each field has a getter and all but coupon_label also have a
 * setter. Nothing is computed or checked. Values that look numeric, such as avg_score, sale_count,
 * collect_count, distance, latitude and longitude, are kept as text, so a caller that does
 * arithmetic or places the shop on a map must parse them first and handle null or non-numeric
 * text.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;

import java.util.List;
import java.io.Serializable;

/**
 * One in-store shop in a list or on the map (the same fields as EbInStoreShopDataBean): name, score, sales, labels, coupons, packages, position and state.
 */
public class PeldaLinShopDataBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps older serialized copies readable after fields change. A
     * field added later reads back as 0, false or null.
     */
    private static final long serialVersionUID = 1L;

    private String shop_id;
    private String shop_name;
    private String logos;
    private String avg_score;
    private String sale_count;
    private String collect_count;
    /**
     * activity_flag, group, spike and alliance are primitive ints, so a value that was never set
     * reads 0, just like an explicit 0.
     */
    private int activity_flag;
    private int group;
    private int spike;
    private int alliance;
    /**
     * isclose is a String here but an int in PeldaLinShopIndexBean, so a check written for one
     * type does not carry over to the other unchanged.
     */
    private String isclose;
    private String address;
    private String distance;
    private String latitude;
    private String longitude;
    /**
     * getLabel returns the stored array itself, so writing into the returned array changes this
     * shop's labels.
     */
    private String[] label;
    private List<EbCouponLabelBean> coupon_label;
    private List<String> types;
    private List<PackProdBean> pack_prod;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public int getActivity_flag() {
        return activity_flag;
    }

    public void setActivity_flag(int activity_flag) {
        this.activity_flag = activity_flag;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getSpike() {
        return spike;
    }

    public void setSpike(int spike) {
        this.spike = spike;
    }

    public int getAlliance() {
        return alliance;
    }

    public void setAlliance(int alliance) {
        this.alliance = alliance;
    }

    public String getIsclose() {
        return isclose;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String[] getLabel() {
        return label;
    }

    public void setLabel(String[] label) {
        this.label = label;
    }

    /**
     * coupon_label has no setter, so it stays null unless something writes the field directly.
     */
    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<PackProdBean> getPack_prod() {
        return pack_prod;
    }

    public void setPack_prod(List<PackProdBean> pack_prod) {
        // The package list is kept by reference, not copied, so later changes to that list show
        // through this shop.
        this.pack_prod = pack_prod;
    }
}
