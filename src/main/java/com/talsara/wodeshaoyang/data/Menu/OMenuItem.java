/*
 * Mutable, serializable holder for one menu entry: an icon resource id, a display name, a message
 * count, a string id, a secondary label and two integer codes, with plain getters and setters that
 * store values unchecked.
 */
package com.talsara.wodeshaoyang.data.Menu;

import java.io.Serializable;

public class OMenuItem implements Serializable {
    private int resId;
    private String name;
    private int msgNumber;
    private String id;
    private String pname; //播放量、签到
    /**
     * Left unset, collect and type both stay 0, and 0 is none of the codes listed beside them, so
     * readers must treat 0 as "not given".
     */
    private int collect; //1收藏 、2订阅
    private int type; //1小程序 2应用中心 3个人中心 4服务中心

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgNumber(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public int getMsgNumber() {
        return msgNumber;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
