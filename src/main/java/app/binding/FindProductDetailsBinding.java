/*
 * Binds the R.layout.find_activity_product_details_layout tree, whose root is a FrameLayout, to
 * typed fields. bind first casts the root. It then looks up, in order, a LoadDataView, a title bar
 * that it wraps in its own TitleBarBinding2, and a status bar view. If any is missing, it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class FindProductDetailsBinding {
  public final FrameLayout rootView;

  /**
   * Same object as rootView; both hold the cast layout root.
   */
  public final FrameLayout rootLayout;

  public final LoadDataView loadview;

  public final TitleBarBinding2 publicBaseTitleBar;

  public final View statusbar;

  public FindProductDetailsBinding(FrameLayout rootView,
      FrameLayout rootLayout, LoadDataView loadview,
      TitleBarBinding2 publicBaseTitleBar, View statusbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.loadview = loadview;
    this.publicBaseTitleBar = publicBaseTitleBar;
    this.statusbar = statusbar;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FindProductDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindProductDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_activity_product_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindProductDetailsBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a non-FrameLayout root fails with ClassCastException before the
      // missing-id check can run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.loadview;
      LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.public_base_title_bar;
      View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (publicBaseTitleBar == null) {
        break missingId;
      }
      // Wraps the found title bar in its own binding before the statusbar lookup; the constructor
      // receives this nested binding, not the raw view.
      TitleBarBinding2 binding_publicBaseTitleBar = TitleBarBinding2.bind(publicBaseTitleBar);

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is passed for both rootView and
      // rootLayout.
      return new FindProductDetailsBinding(rootLayout, rootLayout, loadview,
          binding_publicBaseTitleBar, statusbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
