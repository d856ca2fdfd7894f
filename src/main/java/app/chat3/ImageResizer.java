package app.chat3;

import android.content.Context;

/**
 * A subclass of {@link app.chat3.ImageWorker} that holds a target image width and height.
 */
public class ImageResizer extends ImageWorker {

    public int width;
    public int height;

    /**
     * Initialize providing a single target image size (used for both width and height).
     */
    public ImageResizer(Context context, int imageSize) {
        super(context);
        setSquareSize(imageSize);
    }

    /**
     * Set the target image width and height.
     */
    public void setImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Set the target image size (width and height will be the same).
     */
    public void setSquareSize(int size) {
        setImageSize(size, size);
    }

}
