/*
 * Wraps the uni_supermarket_mode2_contentlist_layout tree, whose root is an AutoRefreshLayout
 * containing a LoadDataView with id supermart_menu_loadview. inflate builds the tree and calls
 * bind, which casts the root and finds that one child. It returns a binding that holds the root
 * twice, as rootView and as refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 Binding for the uni_supermarket_mode2_contentlist_layout layout.
 */
public final class SupermarketContentListBinding2 {
  /**
   The view this binding is associated with, of type {@link AutoRefreshLayout}.
   */
  public final AutoRefreshLayout rootView;

  /**
   The root view, also held as the refresh layout.
   */
  public final AutoRefreshLayout refreshLayout;

  /**
   ID: supermart_menu_loadview
   Reference: com.talsara.wodeshaoyang.R.id.supermart_menu_loadview
   */
  public final LoadDataView loadDataView;

  public SupermarketContentListBinding2(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public static SupermarketContentListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists here, so callers with no container pass null and
    // false. With false, root is the inflated AutoRefreshLayout, not parent.
    final View root = inflater.inflate(R.layout.uni_supermarket_mode2_contentlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static SupermarketContentListBinding2 bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      // The cast comes first, before the lookup. A root of any other class throws
      // ClassCastException here, so the missing-id message is reached only for a correct root
      // whose child is absent.
      final AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      viewId = com.talsara.wodeshaoyang.R.id.supermart_menu_loadview;
      final LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, viewId);
      if (loadDataView == null) {
        break missingId;
      }

      return new SupermarketContentListBinding2((AutoRefreshLayout) rootView, refreshLayout,
          loadDataView);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public AutoRefreshLayout getRootView() {
    return rootView;
  }
}
