/*
 * Stand-in for TUIKit TUICore's com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback (TUIKit is not served
 * by the registry). Written from the app's calls (app/velranex/VelraNexHelper passes it on): the answer of a
 * TUIKit service call.
 */
package com.tencent.qcloud.tuicore.interfaces;

import android.os.Bundle;

public abstract class TUIServiceCallback {

    public abstract void onServiceCallback(int errorCode, String errorMessage, Bundle bundle);
}
