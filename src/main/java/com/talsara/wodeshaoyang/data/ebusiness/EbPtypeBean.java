package com.talsara.wodeshaoyang.data.ebusiness;

import java.util.List;
import java.io.Serializable;

/**
 * A product category of a shop, with its sub-categories (sub).
 */
public class EbPtypeBean implements Serializable {

    private int id;
    private String title;
    private List<EbPtypeBean> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<EbPtypeBean> getSub() {
        return sub;
    }

    public void setSub(List<EbPtypeBean> sub) {
        this.sub = sub;
    }
}
