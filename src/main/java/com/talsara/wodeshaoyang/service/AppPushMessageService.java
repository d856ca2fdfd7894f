/*
 * Receives data messages from the heytap push SDK by extending its callback service, keeps the
 * parent's handling and then logs the message content for debugging.
 */
package com.talsara.wodeshaoyang.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import app.util2.Logger;

/**
 * 厂商推送消息： 需要继承 DataMessageCallbackService
 */
public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        Logger.logDebug("OPPO推送消息内容--->" + dataMessage.getContent());
    }
}
