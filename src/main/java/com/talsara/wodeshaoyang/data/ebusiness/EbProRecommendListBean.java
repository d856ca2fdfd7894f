/*
 * Represents one entry in a recommendation list; parser turns the response into a list of these.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class EbProRecommendListBean extends BaseBean {

    public String id;
    public String picture;
    public String title;
    public int type;

    @SerializedName("publish_time")
    public long publishTime;

    public int istop;

    @Override
    public <T> T parser(T bean) {
        if (bean == null || bean.equals("[]") || bean.equals("")) {
            return null;
        }

        String json = bean.toString();
        // Only text that starts exactly with [{ is parsed; a single object, an array of
        // non-objects or text with leading whitespace returns null.
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, EbProRecommendListBean.class);
        }
        return null;
    }
}
