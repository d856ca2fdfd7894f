/*
 * Binds a product list screen made of a title bar, an auto-refresh container and a load-state
 * view. inflate builds the tree and passes it to bind, and bind finds the three children in order.
 * For the title bar, bind builds a nested TitleBarBinding from the included view, so the title
 * bar's own children are reached through titlebar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class DirectProdListBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final TitleBarBinding titlebar;

  public final LoadDataView loadDataView;

  public DirectProdListBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, TitleBarBinding titlebar,
      LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.titlebar = titlebar;
    this.loadDataView = loadDataView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DirectProdListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DirectProdListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout params. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_direct_prod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DirectProdListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested bind runs before loadDataView is checked, so a missing loadDataView still
      // throws after the title bar has been bound. Any exception from TitleBarBinding.bind escapes
      // this method unchanged rather than being turned into the missing-ID message.
      TitleBarBinding binding_titlebar = TitleBarBinding.bind(titlebar);

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      return new DirectProdListBinding((LinearLayout) rootView, autoRefreshLayout,
          binding_titlebar, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
