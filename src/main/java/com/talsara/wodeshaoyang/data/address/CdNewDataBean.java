/*
 * Versioned region data made of cdversion and a province list; each province holds cities, and
 * each city holds areas. parser returns either one such object or a list of them, depending on how
 * the response text starts.
 */
package com.talsara.wodeshaoyang.data.address;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

import app.util2.TextTimeUtils;

public class CdNewDataBean extends BaseBean {

    private int cdversion;
    private List<ProvinceBean> data;

    public int getCdversion() {
        return cdversion;
    }

    public List<ProvinceBean> getData() {
        return data;
    }

    @Override
    public <T> T parser(T response) {
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        String jsonString = response.toString();
        if (TextTimeUtils.isEmptyOrNull(jsonString)) {
            return null;
        }

        // The first characters decide the result. Text starting with [{ becomes a List through
        // JsonUtils, and text starting with { becomes one CdNewDataBean through Gson with a
        // TypeToken. Any other text returns null, including text with leading whitespace.
        if (jsonString.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(jsonString, CdNewDataBean.class);
        }
        if (jsonString.startsWith("{")) {
            return (T) new Gson().fromJson(jsonString, new TypeToken<CdNewDataBean>() {
            }.getType());
        }
        return null;
    }

    public void setCdversion(int cdversion) {
        this.cdversion = cdversion;
    }

    public void setData(List<ProvinceBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CdNewDataBean{" +
                "cdversion=" + cdversion +
                ", data=" + data +
                '}';
    }
}
