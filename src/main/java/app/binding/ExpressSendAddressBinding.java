/*
 * Binds the three named children of R.layout.activity_express_send_address_manager to final fields
 * under a RelativeLayout root; these include the project's AutoRefreshLayout and LoadDataView. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument inflate
 * builds the tree and passes it to bind, which returns an instance only when every id is found.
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

public final class ExpressSendAddressBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addAddress;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadView;

  public ExpressSendAddressBinding(@NonNull RelativeLayout rootView,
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
  public static ExpressSendAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from. False
    // keeps addView from ever being reached with that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressSendAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_express_send_address_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSendAddressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    // The order is add_address, autorefresh_layout, load_view. If only load_view is absent, the
    // first two lookups succeed and the exception names load_view.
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

      id = R.id.load_view;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, after all three lookups
      // have passed.
      return new ExpressSendAddressBinding((RelativeLayout) rootView, addAddress,
          autorefreshLayout, loadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
