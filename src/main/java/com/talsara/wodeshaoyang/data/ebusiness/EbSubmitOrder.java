/*
 * Groups sub-order beans into two lists, each paired with a count and a string, and prints them
 * all through toString. Unlike the beans it holds, this class is not Serializable.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.util.ArrayList;
import java.util.List;

public class EbSubmitOrder {

    private int num12;//搭配购或普通商品总数

    private int num0;//买店商品总数

    private String str12;
    private String str0;


    public int getNum12() {
        return num12;
    }

    public void setNum12(int num12) {
        this.num12 = num12;
    }

    public int getNum0() {
        return num0;
    }

    public void setNum0(int num0) {
        this.num0 = num0;
    }

    public String getStr12() {
        return str12;
    }

    public void setStr12(String str12) {
        this.str12 = str12;
    }

    public String getStr0() {
        return str0;
    }

    public void setStr0(String str0) {
        this.str0 = str0;
    }

    /**
     * Both lists start empty, so the getters return a non-null list until a setter replaces it.
     * The setters keep the caller's list itself, null included.
     */
    private List<EbSubmitOrderBean> list12 = new ArrayList<>();
    private List<EbSubmitOrderBean> list0 = new ArrayList<>();

    public List<EbSubmitOrderBean> getList0() {
        return list0;
    }

    public List<EbSubmitOrderBean> getList12() {
        return list12;
    }

    public void setList0(List<EbSubmitOrderBean> list0) {
        this.list0 = list0;
    }

    public void setList12(List<EbSubmitOrderBean> list12) {
        this.list12 = list12;
    }

    /**
     * Nests each bean's toString, which in turn prints every commodity line, so the output grows
     * with the whole order tree.
     */
    @Override
    public String toString() {
        return "EbSubmitOrder{" +
                "num12=" + num12 +
                ", num0=" + num0 +
                ", str12='" + str12 + '\'' +
                ", str0='" + str0 + '\'' +
                ", list12=" + list12 +
                ", list0=" + list0 +
                '}';
    }
}
