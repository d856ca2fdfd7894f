/*
 * Gives a path's lower-case extension, a picture's pixel size read from its header alone, and a
 * video's or sound file's duration (plus a video's size) through MediaMetadataRetriever. The media
 * readers each return a new MediaInfo whose values are zero when they cannot be read.
 */
package tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.util.Locale;

import entity.MediaInfo;

/**
 * A file's extension and the size and length of a picture, video or sound file.
 */
public abstract class FileUtils {

    /** The extension of the path, lower case, without the dot; "" if none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Cutting at the last slash first keeps a dot in a folder name from counting: "a.b/readme"
        // gives "readme" and so "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static MediaInfo getImageInfo(Context context, String path) {
        MediaInfo info = new MediaInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled and no pixels are allocated; a failed decode
        // leaves them at -1, which Math.max turns into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        info.setWidth(Math.max(0, options.outWidth));
        info.setHeight(Math.max(0, options.outHeight));
        return info;
    }

    public static MediaInfo getVideoInfo(Context context, String path) {
        return metadata(path, true);
    }

    public static MediaInfo getAudioInfo(Context context, String path) {
        return metadata(path, false);
    }

    private static MediaInfo metadata(String path, boolean video) {
        MediaInfo info = new MediaInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The duration comes as text in milliseconds; parse maps null or non-numeric text to
            // 0.
            info.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            if (video) {
                info.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                info.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            }
        } catch (RuntimeException e) {
            // an unreadable file counts as empty
        } finally {
            // release runs after a failure too, and its own exception is swallowed so the partly
            // filled info is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        return info;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
