/*
 * Describes one delivery option for a shop, with its self-pickup points nested as PickUpBean. Gson
 * fills the annotated public fields from snake_case JSON keys, while isChecked and shopId are
 * matched by their own field names, so they stay false and null unless the JSON carries those
 * exact keys or a setter is called. Both classes implement Serializable, and every field they hold
 * is a primitive, a String or a List of PickUpBean. Their toString methods print every field.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配送bean
 *
 */
public class EbShippingBean implements Serializable {

    /**
     * Fixed stream version; changing it makes Java deserialization reject instances written under
     * the old value.
     */
    private static final long serialVersionUID = -8294914063832481041L;

    /**
     * The annotation strings are the JSON keys, so the Java field names can change freely, but an
     * annotation that no longer matches the response leaves its field at the default.
     */
    @SerializedName("shipping_name")
    public String shippingName; // 名称
    @SerializedName("express_id")
    public String expressId; // 快递信息
    /**
     * shippingWay, shippingTime, isClose, isLocal and order are integer codes from the response;
     * nothing in this class tests their values.
     */
    @SerializedName("shipping_way")
    public int shippingWay; // 哪种配送方式
    @SerializedName("shipping_time")
    public int shippingTime; // 配送时间
    @SerializedName("isclose")
    public int isClose; // 是否关闭
    /**
     * Null when the response has no pickup key, so callers must check before iterating.
     */
    @SerializedName("pickup")
    public List<PickUpBean> pickUp; // 自提
    @SerializedName("is_local")
    public int isLocal; // 是否是同城
    @SerializedName("order")
    public int order; // 序列
    private boolean isChecked;// 是否被选中
    // 店铺信息
    private String shopId;

    public String getExpressId() {
        return expressId;
    }

    public int getIsClose() {
        return isClose;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public int getOrder() {
        return order;
    }

    public List<PickUpBean> getPickUp() {
        return pickUp;
    }

    public String getShippingName() {
        return shippingName;
    }

    public int getShippingTime() {
        return shippingTime;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * isChecked/setChecked follow the JavaBean boolean pattern, so bean tools see the property as
     * checked, not isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPickUp(List<PickUpBean> pickUp) {
        this.pickUp = pickUp;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingTime(int shippingTime) {
        this.shippingTime = shippingTime;
    }

    public void setShippingWay(int shippingWay) {
        this.shippingWay = shippingWay;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        // pickUp is printed through each PickUpBean.toString, so a long pickup list produces a
        // long string.
        return "EbShippingBean{" +
                "shippingName='" + shippingName + '\'' +
                ", expressId='" + expressId + '\'' +
                ", shippingWay=" + shippingWay +
                ", shippingTime=" + shippingTime +
                ", isClose=" + isClose +
                ", pickUp=" + pickUp +
                ", isLocal=" + isLocal +
                ", order=" + order +
                ", isChecked=" + isChecked +
                ", shopId='" + shopId + '\'' +
                '}';
    }

    /**
     * One self-pickup point; latitude and longitude are kept as strings, and distance and used
     * come straight from the JSON or a setter, with nothing here computing them.
     */
    public static class PickUpBean implements Serializable {
        /**
         * All fields are private and unannotated, so Gson maps JSON keys with exactly the same
         * names, including bussinesstime as spelled.
         */
        private String id;
        private String address;
        private String latitude;
        private String longitude;
        private String mobile;
        private String bussinesstime;
        private boolean isChecked;
        private String shopId;
        private int used;
        private double distance;

        public String getAddress() {
            return address;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public double getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShopId() {
            return shopId;
        }

        public int getUsed() {
            return used;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBussinesstime(String bussinesstime) {
            this.bussinesstime = bussinesstime;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        @Override
        public String toString() {
            // Prints every field of the pickup point, including the checked flag and distance.
            return "PickUpBean{" +
                    "id='" + id + '\'' +
                    ", address='" + address + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", bussinesstime='" + bussinesstime + '\'' +
                    ", isChecked=" + isChecked +
                    ", shopId='" + shopId + '\'' +
                    ", used=" + used +
                    ", distance=" + distance +
                    '}';
        }
    }
}
