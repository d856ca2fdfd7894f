/*
 * Holds the fields of a single supply order: fees, times, consignee and address, status, order
 * number, shop data, contact numbers and its goods lines. Every scalar value is a String, so
 * amounts and times arrive unparsed and callers must convert them. The class only stores values;
 * parser builds nothing.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set changes the default one and breaks
 * reading back earlier serialized copies.
 */
public class SupplyOrderDetailBean extends BaseBean implements Serializable {

    /**
     * Fee fields such as actual_fee, change_fee, total_fee and shipping_fee are kept as text, so
     * no arithmetic or rounding happens in this class.
     */
    private String actual_fee;
    private String add_time;
    private String address;
    private String change_fee;
    private String consignee;
    private String expect_time;
    private String finish_time;
    private String goods_count;
    private String id;
    private String invoice_title;
    private String marks;
    private String order_status;
    private String orderno;
    private String total_fee;

    private String shipping_fee;
    private String logos;
    private String shop_name;
    private String shopid;
    private String order_picture;

    /**
     * The accessors use the field spelling, such as getOrder_status, so renaming a field also
     * means renaming its getter and setter.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;
    private String stel;

    public String getStel() {
        return stel;
    }

    public void setStel(String stel) {
        this.stel = stel;
    }

    public String getOrder_picture() {
        return order_picture;
    }

    public void setOrder_picture(String order_picture) {
        this.order_picture = order_picture;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    /**
     * Goods lines are typed as EbOrderListChildBean, not the SupplyOrderListChildBean in this
     * package. The field stays null until it is set.
     */
    private List<EbOrderListChildBean> good_list;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getActual_fee() {
        return actual_fee;
    }

    public void setActual_fee(String actual_fee) {
        this.actual_fee = actual_fee;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getChange_fee() {
        return change_fee;
    }

    public void setChange_fee(String change_fee) {
        this.change_fee = change_fee;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this bean.
     */
    public List<EbOrderListChildBean> getGood_list() {
        return good_list;
    }

    public void setGood_list(List<EbOrderListChildBean> good_list) {
        this.good_list = good_list;
    }

    /**
     * Always returns null whatever it is given; nothing is parsed here.
     */
    @Override
    public <T> T parser(T o) {
        return null;
    }
}
