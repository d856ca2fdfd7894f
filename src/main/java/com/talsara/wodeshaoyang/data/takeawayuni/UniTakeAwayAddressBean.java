/*
 * Describes one delivery address: contact, coordinates, the school, floor and dorm parts, plus
 * client-side state such as checked, distance, isRange and a map entity. equals and hashCode use a
 * fixed subset of ten fields. Two beans that differ only in the school, dorm, flag or UI fields
 * therefore count as equal. The parser returns either one bean or an array result, depending on
 * how the text starts.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UniTakeAwayAddressBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 4752833979513054622L;
    /**
     * Gson accepts either "address_id" or the alternate "id" for this field.
     */
    @SerializedName(value = "address_id", alternate = {"id"})
    public int address_id;
    public String userid;
    /**
     * Read from "contact", or from "consignee" when the reply uses that key.
     */
    @SerializedName(value = "contact", alternate = {"consignee"})
    public String contact;
    public String mobile;
    public String address;
    public String latitude;
    public String longitude;
    public String detailaddr;
    public int changemobile;
    public int penalty;
    /* 地址种类 */
    @SerializedName(value = "address_type")
    public int addressType;
    /**
     * isRange, checked and distance start with initial values and have no annotation. Gson
     * overwrites them only when the reply has matching keys; otherwise the defaults stay.
     */
    public boolean isRange = false;
    @SerializedName(value = "atype")
    public String atype;
    @SerializedName(value = "atype_name")
    public String atypeName;
    /* 是否选择此地址 */
    public boolean checked = false;

    /* 商家距离 */
    public double distance = 0;

    /* 大学id */
    @SerializedName(value = "school_id")
    public String schoolId;
    /* 大学名字 */
    @SerializedName(value = "school_name")
    public String schoolName;
    /* 苑号id */
    @SerializedName(value = "floor_id")
    public String floorId;
    /* 苑号name */
    @SerializedName(value = "floor_name")
    public String floorName;
    /* 宿舍id */
    @SerializedName(value = "dorm_id")
    public String dormId;
    /* 宿舍name */
    @SerializedName(value = "dorm_name")
    public String dormName;
    /* 是否为默认地址 */
    @SerializedName(value = "default_flag")
    public int defaultFlag;
    public boolean isuse;
    public boolean isunUseFirst;
    public int groupid;
    /**
     * mapEntity appears in toString but takes no part in equals or hashCode.
     */
    public UniTakeAwayOutShopBean.MapEntity mapEntity;
    /**
     * Two beans are equal when they are the same concrete class and match on address_id, userid,
     * contact, mobile, address, changemobile, penalty, latitude, longitude and detailaddr, with
     * null matching only null. Because getClass is compared, a subclass instance never equals a
     * plain bean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UniTakeAwayAddressBean bean = (UniTakeAwayAddressBean) o;

        if (address_id != bean.address_id) return false;
        if (userid != null ? !userid.equals(bean.userid) : bean.userid != null) return false;
        if (contact != null ? !contact.equals(bean.contact) : bean.contact != null) return false;
        if (mobile != null ? !mobile.equals(bean.mobile) : bean.mobile != null) return false;
        if (address != null ? !address.equals(bean.address) : bean.address != null) return false;
        if (changemobile != bean.changemobile) return false;
        if (penalty != bean.penalty) return false;
        if (latitude != null ? !latitude.equals(bean.latitude) : bean.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(bean.longitude) : bean.longitude != null)
            return false;
        return detailaddr != null ? detailaddr.equals(bean.detailaddr) : bean.detailaddr == null;

    }

    /**
     * Chains the same ten fields that equals compares, multiplying by 31 at each step and counting
     * null as 0, so equal beans hash alike. Example: if every other field is null or 0, the result
     * is address_id times 31 to the ninth power, wrapped to int. Any field added to one method
     * must be added to the other.
     */
    @Override
    public int hashCode() {
        int result = address_id;
        result = 31 * result + (userid != null ? userid.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + changemobile;
        result = 31 * result + penalty;
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (detailaddr != null ? detailaddr.hashCode() : 0);
        return result;
    }


    /**
     * Null, "[]" or empty input gives null. Text starting with "[{" goes to
     * JsonUtils.fromJsonArray, and the caller receives that result rather than a single bean. All
     * other text is parsed as one object.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return null;
        }
        String json = jsonString.toString();
        if(json.startsWith("[{")){
            //   如果是集合
            return (T) JsonUtils.fromJsonArray(jsonString.toString(), UniTakeAwayAddressBean.class);
        }else{
            return (T) JsonUtils.fromJson2(json, UniTakeAwayAddressBean.class);
        }

    }

    /**
     * The label reads TakeAwayAddressBean. The output leaves out the school, floor, dorm, type,
     * flag, changemobile and penalty fields, so logs do not show them.
     */
    @Override
    public String toString() {
        return "TakeAwayAddressBean{" +
                "address_id=" + address_id +
                ", userid='" + userid + '\'' +
                ", contact='" + contact + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", detailaddr='" + detailaddr + '\'' +
                ", isRange=" + isRange +
                ", checked=" + checked +
                ", distance=" + distance +
                ", mapEntity=" + mapEntity +
                '}';
    }

}
