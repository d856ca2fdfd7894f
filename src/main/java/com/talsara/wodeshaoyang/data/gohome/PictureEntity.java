/*
 * Pairs a picture string with its thumbnail string, both plain fields with a getter and setter and
 * no parsing or checks of their own.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class PictureEntity implements Serializable {

    private static final long serialVersionUID = -5824796900956808925L;

    private String pic;
    private String pic_thumb;

    public String getPic() {
        return pic;
    }

    public String getPic_thumb() {
        return pic_thumb;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_thumb(String pic_thumb) {
        this.pic_thumb = pic_thumb;
    }
}
