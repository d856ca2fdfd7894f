/*
 * Caches one SimpleDateFormat per pattern in a map held separately by each thread, so a format is
 * built once per thread and pattern; a returned instance must stay on the thread that got it.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date formats by pattern, one instance per pattern and thread (SimpleDateFormat is not
 * thread-safe).
 */
public final class DateFormats {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    private DateFormats() {
    }

    public static SimpleDateFormat getFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            // Locale.US keeps digits and month names the same whatever the device's language.
            format = new SimpleDateFormat(pattern, Locale.US);
            formats.put(pattern, format);
        }
        return format;
    }
}
