/*
 * Wraps an already inflated list screen in a holder of final fields. bind looks up five required
 * children of the given root by id and stores them together with the root. No inflation happens
 * here, so the caller must supply a view whose top element is a LinearLayout and which contains
 * every one of these ids.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class FilterListBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout listLayout;

  public final TextView filterText;

  public final LoadDataView loadDataView;

  public final LinearLayout moreShopLayout;

  public final TextView shopNumText;

  public FilterListBinding(LinearLayout rootView, AutoRefreshLayout listLayout,
      TextView filterText, LoadDataView loadDataView,
      LinearLayout moreShopLayout, TextView shopNumText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.filterText = filterText;
    this.loadDataView = loadDataView;
    this.moreShopLayout = moreShopLayout;
    this.shopNumText = shopNumText;
  }

  public static FilterListBinding bind(View rootView) {
    int id;
    // Ids are checked in the order written. The first missing one breaks out with id still holding
    // it, and getResourceName turns it into a name such as package:id/filter_tv for the message.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout listLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.more_shop_ll;
      LinearLayout moreShopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreShopLayout == null) {
        break missingId;
      }

      id = R.id.shop_num_tv;
      TextView shopNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNumText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
      // here with ClassCastException, even though every child was found.
      return new FilterListBinding((LinearLayout) rootView, listLayout, filterText, loadDataView,
          moreShopLayout, shopNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
