/*
 * Wraps the inflated base container layout, whose root FrameLayout also serves as the container,
 * together with its one required LoadDataView child. inflate builds the view tree and passes its
 * root to bind, which finds the child or throws.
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

public final class BaseContainerFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadDataView baseLoadView;

  public BaseContainerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LoadDataView baseLoadView) {
    this.rootView = rootView;
    this.container = container;
    this.baseLoadView = baseLoadView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so it can build layout params for the root.
   * Attaching is done by addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static BaseContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_container_fargment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout is exposed both as the root and as the container
      FrameLayout container = (FrameLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      id = R.id.base_loadview;
      LoadDataView baseLoadView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadView == null) {
        break missingId;
      }

      return new BaseContainerFragmentBinding(container, container, baseLoadView);
    }
    // Reached only through the break; getResourceName turns the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
