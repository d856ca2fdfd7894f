/*
 * Binds the one_shopping_end_activity layout, whose root is an AutoRefreshLayout with no required
 * children. rootView and rootCopy are the same object. Both inflate overloads end in bind, which
 * only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class OneShoppingEndBinding {
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout rootCopy;

  public OneShoppingEndBinding(AutoRefreshLayout rootView, AutoRefreshLayout rootCopy) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static OneShoppingEndBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OneShoppingEndBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens through addView, so a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.one_shopping_end_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OneShoppingEndBinding bind(View rootView) {
    // There is no id lookup to fail here, so a null root is caught explicitly, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AutoRefreshLayout rootCopy = (AutoRefreshLayout) rootView;

    return new OneShoppingEndBinding((AutoRefreshLayout) rootView, rootCopy);
  }
}
