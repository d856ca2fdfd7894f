/*
 * Gives typed access to the four child views of the ebussiness_instore_new_shop_detail layout, one
 * of which, prod_detail, is an included layout wrapped in a HeadEvaluateBinding. inflate hands the
 * inflated root to bind, which finds each id in order and either builds the holder or throws
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewShopDetailBinding {
  public final RelativeLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  /**
   * Holds the HeadEvaluateBinding made from the prod_detail view, not the view itself.
   */
  public final HeadEvaluateBinding prodDetail;

  public final LinearLayout publicTitleBarLayout;

  public NewShopDetailBinding(RelativeLayout rootView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView,
      HeadEvaluateBinding prodDetail, LinearLayout publicTitleBarLayout) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.prodDetail = prodDetail;
    this.publicTitleBarLayout = publicTitleBarLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NewShopDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewShopDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the layout's own root is returned and
    // attached by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ebussiness_instore_new_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewShopDetailBinding bind(View rootView) {
    // Each view is looked up among the root's children; the first missing id is reported.
    int id;
    // A break leaves id at the failed lookup and skips to the throw.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.prod_detail;
      View prodDetail = ViewBindings.findChildViewById(rootView, id);
      if (prodDetail == null) {
        break missingId;
      }
      // The nested bind runs before public_title_bar_layout_ly is looked up, so anything it does
      // on a malformed include happens first.
      HeadEvaluateBinding binding_prodDetail = HeadEvaluateBinding.bind(prodDetail);

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      return new NewShopDetailBinding((RelativeLayout) rootView, autoRefreshLayout, loadDataView,
          binding_prodDetail, publicTitleBarLayout);
    }
    // The message ends in the entry name, for example id/loadDataView if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
