/*
 * Serializable record of one goods line in an order: picture, names, unit, project name, quantity,
 * comment flag, goods and attribute ids and two prices. It only stores values through paired
 * getters and setters, with no parser and no validation, so counts and amounts hold whatever was
 * last set.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class orderGoodsEntity implements Serializable{
    /**
     * Fixed serialization version; change it only together with all stored serialized copies.
     */
    private static final long serialVersionUID = 5321442060767633530L;
    private String goods_pic;
    private String name_norm;
    private String goods_sunit;
    private String project_name;
    private String name;

    /**
     * Unset int counts and ids read as 0, which cannot be told apart from a real zero.
     */
    private int goods_number;
    /**
     * Held as an int, not a boolean; this class gives its values no meaning.
     */
    private int is_cmt;
    private int goods_id;
    private int goods_attrid;

    /**
     * Prices are doubles, so a line total such as 0.1 * 3 gives 0.30000000000000004, not 0.3;
     * round before display.
     */
    private double goods_price;
    private double pre_price;

    public int getGoods_attrid() {
        return goods_attrid;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public String getGoods_sunit() {
        return goods_sunit;
    }

    public int getIs_cmt() {
        return is_cmt;
    }

    public String getName() {
        return name;
    }

    public String getName_norm() {
        return name_norm;
    }

    public double getPre_price() {
        return pre_price;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setGoods_attrid(int goods_attrid) {
        this.goods_attrid = goods_attrid;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_sunit(String goods_sunit) {
        this.goods_sunit = goods_sunit;
    }

    public void setIs_cmt(int is_cmt) {
        this.is_cmt = is_cmt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_norm(String name_norm) {
        this.name_norm = name_norm;
    }

    public void setPre_price(double pre_price) {
        this.pre_price = pre_price;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }
}
