/*
 * Holds one tab's id, title, picture and selected flag, each with plain accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * A product type tab of the mall or shop home; isselect marks the selected one.
 */
public class EbussinessTypeBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    /**
     * Nothing here clears the flag on other tabs when one is set, so keeping a single tab selected
     * is up to whoever updates the list.
     */
    private boolean isselect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
