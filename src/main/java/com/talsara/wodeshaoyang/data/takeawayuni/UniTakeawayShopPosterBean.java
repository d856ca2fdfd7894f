package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * One poster of a shop's showcase (outshopprolist "poster"): its image and title. id is the
 * posterid that posterprodlist takes to list the poster's products.
 */
public class UniTakeawayShopPosterBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String pic;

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
}
