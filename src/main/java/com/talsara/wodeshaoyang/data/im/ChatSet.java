/*
 * Stores chat settings for one conversation and user: a selected image, a top flag with its
 * toptime, and push and uncall flags, each with a getter and setter.
 */
package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * 聊天设置
 */
public class ChatSet implements Serializable {

    /**
     * The fixed serialVersionUID lets fields be added or removed while instances serialized
     * earlier still deserialize, with missing fields left at their defaults.
     */
    private static final long serialVersionUID = -7077612834521057738L;

    private String conversationid;

    private String selimg;

    private String userid;//	用户id

    private long toptime;

    /**
     * top, push and uncall are ints with no range check; a value that was never set reads 0.
     */
    private int top;

    private int push;

    private int uncall;

    public String getConversationid() {
        return conversationid;
    }

    public int getPush() {
        return push;
    }

    public String getSelimg() {
        return selimg;
    }

    public int getTop() {
        return top;
    }

    public long getToptime() { return toptime; }

    public int getUncall() {
        return uncall;
    }

    public String getUserid() {
        return userid;
    }

    public void setConversationid(String conversationid) {
        this.conversationid = conversationid;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public void setSelimg(String selimg) {
        this.selimg = selimg;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setToptime(long toptime) { this.toptime = toptime; }

    public void setUncall(int uncall) {
        this.uncall = uncall;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
