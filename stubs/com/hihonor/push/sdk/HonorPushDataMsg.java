/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorPushDataMsg (not served by the registry).
 * Written from the app's calls (service/MyHonorMsgService): a received data message.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private String data;
    private long msgId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
