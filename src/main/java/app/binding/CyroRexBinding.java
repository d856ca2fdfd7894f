/*
 * Wraps the inflated cyrorex_activity_my tree in a holder of typed references, so callers reach
 * the refresh layout and the image without repeated lookups. Callers either inflate, which builds
 * the tree and passes its root to bind, or call bind on a tree they already hold. bind finds each
 * required child by id in a fixed order and throws, naming the first one it cannot find.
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Holds the views of cyrorex_activity_my: a refresh layout and an ImageView under a LinearLayout
 * root.
 */
public final class CyroRexBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout freefrideMainPulltoRefreshLayout;

  @NonNull
  public final ImageView privotecMainTop;

  /**
   * Stores the views as given without checking them; bind is the path that confirms each one
   * exists before this runs.
   */
  public CyroRexBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout freefrideMainPulltoRefreshLayout,
      @NonNull ImageView privotecMainTop) {
    this.rootView = rootView;
    this.freefrideMainPulltoRefreshLayout = freefrideMainPulltoRefreshLayout;
    this.privotecMainTop = privotecMainTop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroRexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached, with no layout params taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand means bind always receives this
    // layout's own root and not the parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.cyrorex_activity_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroRexBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.freefride_main_pullto_refresh_layout;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. It
      // returns null when none of them carries the id.
      AutoRefreshLayout freefrideMainPulltoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freefrideMainPulltoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.privotec_main_top;
      ImageView privotecMainTop = ViewBindings.findChildViewById(rootView, id);
      if (privotecMainTop == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new CyroRexBinding((LinearLayout) rootView, freefrideMainPulltoRefreshLayout,
          privotecMainTop);
    }
    // getResourceName turns the int id into its full name. For example, if the image is missing,
    // the message ends in the package name followed by ":id/privotec_main_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
