/*
 * Stand-in for JCore's cn.jpush.android.service.JCommonService (not served by the registry).
 * Written from the app's calls (jpush/MyJService extends it): a service with nothing to bind.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
