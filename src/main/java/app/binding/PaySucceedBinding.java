/*
 * Ties the views of the ebussiness_activity_pay_succeed layout, rooted in a NestedScrollView, to
 * final typed fields. inflate builds the tree and hands its root to bind. bind resolves thirteen
 * required children in a fixed order, stops at the first one absent, and otherwise passes all of
 * them with the root to the constructor. Two children are IListView instances and one is a
 * GridView, so the layout's classes at those ids must match.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Exposes the scroll view root through getRoot and the inner views through public fields.
 */
public final class PaySucceedBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Looked up by content_rl, the same id name BankRecordBinding uses for its contentLayout; each
   * class searches only the tree it is given.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView continueBuyTv;

  /**
   * Must be an IListView in the layout; the lookup result is cast on assignment, so a different
   * view class at coupon_lv fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final IListView couponList;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IListView luckList;

  /**
   * Resolved from parent_layout, a CardView inside the tree, not the tree's parent; getRoot
   * returns the scroll view instead.
   */
  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final TextView payInfoTv;

  @NonNull
  public final GridView recommendGrid;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView toOrderTv;

  @NonNull
  public final TextView verifyCodeTv;

  @NonNull
  public final LinearLayout virtualLayout;

  public PaySucceedBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout content,
      @NonNull TextView continueBuyTv, @NonNull IListView couponList, @NonNull ImageView headImage,
      @NonNull ImageView imageView, @NonNull IListView luckList, @NonNull CardView parentLayout,
      @NonNull TextView payInfoTv, @NonNull GridView recommendGrid, @NonNull TextView timeTv,
      @NonNull TextView toOrderTv, @NonNull TextView verifyCodeTv,
      @NonNull LinearLayout virtualLayout) {
    this.rootView = rootView;
    this.content = content;
    this.continueBuyTv = continueBuyTv;
    this.couponList = couponList;
    this.headImage = headImage;
    this.imageView = imageView;
    this.luckList = luckList;
    this.parentLayout = parentLayout;
    this.payInfoTv = payInfoTv;
    this.recommendGrid = recommendGrid;
    this.timeTv = timeTv;
    this.toOrderTv = toOrderTv;
    this.verifyCodeTv = verifyCodeTv;
    this.virtualLayout = virtualLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySucceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below only when requested, and a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.ebussiness_activity_pay_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySucceedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are resolved in alphabetical order of id, from content_rl to virtual_ll; if both
    // head_iv and luck_lv are absent, only head_iv is reported.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continue_buy_tv;
      TextView continueBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (continueBuyTv == null) {
        break missingId;
      }

      id = R.id.coupon_lv;
      IListView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.luck_lv;
      IListView luckList = ViewBindings.findChildViewById(rootView, id);
      if (luckList == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CardView parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pay_info_tv;
      TextView payInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (payInfoTv == null) {
        break missingId;
      }

      id = R.id.recommend_prod_gv;
      GridView recommendGrid = ViewBindings.findChildViewById(rootView, id);
      if (recommendGrid == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.to_order_tv;
      TextView toOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (toOrderTv == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      id = R.id.virtual_ll;
      LinearLayout virtualLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualLayout == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException, after all
      // thirteen lookups succeed.
      return new PaySucceedBinding((NestedScrollView) rootView, content, continueBuyTv, couponList,
          headImage, imageView, luckList, parentLayout, payInfoTv, recommendGrid, timeTv,
          toOrderTv, verifyCodeTv, virtualLayout);
    }
    // The resource name is looked up only on this failure path; a missing verify_code_tv gives a
    // message ending in id/verify_code_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
