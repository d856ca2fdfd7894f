/*
 * Describes a product class by id, name and picture, plus a selection flag that has no parser and
 * no checks.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class ProdclassBean implements Serializable {


    private static final long serialVersionUID = -8485599864668927848L;
    private int product_classid;
    /**
     * isCheck() and setCheck() form the bean property check. A field-reading JSON library fills it
     * only from a key named isCheck; otherwise it keeps Java's default of false.
     */
    private boolean isCheck;
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getProduct_classid() {
        return product_classid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProduct_classid(int product_classid) {
        this.product_classid = product_classid;
    }
}
