/*
 * Stand-in for JCore's cn.jpush.android.service.WakedResultReceiver (not served by the registry).
 * Written from the app's calls (jpush/MyWakedResultReceiver): told when the push service was woken up.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    public static final String WAKE_TYPE_KEY = "1";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onWake(context, intent.getIntExtra(WAKE_TYPE_KEY, 0));
        }
    }

    public void onWake(Context context, int wakeType) {
    }
}
