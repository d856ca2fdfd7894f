/*
 * Holds the parameters of a video attached to a post: width, height, size and duration, three
 * local paths with their server counterparts, and the ispress flag. It is a plain Serializable
 * holder with getters, setters and a toString that lists every field, and it carries no logic of
 * its own.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumPublishVideoParamEntity implements Serializable{

    /**
     * Fixed so that serialized instances stay readable across rebuilds while the field set stays
     * compatible; ForumPostPreviewEntity serializes this object as part of its graph.
     */
    private static final long serialVersionUID = 7447107546627483760L;

    private int videoWidth;
    private int videoHeight;
    /**
     * Size is a float and duration a long. The class sets no unit for either, so writer and reader
     * must agree on one.
     */
    private float videoSize;
    private long videoTime;

    /**
     * These paths have no Server in their names. Each pairs with the field of matching name below,
     * for example videoPath with videoServerPath.
     */
    private String videoPath;
    private String shortVideoPath;
    private String fimgpath;

    /**
     * These stay null until set; nothing here copies a local path into its server field.
     */
    private String videoServerPath;
    private String shortVideoServerPath;
    private String fimgServerPath;

    /**
     * Defaults to false and is read through isIspress, whose name follows the is-prefix getter
     * pattern applied to ispress.
     */
    private boolean ispress;

    public String getFimgServerPath() {
        return fimgServerPath;
    }

    public String getFimgpath() {
        return fimgpath;
    }

    public String getShortVideoPath() {
        return shortVideoPath;
    }

    public String getShortVideoServerPath() {
        return shortVideoServerPath;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoServerPath() {
        return videoServerPath;
    }

    public float getVideoSize() {
        return videoSize;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isIspress() {
        return ispress;
    }

    public void setFimgServerPath(String fimgServerPath) {
        this.fimgServerPath = fimgServerPath;
    }

    public void setFimgpath(String fimgpath) {
        this.fimgpath = fimgpath;
    }

    public void setIspress(boolean ispress) {
        this.ispress = ispress;
    }

    public void setShortVideoPath(String shortVideoPath) {
        this.shortVideoPath = shortVideoPath;
    }

    public void setShortVideoServerPath(String shortVideoServerPath) {
        this.shortVideoServerPath = shortVideoServerPath;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoServerPath(String videoServerPath) {
        this.videoServerPath = videoServerPath;
    }

    public void setVideoSize(float videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * String fields are quoted, so a null path prints as videoPath='null'.
     */
    @Override
    public String toString() {
        return "ForumPublishVideoParamEntity{" +
                "videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", videoSize=" + videoSize +
                ", videoTime=" + videoTime +
                ", videoPath='" + videoPath + '\'' +
                ", shortVideoPath='" + shortVideoPath + '\'' +
                ", fimgpath='" + fimgpath + '\'' +
                ", videoServerPath='" + videoServerPath + '\'' +
                ", shortVideoServerPath='" + shortVideoServerPath + '\'' +
                ", fimgServerPath='" + fimgServerPath + '\'' +
                ", ispress=" + ispress +
                '}';
    }
}
