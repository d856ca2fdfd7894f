/*
 * Turns a file or content Uri into an absolute local path. A file Uri gives its own path. A
 * content Uri is copied into a new temp file in the external cache directory, named from the
 * provider's display name, and the copy's path is returned. getFilePath returns null for null
 * arguments, and resolveFilePath returns null for other schemes, an empty query result or a failed
 * copy.
 */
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
    public static String getFilePath(Context context, Uri uri) {
        if (context != null && uri != null) {
            return resolveFilePath(context, uri);
        }
        return null;
    }

    public static String resolveFilePath(Context context, Uri uri) {
        File file = null;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else if ("content".equals(uri.getScheme())) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                // Only the first row is read; its display name becomes the temp file suffix
                // through baseName.
                int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String name = cursor.getString(idx);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = contentResolver.openInputStream(uri);
                    // The name starts with 1000 to 2000, for example 0.25 becomes 1250, and is
                    // unique in the cache. Only the last segment of the display name is kept, so
                    // "a\b.txt" ends it as "b.txt".
                    file = File.createTempFile(String.valueOf(Math.round((Math.random() + 1) * 1000)), baseName(name), context.getExternalCacheDir());
                    fos = new FileOutputStream(file);

                    // android.os.FileUtils.copy needs API level 29 or later.
                    FileUtils.copy(is, fos);
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
                // The streams are closed whether or not the copy succeeded.
                if (is != null) {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        is.close();
                    } catch (IOException e) {
                        // the copied file is still returned when closing fails
                        e.printStackTrace();
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Keeps the last path segment after turning backslashes into slashes; null passes through, and
     * createTempFile then uses its default .tmp suffix.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }
}
