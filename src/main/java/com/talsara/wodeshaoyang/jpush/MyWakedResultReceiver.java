/*
 * Handles JPush wake broadcasts by forwarding each onWake call, with its context and wake type,
 * straight to the superclass.
 */
package com.talsara.wodeshaoyang.jpush;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * WakedResultReceiver当pushService被拉活时（如通过其他应用或者系统等），会发送唤醒的广播。
 */
public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
    }
}
