/*
 * Holds typed references to the views of the express_new_activity_main layout, so callers can
 * reach them without their own lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up each required child by id, wraps the two included sections in
 * their own binding classes, and passes everything to the constructor. The resulting object keeps
 * only final references and changes nothing after construction. A missing child stops bind with an
 * exception naming that id, so an instance is built only when every listed view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class ExpressActivityBinding {
  /**
   * Root of the inflated layout; bind casts it to RelativeLayout, and getRoot returns this same
   * reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView autorefreshLayout;

  @NonNull
  public final FrameLayout baseTitlebar;

  /**
   * Holds the BaseTitlebarBinding built over the view found under base_titlebar_layout, not that
   * raw view. The separate id base_titlebar is kept as the plain FrameLayout in baseTitlebar.
   */
  @NonNull
  public final BaseTitlebarBinding baseTitlebarLayout;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView closeHintTv;

  @NonNull
  public final TextView expensesTv;

  /**
   * Holds the AddressItemBinding that bind creates right after finding the view under
   * express_header; the raw view itself is not stored in this class.
   */
  @NonNull
  public final AddressItemBinding expressHeader;

  @NonNull
  public final LinearLayout firstOrderLl;

  @NonNull
  public final TextView firstOrderPriceTv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView placeOrderTv;

  @NonNull
  public final TextView priva;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView totalPriceTv;

  public ExpressActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView autorefreshLayout, @NonNull FrameLayout baseTitlebar,
      @NonNull BaseTitlebarBinding baseTitlebarLayout, @NonNull LinearLayout bottomLl,
      @NonNull TextView closeHintTv, @NonNull TextView expensesTv,
      @NonNull AddressItemBinding expressHeader, @NonNull LinearLayout firstOrderLl,
      @NonNull TextView firstOrderPriceTv, @NonNull LoadDataView loadDataView,
      @NonNull TextView placeOrderTv, @NonNull TextView priva,
      @NonNull NestedScrollView scrollView, @NonNull TextView totalPriceTv) {
    // Stores each argument as given. bind is the path that ensures every one came from a
    // successful lookup under the same root.
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.baseTitlebar = baseTitlebar;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.bottomLl = bottomLl;
    this.closeHintTv = closeHintTv;
    this.expensesTv = expensesTv;
    this.expressHeader = expressHeader;
    this.firstOrderLl = firstOrderLl;
    this.firstOrderPriceTv = firstOrderPriceTv;
    this.loadDataView = loadDataView;
    this.placeOrderTv = placeOrderTv;
    this.priva = priva;
    this.scrollView = scrollView;
    this.totalPriceTv = totalPriceTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the layout's own root rather than
    // parent. parent is still passed so the root can take layout params from it.
    View root = inflater.inflate(R.layout.express_new_activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup failed.
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment. A
      // view with this id but of another class raises ClassCastException here, not the
      // missing-view exception below.
      RecyclerView autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar;
      FrameLayout baseTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebar == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // The plain View is wrapped at once, and only the wrapping binding is passed on to the
      // constructor.
      BaseTitlebarBinding binding_baseTitlebarLayout = BaseTitlebarBinding.bind(baseTitlebarLayout);

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.close_hint_tv;
      TextView closeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      id = R.id.expenses_tv;
      TextView expensesTv = ViewBindings.findChildViewById(rootView, id);
      if (expensesTv == null) {
        break missingId;
      }

      id = R.id.express_header;
      View expressHeader = ViewBindings.findChildViewById(rootView, id);
      if (expressHeader == null) {
        break missingId;
      }
      AddressItemBinding binding_expressHeader = AddressItemBinding.bind(expressHeader);

      id = R.id.first_order_ll;
      LinearLayout firstOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderLl == null) {
        break missingId;
      }

      id = R.id.first_order_price_tv;
      TextView firstOrderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPriceTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.place_order_tv;
      TextView placeOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTv == null) {
        break missingId;
      }

      id = R.id.priva;
      TextView priva = ViewBindings.findChildViewById(rootView, id);
      if (priva == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ExpressActivityBinding((RelativeLayout) rootView, autorefreshLayout, baseTitlebar,
          binding_baseTitlebarLayout, bottomLl, closeHintTv, expensesTv, binding_expressHeader,
          firstOrderLl, firstOrderPriceTv, loadDataView, placeOrderTv, priva, scrollView,
          totalPriceTv);
    }
    // Example: if bottom_ll and priva are both absent, the break at bottom_ll comes first. id then
    // still holds R.id.bottom_ll, and the message names that entry in full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
