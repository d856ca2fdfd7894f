/*
 * Wraps one layout in an object with typed references to its root and four child views. Both
 * inflate overloads end in bind, which looks up each child by id and throws if one is absent. The
 * constructor only stores what it is given, so the fields point at views inside rootView only when
 * the object comes from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class AddressManagerBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addAddress;

  @NonNull
  public final TextView addAddressTv;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadView;

  public AddressManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addAddress, @NonNull TextView addAddressTv,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadView) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addAddressTv = addAddressTv;
    this.autorefreshLayout = autorefreshLayout;
    this.loadView = loadView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters for the root;
    // attaching is done by hand just below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_takeaway_address_manager_uni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressManagerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in the order shown, so the first missing id in that order is the one
    // reported.
    missingId: {
      id = R.id.add_address;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException on this assignment instead of taking the missing-view path.
      RelativeLayout addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.add_address_tv;
      TextView addAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (addAddressTv == null) {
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

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new AddressManagerBinding((RelativeLayout) rootView, addAddress, addAddressTv,
          autorefreshLayout, loadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
