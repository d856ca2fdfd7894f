/*
 * Inflates app_redpacket_main and holds seventeen child views in public final fields under a
 * LinearLayout root. They include a CoordinatorLayout with an AppBarLayout and
 * CollapsingToolbarLayout, a carousel pager with its indicator, pull-to-refresh image and text
 * views, refresh layouts and a LoadDataView. Both inflate overloads end in bind, which finds each
 * child by id in alphabetical id order. It either constructs the object from all seventeen or
 * throws a NullPointerException naming the first id that returned null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

public final class RedPacketMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CarouselPageLineIndicatorView carouselIndicatorLayout;

  @NonNull
  public final RelativeLayout carouselViewLayout;

  @NonNull
  public final WindowStateViewPager carouselViewPager;

  @NonNull
  public final RelativeLayout flInner;

  /**
   * Bound as a TextView, so the view with id iv_right must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivRight;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView pullToRefreshBgimage;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final ImageView redPacketNoadIv;

  @NonNull
  public final AppBarLayout redpackDetailAppbarLayout;

  @NonNull
  public final CoordinatorLayout redpackDetailCoordinatorlayout;

  /**
   * Typed by the SwipeRefreshLayout imported from the app's widget package, so the view at
   * redpack_main must be that class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout redpackMain;

  @NonNull
  public final CollapsingToolbarLayout redpackToolbarLayout;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  /**
   * Public, so a caller can assemble one from views it already has; bind is the path that checks
   * every view exists, and the constructor itself checks nothing.
   */
  public RedPacketMainBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull ImageView backIv,
      @NonNull CarouselPageLineIndicatorView carouselIndicatorLayout,
      @NonNull RelativeLayout carouselViewLayout, @NonNull WindowStateViewPager carouselViewPager,
      @NonNull RelativeLayout flInner, @NonNull TextView ivRight, @NonNull LoadDataView loadDataView,
      @NonNull ImageView pullToRefreshBgimage, @NonNull ImageView pullToRefreshImage,
      @NonNull TextView pullToRefreshText, @NonNull ImageView redPacketNoadIv,
      @NonNull AppBarLayout redpackDetailAppbarLayout,
      @NonNull CoordinatorLayout redpackDetailCoordinatorlayout,
      @NonNull SwipeRefreshLayout redpackMain,
      @NonNull CollapsingToolbarLayout redpackToolbarLayout,
      @NonNull RelativeLayout topicDetailTitlebar) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.backIv = backIv;
    this.carouselIndicatorLayout = carouselIndicatorLayout;
    this.carouselViewLayout = carouselViewLayout;
    this.carouselViewPager = carouselViewPager;
    this.flInner = flInner;
    this.ivRight = ivRight;
    this.loadDataView = loadDataView;
    this.pullToRefreshBgimage = pullToRefreshBgimage;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshText = pullToRefreshText;
    this.redPacketNoadIv = redPacketNoadIv;
    this.redpackDetailAppbarLayout = redpackDetailAppbarLayout;
    this.redpackDetailCoordinatorlayout = redpackDetailCoordinatorlayout;
    this.redpackMain = redpackMain;
    this.redpackToolbarLayout = redpackToolbarLayout;
    this.topicDetailTitlebar = topicDetailTitlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters here. addView
    // below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.app_redpacket_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketMainBinding bind(@NonNull View rootView) {
    // Updated before each of the seventeen lookups, so after any break it holds the id that came
    // back null and the message can name it.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById returns null when no view below the root has the id; the cast in this
      // assignment throws ClassCastException if a view of another type has it.
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.carousel_indicator_layout;
      // Custom view types such as this indicator must match exactly or be subclasses. A layout
      // change that swaps the widget class surfaces here as ClassCastException, not as the
      // missing-view error.
      CarouselPageLineIndicatorView carouselIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.carousel_view_layout;
      RelativeLayout carouselViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewLayout == null) {
        break missingId;
      }

      id = R.id.carousel_view_pager;
      WindowStateViewPager carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      RelativeLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.iv_right;
      TextView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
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

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.red_packet_noad_iv;
      ImageView redPacketNoadIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNoadIv == null) {
        break missingId;
      }

      id = R.id.redpack_detail_appbarlayout;
      AppBarLayout redpackDetailAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (redpackDetailAppbarLayout == null) {
        break missingId;
      }

      id = R.id.redpack_detail_coordinatorlayout;
      // The CoordinatorLayout, AppBarLayout and CollapsingToolbarLayout are each looked up
      // directly from the root. Their nesting in the layout therefore does not matter to bind,
      // only that each id is present somewhere below the root.
      CoordinatorLayout redpackDetailCoordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (redpackDetailCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.redpack_main;
      SwipeRefreshLayout redpackMain = ViewBindings.findChildViewById(rootView, id);
      if (redpackMain == null) {
        break missingId;
      }

      id = R.id.redpack_toolbar_layout;
      CollapsingToolbarLayout redpackToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (redpackToolbarLayout == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      // The LinearLayout cast is the one step not guarded by an id check; after all seventeen
      // lookups succeed, a root of another type still throws ClassCastException.
      return new RedPacketMainBinding((LinearLayout) rootView, autoRefreshLayout, backIv,
          carouselIndicatorLayout, carouselViewLayout, carouselViewPager, flInner, ivRight,
          loadDataView, pullToRefreshBgimage, pullToRefreshImage, pullToRefreshText, redPacketNoadIv,
          redpackDetailAppbarLayout, redpackDetailCoordinatorlayout, redpackMain,
          redpackToolbarLayout, topicDetailTitlebar);
    }
    // Lookups run in alphabetical id order, so if both back_iv and topic_detail_titlebar are
    // absent, only back_iv is reported, as its full package:type/entry name after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
