package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * The size (width x height) that the home page's ad templates are designed at ("ad_tpl_size"); the
 * screens scale an ad to the screen width keeping this ratio.
 */
public class AdTplSizeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
