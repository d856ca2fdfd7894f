/*
 * Holds one recommendation topic: its title, subhead, picture, colours, store data, share fields,
 * and the recommended products read from prolist as EbProdListBean entries. parser returns null
 * for null, "" or "[]", and otherwise reads the text as a single object through
 * JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class EbProRecommendDetailsBean extends BaseBean {

    public String id;
    /**
     * The JSON key name fills activityName.
     */
    @SerializedName("name")
    public String activityName;
    public int type;
    public int parent_id;
    public String title;
    public String subhead;
    public String picture;
    public String targetid;
    public int shop_type;
    @SerializedName("company_id")
    public String companyId;
    /**
     * A String here, while EbProRecommendListBean keeps istop as an int.
     */
    public String istop;
    public String inner_title_color;
    public String inner_bg_color;

    @SerializedName("prolist")
    public List<EbProdListBean> proList;

    @SerializedName("publish_time")
    public String publishTime;

    public String h5url;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;


    @Override
    public <T> T parser(T bean) {
        if (bean == null || bean.equals("[]") || bean.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(bean.toString(), EbProRecommendDetailsBean.class);
    }
}
