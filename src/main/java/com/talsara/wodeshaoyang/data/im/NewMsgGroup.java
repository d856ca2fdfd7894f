package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * The message group that a push belongs to (new_msg_group): its type, name and logo; stored as JSON
 * in a conversation's attribute.
 */
public class NewMsgGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private String name;
    private String logo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
