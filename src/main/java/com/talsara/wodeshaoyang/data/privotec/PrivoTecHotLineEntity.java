/*
 * Holds a start point, an end point and an id read from JSON keys f, t and i. It can be passed
 * between Android components as either a Parcelable or a Serializable, and the Parcel form writes
 * and reads the three strings in one fixed order.
 */
package com.talsara.wodeshaoyang.data.privotec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivoTecHotLineEntity implements Serializable, Parcelable {

	private static final long serialVersionUID = 4256704218252869359L;

	@SerializedName("f")
	private String startpoi;

	@SerializedName("t")
	private String endpoi;

	@SerializedName("i")
	private String id;

	public String getEndpoi() {
		return endpoi;
	}

	public String getId() {
		return id;
	}

	public String getStartpoi() {
		return startpoi;
	}

	public void setEndpoi(String endpoi) {
		this.endpoi = endpoi;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStartpoi(String startpoi) {
		this.startpoi = startpoi;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is id, startpoi, endpoi; the Parcel constructor must read in the same order, or
	 * the values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(startpoi);
		dest.writeString(endpoi);
	}

	/**
	 * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<PrivoTecHotLineEntity> CREATOR = new Creator<PrivoTecHotLineEntity>() {

		@Override
		public PrivoTecHotLineEntity createFromParcel(Parcel source) {
			return new PrivoTecHotLineEntity(source);
		}

		@Override
		public PrivoTecHotLineEntity[] newArray(int size) {
			return new PrivoTecHotLineEntity[size];
		}
	};

	/**
	 * Reads the three strings back in the exact order writeToParcel wrote them.
	 */
	public PrivoTecHotLineEntity(Parcel source) {
		id = source.readString();
		startpoi = source.readString();
		endpoi = source.readString();
	}

	public PrivoTecHotLineEntity() {
		super();
	}

}
