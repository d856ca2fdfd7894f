/*
 * Binds the review main layout, whose RelativeLayout root holds a FrameLayout content area and two
 * included sub-layouts. For each included view, bind first finds its root by ID and then passes it
 * to that sub-layout's own binding class. As a result, two fields expose nested bindings rather
 * than raw views. The inflate overloads feed the inflated root into the same bind path, and a
 * missing required view ends in a NullPointerException that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ReviewMainBinding {
  public final RelativeLayout rootView;

  /**
   * This is a nested binding, not a view, so its inner views are reached through it.
   */
  public final CancelOverlayBinding networkPopup;

  public final BottomBarBinding bottomBar;

  public final FrameLayout mainContent;

  public ReviewMainBinding(RelativeLayout rootView,
      CancelOverlayBinding networkPopup, BottomBarBinding bottomBar,
      FrameLayout mainContent) {
    this.rootView = rootView;
    this.networkPopup = networkPopup;
    this.bottomBar = bottomBar;
    this.mainContent = mainContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ReviewMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReviewMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned root stays the layout's own top
    // view.
    View root = inflater.inflate(R.layout.app_activity_review_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewMainBinding bind(View rootView) {
    // Each lookup records its ID first, so the first missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.csl_nonetwork_popup;
      View networkPopup = ViewBindings.findChildViewById(rootView, id);
      if (networkPopup == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before the next lookup. So it runs
      // even if a later ID turns out to be missing.
      CancelOverlayBinding binding_networkPopup = CancelOverlayBinding.bind(networkPopup);

      id = R.id.item_review_main_bottombar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Same pattern as above: the included bottom bar is wrapped before main_content is looked
      // up.
      BottomBarBinding binding_bottomBar = BottomBarBinding.bind(bottomBar);

      id = R.id.main_content;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      return new ReviewMainBinding((RelativeLayout) rootView, binding_networkPopup,
          binding_bottomBar, mainContent);
    }
    // id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
