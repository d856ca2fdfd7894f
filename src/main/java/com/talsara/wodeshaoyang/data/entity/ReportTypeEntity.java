package com.talsara.wodeshaoyang.data.entity;

import java.io.Serializable;

/**
 * A reason one can report a post or a shop for: its type, its title and whether it is picked.
 */
public class ReportTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String title;
    private boolean ischeck;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
