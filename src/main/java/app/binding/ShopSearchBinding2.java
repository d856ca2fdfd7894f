/*
 * Binds a search screen rooted at a LinearLayout and exposes a search box, a refreshable list
 * container, a loading-state view, a divider view and three order text views inside an order row.
 * inflate creates the tree and passes it to bind. bind resolves eight descendants in sequence and
 * returns a binding only when each one is found; otherwise it throws naming the first missing id.
 * Fields are final and assigned once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class ShopSearchBinding2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchBoxView searchBox;
  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final View topNavLine;

  @NonNull
  public final TextView distanceOrderTv;

  @NonNull
  public final TextView praiseOrderTv;

  @NonNull
  public final TextView saleCountOrderTv;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Parameter order is searchBox, autoRefreshLayout, then orderLayout, which differs from the
   * field declaration order. bind's constructor call follows this parameter order, so both must
   * change together. The three order TextViews are adjacent and share a type, so swapping them
   * compiles without complaint.
   */
  public ShopSearchBinding2(@NonNull LinearLayout root, @NonNull SearchBoxView searchBox, @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LinearLayout orderLayout,
      @NonNull LoadDataView loadDataView, @NonNull View topNavLine,
      @NonNull TextView distanceOrderTv, @NonNull TextView praiseOrderTv,
      @NonNull TextView saleCountOrderTv) {
    this.root = root;
    this.searchBox = searchBox;
    this.autoRefreshLayout = autoRefreshLayout;
    this.orderLayout = orderLayout;
    this.loadDataView = loadDataView;
    this.topNavLine = topNavLine;
    this.distanceOrderTv = distanceOrderTv;
    this.praiseOrderTv = praiseOrderTv;
    this.saleCountOrderTv = saleCountOrderTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and attachment is done by hand. When attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.instore_activity_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchBinding2 bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so leaving the block by break keeps the id of the
    // earliest missing view, in the order listed.
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }
      id = R.id.ll_shop_order;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topNavLine = ViewBindings.findChildViewById(rootView, id);
      if (topNavLine == null) {
        break missingId;
      }

      id = R.id.tv_distance_order;
      TextView distanceOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceOrderTv == null) {
        break missingId;
      }

      id = R.id.tv_praise_order;
      TextView praiseOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseOrderTv == null) {
        break missingId;
      }

      id = R.id.tv_sale_count_order;
      TextView saleCountOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (saleCountOrderTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a differently typed root raises ClassCastException.
      // The arguments match the constructor's order rather than the field order.
      return new ShopSearchBinding2((LinearLayout) rootView, searchBox, autoRefreshLayout, orderLayout, loadDataView,
          topNavLine, distanceOrderTv, praiseOrderTv, saleCountOrderTv);
    }
    // Reached only through a break. The failing id's resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
