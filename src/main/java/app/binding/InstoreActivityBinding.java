/*
 * Gives typed access to the instore_activity_layout layout, whose FrameLayout root also serves as
 * the container field, and requires one LoadDataView child. inflate builds the tree and calls
 * bind; bind throws a NullPointerException naming the load view's id if that child is absent.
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

public final class InstoreActivityBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadDataView loadView;

  public InstoreActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LoadDataView loadView) {
    this.rootView = rootView;
    this.container = container;
    this.loadView = loadView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is created detached and the null parent
    // is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instore_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstoreActivityBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, so rootView and container are the same object; a
    // root that is not a FrameLayout fails here with a ClassCastException before the child lookup.
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.loadview;
    LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
    if (loadView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the same FrameLayout twice, once as the root and once as the container.
    return new InstoreActivityBinding(container, container, loadView);
  }
}
