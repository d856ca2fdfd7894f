/*
 * Serializable holder for one int index; the review screen posts it with index 1 after a review is
 * accepted.
 */
package com.talsara.wodeshaoyang.activity.hotel.event;

import java.io.Serializable;

public class HotelOrderListEvent implements Serializable {
    private static final long serialVersionUID = -1662663392960449470L;

    public HotelOrderListEvent(int index) {
        this.index = index;
    }

    public int index;

    public int getIndex() {
        return index;
    }
}
