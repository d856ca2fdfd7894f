/*
 * Wraps a layout whose root is itself an AutoRefreshLayout, so bind has no children to look up and
 * only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MyHouseBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public MyHouseBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.csl_my_house_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHouseBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null root. A
    // root of another type passes it and then throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

    return new MyHouseBinding((AutoRefreshLayout) rootView, refreshLayout);
  }
}
