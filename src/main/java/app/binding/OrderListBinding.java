package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/** View binding for the ebussiness_activity_order_list layout. */
public final class OrderListBinding {

  /** The root view of the layout. */
  public final LinearLayout root;

  /** base_titlebar_layout R.id view. */
  public final BaseTitlebarBinding titleBar;

  /** list_autolayout R.id view. */
  public final AutoRefreshLayout listLayout;

  /** load_data_view R.id view. */
  public final LoadDataView loadDataView;

  /** other_gv R.id view. */
  public final GridView otherGridView;

  /**
   * Stores the fields as given, with no checks. titleBar is a nested binding, not a view.
   */
  public OrderListBinding(
      final LinearLayout root,
      final BaseTitlebarBinding titleBar,
      final AutoRefreshLayout listLayout,
      final LoadDataView loadDataView,
      final GridView otherGridView) {
    this.root = root;
    this.titleBar = titleBar;
    this.listLayout = listLayout;
    this.loadDataView = loadDataView;
    this.otherGridView = otherGridView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /** Inflates the layout without a parent and binds it. */
  public static OrderListBinding inflate(final LayoutInflater inflater) {
    // A null parent works here only because attachToParent is false, so addView is never called.
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  public static OrderListBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root =
        inflater.inflate(R.layout.ebussiness_activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind an existing view to a new OrderListBinding. */
  public static OrderListBinding bind(final View root) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id tracks the last id tried, so the exception names the first one that came back null.
    missingId: {
      id = R.id.base_titlebar_layout;
      // This is kept as a plain View because only its presence is checked here. It is handed whole
      // to BaseTitlebarBinding.bind before the remaining ids are looked up.
      final View titleBarView = ViewBindings.findChildViewById(root, id);
      if (titleBarView == null) {
        break missingId;
      }
      final BaseTitlebarBinding titleBar = BaseTitlebarBinding.bind(titleBarView);

      id = R.id.list_autolayout;
      final AutoRefreshLayout listLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      final LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(root, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.other_gv;
      final GridView otherGridView = (GridView) ViewBindings.findChildViewById(root, id);
      if (otherGridView == null) {
        break missingId;
      }

      // root must be a LinearLayout, or this cast throws a ClassCastException.
      return new OrderListBinding((LinearLayout) root, titleBar, listLayout, loadDataView,
          otherGridView);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
