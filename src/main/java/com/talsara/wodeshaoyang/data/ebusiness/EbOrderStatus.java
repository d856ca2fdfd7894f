/*
 * Holds one order's payment line, with its id, source code, fee and the shopbalance int, and is
 * the element type of EbOrderPayBean's order list. parser turns a non-empty JSON string into one
 * instance via JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbOrderStatus extends BaseBean implements Serializable {

  private static final long serialVersionUID = -7551552598485764364L;

  @SerializedName("order_id") private String orderId;
  @SerializedName("order_source") private int orderSource;
  @SerializedName("fee") private double fee;
  @SerializedName("shopbalance") private int shopbalance;

  public double getFee() {
    return fee;
  }

  public String getOrderId() {
    return orderId;
  }

  public int getOrderSource() {
    return orderSource;
  }

  public int getShopbalance() {
    return shopbalance;
  }

  @Override public <T> T parser(T object) {
    // Null, "[]" and "" return null. Any other text, including an array such as "[{...}]", goes to
    // fromJson2 to be read as a single object.
    if (object == null || object.equals("[]") || object.equals("")) {
      return null;
    }
    String json = object.toString();
    return (T) JsonUtils.fromJson2(json, EbOrderStatus.class);
  }

  public void setFee(double fee) {
    this.fee = fee;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderSource(int orderSource) {
    this.orderSource = orderSource;
  }

  public void setShopbalance(int shopbalance) {
    this.shopbalance = shopbalance;
  }
}
