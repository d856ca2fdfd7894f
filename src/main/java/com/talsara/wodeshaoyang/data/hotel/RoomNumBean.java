/*
 * Pairs a text value with a checked flag in a mutable item; the flag starts false and value starts
 * null.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class RoomNumBean implements Serializable {
    private static final long serialVersionUID = -9079094596302489653L;
    private String value;
    private boolean isCheck;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The accessors follow the JavaBeans boolean pattern, so tools that read them see a property
     * named check, while the field itself is named isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
