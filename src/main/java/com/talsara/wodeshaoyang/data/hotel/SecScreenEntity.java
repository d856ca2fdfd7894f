/*
 * Holds three HotelTypeBean lists, hotel_class, room_class and room_facility, and serves as the
 * value of HotelSearchBean's sec_screen field.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * All three lists share one element type, so only the field an entry sits in separates a
 * hotel_class entry from a room_facility entry.
 */
public class SecScreenEntity implements Serializable {
    private static final long serialVersionUID = 1556772482172693327L;
    private List<HotelTypeBean> hotel_class;
    private List<HotelTypeBean> room_class;
    private List<HotelTypeBean> room_facility;

    public List<HotelTypeBean> getHotel_class() {
        return hotel_class;
    }

    /**
     * The setters store the caller's list without copying it, so edits to that list appear in this
     * object.
     */
    public void setHotel_class(List<HotelTypeBean> hotel_class) {
        this.hotel_class = hotel_class;
    }

    public List<HotelTypeBean> getRoom_class() {
        return room_class;
    }

    public void setRoom_class(List<HotelTypeBean> room_class) {
        this.room_class = room_class;
    }

    public List<HotelTypeBean> getRoom_facility() {
        return room_facility;
    }

    public void setRoom_facility(List<HotelTypeBean> room_facility) {
        this.room_facility = room_facility;
    }
}
