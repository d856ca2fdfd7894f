package imageloader;

import app.image2.ImageLoader;

/**
 * {@link ImageLoader} (pictures loaded into views with Glide) under the name some callers import.
 */
public class AppImageLoader extends ImageLoader {

    private static AppImageLoader loader;

    public static AppImageLoader getInstance() {
        if (loader == null) {
            loader = new AppImageLoader();
        }
        return loader;
    }
}
