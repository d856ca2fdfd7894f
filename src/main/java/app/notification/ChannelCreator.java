/*
 * Creates a default notification channel on Android 8.0 and later. The work runs through
 * TaskExecutor, and a flag in PushSettings skips creation once it is set and records whether the
 * last attempt succeeded. The channel itself is made in createChannel, which needs both a context
 * and the NotificationManager service.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.bv.b0_2;

import com.pushsdk.R;

import push.PushSettings;
import push.TaskExecutor;

public class ChannelCreator {

    public void createHeytapChannel(final Context context) {
        // Notification channels exist only from API 26, so older versions skip the whole task.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (PushSettings.getInstance().isChannelCreated()) {
                    return;
                }

                boolean result;
                String description = context.getString(R.string.system_default_channel);
                // An empty string resource falls back to a fixed English label. That label is
                // passed as the name argument, while the id stays constant.
                if (TextUtils.isEmpty(description)) {
                    description = "System Default Channel";
                }
                result = createChannelChecked(ChannelCreator.this, context, "Heytap PUSH", description,
                        NotificationManager.IMPORTANCE_DEFAULT);

                // A false result leaves the flag unset, so a later call tries again.
                PushSettings.getInstance().setChannelCreated(result);
            }
        });
    }

    public static boolean createChannelChecked(ChannelCreator instance, Context context, String id, String name, int importance) {
        return instance.createChannel(context, id, name, importance);
    }

    public final boolean createChannel(Context context, String id, String name, int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing context or manager returns false instead of throwing, and the caller stores
        // that as not created.
        if (notificationManager == null) {
            return false;
        }

        NotificationChannel channel = b0_2.a(id, name, importance);

        notificationManager.createNotificationChannel(channel);
        return true;
    }
}
