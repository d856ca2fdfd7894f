package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * A coloured label on a shop or product: "n" the text, "b" the background colour and "c" the text
 * colour (hex without '#').
 */
public class FindShopTypeFlagEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String n;
    private String b;
    private String c;

    public String getN() {
        return n;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
