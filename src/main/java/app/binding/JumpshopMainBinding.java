/*
 * Gives typed access to a screen whose root LinearLayout holds a single FrameLayout,
 * jumpshopContainer. inflate creates the tree from its layout, and bind fetches the frame,
 * throwing with the ID's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class JumpshopMainBinding {
  public final LinearLayout rootView;

  public final FrameLayout jumpshopContainer;

  public JumpshopMainBinding(LinearLayout rootView,
      FrameLayout jumpshopContainer) {
    this.rootView = rootView;
    this.jumpshopContainer = jumpshopContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static JumpshopMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JumpshopMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and is added to parent by addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_activity_jumpshop_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JumpshopMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.jumpshop_container;
      FrameLayout jumpshopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (jumpshopContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new JumpshopMainBinding((LinearLayout) rootView, jumpshopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
