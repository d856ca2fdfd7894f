/*
 * Serializable payload for a location custom message, which CustomLocationMessageBean fills from
 * JSON with Gson, so each field name must match its JSON key.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CustomLocationMessage implements Serializable {

    public static final int CUSTOM_EVALUATION_ACTION_ID = 6;
    public String businessID = "location";

    public double lat = 0.00;

    public double lng = 0.00;

    public String address = "";

    public String poiname = "";

    public String detailAddress = "";

    public int version = 0;

}
