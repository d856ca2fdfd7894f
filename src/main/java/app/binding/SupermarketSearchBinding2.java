/*
 * Binds a search layout whose RelativeLayout root holds a search box, a scroll view, two flow
 * layouts with their prompt texts, a refreshable result area with a loading view, and an included
 * bottom section that gets its own nested binding. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first absent one. The root is stored twice, as rootView and as
 * tvBottomTipsContainer, and the bottom section's view is wrapped in a
 * TakeawayShopMenuBottomBinding before the later lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SupermarketSearchBinding2 {
  /**
   * The same object as tvBottomTipsContainer when built by bind.
   */
  public final RelativeLayout rootView;

  /**
   * The field shares its name with its type, so inside this class a bare SearchBoxView in an
   * expression means this field. Static members of the view class need the qualified name.
   */
  @NonNull
  public final SearchBoxView SearchBoxView;

  /**
   * A nested binding for the included bottom section, not a view; reach its views through its own
   * fields.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  @NonNull
  public final NestedScrollView constraintlayoutSearchRecord;

  @NonNull
  public final FlowLayout flowlayoutHistorySearch;

  @NonNull
  public final FlowLayout flowlayoutHotSearch;

  @NonNull
  public final ImageView ivDeleteHistoryRecord;

  @NonNull
  public final AutoRefreshLayout searchAutorefreshLayout;

  @NonNull
  public final LoadDataView searchLoadingView;

  @NonNull
  public final LinearLayout takeawayBottomTipsLayout;

  /**
   * Holds the root RelativeLayout itself, which bind sets from the view it was given, not a child
   * found by id.
   */
  @NonNull
  public final RelativeLayout tvBottomTipsContainer;

  @NonNull
  public final TextView takeawayReduceTipsBottomTv;

  @NonNull
  public final FrameLayout takeawayShopcartFrameLayout;

  @NonNull
  public final TextView takeawayShopmenuDestine;

  @NonNull
  public final TextView takeawayShopmenuNoScore;

  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvPromptHistorySearch;

  @NonNull
  public final TextView tvPromptHotSearch;

  public SupermarketSearchBinding2(@NonNull RelativeLayout rootView,
      @NonNull SearchBoxView SearchBoxView, @NonNull TakeawayShopMenuBottomBinding bottom,
      @NonNull NestedScrollView constraintlayoutSearchRecord,
      @NonNull FlowLayout flowlayoutHistorySearch, @NonNull FlowLayout flowlayoutHotSearch,
      @NonNull ImageView ivDeleteHistoryRecord,
      @NonNull AutoRefreshLayout searchAutorefreshLayout, @NonNull LoadDataView searchLoadingView,
      @NonNull LinearLayout takeawayBottomTipsLayout,
      @NonNull RelativeLayout tvBottomTipsContainer,
      @NonNull TextView takeawayReduceTipsBottomTv,
      @NonNull FrameLayout takeawayShopcartFrameLayout, @NonNull TextView takeawayShopmenuDestine,
      @NonNull TextView takeawayShopmenuNoScore, @NonNull View topnavLine,
      @NonNull TextView tvPromptHistorySearch, @NonNull TextView tvPromptHotSearch) {
    this.rootView = rootView;
    this.SearchBoxView = SearchBoxView;
    this.bottom = bottom;
    this.constraintlayoutSearchRecord = constraintlayoutSearchRecord;
    this.flowlayoutHistorySearch = flowlayoutHistorySearch;
    this.flowlayoutHotSearch = flowlayoutHotSearch;
    this.ivDeleteHistoryRecord = ivDeleteHistoryRecord;
    this.searchAutorefreshLayout = searchAutorefreshLayout;
    this.searchLoadingView = searchLoadingView;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.tvBottomTipsContainer = tvBottomTipsContainer;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuDestine = takeawayShopmenuDestine;
    this.takeawayShopmenuNoScore = takeawayShopmenuNoScore;
    this.topnavLine = topnavLine;
    this.tvPromptHistorySearch = tvPromptHistorySearch;
    this.tvPromptHotSearch = tvPromptHotSearch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermarketSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller has to place getRoot() in the view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermarketSearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so inflate still
    // returns the root that bind expects. Passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.supermarket_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermarketSearchBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.SearchBoxView;
      // This local also hides the class name for the rest of the block, so an expression using
      // SearchBoxView here refers to the found view.
      SearchBoxView SearchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (SearchBoxView == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs only after bottom was found. The nested bind receives just this view, so its children
      // are looked up under bottom, and any exception it throws propagates out of this bind.
      TakeawayShopMenuBottomBinding bottomBinding = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.constraintlayout_search_record;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      NestedScrollView constraintlayoutSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSearchRecord == null) {
        break missingId;
      }

      id = R.id.flowlayout_history_search;
      FlowLayout flowlayoutHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutHistorySearch == null) {
        break missingId;
      }

      id = R.id.flowlayout_hot_search;
      FlowLayout flowlayoutHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutHotSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete_history_record;
      ImageView ivDeleteHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistoryRecord == null) {
        break missingId;
      }

      id = R.id.search_autorefresh_layout;
      AutoRefreshLayout searchAutorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.search_loading_view;
      LoadDataView searchLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingView == null) {
        break missingId;
      }

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout takeawayBottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomTipsLayout == null) {
        break missingId;
      }

      // Takes the root, not a child, so there is no id to check. The cast runs only after the nine
      // earlier lookups succeed, and a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout tvBottomTipsContainer = (RelativeLayout) rootView;

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView takeawayReduceTipsBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayReduceTipsBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout takeawayShopcartFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_destine;
      TextView takeawayShopmenuDestine = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuDestine == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_no_score;
      TextView takeawayShopmenuNoScore = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuNoScore == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_prompt_history_search;
      TextView tvPromptHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptHistorySearch == null) {
        break missingId;
      }

      id = R.id.tv_prompt_hot_search;
      TextView tvPromptHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptHotSearch == null) {
        break missingId;
      }

      // Passes the root cast above for both rootView and tvBottomTipsContainer, and passes the
      // nested binding rather than the raw bottom view.
      return new SupermarketSearchBinding2(tvBottomTipsContainer, SearchBoxView, bottomBinding,
          constraintlayoutSearchRecord, flowlayoutHistorySearch, flowlayoutHotSearch,
          ivDeleteHistoryRecord, searchAutorefreshLayout, searchLoadingView,
          takeawayBottomTipsLayout, tvBottomTipsContainer, takeawayReduceTipsBottomTv,
          takeawayShopcartFrameLayout, takeawayShopmenuDestine, takeawayShopmenuNoScore, topnavLine,
          tvPromptHistorySearch, tvPromptHotSearch);
    }
    // id still holds the id of the lookup that failed, because the root-cast step never assigns
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
