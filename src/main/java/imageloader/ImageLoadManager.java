package imageloader;

import app.image2.ImageLoader;

/**
 * {@link ImageLoader} (pictures loaded into views with Glide) under the name some callers import.
 */
public class ImageLoadManager extends ImageLoader {

    private static ImageLoadManager manager;

    public static ImageLoadManager getInstance() {
        if (manager == null) {
            manager = new ImageLoadManager();
        }
        return manager;
    }
}
