/*
 * Stand-in for JCore's obfuscated helper cn.jiguang.bv.b0_2 (not served by the registry).
 * Written from the app's call (app/notification/ChannelCreator): a(id, name, importance) builds a
 * NotificationChannel.
 */
package cn.jiguang.bv;

import android.app.NotificationChannel;

public class b0_2 {

    private b0_2() {
    }

    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
