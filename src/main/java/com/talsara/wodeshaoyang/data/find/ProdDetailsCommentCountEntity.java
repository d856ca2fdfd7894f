/*
 * Serializable holder for eight integer comment counts, total, good, pic, qty, per, spd, svr and
 * bad, each with a plain getter and setter; it is the type bound to the "cnt" key of the product
 * comment list bean. All fields start at 0, so an unset count cannot be told apart from a real
 * zero. No method checks that the parts add up to total.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

public class ProdDetailsCommentCountEntity implements Serializable{

    private int total;
    private int good;
    private int pic;
    private int qty;
    private int per;
    private int spd;
    private int svr;
    private int bad;

    public int getBad() {
        return bad;
    }

    public int getGood() {
        return good;
    }

    public int getPer() {
        return per;
    }

    public int getPic() {
        return pic;
    }

    public int getQty() {
        return qty;
    }

    public int getSpd() {
        return spd;
    }

    public int getSvr() {
        return svr;
    }

    public int getTotal() {
        return total;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSpd(int spd) {
        this.spd = spd;
    }

    public void setSvr(int svr) {
        this.svr = svr;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
