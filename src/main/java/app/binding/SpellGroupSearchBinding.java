/*
 * Binds the spell_group_search_activity layout: a LinearLayout root holding a SearchBoxView, a
 * LoadDataView, an AutoRefreshLayout and a plain View. inflate builds the view tree and passes its
 * root to bind. bind checks the four ids in order and returns a holder only if all are found. The
 * first absent id stops the checks and is reported by its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SpellGroupSearchBinding {
  public final LinearLayout rootView;

  public final SearchBoxView SearchBoxView;

  public final LoadDataView loadDataView;

  public final AutoRefreshLayout searchAutorefreshLayout;

  public final View topnavLine;

  public SpellGroupSearchBinding(LinearLayout rootView,
      SearchBoxView SearchBoxView, LoadDataView loadDataView,
      AutoRefreshLayout searchAutorefreshLayout, View topnavLine) {
    this.rootView = rootView;
    this.SearchBoxView = SearchBoxView;
    this.loadDataView = loadDataView;
    this.searchAutorefreshLayout = searchAutorefreshLayout;
    this.topnavLine = topnavLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpellGroupSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpellGroupSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the inflated root, so bind always gets the
    // layout root; attaching to parent, which then must be non-null, is done separately.
    View root = inflater.inflate(R.layout.spell_group_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpellGroupSearchBinding bind(View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView SearchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (SearchBoxView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_autorefresh_layout;
      AutoRefreshLayout searchAutorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // Declared as a plain View, so any view class with the topnav_line id passes this lookup.
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, and this
      // happens only after all four lookups have succeeded.
      return new SpellGroupSearchBinding((LinearLayout) rootView, SearchBoxView, loadDataView,
          searchAutorefreshLayout, topnavLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
