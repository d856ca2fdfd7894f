/*
 * Binds the activity_hotel_order_list_layout tree to its LinearLayout root, an AutoRefreshLayout,
 * a LoadDataView and a nested TitleBarBinding4 for the included title bar. bind checks the three
 * children in order and throws on the first missing id. The inflate overloads only create the tree
 * and forward it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class HotelOrderListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final TitleBarBinding4 baseTitlebarLayout;

  @NonNull
  public final LoadDataView loadDataView;

  public HotelOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull TitleBarBinding4 baseTitlebarLayout,
      @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is neither attached nor given a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hotel_order_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelOrderListBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // The include's own children are resolved by TitleBarBinding4.bind, which runs before
      // loadDataView is looked up.
      TitleBarBinding4 baseTitlebarLayoutBinding = TitleBarBinding4.bind(baseTitlebarLayout);

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new HotelOrderListBinding((LinearLayout) rootView, autoRefreshLayout,
          baseTitlebarLayoutBinding, loadDataView);
    }
    // Reached only through a break, with id naming the failed lookup, for example
    // R.id.loadDataView when the first two children exist but the third does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
