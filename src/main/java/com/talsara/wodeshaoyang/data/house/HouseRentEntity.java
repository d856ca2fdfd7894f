/*
 * Holds a titled rent range as two strings with getters and setters. Nothing here parses the
 * bounds or checks that minRent is not above maxRent, and it declares no serialVersionUID.
 */
package com.talsara.wodeshaoyang.data.house;

import java.io.Serializable;

public class HouseRentEntity implements Serializable{

    private String maxRent;
    private String minRent;
    private String title;

    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
