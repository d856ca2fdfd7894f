/*
 * Maps the ebussiness_item_submit_orderlist_item layout onto a holder of twenty-four child view
 * fields and a LinearLayout root. inflate builds the item detached, attaches it only when asked,
 * and always finishes through bind. bind looks up all twenty-four ids in alphabetical order and
 * returns a holder only if each one resolves; otherwise it throws, naming the first id that did
 * not. Once built, the holder does nothing else: its fields point at live views, which callers
 * read and change directly.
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
import androidx.viewbinding.ViewBindings;


import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

/**
 * Every field is final and non-null after bind, so code that fills in a row can use any field
 * without null checks.
 */
public final class SubmitOrderListItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actvityIdTv;

  @NonNull
  public final TextView attrTv;

  @NonNull
  public final TextView buyShopnumTv;

  @NonNull
  public final TextView cartNumber;

  @NonNull
  public final ImageView cartNumberAdd;

  @NonNull
  public final ImageView cartNumberSub;

  @NonNull
  public final TextView countOrderNumTv;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView groupPriceTv;

  /**
   * CircleImageView is a project view class. Its lookup is cast to that class, so a plain
   * ImageView under icon_iv throws ClassCastException.
   */
  @NonNull
  public final CircleImageView iconIv;

  @NonNull
  public final LinearLayout noOrderLl;

  @NonNull
  public final TextView noOrderTv;

  @NonNull
  public final RelativeLayout numOperationLayout;

  @NonNull
  public final TextView prePriceTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView shopAttrTv;

  @NonNull
  public final ImageView shopImgIv;

  @NonNull
  public final TextView shopPriceTv;

  @NonNull
  public final TextView shopnameTv;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tvIsClose;

  @NonNull
  public final RelativeLayout virtualOrderLayout;

  /**
   * The twenty-five arguments must follow this parameter order, which matches the field
   * declarations. Many neighbours share the TextView type, for example attrTv and buyShopnumTv, so
   * an argument swap compiles and silently binds the wrong views.
   */
  public SubmitOrderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actvityIdTv, @NonNull TextView attrTv, @NonNull TextView buyShopnumTv,
      @NonNull TextView cartNumber, @NonNull ImageView cartNumberAdd,
      @NonNull ImageView cartNumberSub, @NonNull TextView countOrderNumTv,
      @NonNull TextView discountPriceTv, @NonNull TextView groupPriceTv,
      @NonNull CircleImageView iconIv, @NonNull LinearLayout noOrderLl, @NonNull TextView noOrderTv,
      @NonNull RelativeLayout numOperationLayout, @NonNull TextView prePriceTv,
      @NonNull TextView remarkTv, @NonNull TextView shopAttrTv, @NonNull ImageView shopImgIv,
      @NonNull TextView shopPriceTv, @NonNull TextView shopnameTv,
      @NonNull LinearLayout storeLayout, @NonNull TextView storeNameTv, @NonNull TextView tagTv,
      @NonNull TextView tvIsClose, @NonNull RelativeLayout virtualOrderLayout) {
    // Plain reference assignment: the views are not copied, so the holder and the view tree share
    // the same objects.
    this.rootView = rootView;
    this.actvityIdTv = actvityIdTv;
    this.attrTv = attrTv;
    this.buyShopnumTv = buyShopnumTv;
    this.cartNumber = cartNumber;
    this.cartNumberAdd = cartNumberAdd;
    this.cartNumberSub = cartNumberSub;
    this.countOrderNumTv = countOrderNumTv;
    this.discountPriceTv = discountPriceTv;
    this.groupPriceTv = groupPriceTv;
    this.iconIv = iconIv;
    this.noOrderLl = noOrderLl;
    this.noOrderTv = noOrderTv;
    this.numOperationLayout = numOperationLayout;
    this.prePriceTv = prePriceTv;
    this.remarkTv = remarkTv;
    this.shopAttrTv = shopAttrTv;
    this.shopImgIv = shopImgIv;
    this.shopPriceTv = shopPriceTv;
    this.shopnameTv = shopnameTv;
    this.storeLayout = storeLayout;
    this.storeNameTv = storeNameTv;
    this.tagTv = tagTv;
    this.tvIsClose = tvIsClose;
    this.virtualOrderLayout = virtualOrderLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches at this step, even when attachToParent is true. bind always
    // receives the item root, and attaching happens only in the explicit step that follows.
    View root = inflater.inflate(R.layout.ebussiness_item_submit_orderlist_item, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitOrderListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id names it in the exception.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw. id at that
    // point holds exactly the id that returned null.
    missingId: {
      // Lookups run in alphabetical id order. If remark_tv and tag_tv are both absent, remark_tv
      // is checked first and is the one reported; tag_tv is never looked up.
      id = R.id.actvity_id_tv;
      TextView actvityIdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actvityIdTv == null) {
        break missingId;
      }

      id = R.id.attr_tv;
      TextView attrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attrTv == null) {
        break missingId;
      }

      id = R.id.buy_shopnum_tv;
      TextView buyShopnumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyShopnumTv == null) {
        break missingId;
      }

      id = R.id.cart_number;
      TextView cartNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumber == null) {
        break missingId;
      }

      // This is a cast to ImageView. A view of another class under cart_number_add throws
      // ClassCastException, not the missing-view exception.
      id = R.id.cart_number_add;
      ImageView cartNumberAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberAdd == null) {
        break missingId;
      }

      id = R.id.cart_number_sub;
      ImageView cartNumberSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberSub == null) {
        break missingId;
      }

      id = R.id.count_order_num_tv;
      TextView countOrderNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countOrderNumTv == null) {
        break missingId;
      }

      id = R.id.discount_price_tv;
      TextView discountPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.group_price_tv;
      TextView groupPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupPriceTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      CircleImageView iconIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // no_order_ll and no_order_tv are separate ids. The text view is found by its own id,
      // whether or not it sits inside the linear layout.
      id = R.id.no_order_ll;
      LinearLayout noOrderLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noOrderLl == null) {
        break missingId;
      }

      id = R.id.no_order_tv;
      TextView noOrderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noOrderTv == null) {
        break missingId;
      }

      id = R.id.num_operation_layout;
      RelativeLayout numOperationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (numOperationLayout == null) {
        break missingId;
      }

      id = R.id.pre_price_tv;
      TextView prePriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prePriceTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.shop_attr_tv;
      TextView shopAttrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopAttrTv == null) {
        break missingId;
      }

      id = R.id.shop_img_iv;
      ImageView shopImgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopImgIv == null) {
        break missingId;
      }

      id = R.id.shop_price_tv;
      TextView shopPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopPriceTv == null) {
        break missingId;
      }

      id = R.id.shopname_tv;
      TextView shopnameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopnameTv == null) {
        break missingId;
      }

      id = R.id.store_layout;
      LinearLayout storeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_name_tv;
      TextView storeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeNameTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tv_is_close;
      TextView tvIsClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsClose == null) {
        break missingId;
      }

      // virtual_order_layout is the last id alphabetically. Reaching the return means all
      // twenty-four lookups succeeded.
      id = R.id.virtual_order_layout;
      RelativeLayout virtualOrderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (virtualOrderLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws ClassCastException here,
      // after every child lookup has passed.
      return new SubmitOrderListItemBinding((LinearLayout) rootView, actvityIdTv, attrTv,
          buyShopnumTv, cartNumber, cartNumberAdd, cartNumberSub, countOrderNumTv, discountPriceTv,
          groupPriceTv, iconIv, noOrderLl, noOrderTv, numOperationLayout, prePriceTv, remarkTv,
          shopAttrTv, shopImgIv, shopPriceTv, shopnameTv, storeLayout, storeNameTv, tagTv,
          tvIsClose, virtualOrderLayout);
    }
    // getResourceName gives the package:type/name form of the id. With tv_is_close absent, for
    // example, the message ends in id/tv_is_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
