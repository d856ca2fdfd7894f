/*
 * Holds typed references to the views of the uni_super_vip_activity layout, so callers reach them
 * as fields instead of through repeated id lookups. The inflate methods build the view tree and
 * pass its root to bind. bind finds each required child by id and stops at the first one that is
 * absent; if all are present, it passes them with the root to the constructor. Every field is
 * final and set once, and getRoot returns the same LinearLayout that bind received. Callers either
 * inflate and then use the result, or call bind on a tree already inflated from this layout.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;

/**
 * Each field is public and final, so a binding is a fixed set of references into one view tree;
 * inflating again gives a new binding rather than updating this one.
 */
public final class GalvoLioActivityBinding {
  /**
   * The layout's top view; bind casts whatever view it receives to LinearLayout, so this is also
   * the object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebarCenterContainer;

  @NonNull
  public final TextView baseTitlebarCenterTxt;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final FrameLayout baseTitlebarRightMain;

  @NonNull
  public final LinearLayout belowLl;

  @NonNull
  public final LinearLayout buyLl;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed as plain View because bind takes it without a cast, so the layout may declare any view
   * class under layout_stabar.
   */
  @NonNull
  public final View layoutStabar;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final CarouselPageLineIndicatorView merchantIndicatorLayout;

  @NonNull
  public final CarouselPageLineIndicatorView merchantIndicatorLayout2;

  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final TextView nextTimeTv;

  @NonNull
  public final LinearLayout packageLl;

  @NonNull
  public final TextView packageNumTv;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final TextView renewalTv;

  @NonNull
  public final LinearLayout shippingFeeLl;

  @NonNull
  public final TextView shippingFeeTv;

  @NonNull
  public final IGridView shopGv;

  @NonNull
  public final LinearLayout shopLl;

  @NonNull
  public final TextView telephoneTv;

  @NonNull
  public final ViewPager typePager;

  @NonNull
  public final ViewPager typePager2;

  public GalvoLioActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull ImageView baseTitlebarLeftIcon, @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull FrameLayout baseTitlebarRightMain, @NonNull LinearLayout belowLl,
      @NonNull LinearLayout buyLl, @NonNull TextView dateTv, @NonNull View layoutStabar,
      @NonNull FrameLayout leftContainer,
      @NonNull CarouselPageLineIndicatorView merchantIndicatorLayout,
      @NonNull CarouselPageLineIndicatorView merchantIndicatorLayout2,
      @NonNull CircleImageView myHeadImg, @NonNull TextView nextTimeTv,
      @NonNull LinearLayout packageLl, @NonNull TextView packageNumTv,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull TextView renewalTv,
      @NonNull LinearLayout shippingFeeLl, @NonNull TextView shippingFeeTv,
      @NonNull IGridView shopGv, @NonNull LinearLayout shopLl, @NonNull TextView telephoneTv,
      @NonNull ViewPager typePager, @NonNull ViewPager typePager2) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.belowLl = belowLl;
    this.buyLl = buyLl;
    this.dateTv = dateTv;
    this.layoutStabar = layoutStabar;
    this.leftContainer = leftContainer;
    this.merchantIndicatorLayout = merchantIndicatorLayout;
    this.merchantIndicatorLayout2 = merchantIndicatorLayout2;
    this.myHeadImg = myHeadImg;
    this.nextTimeTv = nextTimeTv;
    this.packageLl = packageLl;
    this.packageNumTv = packageNumTv;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.renewalTv = renewalTv;
    this.shippingFeeLl = shippingFeeLl;
    this.shippingFeeTv = shippingFeeTv;
    this.shopGv = shopGv;
    this.shopLl = shopLl;
    this.telephoneTv = telephoneTv;
    this.typePager = typePager;
    this.typePager2 = typePager2;
  }

  /**
   * Returns the object stored at construction, for example to pass to Activity.setContentView or
   * to add to a container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the root's layout_* attributes have no
   * parent to turn them into LayoutParams.
   */
  @NonNull
  public static GalvoLioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalvoLioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the new root itself rather than parent, and
    // bind needs that root to cast it to LinearLayout; passing parent still lets the root's layout
    // attributes become LayoutParams suited to it.
    View root = inflater.inflate(R.layout.uni_super_vip_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top of a tree from this layout: ViewBindings.findChildViewById searches
   * only below the given view, returning null when it is not a ViewGroup, and the final step casts
   * it to LinearLayout, so any other class ends in ClassCastException.
   */
  @NonNull
  public static GalvoLioActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    // The labeled block has a single exit for failure: each failed check breaks out with id still
    // holding the id just tried, and success returns from inside, so the code after the block runs
    // only when a view is missing.
    missingId: {
      id = R.id.base_titlebar_center_container;
      // The cast relies on the layout: if the view found at this id is not a FrameLayout, a
      // ClassCastException is thrown here instead of the missing-view error.
      FrameLayout baseTitlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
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

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.below_ll;
      LinearLayout belowLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (belowLl == null) {
        break missingId;
      }

      id = R.id.buy_ll;
      LinearLayout buyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyLl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      // For example, if every earlier view exists but date_tv does not, the break leaves id equal
      // to R.id.date_tv and the thrown message names that resource; later lookups such as
      // layout_stabar are never tried.
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.layout_stabar;
      View layoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStabar == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.merchant_indicator_layout;
      CarouselPageLineIndicatorView merchantIndicatorLayout =
          (CarouselPageLineIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (merchantIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.merchant_indicator_layout2;
      CarouselPageLineIndicatorView merchantIndicatorLayout2 =
          (CarouselPageLineIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (merchantIndicatorLayout2 == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      CircleImageView myHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.next_time_tv;
      TextView nextTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTimeTv == null) {
        break missingId;
      }

      id = R.id.package_ll;
      LinearLayout packageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (packageLl == null) {
        break missingId;
      }

      id = R.id.package_num_tv;
      TextView packageNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packageNumTv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.renewal_tv;
      TextView renewalTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renewalTv == null) {
        break missingId;
      }

      id = R.id.shipping_fee_ll;
      LinearLayout shippingFeeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeLl == null) {
        break missingId;
      }

      id = R.id.shipping_fee_tv;
      TextView shippingFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeTv == null) {
        break missingId;
      }

      id = R.id.shop_gv;
      IGridView shopGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (shopGv == null) {
        break missingId;
      }

      id = R.id.shop_ll;
      LinearLayout shopLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopLl == null) {
        break missingId;
      }

      id = R.id.telephone_tv;
      TextView telephoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (telephoneTv == null) {
        break missingId;
      }

      id = R.id.type_pager;
      ViewPager typePager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (typePager == null) {
        break missingId;
      }

      id = R.id.type_pager2;
      ViewPager typePager2 = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      // With several views missing, only the first in this lookup order is reported, so reordering
      // these steps changes which id the error names.
      if (typePager2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The arguments must follow the constructor's
      // parameter order: many parameters share a type, so a swap would still compile and bind the
      // wrong views.
      return new GalvoLioActivityBinding((LinearLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterTxt, baseTitlebarLeftIcon, baseTitlebarRightContainer,
          baseTitlebarRightMain, belowLl, buyLl, dateTv, layoutStabar, leftContainer,
          merchantIndicatorLayout, merchantIndicatorLayout2, myHeadImg, nextTimeTv, packageLl,
          packageNumTv, publicTitleBarLayout, renewalTv, shippingFeeLl, shippingFeeTv, shopGv,
          shopLl, telephoneTv, typePager, typePager2);
    }
    // Resources.getResourceName turns the numeric id back into its package:type/entry name so the
    // message is readable; it throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to handle it must catch
    // that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
