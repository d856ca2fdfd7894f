package com.talsara.wodeshaoyang.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import app.util2.Logger;

/**
 *  厂商推送消息： 需要继承 CompatibleDataMessageCallbackService
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // The base class receives the application context instead of the caller's context.
        super.processMessage(context.getApplicationContext(), dataMessage);
        Logger.logDebug("OPPO推送消息内容--->" + dataMessage.getContent());
    }
}
