package com.talsara.wodeshaoyang.data.order;

import java.io.Serializable;

/**
 * One entry of an order-type picker: the name shown and the type it stands for, as the server's
 * code ("out", "cm" ...; "" for all orders) or as a number, depending on the picker.
 */
public class OrderTypeNameEntity implements Serializable {

    public String name;
    public String type;
    public int intType;
}
