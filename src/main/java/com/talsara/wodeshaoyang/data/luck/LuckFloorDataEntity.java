/*
 * Pairs an int template code with an untyped data payload, so a reader must cast getData() to
 * whatever type that template implies.
 */
package com.talsara.wodeshaoyang.data.luck;

import java.io.Serializable;

public class LuckFloorDataEntity implements Serializable {

    private int template;
    private Object data;

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
