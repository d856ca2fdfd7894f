package com.talsara.wodeshaoyang.activity.videoedit;

import java.io.Serializable;

/**
 * One frame taken from a video being edited: the image file it was saved to and its time in the
 * video (ms).
 */
public class VideoEditInfo implements Serializable {

    public String path;
    public long time;
}
