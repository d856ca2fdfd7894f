/*
 * Holds a region response with app id, version, place names and ids, tel, images, a nested
 * CampusEntity and a CityAreaEntity list, parsed from a JSON object by Gson.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据城市获取该城市的所有商家
 */
public class CityAreaListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -4616890106551228854L;

    public String appid;
    public int acdversion;
    public CampusEntity campus;
    public String city;
    public String district;
    @SerializedName("province_id")
    public String provinceId;
    public String province;
    @SerializedName("city_id")
    public String cityId;
    /**
     * The JSON key is spelled distrcit_id and must match the incoming key letter for letter.
     */
    @SerializedName("distrcit_id")
    public String distrcitId;
    public String tel;
    public List<String> img;


    public List<CityAreaEntity> data;


    @Override
    public <T> T parser(T data) {
        // Inside parser, data is the parameter and hides the list field of the same name; only
        // object text starting with { is parsed, so array text returns null.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        if (jsonStr.startsWith("{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<CityAreaListBean>() {
            }.getType());
        }
        return null;
    }
}
