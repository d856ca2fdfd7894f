/*
 * Describes a coupon gift package: id, name, counts, prices, images, banner list, background
 * colour, share fields and the CouponPackageBean entries it contains. Several fields take
 * snake_case JSON keys through annotations while their accessors use other names; for example key
 * name fills couponName and group_num fills groupNum. Its parser returns the result of
 * JsonUtils.fromJsonArray for an array of objects, one bean from JsonUtils.fromJson2 for an
 * object, and null otherwise.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PackagesDetailBean extends BaseBean implements Serializable {
    /**
     * Serialization version key; it must stay fixed for stored instances to stay readable.
     */
    private static final long serialVersionUID = 2719069601499626448L;


    /**
     * id : 1
     * name : 大礼包
     * num : 2
     * description :
     * image :
     * money : 2299.00
     * smoney : 3000.00
     * gnum : 47
     * type : 4
     * coupons : [{"id":"7230","money":"20.00","required_money":"40.00","money_type":"1","discount":"0.80","coupon_name":null,"description":null,"image":null,"from_time":"1561478400","to_time":"1593100799","get_flag":"0","type":"1","valid_day":"0","status":"1","order_status":"0","is_zhuan":"0","acttype":"1","is_use":1,"status_banner":""},{"id":"7231","money":"50.00","required_money":"100.00","money_type":"1","discount":"0.80","coupon_name":null,"description":null,"image":null,"from_time":"1561478400","to_time":"1593100799","get_flag":"0","type":"1","valid_day":"0","status":"1","order_status":"0","is_zhuan":"0","acttype":"1","is_use":1,"status_banner":""}]
     */

    @SerializedName("group_num")
    private int groupNum;
    /**
     * The package id is text here, while the nested CouponPackageBean entries keep id as an int.
     */
    private String id;
    @SerializedName("coupon_num")
    private int couponNum;
    @SerializedName("name")
    private String couponName;
    private String description;
    private String image;
    /**
     * Both money and smoney are text, e.g. 2299.00 and 3000.00 in the sample, so comparing them
     * needs parsing.
     */
    private String money;
    /**
     * 限购数量
     */
    @SerializedName("limit_num")
    private int limitNum;
    private String smoney;
    private int gnum;
    private int type;
    @SerializedName("actual_num")
    private int actualNum;
    private List<String> banner;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    /**
     * Unannotated, so under Gson's default naming it takes key bg_color; CouponPackageBean names
     * its colour field bgcolor.
     */
    private String bg_color;

    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * Public, unannotated and without accessors; under Gson's default naming they read keys
     * isBattery and isVip, the first as text and the second as an int.
     */
    public String isBattery;
    public int isVip;

    public int getActualNum() {
        return actualNum;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    private List<CouponPackageBean> coupons;

    public int getCouponNum() {
        return couponNum;
    }

    public String getCouponName() {
        return couponName;
    }
    public String getDescription() {
        return description;
    }

    public int getGnum() {
        return gnum;
    }

    /**
     * The accessor keeps the snake_case name while the field it returns is groupNum, filled from
     * key group_num.
     */
    public int getGroup_num() {
        return groupNum;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getMoney() {
        return money;
    }

    public String getSmoney() {
        return smoney;
    }

    public int getType() {
        return type;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    /**
     * Arrays go through JsonUtils.fromJsonArray here rather than through a TypeToken with plain
     * Gson as in CouponPackageBean.
     */
    @Override
    public <T> T parser(T data) {
        if (null != data && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            // Exact prefix test: [{...}] goes to fromJsonArray and {...} to fromJson2, while [] or
            // text with leading whitespace gives null.
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, PackagesDetailBean.class);
            } else if (json.startsWith("{")) {
                return (T) JsonUtils.fromJson2(json, PackagesDetailBean.class);
            }
        }
        // Null also covers null, "" and "[]" input, so callers must check for it.
        return null;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setGnum(int gnum) {
        this.gnum = gnum;
    }

    public void setGroup_num(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSmoney(String smoney) {
        this.smoney = smoney;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCoupons(List<CouponPackageBean> coupons) {
        this.coupons = coupons;
    }

}
