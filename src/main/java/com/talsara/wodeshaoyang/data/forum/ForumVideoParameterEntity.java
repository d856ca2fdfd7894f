/*
 * Plain mutable holder for videoTime, videoWidth, videoHeight, videoSize and videoPath. Nothing is
 * parsed or validated here. The numbers start at zero and the path at null until setters run, so a
 * zero may mean the value was never set.
 */
package com.talsara.wodeshaoyang.data.forum;

public class ForumVideoParameterEntity {
    private long videoTime;
    private int videoWidth;
    private int videoHeight;
    /**
     * videoSize is a float and videoTime a long; this class fixes no units for either.
     */
    private float videoSize;
    private String videoPath;

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public float getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(float videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
