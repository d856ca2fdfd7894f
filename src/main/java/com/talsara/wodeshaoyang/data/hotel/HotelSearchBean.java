/*
 * Holds one search result: a HotelShopBean list together with lists of SecOrderBean, SecLbsBean
 * and HotelPriceBean and a single SecScreenEntity. Its parser returns null for null, "[]" or "",
 * and otherwise passes the input's toString() to JsonUtils.fromJson2 with HotelSearchBean as the
 * target.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing members changes it.
 */
public class HotelSearchBean extends BaseBean implements Serializable {

    private List<HotelShopBean> list;
    private List<SecOrderBean> sec_order;
    /**
     * sec_lbs and sec_price have the same element types as SecBean's fields of those names.
     */
    private List<SecLbsBean> sec_lbs;
    private List<HotelPriceBean> sec_price;
    private SecScreenEntity sec_screen;

    public List<HotelShopBean> getList() {
        return list;
    }

    public void setList(List<HotelShopBean> list) {
        this.list = list;
    }

    public List<SecOrderBean> getSec_order() {
        return sec_order;
    }

    public void setSec_order(List<SecOrderBean> sec_order) {
        this.sec_order = sec_order;
    }

    public List<SecLbsBean> getSec_lbs() {
        return sec_lbs;
    }

    public void setSec_lbs(List<SecLbsBean> sec_lbs) {
        this.sec_lbs = sec_lbs;
    }

    public List<HotelPriceBean> getSec_price() {
        return sec_price;
    }

    public void setSec_price(List<HotelPriceBean> sec_price) {
        this.sec_price = sec_price;
    }

    public SecScreenEntity getSec_screen() {
        return sec_screen;
    }

    public void setSec_screen(SecScreenEntity sec_screen) {
        this.sec_screen = sec_screen;
    }

    @Override
    public <T> T parser(T o) {
        // The tests are exact text matches, so "[ ]" with a space still reaches fromJson2, and the
        // result is cast unchecked to the caller's T.
        if (o != null && !o.equals("[]")
                && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, HotelSearchBean.class);
        }
        return null;
    }
}
