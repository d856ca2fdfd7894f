/*
 * Models one invoice entry (numeric id and type id, a title and tno string) that is filled from
 * JSON by parser and passed between Android components as a Parcelable. parser turns non-empty
 * text into a list of these beans, while writeToParcel and the Parcel constructor carry the same
 * four fields in the same order.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;

import app.util.JsonUtils;

/**
 * 外卖发票的信息类
 */
public class UniTakeAwayInvoiceBean extends BaseBean implements Parcelable {
    public int id;
    @SerializedName("type_id")
    public int typeId;
    public String title;
    public String tno;


    @Override
    public <T> T parser(T data) {
        // Empty input, meaning null, the text "[]" or "", yields a new empty ArrayList instead of
        // null, so callers can iterate the result either way.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) JsonUtils.fromJsonArray(data.toString(), UniTakeAwayInvoiceBean.class);
        }
        return (T) new ArrayList<T>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, typeId, title, tno must match the read order in the Parcel
        // constructor; swapping two lines would hand values to the wrong fields.
        dest.writeInt(this.id);
        dest.writeInt(this.typeId);
        dest.writeString(this.title);
        dest.writeString(this.tno);
    }

    public UniTakeAwayInvoiceBean() {
    }

    public UniTakeAwayInvoiceBean(Parcel in) {
        this.id = in.readInt();
        this.typeId = in.readInt();
        this.title = in.readString();
        this.tno = in.readString();
    }

    public static final Creator<UniTakeAwayInvoiceBean> CREATOR = new Creator<UniTakeAwayInvoiceBean>() {
        @Override
        public UniTakeAwayInvoiceBean createFromParcel(Parcel source) {
            return new UniTakeAwayInvoiceBean(source);
        }

        @Override
        public UniTakeAwayInvoiceBean[] newArray(int size) {
            return new UniTakeAwayInvoiceBean[size];
        }
    };
}
