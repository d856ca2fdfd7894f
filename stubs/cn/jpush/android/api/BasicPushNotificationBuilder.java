/*
 * Stand-in for JPush's cn.jpush.android.api.BasicPushNotificationBuilder (not served by the registry).
 * Written from the app's calls: holds the notification style the app sets (the status bar icon).
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;
    public String developerArg0;

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
