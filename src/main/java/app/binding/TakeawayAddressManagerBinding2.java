/*
 * Binds a layout whose RelativeLayout root must contain a RelativeLayout, an AutoRefreshLayout and
 * a LoadDataView, each found by id. inflate builds the layout unattached, adds it to parent only
 * when asked, and passes the root to bind. bind looks the three ids up in order and throws, naming
 * the first one that is absent.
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

public final class TakeawayAddressManagerBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addAddress;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadView;

  public TakeawayAddressManagerBinding2(@NonNull RelativeLayout rootView,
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
  public static TakeawayAddressManagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayAddressManagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_takeaway_address_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayAddressManagerBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The search stops at the first miss, so a layout lacking both add_address and load_view
    // reports only add_address.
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

      // The root cast runs after all three lookups, so a non-RelativeLayout root throws
      // ClassCastException rather than the missing-id error.
      return new TakeawayAddressManagerBinding2((RelativeLayout) rootView, addAddress,
          autorefreshLayout, loadView);
    }
    // Resolves the failing integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
