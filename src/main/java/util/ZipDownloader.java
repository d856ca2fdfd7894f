package util;

/**
 * {@link common.ZipDownloader} (a skin or tab-icon zip downloaded and unpacked under a folder, off
 * the main thread) with the callback names some screens use: download(callback), onSuccess with
 * the zip's url and the folder it was unpacked into, onFail otherwise.
 */
public class ZipDownloader extends common.ZipDownloader {

    public interface DownloadCallback {
        void onSuccess(String zipUrl, String extractDir);

        void onFail();
    }

    public ZipDownloader(String url, String destDir) {
        super(url, destDir);
    }

    public void download(final DownloadCallback callback) {
        start(new common.ZipDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String destPath) {
                if (callback != null) {
                    callback.onSuccess(url, destPath);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }
}
