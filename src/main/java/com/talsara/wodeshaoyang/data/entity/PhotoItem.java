/*
 * Carries one media entry, made of a url, a thumbnail url, a video address, a detail id and two
 * int codes. It can travel between Android components either as Serializable or as Parcelable. For
 * Parcelable, writeToParcel writes the fields in the order url, thb_url, type, video, detialId,
 * infoType, and the Parcel constructor reads them back in the same order, because a Parcel is read
 * by position. CREATOR is how the platform rebuilds instances.
 */
package com.talsara.wodeshaoyang.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PhotoItem implements Serializable , Parcelable {

    private String url;
    private String detialId;
    private String thb_url;
    private int type;
    //视频地址
    private String video;

    private int infoType;

    public PhotoItem() {
    }

    public String getDetialId() {
        return detialId;
    }

    public int getInfoType() {
        return infoType;
    }

    public String getThb_url() {
        return thb_url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }

    public void setDetialId(String detialId) {
        this.detialId = detialId;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setThb_url(String thb_url) {
        this.thb_url = thb_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any unset String field comes back as null on the reading
        // side.
        dest.writeString(url);
        dest.writeString(thb_url);
        dest.writeInt(type);
        dest.writeString(video);
        dest.writeString(detialId);
        dest.writeInt(infoType);
    }

    /**
     * Parcelable requires a public static field with exactly this name, and Android looks it up by
     * name when unparcelling a PhotoItem.
     */
    public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, which the platform uses
            // when it unparcels typed arrays.
            return new PhotoItem[size];
        }
    };

    /**
     * Any mismatch with writeToParcel shifts every later read; for example, reading type before
     * thb_url would take string data as an int.
     */
    public PhotoItem(Parcel in) {
        url = in.readString();
        thb_url = in.readString();
        type = in.readInt();
        video = in.readString();
        detialId = in.readString();
        infoType = in.readInt();
    }
}
