/*
 * Holds typed references to the views of the csl_cart layout, under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up each child by id in order, constructs the
 * binding and throws on the first missing view. The title bar differs from the other lookups: it
 * is found as a plain View under base_titlebar_layout and wrapped in its own BaseTitlebarBinding.
 * Its inner views are therefore reached through titleBar rather than through fields of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class CartBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadDataView baseLoadview;

  /**
   * A nested binding rather than a view; its root is the view found under base_titlebar_layout.
   */
  @NonNull
  public final BaseTitlebarBinding titleBar;

  @NonNull
  public final TextView cartDiscountPrice;

  @NonNull
  public final Button cartOk;

  @NonNull
  public final TextView cartPrePrice;

  @NonNull
  public final TextView cartTotalPrice1;

  @NonNull
  public final TextView cartTotalPrice2;

  @NonNull
  public final TextView deleteItemTv;

  @NonNull
  public final PullToRefreshExpandableListView listView;

  @NonNull
  public final LinearLayout priceLy;

  @NonNull
  public final CheckBox selectAllCb;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the arguments as given and looks nothing up; titleBar must already be a bound
   * BaseTitlebarBinding, since nothing here checks its views.
   */
  public CartBinding(@NonNull LinearLayout rootView, @NonNull LoadDataView baseLoadview,
      @NonNull BaseTitlebarBinding titleBar, @NonNull TextView cartDiscountPrice,
      @NonNull Button cartOk, @NonNull TextView cartPrePrice, @NonNull TextView cartTotalPrice1,
      @NonNull TextView cartTotalPrice2, @NonNull TextView deleteItemTv,
      @NonNull PullToRefreshExpandableListView listView, @NonNull LinearLayout priceLy,
      @NonNull CheckBox selectAllCb, @NonNull LinearLayout selectAllLayout,
      @NonNull TextView selectAllTv, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.baseLoadview = baseLoadview;
    this.titleBar = titleBar;
    this.cartDiscountPrice = cartDiscountPrice;
    this.cartOk = cartOk;
    this.cartPrePrice = cartPrePrice;
    this.cartTotalPrice1 = cartTotalPrice1;
    this.cartTotalPrice2 = cartTotalPrice2;
    this.deleteItemTv = deleteItemTv;
    this.listView = listView;
    this.priceLy = priceLy;
    this.selectAllCb = selectAllCb;
    this.selectAllLayout = selectAllLayout;
    this.selectAllTv = selectAllTv;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts to
    // LinearLayout, not parent; parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.csl_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_loadview;
      // findChildViewById searches only below rootView and returns null on no match, which breaks
      // out with this id; a view of another class throws ClassCastException instead.
      LoadDataView baseLoadview = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadview == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      // Typed as View, so a title bar root of any class passes here; checks on its inner views are
      // left to BaseTitlebarBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception it throws leaves this method at once
      // and no later view is looked up; only null results from lookups in this method reach the
      // shared throw below.
      BaseTitlebarBinding binding_titleBar = BaseTitlebarBinding.bind(titleBar);

      id = R.id.cart_discount_price;
      TextView cartDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountPrice == null) {
        break missingId;
      }

      id = R.id.cart_ok;
      Button cartOk = ViewBindings.findChildViewById(rootView, id);
      if (cartOk == null) {
        break missingId;
      }

      id = R.id.cart_pre_price;
      TextView cartPrePrice = ViewBindings.findChildViewById(rootView, id);
      if (cartPrePrice == null) {
        break missingId;
      }

      id = R.id.cart_total_price1;
      TextView cartTotalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalPrice1 == null) {
        break missingId;
      }

      id = R.id.cart_total_price2;
      TextView cartTotalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalPrice2 == null) {
        break missingId;
      }

      id = R.id.delete_item_tv;
      TextView deleteItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemTv == null) {
        break missingId;
      }

      id = R.id.listview;
      // The id is listview in lower case while the field is listView; the found view must be a
      // PullToRefreshExpandableListView, or the assignment throws ClassCastException.
      PullToRefreshExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.price_ly;
      LinearLayout priceLy = ViewBindings.findChildViewById(rootView, id);
      if (priceLy == null) {
        break missingId;
      }

      id = R.id.select_all_cb;
      CheckBox selectAllCb = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCb == null) {
        break missingId;
      }

      id = R.id.select_all_layout;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and binding_titleBar fills the third
      // argument, the titleBar slot, so argument order must track the field order.
      return new CartBinding((LinearLayout) rootView, baseLoadview, binding_titleBar,
          cartDiscountPrice, cartOk, cartPrePrice, cartTotalPrice1, cartTotalPrice2, deleteItemTv,
          listView, priceLy, selectAllCb, selectAllLayout, selectAllTv, textView1, textView2);
    }
    // id still holds the lookup that failed; a missing cart_ok, for example, yields a message
    // ending in id/cart_ok, and cart_pre_price is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
