/*
 * Binds the forum_activity_mypost layout, a LinearLayout root holding a ViewPager and a TabLayout,
 * into final fields. The one-argument inflate delegates to the three-argument one with no parent.
 * That one inflates the layout, attaches it on request and passes the root to bind. bind finds
 * both children by id and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;


public final class ForumMyPostBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout topicTabLayout;

  public ForumMyPostBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull TabLayout topicTabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.topicTabLayout = topicTabLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when attachToParent is true;
    // attaching follows by hand.
    View root = inflater.inflate(R.layout.forum_activity_mypost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumMyPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // content_pager is checked before topic_tab_layout, so if both are absent the message names
      // content_pager.
      id = R.id.content_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.topic_tab_layout;
      TabLayout topicTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicTabLayout == null) {
        break missingId;
      }

      // The root's LinearLayout cast is checked only after both children are found, so a missing
      // child is reported before a wrong root type.
      return new ForumMyPostBinding((LinearLayout) rootView, viewPager, topicTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
