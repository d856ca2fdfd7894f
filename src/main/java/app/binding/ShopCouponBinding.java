/*
 * Gives typed, final references to the root LinearLayout of R.layout.item_ebussiness_shop_coupon
 * and twenty-one children: four ImageViews, four LinearLayouts, one RelativeLayout and twelve
 * TextViews. inflate creates the tree and passes its root to bind. bind searches for every child
 * by id in field order and calls the constructor only after all twenty-one are found. If any child
 * is absent, bind throws a NullPointerException naming the first absent id, so a binding returned
 * by bind never holds a null field.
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

public final class ShopCouponBinding {
  /**
   * Unlike the smaller bindings in this package, there is no rootLayout alias here; the root is
   * reached only through this field and getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottomCircle;

  @NonNull
  public final ImageView ivCouponKind;

  @NonNull
  public final ImageView ivFirstBuy;

  @NonNull
  public final ImageView ivTopCircle;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llGetItNow;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGetItNow;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  /**
   * tvTips1 to tvTips5 match ids tv_tips_1 to tv_tips_5. They are five separate fields rather than
   * an array, so code that touches all of them must name each one.
   */
  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  @NonNull
  public final TextView tvTips5;

  @NonNull
  public final TextView tvUnfold;

  /**
   * Takes the twenty-two views in the order bind passes them. Many arguments share a type, so a
   * swapped pair still compiles; keep bind's call and this parameter list in step.
   */
  public ShopCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottomCircle,
      @NonNull ImageView ivCouponKind, @NonNull ImageView ivFirstBuy,
      @NonNull ImageView ivTopCircle, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llGetItNow, @NonNull LinearLayout llItem, @NonNull LinearLayout llLine,
      @NonNull RelativeLayout rlPrice, @NonNull TextView tvCouponName, @NonNull TextView tvDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvGetItNow, @NonNull TextView tvPrice,
      @NonNull TextView tvShopName, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTips3, @NonNull TextView tvTips4, @NonNull TextView tvTips5,
      @NonNull TextView tvUnfold) {
    this.rootView = rootView;
    this.ivBottomCircle = ivBottomCircle;
    this.ivCouponKind = ivCouponKind;
    this.ivFirstBuy = ivFirstBuy;
    this.ivTopCircle = ivTopCircle;
    this.llDetail = llDetail;
    this.llGetItNow = llGetItNow;
    this.llItem = llItem;
    this.llLine = llLine;
    this.rlPrice = rlPrice;
    this.tvCouponName = tvCouponName;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvGetItNow = tvGetItNow;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTips5 = tvTips5;
    this.tvUnfold = tvUnfold;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate method here that takes a parent. The inflater gets the parent only for layout
   * params, and addView attaches when asked, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ShopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ebussiness_shop_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCouponBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, reports its id.
    int id;
    // Lookups run in field order, so the reported id is the earliest missing one in this list. For
    // example, with both iv_bottom_circle and tv_unfold absent, the message names iv_bottom_circle
    // and the remaining twenty ids are never searched.
    missingId: {
      id = R.id.iv_bottom_circle;
      ImageView ivBottomCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCircle == null) {
        break missingId;
      }

      id = R.id.iv_coupon_kind;
      ImageView ivCouponKind = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCouponKind == null) {
        break missingId;
      }

      id = R.id.iv_first_buy;
      ImageView ivFirstBuy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBuy == null) {
        break missingId;
      }

      id = R.id.iv_top_circle;
      ImageView ivTopCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopCircle == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_get_it_now;
      LinearLayout llGetItNow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGetItNow == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_get_it_now;
      TextView tvGetItNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetItNow == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_4;
      TextView tvTips4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = R.id.tv_tips_5;
      TextView tvTips5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips5 == null) {
        break missingId;
      }

      id = R.id.tv_unfold;
      TextView tvUnfold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnfold == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type shows up as ClassCastException only
      // after all twenty-one lookups have succeeded.
      return new ShopCouponBinding((LinearLayout) rootView, ivBottomCircle, ivCouponKind,
          ivFirstBuy, ivTopCircle, llDetail, llGetItNow, llItem, llLine, rlPrice, tvCouponName,
          tvDate, tvEndTime, tvGetItNow, tvPrice, tvShopName, tvTips1, tvTips2, tvTips3, tvTips4,
          tvTips5, tvUnfold);
    }
    // This runs only after a break. getResourceName turns the integer id back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
