/*
 * Wraps an inflated battery_tasking_fragment view tree so callers reach its LinearLayout root and
 * its AutoRefreshLayout child through final fields. inflate creates the tree and hands it to bind.
 * bind looks the child up by id and either builds the binding or throws a NullPointerException
 * naming the id it could not find.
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 Binding for the battery_tasking_fragment layout.
 */
public final class BatteryTaskingBinding {
  /**
   The view this binding is associated with, of type {@link LinearLayout}.
   */
  public final LinearLayout rootView;

  /**
   ID: autorefresh_layout
   Reference: com.talsara.wodeshaoyang.R.id.autorefresh_layout
   */
  public final AutoRefreshLayout refreshLayout;

  public BatteryTaskingBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static BatteryTaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout itself;
    // parent, when given, still supplies layout params. Attaching happens separately through
    // addView, and a true attachToParent with a null parent fails at that call.
    final View root = inflater.inflate(R.layout.battery_tasking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static BatteryTaskingBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      viewId = com.talsara.wodeshaoyang.R.id.autorefresh_layout;
      final AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (refreshLayout == null) {
        break missingId;
      }

      return new BatteryTaskingBinding((LinearLayout) rootView, refreshLayout);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
