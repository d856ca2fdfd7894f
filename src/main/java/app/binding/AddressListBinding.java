/*
 * Wraps the views of the csl_address_list layout: the inflate overloads create that layout and
 * pass its root to bind, which looks up four required children and stores them with the root in
 * final fields. bind can also be called on a root inflated elsewhere. A missing child ends
 * construction with an exception naming that view's resource, so a returned binding never holds a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.IconButton;

public final class AddressListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconButton addAddressButton;

  @NonNull
  public final IListView addressList;

  @NonNull
  public final ScrollView bodyScrollView;

  @NonNull
  public final EmptyLayout emptyLayout;

  public AddressListBinding(@NonNull LinearLayout rootView, @NonNull IconButton addAddressButton,
      @NonNull IListView addressList, @NonNull ScrollView bodyScrollView,
      @NonNull EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressList = addressList;
    this.bodyScrollView = bodyScrollView;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * layout params and the view is left detached.
   */
  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // that parent without adding the view, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.csl_address_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was not
    // found; the block ends in a return, so code after it runs only on failure.
    missingId: {
      id = R.id.addAddress;
      IconButton addAddressButton = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.address_lv;
      IListView addressList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.body_lay;
      ScrollView bodyScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bodyScrollView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new AddressListBinding((LinearLayout) rootView, addAddressButton, addressList,
          bodyScrollView, emptyLayout);
    }
    // The name has the form package:id/entry, so an absent list yields one ending in
    // id/address_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
