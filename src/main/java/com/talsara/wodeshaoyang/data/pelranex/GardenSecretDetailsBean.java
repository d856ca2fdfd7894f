/*
 * Holds one object with GardenSecretBean's fields plus comments from the cmt key, each filled by
 * Gson as a GardenSecretDiscussBean.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class GardenSecretDetailsBean extends BaseBean {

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
    @SerializedName("cmt")
    public List<GardenSecretDiscussBean> discussList;

    /**
     * A null, "" or "[]" input gives null. If JsonUtils.fromJson2 gives null, the input itself is
     * returned, so callers may get their own string back instead of a bean.
     */
    @Override
    public <T> T parser(T bean) {
        if (bean != null && !bean.equals("") && !bean.equals("[]")) {
            GardenSecretDetailsBean gardenTypeBean = (GardenSecretDetailsBean) JsonUtils.fromJson2(bean.toString(), GardenSecretDetailsBean.class);
            if (gardenTypeBean == null) {
                return bean;
            }
            return (T) gardenTypeBean;

        } else {
            return null;
        }
    }
}
