/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessageService (not served by the registry).
 * Written from the app's calls (service/MyHmsMessagService overrides these callbacks): a service that HMS
 * would call; nothing calls it here, and the callbacks do nothing by default.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
        onNewToken(token);
    }

    public void onTokenError(Exception exception) {
    }
}
