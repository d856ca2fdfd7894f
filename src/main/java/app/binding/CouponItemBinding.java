/*
 * Holds typed references to every child view of the coupon item layout, so callers do not have to
 * repeat ID lookups. inflate builds the view tree from the layout resource, attaches it to the
 * parent if asked, and passes the root to bind. bind resolves each child by ID. It either returns
 * a fully populated instance or throws an exception naming the first ID it could not find. All
 * fields are final and set only by the constructor, so an instance never changes after bind
 * returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class CouponItemBinding {
  /**
   * Root of the item. bind casts the view it receives to LinearLayout only after all child lookups
   * succeed, so a root of another type fails late, with ClassCastException.
   */
  public final LinearLayout rootView;

  public final ImageView ivBottomCircle;

  public final ImageView ivCouponKind;

  public final ImageView ivFirstBuy;

  public final ImageView ivTopCircle;

  public final LinearLayout llDetail;

  public final LinearLayout llGetItNow;

  public final LinearLayout llItem;

  public final LinearLayout llLine;

  public final RelativeLayout rlPrice;

  public final TextView tvCouponName;

  public final TextView tvDate;

  public final TextView tvEndTime;

  public final TextView tvGetItNow;

  public final TextView tvPrice;

  public final TextView tvShopName;

  public final TextView tvTips1;

  public final TextView tvTips2;

  public final TextView tvTips3;

  public final TextView tvTips4;

  public final TextView tvTips5;

  public final TextView tvUnfold;

  /**
   * Stores each reference as passed, with no null checks. The non-null guarantee comes from bind,
   * which calls this only after every lookup succeeded, so direct callers must uphold it
   * themselves.
   */
  public CouponItemBinding(LinearLayout rootView, ImageView ivBottomCircle,
      ImageView ivCouponKind, ImageView ivFirstBuy,
      ImageView ivTopCircle, LinearLayout llDetail,
      LinearLayout llGetItNow, LinearLayout llItem, LinearLayout llLine,
      RelativeLayout rlPrice, TextView tvCouponName, TextView tvDate,
      TextView tvEndTime, TextView tvGetItNow, TextView tvPrice,
      TextView tvShopName, TextView tvTips1, TextView tvTips2,
      TextView tvTips3, TextView tvTips4, TextView tvTips5,
      TextView tvUnfold) {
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

  /**
   * Returns the rootView field unchanged, typed as the layout's top-level LinearLayout.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Always passes parent to the inflater with attach set to false, so parent only supplies layout
   * parameters for the root. The method then attaches the root itself when attachToParent is true,
   * in which case parent must be non-null or addView throws. A layout that lacks a required view
   * surfaces here as the exception from bind.
   */
  public static CouponItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ebussiness_shop_car_coupon, parent, false);
    // Adding the root here, rather than letting the inflater attach it, keeps root equal to the
    // layout's own top view. With attach set to true, LayoutInflater would return the parent
    // instead, and bind would search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes twenty-one lookups in a fixed order and casts each to its field type. A view whose ID
   * matches but whose class does not throws ClassCastException instead of the missing-view error.
   */
  public static CouponItemBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one leaves the block and is reported below.
    int id;
    // id lives outside the labelled block so that after a break it still holds the ID that failed.
    // For example, if the layout lacks tv_date, id stays R.id.tv_date and the message names that
    // resource.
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

      // This is the last lookup. If only tv_unfold is missing, all twenty earlier views were
      // found, but none is kept, because leaving the block skips construction.
      id = R.id.tv_unfold;
      TextView tvUnfold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnfold == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; the return bypasses the throw
      // below.
      return new CouponItemBinding((LinearLayout) rootView, ivBottomCircle, ivCouponKind,
          ivFirstBuy, ivTopCircle, llDetail, llGetItNow, llItem, llLine, rlPrice, tvCouponName,
          tvDate, tvEndTime, tvGetItNow, tvPrice, tvShopName, tvTips1, tvTips2, tvTips3, tvTips4,
          tvTips5, tvUnfold);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception type is NullPointerException, only its message distinguishes a layout
    // mismatch from any other null failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
