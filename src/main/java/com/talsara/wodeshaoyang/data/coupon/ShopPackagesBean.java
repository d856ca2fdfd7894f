/*
 * Holds one shop coupon package record that Gson binds from JSON. Getters and setters expose the
 * raw fields, and a parser turns a response string into either one bean or a list of beans. The
 * parser picks the shape from how the text begins, so callers must cast its result to the type
 * that matches the response they passed in.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class ShopPackagesBean extends BaseBean {

    private String id;
    private String shopid;
    private String couponids;
    /**
     * money is held as a String, so any arithmetic on it needs parsing first and cannot use a
     * non-numeric value.
     */
    private String money;
    private String description;
    /**
     * Gson reads this field from the JSON key from_time. Unannotated fields use their own name as
     * the key under Gson's default naming.
     */
    @SerializedName("from_time")
    private String fromTime;
    @SerializedName("to_time")
    private String toTime;
    /**
     * Primitive ints stay 0 when the JSON omits the key, so a 0 here cannot be told apart from an
     * absent value.
     */
    private int status;
    private int num;
    private String shopname;
    @SerializedName("coupon_name")
    private String couponName;
    /**
     * Nested entries are bound as CouponPackageBean objects. The list stays null when the key is
     * absent.
     */
    private List<CouponPackageBean> coupons;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getCouponids() {
        return couponids;
    }

    public String getMoney() {
        return money;
    }

    public String getDescription() {
        return description;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }

    public String getShopname() {
        return shopname;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Returns null for null, "[]" or "" input; any other text is routed by its first characters.
     * For example, "[{\"id\":\"1\"}]" goes to JsonUtils.fromJsonArray and "{\"id\":\"1\"}" goes to
     * JsonUtils.fromJson2. Text with a leading space, "[1]" or "null" matches neither prefix and
     * also yields null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            // toString is used so that any T, not only a String, can be checked by prefix.
            String json = t.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, ShopPackagesBean.class);
            } else if (json.startsWith("{")) {
                return (T) JsonUtils.fromJson2(json, ShopPackagesBean.class);
            }
        }
        return null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setCouponids(String couponids) {
        this.couponids = couponids;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCoupons(List<CouponPackageBean> coupons) {
        this.coupons = coupons;
    }
}
