/*
 * Ties the views of R.layout.newslocal_activity_main_layout, whose root is a LinearLayout, to
 * final fields. inflate creates the layout without attaching it, adds it to parent if asked, and
 * hands the root to bind. bind looks up each required child in alphabetical id order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewsLocalActivityMainBinding {
  public final LinearLayout root;
  public final AutoRefreshLayout autoRefreshLayout;
  public final ImageView goToTop;
  public final ImageView ivTitleArrow;
  public final LoadDataView loadDataView;
  /**
   * Not looked up: bind fills this with the root itself, so container and root are the same
   * LinearLayout.
   */
  public final LinearLayout container;
  public final RelativeLayout rlTypeBar;
  public final RecyclerView rlvTitleName;

  public NewsLocalActivityMainBinding(LinearLayout root, AutoRefreshLayout autoRefreshLayout,
      ImageView goToTop, ImageView ivTitleArrow, LoadDataView loadDataView,
      LinearLayout container, RelativeLayout rlTypeBar, RecyclerView rlvTitleName) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.goToTop = goToTop;
    this.ivTitleArrow = ivTitleArrow;
    this.loadDataView = loadDataView;
    this.container = container;
    this.rlTypeBar = rlTypeBar;
    this.rlvTitleName = rlvTitleName;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static NewsLocalActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsLocalActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslocal_activity_main_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsLocalActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.go_to_top;
      ImageView goToTop = ViewBindings.findChildViewById(rootView, id);
      if (goToTop == null) {
        break missingId;
      }

      id = R.id.iv_title_arrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast directly. Because the cast sits mid-sequence, a root of another type fails with
      // ClassCastException before the last two lookups are tried.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_type_bar;
      RelativeLayout rlTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeBar == null) {
        break missingId;
      }

      id = R.id.rlv_title_name;
      RecyclerView rlvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (rlvTitleName == null) {
        break missingId;
      }

      return new NewsLocalActivityMainBinding((LinearLayout) rootView, autoRefreshLayout, goToTop,
          ivTitleArrow, loadDataView, container, rlTypeBar, rlvTitleName);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
