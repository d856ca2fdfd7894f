/*
 * Stand-in for OPPO push's com.heytap.msp.push.mode.DataMessage (not served by the registry).
 * Written from the app's calls (service/AppPushMessageService, PushMessageService): a received message.
 */
package com.heytap.msp.push.mode;

public class DataMessage {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
