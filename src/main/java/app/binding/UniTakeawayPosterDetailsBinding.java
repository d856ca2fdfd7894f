/*
 * Binds the view tree of uni_takeaway_poster_details_activity to a holder with nine references
 * under a RelativeLayout root. Two of them are nested bindings for included layouts, and two are
 * the app's own view classes. inflate loads the layout unattached and passes the root to bind.
 * bind resolves the children in a fixed order and builds the holder only when every one is
 * present; otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class UniTakeawayPosterDetailsBinding {
  public final RelativeLayout rootView;

  /**
   * App-specific LoadDataView; bind casts the found view to it, so the layout must declare this
   * class or a subclass.
   */
  public final LoadDataView baseLoadview;

  /**
   * Nested binding wrapping the included view with ID bottom.
   */
  public final TakeawayShopMenuBottomBinding bottom;

  /**
   * The cast in bind requires the view with this ID to be an AutoRefreshLayout.
   */
  public final AutoRefreshLayout posterAutorefreshLayout;

  public final LinearLayout takeawayBottomTipsLayout;

  public final TextView takeawayReduceTipsBottomTv;

  public final FrameLayout takeawayShopcartFrameLayout;

  public final TextView takeawayShopmenuDestine;

  public final TextView takeawayShopmenuNoScore;

  /**
   * The view with ID title, wrapped as BaseTitlebarBinding.
   */
  public final BaseTitlebarBinding title;

  /**
   * Stores the references as passed, with no null check; bind is the route that ensures each one
   * is set.
   */
  public UniTakeawayPosterDetailsBinding(RelativeLayout rootView,
      LoadDataView baseLoadview, TakeawayShopMenuBottomBinding bottom,
      AutoRefreshLayout posterAutorefreshLayout,
      LinearLayout takeawayBottomTipsLayout,
      TextView takeawayReduceTipsBottomTv,
      FrameLayout takeawayShopcartFrameLayout,
      TextView takeawayShopmenuDestine, TextView takeawayShopmenuNoScore,
      BaseTitlebarBinding title) {
    this.rootView = rootView;
    this.baseLoadview = baseLoadview;
    this.bottom = bottom;
    this.posterAutorefreshLayout = posterAutorefreshLayout;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuDestine = takeawayShopmenuDestine;
    this.takeawayShopmenuNoScore = takeawayShopmenuNoScore;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static UniTakeawayPosterDetailsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static UniTakeawayPosterDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; with attachToParent true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.uni_takeaway_poster_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UniTakeawayPosterDetailsBinding bind(View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.base_loadview;
      LoadDataView baseLoadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (baseLoadview == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Fetched as a plain View, since TakeawayShopMenuBottomBinding.bind works from the include's
      // root.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      TakeawayShopMenuBottomBinding bindingBottom = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.poster_autorefresh_layout;
      AutoRefreshLayout posterAutorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (posterAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout takeawayBottomTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView takeawayReduceTipsBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayReduceTipsBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout takeawayShopcartFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_destine;
      TextView takeawayShopmenuDestine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuDestine == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_no_score;
      TextView takeawayShopmenuNoScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuNoScore == null) {
        break missingId;
      }

      // Checked last, so the title include is wrapped only after every other child was found.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      BaseTitlebarBinding bindingTitle = BaseTitlebarBinding.bind(title);

      // Casts the root to RelativeLayout; another root type throws ClassCastException.
      return new UniTakeawayPosterDetailsBinding((RelativeLayout) rootView, baseLoadview,
          bindingBottom, posterAutorefreshLayout, takeawayBottomTipsLayout,
          takeawayReduceTipsBottomTv, takeawayShopcartFrameLayout, takeawayShopmenuDestine,
          takeawayShopmenuNoScore, bindingTitle);
    }
    // Reached only by break. For example, with takeaway_shopmenu_destine absent, the message ends
    // with id/takeaway_shopmenu_destine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
