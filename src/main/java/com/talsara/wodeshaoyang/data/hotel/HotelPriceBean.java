/*
 * Holds one hotel-search price range: its int id, its title, and a check flag written through
 * setCheck.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

/**
 * A price range choice of the hotel search; check is its selected state.
 */
public class HotelPriceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    /**
     * A plain boolean, so a new instance starts unselected (false) until setCheck(true) is called.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
