/*
 * Binds a LinearLayout-rooted menu screen holding one GridView at menu_list. The root is either
 * supplied to bind or produced by inflating the layout first. A missing menu_list ends in a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MenuMoreBinding {
  public final LinearLayout rootView;

  public final GridView menuList;

  public MenuMoreBinding(LinearLayout rootView, GridView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes get no parent to
   * build params from. The caller places the returned root itself.
   */
  public static MenuMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osservice_activity_menumore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuMoreBinding bind(View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.menu_list;
      GridView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds; a root of another class throws
      // ClassCastException here.
      return new MenuMoreBinding((LinearLayout) rootView, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
