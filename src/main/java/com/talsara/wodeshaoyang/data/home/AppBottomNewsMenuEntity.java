/*
 * Holds one bottom-menu entry, mostly filled by Gson from the short JSON keys named in its
 * @SerializedName annotations, with getters and setters as its only behavior. The two Drawable
 * icons, the mapping and the two int text colors carry no annotation. Gson therefore matches them
 * by their own field names when they appear in the JSON, or they are set through setters. The ints
 * stay 0 until then.
 */
package com.talsara.wodeshaoyang.data.home;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;

import java.io.Serializable;

public class AppBottomNewsMenuEntity implements Serializable {

    private static final long serialVersionUID = -6237062210139164629L;
    private Drawable icon0;
    private Drawable icon1;
    private PublicMappingEntity mapping;
    /**
     * Gson reads name from the key "n", not "name". Renaming the Java field keeps this mapping,
     * but editing the annotation string changes which JSON key is read.
     */
    @SerializedName("n")
    private String name;
    @SerializedName("p0")
    private String p0;
    @SerializedName("p1")
    private String p1;
    @SerializedName("m")
    private String param;
    @SerializedName("mt")
    private String tparam;
    private int txtcolor0;
    private int txtcolor1;
    /**
     * type comes from the key "t" and stays 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("t")
    private int type;

    public Drawable getIcon0() {
        return icon0;
    }

    public Drawable getIcon1() {
        return icon1;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public String getName() {
        return name;
    }

    public String getP0() {
        return p0;
    }

    public String getP1() {
        return p1;
    }

    public String getParam() {
        return param;
    }

    public String getTparam() {
        return tparam;
    }

    public int getTxtcolor0() {
        return txtcolor0;
    }

    public int getTxtcolor1() {
        return txtcolor1;
    }

    public int getType() {
        return type;
    }

    public void setIcon0(Drawable icon0) {
        this.icon0 = icon0;
    }

    public void setIcon1(Drawable icon1) {
        this.icon1 = icon1;
    }

    public void setMapping(PublicMappingEntity mapping) {
        this.mapping = mapping;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP0(String p0) {
        this.p0 = p0;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setTparam(String tparam) {
        this.tparam = tparam;
    }

    public void setTxtcolor0(int txtcolor0) {
        this.txtcolor0 = txtcolor0;
    }

    public void setTxtcolor1(int txtcolor1) {
        this.txtcolor1 = txtcolor1;
    }

    public void setType(int type) {
        this.type = type;
    }

}
