package util;

/**
 * The file upload of {@link app.util.ImageUploader} (with its listener names and upload kinds)
 * under the name part of the callers use, with its own shared instance.
 */
public class ImageUploader extends app.util.ImageUploader {

    private static ImageUploader shared;

    public static ImageUploader getInstance() {
        if (shared == null) {
            shared = new ImageUploader();
        }
        return shared;
    }
}
