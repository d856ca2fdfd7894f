/*
 * Collects typed references to thirty-one named views of the instore_shop_map_fragment layout
 * under its RelativeLayout root. These include title bars, the map view with its refresh and
 * status icons, a coordinator layout with a bottom sheet, an auto-refreshing list, a load-state
 * view and order texts. inflate creates the tree, attaching it only on request, and bind resolves
 * each view in field declaration order. The first id that cannot be found stops the search and
 * raises a NullPointerException naming it, so a returned instance has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class InstoreShopMapBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class under boot_head is accepted.
   */
  @NonNull
  public final View bootHead;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView cancelOrderBtn;

  @NonNull
  public final View contentBgAll;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final TextView countTimeTv;

  @NonNull
  public final ImageView ivBottom;

  /**
   * Declared as a TextView despite the iv prefix, and ivRight is the same. Only ivLeft and
   * ivBottom are ImageViews.
   */
  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView ivRight;

  /**
   * A custom AutoRefreshLayout. bind casts to this class, so the layout must declare it under
   * list_autolayout.
   */
  @NonNull
  public final AutoRefreshLayout listAutolayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final ImageView mapRefresh;

  @NonNull
  public final ImageView mapStatusIv;

  @NonNull
  public final ImageView mapTitleBack;

  @NonNull
  public final RelativeLayout mapTitleLy;

  /**
   * The map widget. bind only locates it and does no map setup.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final RelativeLayout myHeadBg;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final LinearLayout subtitleLl;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final LinearLayout takeawayOrderMainOther;

  @NonNull
  public final View takeawayOrderPlatformBg;

  @NonNull
  public final CardView takeawayOrderTq1;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout titleTvLy;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  @NonNull
  public final LinearLayout topicDetailTitlebarLy;

  @NonNull
  public final View viewSliding;

  /**
   * Takes all thirty-two references in field order and stores them without checks. Only bind
   * guarantees that none is null.
   */
  public InstoreShopMapBinding(@NonNull RelativeLayout rootView, @NonNull View bootHead,
      @NonNull RelativeLayout bottomSheet, @NonNull TextView cancelOrderBtn,
      @NonNull View contentBgAll, @NonNull CoordinatorLayout coordinatorlayout,
      @NonNull TextView countTimeTv, @NonNull ImageView ivBottom, @NonNull TextView ivCenter,
      @NonNull ImageView ivLeft, @NonNull TextView ivRight, @NonNull AutoRefreshLayout listAutolayout,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout location,
      @NonNull ImageView mapRefresh, @NonNull ImageView mapStatusIv, @NonNull ImageView mapTitleBack,
      @NonNull RelativeLayout mapTitleLy, @NonNull MapView mapview,
      @NonNull RelativeLayout myHeadBg, @NonNull RelativeLayout searchLay,
      @NonNull LinearLayout subtitleLl, @NonNull TextView subtitleTv,
      @NonNull LinearLayout takeawayOrderMainOther, @NonNull View takeawayOrderPlatformBg,
      @NonNull CardView takeawayOrderTq1, @NonNull View titleBarBg, @NonNull TextView titleTv,
      @NonNull LinearLayout titleTvLy, @NonNull RelativeLayout topicDetailTitlebar,
      @NonNull LinearLayout topicDetailTitlebarLy, @NonNull View viewSliding) {
    this.rootView = rootView;
    this.bootHead = bootHead;
    this.bottomSheet = bottomSheet;
    this.cancelOrderBtn = cancelOrderBtn;
    this.contentBgAll = contentBgAll;
    this.coordinatorlayout = coordinatorlayout;
    this.countTimeTv = countTimeTv;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.listAutolayout = listAutolayout;
    this.loadDataView = loadDataView;
    this.location = location;
    this.mapRefresh = mapRefresh;
    this.mapStatusIv = mapStatusIv;
    this.mapTitleBack = mapTitleBack;
    this.mapTitleLy = mapTitleLy;
    this.mapview = mapview;
    this.myHeadBg = myHeadBg;
    this.searchLay = searchLay;
    this.subtitleLl = subtitleLl;
    this.subtitleTv = subtitleTv;
    this.takeawayOrderMainOther = takeawayOrderMainOther;
    this.takeawayOrderPlatformBg = takeawayOrderPlatformBg;
    this.takeawayOrderTq1 = takeawayOrderTq1;
    this.titleBarBg = titleBarBg;
    this.titleTv = titleTv;
    this.titleTvLy = titleTvLy;
    this.topicDetailTitlebar = topicDetailTitlebar;
    this.topicDetailTitlebarLy = topicDetailTitlebarLy;
    this.viewSliding = viewSliding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // The same instance bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static InstoreShopMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned root the inflated layout itself. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.instore_shop_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstoreShopMapBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before searching, so any break leaves id naming the view that was
    // absent and skips all later lookups.
    missingId: {
      id = R.id.boot_head;
      View bootHead = ViewBindings.findChildViewById(rootView, id);
      if (bootHead == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // If the view under bottom_sheet is of another class, this cast throws ClassCastException
      // instead of the missing-view error. The same applies to every cast below.
      RelativeLayout bottomSheet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cancel_order_btn;
      TextView cancelOrderBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.content_bg_all;
      View contentBgAll = ViewBindings.findChildViewById(rootView, id);
      if (contentBgAll == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.count_time_tv;
      TextView countTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_center;
      // iv_center is cast to TextView, so an ImageView at that id would fail here with
      // ClassCastException.
      TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      TextView ivRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.list_autolayout;
      AutoRefreshLayout listAutolayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listAutolayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // LoadDataView is a custom class, and the cast ties this binding to that type being declared
      // under load_data_view.
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.location;
      LinearLayout location = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.map_refresh;
      ImageView mapRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapRefresh == null) {
        break missingId;
      }

      id = R.id.map_status_iv;
      ImageView mapStatusIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapStatusIv == null) {
        break missingId;
      }

      id = R.id.map_title_back;
      ImageView mapTitleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapTitleBack == null) {
        break missingId;
      }

      id = R.id.map_title_ly;
      RelativeLayout mapTitleLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapTitleLy == null) {
        break missingId;
      }

      id = R.id.mapview;
      // If mapview is absent, id equals R.id.mapview when the break runs. The remaining thirteen
      // lookups, from my_head_bg to view_sliding, are skipped, and the message names mapview.
      MapView mapview = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.my_head_bg;
      RelativeLayout myHeadBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myHeadBg == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.subtitle_ll;
      LinearLayout subtitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLl == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_main_other;
      LinearLayout takeawayOrderMainOther = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderMainOther == null) {
        break missingId;
      }

      id = R.id.takeaway_order_platform_bg;
      View takeawayOrderPlatformBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderPlatformBg == null) {
        break missingId;
      }

      id = R.id.takeaway_order_tq1;
      CardView takeawayOrderTq1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderTq1 == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // Held as a plain View, like boot_head, content_bg_all, takeaway_order_platform_bg and
      // view_sliding. These five lookups therefore fail only when the view is absent, never by
      // cast.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_tv_ly;
      LinearLayout titleTvLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleTvLy == null) {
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

      id = R.id.view_sliding;
      // This is the last lookup, so reaching the return below means all thirty-one views were
      // found.
      View viewSliding = ViewBindings.findChildViewById(rootView, id);
      if (viewSliding == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. With many
      // View, TextView and LinearLayout parameters, a swap still compiles and binds views to the
      // wrong fields. The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException even after every child was found.
      return new InstoreShopMapBinding((RelativeLayout) rootView, bootHead, bottomSheet,
          cancelOrderBtn, contentBgAll, coordinatorlayout, countTimeTv, ivBottom, ivCenter, ivLeft,
          ivRight, listAutolayout, loadDataView, location, mapRefresh, mapStatusIv, mapTitleBack,
          mapTitleLy, mapview, myHeadBg, searchLay, subtitleLl, subtitleTv, takeawayOrderMainOther,
          takeawayOrderPlatformBg, takeawayOrderTq1, titleBarBg, titleTv, titleTvLy,
          topicDetailTitlebar, topicDetailTitlebarLy, viewSliding);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/view_sliding when that last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended with concat, so the message reports only the first missing id even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
