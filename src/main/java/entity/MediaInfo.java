package entity;

import java.io.Serializable;

/**
 * The size of a picture or video (pixels) and the length of a video or sound (ms).
 */
public class MediaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;
    private long duration;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
