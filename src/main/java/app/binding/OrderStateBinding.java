/*
 * Binds a layout whose root element is itself a PullToRefreshListView, so no child lookups are
 * needed and bind never fails on a missing id. rootView and orderStateListview refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;

public final class OrderStateBinding {
  @NonNull
  public final PullToRefreshListView rootView;

  @NonNull
  public final PullToRefreshListView orderStateListview;

  public OrderStateBinding(@NonNull PullToRefreshListView rootView,
      @NonNull PullToRefreshListView orderStateListview) {
    this.rootView = rootView;
    this.orderStateListview = orderStateListview;
  }

  @NonNull
  public PullToRefreshListView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_activity_order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStateBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here dereferences rootView, so this check is what
    // rejects a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the list view; a root of any other type throws ClassCastException at
    // this cast.
    PullToRefreshListView orderStateListview = (PullToRefreshListView) rootView;

    return new OrderStateBinding((PullToRefreshListView) rootView, orderStateListview);
  }
}
