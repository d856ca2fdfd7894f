/*
 * Carries a numeric flag and a city name; parser builds one from response text through
 * JsonUtils.fromJson2, returning null for null, empty or [] input.
 */
package com.talsara.wodeshaoyang.data.CyroRex;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class CyroRexCheckBean extends BaseBean implements Serializable {
    public int flag;
    public String city;

    @Override
    public <T> T parser(T response) {
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(response.toString(), CyroRexCheckBean.class);
    }
}
