/*
 * Stand-in for JPush's cn.jpush.android.api.NotificationMessage (not served by the registry).
 * Written from the app's calls (jpush/PushMessageReceiver): the fields of a received notification.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String appkey;
    public String developerArg0;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
