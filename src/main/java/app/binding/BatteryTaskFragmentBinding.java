/*
 * Inflates or wraps the task fragment layout and collects its views into final fields: app bar,
 * tab bar, pager, refresh container, loading view, pull-to-refresh pieces, title bar parts and an
 * included sub-layout. The included layout is held as its own nested binding instead of a view.
 * inflate builds the tree and passes it to bind. bind looks up 23 children in a fixed order and
 * returns the filled holder only when every one is found. Otherwise it throws with the resource
 * name of the first one absent.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;


public final class BatteryTaskFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final NoScrollViewPager contentPager;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final TabLayout deliveryTab;

  @NonNull
  public final RelativeLayout flInner;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final RelativeLayout imgRl;

  @NonNull
  public final CardView infoCv;

  @NonNull
  public final LimitScrollerView infoLv;

  /**
   * Holds a nested binding, not a view; bind builds it from whatever view carries the
   * item_screen_layout id.
   */
  @NonNull
  public final BrokerageTasksBinding itemScreenLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LoadDataView loadview;

  @NonNull
  public final SwipeRefreshLayout main;

  @NonNull
  public final TextView partnerCntTv;

  /**
   * Typed as plain View, so bind stores whatever view has this id without any cast; titleBarBg is
   * handled the same way.
   */
  @NonNull
  public final View publicTitleBarMlayout;

  @NonNull
  public final ImageView pullToRefreshBgimage;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  @NonNull
  public final LinearLayout topicDetailTitlebarLy;

  /**
   * Stores the given views as they are and performs no checks, so a caller using it directly must
   * supply the matching views itself.
   */
  public BatteryTaskFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull NoScrollViewPager contentPager,
      @NonNull CoordinatorLayout coordinatorlayout, @NonNull TabLayout deliveryTab,
      @NonNull RelativeLayout flInner, @NonNull ImageView imgIv, @NonNull RelativeLayout imgRl,
      @NonNull CardView infoCv, @NonNull LimitScrollerView infoLv,
      @NonNull BrokerageTasksBinding itemScreenLayout, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LoadDataView loadview,
      @NonNull SwipeRefreshLayout main, @NonNull TextView partnerCntTv,
      @NonNull View publicTitleBarMlayout, @NonNull ImageView pullToRefreshBgimage,
      @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText,
      @NonNull View titleBarBg, @NonNull TextView titleTv,
      @NonNull RelativeLayout topicDetailTitlebar, @NonNull LinearLayout topicDetailTitlebarLy) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.contentPager = contentPager;
    this.coordinatorlayout = coordinatorlayout;
    this.deliveryTab = deliveryTab;
    this.flInner = flInner;
    this.imgIv = imgIv;
    this.imgRl = imgRl;
    this.infoCv = infoCv;
    this.infoLv = infoLv;
    this.itemScreenLayout = itemScreenLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.loadview = loadview;
    this.main = main;
    this.partnerCntTv = partnerCntTv;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.pullToRefreshBgimage = pullToRefreshBgimage;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshText = pullToRefreshText;
    this.titleBarBg = titleBarBg;
    this.titleTv = titleTv;
    this.topicDetailTitlebar = topicDetailTitlebar;
    this.topicDetailTitlebarLy = topicDetailTitlebarLy;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller chooses the parent and whether to attach. Because addView is called on the parent
   * when attaching, parent may be null only when attachToParent is false.
   */
  @NonNull
  public static BatteryTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater derive layout params for the root from
    // that container without adding it yet.
    View root = inflater.inflate(R.layout.battery_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryTaskFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id, and any null result breaks out of the labelled block with
    // that id still set. For example, if the first eight views are found but info_lv is not, the
    // error names info_lv and no later view is looked up.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.content_pager;
      // Project view classes are cast directly, so a view with this id but of another class fails
      // with a ClassCastException instead of the missing-view message.
      NoScrollViewPager contentPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.delivery_tab;
      TabLayout deliveryTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTab == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      RelativeLayout flInner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.img_rl;
      RelativeLayout imgRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgRl == null) {
        break missingId;
      }

      id = R.id.info_cv;
      CardView infoCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCv == null) {
        break missingId;
      }

      id = R.id.info_lv;
      LimitScrollerView infoLv = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (infoLv == null) {
        break missingId;
      }

      // The included layout is found as a plain view and null-checked here. Only then is it handed
      // to BrokerageTasksBinding.bind, which resolves that layout's own children. Any exception
      // from that call propagates directly and bypasses the message below.
      id = R.id.item_screen_layout;
      View itemScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenLayout == null) {
        break missingId;
      }
      BrokerageTasksBinding binditemScreenLayout = BrokerageTasksBinding.bind(itemScreenLayout);

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.main;
      SwipeRefreshLayout main = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.partner_cnt_tv;
      TextView partnerCntTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerCntTv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      // Kept as an uncast View, so any view class with this id passes.
      View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_bgimage;
      ImageView pullToRefreshBgimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshBgimage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar_ly;
      LinearLayout topicDetailTitlebarLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebarLy == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed; the root itself becomes rootView through a
      // FrameLayout cast, which fails if the root is another type.
      return new BatteryTaskFragmentBinding((FrameLayout) rootView, appbarlayout, contentPager,
          coordinatorlayout, deliveryTab, flInner, imgIv, imgRl, infoCv, infoLv,
          binditemScreenLayout, ivLeft, ivRight, loadview, main, partnerCntTv,
          publicTitleBarMlayout, pullToRefreshBgimage, pullToRefreshImage, pullToRefreshText,
          titleBarBg, titleTv, topicDetailTitlebar, topicDetailTitlebarLy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by its layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
