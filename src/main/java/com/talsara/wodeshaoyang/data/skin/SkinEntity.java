/*
 * Holds one skin theme decoded by Gson, mostly from one-letter JSON keys, with the nested
 * SkinParamsEntity under "s". Fields are private and reached through plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.skin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkinEntity implements Serializable {
    private static final long serialVersionUID = -2805983597638595457L;
    /**
     * gd has no SerializedName, so Gson reads it from the key gd, unlike the one-letter keys
     * below.
     */
    private String gd;
    @SerializedName("i")
    private String id;
    @SerializedName("l")
    private int modeType;//主题模式
    /**
     * This is null when "s" is missing, so code calling getParams must check before reading from
     * it.
     */
    @SerializedName("s")
    private SkinParamsEntity params;
    @SerializedName("t")
    private int themeColorType;//主题类型

    public String getGd() {
        return gd;
    }

    public String getId() {
        return id;
    }

    public int getModeType() {
        return modeType;
    }

    public SkinParamsEntity getParams() {
        return params;
    }

    public int getThemeColorType() {
        return themeColorType;
    }

    public void setGd(String gd) {
        this.gd = gd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public void setParams(SkinParamsEntity params) {
        this.params = params;
    }

    public void setThemeColorType(int themeColorType) {
        this.themeColorType = themeColorType;
    }

}
