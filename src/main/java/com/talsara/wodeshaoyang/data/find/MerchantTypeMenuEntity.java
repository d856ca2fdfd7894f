package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * One row of a category menu: type 1 holds the advertisement list, any other type a category
 * ({@link ProdTypeEntity}); selected marks the category that is open.
 */
public class MerchantTypeMenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private Object dataObject;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
