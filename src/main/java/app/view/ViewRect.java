/*
 * A plain rectangle of left, top, width and height ints that can be passed through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, left, top, width,
 * height, or the values come back shifted.
 */
package app.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewRect implements Parcelable {
    public int left;
    public int top;
    public int width;
    public int height;

    public ViewRect() {
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public ViewRect(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild ViewRect instances from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<ViewRect> CREATOR = new Creator<ViewRect>() {
        @Override
        public ViewRect createFromParcel(Parcel source) {
            return new ViewRect(source);
        }

        @Override
        public ViewRect[] newArray(int size) {
            return new ViewRect[size];
        }
    };
}
