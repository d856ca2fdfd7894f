/*
 * Serializable payload describing an order shared in chat, holding shop, product, address, status
 * and order-number fields under the fixed business ID "order". Gson or another serializer maps the
 * JSON keys directly onto these public field names, so renaming a field changes the wire format.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CustomOrderMessage implements Serializable {

    public final String businessID = "order";

    public String shopName;

    public String shopid;

    //订单ID
    public int orderId;

    public int orderType;

    public int shoptype;

    public int orderStatus;

    public String prodName;

    public String prodImg;

    public String prodPrice;

    public int goodsNum;

    public String fAddress;

    public String tAddress;

    public String addTime;

    public int senderStatus;

    public int order_buy_type;

    public int run_order_type;

    public String orderNo;

    public int version = 0;

}
