/*
 * Binds a layout whose root is itself an AutoRefreshLayout containing a LoadDataView, and exposes
 * that root under two names. inflate builds the tree and passes it to bind, which looks up the one
 * child by id and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MasterMainBinding {
  /**
   * rootView and refreshLayout hold the same object, since bind passes the cast root for both.
   */
  public final AutoRefreshLayout rootView;

  public final LoadDataView loadDataView;

  public final AutoRefreshLayout refreshLayout;

  public MasterMainBinding(AutoRefreshLayout rootView, LoadDataView loadDataView,
      AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.refreshLayout = refreshLayout;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static MasterMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_fragment_master_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MasterMainBinding bind(View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The refresh layout needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the layout root has another type.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      return new MasterMainBinding(refreshLayout, loadDataView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
