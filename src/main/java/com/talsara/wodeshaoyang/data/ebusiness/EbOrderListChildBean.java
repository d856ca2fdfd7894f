/*
 * Holds one goods line inside an order: the product, its price and quantity, the consumption
 * window and verification code, shop data and location, all filled by Gson from JSON. It does not
 * extend BaseBean and has no parser of its own. Gson creates it as the element type of
 * EbOrderListBean's goods list. It implements Serializable with a fixed serialVersionUID, so the
 * nested EbElviZoEntity and EbIdcardBean values, when non-null, must also be serializable for Java
 * serialization of an instance to succeed.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EbOrderListChildBean implements Serializable {

  /**
   * This is fixed so instances written with Java serialization stay readable while the field
   * layout stays compatible. Change it only when an incompatible field change is made.
   */
  private static final long serialVersionUID = 4499963551909945414L;

  /**
   * Either "order_id" or "oid" fills this field on reading, while writing with Gson always uses
   * "order_id".
   */
  @SerializedName(value = "order_id", alternate = "oid") private String orderId;
  @SerializedName("order_source") private int orderSource;
  /**
   * Fields without a SerializedName, such as ptag, longitude, order_type and the later snake_case
   * ones, are matched by their exact Java name under Gson's default naming.
   */
  private List<String> ptag;
  @SerializedName("goods_id") private String goodsId;
  @SerializedName("goods_name") private String goodsName;
  /**
   * Kept as the text sent in the JSON, unlike prePrice, which is parsed into a double. Gson's
   * String adapter also accepts a bare JSON number here, turning 12.5 into "12.5".
   */
  @SerializedName("goods_price") private String goodsPrice;
  @SerializedName("goods_number") private int goodsNumber;
  @SerializedName("goods_attr") private EbElviZoEntity goodsAttr;
  @SerializedName("goods_pic") private String goodsPic;
  @SerializedName("pre_price") private double prePrice;
  @SerializedName("lineid") private String lineid;
  @SerializedName("is_cmt") private int isCmt;
  @SerializedName("consume_num") private int consumeNum;
  /**
   * consumeStart and consumeEnd are kept as strings here, while EbOrderPayBean reads consume_end
   * as a long.
   */
  @SerializedName("consume_end") private String consumeEnd;
  @SerializedName("consume_start") private String consumeStart;
  @SerializedName("consumer_address") private String consumerAddress;
  @SerializedName("code_count") private int codeCount;
  /**
   * Longitude and latitude default to 0.0 when their keys are absent, so a missing location reads
   * as the point 0.0, 0.0.
   */
  private double longitude;
  private double latitude;
  @SerializedName("verify_code") private String verifyCode;
  /**
   * The Java name is shopId and the JSON key is "shopid".
   */
  @SerializedName("shopid") private String shopId;
  private int order_type;
  private int ptype;
  private String remark;
  /**
   * Gson builds this from the nested idcard JSON object; it is null when that key is absent.
   */
  private EbIdcardBean idcard;
  private String orderno;
  private String shop_logo;
  private String shop_title;
  private int goods_type;
  /**
   * These two are Strings holding the values as sent, alongside the goodsPrice text and the int
   * goodsNumber.
   */
  private String goods_price_real;
  private String goods_number_real;

  public int getCodeCount() {
    return codeCount;
  }

  public String getConsumeEnd() {
    return consumeEnd;
  }

  public int getConsumeNum() {
    return consumeNum;
  }

  public String getConsumeStart() {
    return consumeStart;
  }

  public String getConsumerAddress() {
    return consumerAddress;
  }

  public EbElviZoEntity getGoodsAttr() {
    return goodsAttr;
  }

  public String getGoodsId() {
    return goodsId;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public int getGoodsNumber() {
    return goodsNumber;
  }

  public String getGoodsPic() {
    return goodsPic;
  }

  public String getGoodsPrice() {
    return goodsPrice;
  }

  public String getGoods_number_real() {
    return goods_number_real;
  }

  public String getGoods_price_real() {
    return goods_price_real;
  }

  public int getGoods_type() {
    return goods_type;
  }

  public EbIdcardBean getIdcard() {
    return idcard;
  }

  public int getIsCmt() {
    return isCmt;
  }

  public double getLatitude() {
    return latitude;
  }

  public String getLineid() {
    return lineid;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getOrderId() {
    return orderId;
  }

  public int getOrderSource() {
    return orderSource;
  }

  public int getOrder_type() {
    return order_type;
  }

  public String getOrderno() {
    return orderno;
  }

  public double getPrePrice() {
    return prePrice;
  }

  /**
   * Returns the list held, not a copy; it is null when the JSON had no ptag key.
   */
  public List<String> getPtag() {
    return ptag;
  }

  public int getPtype() {
    return ptype;
  }

  public String getRemark() {
    return remark;
  }

  public String getShopId() {
    return shopId;
  }

  public String getShop_logo() {
    return shop_logo;
  }

  public String getShop_title() {
    return shop_title;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public void setCodeCount(int codeCount) {
    this.codeCount = codeCount;
  }

  public void setConsumeEnd(String consumeEnd) {
    this.consumeEnd = consumeEnd;
  }

  public void setConsumeNum(int consumeNum) {
    this.consumeNum = consumeNum;
  }

  public void setConsumeStart(String consumeStart) {
    this.consumeStart = consumeStart;
  }

  public void setConsumerAddress(String consumerAddress) {
    this.consumerAddress = consumerAddress;
  }

  public void setGoodsAttr(EbElviZoEntity goodsAttr) {
    this.goodsAttr = goodsAttr;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public void setGoodsNumber(int goodsNumber) {
    this.goodsNumber = goodsNumber;
  }

  public void setGoodsPic(String goodsPic) {
    this.goodsPic = goodsPic;
  }

  public void setGoodsPrice(String goodsPrice) {
    this.goodsPrice = goodsPrice;
  }

  public void setGoods_number_real(String goods_number_real) {
    this.goods_number_real = goods_number_real;
  }

  public void setGoods_price_real(String goods_price_real) {
    this.goods_price_real = goods_price_real;
  }

  public void setGoods_type(int goods_type) {
    this.goods_type = goods_type;
  }

  public void setIdcard(EbIdcardBean idcard) {
    this.idcard = idcard;
  }

  public void setIsCmt(int isCmt) {
    this.isCmt = isCmt;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLineid(String lineid) {
    this.lineid = lineid;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderSource(int orderSource) {
    this.orderSource = orderSource;
  }

  public void setOrder_type(int order_type) {
    this.order_type = order_type;
  }

  public void setOrderno(String orderno) {
    this.orderno = orderno;
  }

  public void setPrePrice(double prePrice) {
    this.prePrice = prePrice;
  }

  public void setPtag(List<String> ptag) {
    this.ptag = ptag;
  }

  public void setPtype(int ptype) {
    this.ptype = ptype;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public void setShop_logo(String shop_logo) {
    this.shop_logo = shop_logo;
  }

  public void setShop_title(String shop_title) {
    this.shop_title = shop_title;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  /**
   * Prints orderId through shopId in declaration order, with String fields wrapped in single
   * quotes, so a null String prints as 'null', for example orderId='null'. ptag and every field
   * declared after shopId are left out, so a field shows here only once it is added to this chain.
   * goodsAttr is printed through its own toString.
   */
  @Override public String toString() {
    return "EbOrderListChildBean{"
        + "orderId='"
        + orderId
        + '\''
        + ", orderSource="
        + orderSource
        + ", goodsId='"
        + goodsId
        + '\''
        + ", goodsName='"
        + goodsName
        + '\''
        + ", goodsPrice='"
        + goodsPrice
        + '\''
        + ", goodsNumber="
        + goodsNumber
        + ", goodsAttr="
        + goodsAttr
        + ", goodsPic='"
        + goodsPic
        + '\''
        + ", prePrice="
        + prePrice
        + ", lineid='"
        + lineid
        + '\''
        + ", isCmt="
        + isCmt
        + ", consumeNum="
        + consumeNum
        + ", consumeEnd='"
        + consumeEnd
        + '\''
        + ", consumeStart='"
        + consumeStart
        + '\''
        + ", consumerAddress='"
        + consumerAddress
        + '\''
        + ", codeCount="
        + codeCount
        + ", longitude="
        + longitude
        + ", latitude="
        + latitude
        + ", verifyCode='"
        + verifyCode
        + '\''
        + ", shopId='"
        + shopId
        + '\''
        + '}';
  }
}
