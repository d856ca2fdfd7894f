/*
 * Receives Honor push callbacks. When a new token arrives, it saves it in the "APP_SYS_INFO"
 * preferences, stops JPush and sends a local registration broadcast, the same flow the Huawei
 * service follows.
 */
package com.talsara.wodeshaoyang.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util2.Logger;
import app.util2.PrefsStore;

/**
 * 荣耀推送消息服务
 */
public class MyHonorMsgService extends HonorMessageService {
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug("荣耀 onDestroy");
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg honorPushDataMsg) {
        super.onMessageReceived(honorPushDataMsg);
        Logger.logDebug("荣耀 onMessageReceived");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Logger.logDebug("荣耀 onNewToken" + s);

        //保存荣耀Token
        PrefsStore prefsStore = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        // Stored with setHoToken, beside the Huawei token that the other service stores with
        // setHwToken in the same preferences file.
        prefsStore.setHoToken(s);

        //停止极光推送
        JPushInterface.stopPush(BaseApplication.getInstance());

        //发送荣耀推送注册成功广播
        Intent intent = new Intent("com.talsara.wodeshaoyang.MSG_ACTION_HOPUSH_REGISTER");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
