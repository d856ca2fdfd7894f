/*
 * Carries one order record: number, status, fees, goods id and attribute id, address, times, red
 * money and balance, each with plain accessors. Its parser differs from the single-object beans.
 * It passes text to JsonUtils.fromJsonArray, and only when the text opens as an array of objects.
 * The result is cast unchecked to T, so the caller must ask for the type that fromJsonArray
 * yields.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class OrderBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 7791133415927536953L;
    private int id;
    private String name;
    private int order_status;
    private String orderno;
    /**
     * total_fee, actual_fee, redmoney and balance are separate doubles, and nothing in this class
     * adds or subtracts them.
     */
    private double total_fee;
    private String name_norm;
    private String order_picture;
    private double actual_fee;
    private int goods_id;
    private int goods_attrid;
    private String goods_sunit;
    private String marks;
    /**
     * is_cmt is an int, not a boolean, so callers test its numeric value.
     */
    private int is_cmt;
    /**
     * add_time and reserve_time stay as the raw strings received, and no date parsing happens
     * here.
     */
    private String add_time;
    private String address;
    private String reserve_time;
    private String project_name;
    private double redmoney;
    private double balance;

    public double getActual_fee() {
        return actual_fee;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public double getBalance() {
        return balance;
    }

    public int getGoods_attrid() {
        return goods_attrid;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_sunit() {
        return goods_sunit;
    }

    public int getId() {
        return id;
    }

    public int getIs_cmt() {
        return is_cmt;
    }

    public String getMarks() {
        return marks;
    }

    public String getName() {
        return name;
    }

    public String getName_norm() {
        return name_norm;
    }

    public String getOrder_picture() {
        return order_picture;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getProject_name() {
        return project_name;
    }

    public double getRedmoney() {
        return redmoney;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    /**
     * Returns null for null, "[]" and "". It also returns null for any text that does not begin
     * with "[{". For example, "[{...},{...}]" goes to fromJsonArray, but a lone object "{...}" or
     * "[ {" with a space returns null.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String result = data.toString();
                // 判断如果是一个数组
                if (result.startsWith("[{")) {
                    return (T) JsonUtils.fromJsonArray(result, OrderBean.class);
                }
        }
        return null;
    }

    public void setActual_fee(double actual_fee) {
        this.actual_fee = actual_fee;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setGoods_attrid(int goods_attrid) {
        this.goods_attrid = goods_attrid;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_sunit(String goods_sunit) {
        this.goods_sunit = goods_sunit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_cmt(int is_cmt) {
        this.is_cmt = is_cmt;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_norm(String name_norm) {
        this.name_norm = name_norm;
    }

    public void setOrder_picture(String order_picture) {
        this.order_picture = order_picture;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }
}
