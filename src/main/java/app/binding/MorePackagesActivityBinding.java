/*
 * Wraps a layout whose root view is an AutoRefreshLayout; inflate builds the tree and passes it to
 * bind, which checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MorePackagesActivityBinding {

  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout contentLayout;

  public MorePackagesActivityBinding(AutoRefreshLayout rootView, AutoRefreshLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static MorePackagesActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MorePackagesActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets parent supply the root's layout params; attaching
    // afterwards through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.uni_more_packages_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MorePackagesActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the content layout is the root itself, so both fields hold
    // one object, and a root of any other type throws ClassCastException.
    AutoRefreshLayout contentLayout = (AutoRefreshLayout) rootView;

    return new MorePackagesActivityBinding((AutoRefreshLayout) rootView, contentLayout);
  }
}
