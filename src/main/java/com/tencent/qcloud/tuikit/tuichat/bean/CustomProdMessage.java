/*
 * Serializable product payload that CustomProdMessageBean parses from JSON; its name, price, image
 * and type fields drive the product bubble and decide which detail screen a tap opens.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CustomProdMessage implements Serializable {

    public final String businessID = "prod";

    public String type;

    public String img;

    public String url;

    public String dprice;

    public String name;

    public String pname;

    public String price;

    public int id;

    public int version = 0;

}
