/*
 * Stand-in for TUIKit TUIChat's com.tencent.qcloud.tuikit.tuichat.TUIChatService (TUIKit is not served by the
 * registry). Written from the app's calls: the application context that the chat module's code uses.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

public class TUIChatService {

    private static Context appContext;

    private TUIChatService() {
    }

    public static synchronized void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** The application (set by init, else the one of the last TUILogin, else the running application). */
    public static synchronized Context getAppContext() {
        if (appContext == null) {
            appContext = TUILogin.getAppContext();
        }
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                appContext = null;
            }
        }
        return appContext;
    }
}
