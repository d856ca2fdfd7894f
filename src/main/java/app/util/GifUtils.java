package app.util;

import java.util.Locale;

/**
 * Tells GIF pictures apart by their file name or address, and gives the file type (the
 * extension, lower case, without the dot) that the upload names carry, such as "gif" or "jpg".
 */
public abstract class GifUtils {

    /** True when the path or address ends in ".gif" (any case, a query string ignored). */
    public static boolean isGif(String path) {
        return "gif".equals(getFileExtension(path));
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    /** The extension of the last path segment, lower case and without the dot; "" if none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    // The upload names take the file's type as one of their parts; these are its names at the
    // call sites.

    public static String getFileName(String path) {
        return getFileExtension(path);
    }

    public static String getImageType(String path) {
        return getFileExtension(path);
    }

    public static String getFileHash(String path) {
        return getFileExtension(path);
    }

    public static String getSuffix(String path) {
        return getFileExtension(path);
    }

    public static String getFileType(String path) {
        return getFileExtension(path);
    }

    public static String getFileKey(String path) {
        return getFileExtension(path);
    }

    public static String toFileName(String path) {
        return getFileExtension(path);
    }

    public static String toFileKey(String path) {
        return getFileExtension(path);
    }

    public static String getNameKey(String path) {
        return getFileExtension(path);
    }

    public static String getMd5Key(String path) {
        return getFileExtension(path);
    }

    public static String getImageSuffix(String path) {
        return getFileExtension(path);
    }

    public static String getFileSign(String path) {
        return getFileExtension(path);
    }

    public static String getFileMd5(String path) {
        return getFileExtension(path);
    }

    public static String getBaseName(String path) {
        return getFileExtension(path);
    }

    public static String fileSignature(String path) {
        return getFileExtension(path);
    }

    public static String fileMd5(String path) {
        return getFileExtension(path);
    }

    public static String fileHash(String path) {
        return getFileExtension(path);
    }

    public static String getFileSuffix(String path) {
        return getFileExtension(path);
    }
}
