/*
 * Holds a forum category that can travel as a Parcelable between Android components, be compared
 * by id, picture and title, and be parsed from a JSON array string. writeToParcel and the Parcel
 * constructor must write and read the same eight fields in the same order, so adding a field means
 * changing both. Parcel uses CREATOR to rebuild objects from that stream.
 */
package com.talsara.wodeshaoyang.data.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class AppForumCategoryEntity extends BaseBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -2597678850378604544L;

    public static final Parcelable.Creator<AppForumCategoryEntity> CREATOR = new Parcelable.Creator<AppForumCategoryEntity>() {

        @Override
        public AppForumCategoryEntity createFromParcel(Parcel source) {
            return new AppForumCategoryEntity(source);
        }

        @Override
        public AppForumCategoryEntity[] newArray(int size) {
            return new AppForumCategoryEntity[size];
        }
    };
    public int id, bbs_count, focus_count, focus;

    public String title, picture, desc, tc;

    public AppForumCategoryEntity() {

    }

    /**
     * Reads in the order writeToParcel writes: id, title, picture, desc, bbs_count, focus_count,
     * focus, tc. Any mismatch shifts every later value.
     */
    public AppForumCategoryEntity(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.picture = source.readString();
        this.desc = source.readString();
        this.bbs_count = source.readInt();
        this.focus_count = source.readInt();
        this.focus = source.readInt();
        this.tc = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two categories are equal when their classes match exactly and their id, picture and title
     * agree. TextUtils.equals treats two null strings as equal, so two blank categories with id 0
     * compare equal. desc, the counts, focus and tc are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (getClass() == obj.getClass()) {
            AppForumCategoryEntity cate = (AppForumCategoryEntity) obj;
            if (this.id == cate.id && TextUtils.equals(this.picture, cate.picture) && TextUtils.equals(this.title, cate.title)) {
                return true;
            }
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTc() {
        return tc;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns null for null, the String "[]" or the empty String. Anything else has toString
     * passed to JsonUtils, so a caller gets null, not an empty list, for an empty array.
     */
    @Override
    public <T> T parser(T text) {
        if (null != text && !text.equals("[]") && !text.equals("")) {
            return (T) JsonUtils.fromJsonArray(text.toString(), AppForumCategoryEntity.class);
        }
        return null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.picture);
        dest.writeString(this.desc);
        dest.writeInt(this.bbs_count);
        dest.writeInt(this.focus_count);
        dest.writeInt(this.focus);
        dest.writeString(this.tc);
    }

}
