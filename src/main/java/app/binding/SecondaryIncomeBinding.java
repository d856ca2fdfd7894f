/*
 * Holds typed references to the views of the layout R.layout.secondary_income_activity. Either
 * inflate overload inflates the layout without attaching and passes its root to bind. bind checks
 * the autorefresh_layout ID first, then mean_up, and throws naming the first one missing.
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

/**
 * Wrapper for layout file
 * R.layout.secondary_income_activity
 */
public final class SecondaryIncomeBinding {
  /**
   * The root must be a LinearLayout, because bind casts the passed view to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name differs from its ID, which is autorefresh_layout.
   */
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final ImageView meanUp;

  public SecondaryIncomeBinding(@NonNull LinearLayout rootView,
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
  public static SecondaryIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the layout's own root is returned. Attaching, when requested, is done
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.secondary_income_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryIncomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block. id then holds the failing ID, which the throw below
    // reports by resource name.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; the cast fails if the root is not a LinearLayout.
      return new SecondaryIncomeBinding((LinearLayout) rootView, autoRefreshLayout, meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
