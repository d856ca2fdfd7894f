/*
 * Binds the recruit service layout: a RelativeLayout root with top and bottom sections, two
 * TextViews, a pager with its indicator, a LoadDataView and an AutoRefreshLayout. inflate inflates
 * R.layout.recruit_activity_service_layout and hands the root to bind. bind resolves eight ids in
 * a fixed order and passes the results by position to the constructor. Any absent id ends binding
 * with a NullPointerException that carries the id's resource name, so no field of a returned
 * instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.RecruitServicePagerIndicator;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitServiceBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView buyHistoryText;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final AutoRefreshLayout ml;

  @NonNull
  public final RecruitServicePagerIndicator rsp;

  @NonNull
  public final TextView rementText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final WindowStateViewPager topViewPager;

  /**
   * Parameter order (buyHistoryText, rementText, bottomLayout, rsp, ...) follows bind's lookup
   * order, not the field order. buyHistoryText and rementText are both TextView, so swapping them
   * compiles without error.
   */
  public RecruitServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyHistoryText, @NonNull TextView rementText,
      @NonNull LinearLayout bottomLayout, @NonNull RecruitServicePagerIndicator rsp,
      @NonNull RelativeLayout topLayout, @NonNull WindowStateViewPager topViewPager,
      @NonNull LoadDataView loadDataView, @NonNull AutoRefreshLayout ml) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buyHistoryText = buyHistoryText;
    this.loadDataView = loadDataView;
    this.ml = ml;
    this.rsp = rsp;
    this.rementText = rementText;
    this.topLayout = topLayout;
    this.topViewPager = topViewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then added by hand below, so the root joins
    // parent at most once. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recruit_activity_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitServiceBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both text ids are absent, the error names
      // recruit_etp_buy_history_tv because it is checked first.
      id = R.id.recruit_etp_buy_history_tv;
      TextView buyHistoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyHistoryText == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_tv;
      TextView rementText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rementText == null) {
        break missingId;
      }

      id = R.id.recruit_service_bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_service_indicator_layout;
      // Cast to the app's indicator class. A view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      RecruitServicePagerIndicator rsp =
          (RecruitServicePagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (rsp == null) {
        break missingId;
      }

      id = R.id.recruit_service_top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.recruit_service_top_view_pager;
      WindowStateViewPager topViewPager =
          (WindowStateViewPager) ViewBindings.findChildViewById(rootView, id);
      if (topViewPager == null) {
        break missingId;
      }

      id = R.id.recurit_loaddataview;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every id has been found and only the root cast
      // can still fail.
      id = R.id.recurit_service_autolayout;
      AutoRefreshLayout ml = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (ml == null) {
        break missingId;
      }

      return new RecruitServiceBinding((RelativeLayout) rootView, buyHistoryText, rementText,
          bottomLayout, rsp, topLayout, topViewPager, loadDataView, ml);
    }
    // Reached only through a break. For example, when only the LoadDataView is absent, id holds
    // recurit_loaddataview and the message ends with "<package>:id/recurit_loaddataview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
