/*
 * Gives typed access to the twenty-four id-bearing views of secondary_product_fragment: frame,
 * image and text views, a TabLayout, a NoScrollViewPager, a LoadDataView and several plain views.
 * inflate builds the tree and hands its root to bind. bind resolves every view in a fixed order
 * and either returns a fully populated binding or throws, so a caller never gets a partly filled
 * one. All fields are final, so a binding stays tied to the tree it was built from.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;


public final class SecondaryProductBinding {
  /**
   * Root of the tree. bind casts the view it receives to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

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
  public final TabLayout deliveryTab;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final TextView hintTitleTv;

  @NonNull
  public final TextView hintTv;

  /**
   * Declared as plain View, so bind applies no cast and accepts any view type under img_title.
   */
  @NonNull
  public final View imgTitle;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final LinearLayout noDataLl;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  /**
   * Also a plain View, so any view class placed under public_title_bar_layout_stabar is accepted.
   */
  @NonNull
  public final View publicTitleBarLayoutStabar;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final LinearLayout takeawayLl;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout txtTitleLy;

  /**
   * bind casts the view under viewpager to NoScrollViewPager, so that element must be that class
   * or a subclass.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  public SecondaryProductBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer, @NonNull ImageView baseTitlebarCenterIcon,
      @NonNull FrameLayout baseTitlebarCenterMain, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull FrameLayout baseTitlebarLeftContainer, @NonNull ImageView baseTitlebarLeftIcon,
      @NonNull FrameLayout baseTitlebarRightContainer, @NonNull ImageView baseTitlebarRightIcon,
      @NonNull TabLayout deliveryTab, @NonNull LinearLayout headLl,
      @NonNull TextView hintTitleTv, @NonNull TextView hintTv, @NonNull View imgTitle,
      @NonNull LoadDataView loadDataView, @NonNull ImageView noDataIv,
      @NonNull LinearLayout noDataLl, @NonNull TextView noDataTv,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull View publicTitleBarLayoutStabar,
      @NonNull LinearLayout tabLl, @NonNull LinearLayout takeawayLl, @NonNull TextView txtTitle,
      @NonNull LinearLayout txtTitleLy, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterIcon = baseTitlebarCenterIcon;
    this.baseTitlebarCenterMain = baseTitlebarCenterMain;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftContainer = baseTitlebarLeftContainer;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightIcon = baseTitlebarRightIcon;
    this.deliveryTab = deliveryTab;
    this.headLl = headLl;
    this.hintTitleTv = hintTitleTv;
    this.hintTv = hintTv;
    this.imgTitle = imgTitle;
    this.loadDataView = loadDataView;
    this.noDataIv = noDataIv;
    this.noDataLl = noDataLl;
    this.noDataTv = noDataTv;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.tabLl = tabLl;
    this.takeawayLl = takeawayLl;
    this.txtTitle = txtTitle;
    this.txtTitleLy = txtTitleLy;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload in this class, so callers always choose the parent and the
   * attachment explicitly.
   */
  @NonNull
  public static SecondaryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root rather than parent, which
    // is the view bind must receive. A non-null parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.secondary_product_fragment, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs. If an id is then missing, the exception is thrown
      // after the view has already been added to parent. With attachToParent true and parent null,
      // this call throws instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryProductBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read which id
    // failed.
    int id;
    // Any failed lookup breaks to the code after this block. Because id is assigned before each
    // search, it always names the lookup that failed.
    missingId: {
      // findChildViewById searches only below the root, so an id placed on the root element itself
      // is not found. When several views are missing, only the first in this order is reported;
      // for example, with both hint_tv and viewpager absent, the message names hint_tv.
      id = R.id.base_titlebar_center_container;
      FrameLayout baseTitlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_icon;
      ImageView baseTitlebarCenterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout baseTitlebarCenterMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout baseTitlebarLeftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView baseTitlebarRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon == null) {
        break missingId;
      }

      id = R.id.delivery_tab;
      // If the view under delivery_tab is not a TabLayout, this cast throws ClassCastException
      // instead of the missing-id NullPointerException.
      TabLayout deliveryTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTab == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.hint_title_tv;
      TextView hintTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTitleTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.img_title;
      View imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // Casting to LoadDataView requires the layout to declare that class, or a subclass of it,
      // under load_data_view.
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_ll;
      LinearLayout noDataLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataLl == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      // No cast here, matching the plain View field.
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.takeaway_ll;
      LinearLayout takeawayLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayLl == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_ly;
      LinearLayout txtTitleLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLy == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast is the last check and the
      // only one applied to the root itself.
      return new SecondaryProductBinding((LinearLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterIcon, baseTitlebarCenterMain, baseTitlebarCenterTxt,
          baseTitlebarLeftContainer, baseTitlebarLeftIcon, baseTitlebarRightContainer,
          baseTitlebarRightIcon, deliveryTab, headLl, hintTitleTv, hintTv, imgTitle, loadDataView,
          noDataIv, noDataLl, noDataTv, publicTitleBarLayout, publicTitleBarLayoutStabar, tabLl,
          takeawayLl, txtTitle, txtTitleLy, viewpager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by its layout name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as this exception at inflate or bind time, before any field
    // can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
