/*
 * Inflates or wraps the topic screen layout and holds typed references to its root linear layout,
 * its view pager and its tab layout. Both inflate methods end in bind, which looks each required
 * child up by id beneath the root and builds the holder only if all of them are present. If one is
 * missing, bind throws an error that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class ForumMyTopicBinding {
    public final LinearLayout rootLayout;

    public final ViewPager contentPager;

    public final TabLayout topicTabLayout;

    public ForumMyTopicBinding(LinearLayout rootLayout, ViewPager contentPager,
            TabLayout topicTabLayout) {
        this.rootLayout = rootLayout;
        this.contentPager = contentPager;
        this.topicTabLayout = topicTabLayout;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ForumMyTopicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the root gets no layout parameters from a
        // container.
        return inflateInto(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ForumMyTopicBinding inflateInto(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout parameters. Attaching
        // is done by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.forum_activity_mytopic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ForumMyTopicBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        missingId: {
            id = R.id.content_pager;
            ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.topic_tab_layout;
            TabLayout topicTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicTabLayout == null) {
                break missingId;
            }

            return new ForumMyTopicBinding((LinearLayout) rootView, contentPager, topicTabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
