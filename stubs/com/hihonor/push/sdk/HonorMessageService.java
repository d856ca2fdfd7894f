/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorMessageService (not served by the registry).
 * Written from the app's calls (service/MyHonorMsgService overrides these callbacks): a service that Honor
 * push would call; nothing calls it here.
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String token) {
    }
}
