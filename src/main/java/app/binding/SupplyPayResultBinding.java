/*
 * Holds typed references to the twelve required child views of the supply payment result layout,
 * which is rooted in a NestedScrollView. The layout includes a pay info text, coupon and luck
 * lists, a recommendation grid, a verify code text and links to continue buying or view the order.
 * inflate builds the tree and gives its root to bind. bind looks up each child by id in a set
 * order and returns a complete instance, or throws naming the first id not found. All fields are
 * final and set once.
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;


public final class SupplyPayResultBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to NestedScrollView, so another root type
   * throws ClassCastException once all lookups pass.
   */
  public final NestedScrollView rootView;

  public final RelativeLayout contentLayout;

  public final TextView continueBuyText;

  public final IListView couponList;

  public final ImageView headImage;

  public final ImageView image;

  public final IListView luckList;

  /**
   * Named parentLayout but typed as a CardView found under parent_layout, a child of the root and
   * not its container.
   */
  public final CardView parentLayout;

  public final TextView payInfoText;

  public final GridView recommendGrid;

  public final TextView toOrderText;

  public final TextView verifyCodeText;

  public final LinearLayout virtualLayout;

  public SupplyPayResultBinding(NestedScrollView rootView,
      RelativeLayout contentLayout, TextView continueBuyText,
      IListView couponList, ImageView headImage, ImageView image,
      IListView luckList, CardView parentLayout, TextView payInfoText,
      GridView recommendGrid, TextView toOrderText,
      TextView verifyCodeText, LinearLayout virtualLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.continueBuyText = continueBuyText;
    this.couponList = couponList;
    this.headImage = headImage;
    this.image = image;
    this.luckList = luckList;
    this.parentLayout = parentLayout;
    this.payInfoText = payInfoText;
    this.recommendGrid = recommendGrid;
    this.toOrderText = toOrderText;
    this.verifyCodeText = verifyCodeText;
    this.virtualLayout = virtualLayout;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static SupplyPayResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SupplyPayResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for that parent without adding
    // it. The add is done separately only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ebussiness_supply_activity_pay_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupplyPayResultBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so after a break it names the missing view. If both
    // luck_lv and verify_code_tv were absent, the exception names luck_lv, because it is checked
    // first.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continue_buy_tv;
      TextView continueBuyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueBuyText == null) {
        break missingId;
      }

      id = R.id.coupon_lv;
      // couponList and luckList share the IListView type, and headImage and image share ImageView,
      // so the id on each line alone decides which view a field receives.
      IListView couponList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.luck_lv;
      IListView luckList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (luckList == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CardView parentLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pay_info_tv;
      TextView payInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payInfoText == null) {
        break missingId;
      }

      id = R.id.recommend_prod_gv;
      GridView recommendGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (recommendGrid == null) {
        break missingId;
      }

      id = R.id.to_order_tv;
      TextView toOrderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toOrderText == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeText == null) {
        break missingId;
      }

      id = R.id.virtual_ll;
      LinearLayout virtualLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (virtualLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor. With two IListViews, two ImageViews and four
      // TextViews among the parameters, a swap would compile yet bind wrong views.
      return new SupplyPayResultBinding((NestedScrollView) rootView, contentLayout, continueBuyText,
          couponList, headImage, image, luckList, parentLayout, payInfoText, recommendGrid,
          toOrderText, verifyCodeText, virtualLayout);
    }
    // Converts the failing id into its package:type/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
