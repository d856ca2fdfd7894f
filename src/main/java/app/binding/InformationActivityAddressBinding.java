/*
 * Binds the address list screen: a search box, an add button inside its own container, and a
 * refreshable list, all under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind resolves the four children in order and builds the instance, or throws with the resource
 * name of the first id that is absent. The returned object holds only view references and keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * 地址列表页布局（含搜索框、新增按钮、地址列表）
 */
public final class InformationActivityAddressBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressAddBtn;

  @NonNull
  public final RelativeLayout addressAddLayout;

  @NonNull
  public final AutoRefreshLayout addressList;

  @NonNull
  public final SearchBoxView searchBoxView;

  public InformationActivityAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressAddBtn,
      @NonNull RelativeLayout addressAddLayout, @NonNull AutoRefreshLayout addressList,
      @NonNull SearchBoxView searchBoxView) {
    this.rootView = rootView;
    this.addressAddBtn = addressAddBtn;
    this.addressAddLayout = addressAddLayout;
    this.addressList = addressList;
    this.searchBoxView = searchBoxView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout params are supplied later by whatever
    // container receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params. Attaching happens
    // below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.information_activity_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationActivityAddressBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path below reports exactly the id whose lookup
    // returned null.
    int id;
    missingId: {
      // Lookups run in field order. If both the button and its container were absent, only the
      // button's id would be reported.
      id = R.id.infomartion_address_add_btn;
      TextView addressAddBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressAddBtn == null) {
        break missingId;
      }

      id = R.id.infomartion_address_add_ly;
      RelativeLayout addressAddLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressAddLayout == null) {
        break missingId;
      }

      id = R.id.infomartion_address_list;
      AutoRefreshLayout addressList = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.searchBoxView;
      SearchBoxView searchBoxView = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      // Casting the root can throw ClassCastException if the layout's top element is not a
      // LinearLayout. That happens after all four children were found.
      return new InformationActivityAddressBinding((LinearLayout) rootView,
          addressAddBtn, addressAddLayout, addressList, searchBoxView);
    }
    // Reached only by a break, and the resource name of the failing id turns the null lookup into
    // a readable exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
