package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * One chosen spec of an ordered dish (goods_attr): the spec's name (e.g. 规格) and the chosen value
 * (e.g. 大份).
 */
public class UniTakeawayCheckAttrNodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
