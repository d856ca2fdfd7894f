/*
 * Inflates or wraps the privotec_fragment_mypublishtrip layout and keeps typed references to its
 * root and the privotec_main_top image. inflate builds the view tree and passes it to bind. bind
 * looks up the image, casts the root to AutoRefreshLayout and calls the constructor. If the image
 * is absent, bind throws a NullPointerException that names its resource id.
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PrivotecMyPublishTripBinding {
  /**
   * The root, also stored as refreshLayout, so both fields point at the same AutoRefreshLayout.
   */
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final ImageView privotecMainTop;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public PrivotecMyPublishTripBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull ImageView privotecMainTop, @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.privotecMainTop = privotecMainTop;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivotecMyPublishTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated layout root the returned view; parent, when given, only
    // supplies layout parameters, and the attaching is done just below.
    View root = inflater.inflate(R.layout.privotec_fragment_mypublishtrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivotecMyPublishTripBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.privotec_main_top;
      ImageView privotecMainTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecMainTop == null) {
        break missingId;
      }

      // Cast after the privotec_main_top lookup, so a missing child is reported before a wrong
      // root type.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      return new PrivotecMyPublishTripBinding((AutoRefreshLayout) rootView, privotecMainTop,
          refreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
