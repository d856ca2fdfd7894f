package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * A goods category tag of the limited-time sale: its id, name and icon.
 */
public class TagBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
