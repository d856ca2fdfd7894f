/*
 * Static no-op fallbacks for downloading an image, video, file, sound or cover. Each takes the
 * provider as its first argument, along with a path and a callback.
 */
package app.chat.defaults;

import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IDownloadProvider;

public abstract class DownloadDefaults {
    /**
     * The path and provider are never read and the callback is never invoked, so a caller that
     * waits on the callback gets neither a value nor an error.
     */
    public static void downloadImage(final IDownloadProvider provider, final String path, final TUIValueCallback callback) {
    }

    public static void downloadVideo(final IDownloadProvider provider, final String path, final TUIValueCallback callback) {
    }

    public static void downloadFile(final IDownloadProvider provider, final String path, final TUIValueCallback callback) {
    }

    public static void downloadSound(final IDownloadProvider provider, final String path, final TUIValueCallback callback) {
    }

    public static void downloadCover(final IDownloadProvider provider, final String path, final TUIValueCallback callback) {
    }
}
