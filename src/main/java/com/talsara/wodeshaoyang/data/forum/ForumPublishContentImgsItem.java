/*
 * Holds one image or text block of a post being composed: local and server image paths, a
 * description with its color, image size and description coordinates, and selection and timing
 * values. It supports both Java serialization and Android Parcel transfer. writeToParcel and the
 * Parcel constructor must list fields in the same order. Both leave out parentView, isfocus and
 * serverPic, so after a Parcel round trip these come back as null, false and null. parentView is
 * also transient, so Java serialization drops it as well.
 */
package com.talsara.wodeshaoyang.data.forum;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;

/**
 * 发布动态 中添加图片和文字
 */
public class ForumPublishContentImgsItem implements Serializable,Parcelable {

    private String id;
    private String localPic;
    private String localthbPic;
    private String pic;//服务器端返回的原图地址
    private String thbpic;//服务器端返回的缩略图地址
    private String desc;
    private int pw;//图片宽 相同比例坐标对应
    private int ph;//图片高 相同比例坐标对应
    private int tw;//图片描述x主要是为了 坐标点的加!header_height减 计算符合当前ios坐标
    private int th;//图片描述y
    /**
     * Transient and absent from the Parcel, so it is null after either kind of transfer and must
     * be set again before the ratio can be taken from it.
     */
    private transient View parentView;//原图中 描述坐标所在的父类，（目的为了 得到 原图的宽高比例）
    /**
     * Not written to the Parcel, so an unparcelled item always starts with this false.
     */
    private boolean isfocus;
    private String colorvalue;//描述文字色值
    private int descTxtColor;//描述文字色值
    private int selindex;//当前图片下标
    private long vtime;
    /**
     * Kept by Java serialization but not by the Parcel, and not printed by toString.
     */
    private String serverPic;
    private int fileType;

    /**
     * Leaves every field at its default; callers fill them through the setters.
     */
    public ForumPublishContentImgsItem(){

    }

    public String getColorvalue() {
        return colorvalue;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescTxtColor() { return descTxtColor; }

    public int getFileType() {
        return fileType;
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

    public View getParentView() {
        return parentView;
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

    public int getSelindex() {
        return selindex;
    }

    public String getServerPic() {
        return serverPic;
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

    public long getVtime() {
        return vtime;
    }

    public boolean isfocus() {
        return isfocus;
    }

    public void setColorvalue(String colorvalue) {
        this.colorvalue = colorvalue;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescTxtColor(int descTxtColor) { this.descTxtColor = descTxtColor;}

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public void setLocalthbPic(String localthbPic) {
        this.localthbPic = localthbPic;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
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

    public void setSelindex(int selindex) {
        this.selindex = selindex;
    }

    public void setServerPic(String serverPic) {
        this.serverPic = serverPic;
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

    public void setVtime(long vtime) {
        this.vtime = vtime;
    }

    /**
     * Omits parentView and serverPic.
     */
    @Override
    public String toString() {
        return "ForumPublishContentImgsItem{" +
                "id='" + id + '\'' +
                ", localPic='" + localPic + '\'' +
                ", localthbPic='" + localthbPic + '\'' +
                ", pic='" + pic + '\'' +
                ", thbpic='" + thbpic + '\'' +
                ", desc='" + desc + '\'' +
                ", pw=" + pw +
                ", ph=" + ph +
                ", tw=" + tw +
                ", th=" + th +
                ", isfocus=" + isfocus +
                ", descTxtColor=" + descTxtColor +
                ", colorvalue='" + colorvalue + '\'' +
                ", selindex=" + selindex +
                ", vtime=" + vtime +
                ", fileType=" + fileType +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract for the Parcel constructor. It writes the strings id
     * through desc, then four ints, descTxtColor, colorvalue, selindex, the long vtime, then
     * fileType. A new field must be appended at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(localPic);
        parcel.writeString(localthbPic);
        parcel.writeString(pic);
        parcel.writeString(thbpic);
        parcel.writeString(desc);
        parcel.writeInt(pw);
        parcel.writeInt(ph);
        parcel.writeInt(tw);
        parcel.writeInt(th);
        // descTxtColor is written before colorvalue. Swapping them in only one method would read
        // an int as a string and misalign every later value.
        parcel.writeInt(descTxtColor);
        parcel.writeString(colorvalue);
        parcel.writeInt(selindex);
        parcel.writeLong(vtime);
        parcel.writeInt(fileType);
    }

    /**
     * Android looks up this static field by name to rebuild items, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ForumPublishContentImgsItem> CREATOR = new Creator<ForumPublishContentImgsItem>() {
        @Override
        public ForumPublishContentImgsItem createFromParcel(Parcel parcel) {
            return new ForumPublishContentImgsItem(parcel);
        }

        @Override
        public ForumPublishContentImgsItem[] newArray(int i) {
            // Returns an array of i nulls for the framework to fill.
            return new ForumPublishContentImgsItem[i];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel wrote; fields that are not written keep their
     * defaults.
     */
    public ForumPublishContentImgsItem(Parcel parcel){
        this.id = parcel.readString();
        this.localPic = parcel.readString();
        this.localthbPic = parcel.readString();
        this.pic = parcel.readString();
        this.thbpic = parcel.readString();
        this.desc = parcel.readString();
        this.pw = parcel.readInt();
        this.ph = parcel.readInt();
        this.tw = parcel.readInt();
        this.th = parcel.readInt();
        this.descTxtColor = parcel.readInt();
        this.colorvalue = parcel.readString();
        this.selindex = parcel.readInt();
        this.vtime = parcel.readLong();
        this.fileType = parcel.readInt();
    }
}
