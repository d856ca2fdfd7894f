/*
 * Builds typed view references for takeaway_poster_details_activity. The layout is a
 * RelativeLayout root with a loading view, a refreshable area, several bottom tip and cart views,
 * and two included sub-layouts. inflate always goes through bind, which walks nine ids in a set
 * order, turns the bottom and title_bar includes into nested bindings, and throws for the first id
 * it cannot find. The finished binding has only final fields, so included children are reached
 * through the nested bindings it holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * takeaway_poster_details_activity.xml 页面的视图绑定；
 * 里面包含的子布局，bottom布局，titlebar等
 */
public final class TakeawayPosterDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadDataView loadView;

  /**
   * Stores the nested binding produced from the view with id bottom, not that view.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  @NonNull
  public final AutoRefreshLayout posterAutoRefresh;

  @NonNull
  public final LinearLayout bottomTipsLayout;

  @NonNull
  public final TextView reduceTipsBottomTv;

  @NonNull
  public final FrameLayout shopcartFrameLayout;

  @NonNull
  public final TextView shopmenuDestine;

  @NonNull
  public final TextView shopmenuNoScore;

  /**
   * This is a BaseTitlebarBinding read from title_bar. TakeawayIntypeListBinding instead uses
   * TitleBarBinding from base_titlebar_layout, so the two title bars are bound differently.
   */
  @NonNull
  public final BaseTitlebarBinding titleBar;

  public TakeawayPosterDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadDataView loadView, @NonNull TakeawayShopMenuBottomBinding bottom,
      @NonNull AutoRefreshLayout posterAutoRefresh, @NonNull LinearLayout bottomTipsLayout,
      @NonNull TextView reduceTipsBottomTv, @NonNull FrameLayout shopcartFrameLayout,
      @NonNull TextView shopmenuDestine, @NonNull TextView shopmenuNoScore,
      @NonNull BaseTitlebarBinding titleBar) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.bottom = bottom;
    this.posterAutoRefresh = posterAutoRefresh;
    this.bottomTipsLayout = bottomTipsLayout;
    this.reduceTipsBottomTv = reduceTipsBottomTv;
    this.shopcartFrameLayout = shopcartFrameLayout;
    this.shopmenuDestine = shopmenuDestine;
    this.shopmenuNoScore = shopmenuNoScore;
    this.titleBar = titleBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayPosterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayPosterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params and returns the
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.takeaway_poster_details_activity, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayPosterDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress. For example, if takeaway_reduce_tips_bottom_tv is absent,
    // the four ids before it were found, bind throws naming that id, and title_bar is never
    // checked.
    missingId: {
      id = R.id.base_loadview;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. An exception from it propagates at once
      // and leaves the later ids unchecked.
      TakeawayShopMenuBottomBinding binding_bottom = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.poster_autorefresh_layout;
      AutoRefreshLayout posterAutoRefresh = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (posterAutoRefresh == null) {
        break missingId;
      }

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout bottomTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView reduceTipsBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reduceTipsBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout shopcartFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_destine;
      TextView shopmenuDestine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopmenuDestine == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_no_score;
      TextView shopmenuNoScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopmenuNoScore == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title_bar include is bound last, so its nested bind runs only after all eight earlier
      // ids were found.
      BaseTitlebarBinding binding_titleBar = BaseTitlebarBinding.bind(titleBar);

      // The root is cast only after every lookup and nested bind succeeded. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new TakeawayPosterDetailsBinding((RelativeLayout) rootView, loadView, binding_bottom,
          posterAutoRefresh, bottomTipsLayout, reduceTipsBottomTv, shopcartFrameLayout,
          shopmenuDestine, shopmenuNoScore, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
