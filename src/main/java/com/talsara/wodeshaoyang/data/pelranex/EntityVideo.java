package com.talsara.wodeshaoyang.data.pelranex;

import java.io.Serializable;

/**
 * A local video picked from the gallery or just recorded, on its way to a post: its file, the
 * system thumbnail, the first-frame image made from it, its length (ms), name, size and the time
 * it was added to the gallery.
 */
public class EntityVideo implements Serializable {

    private String path;
    private String thumbPath;
    private String firstImgPath;
    private long duration;
    private String displayName;
    private long fileSize;
    private long addTime;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
