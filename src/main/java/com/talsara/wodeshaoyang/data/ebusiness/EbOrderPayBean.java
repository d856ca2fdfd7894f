/*
 * Holds the payment summary for an order as returned by the server: the fee, the balance and
 * redmoney amounts, and the per-order EbOrderStatus list. parser passes any non-empty text to
 * JsonUtils.fromJson2 with this class and returns one instance.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbOrderPayBean extends BaseBean implements Serializable {

  @SerializedName("verify_code") private String verifyCode;
  @SerializedName("actual_fee") private double actualFee;
  /**
   * Read as a long from consume_end, whereas EbOrderListChildBean keeps the same key as a String.
   * A value that is not a number makes Gson throw here.
   */
  @SerializedName("consume_end") private long consumeEnd;
  @SerializedName("order_type") private int orderType;
  @SerializedName("pay_flag") private int payFlag;
  @SerializedName("noteid") private String noteId;
  @SerializedName("order") private List<EbOrderStatus> order;

  /**
   * It has no SerializedName, so this field and redDisable take their Java names as JSON keys.
   */
  public double balance;
  @SerializedName("redmax") public double redmax;
  @SerializedName("redmoney") public double redmoney;

  @SerializedName("city_balance") public double cityBalance;// 本地余额
  @SerializedName("other_balance") public List<OtherBalance> otherBalance;// 其它余额
  @SerializedName("used_balance") public double usedBalance;// 已使用余额
  @SerializedName("used_redmoney") public double usedRedMoney;// 已使用红包
  public boolean redDisable;
  @SerializedName("redpercent") public double redpercent;

  public double getActualFee() {
    return actualFee;
  }

  public long getConsumeEnd() {
    return consumeEnd;
  }

  public String getNoteId() {
    return noteId;
  }

  public List<EbOrderStatus> getOrder() {
    return order;
  }

  public int getOrderType() {
    return orderType;
  }

  public int getPayFlag() {
    return payFlag;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  @Override public <T> T parser(T object) {
    // Unlike the list beans, there is no "[{" prefix check. Once null, "[]" and "" are ruled out,
    // the text is expected to be a single JSON object, and any conversion failure is left to
    // fromJson2.
    if (object == null || object.equals("[]") || object.equals("")) {
      return null;
    }
    String json = object.toString();
    return (T) JsonUtils.fromJson2(json, EbOrderPayBean.class);
  }

  public void setActualFee(double actualFee) {
    this.actualFee = actualFee;
  }

  public void setConsumeEnd(long consumeEnd) {
    this.consumeEnd = consumeEnd;
  }

  public void setNoteId(String noteId) {
    this.noteId = noteId;
  }

  public void setOrder(List<EbOrderStatus> order) {
    this.order = order;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setPayFlag(int payFlag) {
    this.payFlag = payFlag;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }
}
