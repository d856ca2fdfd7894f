/*
 * Binds privotec_activity_mytrip, whose LinearLayout root holds a TabLayout and a ViewPager found
 * by id. Both inflate overloads lead into bind, which either returns a fully populated instance or
 * throws, naming the first id it could not find. The tab is looked up first, so if both views are
 * absent the error names privotec_mytrip_tab.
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

/**
 * Holds the tab strip and pager of privotec_activity_mytrip. Both are non-null after bind, and
 * this class does not connect them to each other.
 */
public final class PrivotecMytripBinding {
  public final LinearLayout rootView;

  public final TabLayout privotecMytripTab;

  public final ViewPager privotecMytripViewpager;

  public PrivotecMytripBinding(LinearLayout rootView,
      TabLayout privotecMytripTab, ViewPager privotecMytripViewpager) {
    this.rootView = rootView;
    this.privotecMytripTab = privotecMytripTab;
    this.privotecMytripViewpager = privotecMytripViewpager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrivotecMytripBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivotecMytripBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privotec_activity_mytrip, parent, false);
    // The one-argument inflate passes a null parent with false, so this add runs only for callers
    // that supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivotecMytripBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.privotec_mytrip_tab;
      TabLayout privotecMytripTab = ViewBindings.findChildViewById(rootView, id);
      if (privotecMytripTab == null) {
        break missingId;
      }

      id = R.id.privotec_mytrip_viewpager;
      ViewPager privotecMytripViewpager = ViewBindings.findChildViewById(rootView, id);
      if (privotecMytripViewpager == null) {
        break missingId;
      }

      return new PrivotecMytripBinding((LinearLayout) rootView, privotecMytripTab,
          privotecMytripViewpager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // if the id is unknown to rootView's resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
