/*
 * Holds one element of a JSON array; parser turns the array into a list, with replyCount and
 * viewCount taken from snake_case keys.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;

import app.util.JsonUtils;

public class GardenSecretBean extends BaseBean {

    public int isnm;
    public String headimage;
    @SerializedName("reply_count")
    public int replyCount;
    @SerializedName("view_count")
    public int viewCount;
    public String nickname;
    public String msg;
    public int id;
    public String lefttime;
    public int type;
    public String video;
    public String[] pics;

    /**
     * Never returns null for a null, "" or "[]" input: those give a new empty ArrayList.
     */
    @Override
    public <T> T parser(T bean) {
        if (bean != null && !bean.equals("[]") && !bean.equals("")) {
            return (T) JsonUtils.fromJsonArray(bean.toString(), GardenSecretBean.class);
        } else {
            return (T) new ArrayList<GardenSecretBean>();
        }
    }
}
