/*
 * Holds one line of a shop's cart: cart id, goods id, name and picture, price and subtotal as
 * strings, quantity, stock, invoice flag, send type, the chosen attribute nodes and the selection
 * flag isCheck. CartOrderBean keeps a list of these, and its serialization-based clone needs every
 * line, including its goods_attr nodes, to be Serializable.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Without a serialVersionUID the JVM derives one, which is enough for CartOrderBean.clone because
 * it reads back with the same class in the same run.
 */
public class CartOrderDetailBean implements Serializable {
    private int cartid;
    private String expid;
    private List<FindProdShopCarAttrNodeEntity> goods_attr;
    private int goods_id;
    private int goods_invoice;//0=无发票 ，1=有发票
    private String goods_name;
    /**
     * goods_number and inventory are independent ints here, and nothing stops a quantity above
     * stock, e.g. goods_number 5 with inventory 3, so callers must compare them.
     */
    private int goods_number;
    /**
     * Price and subtotal are strings, so totals need parsing, and nothing keeps subtotal equal to
     * goods_price times goods_number; for example "2.50" × 4 = "10.00" must be checked by the
     * caller.
     */
    private String goods_price;
    private String id;
    private int inventory;
    private boolean isfocus;
    private int jfcount;
    private int oacid;
    private String picture;
    private int send_type;
    /**
     * isCheck is read through isCheck() and written through setCheck(), so as a bean property it
     * appears as check.
     */
    private boolean isCheck;
    private String subtotal;
    private int typeid;

    public int getCartid() {
        return cartid;
    }

    public String getExpid() {
        return expid;
    }

    public List<FindProdShopCarAttrNodeEntity> getGoods_attr() {
        return goods_attr;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_invoice() {
        return goods_invoice;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public boolean getIsfocus() {
        return isfocus;
    }

    public int getJfcount() {
        return jfcount;
    }

    public int getOacid() {
        return oacid;
    }

    public String getPicture() {
        return picture;
    }

    public int getSend_type() {
        return send_type;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public int getTypeid() {
        return typeid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCartid(int cartid) {
        this.cartid = cartid;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }

    public void setGoods_attr(List<FindProdShopCarAttrNodeEntity> goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_invoice(int goods_invoice) {
        this.goods_invoice = goods_invoice;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
    }

    public void setJfcount(int jfcount) {
        this.jfcount = jfcount;
    }

    public void setOacid(int oacid) {
        this.oacid = oacid;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
