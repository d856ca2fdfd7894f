/*
 * Turns the view tree of R.layout.ebussiness_merchant_new_list_item into one object of final
 * fields. inflate creates the tree, optionally adds it to a parent, and hands it to bind, which
 * resolves nineteen child IDs in a fixed order and stops at the first one not found by throwing an
 * exception that names it. When every lookup succeeds, the constructor stores the views, so each
 * is searched for once and then read directly; getRoot returns the top LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

public final class MerchantListItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView collectCountTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final FlowLayout flagLayout;

  @NonNull
  public final SingleLineFlowLayout flowlayoutCoupon;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * Found as a plain View, like img3Space and line, so widget-specific methods need a cast.
   */
  @NonNull
  public final View img2Space;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final View img3Space;

  @NonNull
  public final LinearLayout imgLy;

  /**
   * Resolved from R.id.iv_closedwon as a TextView; the cast in bind must match the widget the
   * layout declares under that ID.
   */
  @NonNull
  public final TextView ivClosedwon;

  @NonNull
  public final View line;

  /**
   * Not searched: bind fills it from the same cast of rootView as root, so both fields hold one
   * object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView saleCountTv;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final ImageView shopAddressIc;

  @NonNull
  public final ImageView shopIv;

  @NonNull
  public final CardView shopIvLay;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView tvShopType;

  /**
   * Only assigns its twenty-one arguments in order. Many share a type (seven are TextViews, five
   * ImageViews), so two swapped arguments still compile; keep this order in step with the call at
   * the end of bind.
   */
  public MerchantListItemBinding(@NonNull LinearLayout root, @NonNull TextView collectCountTv,
      @NonNull TextView distanceTv, @NonNull FlowLayout flagLayout,
      @NonNull SingleLineFlowLayout flowlayoutCoupon, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull View img2Space, @NonNull ImageView img3,
      @NonNull View img3Space, @NonNull LinearLayout imgLy, @NonNull TextView ivClosedwon,
      @NonNull View line, @NonNull LinearLayout rootLayout, @NonNull TextView saleCountTv,
      @NonNull TextView shopAddress, @NonNull ImageView shopAddressIc, @NonNull ImageView shopIv,
      @NonNull CardView shopIvLay, @NonNull TextView shopNameTv, @NonNull TextView tvShopType) {
    this.root = root;
    this.collectCountTv = collectCountTv;
    this.distanceTv = distanceTv;
    this.flagLayout = flagLayout;
    this.flowlayoutCoupon = flowlayoutCoupon;
    this.img1 = img1;
    this.img2 = img2;
    this.img2Space = img2Space;
    this.img3 = img3;
    this.img3Space = img3Space;
    this.imgLy = imgLy;
    this.ivClosedwon = ivClosedwon;
    this.line = line;
    this.rootLayout = rootLayout;
    this.saleCountTv = saleCountTv;
    this.shopAddress = shopAddress;
    this.shopAddressIc = shopAddressIc;
    this.shopIv = shopIv;
    this.shopIvLay = shopIvLay;
    this.shopNameTv = shopNameTv;
    this.tvShopType = tvShopType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false so a given parent only supplies layout parameters and inflate
   * returns the new root itself, which bind needs. Attaching is then done by addView, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static MerchantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_merchant_new_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it holding the ID of the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.collect_count_tv;
      TextView collectCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectCountTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      FlowLayout flagLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.flowlayout_coupon;
      SingleLineFlowLayout flowlayoutCoupon = (SingleLineFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCoupon == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img2_space;
      View img2Space = ViewBindings.findChildViewById(rootView, id);
      if (img2Space == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img3_space;
      View img3Space = ViewBindings.findChildViewById(rootView, id);
      if (img3Space == null) {
        break missingId;
      }

      id = R.id.img_ly;
      LinearLayout imgLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgLy == null) {
        break missingId;
      }

      id = R.id.iv_closedwon;
      TextView ivClosedwon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosedwon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Taken straight from rootView, so it needs no null check; the cast requires the layout root
      // to be a LinearLayout, otherwise ClassCastException occurs here instead of the missing-view
      // message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sale_count_tv;
      TextView saleCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleCountTv == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_address_ic;
      ImageView shopAddressIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddressIc == null) {
        break missingId;
      }

      id = R.id.shop_iv;
      ImageView shopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopIv == null) {
        break missingId;
      }

      id = R.id.shop_iv_lay;
      CardView shopIvLay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shopIvLay == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; rootView is cast again for the root
      // argument.
      return new MerchantListItemBinding((LinearLayout) rootView, collectCountTv, distanceTv,
          flagLayout, flowlayoutCoupon, img1, img2, img2Space, img3, img3Space, imgLy, ivClosedwon,
          line, rootLayout, saleCountTv, shopAddress, shopAddressIc, shopIv, shopIvLay, shopNameTv,
          tvShopType);
    }
    // Example: if the views before sale_count_tv are found but it is not, id still holds
    // R.id.sale_count_tv, getResourceName gives its package:id/sale_count_tv form, and the message
    // is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
