package com.talsara.wodeshaoyang.data.peldalin;

import java.io.Serializable;

/**
 * A bookable desk (table or room): its id, name and seats; chosen is 1 when picked, 0 free, 2 already booked.
 */
public class PeldaLinReserveDeskBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int min_person;
    private int max_person;
    private int chosen;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMin_person() {
        return min_person;
    }

    public int getMax_person() {
        return max_person;
    }

    public int getChosen() {
        return chosen;
    }

    public void setChosen(int chosen) {
        this.chosen = chosen;
    }
}
