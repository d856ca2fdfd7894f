/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.RemoteMessage (not served by the registry).
 * Written from the app's calls (service/MyHmsMessagService): a received data message.
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;
    private final String messageId;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }
}
