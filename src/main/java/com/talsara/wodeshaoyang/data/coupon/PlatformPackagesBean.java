/*
 * Describes one platform package record with name, item count, description, start and end times,
 * image, type, status and two price strings. Its parser returns the result of
 * JsonUtils.fromJsonArray when the text starts with an array of objects, one bean via
 * JsonUtils.fromJson2 when it starts with an object, and null for anything else.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * @ 描述：平台礼包类
 */

public class PlatformPackagesBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -3964605837066572103L;


    /**
     * The id is text, as are the count and both timestamps below.
     */
    private String id;
    /**coupon_name (string):  礼包名称,*/
    @SerializedName("coupon_name")
    private String couponName;
    /**礼包内券数， 红包内券数，超值特惠的商品数，*/
    @SerializedName("coupon_num")
    private String couponNum;
    /**礼包描述， 红包描述，*/
    private String description;
    /**from_time (string): 开始时间戳，*/
    @SerializedName("from_time")
    private String fromTime;
    /** to_time (string):  结束时间戳,*/
    @SerializedName("to_time")
    private String toTime;
    /** image (string):  礼包图片，红包图片，超值特惠商品图片,*/
    private String image;
    /** type (number):  礼包类型，type=17：平台礼包，type=18：平台红包，type=19：超值特惠,*/
    private int type;
    /** status (number):  有效期状态(0:未生效 1:已生效 3:已失效),*/
    private int status;
    /**
     * Public, unannotated and without accessors; under Gson's default naming they read keys price
     * and old_price as text.
     */
    public String price;
    public String old_price;

    public String getCouponName() {
        return couponName;
    }

    /**
     * The count is text, so numeric use needs parsing.
     */
    public String getCouponNum() {
        return couponNum;
    }

    public String getDescription() {
        return description;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public String getToTime() {
        return toTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public <T> T parser(T data) {
        // A String "[]" or "" is rejected here, so an empty response returns null rather than an
        // empty list.
        if (null != data && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            // Exact prefix test: [{...}] goes to JsonUtils.fromJsonArray and {...} to fromJson2,
            // while [1] or " {" fall through to null.
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, PlatformPackagesBean.class);
            } else if (json.startsWith("{")) {
                return (T) JsonUtils.fromJson2(json, PlatformPackagesBean.class);
            }
        }
        return null;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setType(int type) {
        this.type = type;
    }


}
