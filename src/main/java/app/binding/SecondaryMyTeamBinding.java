/*
 * Binds the secondary_my_team_activity layout to its LinearLayout root and two children: an
 * AutoRefreshLayout found by id and the mean_up image. inflate goes through bind. bind looks up
 * the refresh layout first and the image second, then casts the root while building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class SecondaryMyTeamBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike bindings whose root is the AutoRefreshLayout, here it is a child found under the root
   * by R.id.autorefresh_layout.
   */
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final ImageView meanUp;

  public SecondaryMyTeamBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull ImageView meanUp) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.meanUp = meanUp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own LinearLayout root; parent, if given, only lends
    // layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.secondary_my_team_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryMyTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // If both children are absent, this lookup fails first, so the message names
      // autorefresh_layout and never mean_up.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; a root of another type then
      // throws ClassCastException.
      return new SecondaryMyTeamBinding((LinearLayout) rootView, autoRefreshLayout, meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
