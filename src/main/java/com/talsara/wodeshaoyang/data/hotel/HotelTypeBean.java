package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

/**
 * A hotel filter option (hotel class, room class, facility or bed type, told apart by type); check is the option's selected state on the screen.
 */
public class HotelTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int type;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
