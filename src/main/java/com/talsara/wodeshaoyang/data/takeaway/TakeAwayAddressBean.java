/*
 * Models a delivery address as the server sends it, with contact, phone, coordinates, region ids
 * and school, dorm and floor references, plus client-side flags such as checked, isuse and
 * distance. The parser override turns server text into one bean or a list of them. equals and
 * hashCode define identity over a fixed set of ten fields, so addresses can be compared or kept in
 * hash collections.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class TakeAwayAddressBean extends BaseBean implements Serializable {

    /**
     * address_id takes part in equals and hashCode; id does not.
     */
    public int address_id;
    /** Address id as the express screens read and set it (JSON key "id"). */
    public int id;
    public String userid;
    /**
     * Gson fills contact from either the "contact" or the "consignee" key and writes it back as
     * "contact".
     */
    @SerializedName(alternate = {"consignee"}, value = "contact")
    public String contact;
    public String mobile;
    public String address;
    /**
     * latitude and longitude are Strings and equals compares them as text, so "30.1" and "30.10"
     * make two addresses unequal.
     */
    public String latitude;
    public String longitude;
    public String detailaddr;
    public int changemobile;
    public int penalty;
    /**
     * isRange, checked, distance, mapEntity, isuse, isunUseFirst and straightLine are left out of
     * equals and hashCode, so changing them on an address already stored in a HashSet or HashMap
     * does not move it to another bucket.
     */
    public boolean isRange = false;
    public boolean checked = false;

    public double distance = 0;
    public TakeAwayOutShopBean.MapEntity mapEntity;

    public String province;
    public String city;
    public String district;
    @SerializedName("default_flag")
    public int defaultFlag;

    @SerializedName("province_id")
    public int provinceId;
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("district_id")
    public int districtId;

    @SerializedName("address_type")
    public int addressType;

    @SerializedName("area")
    public String area;

    public String area_id;
    @SerializedName("dorm_id")
    public String dormId;
    public String point_id;

    @SerializedName("school_id")
    public String schoolId;

    @SerializedName("school_name")
    public String schoolName;

    @SerializedName("dorm_name")
    public String dormName;

    @SerializedName("floor_id")
    public String floorId;

    @SerializedName("floor_name")
    public String floorName;

    public int groupid;

    public boolean isuse;//用于判断是否选中使用的

    public boolean isunUseFirst;//用于判断是否可选中使用的

    public double straightLine;

    @SerializedName("atype")
    public String atype;

    @SerializedName("atype_name")
    public String atypeName;

    @Override
    public <T> T parser(T result) {
        // Null, "[]" and "" return null rather than an empty list.
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String json = result.toString();
        // Text starting with "[{" becomes a List of TakeAwayAddressBean. Anything else, including
        // a bare "{...}" object, goes to JsonUtils.fromJson2 as a single bean, so the return type
        // depends on the input shape.
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(result.toString(), TakeAwayAddressBean.class);
        }
        return (T) JsonUtils.fromJson2(json, TakeAwayAddressBean.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain TakeAwayAddressBean.
        if (o == null || getClass() != o.getClass()) return false;

        TakeAwayAddressBean that = (TakeAwayAddressBean) o;

        if (address_id != that.address_id) return false;
        if (userid != null ? !userid.equals(that.userid) : that.userid != null) return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (changemobile != that.changemobile) return false;
        if (penalty != that.penalty) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        return detailaddr != null ? detailaddr.equals(that.detailaddr) : that.detailaddr == null;
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields as equals with the usual multiply-by-31 step, with null
        // Strings adding 0, so equal addresses always hash alike; for example, two beans that
        // differ only in checked give the same hash.
        int result = address_id;
        result = 31 * result + (userid != null ? userid.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (detailaddr != null ? detailaddr.hashCode() : 0);
        result = 31 * result + changemobile;
        result = 31 * result + penalty;
        return result;
    }

    @Override
    public String toString() {
        // Lists the address, flags and region ids, but leaves out id, area_id, the school, dorm,
        // floor and point fields, groupid and the atype pair.
        return "TakeAwayAddressBean{" +
                "address_id=" + address_id +
                ", userid='" + userid + '\'' +
                ", contact='" + contact + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", detailaddr='" + detailaddr + '\'' +
                ", changemobile=" + changemobile +
                ", penalty=" + penalty +
                ", isRange=" + isRange +
                ", checked=" + checked +
                ", distance=" + distance +
                ", mapEntity=" + mapEntity +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", defaultFlag=" + defaultFlag +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", districtId=" + districtId +
                ", addressType=" + addressType +
                ", area='" + area + '\'' +
                ", isuse=" + isuse +
                ", isunUseFirst=" + isunUseFirst +
                ", straightLine=" + straightLine +
                '}';
    }
}
