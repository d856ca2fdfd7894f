/*
 * Holds one row of the supply order list: fees, time, status, order number, shop, picture and
 * goods lines. It also parses a JSON array string into a list of such rows. The activity above
 * fills its adapter with these rows and reads getShopid and getId when one is tapped.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class SupplyOrderListBean extends BaseBean implements Serializable {

    private String actual_fee;
    private String add_time;
    private String change_fee;
    private String goods_count;
    private String id;
    private String order_status;
    private String orderno;
    private String total_fee;

    private String shopid;
    private String shop_name;
    private String order_picture;

    public String getOrder_picture() {
        return order_picture;
    }

    public void setOrder_picture(String order_picture) {
        this.order_picture = order_picture;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Goods lines are typed as EbOrderListChildBean and stay null until set.
     */
    private List<EbOrderListChildBean> good_list;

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

    public List<EbOrderListChildBean> getGood_list() {
        return good_list;
    }

    public void setGood_list(List<EbOrderListChildBean> good_list) {
        this.good_list = good_list;
    }

    /**
     * Gives null for null, for anything equal to "[]" or "", and for any text not starting with
     * "[{". For example, "[{"id":"1"}]" becomes a one-element list, while a single object "{...}"
     * or text with a leading space gives null. The result is a List cast to T without a check, so
     * a caller expecting any other type fails only when it uses the value.
     */
    @Override
    public <T> T parser(T o) {
        // equals only matches "[]" or "" when o is a String; any other type falls through to
        // toString below.
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String str = o.toString();
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, SupplyOrderListBean.class);
        }

        return null;
    }
}
