/*
 * Wraps the garden_activity_mysecret_layout screen, whose root is itself an AutoRefreshLayout, so
 * no children are searched. bind checks for null, casts the root once and stores it in both
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MysecretActivityBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * The same object as rootView. No separate refresh view is looked up.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public MysecretActivityBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysecretActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysecretActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.garden_activity_mysecret_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysecretActivityBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would be stored in both
    // @NonNull fields. Instead it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

    return new MysecretActivityBinding((AutoRefreshLayout) rootView, refreshLayout);
  }
}
