/*
 * Binds the csl_shop_parent_item layout under a LinearLayout root. bind finds eight child views by
 * id and also stores the root a second time as containerLayout; the constructor keeps all of them
 * in final fields. inflate builds the tree and hands it to bind. bind returns a binding only when
 * all eight lookups succeed, and otherwise throws a NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ShopParentItemBinding {
  public final LinearLayout rootView;

  /**
   * Field and id names differ here: cartShopTv comes from the id cart_shop, and checkBox comes
   * from check.
   */
  public final TextView cartShopTv;

  public final CheckBox checkBox;

  public final RelativeLayout checkLayout;

  public final TextView closeShopTv;

  public final RelativeLayout orderList;

  /**
   * Same object as rootView and the value returned by getRoot, so changes made through any of them
   * show on all.
   */
  public final LinearLayout containerLayout;

  public final LinearLayout rightLl;

  public final TextView tvFirstBuy;

  public final TextView tvGetCoupon;

  public ShopParentItemBinding(LinearLayout rootView, TextView cartShopTv,
      CheckBox checkBox, RelativeLayout checkLayout,
      TextView closeShopTv, RelativeLayout orderList,
      LinearLayout containerLayout, LinearLayout rightLl,
      TextView tvFirstBuy, TextView tvGetCoupon) {
    this.rootView = rootView;
    this.cartShopTv = cartShopTv;
    this.checkBox = checkBox;
    this.checkLayout = checkLayout;
    this.closeShopTv = closeShopTv;
    this.orderList = orderList;
    this.containerLayout = containerLayout;
    this.rightLl = rightLl;
    this.tvFirstBuy = tvFirstBuy;
    this.tvGetCoupon = tvGetCoupon;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShopParentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopParentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so bind always gets the inflated root,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.csl_shop_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopParentItemBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup leaves id at the view that failed and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.cart_shop;
      TextView cartShopTv = ViewBindings.findChildViewById(rootView, id);
      if (cartShopTv == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.close_shop_tv;
      TextView closeShopTv = ViewBindings.findChildViewById(rootView, id);
      if (closeShopTv == null) {
        break missingId;
      }

      id = R.id.order_list;
      RelativeLayout orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      // The root view itself doubles as this container.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Lookups resume after the container step, which needs no lookup and cannot fail. For
      // example, with order_list present and right_ll absent, id is R.id.right_ll at the throw.
      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.tv_first_buy;
      TextView tvFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBuy == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      TextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout both here and for containerLayout above; both casts need
      // a LinearLayout root.
      return new ShopParentItemBinding((LinearLayout) rootView, cartShopTv, checkBox, checkLayout,
          closeShopTv, orderList, containerLayout, rightLl, tvFirstBuy, tvGetCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
