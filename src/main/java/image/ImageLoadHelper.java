package image;

import app.image2.ImageLoader;

/**
 * {@link ImageLoader} (pictures loaded into views with Glide) under the name some callers import.
 */
public class ImageLoadHelper extends ImageLoader {

    private static ImageLoadHelper helper;

    public static ImageLoadHelper getInstance() {
        if (helper == null) {
            helper = new ImageLoadHelper();
        }
        return helper;
    }
}
