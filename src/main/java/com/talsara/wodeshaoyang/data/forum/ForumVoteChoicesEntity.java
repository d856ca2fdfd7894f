/*
 * Holds one vote option: id, pic, thbpic, title, a vote count, two float pairs (pw/ph and tw/th)
 * and a checked flag. It has no parser, so its fields come from setters or from whatever maps it.
 * It is Serializable, so an instance can be written whole into a serialized form. toString lists
 * every field, including ischeck.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/**
 * 投票列表下面的项目json
 */
public class ForumVoteChoicesEntity implements Serializable{
    private String id;
    private String pic;
    private String thbpic;
    private String title;
    /**
     * count is an int, so an option with no votes recorded reads as 0.
     */
    private int count;
    private float pw;
    private float ph;

    /**
     * tw and th form a second float pair separate from pw and ph; nothing here ties one pair to
     * the other.
     */
    private float tw;
    private float th;
    /**
     * ischeck starts false. It is read through ischeck() rather than an is-prefixed getter and
     * written through setIscheck.
     */
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getThbpic() {
        return thbpic;
    }

    public void setThbpic(String thbpic) {
        this.thbpic = thbpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getPw() {
        return pw;
    }

    public void setPw(float pw) {
        this.pw = pw;
    }

    public float getPh() {
        return ph;
    }

    public void setPh(float ph) {
        this.ph = ph;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public float getTw() {
        return tw;
    }

    public void setTw(float tw) {
        this.tw = tw;
    }

    public float getTh() {
        return th;
    }

    public void setTh(float th) {
        this.th = th;
    }

    @Override
    public String toString() {
        return "ForumVoteChoicesEntity{" +
            "id='" + id + '\'' +
            ", pic='" + pic + '\'' +
            ", thbpic='" + thbpic + '\'' +
            ", title='" + title + '\'' +
            ", count=" + count +
            ", pw=" + pw +
            ", ph=" + ph +
            ", tw=" + tw +
            ", th=" + th +
            ", ischeck=" + ischeck +
            '}';
    }
}
