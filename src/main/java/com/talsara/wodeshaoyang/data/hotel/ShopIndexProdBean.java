/*
 * Splits a shop's rooms into two HotelRoomBean lists, hourlyrate and wholeday, and serves as the
 * prod value of HotelShopIndexBean.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;
import java.util.List;

public class ShopIndexProdBean implements Serializable {

    private static final long serialVersionUID = 1691763512732071941L;
    /**
     * Nothing here keeps the two lists disjoint, and each list stays null until its setter is
     * called.
     */
    private List<HotelRoomBean> hourlyrate;
    private List<HotelRoomBean> wholeday;

    public List<HotelRoomBean> getHourlyrate() {
        return hourlyrate;
    }

    public void setHourlyrate(List<HotelRoomBean> hourlyrate) {
        this.hourlyrate = hourlyrate;
    }

    public List<HotelRoomBean> getWholeday() {
        return wholeday;
    }

    public void setWholeday(List<HotelRoomBean> wholeday) {
        this.wholeday = wholeday;
    }
}
