/*
 * Builds a typed holder for a product list screen: inflate inflates the activity layout and passes
 * the new view to bind, which finds each required child by id and keeps it in a final field. The
 * root LinearLayout fills both rootView and prodListLayout. bind stops at the first child it
 * cannot find and throws a NullPointerException naming that id, so a returned instance always has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * LAYOUT: ebussiness_activity_prod_list_activity.xml
 */
public final class ProductListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final RelativeLayout barLayout;

  /**
   * Holds the same LinearLayout as rootView; bind assigns the cast root rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout prodListLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  public ProductListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull RelativeLayout barLayout,
      @NonNull LinearLayout prodListLayout,
      @NonNull LinearLayout headLayout, @NonNull ImageView ivLeft,
      @NonNull LoadDataView loadView, @NonNull View topnavLine,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.barLayout = barLayout;
    this.prodListLayout = prodListLayout;
    this.headLayout = headLayout;
    this.ivLeft = ivLeft;
    this.loadView = loadView;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; attaching, if wanted, happens
    // just below.
    View root = inflater.inflate(R.layout.ebussiness_activity_prod_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; throws naming the first one that is missing.
    int id;
    // A break out of this labeled block skips the return and leads to the throw, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      // Cast of the root itself; a root that is not a LinearLayout throws ClassCastException here,
      // after the first two lookups have already passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // No cast is applied, so any view type carrying this id satisfies the lookup.
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // rootLayout appears twice, once as rootView and once as prodListLayout.
      return new ProductListBinding(rootLayout, autorefreshLayout, barLayout, rootLayout,
          headLayout, ivLeft, loadView, topnavLine, tvCenterTitle);
    }
    // Turns the failed numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
