/*
 * Holds one order with its shop, amounts, status codes and the nested goods lines in goods, all
 * filled by Gson from the server's JSON keys. parser is the entry point for a response body. It
 * accepts only a JSON array of objects and hands it to JsonUtils.fromJsonArray with this class, so
 * each array element becomes one EbOrderListBean whose goods list Gson fills with
 * EbOrderListChildBean objects. The getters and setters only read and write fields and do no
 * checks.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class EbOrderListBean extends BaseBean {

  /**
   * Fields with a SerializedName take the JSON key given there. Fields without one, such as logos,
   * shopid, orderno and send_status, are matched by their exact Java name under Gson's default
   * naming, so renaming them changes the key that is read. A numeric key missing from the JSON
   * leaves its field at 0, which cannot be told apart from a real 0.
   */
  @SerializedName("order_id") private String orderId;
  @SerializedName("add_time") private String addtime;
  @SerializedName("revoke_no") private int revokeNo;
  /**
   * Each element of the JSON goods array becomes one EbOrderListChildBean. If the key is absent
   * the list stays null, so check getGoods for null before iterating.
   */
  private List<EbOrderListChildBean> goods;
  @SerializedName("goods_name") private String goodsName;
  @SerializedName("goods_count") private int goodsCount;
  @SerializedName("goods_picture") private String goodsPicture;
  @SerializedName("notes_id") private String notesId;
  private String logos;
  @SerializedName("shop_name") private String shopName;
  private String shopid;
  private String orderno;
  private int send_status;
  @SerializedName("order_status") private int orderStatus;
  @SerializedName("group_status") private int groupStatus;
  @SerializedName("shipping_way") private int shippingWay;
  @SerializedName("refund_status") private int refundStatus;
  @SerializedName("actual_fee") private double actualFee;
  @SerializedName("order_type") private int orderType;
  @SerializedName("order_source") private int orderSource;
  @SerializedName("is_cmt") private int isCmt;
  @SerializedName("free_buy") private int freeBuy;
  /**
   * Read from a JSON array of strings; it stays null when the key is missing.
   */
  @SerializedName("group_member") private String[] groupMember;
  private double redmoney;
  /**
   * The Java name differs from the key: blance holds the JSON value under "balance", and
   * getBlance/setBlance use the same spelling.
   */
  @SerializedName("balance") private double blance;
  @SerializedName("delayed_day") private int delayedDay;
  /**
   * The JSON key is spelled "isup_adress" here, and the annotation has to match the server's key
   * exactly or the field stays 0.
   */
  @SerializedName("isup_adress") private int isupAddress;
  @SerializedName("province_id") private int provinceId;
  @SerializedName("city_id") private int cityId;
  @SerializedName("district_id") private int districtId;
  private int isclose;
  private double earnest;
  /**
   * It is a long rather than an int, so a value above 2147483647 still reads correctly.
   */
  @SerializedName("tail_startime") private long tailStartime;
  private int plat_self;
  @SerializedName("order_son") private int orderSon;
  @SerializedName("write_off") private int writeOff;

  public double getActualFee() {
    return actualFee;
  }

  public String getAddtime() {
    return addtime;
  }

  public double getBlance() {
    return blance;
  }

  public int getDelayedDay() {
    return delayedDay;
  }

  public double getEarnest() {
    return earnest;
  }

  public int getFreeBuy() {
    return freeBuy;
  }

  /**
   * Returns the list held, not a copy, so changes made through it alter this bean.
   */
  public List<EbOrderListChildBean> getGoods() {
    return goods;
  }

  public int getGoodsCount() {
    return goodsCount;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public String getGoodsPicture() {
    return goodsPicture;
  }

  public String[] getGroupMember() {
    return groupMember;
  }

  public int getGroupStatus() {
    return groupStatus;
  }

  public int getIsCmt() {
    return isCmt;
  }

  public int getIsclose() {
    return isclose;
  }

  public int getIsupAddress() {
    return isupAddress;
  }

  public String getLogos() {
    return logos;
  }

  public String getNotesId() {
    return notesId;
  }

  public String getOrderId() {
    return orderId;
  }

  public int getOrderSon() {
    return orderSon;
  }

  public int getOrderSource() {
    return orderSource;
  }

  public int getOrderStatus() {
    return orderStatus;
  }

  public int getOrderType() {
    return orderType;
  }

  public String getOrderno() {
    return orderno;
  }

  public int getPlat_self() {
    return plat_self;
  }

  public double getRedmoney() {
    return redmoney;
  }

  public int getRefundStatus() {
    return refundStatus;
  }

  public int getRevokeNo() {
    return revokeNo;
  }

  public int getSend_status() {
    return send_status;
  }

  public int getShippingWay() {
    return shippingWay;
  }

  public String getShopName() {
    return shopName;
  }

  public String getShopid() {
    return shopid;
  }

  public long getTailStartime() {
    return tailStartime;
  }

  public int getWriteOff() {
    return writeOff;
  }

  /**
   * Null, "[]" and "" short-circuit to null. Otherwise only text beginning with "[{" is converted,
   * so a lone object, "[ ]" or text with leading whitespace also returns null. The cast to T is
   * unchecked, so the caller's T must match what fromJsonArray returns for this class, or a
   * ClassCastException surfaces where the result is used.
   */
  @Override public <T> T parser(T object) {
    if (object == null || object.equals("[]") || object.equals("")) {
      return null;
    }
    String json = object.toString();
    if (json.startsWith("[{")) {
      return (T) JsonUtils.fromJsonArray(json, EbOrderListBean.class);
    } else {
      return null;
    }
  }

  public void setActualFee(double actualFee) {
    this.actualFee = actualFee;
  }

  public void setAddtime(String addtime) {
    this.addtime = addtime;
  }

  public void setBlance(double blance) {
    this.blance = blance;
  }

  public void setDelayedDay(int delayedDay) {
    this.delayedDay = delayedDay;
  }

  public void setEarnest(double earnest) {
    this.earnest = earnest;
  }

  public void setFreeBuy(int freeBuy) {
    this.freeBuy = freeBuy;
  }

  public void setGoods(List<EbOrderListChildBean> goods) {
    this.goods = goods;
  }

  public void setGoodsCount(int goodsCount) {
    this.goodsCount = goodsCount;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public void setGoodsPicture(String goodsPicture) {
    this.goodsPicture = goodsPicture;
  }

  public void setGroupMember(String[] groupMember) {
    this.groupMember = groupMember;
  }

  public void setGroupStatus(int groupStatus) {
    this.groupStatus = groupStatus;
  }

  public void setIsCmt(int isCmt) {
    this.isCmt = isCmt;
  }

  public void setIsclose(int isclose) {
    this.isclose = isclose;
  }

  public void setIsupAddress(int isupAddress) {
    this.isupAddress = isupAddress;
  }

  public void setLogos(String logos) {
    this.logos = logos;
  }

  public void setNotesId(String notesId) {
    this.notesId = notesId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderSon(int orderSon) {
    this.orderSon = orderSon;
  }

  public void setOrderSource(int orderSource) {
    this.orderSource = orderSource;
  }

  public void setOrderStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setOrderno(String orderno) {
    this.orderno = orderno;
  }

  public void setPlat_self(int plat_self) {
    this.plat_self = plat_self;
  }

  public void setRedmoney(double redmoney) {
    this.redmoney = redmoney;
  }

  public void setRefundStatus(int refundStatus) {
    this.refundStatus = refundStatus;
  }

  public void setRevokeNo(int revokeNo) {
    this.revokeNo = revokeNo;
  }

  public void setSend_status(int send_status) {
    this.send_status = send_status;
  }

  public void setShippingWay(int shippingWay) {
    this.shippingWay = shippingWay;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  public void setShopid(String shopid) {
    this.shopid = shopid;
  }

  public void setTailStartime(long tailStartime) {
    this.tailStartime = tailStartime;
  }

  public void setWriteOff(int writeOff) {
    this.writeOff = writeOff;
  }
}
