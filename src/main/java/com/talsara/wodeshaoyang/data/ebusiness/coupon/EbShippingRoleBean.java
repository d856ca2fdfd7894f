/*
 * Pairs shipping and shop text fields with one nested EbRolesBean, which Gson fills from the
 * object under the key roles. The snake_case keys reach their fields through @SerializedName.
 * toString embeds the nested bean's own toString, so printing this object also shows the roles
 * figures.
 */
package com.talsara.wodeshaoyang.data.ebusiness.coupon;

import com.google.gson.annotations.SerializedName;

public class EbShippingRoleBean {

    private String typename;
    @SerializedName("shipping_name")
    private String shippingName;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("shipping_type")
    private int shippingType;
    /**
     * Gson leaves this null when the JSON has no roles key, and getRoles then returns null.
     */
    private EbRolesBean roles;

    public EbRolesBean getRoles() {
        return roles;
    }

    public String getShippingName() {
        return shippingName;
    }

    public int getShippingType() {
        return shippingType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTypename() {
        return typename;
    }

    public void setRoles(EbRolesBean roles) {
        this.roles = roles;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    @Override
    public String toString() {
        // A null roles prints as the bare word null, while null String fields print as 'null'
        // inside quotes.
        return "EbShippingRoleBean{" +
                "typename='" + typename + '\'' +
                ", shippingName='" + shippingName + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shippingType='" + shippingType + '\'' +
                ", roles=" + roles +
                '}';
    }
}
