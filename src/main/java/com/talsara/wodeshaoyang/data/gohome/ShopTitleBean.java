/*
 * Holds an id, a logos string and a title with plain accessors. It does not extend BaseBean, so it
 * has no parser method.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class ShopTitleBean implements Serializable {

    private static final long serialVersionUID = -3093696126553653027L;
    private int id;
    private String logos;
    private String title;

    public int getId() {
        return id;
    }

    public String getLogos() {
        return logos;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
