/*
 * Holds a cost and count pair of strings that can move between Android components as a Parcelable
 * or through Java serialization. writeToParcel writes cost and then count, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.talsara.wodeshaoyang.data.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ForumCostItem implements Serializable, Parcelable {

     private String cost;
     private String count;

    public ForumCostItem() {
    }

    public String getCost() {
        return cost;
    }

    public String getCount() {
        return count;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cost);
        dest.writeString(count);
    }
    /**
     * Android reads this static field to rebuild items from a Parcel, and newArray sizes arrays
     * when a list of items is unparcelled.
     */
    public static final Creator<ForumCostItem> CREATOR = new Creator<ForumCostItem>() {

        @Override
        public ForumCostItem createFromParcel(Parcel source) {
            return new ForumCostItem(source);
        }

        @Override
        public ForumCostItem[] newArray(int size) {
            return new ForumCostItem[size];
        }

    };

    public ForumCostItem(Parcel source) {
        cost=source.readString();
        count=source.readString();
    }
}
