/*
 * Binds R.layout.takeaway_activity_mode2_info_layout. inflate builds the tree, and bind finds the
 * view pager and the TakeAwayTabShopLayout below the root, then stores both with the root. The
 * pager is looked up first, so if both are absent the error names takeaway_content_vp.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.TakeAwayTabShopLayout;


public final class TakeawayActivityMode2InfoBinding {
  public final LinearLayout rootView;

  public final ViewPager viewPager;

  public final TakeAwayTabShopLayout tabLayout;

  public TakeawayActivityMode2InfoBinding(LinearLayout rootView,
      ViewPager viewPager, TakeAwayTabShopLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static TakeawayActivityMode2InfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static TakeawayActivityMode2InfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding by hand keeps the returned root the layout's own root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.takeaway_activity_mode2_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayActivityMode2InfoBinding bind(View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.takeaway_content_vp;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout;
      TakeAwayTabShopLayout tabLayout =
          (TakeAwayTabShopLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException; both children were
      // checked non-null above.
      return new TakeawayActivityMode2InfoBinding((LinearLayout) rootView, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
