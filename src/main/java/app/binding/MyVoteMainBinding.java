/*
 * Binds a tabbed screen: a LinearLayout root holding a ViewPager and a TabLayout, both required.
 * The one-argument inflate builds an unattached root; bind looks up the pager, then the tabs, and
 * throws naming the first id that is missing. This class does not link the tabs to the pager; it
 * only exposes both views.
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

public final class MyVoteMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final TabLayout topicTabLayout;

  public MyVoteMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager contentPager,
      @NonNull TabLayout topicTabLayout) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.topicTabLayout = topicTabLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a root with no parent and no attachment, suited to an activity that sets the
   * root as its content view.
   */
  @NonNull
  public static MyVoteMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVoteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.forum_activity_myvote_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVoteMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_pager;
      ViewPager contentPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.topic_tab_layout;
      // Reached only after contentPager was found, so a missing tab layout is reported as
      // topic_tab_layout.
      TabLayout topicTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicTabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; for any other top element the cast throws
      // ClassCastException.
      return new MyVoteMainBinding((LinearLayout) rootView, contentPager, topicTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
