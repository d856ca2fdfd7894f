/*
 * Binds the optimization_activity_product_details_layout layout, whose root is a FrameLayout, into
 * fields for a LoadDataView, the root a second time, a nested title bar binding and one more child
 * view. Both inflate overloads funnel into bind, which looks up the children in a fixed order and
 * calls the constructor only when all of them are present, so every field of a returned instance
 * is set.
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

public final class OptimizationProductDetailsBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadDataView loadview;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final View titleBarMlayout;

  public OptimizationProductDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LoadDataView loadview, @NonNull FrameLayout rootFrame,
      @NonNull TitleBarBinding2 titleBar, @NonNull View titleBarMlayout) {
    this.rootView = rootView;
    this.loadview = loadview;
    this.rootFrame = rootFrame;
    this.titleBar = titleBar;
    this.titleBarMlayout = titleBarMlayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptimizationProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptimizationProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optimization_activity_product_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptimizationProductDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadview;
      LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      // rootFrame is the root itself, cast rather than looked up, because findChildViewById
      // searches the root's children; rootView and rootFrame end up as the same object, and a root
      // that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.public_base_title_bar;
      View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (publicBaseTitleBar == null) {
        break missingId;
      }
      // The found child is handed to TitleBarBinding2.bind so the included title bar gets its own
      // binding; that call runs before public_title_bar_mlayout is checked below.
      TitleBarBinding2 titleBar = TitleBarBinding2.bind(publicBaseTitleBar);

      id = R.id.public_title_bar_mlayout;
      View titleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMlayout == null) {
        break missingId;
      }

      return new OptimizationProductDetailsBinding((FrameLayout) rootView, loadview, rootFrame,
          titleBar, titleBarMlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
