/*
 * Binds a layout whose root is an AutoRefreshLayout, exposing that root twice and one child image
 * found by id. inflate builds the layout from its resource, attaches it if asked, and hands it to
 * bind, which returns a new binding or throws when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class OrderListBinding2 {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public OrderListBinding2(@NonNull AutoRefreshLayout rootView, @NonNull ImageView meanUp,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.meanUp = meanUp;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the explicit addView does any attaching. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.order_activity_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding2 bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id to the exception below.
    missingId: {
      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // Same object as rootView. Because this cast follows the lookup, a missing mean_up is
      // reported before a wrong root class could raise ClassCastException.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      return new OrderListBinding2((AutoRefreshLayout) rootView, meanUp, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
