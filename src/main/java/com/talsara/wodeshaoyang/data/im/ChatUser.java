package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * A chat contact cached in the local database (ChatUserDB): userid is the IM account (hxuname),
 * username the app's user id; id is the row key. leftsearchcount orders the contact search
 * (contacts with the higher count first).
 */
public class ChatUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String userid;
    private String username;
    private String nickname;
    private String head;
    private int sex;
    private int leftsearchcount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLeftsearchcount() {
        return leftsearchcount;
    }

    public void setLeftsearchcount(int leftsearchcount) {
        this.leftsearchcount = leftsearchcount;
    }

}
