/*
 * Inflates the fragment_direct_list_mode layout, or binds a view already built from it, and
 * exposes its LinearLayout root and two child views as final fields. inflate always inflates
 * without attaching, attaches the view itself only when asked, and then hands the root to bind.
 * bind finds each child by id, in alphabetical id order, and throws on the first one it cannot
 * find, so a returned binding never holds a null view.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class DirectListModeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Assigns the references as given, without checks. Only bind verifies that the views exist.
   */
  public DirectListModeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectListModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use it to build the
    // root's layout params. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_direct_list_mode, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectListModeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id names it in the exception.
    int id;
    // A failed lookup breaks out of this block past the return. id then still names the view that
    // was not found.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view exception.
      return new DirectListModeBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
    }
    // For example, when loadDataView is absent the message ends in id/loadDataView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
