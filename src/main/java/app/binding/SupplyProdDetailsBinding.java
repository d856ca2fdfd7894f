/*
 * Binds the supply_prod_details layout: a FrameLayout root holding a LoadDataView, an included
 * title bar and a status bar view. bind casts the root and looks up the three children in order.
 * It wraps the title bar view in its own TitleBarBinding2, so callers get the title bar as that
 * nested binding rather than as a bare View.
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


public final class SupplyProdDetailsBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Holds the nested binding built from the view at R.id.public_base_title_bar, not the view
   * itself.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  /**
   * Kept as a plain View, so no cast is applied and any widget type at R.id.statusbar is accepted.
   */
  @NonNull
  public final View statusBar;

  public SupplyProdDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LoadDataView loadDataView,
      @NonNull TitleBarBinding2 titleBar, @NonNull View statusBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadDataView = loadDataView;
    this.titleBar = titleBar;
    this.statusBar = statusBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyProdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyProdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout's FrameLayout
    // root; attachToParent alone decides the addView below.
    View root = inflater.inflate(R.layout.supply_prod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyProdDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException ahead of any missing-child error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.loadview;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_base_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so TitleBarBinding2.bind never receives null; if it
      // throws, the exception leaves this method as it is rather than through the missing-id
      // message.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.statusbar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new SupplyProdDetailsBinding((FrameLayout) rootView, frameLayout, loadDataView,
          binding_titleBar, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
