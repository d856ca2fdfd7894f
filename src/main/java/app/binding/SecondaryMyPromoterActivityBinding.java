/*
 * Binds the secondary_my_promoter_activity layout, whose root is itself the refresh layout,
 * together with the one child found under mean_up. bind casts the root first and then looks up
 * mean_up, throwing a NullPointerException with that id's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class SecondaryMyPromoterActivityBinding {
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final ImageView meanUp;

  public SecondaryMyPromoterActivityBinding(AutoRefreshLayout rootView,
      AutoRefreshLayout autoRefreshLayout, ImageView meanUp) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.meanUp = meanUp;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static SecondaryMyPromoterActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecondaryMyPromoterActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_my_promoter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecondaryMyPromoterActivityBinding bind(View rootView) {
    int id;
    // Leaving this block keeps the id of the first view that is missing.
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException even
      // when mean_up is also missing; this is the same object later stored as rootView, so both
      // fields refer to one view.
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      return new SecondaryMyPromoterActivityBinding((AutoRefreshLayout) rootView, autoRefreshLayout,
          meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
