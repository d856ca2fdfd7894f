/*
 * Binds a screen layout to its two required children, a Button and an AutoRefreshLayout, under a
 * RelativeLayout root. Inflation goes through inflate and ends in bind, which throws
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PrivoTecDriversBinding {
  public final RelativeLayout rootView;

  public final Button privotecDriversMore;

  public final AutoRefreshLayout privotecDriversPulltoRefreshLayout;

  /**
   * Keeps the given views without checking them; only bind guarantees none is null.
   */
  public PrivoTecDriversBinding(RelativeLayout rootView,
      Button privotecDriversMore,
      AutoRefreshLayout privotecDriversPulltoRefreshLayout) {
    this.rootView = rootView;
    this.privotecDriversMore = privotecDriversMore;
    this.privotecDriversPulltoRefreshLayout = privotecDriversPulltoRefreshLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PrivoTecDriversBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch is never taken on this path.
    return inflate(inflater, null, false);
  }

  public static PrivoTecDriversBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privotec_activity_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivoTecDriversBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so if both ids are missing the error names privotec_drivers_more.
      id = R.id.privotec_drivers_more;
      Button privotecDriversMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (privotecDriversMore == null) {
        break missingId;
      }

      id = R.id.privotec_drivers_pullto_refresh_layout;
      AutoRefreshLayout privotecDriversPulltoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (privotecDriversPulltoRefreshLayout == null) {
        break missingId;
      }

      return new PrivoTecDriversBinding((RelativeLayout) rootView, privotecDriversMore,
          privotecDriversPulltoRefreshLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
