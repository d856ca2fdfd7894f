package app.util;

import common.ZipDownloader;

/**
 * {@link ZipDownloader} (a skin zip downloaded and unpacked under a folder, off the main thread)
 * with the callback some screens use: onStart when it begins, onComplete with the zip's url and
 * the folder it was unpacked into. A failed download reports nothing, so the next start tries again.
 */
public class DownloadTask extends ZipDownloader {

    public interface DownloadCallback {
        void onStart();

        void onComplete(String url, String savePath);
    }

    public DownloadTask(String url, String destDir) {
        super(url, destDir);
    }

    public void start(final DownloadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        start(new ZipDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String destPath) {
                if (callback != null) {
                    callback.onComplete(url, destPath);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
