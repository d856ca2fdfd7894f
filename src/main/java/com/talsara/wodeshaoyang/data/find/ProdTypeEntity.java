/*
 * Holds one category's id, parent id, title, picture and colour with plain accessors; only id,
 * title and pic have setters.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * A product or shop category: its id, parent category, title, icon and title colour.
 */
public class ProdTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Has no setter, so outside this class only reflection, as a JSON mapper uses, can fill it; it
     * reads 0 when never filled.
     */
    private int parent_id;
    private String title;
    private String pic;
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getColor() {
        return color;
    }
}
