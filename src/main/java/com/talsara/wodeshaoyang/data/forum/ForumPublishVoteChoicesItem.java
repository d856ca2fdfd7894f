/*
 * Holds one choice of a vote being composed: six strings and four ints, filled through setters and
 * read back through getters. Besides Java serialization it implements Android's Parcelable, so an
 * instance can travel in an Intent or Bundle. writeToParcel flattens the fields, and the Parcel
 * constructor, reached through CREATOR, rebuilds them in the same order. The ten fields are the
 * only state and nothing checks them, so any string may be null and any int may be zero.
 */
package com.talsara.wodeshaoyang.data.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 发布投票选项
 */
public class ForumPublishVoteChoicesItem implements Serializable, Parcelable {

    private String id;
    /**
     * localPic and localthbPic sit beside pic and thbpic; each field is stored and parcelled on
     * its own, and no code here keeps the pairs in step.
     */
    private String localPic;
    private String localthbPic;
    private String pic;
    private String thbpic;
    private String desc;
    private int pw;
    private int ph;
    private int tw;
    private int th;

    public ForumPublishVoteChoicesItem() {
        super();
    }


    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getLocalPic() {
        return localPic;
    }

    public String getLocalthbPic() {
        return localthbPic;
    }

    public int getPh() {
        return ph;
    }

    public String getPic() {
        return pic;
    }

    public int getPw() {
        return pw;
    }

    public int getTh() {
        return th;
    }

    public String getThbpic() {
        return thbpic;
    }

    public int getTw() {
        return tw;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public void setLocalthbPic(String localthbPic) {
        this.localthbPic = localthbPic;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPw(int pw) {
        this.pw = pw;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public void setThbpic(String thbpic) {
        this.thbpic = thbpic;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these ten writes is the wire format: the Parcel constructor must read the
        // same types in the same order, or every later field picks up the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.localPic);
        dest.writeString(this.localthbPic);
        dest.writeString(this.pic);
        dest.writeString(this.thbpic);
        dest.writeString(this.desc);
        dest.writeInt(this.pw);
        dest.writeInt(this.ph);
        dest.writeInt(this.tw);
        dest.writeInt(this.th);
    }

    /**
     * Rebuilds an item from a Parcel produced by writeToParcel, reading six strings and then four
     * ints; a null string written there comes back as null.
     */
    public ForumPublishVoteChoicesItem(Parcel in) {
        this.id = in.readString();
        this.localPic = in.readString();
        this.localthbPic = in.readString();
        this.pic = in.readString();
        this.thbpic = in.readString();
        this.desc = in.readString();
        this.pw = in.readInt();
        this.ph = in.readInt();
        this.tw = in.readInt();
        this.th = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<ForumPublishVoteChoicesItem> CREATOR = new Parcelable.Creator<ForumPublishVoteChoicesItem>() {
        @Override
        public ForumPublishVoteChoicesItem createFromParcel(Parcel source) {
            return new ForumPublishVoteChoicesItem(source);
        }

        @Override
        public ForumPublishVoteChoicesItem[] newArray(int size) {
            return new ForumPublishVoteChoicesItem[size];
        }
    };
}
