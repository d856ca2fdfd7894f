/*
 * Gives typed access to a takeaway screen view tree whose root is a LinearLayout with seven
 * required children. Instances come from bind, which takes an existing view, casts it to
 * LinearLayout first, then finds each child and throws NullPointerException naming the first
 * absent id. The root is stored twice, as rootView and rootLayout, so through bind both fields
 * refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


/**
 * View binding for a takeaway screen layout.
 */
public final class TakeawayScreenBinding {
  /**
   * Same object as rootLayout when built through bind; getRoot returns this one.
   */
  public final LinearLayout rootView;
  /**
   * Refers to the root view itself, not to a child found by id.
   */
  public final LinearLayout rootLayout;
  public final TextView takeawayScreenComprehensiveTv;
  public final TextView takeawayScreenDispatchingTv;
  /**
   * bind casts the view found for takeaway_screen_info_flag_iv to TextView, so a widget of another
   * type at that id throws ClassCastException.
   */
  public final TextView takeawayScreenInfoFlagIv;
  public final LinearLayout takeawayScreenInfoLayout;
  public final TextView takeawayScreenInfoTv;
  public final TextView takeawayScreenNumTv;
  public final TextView takeawayScreenSalesTv;

  public TakeawayScreenBinding(
      LinearLayout rootView,
      LinearLayout rootLayout,
      TextView takeawayScreenComprehensiveTv,
      TextView takeawayScreenDispatchingTv,
      TextView takeawayScreenInfoFlagIv,
      LinearLayout takeawayScreenInfoLayout,
      TextView takeawayScreenInfoTv,
      TextView takeawayScreenNumTv,
      TextView takeawayScreenSalesTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.takeawayScreenComprehensiveTv = takeawayScreenComprehensiveTv;
    this.takeawayScreenDispatchingTv = takeawayScreenDispatchingTv;
    this.takeawayScreenInfoFlagIv = takeawayScreenInfoFlagIv;
    this.takeawayScreenInfoLayout = takeawayScreenInfoLayout;
    this.takeawayScreenInfoTv = takeawayScreenInfoTv;
    this.takeawayScreenNumTv = takeawayScreenNumTv;
    this.takeawayScreenSalesTv = takeawayScreenSalesTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TakeawayScreenBinding bind(View view) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a view that is not a LinearLayout fails with
      // ClassCastException even if every child exists.
      LinearLayout rootLayout = (LinearLayout) view;
      id = R.id.takeaway_screen_comprehensive_tv;
      // Seven lookups follow in id order; if the info layout and the sales text are both absent,
      // id stops at R.id.takeaway_screen_info_layout and only that name is reported.
      TextView takeawayScreenComprehensiveTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenComprehensiveTv == null) {
        break missingId;
      }
      id = R.id.takeaway_screen_dispatching_tv;
      TextView takeawayScreenDispatchingTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenDispatchingTv == null) {
        break missingId;
      }
      id = R.id.takeaway_screen_info_flag_iv;
      TextView takeawayScreenInfoFlagIv = (TextView) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenInfoFlagIv == null) {
        break missingId;
      }
      id = R.id.takeaway_screen_info_layout;
      LinearLayout takeawayScreenInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenInfoLayout == null) {
        break missingId;
      }
      id = R.id.takeaway_screen_info_tv;
      TextView takeawayScreenInfoTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenInfoTv == null) {
        break missingId;
      }
      id = R.id.takeaway_screen_num_tv;
      TextView takeawayScreenNumTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenNumTv == null) {
        break missingId;
      }
      id = R.id.takeaway_screen_sales_tv;
      TextView takeawayScreenSalesTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (takeawayScreenSalesTv == null) {
        break missingId;
      }

      // rootLayout is passed for both root parameters, which is why rootView and rootLayout are
      // the same object.
      return new TakeawayScreenBinding(rootLayout, rootLayout, takeawayScreenComprehensiveTv,
          takeawayScreenDispatchingTv, takeawayScreenInfoFlagIv, takeawayScreenInfoLayout,
          takeawayScreenInfoTv, takeawayScreenNumTv, takeawayScreenSalesTv);
    }
    // Resource name of the failed id, used to build the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
