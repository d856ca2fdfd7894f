/*
 * start runs downloadAndUnzip on a new thread and posts its result to the main looper; null from
 * downloadAndUnzip means failure. downloadAndUnzip derives a name from the url, streams the body
 * into destDir/name.zip, unpacks that with DownLoadService.unzip into destDir/name, and deletes
 * the zip whatever the outcome. setListener is start with a DownloadListener adapted to
 * DownloadCallback.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import com.talsara.wodeshaoyang.service.DownLoadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a zip (skin or tab-icon package) from url and unpacks it into a folder under destDir
 * named after the zip, on a background thread. The result comes back on the main thread: the url
 * and the folder it was unpacked into, or a failure.
 */
public class ZipDownloader {

    /** Result of {@link #start}. */
    public interface DownloadCallback {
        void onSuccess(String url, String destPath);

        /**
         * Called for every failure: missing arguments, a folder that cannot be made, a status
         * other than 200, or an exception while downloading or unpacking.
         */
        void onFailed();
    }

    /** Result of a download started by {@link #setListener}. */
    public interface DownloadListener {
        /**
         * Same outcome as DownloadCallback.onFailed, under the name listener callers use.
         */
        void onError();

        void onSuccess(String url, String destPath);
    }

    private final String url;
    private final String destDir;
    /**
     * Bound to the main looper, so results arrive on the UI thread whichever thread calls start.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ZipDownloader(String url, String destDir) {
        this.url = url;
        this.destDir = destDir;
    }

    public void start(final DownloadCallback callback) {
        // Each call starts a new thread and a fresh download; nothing here caches or cancels a
        // download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = downloadAndUnzip();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still runs the download and unpacking; only the report
                        // is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (path != null) {
                            callback.onSuccess(url, path);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Starts the download and reports it to listener.
     */
    public void setListener(final DownloadListener listener) {
        // onFailed maps to onError. A null listener still downloads but reports nothing.
        start(new DownloadCallback() {
            @Override
            public void onSuccess(String url, String destPath) {
                if (listener != null) {
                    listener.onSuccess(url, destPath);
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * @return the folder the zip was unpacked into, or null when the download or unpacking failed
     */
    private String downloadAndUnzip() {
        // An empty url or a null destDir fails before any file or network work.
        if (url == null || url.length() == 0 || destDir == null) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.endsWith(".zip")) {
            name = name.substring(0, name.length() - 4);
        }
        // A url ending in "/" or "/.zip" leaves an empty name, and the url's hash code is used
        // instead; it can be negative, so the folder name can start with "-".
        if (name.length() == 0) {
            name = String.valueOf(url.hashCode());
        }
        File dir = new File(destDir);
        // mkdirs returning false for a missing folder means it could not be created, so the
        // download fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File zipFile = new File(dir, name + ".zip");
        File unzipDir = new File(dir, name);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // Any status other than 200, including other 2xx codes, counts as failure. The finally
            // block still disconnects and deletes the zip path.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // false truncates a leftover file of the same name rather than appending to it.
            OutputStream out = new FileOutputStream(zipFile, false);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed before unzipping, so the whole body is on disk when
                // unzip reads it.
                out.close();
                in.close();
            }
            // An existing folder of the same name is reused as it is; it is not emptied first.
            if (!unzipDir.exists()) {
                unzipDir.mkdirs();
            }
            DownLoadService.unzip(zipFile.getPath(), unzipDir.getPath());
            return unzipDir.getPath();
        } catch (Exception e) {
            // Any exception from opening, reading, writing or unzipping is reported as null.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Once the try block is entered, the downloaded zip is deleted on every path, and only
            // the unpacked folder remains.
            zipFile.delete();
        }
    }
}
