/*
 * Receives Huawei HMS push callbacks. Most overrides delegate to the parent and log a debug line.
 * When a token arrives, onNewToken saves it in the "APP_SYS_INFO" preferences, stops the JPush
 * service and announces the registration through a local broadcast. Receivers in the app can then
 * switch to the Huawei channel.
 */
package com.talsara.wodeshaoyang.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util2.Logger;
import app.util2.PrefsStore;

public class MyHmsMessagService extends HmsMessageService {

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        Logger.logDebug("华为 onDeletedMessages");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.logDebug("华为 onDestroy");
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);

        Logger.logDebug("华为 onMessageDelivered");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Logger.logDebug("华为 onMessageReceived");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

        Logger.logDebug("华为 onMessageSent");
    }

    @Override
    public void onNewToken(String s, Bundle bundle) {
        // The token alone goes to the single-argument parent callback; the Bundle is not passed
        // on.
        super.onNewToken(s);

        Logger.logDebug("华为 onNewToken" + s);
        //保存华为Token
        PrefsStore prefsStore = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        // Saved before JPush is stopped and before the broadcast, so receivers of the broadcast
        // can read the new token.
        prefsStore.setHwToken(s);

        //停止极光推送
        JPushInterface.stopPush(BaseApplication.getInstance());

        //发送华为推送注册成功广播
        Intent intent = new Intent("com.talsara.wodeshaoyang.MSG_ACTION_HWPUSH_REGISTER");
        // Sent through LocalBroadcastManager, so only receivers registered in this app's process
        // get it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);

        Logger.logDebug("华为 onSendError");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.logDebug("华为 onStartCommand");

        // The parent handles the start command and returns its result unchanged; this override
        // only adds logging.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);

        Logger.logDebug("华为 onTokenError");
    }
}
