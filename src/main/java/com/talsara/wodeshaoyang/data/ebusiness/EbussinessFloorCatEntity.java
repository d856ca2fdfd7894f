/*
 * Describes the category settings of a floor module: two category IDs, a sort type, template and
 * shop IDs, counts of hot-selling and new products, and colour strings. All are serializable bean
 * fields with plain accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * Description: 楼层模块类别
 */

public class EbussinessFloorCatEntity implements Serializable {
    private static final long serialVersionUID = -7077877330309456908L;
    private String cat_id1;//	一级分类ID
    private String cat_id2;//	二级类别ID
    /**
     * ptype is an int here, unlike the String ptype of EbSupplyProDetailBean, so it reads as 0
     * when never set.
     */
    private int ptype;//  排序方式

    public String getBg_color() {
        return bg_color;
    }

    public String getCat_id1() {
        return cat_id1;
    }

    public String getCat_id2() {
        return cat_id2;
    }

    public int getHot_num() {
        return hot_num;
    }

    public int getPtype() {
        return ptype;
    }

    public int getSale_num() {
        return sale_num;
    }

    public int getShopid() {
        return shopid;
    }

    public String getText_color() {
        return text_color;
    }

    public int getTplid() {
        return tplid;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setCat_id1(String cat_id1) {
        this.cat_id1 = cat_id1;
    }

    public void setCat_id2(String cat_id2) {
        this.cat_id2 = cat_id2;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void setTplid(int tplid) {
        this.tplid = tplid;
    }

    /**
     * These fields sit after the accessors that use them; Java resolves fields anywhere in the
     * class body, so moving them changes nothing. The int fields tplid, shopid, hot_num and
     * sale_num read as 0 when never set.
     */
    private String bg_color;//	背景色值
    private String text_color;//	文字颜色
    private int tplid;//模板ID
    private int shopid;//店铺ID
    private int hot_num;//热销商品的个数
    private int sale_num;//新品商品的个数
}
