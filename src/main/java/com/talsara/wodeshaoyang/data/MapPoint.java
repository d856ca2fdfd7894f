/*
 * Carries one map marker, with its kind, coordinates and label, and implements Parcelable so
 * Android can move it between components. writeToParcel and the Parcel constructor mirror each
 * other, and CREATOR links them.
 */
package com.talsara.wodeshaoyang.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MapPoint implements Parcelable {
    public int type;                            //1商户 2骑手 3公告 4其他
    public double lng;      //经度
    public double lat;      //纬度
    public String title;                           //地址标签标题
    public String address;                         //地址标签内容

    public MapPoint() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(address);
    }

    public MapPoint(Parcel p) {
        lat = p.readDouble();
        lng = p.readDouble();
        title = p.readString();
        type = p.readInt();
        address = p.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapPoint> CREATOR = new Creator<MapPoint>() {
        @Override
        public MapPoint createFromParcel(Parcel in) {
            return new MapPoint(in);
        }

        @Override
        public MapPoint[] newArray(int size) {
            return new MapPoint[size];
        }
    };
}
