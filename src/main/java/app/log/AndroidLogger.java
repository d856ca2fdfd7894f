/*
 * Singleton LogSink that writes to the Android log, adds its own tag in front of each caller tag,
 * and drops messages below a minimum priority that defaults to WARN.
 */
package app.log;

import android.util.Log;

public class AndroidLogger implements LogSink {
    public static final AndroidLogger INSTANCE = new AndroidLogger();

    public String tag = "unknown";
    public int level = Log.WARN;

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLoggable(int level) {
        // A message passes when its priority is at or above the threshold. With WARN set, ERROR
        // passes and DEBUG does not.
        return this.level <= level;
    }

    public final String prefixTag(String tag) {
        if (this.tag != null) {
            return this.tag + ":" + tag;
        } else {
            return tag;
        }
    }

    public final void printLog(int level, String tag, String msg) {
        Log.println(level, prefixTag(tag), msg);
    }

    @Override
    public void warn(String tag, String msg) {
        printLog(Log.WARN, tag, msg);
    }
}
