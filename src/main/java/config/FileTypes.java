/*
 * Each check lowercases the extension and looks it up in one fixed set. null is treated as "",
 * which only IGNORED contains, so isIgnored(null) is true and the media checks are false.
 */
package config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells media files apart by their extension (without the dot).
 */
public abstract class FileTypes {

    private static final Set<String> IMAGES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"));
    private static final Set<String> VIDEOS = new HashSet<>(Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "webm"));
    private static final Set<String> AUDIOS = new HashSet<>(Arrays.asList("mp3", "aac", "amr", "wav", "m4a", "ogg", "flac"));
    /** Files a scan leaves out unless it asks for hidden files too. */
    private static final Set<String> IGNORED = new HashSet<>(Arrays.asList("tmp", "nomedia", ""));

    /**
     * Locale.ROOT makes "JPG" match "jpg" the same way under any device locale.
     */
    private static String norm(String ext) {
        return ext == null ? "" : ext.toLowerCase(Locale.ROOT);
    }

    public static boolean isImageFile(String ext) {
        return IMAGES.contains(norm(ext));
    }

    public static boolean isVideoFile(String ext) {
        return VIDEOS.contains(norm(ext));
    }

    public static boolean isAudioFile(String ext) {
        return AUDIOS.contains(norm(ext));
    }

    public static boolean isIgnored(String ext) {
        return IGNORED.contains(norm(ext));
    }
}
