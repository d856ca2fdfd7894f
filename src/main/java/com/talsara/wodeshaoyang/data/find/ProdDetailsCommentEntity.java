/*
 * Represents one product comment: author id, nickname, avatar, time, text, score, level and medal
 * pictures, two picture arrays and a reply, plus three public string fields. It can travel both as
 * a Java Serializable and as an Android Parcelable. The Parcelable path goes through writeToParcel
 * and the Parcel constructor, which must write and read the same values in the same order. Android
 * uses CREATOR to rebuild instances from a Parcel.
 */
package com.talsara.wodeshaoyang.data.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProdDetailsCommentEntity implements Serializable, Parcelable {

    public String lc;
    public String level;
    public String mtitle;
    private String userid;
    private String nickname;
    private String headimage;
    private String time;
    private String content;
    private ProdDetailsCommentReplyEntity reply;
    private String score;
    private String level_pic;
    private String medal_pic;
    private String[] pictures;
    private String[] thb_pictures;

    public String getContent() {
        return content;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String[] getPictures() {
        return pictures;
    }

    public ProdDetailsCommentReplyEntity getReply() {
        return reply;
    }

    public String getScore() {
        return score;
    }

    public String[] getThb_pictures() {
        return thb_pictures;
    }

    public String getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public void setReply(ProdDetailsCommentReplyEntity reply) {
        this.reply = reply;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setThb_pictures(String[] thb_pictures) {
        this.thb_pictures = thb_pictures;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR; it delegates to the Parcel constructor.
     */
    public static final Creator<ProdDetailsCommentEntity> CREATOR = new Creator<ProdDetailsCommentEntity>() {
        @Override
        public ProdDetailsCommentEntity createFromParcel(Parcel source) {
            return new ProdDetailsCommentEntity(source);
        }

        @Override
        public ProdDetailsCommentEntity[] newArray(int size) {
            return new ProdDetailsCommentEntity[size];
        }
    };

    /**
     * Reads values strictly in the order writeToParcel writes them: eight strings, then two string
     * arrays. A Parcel carries no field names, so swapping two lines here, or in writeToParcel
     * alone, silently puts for example the nickname into userid. A new field must be added at the
     * same position in both methods.
     */
    public ProdDetailsCommentEntity(Parcel in) {
        this.userid = in.readString();
        this.nickname = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.headimage = in.readString();
        this.score = in.readString();
        this.level_pic = in.readString();
        this.medal_pic = in.readString();
        // createStringArray pairs with writeStringArray. It reads a length first and returns null
        // when a null array was written, so a null pictures array comes back as null after the
        // round trip.
        this.pictures = in.createStringArray();
        this.thb_pictures = in.createStringArray();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.headimage);
        dest.writeString(this.score);
        dest.writeString(this.level_pic);
        dest.writeString(this.medal_pic);
        dest.writeStringArray(this.pictures);
        dest.writeStringArray(this.thb_pictures);
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor, and code that calls new ProdDetailsCommentEntity() needs it.
     */
    public ProdDetailsCommentEntity() {
    }
}
