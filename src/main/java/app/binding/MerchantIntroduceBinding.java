/*
 * Collects the views of the find_fragment_merchant_introduce layout into final fields under a
 * RelativeLayout root. The fields cover text views, image views, several layout containers, a
 * ScrollView, a recycler view, a list view, a loading view and one nested binding. inflate builds
 * the tree and hands it to bind. bind searches for each required view in field order, wraps one
 * child in CallServiceWifiBinding, and returns a binding only if every search succeeds; otherwise
 * it throws with the name of the first absent id. All fields are set once in the constructor and
 * never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

/**
 * Every field is non-null once built through bind, because bind throws rather than return a
 * binding with a missing view.
 */
public final class MerchantIntroduceBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Unless noted otherwise, each view field is resolved from the id with the matching snake_case
   * name; for example, business_time_tv fills businessTimeTv.
   */
  @NonNull
  public final TextView businessTimeTv;

  @NonNull
  public final LinearLayout certpictureLayout;

  @NonNull
  public final TextView certpictureTv;

  @NonNull
  public final TextView collectFansNumTv;

  @NonNull
  public final ImageView couponArrowIv;

  @NonNull
  public final RelativeLayout couponBarLayout;

  @NonNull
  public final TextView couponDescInfoTv;

  @NonNull
  public final RelativeLayout couponInfoLayout;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final TextView focusTv;

  /**
   * Filled from the id iv_callphone, whose word order differs from the field name.
   */
  @NonNull
  public final ImageView callPhoneIv;

  /**
   * Filled from the id iv_location_icon.
   */
  @NonNull
  public final ImageView locationIconIv;

  /**
   * This is not a view but a nested binding that CallServiceWifiBinding.bind builds over the view
   * with id ll_find_merchant_bottom. That view itself is not kept as a field.
   */
  @NonNull
  public final CallServiceWifiBinding callServiceWifi;

  @NonNull
  public final LinearLayout shopGivenLayout;

  @NonNull
  public final LinearLayout shopReducedLayout;

  @NonNull
  public final LinearLayout shopReturnedLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RelativeLayout loadingMoreLayout;

  @NonNull
  public final TextView loadingMoreShopTv;

  @NonNull
  public final LinearLayout merchantDynamicLayout;

  /**
   * The spelling matches the id merchant_dynamic_recyvlerview, which bind uses to find it.
   */
  @NonNull
  public final MyRecyclerView merchantDynamicRecyvlerview;

  @NonNull
  public final RelativeLayout merchantDynamicTitleLayout;

  @NonNull
  public final RoundedImageView merchantIconIv;

  @NonNull
  public final LinearLayout merchantIntroduce;

  @NonNull
  public final TextView merchantNameTv;

  @NonNull
  public final ImageView merchantPhotosIv;

  @NonNull
  public final TextView merchantPhotosTv;

  @NonNull
  public final LinearLayout merchantRecommendLayout;

  @NonNull
  public final TextView merchantRecommendNumTv;

  @NonNull
  public final ImageView point01;

  @NonNull
  public final ImageView point02;

  @NonNull
  public final IListView recommendShopLv;

  @NonNull
  public final ImageView redpacketArrowIv;

  @NonNull
  public final TextView redpacketDescInfoTv;

  @NonNull
  public final ImageView redpacketIv;

  @NonNull
  public final RelativeLayout redpacketLayout;

  @NonNull
  public final ScrollView scrollerParentView;

  @NonNull
  public final FrameLayout storeImgsLayout;

  @NonNull
  public final RelativeLayout storeInfoLayout;

  @NonNull
  public final LinearLayout takeawayLayout;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvShopgive;

  @NonNull
  public final TextView tvShopreduce;

  @NonNull
  public final TextView tvShopreturn;

  public MerchantIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView businessTimeTv, @NonNull LinearLayout certpictureLayout,
      @NonNull TextView certpictureTv, @NonNull TextView collectFansNumTv,
      @NonNull ImageView couponArrowIv, @NonNull RelativeLayout couponBarLayout,
      @NonNull TextView couponDescInfoTv, @NonNull RelativeLayout couponInfoLayout,
      @NonNull ImageView couponIv, @NonNull RelativeLayout couponLayout, @NonNull TextView focusTv,
      @NonNull ImageView callPhoneIv, @NonNull ImageView locationIconIv,
      @NonNull CallServiceWifiBinding callServiceWifi, @NonNull LinearLayout shopGivenLayout,
      @NonNull LinearLayout shopReducedLayout, @NonNull LinearLayout shopReturnedLayout,
      @NonNull LoadDataView loadDataView, @NonNull RelativeLayout loadingMoreLayout,
      @NonNull TextView loadingMoreShopTv, @NonNull LinearLayout merchantDynamicLayout,
      @NonNull MyRecyclerView merchantDynamicRecyvlerview,
      @NonNull RelativeLayout merchantDynamicTitleLayout, @NonNull RoundedImageView merchantIconIv,
      @NonNull LinearLayout merchantIntroduce, @NonNull TextView merchantNameTv,
      @NonNull ImageView merchantPhotosIv, @NonNull TextView merchantPhotosTv,
      @NonNull LinearLayout merchantRecommendLayout, @NonNull TextView merchantRecommendNumTv,
      @NonNull ImageView point01, @NonNull ImageView point02,
      @NonNull IListView recommendShopLv, @NonNull ImageView redpacketArrowIv,
      @NonNull TextView redpacketDescInfoTv, @NonNull ImageView redpacketIv,
      @NonNull RelativeLayout redpacketLayout, @NonNull ScrollView scrollerParentView,
      @NonNull FrameLayout storeImgsLayout, @NonNull RelativeLayout storeInfoLayout,
      @NonNull LinearLayout takeawayLayout, @NonNull TextView textView6,
      @NonNull TextView tvLocation, @NonNull TextView tvShopgive,
      @NonNull TextView tvShopreduce, @NonNull TextView tvShopreturn) {
    // Each assignment stores the argument's reference in the same-named field.
    this.rootView = rootView;
    this.businessTimeTv = businessTimeTv;
    this.certpictureLayout = certpictureLayout;
    this.certpictureTv = certpictureTv;
    this.collectFansNumTv = collectFansNumTv;
    this.couponArrowIv = couponArrowIv;
    this.couponBarLayout = couponBarLayout;
    this.couponDescInfoTv = couponDescInfoTv;
    this.couponInfoLayout = couponInfoLayout;
    this.couponIv = couponIv;
    this.couponLayout = couponLayout;
    this.focusTv = focusTv;
    this.callPhoneIv = callPhoneIv;
    this.locationIconIv = locationIconIv;
    // When built by bind, the nested binding wraps a view found inside rootView, so its views
    // belong to the same tree.
    this.callServiceWifi = callServiceWifi;
    this.shopGivenLayout = shopGivenLayout;
    this.shopReducedLayout = shopReducedLayout;
    this.shopReturnedLayout = shopReturnedLayout;
    this.loadDataView = loadDataView;
    this.loadingMoreLayout = loadingMoreLayout;
    this.loadingMoreShopTv = loadingMoreShopTv;
    this.merchantDynamicLayout = merchantDynamicLayout;
    this.merchantDynamicRecyvlerview = merchantDynamicRecyvlerview;
    this.merchantDynamicTitleLayout = merchantDynamicTitleLayout;
    this.merchantIconIv = merchantIconIv;
    // Named after the layout id merchant_introduce; it is one LinearLayout found inside the root.
    this.merchantIntroduce = merchantIntroduce;
    this.merchantNameTv = merchantNameTv;
    this.merchantPhotosIv = merchantPhotosIv;
    this.merchantPhotosTv = merchantPhotosTv;
    this.merchantRecommendLayout = merchantRecommendLayout;
    this.merchantRecommendNumTv = merchantRecommendNumTv;
    this.point01 = point01;
    this.point02 = point02;
    this.recommendShopLv = recommendShopLv;
    this.redpacketArrowIv = redpacketArrowIv;
    this.redpacketDescInfoTv = redpacketDescInfoTv;
    this.redpacketIv = redpacketIv;
    this.redpacketLayout = redpacketLayout;
    this.scrollerParentView = scrollerParentView;
    this.storeImgsLayout = storeImgsLayout;
    this.storeInfoLayout = storeInfoLayout;
    this.takeawayLayout = takeawayLayout;
    this.textView6 = textView6;
    this.tvLocation = tvLocation;
    this.tvShopgive = tvShopgive;
    this.tvShopreduce = tvShopreduce;
    this.tvShopreturn = tvShopreturn;
  }

  /**
   * Returns the object bind received as rootView, already cast, so callers get the RelativeLayout
   * type without casting.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Any exception from bind reaches the caller directly. When attachToParent is true, the view has
   * already been added to parent by then.
   */
  @NonNull
  public static MerchantIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached. Attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.find_fragment_merchant_introduce, parent, false);
    // A true flag calls addView on parent, so it needs a non-null parent. With false, the tree is
    // left unattached for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one from inflate, as long as rootView is a RelativeLayout
   * containing all the required ids.
   */
  @NonNull
  public static MerchantIntroduceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // break missingId jumps past the return to the throw below, leaving id at the failed lookup.
    // For example, if only certpicture_tv is absent, business_time_tv and certpicture_layout pass
    // and the message names certpicture_tv.
    missingId: {
      id = R.id.business_time_tv;
      // findChildViewById returns null when rootView is not a ViewGroup; otherwise it searches the
      // subtrees of rootView's direct children in order and returns the first match. A view of
      // another class under this id throws ClassCastException at the assignment.
      TextView businessTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTimeTv == null) {
        break missingId;
      }

      id = R.id.certpicture_layout;
      LinearLayout certpictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (certpictureLayout == null) {
        break missingId;
      }

      id = R.id.certpicture_tv;
      TextView certpictureTv = ViewBindings.findChildViewById(rootView, id);
      if (certpictureTv == null) {
        break missingId;
      }

      id = R.id.collect_fans_num_tv;
      TextView collectFansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (collectFansNumTv == null) {
        break missingId;
      }

      id = R.id.coupon_arrow_iv;
      ImageView couponArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (couponArrowIv == null) {
        break missingId;
      }

      id = R.id.coupon_bar_layout;
      RelativeLayout couponBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponBarLayout == null) {
        break missingId;
      }

      id = R.id.coupon_desc_info_tv;
      TextView couponDescInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (couponDescInfoTv == null) {
        break missingId;
      }

      id = R.id.coupon_info_layout;
      RelativeLayout couponInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoLayout == null) {
        break missingId;
      }

      id = R.id.coupon_iv;
      ImageView couponIv = ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      RelativeLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.focus_tv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      id = R.id.iv_callphone;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView locationIconIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIconIv == null) {
        break missingId;
      }

      id = R.id.ll_find_merchant_bottom;
      // Kept as a plain View because only the nested binding uses it, so no class check is made on
      // it here.
      View llFindMerchantBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFindMerchantBottom == null) {
        break missingId;
      }
      // Runs only once ll_find_merchant_bottom is found. Any exception from
      // CallServiceWifiBinding.bind is not caught here, so it bypasses the missing-id message
      // below.
      CallServiceWifiBinding callServiceWifi = CallServiceWifiBinding.bind(llFindMerchantBottom);

      // Ids and fields are spelled differently here: ll_shopgively, ll_shopreducely and
      // ll_shopreturnly fill shopGivenLayout, shopReducedLayout and shopReturnedLayout.
      id = R.id.ll_shopgively;
      LinearLayout shopGivenLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopGivenLayout == null) {
        break missingId;
      }

      id = R.id.ll_shopreducely;
      LinearLayout shopReducedLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopReducedLayout == null) {
        break missingId;
      }

      id = R.id.ll_shopreturnly;
      LinearLayout shopReturnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopReturnedLayout == null) {
        break missingId;
      }

      // The same id, load_data_view, is used by the other bindings. Each one searches only under
      // its own root, so they do not collide.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.loading_more_layout;
      RelativeLayout loadingMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreLayout == null) {
        break missingId;
      }

      id = R.id.loading_more_shop_tv;
      TextView loadingMoreShopTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreShopTv == null) {
        break missingId;
      }

      id = R.id.merchant_dynamic_layout;
      LinearLayout merchantDynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantDynamicLayout == null) {
        break missingId;
      }

      id = R.id.merchant_dynamic_recyvlerview;
      // The implicit cast to MyRecyclerView means that a view of any other class under this id
      // throws ClassCastException instead of breaking to the missing-id message.
      MyRecyclerView merchantDynamicRecyvlerview = ViewBindings.findChildViewById(rootView, id);
      if (merchantDynamicRecyvlerview == null) {
        break missingId;
      }

      id = R.id.merchant_dynamic_title_layout;
      RelativeLayout merchantDynamicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantDynamicTitleLayout == null) {
        break missingId;
      }

      id = R.id.merchant_icon_iv;
      RoundedImageView merchantIconIv = ViewBindings.findChildViewById(rootView, id);
      if (merchantIconIv == null) {
        break missingId;
      }

      id = R.id.merchant_introduce;
      LinearLayout merchantIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (merchantIntroduce == null) {
        break missingId;
      }

      id = R.id.merchant_name_tv;
      TextView merchantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameTv == null) {
        break missingId;
      }

      id = R.id.merchant_photos_iv;
      ImageView merchantPhotosIv = ViewBindings.findChildViewById(rootView, id);
      if (merchantPhotosIv == null) {
        break missingId;
      }

      id = R.id.merchant_photos_tv;
      TextView merchantPhotosTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantPhotosTv == null) {
        break missingId;
      }

      id = R.id.merchant_recommend_layout;
      LinearLayout merchantRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantRecommendLayout == null) {
        break missingId;
      }

      id = R.id.merchant_recommend_num_tv;
      TextView merchantRecommendNumTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantRecommendNumTv == null) {
        break missingId;
      }

      id = R.id.point_01;
      ImageView point01 = ViewBindings.findChildViewById(rootView, id);
      if (point01 == null) {
        break missingId;
      }

      id = R.id.point_02;
      ImageView point02 = ViewBindings.findChildViewById(rootView, id);
      if (point02 == null) {
        break missingId;
      }

      id = R.id.recommend_shop_lv;
      // Typed as IListView, so the view under recommend_shop_lv must be that type or a subtype, or
      // this assignment throws ClassCastException.
      IListView recommendShopLv = ViewBindings.findChildViewById(rootView, id);
      if (recommendShopLv == null) {
        break missingId;
      }

      id = R.id.redpacket_arrow_iv;
      ImageView redpacketArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (redpacketArrowIv == null) {
        break missingId;
      }

      id = R.id.redpacket_desc_info_tv;
      TextView redpacketDescInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDescInfoTv == null) {
        break missingId;
      }

      id = R.id.redpacket_iv;
      ImageView redpacketIv = ViewBindings.findChildViewById(rootView, id);
      if (redpacketIv == null) {
        break missingId;
      }

      id = R.id.redpacket_layout;
      RelativeLayout redpacketLayout = ViewBindings.findChildViewById(rootView, id);
      if (redpacketLayout == null) {
        break missingId;
      }

      id = R.id.scroller_parent_view;
      // Found by searching rootView's children, so this ScrollView must sit below the root; a root
      // carrying this id would not match.
      ScrollView scrollerParentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerParentView == null) {
        break missingId;
      }

      id = R.id.store_imgs_layout;
      FrameLayout storeImgsLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeImgsLayout == null) {
        break missingId;
      }

      id = R.id.store_info_layout;
      RelativeLayout storeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_layout;
      LinearLayout takeawayLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_shopgive;
      TextView tvShopgive = ViewBindings.findChildViewById(rootView, id);
      if (tvShopgive == null) {
        break missingId;
      }

      id = R.id.tv_shopreduce;
      TextView tvShopreduce = ViewBindings.findChildViewById(rootView, id);
      if (tvShopreduce == null) {
        break missingId;
      }

      id = R.id.tv_shopreturn;
      // This is the last check. Reaching the return below means every required view was found.
      TextView tvShopreturn = ViewBindings.findChildViewById(rootView, id);
      if (tvShopreturn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and many share a type such as
      // TextView, so a swapped pair compiles and quietly binds the wrong views. The RelativeLayout
      // cast runs last, so a root of another type fails only after every child has been found.
      return new MerchantIntroduceBinding((RelativeLayout) rootView, businessTimeTv,
          certpictureLayout, certpictureTv, collectFansNumTv, couponArrowIv, couponBarLayout,
          couponDescInfoTv, couponInfoLayout, couponIv, couponLayout, focusTv, callPhoneIv,
          locationIconIv, callServiceWifi, shopGivenLayout, shopReducedLayout, shopReturnedLayout,
          loadDataView, loadingMoreLayout, loadingMoreShopTv, merchantDynamicLayout,
          merchantDynamicRecyvlerview, merchantDynamicTitleLayout, merchantIconIv,
          merchantIntroduce, merchantNameTv, merchantPhotosIv, merchantPhotosTv,
          merchantRecommendLayout, merchantRecommendNumTv, point01, point02, recommendShopLv,
          redpacketArrowIv, redpacketDescInfoTv, redpacketIv, redpacketLayout,
          scrollerParentView, storeImgsLayout, storeInfoLayout, takeawayLayout, textView6,
          tvLocation, tvShopgive, tvShopreduce, tvShopreturn);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing coupon_iv gives a message ending in id/coupon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
