/*
 * Binds a list layout made of a refresh container, a loading view, an image view and an included
 * sub-layout. It exposes them as typed fields, with the included part wrapped in its own
 * `TakeawayScreenBinding`. `inflate` builds the tree from
 * `R.layout.uni_takeaway_activity_intype_list_main` and passes it to `bind`. `bind` checks each id
 * in order and throws with the first missing id's name.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class IntypeListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final ImageView meanUp;

  /**
   * A nested binding rather than a view. Its own children are resolved by
   * `TakeawayScreenBinding.bind`, so a missing view inside the included layout fails there, not in
   * this class's check.
   */
  @NonNull
  public final TakeawayScreenBinding screen;

  public IntypeListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadView,
      @NonNull ImageView meanUp, @NonNull TakeawayScreenBinding screen) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadView = loadView;
    this.meanUp = meanUp;
    this.screen = screen;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach. The root therefore gets no parent-derived
   * layout params.
   */
  @NonNull
  public static IntypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If `attachToParent` is true, `parent` must be non-null, or `addView` throws
   * `NullPointerException`.
   */
  @NonNull
  public static IntypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_takeaway_activity_intype_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntypeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.screen;
      // Looked up as plain `View` because only its presence is checked here. The typed access
      // comes from the nested bind on the next step.
      View screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }
      // Runs only after the `screen` view is confirmed non-null, so the nested bind always
      // receives a real view. Any exception it throws propagates out of this method.
      TakeawayScreenBinding binding_screen = TakeawayScreenBinding.bind(screen);

      return new IntypeListBinding((LinearLayout) rootView, autorefreshLayout, loadView, meanUp,
          binding_screen);
    }
    // `id` still holds the last id assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
