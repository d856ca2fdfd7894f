/*
 * Holds one entry of a top menu: id, name, two picture addresses, two integer kinds, a mapping
 * target and a selection flag, bound from JSON with Gson. Two Drawable fields sit beside the
 * picture addresses; they have no @SerializedName key and are set through their setters.
 */
package com.talsara.wodeshaoyang.data.home;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;

import java.io.Serializable;

/**
 * 顶部消息菜单
 */
public class AppTopNewsMenuEntity implements Serializable {
    private static final long serialVersionUID = -9163340950307854226L;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * The JSON keys pic0 and pic1 are bound to the shorter Java names p0 and p1, read through
     * getP0 and getP1.
     */
    @SerializedName("pic0")
    private String p0;

    @SerializedName("pic1")
    private String p1;

    /**
     * type and mtype are separate integers, read from the keys type and mtype.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("mtype")
    private int mtype;

    @SerializedName("mapping")
    private PublicMappingEntity mapping;

    //== false未选中  true选中
    private boolean ischeck;

    private Drawable icon0;

    private Drawable icon1;

    public Drawable getIcon0() {
        return icon0;
    }

    public void setIcon0(Drawable icon0) {
        this.icon0 = icon0;
    }

    public Drawable getIcon1() {
        return icon1;
    }

    public void setIcon1(Drawable icon1) {
        this.icon1 = icon1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP0() {
        return p0;
    }

    public void setP0(String p0) {
        this.p0 = p0;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public void setMapping(PublicMappingEntity mapping) {
        this.mapping = mapping;
    }

    /**
     * The getter is named isIscheck because the bean prefix is is added to the field name ischeck.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
