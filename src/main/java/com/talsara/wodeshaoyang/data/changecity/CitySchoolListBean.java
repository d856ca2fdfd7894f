/*
 * Holds one school entry with cityid, appid and aname strings, and parses a JSON object string
 * into it with Gson.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 当前城市校园列表实体类
 */
public class CitySchoolListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -4320099426908390642L;

    /**
     * cityid : 2
     * appid : 31
     * aname : 中国政法大学
     */


    public String cityid;
    public String appid;
    public String aname;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        // Only text beginning with { is parsed; array text such as [{...}] returns null, so this
        // parser never yields a list of schools.
        if (jsonStr.startsWith("{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<CitySchoolListBean>() {
            }.getType());
        }
        return null;
    }
}
