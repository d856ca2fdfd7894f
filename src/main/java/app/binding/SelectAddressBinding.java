/*
 * Binds runerrands_activity_select_address_layout, a RelativeLayout root holding an addAddress
 * RelativeLayout, a refresh layout and a LoadDataView. inflate builds the tree and calls bind.
 * bind resolves the three children in order and throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SelectAddressBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addAddress;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadView;

  /**
   * rootView and addAddress are both RelativeLayouts, so swapping them compiles but misroutes the
   * views. bind passes them in the right order.
   */
  public SelectAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addAddress, @NonNull AutoRefreshLayout autorefreshLayout,
      @NonNull LoadDataView loadView) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.autorefreshLayout = autorefreshLayout;
    this.loadView = loadView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps bind working on this layout's root. A true flag with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.runerrands_activity_select_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.add_address;
      RelativeLayout addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      // The loading view's id here is load_view, not the load_data_view or loadDataView ids used
      // by the other bindings, though its type is the same LoadDataView.
      id = R.id.load_view;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SelectAddressBinding((RelativeLayout) rootView, addAddress, autorefreshLayout,
          loadView);
    }
    // For example, if only the LoadDataView is missing, the first two lookups succeed, id holds
    // R.id.load_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
