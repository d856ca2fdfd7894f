/*
 * Binds the layout that holds an AutoRefreshLayout and an ImageView. inflate builds the tree and
 * forwards its root to bind, which looks up both children by ID and throws a NullPointerException
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SecondaryTodayDetailsBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final ImageView meanUp;

  public SecondaryTodayDetailsBinding(LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout, ImageView meanUp) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.meanUp = meanUp;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SecondaryTodayDetailsBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no parent-made layout params.
    // attachToParent false keeps the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  public static SecondaryTodayDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_today_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecondaryTodayDetailsBinding bind(View rootView) {
    int id;
    // autorefresh_layout is checked before mean_up. If both are missing, only autorefresh_layout
    // is named, because the first failure leaves the block.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // throws ClassCastException instead of a missing-ID error.
      return new SecondaryTodayDetailsBinding((LinearLayout) rootView, autorefreshLayout, meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
