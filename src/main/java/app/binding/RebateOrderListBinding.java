/*
 * Binds rebate_order_list_fragment. inflate builds the view tree with the given parent, attaches
 * it only when asked, and passes the root to bind. bind finds time_tv, type_tab and viewpager in
 * that order and throws NullPointerException naming the first missing id. Otherwise it returns
 * them with the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class RebateOrderListBinding {
  public final LinearLayout root;

  public final TextView timeTv;

  public final TabLayout typeTab;

  public final ViewPager viewpager;

  public RebateOrderListBinding(LinearLayout root, TextView timeTv,
      TabLayout typeTab, ViewPager viewpager) {
    this.root = root;
    this.timeTv = timeTv;
    this.typeTab = typeTab;
    this.viewpager = viewpager;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This is the only inflate here and it always takes a parent. A null parent with attachToParent
   * false gives a detached root, while true with a null parent throws at addView.
   */
  public static RebateOrderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rebate_order_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RebateOrderListBinding bind(View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.type_tab;
      TabLayout typeTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      // Checked last, so when type_tab and viewpager are both absent the error names type_tab.
      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new RebateOrderListBinding((LinearLayout) rootView, timeTv, typeTab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
