package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files (chat voice messages) into a folder, one at a time on a background thread. The
 * file is named after the url's last path segment. The listener hears the progress (bytes so far
 * and the total, -1 when the server does not say), then the local file or the failure; it is
 * called on the download thread.
 */
public final class FileDownloader {

    public interface DownloadListener {
        void onError(String url);

        void onProgress(String url, double progress, double totalSize);

        void onComplete(String url, String localfile);
    }

    private static FileDownloader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FileDownloader() {
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(final String url, final String dir, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String path = fetch(url, dir, listener);
                if (listener == null) {
                    return;
                }
                if (path != null) {
                    listener.onComplete(url, path);
                } else {
                    listener.onError(url);
                }
            }
        });
    }

    /** @return the local file, or null when the download failed */
    private static String fetch(String url, String dir, DownloadListener listener) {
        if (url == null || url.length() == 0 || dir == null) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.length() == 0) {
            name = String.valueOf(url.hashCode());
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File target = new File(folder, name);
        File part = new File(folder, name + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            double total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part, false);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (listener != null) {
                        listener.onProgress(url, done, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // The file appears under its name only once it is complete.
            if (target.exists()) {
                target.delete();
            }
            return part.renameTo(target) ? target.getPath() : null;
        } catch (Exception e) {
            part.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
