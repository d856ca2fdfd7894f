/*
 * Describes one image by its path, thumbnail path and id, along with selection and edit flags and
 * a display position. The Bitmap field is transient, so Java serialization drops it: an instance
 * that has been serialized and read back has a null bitmap, while its paths and flags survive.
 */
package com.talsara.wodeshaoyang.data.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imagePath;
    public String thumbnailPath;

    public String imageId;

    /**
     * Both flags start false. isSelected() and setSelected work on this field, and isIsedit and
     * setIsedit work on isedit.
     */
    public boolean isSelected = false;
    public boolean isedit = false;

    /**
     * Marked transient because Bitmap is not Serializable; without the keyword, serializing an
     * item that holds a bitmap would throw NotSerializableException.
     */
    private transient Bitmap bitmap;

    //用于显示顺序
    public int position;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPosition() {
        return position;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
