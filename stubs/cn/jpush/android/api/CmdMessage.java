/*
 * Stand-in for JPush's cn.jpush.android.api.CmdMessage (not served by the registry).
 * Written from the app's calls (jpush/PushMessageReceiver): the result of an SDK command.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
