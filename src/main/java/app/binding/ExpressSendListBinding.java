/*
 * Binds the activity_express_send_list_layout view tree to typed fields. inflate creates the tree
 * and passes it to bind, which resolves the refresh layout and then the load-data view, failing on
 * the first one that is absent. Callers reach the LinearLayout root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class ExpressSendListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout listAutoLayout;

  @NonNull
  public final LoadDataView loadDataView;

  public ExpressSendListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout listAutoLayout, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.listAutoLayout = listAutoLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressSendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the inflater itself never attaches.
    // attachToParent set to true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_express_send_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSendListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list_autolayout;
      AutoRefreshLayout listAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (listAutoLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a missing child is reported
      // as a NullPointerException even when the root type is also wrong.
      return new ExpressSendListBinding((LinearLayout) rootView, listAutoLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
