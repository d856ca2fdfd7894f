/*
 * Holds one permission request: a host, either an activity or a fragment, and the normal and
 * special permission sets kept separate.
 */
package request;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;

/**
 * 一次权限申请：宿主（activity 或 fragment，二选一）以及分开的普通权限和特殊权限
 */
public class PermissionRequest2 {

    public FragmentActivity activity;
    public Fragment fragment;
    public Set<String> normalPermissions;
    public Set<String> specialPermissions;

    public PermissionRequest2(FragmentActivity activity, Fragment fragment, Set<String> normalPermissions,
                              Set<String> specialPermissions) {
        this.activity = activity;
        this.fragment = fragment;
        this.normalPermissions = normalPermissions;
        this.specialPermissions = specialPermissions;
    }

    /**
     * 申请所用的 Activity：优先 activity，否则取 fragment 所在的 Activity
     */
    public FragmentActivity getActivity() {
        // activity wins when both are set. Otherwise requireActivity throws IllegalStateException
        // for a detached fragment, and a null fragment gives NullPointerException.
        return activity != null ? activity : fragment.requireActivity();
    }
}
