/*
 * Binds the privotec_activity_main tree, whose AutoRefreshLayout root is exposed along with two
 * ImageView descendants. inflate builds the tree and calls bind. bind casts the root first, then
 * looks up the two images in order, throwing a NullPointerException that names the first one not
 * found.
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

/**
 * Binds privotec_activity_main. The root doubles as refreshLayout, so both fields refer to one
 * AutoRefreshLayout.
 */
public final class PrivoTecMainBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final ImageView privotecMainPublish;

  @NonNull
  public final ImageView privotecMainTop;

  public PrivoTecMainBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull ImageView privotecMainPublish,
      @NonNull ImageView privotecMainTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.privotecMainPublish = privotecMainPublish;
    this.privotecMainTop = privotecMainTop;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivoTecMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivoTecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the AutoRefreshLayout root rather than parent.
    // The cast at the start of bind depends on receiving that root.
    View root = inflater.inflate(R.layout.privotec_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivoTecMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails with ClassCastException
      // before either image is searched. The root is taken as given and never looked up by id.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.privotec_main_publish;
      ImageView privotecMainPublish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecMainPublish == null) {
        break missingId;
      }

      id = R.id.privotec_main_top;
      ImageView privotecMainTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecMainTop == null) {
        break missingId;
      }

      return new PrivoTecMainBinding(refreshLayout, refreshLayout,
          privotecMainPublish, privotecMainTop);
    }
    // Reached only through a break, so id holds privotec_main_publish or privotec_main_top,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
