/*
 * Serializable holder for one int index, set in the constructor and read through getIndex or the
 * public field.
 */
package com.talsara.wodeshaoyang.activity.hotel.event;

import java.io.Serializable;

public class HotelShopIndexEvent implements Serializable {
    private static final long serialVersionUID = -2907633385139378418L;

    public HotelShopIndexEvent(int index) {
        this.index = index;
    }

    public int index;

    public int getIndex() {
        return index;
    }
}
