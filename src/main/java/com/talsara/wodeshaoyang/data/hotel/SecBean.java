/*
 * Groups three option lists, a HotelTypeBean list, a SecLbsBean list and a HotelPriceBean list, as
 * plain mutable fields that are stored and returned by reference.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * It doesn't extend BaseBean, so it has no parser; its sec_lbs and sec_price fields have the same
 * element types as the HotelSearchBean fields of those names.
 */
public class SecBean implements Serializable {

    private static final long serialVersionUID = -636761213511324510L;

    private List<HotelTypeBean> hotel_class;
    private List<SecLbsBean> sec_lbs;
    private List<HotelPriceBean> sec_price;

    public List<HotelTypeBean> getHotel_class() {
        return hotel_class;
    }

    /**
     * The setters keep the passed list itself, so later changes to that list show through the
     * getters.
     */
    public void setHotel_class(List<HotelTypeBean> hotel_class) {
        this.hotel_class = hotel_class;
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
}
