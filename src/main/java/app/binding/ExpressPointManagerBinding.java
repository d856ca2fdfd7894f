/*
 * Binds the views of the activity_express_point_manager layout. inflate builds the layout and
 * hands its root to bind. bind resolves an address row, a name text view, an AutoRefreshLayout and
 * a LoadDataView by id, in a fixed order. The first null stops the remaining lookups and throws
 * NullPointerException with that view's resource name. When all four are found, the root is cast
 * to LinearLayout and the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class ExpressPointManagerBinding {
  public final LinearLayout rootView;

  /**
   * Found under add_address, an id that does not match the field name.
   */
  public final LinearLayout addressLayout;

  public final TextView addressName;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadView;

  public ExpressPointManagerBinding(LinearLayout rootView, LinearLayout addressLayout,
      TextView addressName, AutoRefreshLayout autoRefreshLayout, LoadDataView loadView) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressName = addressName;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadView = loadView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpressPointManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpressPointManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the step below decides. A null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_express_point_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpressPointManagerBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_address;
      LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // The AutoRefreshLayout and LoadDataView are cast to their own view classes. A view of
      // another class under either id throws ClassCastException instead of the missing-view error.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // All four children were non-null to get here, so every field of the binding is non-null.
      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpressPointManagerBinding((LinearLayout) rootView, addressLayout, addressName,
          autoRefreshLayout, loadView);
    }
    // For example, if address_name alone is absent, add_address was found, and the message reports
    // address_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
