/*
 * Holds a parsed response made of an int flag, an info string and a nested Msg product record,
 * with getters and setters only and no validation, so nulls pass through unchanged. Msg carries
 * strings, two string lists and a list of Attrs entries. Msg and Attrs are inner, non-static
 * classes, so creating one with new needs an enclosing instance, for example dataPlus.new Msg()
 * and msg.new Attrs().
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import java.util.List;

/**
 * Nothing is computed or defaulted here: flag starts at 0, and info and msg start as null until
 * set.
 */
public class DataPlus {

    private int flag;
    private String info;
    /**
     * Stays null until setMsg is called, so callers of getMsg must check for null.
     */
    private Msg msg;


    public int getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    public void setInfo(String info) {
        this.info = info;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    /**
     * Every field except the three lists is a String, including price, old_price, sale_count,
     * onhand and pic_cnt, so numeric use needs parsing by the caller, and an empty or null string
     * must be handled there.
     */
    public class Msg {
        private String address;
        private String attr_flag;
        private String company_id;
        private String e_flag;
        private String h5url;
        private String id;
        private String invoice;
        private String isclose;
        private String logos;
        private String name;
        /**
         * Stored as text rather than a number, so "12.50" keeps its exact form and comparing two
         * prices needs conversion first.
         */
        private String old_price;
        private String onhand;
        private String pic_cnt;
        private String picture;
        private String price;
        private String ptype;
        private String remark;
        private String sale_count;
        private String shopname;
        private String video;
        private String vpic;
        /**
         * The three lists are null until their setters run, and no empty list is substituted.
         */
        private List<Attrs> attrs;
        private List<String> piclist;
        private List<String> ptag;

        public String getAddress() {
            return address;
        }

        public String getAttr_flag() {
            return attr_flag;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getE_flag() {
            return e_flag;
        }

        public String getH5url() {
            return h5url;
        }

        public String getId() {
            return id;
        }

        public String getInvoice() {
            return invoice;
        }

        public String getIsclose() {
            return isclose;
        }

        public String getLogos() {
            return logos;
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

        public String getPic_cnt() {
            return pic_cnt;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getPtype() {
            return ptype;
        }

        public String getRemark() {
            return remark;
        }

        public String getSale_count() {
            return sale_count;
        }

        public String getShopname() {
            return shopname;
        }

        public String getVideo() {
            return video;
        }

        public String getVpic() {
            return vpic;
        }

        /**
         * Returns the stored list reference itself, so changes made by a caller show up in this
         * Msg.
         */
        public List<Attrs> getAttrs() {
            return attrs;
        }

        /**
         * Returns the stored reference, with the same sharing and null behaviour as getAttrs.
         */
        public List<String> getPiclist() {
            return piclist;
        }

        public List<String> getPtag() {
            return ptag;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAttr_flag(String attr_flag) {
            this.attr_flag = attr_flag;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setE_flag(String e_flag) {
            this.e_flag = e_flag;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setIsclose(String isclose) {
            this.isclose = isclose;
        }

        public void setLogos(String logos) {
            this.logos = logos;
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

        public void setPic_cnt(String pic_cnt) {
            this.pic_cnt = pic_cnt;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSale_count(String sale_count) {
            this.sale_count = sale_count;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVpic(String vpic) {
            this.vpic = vpic;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list are
         * visible through getAttrs.
         */
        public void setAttrs(List<Attrs> attrs) {
            this.attrs = attrs;
        }

        /**
         * Stores the reference as given, and null is accepted.
         */
        public void setPiclist(List<String> piclist) {
            this.piclist = piclist;
        }

        public void setPtag(List<String> ptag) {
            this.ptag = ptag;
        }

        /**
         * Inner class of Msg, so each Attrs is tied to an enclosing Msg instance. All nine fields
         * are strings with plain accessors.
         */
        public class Attrs {

            /**
             * Unlike the one-letter fields below, only id and pic have plain-word names here. All
             * of them default to null.
             */
            private String id;
            private String n1;
            private String n2;
            private String o;
            private String p;
            private String pic;
            private String pn1;
            private String pn2;
            private String s;

            public String getId() {
                return id;
            }

            public String getN1() {
                return n1;
            }

            public String getN2() {
                return n2;
            }

            public String getO() {
                return o;
            }

            public String getP() {
                return p;
            }

            public String getPic() {
                return pic;
            }

            public String getPn1() {
                return pn1;
            }

            public String getPn2() {
                return pn2;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setN1(String n1) {
                this.n1 = n1;
            }

            public void setN2(String n2) {
                this.n2 = n2;
            }

            public void setO(String o) {
                this.o = o;
            }

            public void setP(String p) {
                this.p = p;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPn1(String pn1) {
                this.pn1 = pn1;
            }

            public void setPn2(String pn2) {
                this.pn2 = pn2;
            }

            /**
             * Getter and setter for s, declared after the other accessors but behaving the same
             * way.
             */
            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }
        }
    }
}
