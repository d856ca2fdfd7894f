/*
 * Wraps an inflated banned-list layout in a holder whose final fields point at its root
 * LinearLayout and the pull-to-refresh list inside it. The inflate overloads build the view tree
 * and pass it to bind, which looks up the list and fails fast if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class BannedListBinding {
  public final LinearLayout rootView;

  public final PullToRefreshListView bannedListView;

  public BannedListBinding(LinearLayout rootView,
      PullToRefreshListView bannedListView) {
    this.rootView = rootView;
    this.bannedListView = bannedListView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BannedListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BannedListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // view. Attaching is then done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.forum_activity_banned_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannedListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banned_list_lv;
      PullToRefreshListView bannedListView = (PullToRefreshListView) ViewBindings.findChildViewById(rootView, id);
      if (bannedListView == null) {
        break missingId;
      }

      return new BannedListBinding((LinearLayout) rootView, bannedListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
