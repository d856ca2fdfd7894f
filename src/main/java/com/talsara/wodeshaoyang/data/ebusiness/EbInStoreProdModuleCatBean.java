/*
 * Holds the category settings of a product module: five int codes and three text values, read and
 * written through plain accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

public class EbInStoreProdModuleCatBean implements Serializable {
    /**
     * lbs_id : 0
     * cat_id2 : 76
     * otype : 6
     * cat_id1 : 0
     * ptype : 2
     * shopid : 1
     * lessenum : 0
     * tplid : 4
     */

    private int lbs_id;
    /**
     * Each int field reads as 0 when its key is missing, the same as an explicit 0 such as lbs_id
     * and lessenum in the sample.
     */
    private int otype;
    private int cat_id1;
    private int cat_id2;
    private int lessenum;
    /**
     * ptype, shopid and tplid stay as text. The sample's quoted "2", "1" and "4" are kept as
     * strings and must be parsed before any numeric use.
     */
    private String ptype;
    private String shopid;
    private String tplid;

    public int getLbs_id() {
        return lbs_id;
    }

    public int getOtype() {
        return otype;
    }

    public int getCat_id1() {
        return cat_id1;
    }

    public int getCat_id2() {
        return cat_id2;
    }

    public int getLessenum() {
        return lessenum;
    }

    public String getPtype() {
        return ptype;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTplid() {
        return tplid;
    }

    public void setLbs_id(int lbs_id) {
        this.lbs_id = lbs_id;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public void setCat_id1(int cat_id1) {
        this.cat_id1 = cat_id1;
    }

    public void setCat_id2(int cat_id2) {
        this.cat_id2 = cat_id2;
    }

    public void setLessenum(int lessenum) {
        this.lessenum = lessenum;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTplid(String tplid) {
        this.tplid = tplid;
    }
}
