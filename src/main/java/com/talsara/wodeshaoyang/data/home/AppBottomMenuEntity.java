/*
 * Holds one bottom-navigation entry: two drawables, two colour ints, an id, a location, a title
 * and a type. Each is set and read through plain accessors with no checks.
 */
package com.talsara.wodeshaoyang.data.home;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * @description APP导航实体
 */
public class AppBottomMenuEntity implements Serializable {

    // 序列化版本号
    private static final long serialVersionUID = 2169651315811053881L;


    /**
     * The setters store the given Drawable object itself, so the caller and this entry share one
     * instance. Changing its state through either reference shows in both places.
     */
    private Drawable icon0;
    private Drawable icon1;
    private int id;
    private int location;
    private String title;
    /**
     * The colours are raw ints stored exactly as given. The class neither converts nor validates
     * them.
     */
    private int txtcolor0;
    private int txtcolor1;
    /**
     * type, like location and id, is a plain int with no range check. It stays 0 until its setter
     * is called.
     */
    private int type;

    public Drawable getIcon0() {
        return icon0;
    }

    public Drawable getIcon1() {
        return icon1;
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setTitle(String title) {
        this.title = title;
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
