package com.talsara.wodeshaoyang.data.recruit;

import java.io.Serializable;

/**
 * A name searched on the chat contact search screen, kept in the local history table; id is the row key.
 */
public class ChatTalkerSearchHistoryEntity implements Serializable {

    public int id;
    public String name;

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
}
