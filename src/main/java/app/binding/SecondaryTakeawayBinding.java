/*
 * Binds secondary_takeaway_fragment, whose root is an AutoRefreshLayout holding a LoadDataView, an
 * ImageView and a takeaway section bound through TakeawayScreenBinding2. bind takes the root
 * itself as the refresh layout. It then finds the three children in order and throws, naming the
 * first one missing. Only the three-argument inflate exists, so callers always pass the parent and
 * the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SecondaryTakeawayBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Holds the same object as rootView; bind uses the cast root for both.
   */
  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final TakeawayScreenBinding2 takeaway;

  public SecondaryTakeawayBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp, @NonNull TakeawayScreenBinding2 takeaway) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.takeaway = takeaway;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryTakeawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation so bind gets this layout's root. A true flag needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.secondary_takeaway_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryTakeawayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      // The refresh layout is the root, so it is cast rather than looked up, and id is not yet
      // set. A root of another type throws ClassCastException before any lookup runs.
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.takeaway;
      // Fetched as a plain View because it is passed to TakeawayScreenBinding2.bind instead of
      // being stored directly.
      View takeaway = ViewBindings.findChildViewById(rootView, id);
      if (takeaway == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null. Anything it throws
      // leaves this method unchanged.
      TakeawayScreenBinding2 binding_takeaway = TakeawayScreenBinding2.bind(takeaway);

      return new SecondaryTakeawayBinding((AutoRefreshLayout) rootView, autorefreshLayout,
          loadDataView, meanUp, binding_takeaway);
    }
    // For example, if only mean_up is missing, the loading-view lookup succeeds, id holds
    // R.id.mean_up, and the message ends in ":id/mean_up".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
