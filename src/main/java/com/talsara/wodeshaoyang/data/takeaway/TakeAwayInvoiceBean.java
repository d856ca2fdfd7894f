/*
 * Holds one invoice entry with id, type id, title and tno. parser maps a JSON array text onto a
 * list of these beans, and the Parcelable part lets a single entry be written to and rebuilt from
 * an Android Parcel.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class TakeAwayInvoiceBean extends BaseBean implements Parcelable {
    public int id;
    /**
     * The JSON key type_id fills typeId; without this annotation a JSON key named typeId would be
     * needed.
     */
    @SerializedName("type_id")
    public int typeId;
    public String title;
    public String tno;

    public TakeAwayInvoiceBean() {
    }

    @Override
    public <T> T parser(T o) {
        // Returns a List cast to T, not a bean. For null, "[]" or "" it gives an empty ArrayList
        // rather than null, so callers can iterate without a null check.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            List<TakeAwayInvoiceBean> items = JsonUtils
                    .fromJsonArray(o.toString(), TakeAwayInvoiceBean.class);
            return (T) items;
        }
        return (T) new ArrayList<TakeAwayInvoiceBean>();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, typeId, title, tno must match the read order in the Parcel
        // constructor; swapping one side only would put values into the wrong fields.
        dest.writeInt(this.id);
        dest.writeInt(this.typeId);
        dest.writeString(this.title);
        dest.writeString(this.tno);
    }

    public TakeAwayInvoiceBean(Parcel in) {
        this.id = in.readInt();
        this.typeId = in.readInt();
        this.title = in.readString();
        this.tno = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<TakeAwayInvoiceBean> CREATOR = new Creator<TakeAwayInvoiceBean>() {

        @Override
        public TakeAwayInvoiceBean createFromParcel(Parcel source) {
            return new TakeAwayInvoiceBean(source);
        }

        @Override
        public TakeAwayInvoiceBean[] newArray(int size) {
            return new TakeAwayInvoiceBean[size];
        }
    };
}
