/*
 * Shows or clears a single status-bar notification that sums up unread chat messages, through one
 * lazily created shared instance. showNotification reads the total unread count from ChatManager
 * and cancels the notification when the count is zero. Otherwise it builds a channel-based
 * notification on Android 8.0 and later, or a NotificationCompat one before that, and attaches a
 * broadcast PendingIntent for MessageClickReceiver that carries the triggering message. Every call
 * uses the same notification id, so each new notification replaces the previous one.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import app.chat3.ChatManager;
import app.receiver.MessageClickReceiver;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.talsara.wodeshaoyang.R;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    /**
     * Created on the first getInstance call from that call's context; the contexts passed to later
     * calls are ignored.
     */
    public static NotificationHelper instance0;
    public NotificationManager mNotificationManager;
    /**
     * The same id is used for notify and cancel, which is what lets a zero count remove the shown
     * notification.
     */
    public static int notificationId = 1002;

    public NotificationHelper(Context context) {
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance0 == null) {
            instance0 = new NotificationHelper(context);
        }
        return instance0;
    }

    /**
     * Android allows re-creating a channel with an existing id, so calling this before every
     * notify keeps the channel in place. NotificationChannel needs API 26, and this is only called
     * from the 8.0+ branch.
     */
    public void createChannel() {
        // 创建通知渠道, 高重要性
        NotificationChannel notificationChannel = new NotificationChannel("notify_msg_1",
                "notify_msg_name_1", NotificationManager.IMPORTANCE_HIGH);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * The channel id here must equal the one in createChannel, or the notification is posted to a
     * channel that does not exist. The content text is the formatted count followed by the
     * unread-messages suffix.
     */
    public Notification.Builder buildNotification(Context context, String count) {
        return new Notification.Builder(context, "notify_msg_1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis()).setContentTitle(context.getString(R.string.app_name))
                .setContentText(count + "条未读消息")
                .setTicker("您有新的消息");
    }

    /**
     * This builder has no channel, so it is used only on the pre-8.0 branch.
     */
    public NotificationCompat.Builder buildCompatNotification(Context context, String count) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis()).setContentTitle(context.getString(R.string.app_name))
                .setContentText(count + "条未读消息").setTicker("您有新的消息");
        return builder;
    }

    public final int getUnreadCount() {
        int unreadCount = ChatManager.getInstance().getTotalUnread();
        return unreadCount;
    }

    public void showNotification(Context context, V2TIMMessage msg) {
        int unreadCount = getUnreadCount();
        String count = AppHelper.formatBadgeCount(unreadCount);
        // The count string is formatted first, but the zero check uses the raw number, so a zero
        // count never reaches the builders.
        if (unreadCount == 0) {
            mNotificationManager.cancel(notificationId);
            return;
        }

        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.O) { // 8.0
            createChannel();

            Notification notification = buildNotification(context, count).build();

            // An explicit broadcast to the click receiver. The message goes into the bundle as a
            // Serializable under "obj" only when it is non-null, so the receiver can get a bundle
            // without it.
            Intent intent = new Intent(context, MessageClickReceiver.class);
            intent.setAction("com.talsara.wodeshaoyang.MSG_ACTION_CLICK");
            Bundle bundle = new Bundle();
            if (msg != null) {
                bundle.putSerializable("obj", msg);
            }
            intent.putExtras(bundle);

            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there. FLAG_UPDATE_CURRENT with request code 1 makes the pending intent carry
            // the extras of the latest message.
            notification.contentIntent = version >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                    : PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(notificationId, notification);
        } else {
            // Same intent, request code and notification id as the 8.0+ branch; only the builder
            // differs.
            Notification notification = buildCompatNotification(context, count).build();

            Intent intent = new Intent(context, MessageClickReceiver.class);
            intent.setAction("com.talsara.wodeshaoyang.MSG_ACTION_CLICK");
            Bundle bundle = new Bundle();
            if (msg != null) {
                bundle.putSerializable("obj", msg);
            }
            intent.putExtras(bundle);

            notification.contentIntent = version >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(notificationId, notification);
        }
    }
}
