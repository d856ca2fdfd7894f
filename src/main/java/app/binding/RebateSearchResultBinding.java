/*
 * Gives typed access to the views of the rebate_search_result_activity layout. inflate creates the
 * layout and passes its root to bind, which looks up six required children in a fixed order, wraps
 * the two included sub-layouts under pdd and taobao in their own bindings, and throws a
 * NullPointerException naming the first ID it cannot find. bind and inflate therefore return a
 * binding only when every view was found, and its final fields stay tied to that one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RebateSearchResultBinding {

  public final LinearLayout rootView;

  /**
   * The field and its type share the name SearchBoxView, so inside this class the bare name refers
   * to either one depending on where it appears.
   */
  public final SearchBoxView SearchBoxView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  /**
   * Holds a nested binding built by PddHeadBinding.bind from the view under R.id.pdd, not the view
   * itself; taobao is built the same way.
   */
  public final PddHeadBinding pdd;

  public final TaobaoHeadBinding taobao;

  public RebateSearchResultBinding(LinearLayout rootView, SearchBoxView SearchBoxView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView, ImageView meanUp,
      PddHeadBinding pdd, TaobaoHeadBinding taobao) {
    this.rootView = rootView;
    this.SearchBoxView = SearchBoxView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.pdd = pdd;
    this.taobao = taobao;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout parameters and is not attached; the caller
   * must add it to a view tree itself.
   */
  public static RebateSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RebateSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout root rather than parent,
    // which is what bind expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rebate_search_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RebateSearchResultBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id holding the missing ID; the code after this block runs only
    // after such a break.
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView SearchBoxView = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (SearchBoxView == null) {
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

      id = R.id.pdd;
      View pdd = ViewBindings.findChildViewById(rootView, id);
      if (pdd == null) {
        break missingId;
      }
      PddHeadBinding binding_pdd = PddHeadBinding.bind(pdd);

      id = R.id.taobao;
      View taobao = ViewBindings.findChildViewById(rootView, id);
      if (taobao == null) {
        break missingId;
      }
      TaobaoHeadBinding binding_taobao = TaobaoHeadBinding.bind(taobao);

      // rootView is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all children were found.
      return new RebateSearchResultBinding((LinearLayout) rootView, SearchBoxView, autoRefreshLayout,
          loadDataView, meanUp, binding_pdd, binding_taobao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
