/*
 * Bean parsed from one JSON object holding an ad list, a class name, a picture string, a classify
 * list of ProdTypeEntity and a prodlist of EbProdListBean, set by Gson through parser or by the
 * setters. Unlike most beans here it does not implement Serializable, so it cannot be passed where
 * Java serialization is required.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class EBProductFirstTypeIndexDataBean extends BaseBean {

    private List<AppAdvEntity> ad;
    private String classname;
    private String more_pic;
    private List<ProdTypeEntity> classify;
    private List<EbProdListBean> prodlist;

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<ProdTypeEntity> getClassify() {
        return classify;
    }

    public void setClassify(List<ProdTypeEntity> classify) {
        this.classify = classify;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getMore_pic() {
        return more_pic;
    }

    public void setMore_pic(String more_pic) {
        this.more_pic = more_pic;
    }

    public List<EbProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<EbProdListBean> prodlist) {
        this.prodlist = prodlist;
    }


    /**
     * The fallback bean has every list and string field null, so callers still need to null-check
     * getAd(), getClassify() and getProdlist() even though the bean itself is non-null.
     */
    @Override
    public <T> T parser(T json) {
        // Null, "[]" or "" gives a new EBProductFirstTypeIndexDataBean rather than null; any other
        // input is parsed as EBProductFirstTypeIndexDataBean. The equals checks only match String
        // input.
        return (json == null || json.equals("[]")
                || json.equals("")) ? (T) new EBProductFirstTypeIndexDataBean() : (T) JsonUtils.fromJson2(json
                .toString(), EBProductFirstTypeIndexDataBean.class);
    }
}
