/*
 * Wraps a layout whose root is itself a PullToRefreshListView, so there is nothing to look up.
 * bind casts the root and stores it as both rootView and listView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;

public final class RunErrandsOrderStateBinding {
  @NonNull
  public final PullToRefreshListView rootView;

  /**
   * Always the same object as rootView, because bind passes one view for both.
   */
  @NonNull
  public final PullToRefreshListView listView;

  public RunErrandsOrderStateBinding(@NonNull PullToRefreshListView rootView,
      @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @NonNull
  public PullToRefreshListView getRoot() {
    return rootView;
  }

  @NonNull
  public static RunErrandsOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunErrandsOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.runerrands_order_state_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunErrandsOrderStateBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected explicitly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a PullToRefreshListView.
    PullToRefreshListView listView = (PullToRefreshListView) rootView;

    return new RunErrandsOrderStateBinding((PullToRefreshListView) rootView, listView);
  }
}
