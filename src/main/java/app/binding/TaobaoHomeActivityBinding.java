/*
 * Gives typed access to the views of one inflated layout, whose root must be a RelativeLayout.
 * Callers either call inflate, which inflates the layout and then binds it, or pass an already
 * inflated root to bind. bind looks up 33 child views by resource ID and passes them all to the
 * constructor. If any one of them is missing, bind throws instead of returning a partial binding.
 * Once built, the instance only holds final references, and every access goes straight to the
 * stored view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every reference is fixed at construction, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class TaobaoHomeActivityBinding {
  /**
   * The same object bind received as its root, narrowed to RelativeLayout; it is not one of the 33
   * views looked up by ID.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final FrameLayout baseTitlebarCenterContainer;

  @NonNull
  public final ImageView baseTitlebarCenterIcon;

  @NonNull
  public final FrameLayout baseTitlebarCenterMain;

  @NonNull
  public final TextView baseTitlebarCenterTxt;

  @NonNull
  public final FrameLayout baseTitlebarLeftContainer;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final ImageView baseTitlebarRightIcon;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final RelativeLayout imgLl;

  @NonNull
  public final ImageView imgTv;

  /**
   * Declared with the app's own view class, so the view found under load_data_view must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ImageView myOrder;

  @NonNull
  public final CardView productCv1;

  @NonNull
  public final CardView productCv2;

  @NonNull
  public final CardView productCv3;

  @NonNull
  public final TextView productTv1;

  @NonNull
  public final TextView productTv2;

  @NonNull
  public final TextView productTv3;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup; no narrower type is
   * checked for it or for the two other View fields.
   */
  @NonNull
  public final View publicTitleBarLayoutBg;

  @NonNull
  public final View publicTitleBarLayoutStabar;

  @NonNull
  public final ImageView rebateDec;

  @NonNull
  public final ImageView receiveIv;

  @NonNull
  public final CardView searchCv;

  @NonNull
  public final TextView searchesLikeTv;

  @NonNull
  public final View tabLineView;

  @NonNull
  public final ImageView taobaoHead1;

  @NonNull
  public final ImageView taobaoHead2;

  @NonNull
  public final TabLayout typeTab;

  public TaobaoHomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull FrameLayout baseTitlebarCenterContainer,
      @NonNull ImageView baseTitlebarCenterIcon, @NonNull FrameLayout baseTitlebarCenterMain,
      @NonNull TextView baseTitlebarCenterTxt, @NonNull FrameLayout baseTitlebarLeftContainer,
      @NonNull ImageView baseTitlebarLeftIcon, @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull ImageView baseTitlebarRightIcon, @NonNull ViewPager contentPager,
      @NonNull LinearLayout headLl, @NonNull RelativeLayout imgLl, @NonNull ImageView imgTv,
      @NonNull LoadDataView loadDataView, @NonNull CoordinatorLayout mainContent,
      @NonNull ImageView myOrder, @NonNull CardView productCv1, @NonNull CardView productCv2,
      @NonNull CardView productCv3, @NonNull TextView productTv1, @NonNull TextView productTv2,
      @NonNull TextView productTv3, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull View publicTitleBarLayoutBg, @NonNull View publicTitleBarLayoutStabar,
      @NonNull ImageView rebateDec, @NonNull ImageView receiveIv, @NonNull CardView searchCv,
      @NonNull TextView searchesLikeTv, @NonNull View tabLineView,
      @NonNull ImageView taobaoHead1, @NonNull ImageView taobaoHead2,
      @NonNull TabLayout typeTab) {
    // The order of these assignments has no effect, since nothing reads the fields until
    // construction finishes.
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterIcon = baseTitlebarCenterIcon;
    this.baseTitlebarCenterMain = baseTitlebarCenterMain;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftContainer = baseTitlebarLeftContainer;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightIcon = baseTitlebarRightIcon;
    this.contentPager = contentPager;
    this.headLl = headLl;
    this.imgLl = imgLl;
    this.imgTv = imgTv;
    this.loadDataView = loadDataView;
    this.mainContent = mainContent;
    this.myOrder = myOrder;
    this.productCv1 = productCv1;
    this.productCv2 = productCv2;
    this.productCv3 = productCv3;
    this.productTv1 = productTv1;
    this.productTv2 = productTv2;
    this.productTv3 = productTv3;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutBg = publicTitleBarLayoutBg;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.rebateDec = rebateDec;
    this.receiveIv = receiveIv;
    this.searchCv = searchCv;
    this.searchesLikeTv = searchesLikeTv;
    this.tabLineView = tabLineView;
    this.taobaoHead1 = taobaoHead1;
    this.taobaoHead2 = taobaoHead2;
    this.typeTab = typeTab;
  }

  /**
   * Returns the stored root, the same view passed to bind; after inflate with attachToParent true,
   * it already has the given parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException.
   */
  @NonNull
  public static TaobaoHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater create layout params suited to
    // parent without adding the view; the root comes back as the inflated view itself rather than
    // as parent.
    View root = inflater.inflate(R.layout.taobao_home_activity, parent, false);
    // Attaching by hand after inflating keeps root pointing at the inflated layout, which bind
    // needs, rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks one of the IDs makes bind throw here, even though the view may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, so rootView's own ID is
   * never matched. Each result is cast to its declared local type, so a wrong widget class under a
   * right ID throws ClassCastException rather than being skipped.
   */
  @NonNull
  public static TaobaoHomeActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every lookup a single failure exit: a break skips the constructor
    // call and drops to the error path after the block, with id still holding the ID that failed.
    missingId: {
      // id is set before each lookup, not after, so that on a break it names the view just looked
      // for rather than the last one found.
      id = R.id.appbarlayout;
      // Lookups run in a fixed order and stop at the first null, so when several views are missing
      // only the earliest in this sequence is reported.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_container;
      FrameLayout baseTitlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_icon;
      ImageView baseTitlebarCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout baseTitlebarCenterMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout baseTitlebarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView baseTitlebarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.img_ll;
      RelativeLayout imgLl = ViewBindings.findChildViewById(rootView, id);
      if (imgLl == null) {
        break missingId;
      }

      // Example: if only img_tv is absent, the first twelve lookups succeed, this thirteenth
      // returns null, id stays R.id.img_tv, and the message ends in that entry's full resource
      // name, of the form package:id/img_tv.
      id = R.id.img_tv;
      ImageView imgTv = ViewBindings.findChildViewById(rootView, id);
      if (imgTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.my_order;
      ImageView myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.product_cv1;
      CardView productCv1 = ViewBindings.findChildViewById(rootView, id);
      if (productCv1 == null) {
        break missingId;
      }

      id = R.id.product_cv2;
      CardView productCv2 = ViewBindings.findChildViewById(rootView, id);
      if (productCv2 == null) {
        break missingId;
      }

      id = R.id.product_cv3;
      CardView productCv3 = ViewBindings.findChildViewById(rootView, id);
      if (productCv3 == null) {
        break missingId;
      }

      id = R.id.product_tv1;
      TextView productTv1 = ViewBindings.findChildViewById(rootView, id);
      if (productTv1 == null) {
        break missingId;
      }

      id = R.id.product_tv2;
      TextView productTv2 = ViewBindings.findChildViewById(rootView, id);
      if (productTv2 == null) {
        break missingId;
      }

      id = R.id.product_tv3;
      TextView productTv3 = ViewBindings.findChildViewById(rootView, id);
      if (productTv3 == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_bg;
      View publicTitleBarLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutBg == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.rebate_dec;
      ImageView rebateDec = ViewBindings.findChildViewById(rootView, id);
      if (rebateDec == null) {
        break missingId;
      }

      id = R.id.receive_iv;
      ImageView receiveIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveIv == null) {
        break missingId;
      }

      id = R.id.search_cv;
      CardView searchCv = ViewBindings.findChildViewById(rootView, id);
      if (searchCv == null) {
        break missingId;
      }

      id = R.id.searches_like_tv;
      TextView searchesLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (searchesLikeTv == null) {
        break missingId;
      }

      id = R.id.tab_line_view;
      View tabLineView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineView == null) {
        break missingId;
      }

      id = R.id.taobao_head_1;
      ImageView taobaoHead1 = ViewBindings.findChildViewById(rootView, id);
      if (taobaoHead1 == null) {
        break missingId;
      }

      id = R.id.taobao_head_2;
      ImageView taobaoHead2 = ViewBindings.findChildViewById(rootView, id);
      if (taobaoHead2 == null) {
        break missingId;
      }

      id = R.id.type_tab;
      // Last of the 33 checks; reaching the return below means every local is non-null, which
      // matches the constructor's @NonNull contract.
      TabLayout typeTab = ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      // The cast is unchecked until run time: a root that is not a RelativeLayout fails here with
      // a ClassCastException, after all child lookups have already succeeded.
      return new TaobaoHomeActivityBinding((RelativeLayout) rootView, appbarlayout,
          baseTitlebarCenterContainer, baseTitlebarCenterIcon, baseTitlebarCenterMain,
          baseTitlebarCenterTxt, baseTitlebarLeftContainer, baseTitlebarLeftIcon,
          baseTitlebarRightContainer, baseTitlebarRightIcon, contentPager, headLl, imgLl, imgTv,
          loadDataView, mainContent, myOrder, productCv1, productCv2, productCv3, productTv1,
          productTv2, productTv3, publicTitleBarLayout, publicTitleBarLayoutBg,
          publicTitleBarLayoutStabar, rebateDec, receiveIv, searchCv, searchesLikeTv, tabLineView,
          taobaoHead1, taobaoHead2, typeTab);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the
    // package:type/entry form, so the message names the layout ID rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not an IllegalStateException, so callers catching by type
    // must catch NullPointerException to handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
