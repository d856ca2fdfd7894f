/*
 * Holds one image's paths, id, selection flags, list position and an optional Bitmap. The bitmap
 * field is transient, so Java serialization drops it while the other fields survive. isSelected
 * and isedit both start false.
 */
package com.talsara.wodeshaoyang.data.forum;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 选择的照片的图片 项目
 * 单个图片数据结构
 */
public class SelpicImageItem implements Serializable{
    public String imagePath;//图片的路径
    public String thumbnailPath;//图片的缩略图路径
    public String imageId;//图片的ID
    /**
     * transient keeps the Bitmap out of Java serialization, so after a serialize and deserialize
     * round trip getBitmap() returns null.
     */
    private transient Bitmap bitmap;
    /**
     * These fields are public and also have setters, so a direct write skips the setter.
     */
    public boolean isSelected = false;//标识是否被选中
    public boolean isedit = false;//标识是否是最新拍照的

    /**
     * position defaults to 0, which is also a valid index, so an unset item cannot be told apart
     * from the first one.
     */
    public int position;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }


    public boolean isIsedit() {
        return isedit;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }


}
