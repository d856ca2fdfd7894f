/*
 * Gives typed access to the tab strip, view pager and divider line of the
 * battery_history_bill_activity layout. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each child by id and returns a binding only when every lookup
 * succeeds. getRoot returns the top-level LinearLayout.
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

public final class BatteryHistoryBillBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout deliveryTab;

  @NonNull
  public final ViewPager deliveryViewpager;

  @NonNull
  public final View tabLineView;

  public BatteryHistoryBillBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout deliveryTab, @NonNull ViewPager deliveryViewpager,
      @NonNull View tabLineView) {
    this.rootView = rootView;
    this.deliveryTab = deliveryTab;
    this.deliveryViewpager = deliveryViewpager;
    this.tabLineView = tabLineView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryHistoryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryHistoryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater builds the root's layout
    // params from it without adding the view. The addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.battery_history_bill_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryHistoryBillBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return with id still naming the lookup that failed. Because of this,
    // only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.delivery_tab;
      TabLayout deliveryTab = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTab == null) {
        break missingId;
      }

      id = R.id.delivery_viewpager;
      ViewPager deliveryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (deliveryViewpager == null) {
        break missingId;
      }

      id = R.id.tab_line_view;
      View tabLineView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineView == null) {
        break missingId;
      }

      return new BatteryHistoryBillBinding((LinearLayout) rootView, deliveryTab,
          deliveryViewpager, tabLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
