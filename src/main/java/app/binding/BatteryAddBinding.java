/*
 * Holds typed references to the views of the battery_add_fragment layout, so callers reach them
 * through fields instead of repeated id lookups. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and returns either a complete binding or an
 * exception. The title bar child is kept as its own BaseTitlebarBinding rather than as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;
import androidx.viewbinding.ViewBindings;


public final class BatteryAddBinding {
  public final LinearLayout rootView;

  public final BaseTitlebarBinding titleBarBinding;

  public final MyGridView gridView;

  public final LinearLayout titleBarLayout;

  public BatteryAddBinding(LinearLayout rootView,
      BaseTitlebarBinding titleBarBinding, MyGridView gridView,
      LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.titleBarBinding = titleBarBinding;
    this.gridView = gridView;
    this.titleBarLayout = titleBarLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false and adds the root afterwards. Inflating with attach true
   * would return the parent instead of the new root, and bind must receive the root. Parent must
   * be non-null when attachToParent is true.
   */
  public static BatteryAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BatteryAddBinding bind(View rootView) {
    int id;
    // Each lookup leaves this block on the first null with id still set to that view, so the
    // exception names only the first absent view and later ids are never checked.
    missingId: {
      id = R.id.base_titlebar_layout;
      View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBinding == null) {
        break missingId;
      }
      BaseTitlebarBinding binding_titleBarBinding = BaseTitlebarBinding.bind(titleBarBinding);

      id = R.id.gridview;
      MyGridView gridView = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout titleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      return new BatteryAddBinding((LinearLayout) rootView, binding_titleBarBinding, gridView,
          titleBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
