/*
 * Static entry points: builders bound to a fragment or an activity, plus two checks. isGranted
 * compares one permission with PERMISSION_GRANTED, and isNotificationsEnabled reads the app-wide
 * notification switch through NotificationManagerCompat.
 */
package fragment.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

            public abstract class PermissionUtils {
            
            /**
             * Each call returns a new builder; nothing is cached between calls.
             */
            public static FragmentPermissionBuilder withFragment(Fragment fragment) {
            return new FragmentPermissionBuilder(fragment);
        }
            
            public static FragmentPermissionBuilder withActivity(FragmentActivity activity) {
            return new FragmentPermissionBuilder(activity);
        }
            
             public static boolean isGranted(Context context, String permission) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
            
             public static boolean isNotificationsEnabled(Context context) {
             NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }
