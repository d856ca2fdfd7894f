/*
 * Binds secondary_ebussiness_search_activity, exposing a search box, a history container, the
 * history ListView and a plain View under topnav_line, all beneath a LinearLayout root. The tree
 * is inflated, optionally added to the parent, and then handed to bind. bind fails fast with a
 * NullPointerException naming the first missing id and returns an instance only when all four
 * children were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SearchBoxView;

public final class SecondarySearchBinding {
  public final LinearLayout rootView;

  public final LinearLayout historyLayout;

  /**
   * Found under the id histroy_lv, which differs from the field name; renaming either side must
   * keep the lookup's id matching the layout.
   */
  public final ListView historyListView;

  /**
   * SearchBoxView is the app's own class; bind casts the found view to it.
   */
  public final SearchBoxView searchBoxView;

  /**
   * Typed as plain View, so any view class under topnav_line satisfies the lookup.
   */
  public final View topnavLine;

  public SecondarySearchBinding(LinearLayout rootView,
      LinearLayout historyLayout, ListView historyListView,
      SearchBoxView searchBoxView, View topnavLine) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.historyListView = historyListView;
    this.searchBoxView = searchBoxView;
    this.topnavLine = topnavLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SecondarySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecondarySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_ebussiness_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecondarySearchBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.histroy_lv;
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.search_box_view;
      SearchBoxView searchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // All four children have been found by this point; the LinearLayout cast is the last step
      // that can fail.
      return new SecondarySearchBinding((LinearLayout) rootView, historyLayout, historyListView,
          searchBoxView, topnavLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
