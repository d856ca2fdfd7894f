package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * One purchasable publishing/top plan: its id, price, and the count it buys (products_time:
 * times when publish_type is 1, else months, or hours for a top plan).
 */
public class InformationReleaseBuyInfoBean implements Serializable {

    public String id;
    public double price;
    public int products_time;
    public int publish_type;
}
