/*
 * Binds a layout whose FrameLayout root holds a LoadDataView. It exposes the root twice, as
 * rootView and rootLayout, plus the LoadDataView. inflate builds the tree and passes it to bind,
 * which throws naming the id if loadview is absent.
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

public final class OrderDetailsBinding3 {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes one cast view for both.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LoadDataView loadview;

  public OrderDetailsBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull LoadDataView loadview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.loadview = loadview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_takeaway_activity_order_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, because findChildViewById only searches below
      // the root.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.loadview;
      LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      return new OrderDetailsBinding3(rootLayout, rootLayout, loadview);
    }
    // loadview is the only lookup that can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
