/*
 * Holds one shop's cart data, with shop-level fields plus a list of Goods entries, as plain
 * properties with getters and setters. Both the bean and its Goods are Serializable. parser
 * returns null for any input, so any conversion into this type has to happen outside that method.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SupplyShopCartBean extends BaseBean implements Serializable {

    /**
     * Null until setGoods is called; callers iterating it must handle that.
     */
    private List<Goods> goods;
    private String invoice;
    private String isclose;
    private String shipping_etime;
    /**
     * Kept as text; any arithmetic needs the caller to parse it first.
     */
    private String shipping_fee;
    private String shipping_reserve;
    private String shipping_stime;
    private String shopid;
    private String shopimg;
    private String shopname;


    public List<Goods> getGoods() {
        return goods;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getIsclose() {
        return isclose;
    }

    public String getShipping_etime() {
        return shipping_etime;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getShipping_reserve() {
        return shipping_reserve;
    }

    public String getShipping_stime() {
        return shipping_stime;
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

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public void setShipping_etime(String shipping_etime) {
        this.shipping_etime = shipping_etime;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShipping_reserve(String shipping_reserve) {
        this.shipping_reserve = shipping_reserve;
    }

    public void setShipping_stime(String shipping_stime) {
        this.shipping_stime = shipping_stime;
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

    /**
     * Goods is a non-static inner class, so each instance keeps a reference to an enclosing
     * SupplyShopCartBean. Serializing a Goods therefore also serializes that bean, and a Goods can
     * only be created through an existing bean instance.
     */
    public class Goods implements Serializable {

        private String account_id;
        /**
         * One of only two int fields here; it is 0 when never set.
         */
        private int attrpid1;
        private String company_id;
        private String goods_id;
        private String goods_name;
        /**
         * Held as an int, unlike the price fields, which are strings; it defaults to 0.
         */
        private int goods_number;
        /**
         * goods_price, old_price and price are all kept as strings, so the caller converts them
         * before comparing or adding.
         */
        private String goods_price;
        private String goods_status;
        private String id;
        private String name;
        private String old_price;
        private String onhand;
        private String picture;
        private String pid;
        private String price;
        private String ptype;
        private String user_id;

        public String getAccount_id() {
            return account_id;
        }

        public int getAttrpid1() {
            return attrpid1;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getGoods_id() {
            return goods_id;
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

        public String getGoods_status() {
            return goods_status;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getOnhand() {
            return onhand;
        }

        public String getPicture() {
            return picture;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public String getPtype() {
            return ptype;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAttrpid1(int attrpid1) {
            this.attrpid1 = attrpid1;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public void setOnhand(String onhand) {
            this.onhand = onhand;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Ignores its argument and always returns null.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }
}
