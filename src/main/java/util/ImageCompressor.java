package util;

/**
 * {@link app.util.BitmapUtils} under the name some callers import: pictures scaled and compressed into local files.
 */
public abstract class ImageCompressor extends app.util.BitmapUtils {
}
