/*
 * Binds one_shopping_winnerrecorde_activity to typed fields. inflate builds the tree, attaches it
 * if requested and calls bind. bind needs an EmptyLayout at emptylayout and a
 * PullToRefreshListView at one_shopping_winnerrecode_listview, and throws NullPointerException
 * naming the first one it finds missing. Otherwise it returns both, with the root as a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import androidx.viewbinding.ViewBindings;


public final class ShoppingWinnerRecordBinding {
  public final LinearLayout root;

  public final EmptyLayout emptyLayout;

  public final PullToRefreshListView winnerRecordListView;

  public ShoppingWinnerRecordBinding(LinearLayout root,
      EmptyLayout emptyLayout, PullToRefreshListView winnerRecordListView) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.winnerRecordListView = winnerRecordListView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Detached inflate with a null parent and no attach, so the root gets no layout params from a
   * container.
   */
  public static ShoppingWinnerRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingWinnerRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.one_shopping_winnerrecorde_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingWinnerRecordBinding bind(View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.emptylayout;
      EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.one_shopping_winnerrecode_listview;
      // The cast needs the pull-to-refresh library's PullToRefreshListView, or a subclass, at this
      // id; any other list class throws ClassCastException.
      PullToRefreshListView winnerRecordListView = (PullToRefreshListView) ViewBindings.findChildViewById(rootView, id);
      if (winnerRecordListView == null) {
        break missingId;
      }

      return new ShoppingWinnerRecordBinding((LinearLayout) rootView, emptyLayout,
          winnerRecordListView);
    }
    // If emptylayout is absent, id still holds R.id.emptylayout here and the list view was never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
