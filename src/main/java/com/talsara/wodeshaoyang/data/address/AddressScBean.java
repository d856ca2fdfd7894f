/*
 * One saved delivery address: contact, mobile, coordinates kept as strings, and school, dorm and
 * floor ids with their names. parser accepts either a single object or an array, so the same class
 * serves both one-item and list responses.
 */
package com.talsara.wodeshaoyang.data.address;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class AddressScBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6372940560437528677L;
    public String userid;
    public String address;
    /**
     * Gson reads this field from either address_id or id and writes it back as address_id. The
     * same alternate rule lets contact come from a consignee key.
     */
    @SerializedName(alternate = "id", value = "address_id")
    public int address_id;
    @SerializedName("atype")
    public String atype;
    @SerializedName("atype_name")
    public String atypeName;
    @SerializedName(alternate = "consignee", value = "contact")
    public String contact;
    @SerializedName("default_flag")
    public int isDefault;
    @SerializedName("dorm_id")
    public String dormId;
    @SerializedName("dorm_name")
    public String dormName;
    @SerializedName("floor_id")
    public String floorId;
    @SerializedName("floor_name")
    public String floorName;
    public String latitude;
    public String longitude;
    public String mobile;
    @SerializedName("school_id")
    public String schoolId;
    @SerializedName("school_name")
    public String schoolName;
    public int penalty;

    @Override
    public <T> T parser(T response) {
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        // An array of objects becomes a List of AddressScBean, and anything else is decoded as one
        // object. Callers must check which of the two types came back.
        if (response.toString().startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(response.toString(), AddressScBean.class);
        }
        return (T) JsonUtils.fromJson2(response.toString(), AddressScBean.class);
    }
}
