/*
 * Holds one chat draft as five plain fields: an int id, the owning user, the chat partner
 * tohxuser, the unsent content, and an int type.
 */
package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * The unsent text that a user left in a chat with tohxuser, kept in ChatUserDraftDB (one row per pair).
 */
public class ChatUserDraft implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String user;
    private String tohxuser;
    /**
     * content is stored as given; an empty or null value is kept too, since no method here checks
     * it.
     */
    private String content;
    /**
     * type is a primitive int, so it reads 0 until set.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTohxuser() {
        return tohxuser;
    }

    public void setTohxuser(String tohxuser) {
        this.tohxuser = tohxuser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
