/*
 * Holds typed references to the views of R.layout.share_free_fragment_express. inflate builds the
 * view tree and hands its root to bind. bind looks up the refresh layout, then the load-data view,
 * below the root and stores both with the root in final fields. The first child not found ends
 * bind with a NullPointerException naming that id.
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


public final class CyroRexFragmentExpressBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public CyroRexFragmentExpressBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CyroRexFragmentExpressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so it only takes layout params from parent. Attaching is done
    // by the addView below, which keeps the returned root the layout's own root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.share_free_fragment_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CyroRexFragmentExpressBinding bind(View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new CyroRexFragmentExpressBinding((LinearLayout) rootView, autoRefreshLayout,
          loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
