/*
 * Binds the two child views of the takeaway mode info layout so callers reach them as fields.
 * inflate builds the tree and hands its root to bind, which checks both ids in order and either
 * builds the instance or throws, naming the first absent one.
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


public final class TakeAwayModeInfoBinding {
  public final LinearLayout rootView;

  public final ViewPager takeawayContentVp;

  public final TakeAwayTabShopLayout takeawayTypeTablayout;

  public TakeAwayModeInfoBinding(LinearLayout rootView,
      ViewPager takeawayContentVp,
      TakeAwayTabShopLayout takeawayTypeTablayout) {
    this.rootView = rootView;
    this.takeawayContentVp = takeawayContentVp;
    this.takeawayTypeTablayout = takeawayTypeTablayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TakeAwayModeInfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays unattached. Since
    // attachToParent is false, parent.addView is never reached with null.
    return inflate(inflater, null, false);
  }

  public static TakeAwayModeInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_takeaway_activity_mode2_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeAwayModeInfoBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.takeaway_content_vp;
      // Checked first, so if both views are missing, only takeaway_content_vp is reported.
      ViewPager takeawayContentVp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentVp == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout;
      TakeAwayTabShopLayout takeawayTypeTablayout = (TakeAwayTabShopLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayTypeTablayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. This cast runs only after both lookups succeed.
      return new TakeAwayModeInfoBinding((LinearLayout) rootView, takeawayContentVp,
          takeawayTypeTablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
