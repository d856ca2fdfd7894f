/*
 * Binds takeaway_activity_intype_list_main, whose LinearLayout root contains an AutoRefreshLayout,
 * a LoadDataView, an ImageView and two included sub-layouts. bind looks up each child under the
 * root in order. For the two includes it finds the included root and passes it to that nested
 * binding's own bind, then stores the nested binding instead of the raw view. An absent id at this
 * level ends in a NullPointerException that names it.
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

public final class TakeawayIntypeListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Holds the nested binding built from the view with id base_titlebar_layout, not that view
   * itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TakeawayScreenBinding2 condition;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final ImageView meanUp;

  public TakeawayIntypeListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull TitleBarBinding titleBar,
      @NonNull TakeawayScreenBinding2 condition, @NonNull LoadDataView loadView,
      @NonNull ImageView meanUp) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.titleBar = titleBar;
    this.condition = condition;
    this.loadView = loadView;
    this.meanUp = meanUp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayIntypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayIntypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated LinearLayout, ready for bind.
    View root = inflater.inflate(R.layout.takeaway_activity_intype_list_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayIntypeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs only after base_titlebar_layout was found. Anything it throws propagates out of
      // this bind unchanged and skips the missing-view message below.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.condition;
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // The condition include follows the same pattern. The raw view is wrapped by
      // TakeawayScreenBinding2.bind and only the nested binding is kept, and the lookups after it
      // run only if that call returns.
      TakeawayScreenBinding2 binding_condition = TakeawayScreenBinding2.bind(condition);

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails with
      // ClassCastException after all children were found.
      return new TakeawayIntypeListBinding((LinearLayout) rootView, autoRefreshLayout,
          binding_titleBar, binding_condition, loadView, meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
