/*
 * Binds the privotec_activity_collectdrivers layout's root, a button and a refresh layout to final
 * fields, so callers need no view lookups of their own. inflate builds the view tree from that
 * layout and hands its root to bind. bind finds each child by id in a fixed order, casts the root
 * to RelativeLayout and builds the holder. If a child is absent, bind throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Holds the two views of privotec_activity_collectdrivers. Both fields are final and set once.
 */
public final class PrivotecCollectdriversBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button moreBtn;

  @NonNull
  public final AutoRefreshLayout pullToRefreshLayout;

  public PrivotecCollectdriversBinding(@NonNull RelativeLayout rootView, @NonNull Button moreBtn,
      @NonNull AutoRefreshLayout pullToRefreshLayout) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivotecCollectdriversBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivotecCollectdriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout's own root comes back rather than parent, and
    // bind needs that root. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.privotec_activity_collectdrivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivotecCollectdriversBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids carry a privotec_collectdrivers prefix that the field names drop. Lookups go only
      // by id.
      id = R.id.privotec_collectdrivers_more;
      Button moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.privotec_collectdrivers_pullto_refresh_layout;
      AutoRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      return new PrivotecCollectdriversBinding((RelativeLayout) rootView, moreBtn,
          pullToRefreshLayout);
    }
    // Only a break reaches this line, so id holds the first id not found in lookup order. For
    // example, a missing button leaves privotec_collectdrivers_more here, and the refresh layout
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
