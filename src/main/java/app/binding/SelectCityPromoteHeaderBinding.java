/*
 * Wraps the select_city_promote_header layout, whose root is a LinearLayout with no child views
 * referenced, so binding only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;

public final class SelectCityPromoteHeaderBinding {
  public final LinearLayout rootView;

  public SelectCityPromoteHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectCityPromoteHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_city_promote_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up. A null root fails with the message rootView, and a non-LinearLayout root
   * fails with ClassCastException at the cast.
   */
  public static SelectCityPromoteHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectCityPromoteHeaderBinding((LinearLayout) rootView);
  }
}
