package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class UriFileResolver {
    /**
     * Returns null when either argument is null.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (context != null && uri != null) {
            return resolveFilePath(context, uri);
        }
        return null;
    }

    /**
     * A file URI returns its own path. A content URI is copied into the external cache. Any other
     * scheme gives null.
     */
    public static String resolveFilePath(Context context, Uri uri) {
        File file = null;
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String name = cursor.getString(idx);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = contentResolver.openInputStream(uri);
                    // The prefix is 1000 to 2000, for example 0.25 becomes 1250. Only the last
                    // segment of the display name is kept, so "a\b.txt" becomes "b.txt".
                    file = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + baseName(name));
                    fos = new FileOutputStream(file);

                    FileUtils.copy(is, fos);
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
                // The streams are closed only after a successful copy.
                if (file != null) {
                    try {
                        fos.close();
                        is.close();
                    } catch (IOException e) {
                        // the copied file is still returned when closing fails
                        e.printStackTrace();
                    }
                }
            }
        }
        return file != null ? file.getAbsolutePath() : null;
    }

    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }
}
