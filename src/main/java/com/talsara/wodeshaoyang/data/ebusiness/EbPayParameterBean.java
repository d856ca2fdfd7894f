/*
 * Holds the parameters the server returns to start a payment for an order: ids, fee, pay type, the
 * wx_* fields and the al_orderinfo text. parser converts a non-empty JSON string into one instance
 * via JsonUtils.fromJson2 and returns null for null, "[]" or "".
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbPayParameterBean extends BaseBean implements Serializable {
  @SerializedName("wx_applets")
  public String wxApplets;
  @SerializedName("wx_appage")
  public String wxAppage;
  @SerializedName("order_id")
  public String orderId;
  @SerializedName("order_id_new")
  public String orderIdNew;
  @SerializedName("order_no")
  public String orderNo;
  @SerializedName("merge_flag")
  public int mergeFlag;
  @SerializedName("actual_fee")
  public double actualFee;
  /**
   * The Java name aliPlayInfo differs from its JSON key "al_orderinfo".
   */
  @SerializedName("al_orderinfo")
  public String aliPlayInfo;
  @SerializedName("order_source")
  public int orderSource;
  @SerializedName("pay_type")
  public int payType;
  /**
   * Fields without a SerializedName, from wx_appid through shopname, use their exact Java names as
   * JSON keys.
   */
  public String wx_appid;
  public String wx_apikey;
  public String wx_partnerid;
  public String wx_prepayid;
  public String wx_package;
  public String wx_noncestr;
  public String wx_timestamp;
  public String wx_sign;
  /**
   * It is private with getAl_type/setAl_type while the fields around it are public, but Gson still
   * fills it from the key "al_type".
   */
  private int al_type;
  public double blance;
  public double redmoney;
  public int order_type;
  public int order_stype;
  public String shopname;

  public int getAl_type() {
    return al_type;
  }

  @Override public <T> T parser(T object) {
    if (object == null || object.equals("[]") || object.equals("")) {
      return null;
    }
    String json = object.toString();
    return (T) JsonUtils.fromJson2(json, EbPayParameterBean.class);
  }

  public void setAl_type(int al_type) {
    this.al_type = al_type;
  }
}
