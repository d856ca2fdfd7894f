/*
 * Gives typed access to a tab strip, a divider view and a ViewPager in a forum list layout. The
 * inflate methods pass the inflated root to bind, which finds the three children in order and
 * throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;


public final class ForumMasterInfoBinding {
  public final LinearLayout rootView;

  public final TabLayout titleTabs;

  public final View viewLine;

  public final ViewPager viewpager;

  public ForumMasterInfoBinding(LinearLayout rootView, TabLayout titleTabs,
      View viewLine, ViewPager viewpager) {
    this.rootView = rootView;
    this.titleTabs = titleTabs;
    this.viewLine = viewLine;
    this.viewpager = viewpager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForumMasterInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForumMasterInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This is not attached here even when asked, so bind gets the inflated root; it is added to
    // parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.forum_activity_master_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForumMasterInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.title_tabs;
      TabLayout titleTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleTabs == null) {
        break missingId;
      }

      id = R.id.view_line;
      // It is kept as a plain View, so any view class under this id is accepted with no cast.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ForumMasterInfoBinding((LinearLayout) rootView, titleTabs, viewLine, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
