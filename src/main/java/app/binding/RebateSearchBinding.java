/*
 * Wraps the rebate_search_activity layout with fields for its history list, search box and divider
 * views. Inflating and binding an existing tree both end in bind. bind looks up the four children
 * in order and either returns a filled holder or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SearchBoxView;

public final class RebateSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ListView histroyLv;

  @NonNull
  public final SearchBoxView searchBoxView;

  /**
   * Typed as a plain View, so no subclass is required under this ID; any view type in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View topnavLine;

  public RebateSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyLayout, @NonNull ListView histroyLv,
      @NonNull SearchBoxView searchBoxView, @NonNull View topnavLine) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.histroyLv = histroyLv;
    this.searchBoxView = searchBoxView;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent must be given whenever attachToParent is true, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.rebate_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebateSearchBinding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each search so that breaking out of the block reports the right
    // view.
    missingId: {
      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.histroy_lv;
      ListView histroyLv = ViewBindings.findChildViewById(rootView, id);
      if (histroyLv == null) {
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

      // Root must be a LinearLayout for this cast to succeed.
      return new RebateSearchBinding((LinearLayout) rootView, historyLayout, histroyLv,
          searchBoxView, topnavLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
