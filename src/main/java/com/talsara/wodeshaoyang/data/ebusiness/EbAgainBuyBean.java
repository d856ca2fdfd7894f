/*
 * Order data for one shop: shop identity, order flags and amounts, expected date and time, notes,
 * a product list of EbAgainBuyProdEntity, a delivery address and a self-pickup address. parser
 * decodes the whole object in one step through JsonUtils.fromJson2. Getters and setters then read
 * or replace fields with no checks and no derived values. Annotated fields use their
 * @SerializedName keys; the others use the field names under Gson's default naming.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbAgainBuyBean extends BaseBean implements Serializable{

    private int isclose;//1代表店铺不超出配送范围
    private int invoice;//是否需要开发票,1代表要开发票
    private String shopname;//店铺名称

    /**
     * Nested label object of type EbCouponLabelBean; it stays null when its key is absent.
     */
    private EbCouponLabelBean coupon_label;

    /**
     * first_buy, coupon_money and shippingFee are doubles, so sums of them can carry binary
     * rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double first_buy;
    @SerializedName("order_source")
    private int orderSource;//订单来源类型
    @SerializedName("order_type")
    private int orderType;//订单类型
    private String notes_id;

    private String shopimg;//店铺图片
    @SerializedName("group_type")
    private int groupType;//group_type : 0配送 1自取
    @SerializedName("invoice_title")
    private String invoiceTitle;//发票抬头
    private double coupon_money;//优惠劵优惠金额
    @SerializedName("shipping_fee")
    private double shippingFee;//运费
    /**
     * Date and time arrive as separate strings and are stored as sent, with no parsing here.
     */
    @SerializedName("expect_date")
    private String expectDate;

    @SerializedName("expect_time")
    private String expectTime;
    @SerializedName("marks")
    private String marks;//备注
    /**
     * orderId and shopid are Strings, while the product ids in EbAgainBuyProdEntity are ints.
     */
    @SerializedName("order_id")
    private String orderId;

    private String shopid;

    //订单的产品列表
    private List<EbAgainBuyProdEntity> goods;

    private TakeAwayAddressBean address;
    private Selfaddress selfaddress;//单点自提地址

    /**
     * A non-static inner class: each instance holds a reference to an enclosing EbAgainBuyBean, so
     * code outside must write outer.new Selfaddress() to build one.
     */
    public class Selfaddress implements Serializable{

       private String address;
       private String bussinesstime;
        private String mobile;

        public String getAddress() {
            return address;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBussinesstime(String bussinesstime) {
            this.bussinesstime = bussinesstime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Getters return the stored references directly, so changing the list from getGoods or the
     * address objects changes this bean.
     */
    public TakeAwayAddressBean getAddress() {
        return address;
    }

    public EbCouponLabelBean getCoupon_label() {
        return coupon_label;
    }
    public double getCoupon_money() {
        return coupon_money;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public List<EbAgainBuyProdEntity> getGoods() {
        return goods;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getInvoice() {
        return invoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getIsclose() {
        return isclose;
    }

    public String getMarks() {
        return marks;
    }

    public String getNotes_id() {
        return notes_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Under JavaBeans naming, this pair exposes a property called selfAddress, while the field
     * itself is named selfaddress.
     */
    public Selfaddress getSelfAddress() {
        return selfaddress;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getShopname() {
        return shopname;
    }

    /**
     * Returns null for null, "[]" or "". Any other text, including an array, is passed to
     * fromJson2 with EbAgainBuyBean as the target type.
     */
    @Override
    public  <T>T parser(T data) {

        if(data == null || data.equals("[]") || data.equals("")){
            return null;
        }

        String dataStr = data.toString();
        return (T) JsonUtils.fromJson2(dataStr, EbAgainBuyBean.class);
    }

    /**
     * Setters store values unchanged; setting groupType, invoice or isclose leaves the address,
     * invoice title and coupon fields as they were.
     */
    public void setAddress(TakeAwayAddressBean address) {
        this.address = address;
    }

    public void setCoupon_label(EbCouponLabelBean coupon_label) {
        this.coupon_label = coupon_label;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public void setGoods(List<EbAgainBuyProdEntity> goods) {
        this.goods = goods;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setNotes_id(String notes_id) {
        this.notes_id = notes_id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSelfAddress(Selfaddress selfaddress) {
        this.selfaddress = selfaddress;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
