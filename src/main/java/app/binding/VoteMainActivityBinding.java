/*
 * Holds typed references to the vote_main_activity layout: a LinearLayout root, an
 * AutoRefreshLayout and an ImageView. inflate creates the tree and hands it to bind. bind locates
 * both views by id below the root and returns a binding only when both exist; otherwise it throws
 * a NullPointerException naming the first id not found.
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

public final class VoteMainActivityBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final ImageView meanUp;

  public VoteMainActivityBinding(LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout, ImageView meanUp) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.meanUp = meanUp;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static VoteMainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoteMainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; attachment happens below, and only when requested with
    // a non-null parent.
    View root = inflater.inflate(R.layout.vote_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If autorefresh_layout is found but mean_up is not, id is left at R.id.mean_up when the lookup
   * breaks out, and the exception names mean_up.
   */
  public static VoteMainActivityBinding bind(View rootView) {
    int id;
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

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException
      // after both lookups succeed.
      return new VoteMainActivityBinding((LinearLayout) rootView, autorefreshLayout, meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
