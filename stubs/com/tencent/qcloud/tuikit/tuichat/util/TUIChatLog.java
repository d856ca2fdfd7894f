/*
 * Stand-in for TUIKit TUIChat's com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog (TUIKit is not served by the
 * registry). Written from the app's calls: logs through android.util.Log.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {

    private TUIChatLog() {
    }

    public static void d(String tag, String msg) {
        Log.d("TUIChat-" + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i("TUIChat-" + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w("TUIChat-" + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e("TUIChat-" + tag, String.valueOf(msg));
    }
}
