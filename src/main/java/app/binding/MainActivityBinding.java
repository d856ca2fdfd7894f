/*
 * Exposes the used_activity_main view tree, whose root is itself an AutoRefreshLayout, through
 * final fields for the root, a LoadDataView and two ImageViews. Both inflate overloads end in
 * bind, which checks the three children in a fixed order and throws a NullPointerException naming
 * the first missing id. Otherwise it returns a binding in which rootView and refreshLayout are the
 * same object.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 Binding for the used_activity_main layout.
 */
public final class MainActivityBinding {
  /**
   The view this binding is associated with, of type {@link AutoRefreshLayout}.
   */
  public final AutoRefreshLayout rootView;

  /**
   The root view, also held as the refresh layout.
   */
  public final AutoRefreshLayout refreshLayout;

  /**
   ID: load_data_view
   Reference: com.talsara.wodeshaoyang.R.id.load_data_view
   */
  public final LoadDataView loadDataView;

  /**
   ID: mean_up
   Reference: com.talsara.wodeshaoyang.R.id.mean_up
   */
  public final ImageView meanUpImage;

  /**
   ID: release_post_iv
   Reference: com.talsara.wodeshaoyang.R.id.release_post_iv
   */
  public final ImageView releasePostImage;

  public MainActivityBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUpImage, @NonNull ImageView releasePostImage) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loadDataView = loadDataView;
    this.meanUpImage = meanUpImage;
    this.releasePostImage = releasePostImage;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params declared on the layout's root
    // are not applied from a container, and the caller must add getRootView() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.used_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      // The root is cast before any child lookup, so a root that is not an AutoRefreshLayout fails
      // here with ClassCastException rather than with the missing-view message.
      final AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      // viewId is set before each lookup so that, on break, the throw below reports the id that
      // was just searched for. For example, a layout lacking mean_up reports mean_up, and
      // release_post_iv is then never checked.
      viewId = com.talsara.wodeshaoyang.R.id.load_data_view;
      final LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, viewId);
      if (loadDataView == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mean_up;
      final ImageView meanUpImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (meanUpImage == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.release_post_iv;
      final ImageView releasePostImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (releasePostImage == null) {
        break missingId;
      }

      return new MainActivityBinding((AutoRefreshLayout) rootView, refreshLayout, loadDataView,
          meanUpImage, releasePostImage);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public AutoRefreshLayout getRootView() {
    return rootView;
  }
}
