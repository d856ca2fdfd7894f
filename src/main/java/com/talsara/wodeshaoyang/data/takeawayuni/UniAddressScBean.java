/*
 * Carries one delivery address read from JSON through Gson field names: contact, coordinates, the
 * school, floor and dorm parts, a default flag and the upstairs-fee settings. Its parser accepts
 * either one object or an array of objects, so the caller must know which shape comes back.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class UniAddressScBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -6372940560437528677L;
    public String address;
    /**
     * Gson fills this from the key "address_id" or the alternate "id", so replies that use either
     * key land here.
     */
    @SerializedName(value = "address_id", alternate = {"id"})
    public int address_id;
    public String latitude;
    public String longitude;
    public String mobile;
    public float shipping_fee;
    /**
     * Filled from "contact" or, when the reply uses it instead, from "consignee".
     */
    @SerializedName(value = "contact", alternate = {"consignee"})
    public String contact;
    /**
     * 大学id
     */
    @SerializedName(value = "school_id")
    public String schoolId;
    /**
     * 大学名字
     */
    @SerializedName(value = "school_name")
    public String schoolName;
    /**
     * 苑号id
     */
    @SerializedName(value = "floor_id")
    public String floorId;
    /**
     * 苑号name
     */
    @SerializedName(value = "floor_name")
    public String floorName;
    /**
     * 宿舍id
     */
    @SerializedName(value = "dorm_id")
    public String dormId;
    /**
     * 宿舍name
     */
    @SerializedName(value = "dorm_name")
    public String dormName;
    /**
     * 是否为默认地址
     */
    @SerializedName(value = "default_flag")
    public int isDefault;
    /**
     * 是否统计上楼费
     */
    public String upstair_flag;
    /**
     * 上楼费标准
     */
    public String upstair_fee;

    public int penalty;



    @SerializedName(value = "atype")
    public String atype;
    @SerializedName(value = "atype_name")
    public String atypeName;

    public List<UniUpstairSetBean> upstair_set;

    public String userid;


    /**
     * Null, "[]" or empty input gives null. Text that starts exactly with "[{" goes to
     * JsonUtils.fromJsonArray, and its result is returned as T in place of a single bean. Anything
     * else goes to fromJson2, and that includes array text with leading whitespace.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return null;
        }
        String json = jsonString.toString();
        if(json.startsWith("[{")){
            //   如果是集合
            return (T) JsonUtils.fromJsonArray(jsonString.toString(), UniAddressScBean.class);
        }else{
            return (T) JsonUtils.fromJson2(json, UniAddressScBean.class);
        }

    }
}
