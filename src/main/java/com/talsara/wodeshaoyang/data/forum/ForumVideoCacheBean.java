/*
 * Plain holder for an index, a state code and a display message. The constructor sets all three,
 * and setters can change them later. toString prints all three values.
 */
package com.talsara.wodeshaoyang.data.forum;

public class ForumVideoCacheBean {
    //视频描述index
    private int index;
    /**
     * state is a plain int; this class checks no range or meaning for it.
     */
    private int state;

    //显示的信息
    private String info;

    public ForumVideoCacheBean(int index,int state,String info){
        this.index = index;
        this.state = state;
        this.info = info;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "ForumVideoCacheBean{" +
            "index=" + index +
            ", state=" + state +
            ", info='" + info + '\'' +
            '}';
    }
}
