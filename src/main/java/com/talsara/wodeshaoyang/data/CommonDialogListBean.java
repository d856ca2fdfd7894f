package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * A choice in a dialog's list: its id, its name and whether it is ticked.
 */
public class CommonDialogListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
