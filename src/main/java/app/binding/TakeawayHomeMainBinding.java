/*
 * Gives typed, final references to the views of the takeaway home layout. Its root is the
 * SwipeRefreshLayout imported from the app's widget package, not the androidx one, and it holds an
 * app bar, a toolbar, refresh header views, a list and an included screen section. Only the
 * three-argument inflate exists here, and it passes the new tree to bind. bind checks each
 * required id in a fixed order, casts the root once for refreshLayout and once for rootView, and
 * wraps the screen section in its own binding. It then returns a complete binding or throws.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

public final class TakeawayHomeMainBinding {
  @NonNull
  public final TextView addressTitlebarTv;

  @NonNull
  public final LinearLayout bottomAddressLl;

  @NonNull
  public final TextView bottomAddressTv;

  @NonNull
  public final TextView closeDescriptionTv;

  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout flInner;

  @NonNull
  public final FrameLayout flScroll;

  @NonNull
  public final View headBgView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Not found by a child lookup: bind fills this field with the root itself, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final ImageView pullToRefreshBgimage;

  @NonNull
  public final ImageView pullToRefreshImage;

  /**
   * An AutoRefreshLayout found by its own id, separate from the root refresh layout.
   */
  @NonNull
  public final AutoRefreshLayout pullToRefreshRlist;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final TextView refreshGainTv;

  /**
   * A nested binding built from the included screen view, not a view; that section's children are
   * reached through it.
   */
  @NonNull
  public final TakeawayScreenBinding screen;

  @NonNull
  public final CardView searchCv;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final CoordinatorLayout takeawayOrderDetailCoordinatorLayout;

  @NonNull
  public final TakeawayOrderQuickView takeawayOrderQuickView;

  @NonNull
  public final Toolbar titleBarLy;

  @NonNull
  public final TextView titleTitlebarTv;

  @NonNull
  public final AppBarLayout topicDetailAppBarLayout;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  /**
   * The tree's root, typed as the widget-package SwipeRefreshLayout imported above.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Stores every argument as given without null checks; bind constructs an instance only once all
   * views are found.
   */
  public TakeawayHomeMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView addressTitlebarTv, @NonNull LinearLayout bottomAddressLl,
      @NonNull TextView bottomAddressTv, @NonNull TextView closeDescriptionTv,
      @NonNull LinearLayout closeLl, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RelativeLayout flInner, @NonNull FrameLayout flScroll, @NonNull View headBgView,
      @NonNull ImageView ivLeft, @NonNull LoadDataView loadDataView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView meanUp,
      @NonNull ImageView pullToRefreshBgimage, @NonNull ImageView pullToRefreshImage,
      @NonNull AutoRefreshLayout pullToRefreshRlist, @NonNull TextView pullToRefreshText,
      @NonNull TextView refreshGainTv, @NonNull TakeawayScreenBinding screen,
      @NonNull CardView searchCv, @NonNull LinearLayout searchLl,
      @NonNull CoordinatorLayout takeawayOrderDetailCoordinatorLayout,
      @NonNull TakeawayOrderQuickView takeawayOrderQuickView, @NonNull Toolbar titleBarLy,
      @NonNull TextView titleTitlebarTv, @NonNull AppBarLayout topicDetailAppBarLayout,
      @NonNull RelativeLayout topicDetailTitlebar) {
    this.rootView = rootView;
    this.addressTitlebarTv = addressTitlebarTv;
    this.bottomAddressLl = bottomAddressLl;
    this.bottomAddressTv = bottomAddressTv;
    this.closeDescriptionTv = closeDescriptionTv;
    this.closeLl = closeLl;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flInner = flInner;
    this.flScroll = flScroll;
    this.headBgView = headBgView;
    this.ivLeft = ivLeft;
    this.loadDataView = loadDataView;
    this.refreshLayout = refreshLayout;
    this.meanUp = meanUp;
    this.pullToRefreshBgimage = pullToRefreshBgimage;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshRlist = pullToRefreshRlist;
    this.pullToRefreshText = pullToRefreshText;
    this.refreshGainTv = refreshGainTv;
    this.screen = screen;
    this.searchCv = searchCv;
    this.searchLl = searchLl;
    this.takeawayOrderDetailCoordinatorLayout = takeawayOrderDetailCoordinatorLayout;
    this.takeawayOrderQuickView = takeawayOrderQuickView;
    this.titleBarLy = titleBarLy;
    this.titleTitlebarTv = titleTitlebarTv;
    this.topicDetailAppBarLayout = topicDetailAppBarLayout;
    this.topicDetailTitlebar = topicDetailTitlebar;
  }

  /**
   * Returns the same object that refreshLayout holds, so both references lead to the one root.
   */
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists for this layout, so callers always choose a parent and an
   * attach flag. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TakeawayHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses the parent only for layout parameters; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.uni_fragment_takeaway_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the returned binding holds the same
    // views either way.
    return bind(root);
  }

  @NonNull
  public static TakeawayHomeMainBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; a missing one is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so on a break it names the view that was just missed.
    // With both search_cv and title_bar_ly absent, only search_cv is reported because it comes
    // first.
    missingId: {
      // The lookups follow the constructor's parameter order, with the root cast for refreshLayout
      // and the nested screen bind placed at their own positions in that order.
      id = R.id.address_titlebar_tv;
      TextView addressTitlebarTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTitlebarTv == null) {
        break missingId;
      }

      id = R.id.bottom_address_ll;
      LinearLayout bottomAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressLl == null) {
        break missingId;
      }

      id = R.id.bottom_address_tv;
      TextView bottomAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressTv == null) {
        break missingId;
      }

      id = R.id.close_description_tv;
      TextView closeDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (closeDescriptionTv == null) {
        break missingId;
      }

      id = R.id.close_ll;
      LinearLayout closeLl = ViewBindings.findChildViewById(rootView, id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      RelativeLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.fl_scroll;
      FrameLayout flScroll = ViewBindings.findChildViewById(rootView, id);
      if (flScroll == null) {
        break missingId;
      }

      id = R.id.head_bg_view;
      View headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly. This cast sits between the
      // load_data_view and mean_up checks, so a root of another type throws ClassCastException
      // here even when later ids are also missing.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_bgimage;
      ImageView pullToRefreshBgimage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshBgimage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_rlist;
      AutoRefreshLayout pullToRefreshRlist = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshRlist == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.refresh_gain_tv;
      TextView refreshGainTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshGainTv == null) {
        break missingId;
      }

      // The screen section is fetched as a plain View and wrapped only after it has been found.
      id = R.id.screen;
      View screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }
      // The nested bind runs right away, before search_cv and the later ids are checked.
      TakeawayScreenBinding binding_screen = TakeawayScreenBinding.bind(screen);

      id = R.id.search_cv;
      CardView searchCv = ViewBindings.findChildViewById(rootView, id);
      if (searchCv == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.takeaway_order_detail_coordinatorlayout;
      CoordinatorLayout takeawayOrderDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_order_quick_view;
      TakeawayOrderQuickView takeawayOrderQuickView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderQuickView == null) {
        break missingId;
      }

      id = R.id.title_bar_ly;
      Toolbar titleBarLy = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLy == null) {
        break missingId;
      }

      id = R.id.title_titlebar_tv;
      TextView titleTitlebarTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTitlebarTv == null) {
        break missingId;
      }

      id = R.id.topic_detail_appbarlayout;
      AppBarLayout topicDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded above;
      // rootView and refreshLayout end up holding the same object.
      return new TakeawayHomeMainBinding((SwipeRefreshLayout) rootView, addressTitlebarTv,
          bottomAddressLl, bottomAddressTv, closeDescriptionTv, closeLl, collapsingToolbarLayout,
          flInner, flScroll, headBgView, ivLeft, loadDataView, refreshLayout, meanUp,
          pullToRefreshBgimage, pullToRefreshImage, pullToRefreshRlist, pullToRefreshText,
          refreshGainTv, binding_screen, searchCv, searchLl, takeawayOrderDetailCoordinatorLayout,
          takeawayOrderQuickView, titleBarLy, titleTitlebarTv, topicDetailAppBarLayout,
          topicDetailTitlebar);
    }
    // Reached only by a break, with id holding the missing view's id; getResourceName gives its
    // full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
