/*
 * Wraps a layout consisting of a single AutoRefreshLayout root and binds that root to two fields
 * that always refer to the same object. inflate builds the tree, and bind only checks and casts
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SpellGroupSucceedBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Identical to rootView; bind passes the same cast view into both constructor slots.
   */
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  public SpellGroupSucceedBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpellGroupSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpellGroupSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spell_group_succeed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpellGroupSucceedBinding bind(@NonNull View rootView) {
    // The check is explicit because the annotation alone does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the layout's root is the widget, so a root of another type
    // fails this cast with ClassCastException.
    AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

    return new SpellGroupSucceedBinding((AutoRefreshLayout) rootView, autoRefreshLayout);
  }
}
