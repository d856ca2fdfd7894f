/*
 * Index payload that bundles product entries, time entries, type entries, a list of strings and
 * four share_-keyed texts, decoded as one object.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class EbActivityIndexBean extends BaseBean implements Serializable{

    public int activityType;
    public ArrayList<EbActivityProdListBean> prodlist;
    public List<String> newbuylist;
    //分享的数据
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;
    public List<ProdTypeEntity> type;
    public ArrayList<EbActivityTimeListBean> times;


    @Override
    public  <T>T parser(T data) {

        if(data == null || data.equals("[]") || data.equals("")){
            return null;
        }

        String dataStr = data.toString();
        // Unlike the array-only parsers, this hands any text other than null, "[]" or "" to
        // JsonUtils.fromJson2 without a prefix check. How fromJson2 treats arrays or bad input
        // therefore decides the result.
        return (T) JsonUtils.fromJson2(dataStr, EbActivityIndexBean.class);
    }
}
