/*
 * Holds the ad list and the parent and sub type lists of a product type response. parser builds a
 * new instance from JSON text through JsonUtils.fromJson2, or returns an empty one for null, "" or
 * "[]".
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Because it is Serializable, serialization succeeds only if the lists and every element in them
 * are Serializable at runtime.
 */
public class ProdTypePartBean extends BaseBean implements Serializable{

    private List<AppAdvEntity> ad;
    private List<ProdTypeEntity> parent;
    private List<ProdTypeEntity> sub;

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<ProdTypeEntity> getParent() {
        return parent;
    }

    public void setParent(List<ProdTypeEntity> parent) {
        this.parent = parent;
    }

    public List<ProdTypeEntity> getSub() {
        return sub;
    }

    public void setSub(List<ProdTypeEntity> sub) {
        this.sub = sub;
    }

    /**
     * Returns a new bean rather than filling this one, so the caller must keep the return value.
     */
    @Override
    public <T> T parser(T s) {
        if(s==null||s.equals("[]")||s.equals("")){
            return (T) new ProdTypePartBean();
        }else {
            ProdTypePartBean info = (ProdTypePartBean) JsonUtils.fromJson2(s.toString(), ProdTypePartBean.class);
            return (T) info;
        }
    }

}
