/*
 * Binds the forum_activity_myfriend_layout layout, exposing a ViewPager and a TabLayout found
 * under a LinearLayout root. The one-argument inflate delegates with no parent and no attach, and
 * the three-argument form inflates, optionally adds the root to a parent, then calls bind. bind
 * fails with a NullPointerException naming the first of the two ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

/**
 * 好友页面 forum_activity_myfriend_layout.xml
 */
public final class MyFriendBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Stores the views without checks. Only bind verifies that they were found.
     */
    public MyFriendBinding(@NonNull LinearLayout root, @NonNull ViewPager pager,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false). With no parent, the root gets no
     * parent-derived layout parameters and stays detached.
     */
    @NonNull
    public static MyFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here. The parent, if given, only shapes the root's layout
        // parameters, and attachment is done below.
        View root = inflater.inflate(R.layout.forum_activity_myfriend_layout, parent, false);
        // parent must be non-null when this is true, because it is dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFriendBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        // The pager is looked up before the tab layout, so if both are absent, the message names
        // forum_myfriend_content_pager.
        missingId: {
            id = R.id.forum_myfriend_content_pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.forum_myfriend_type_tablayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast requires the layout's top-level element to be a LinearLayout, or a
            // ClassCastException is thrown.
            return new MyFriendBinding((LinearLayout) rootView, pager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
