/*
 * Holds a timed-sale page response: product rows, ad banners, sale time slots and share texts,
 * kept in private fields behind getters and setters. The parser maps one JSON object onto it, and
 * because the field names already equal the JSON keys, no SerializedName annotation is needed.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.talsara.wodeshaoyang.data.AppPaincProductTimesEntity;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

//限时商品Bean
public class TimelimitProductBean extends BaseBean implements Serializable {
    private List<OptimizationProdListBean> prodlist;
    private List<AppAdvEntity> ad;
    private List<AppPaincProductTimesEntity> times;
    private String share_title;
    private String share_url;
    private String share_txt;

    /**
     * Gson can create the instance through this no-argument constructor before it fills the
     * private fields by reflection.
     */
    public TimelimitProductBean() {
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public List<OptimizationProdListBean> getProdlist() {
        return prodlist;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<AppPaincProductTimesEntity> getTimes() {
        return times;
    }

    /**
     * Returns null for null, "[]" or ""; any other text goes to JsonUtils.fromJson2 as one object
     * of this class, with no check that it starts with "{".
     */
    @Override
    public <T> T parser(T json) {
        TimelimitProductBean bean = null;
        if(json == null || json.equals("[]") || json.equals("")){
            return (T)bean;
        }
        return (T) JsonUtils.fromJson2(json.toString(),TimelimitProductBean.class);
    }


    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public void setProdlist(List<OptimizationProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTimes(List<AppPaincProductTimesEntity> times) {
        this.times = times;
    }

}
