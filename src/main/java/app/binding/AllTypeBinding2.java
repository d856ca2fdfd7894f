/*
 * Inflates the all-type layout, or wraps a root that is already inflated, and exposes its list
 * view as a final field. inflate hands the new root to bind. bind finds the child by resource id
 * and throws a NullPointerException naming that id if it is absent, so a returned binding never
 * holds a null list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class AllTypeBinding2 {
  public final LinearLayout rootView;

  public final ListView allTypeListView;

  public AllTypeBinding2(LinearLayout rootView, ListView allTypeListView) {
    this.rootView = rootView;
    this.allTypeListView = allTypeListView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AllTypeBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AllTypeBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_forum_alltype_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllTypeBinding2 bind(View rootView) {

    int id;
    missingId: {
      id = R.id.all_type_main_lv;
      ListView allTypeListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (allTypeListView == null) {
        break missingId;
      }

      return new AllTypeBinding2((LinearLayout) rootView, allTypeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
