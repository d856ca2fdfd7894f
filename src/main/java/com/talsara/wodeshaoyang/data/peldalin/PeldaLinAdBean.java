/*
 * Carries an image entry with margin, corner radius and per-row count values, bound from JSON by
 * Gson under each field's own name. parser builds a list of these beans from a response string.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class PeldaLinAdBean extends BaseBean implements Serializable {
    private int id;
    private int pid;
    private String pic;
    /**
     * lr_margin, top_margin and radius are plain ints with no unit applied here. Absent keys leave
     * them at 0.
     */
    private int lr_margin;
    private int top_margin;
    private int radius;
    private int pcount;   //一行显示几个排版

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getPic() {
        return pic;
    }

    public int getLr_margin() {
        return lr_margin;
    }

    public int getTop_margin() {
        return top_margin;
    }

    public int getRadius() {
        return radius;
    }

    public int getPcount() {
        return pcount;
    }

    /**
     * Always takes the array path: any text other than null, "" or "[]" goes to
     * JsonUtils.fromJsonArray. A single JSON object is therefore not routed separately, and the
     * caller casts the result to the list type it expects.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) JsonUtils.fromJsonArray(t.toString(), PeldaLinAdBean.class);
        }
        return null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setLr_margin(int lr_margin) {
        this.lr_margin = lr_margin;
    }

    public void setTop_margin(int top_margin) {
        this.top_margin = top_margin;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }
}
