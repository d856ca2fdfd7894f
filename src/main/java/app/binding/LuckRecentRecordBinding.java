/*
 * Binds the luck_recentrecord layout, which holds an AutoRefreshLayout, a LoadDataView and an
 * included title bar whose own views are bound by BaseTitlebarBinding. inflate creates the tree
 * and passes its root to bind, which checks the three ids in order and hands the title subtree to
 * BaseTitlebarBinding.bind before building this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class LuckRecentRecordBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  /**
   * A nested binding for the view found under R.id.title, not the view itself.
   */
  public final BaseTitlebarBinding title;

  public LuckRecentRecordBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView,
      BaseTitlebarBinding title) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LuckRecentRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.luck_recentrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LuckRecentRecordBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View, because only its presence is checked here; its children are
      // resolved by BaseTitlebarBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only after title is known to be non-null; any exception raised inside
      // BaseTitlebarBinding.bind leaves this method directly and never reaches the missing-id
      // message below.
      BaseTitlebarBinding titleBinding = BaseTitlebarBinding.bind(title);

      return new LuckRecentRecordBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView,
          titleBinding);
    }
    // Reached only by a break, with id holding the first of autorefresh_layout, loadDataView or
    // title that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
