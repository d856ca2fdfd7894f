/*
 * Wraps the views of the coupon search result layout so callers reach them as typed fields instead
 * of repeated lookups. Either inflate overload builds the layout and hands the new root to bind.
 * Bind resolves every child view by id and fails fast on the first missing one, while the
 * constructor only stores what bind found. The root must be a LinearLayout, since bind casts it
 * once all children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class CouponSearchResultBinding {
  public final LinearLayout rootView;

  public final SearchBoxView searchBox;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final TextView numTv;

  public CouponSearchResultBinding(LinearLayout rootView, SearchBoxView searchBox,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView,
      ImageView meanUp, TextView numTv) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.numTv = numTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated for the root and it stays detached
   * until the caller adds getRoot() somewhere.
   */
  public static CouponSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponSearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it. Attaching happens in the next
    // step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_search_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponSearchResultBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was not found.
    // The block returns only when all lookups succeed, so the code after it runs only on failure.
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      return new CouponSearchResultBinding((LinearLayout) rootView, searchBox, autoRefreshLayout,
          loadDataView, meanUp, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
