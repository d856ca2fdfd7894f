/*
 * Gives typed access to the battery history bill layout: inflate builds the tree and passes it to
 * bind, which returns a holder once the required child is found or throws naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class BatteryHistoryBillBinding2 {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it by id.
   */
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  public BatteryHistoryBillBinding2(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryHistoryBillBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.battery_history_bill_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryHistoryBillBinding2 bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the missing view's
    // id for the message below.
    missingId: {
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      return new BatteryHistoryBillBinding2((AutoRefreshLayout) rootView, autoRefreshLayout,
          loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
