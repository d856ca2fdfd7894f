/*
 * Holds one element of ForumDetailEntity's images list: an id, two other strings and four ints,
 * filled by matching JSON keys to field names. It has only getters and setters, and being
 * Serializable lets it travel inside a serialized ForumDetailEntity.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumDetailImagsEntity implements Serializable {

    private String id;
    private String pic;
    private String thbpic;

    public String getId() {
        return id;
    }

    /**
     * These four ints stay 0 when their keys are absent from the JSON.
     */
    private int pw;
    private int ph;
    private int tw;
    private int th;

    public String getPic() {
        return pic;
    }

    public int getPh() {
        return ph;
    }

    public int getPw() {
        return pw;
    }

    public int getTh() {
        return th;
    }

    public int getTw() {
        return tw;
    }

    public String getThbpic() {
        return thbpic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public void setPw(int pw) {
        this.pw = pw;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }

    public void setThbpic(String thbpic) {
        this.thbpic = thbpic;
    }

}
