/*
 * Wraps the activity_people_nearby_layout layout, whose LinearLayout root must contain one
 * AutoRefreshLayout. The inflate overloads and bind follow the same pattern as the other bindings
 * here, with a single required lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PeopleNearbyBinding {
  // root
  public final LinearLayout root;

  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Both arguments are stored as given. Only bind checks that the refresh layout exists.
   */
  public PeopleNearbyBinding(LinearLayout root, AutoRefreshLayout autoRefreshLayout) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static PeopleNearbyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. addView attaches the root afterwards when attachToParent is
   * true, so parent must then be non-null.
   */
  public static PeopleNearbyBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_people_nearby_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only autorefresh_layout is required, the same ID GoodsTypeListBinding.bind looks up. If it is
   * missing, the message names that ID. A root that is not a LinearLayout fails the cast only
   * after the lookup succeeds.
   */
  public static PeopleNearbyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      return new PeopleNearbyBinding((LinearLayout) rootView, autoRefreshLayout);
    }
    // id can only hold autorefresh_layout here, because it is the only ID assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
