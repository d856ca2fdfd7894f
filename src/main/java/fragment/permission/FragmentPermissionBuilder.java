/*
 * Sorts requested permissions into normal runtime permissions and the special ones listed by
 * SpecialPermissions.getAll(). It then builds a PermissionRequest2 with both sets and whichever
 * activity or fragment was given. Two permissions move from special to normal on platform levels
 * where they are granted through the standard runtime dialog.
 */
package fragment.permission;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import request.PermissionRequest2;

import special.SpecialPermissions;

             /**
              * Only the field passed to the chosen constructor is set; the other stays null.
              */
             public final class FragmentPermissionBuilder {
            
            public FragmentActivity activity;
            public Fragment fragment;
            
             public FragmentPermissionBuilder(Fragment fragment){
            this.fragment = fragment;
            
        }
            
             public FragmentPermissionBuilder(FragmentActivity activity) {
            this.activity = activity;
            
        }
            
             public final PermissionRequest2 createRequest(List permissions) {
             // Linked sets keep the caller's order and drop duplicate permissions.
             LinkedHashSet normalPermissions = new LinkedHashSet();
             LinkedHashSet specialPermissions = new LinkedHashSet();
             int sdkInt = Build.VERSION.SDK_INT;
             int targetSdkVersion = 0;
            if (activity != null) {
                targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            } else {
                // requireContext() throws if the fragment is not attached yet.
                Context requireContext = fragment.requireContext();
                targetSdkVersion = requireContext.getApplicationInfo().targetSdkVersion;
            }
             Iterator iterator = permissions.iterator();
            
            while(iterator.hasNext()) {
                 String permission = (String)iterator.next();
                if (SpecialPermissions.getAll().contains(permission)) {
                    specialPermissions.add(permission);
                } else {
                    normalPermissions.add(permission);
                }
            }
            
            // By operator precedence this is API 29, or API 30 with a target below 30. So API 30
            // with target 29 moves it to normal, while API 30 with target 30 keeps it special.
            if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)) {
                specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }
            
            // Moves only when both the device and the app target are at API 33 or above.
            if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS") && sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                specialPermissions.remove("android.permission.POST_NOTIFICATIONS");
                normalPermissions.add("android.permission.POST_NOTIFICATIONS");
            }
            
            return new PermissionRequest2(activity, fragment, normalPermissions, specialPermissions);
        }
            
             public final PermissionRequest2 createRequestFor(String... permissions) {
             // The varargs array is copied before being wrapped as a list.
             List list = Arrays.asList(Arrays.copyOf(permissions, permissions.length));
            return createRequest(list);
        }
    }
