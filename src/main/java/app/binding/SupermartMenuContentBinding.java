/*
 * Binds the supermarket menu content list, whose root is itself a SmartRefreshLayout holding an
 * AutoRefreshLayout and a LoadDataView. inflate builds the layout and hands the root to bind. bind
 * casts the root first, then finds the two required children in order. rootView and rootLayout end
 * up as the same object, exposed under two names, and an absent child id raises a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * supermarket menu content list view
 */
public final class SupermartMenuContentBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Same instance as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout rootLayout;

  @NonNull
  public final AutoRefreshLayout supermartMenuContentlistLayout;

  @NonNull
  public final LoadDataView supermartMenuLoadview;

  public SupermartMenuContentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout rootLayout,
      @NonNull AutoRefreshLayout supermartMenuContentlistLayout,
      @NonNull LoadDataView supermartMenuLoadview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.supermartMenuContentlistLayout = supermartMenuContentlistLayout;
    this.supermartMenuLoadview = supermartMenuLoadview;
  }

  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.uni_supermarket_menu_contentlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartMenuContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a SmartRefreshLayout throws
      // ClassCastException even when every child id is present.
      SmartRefreshLayout rootLayout = (SmartRefreshLayout) rootView;

      id = R.id.supermart_menu_contentlist_layout;
      AutoRefreshLayout supermartMenuContentlistLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (supermartMenuContentlistLayout == null) {
        break missingId;
      }

      id = R.id.supermart_menu_loadview;
      LoadDataView supermartMenuLoadview = ViewBindings.findChildViewById(rootView, id);
      if (supermartMenuLoadview == null) {
        break missingId;
      }

      // Repeats the earlier cast on the same object, so rootView and rootLayout always hold one
      // identical reference.
      return new SupermartMenuContentBinding((SmartRefreshLayout) rootView, rootLayout,
          supermartMenuContentlistLayout, supermartMenuLoadview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
