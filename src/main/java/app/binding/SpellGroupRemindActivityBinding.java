/*
 * Wraps a layout whose root is the only view it references. bind casts that root to
 * AutoRefreshLayout and stores it in both fields without any child lookups, so rootView and
 * autoRefreshLayout are always the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SpellGroupRemindActivityBinding {
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public SpellGroupRemindActivityBinding(AutoRefreshLayout rootView,
      AutoRefreshLayout autoRefreshLayout) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  public AutoRefreshLayout getRootView() {
    return rootView;
  }

  public static SpellGroupRemindActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpellGroupRemindActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spell_group_remind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpellGroupRemindActivityBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass both casts and
    // yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the refresh layout.
    AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

    // A root that is not an AutoRefreshLayout throws ClassCastException at the cast above, before
    // this constructor runs.
    return new SpellGroupRemindActivityBinding((AutoRefreshLayout) rootView, autoRefreshLayout);
  }
}
