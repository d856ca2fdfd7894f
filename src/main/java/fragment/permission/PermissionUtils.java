package fragment.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

            public abstract class PermissionUtils {
            
            /**
             * Each builder wraps one host, and createRequest passes it on to PermissionRequest2.
             */
            public static FragmentPermissionBuilder withFragment(Fragment fragment) {
            return new FragmentPermissionBuilder(fragment);
        }
            
            public static FragmentPermissionBuilder withActivity(FragmentActivity activity) {
            return new FragmentPermissionBuilder(activity);
        }
            
             public static boolean isGranted(Context context, String permission) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            return ContextCompat.checkSelfPermission(context, permission) == 0;
        }
            
             public static boolean isNotificationsEnabled(Context context) {
             NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }
