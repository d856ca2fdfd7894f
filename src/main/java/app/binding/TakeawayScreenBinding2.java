/*
 * Binds an already inflated takeaway screen layout. bind is the only entry point: it takes a root
 * that must be a LinearLayout and resolves seven required children under it in a fixed order. The
 * root is cast once as rootLayout before the lookups and again for rootView, so both fields hold
 * the same object. Binding either completes with every field set or throws a NullPointerException
 * naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayScreenBinding2 {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root, since findChildViewById looks only
   * below the root and cannot return it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView takeawayScreenComprehensiveTv;

  @NonNull
  public final TextView takeawayScreenDispatchingTv;

  /**
   * Declared and looked up as a TextView; the layout must put a TextView or subclass at this id or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final TextView takeawayScreenInfoFlagIv;

  @NonNull
  public final LinearLayout takeawayScreenInfoLayout;

  @NonNull
  public final TextView takeawayScreenInfoTv;

  @NonNull
  public final TextView takeawayScreenNumTv;

  @NonNull
  public final TextView takeawayScreenSalesTv;

  public TakeawayScreenBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView takeawayScreenComprehensiveTv,
      @NonNull TextView takeawayScreenDispatchingTv, @NonNull TextView takeawayScreenInfoFlagIv,
      @NonNull LinearLayout takeawayScreenInfoLayout, @NonNull TextView takeawayScreenInfoTv,
      @NonNull TextView takeawayScreenNumTv, @NonNull TextView takeawayScreenSalesTv) {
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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the holder from a root the caller has already inflated; nothing is inflated or attached
   * here.
   */
  @NonNull
  public static TakeawayScreenBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // findChildViewById returns null when nothing with this id sits below the root, and the null
      // check turns that into the error path.
      id = R.id.takeaway_screen_comprehensive_tv;
      TextView takeawayScreenComprehensiveTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenComprehensiveTv == null) {
        break missingId;
      }

      id = R.id.takeaway_screen_dispatching_tv;
      TextView takeawayScreenDispatchingTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenDispatchingTv == null) {
        break missingId;
      }

      id = R.id.takeaway_screen_info_flag_iv;
      TextView takeawayScreenInfoFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenInfoFlagIv == null) {
        break missingId;
      }

      id = R.id.takeaway_screen_info_layout;
      LinearLayout takeawayScreenInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenInfoLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_screen_info_tv;
      TextView takeawayScreenInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenInfoTv == null) {
        break missingId;
      }

      id = R.id.takeaway_screen_num_tv;
      TextView takeawayScreenNumTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenNumTv == null) {
        break missingId;
      }

      id = R.id.takeaway_screen_sales_tv;
      TextView takeawayScreenSalesTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScreenSalesTv == null) {
        break missingId;
      }

      return new TakeawayScreenBinding2((LinearLayout) rootView, rootLayout,
          takeawayScreenComprehensiveTv, takeawayScreenDispatchingTv, takeawayScreenInfoFlagIv,
          takeawayScreenInfoLayout, takeawayScreenInfoTv, takeawayScreenNumTv,
          takeawayScreenSalesTv);
    }
    // Example: if only takeaway_screen_num_tv is absent, the first five lookups pass, id is left
    // at that value, and the message ends with <package>:id/takeaway_screen_num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
