/*
 * Wraps the view tree of R.layout.pdd_prod_details_activity and exposes each required child as a
 * typed final field. The inflate overloads create the tree and pass it to bind, which searches for
 * each id in a fixed order and casts the result. bind then either calls the constructor with every
 * reference or, at the first missing id, throws a NullPointerException carrying that id's resource
 * name. The root view must be a LinearLayout. Several field names differ from the ids they are
 * bound to, so any change to ids in the layout must be matched here by hand.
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

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyNestViewPager;

/**
 * pdd_prod_details_activity.
 */
public final class PddProdDetailsActivityBinding {

  /**
   * Top of the tree and the value getRoot returns. bind casts the given view to LinearLayout only
   * at the very end, after all child lookups have passed.
   */
  public final LinearLayout rootView;

  /**
   * Bound from ids spelled base_titlebar_..., not basetitlebar..., so searching the layout for
   * these views needs the underscored form.
   */
  public final FrameLayout basetitlebarCenterContainer;

  public final ImageView basetitlebarCenterIcon;

  public final FrameLayout basetitlebarCenterMain;

  public final TextView basetitlebarCenterTxt;

  public final FrameLayout basetitlebarLeftContainer;

  public final ImageView basetitlebarLeftIcon;

  public final FrameLayout basetitlebarRightContainer;

  public final ImageView basetitlebarRightIcon;

  public final LinearLayout bottomLl;

  public final TextView bugPriceTv;

  /**
   * Bound from R.id.buy_tv although typed as LinearLayout, so the view with that id must be a
   * LinearLayout or bind throws ClassCastException.
   */
  public final LinearLayout buyLayout;

  public final LinearLayout couponLl;

  public final TextView couponPriceTv;

  public final TextView couponTimeTv;

  public final TextView descriptionTv;

  public final TextView goodsNameTv;

  public final LoadDataView loadDataView;

  public final TextView logisticsTv;

  public final ImageView meanUp;

  public final TextView merchantinfoCollectTv;

  public final TextView originalPriceTv;

  /**
   * Bound from R.id.pageindicator; the id has no _tv suffix.
   */
  public final TextView pageindicatorTv;

  public final TextView priceTv;

  public final RelativeLayout productDetailImagesRl;

  public final MyNestViewPager productDetailImagesVp;

  public final TextView productDetailsTv;

  public final RelativeLayout publicTitleBarLayout;

  /**
   * Plain View with no cast, so bind can fail on it only if the id is missing.
   */
  public final View publicTitleBarLayoutStabar;

  public final TextView salesVolumeTv;

  public final NestedScrollView scrollView;

  public final TextView serviceTv;

  public final TextView sharePriceTv;

  /**
   * Bound from R.id.share_tv and cast to LinearLayout, the same pattern as buyLayout.
   */
  public final LinearLayout shareLayout;

  public final ImageView shopImgIv;

  public final TextView shopNameTv;

  /**
   * Assigns the references as given, with no null checks; the non-null guarantee comes from bind,
   * not from this constructor. The argument order must match bind's call exactly, since many
   * parameters share a type and a swap would compile without error.
   */
  public PddProdDetailsActivityBinding(LinearLayout rootView,
                                        FrameLayout basetitlebarCenterContainer,ImageView basetitlebarCenterIcon,FrameLayout basetitlebarCenterMain,TextView basetitlebarCenterTxt,FrameLayout basetitlebarLeftContainer,ImageView basetitlebarLeftIcon,FrameLayout basetitlebarRightContainer,ImageView basetitlebarRightIcon,LinearLayout bottomLl,TextView bugPriceTv,LinearLayout buyLayout,LinearLayout couponLl,TextView couponPriceTv,TextView couponTimeTv,TextView descriptionTv,TextView goodsNameTv,LoadDataView loadDataView,TextView logisticsTv,ImageView meanUp,TextView merchantinfoCollectTv,TextView originalPriceTv,TextView pageindicatorTv,TextView priceTv,RelativeLayout productDetailImagesRl,MyNestViewPager productDetailImagesVp,TextView productDetailsTv,RelativeLayout publicTitleBarLayout,View publicTitleBarLayoutStabar,TextView salesVolumeTv,NestedScrollView scrollView,TextView serviceTv,TextView sharePriceTv,LinearLayout shareLayout,ImageView shopImgIv,TextView shopNameTv) {
    this.rootView = rootView;
    this.basetitlebarCenterContainer = basetitlebarCenterContainer;
    this.basetitlebarCenterIcon = basetitlebarCenterIcon;
    this.basetitlebarCenterMain = basetitlebarCenterMain;
    this.basetitlebarCenterTxt = basetitlebarCenterTxt;
    this.basetitlebarLeftContainer = basetitlebarLeftContainer;
    this.basetitlebarLeftIcon = basetitlebarLeftIcon;
    this.basetitlebarRightContainer = basetitlebarRightContainer;
    this.basetitlebarRightIcon = basetitlebarRightIcon;
    this.bottomLl = bottomLl;
    this.bugPriceTv = bugPriceTv;
    this.buyLayout = buyLayout;
    this.couponLl = couponLl;
    this.couponPriceTv = couponPriceTv;
    this.couponTimeTv = couponTimeTv;
    this.descriptionTv = descriptionTv;
    this.goodsNameTv = goodsNameTv;
    this.loadDataView = loadDataView;
    this.logisticsTv = logisticsTv;
    this.meanUp = meanUp;
    this.merchantinfoCollectTv = merchantinfoCollectTv;
    this.originalPriceTv = originalPriceTv;
    this.pageindicatorTv = pageindicatorTv;
    this.priceTv = priceTv;
    this.productDetailImagesRl = productDetailImagesRl;
    this.productDetailImagesVp = productDetailImagesVp;
    this.productDetailsTv = productDetailsTv;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.salesVolumeTv = salesVolumeTv;
    this.scrollView = scrollView;
    this.serviceTv = serviceTv;
    this.sharePriceTv = sharePriceTv;
    this.shareLayout = shareLayout;
    this.shopImgIv = shopImgIv;
    this.shopNameTv = shopNameTv;
  }

  /**
   * Returns the same object as rootView, the top of the inflated tree.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   * @param inflater  inflater.
   * @return inflate data.
   */
  public static PddProdDetailsActivityBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the returned tree has no parent-derived layout params until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   * @param inflater  inflater.
   * @param root    root.
   * @param attachTo   attachTo.
   * @return  inflate data.
   */
  public static PddProdDetailsActivityBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachTo) {
    // Always inflated with attachToRoot false, so the returned view is the layout's own root,
    // which bind needs, and not the parent. A non-null root is used here only for layout params.
    View rootView = inflater.inflate(R.layout.pdd_prod_details_activity, root, false);
    // With attachTo true, root must not be null, because addView is called on it directly.
    if (attachTo) {
      root.addView(rootView);
    }
    // Binding happens after any attach, so if a required view is missing, bind throws after the
    // view has already been added to root.
    return bind(rootView);
  }

  /**
   * Bind.
   * @param rootView  rootView.
   * @return bind data.
   */
  public static PddProdDetailsActivityBinding bind(View rootView) {
      FrameLayout basetitlebarCenterContainer;
      // Kept outside the labeled block so the failure path below can read the last id assigned.
      int id;
    // Each failed lookup leaves this block by break, jumping past the constructor call to the code
    // that builds the error message.
    missingId: {
      // id is set before each search so that, after a break, it identifies the view that was not
      // found.
      id = R.id.base_titlebar_center_container;
      // Returns null when no descendant of rootView has this id. A view with the id but a
      // different class makes the cast throw ClassCastException rather than reaching the null
      // check.
      basetitlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_icon;
      ImageView basetitlebarCenterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarCenterIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout basetitlebarCenterMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarCenterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView basetitlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout basetitlebarLeftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView basetitlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout basetitlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView basetitlebarRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basetitlebarRightIcon == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.bug_price_tv;
      TextView bugPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bugPriceTv == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      // Looks up buy_tv but stores it in buyLayout, so on failure the error message names buy_tv,
      // not buyLayout.
      LinearLayout buyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.coupon_ll;
      LinearLayout couponLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.coupon_price_tv;
      TextView couponPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTv == null) {
        break missingId;
      }

      id = R.id.coupon_time_tv;
      TextView couponTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTimeTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.logistics_tv;
      TextView logisticsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logisticsTv == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.merchantinfo_collect_tv;
      TextView merchantinfoCollectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoCollectTv == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      // The id here is pageindicator; a failure is reported under that name even though the field
      // is pageindicatorTv.
      TextView pageindicatorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageindicatorTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      // Cast to MyNestViewPager, so the view under this id must be that class or a subclass, or
      // bind throws ClassCastException.
      MyNestViewPager productDetailImagesVp = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesVp == null) {
        break missingId;
      }

      id = R.id.product_details_tv;
      TextView productDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.sales_volume_tv;
      TextView salesVolumeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesVolumeTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Also cast to a concrete type, NestedScrollView; as with every cast here, a type mismatch
      // throws rather than breaking out of the block.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.share_price_tv;
      TextView sharePriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharePriceTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      // As with buy_tv, a failure here reports share_tv in the message while the field is
      // shareLayout.
      LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shop_img_iv;
      ImageView shopImgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopImgIv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException only after all child searches have run.
      return new PddProdDetailsActivityBinding((LinearLayout) rootView, basetitlebarCenterContainer, basetitlebarCenterIcon, basetitlebarCenterMain, basetitlebarCenterTxt, basetitlebarLeftContainer, basetitlebarLeftIcon, basetitlebarRightContainer, basetitlebarRightIcon, bottomLl, bugPriceTv, buyLayout, couponLl, couponPriceTv, couponTimeTv, descriptionTv, goodsNameTv, loadDataView, logisticsTv, meanUp, merchantinfoCollectTv, originalPriceTv, pageindicatorTv, priceTv, productDetailImagesRl, productDetailImagesVp, productDetailsTv, publicTitleBarLayout, publicTitleBarLayoutStabar, salesVolumeTv, scrollView, serviceTv, sharePriceTv, shareLayout, shopImgIv, shopNameTv);
    }
    // Reached only through a break. For example, if coupon_time_tv is absent, id holds
    // R.id.coupon_time_tv, getResourceName turns it into that resource's full name, and the
    // lookups from description_tv onward are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a binding with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
