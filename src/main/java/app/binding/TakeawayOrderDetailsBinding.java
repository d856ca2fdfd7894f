/*
 * Binds the layout R.layout.takeaway_activity_order_details_layout, whose FrameLayout root also
 * serves as the container field, so bind has to find only one descendant, the view with ID
 * R.id.loadview. Both inflate overloads end in bind, which throws a NullPointerException naming
 * that ID when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class TakeawayOrderDetailsBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, so changes made through either field affect
   * the other.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadDataView loadDataView;

  public TakeawayOrderDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.container = container;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters; attaching is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.takeaway_activity_order_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayOrderDetailsBinding bind(@NonNull View rootView) {
    // The root itself serves as the container; only the load view has to be looked up.
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.loadview;
      // This ID is loadview, not load_data_view as in the other layouts, so the XML must use
      // exactly this name.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another root class throws ClassCastException at the
      // cast on the container line above.
      return new TakeawayOrderDetailsBinding((FrameLayout) rootView, container, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
