/*
 * Stand-in for OPPO push's com.heytap.msp.push.service.DataMessageCallbackService (not served by the
 * registry). Written from the app's calls (service/AppPushMessageService overrides processMessage): a
 * service OPPO push would hand messages to; nothing does here.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
