/*
 * Gives typed access to the battery task end layout: inflate builds the view tree and hands its
 * root to bind, which finds the one required AutoRefreshLayout under the root and keeps both in
 * final fields. If that view is absent, bind throws a NullPointerException naming the id instead
 * of returning a partial binding.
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
 * battery task end fragment
 */
public final class BatteryTaskEndBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  public BatteryTaskEndBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryTaskEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params;
    // attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.battery_taskend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryTaskEndBinding bind(@NonNull View rootView) {
    int id = R.id.autorefresh_layout;
    AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (autorefreshLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BatteryTaskEndBinding((LinearLayout) rootView, autorefreshLayout);
  }
}
