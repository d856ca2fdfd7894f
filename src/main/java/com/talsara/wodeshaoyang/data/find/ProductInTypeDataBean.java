/*
 * Holds an ad list, a product list and two type lists for products in a type. parser builds a
 * fresh instance from JSON text through JsonUtils.fromJson2, or returns an empty one for null, ""
 * or "[]".
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class ProductInTypeDataBean extends BaseBean {
    private List<AppAdvEntity> ad;
    private List<FindProdListBean> prodlist;
    private List<ProdTypeEntity> type;
    /**
     * type and ptype have the same element type, so mixing up their accessors compiles without any
     * error.
     */
    private List<ProdTypeEntity> ptype;

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public List<ProdTypeEntity> getPtype() {
        return ptype;
    }

    public void setPtype(List<ProdTypeEntity> ptype) {
        this.ptype = ptype;
    }

    public List<ProdTypeEntity> getType() {
        return type;
    }

    public void setType(List<ProdTypeEntity> type) {
        this.type = type;
    }


    /**
     * For empty input the result has all four lists null. The unchecked cast means the caller must
     * read the result as a ProductInTypeDataBean.
     */
    @Override
    public <T> T parser(T s) {
        if(s==null||s.equals("[]")||s.equals("")){
            return (T) new ProductInTypeDataBean();
        }else {
            ProductInTypeDataBean info = (ProductInTypeDataBean) JsonUtils.fromJson2(s.toString(), ProductInTypeDataBean.class);
            return (T) info;
        }
    }

}
