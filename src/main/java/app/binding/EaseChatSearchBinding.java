/*
 * Binds a search layout made of a SearchBoxView, a ListView and a plain divider view. inflate
 * builds ease_chat_search and passes the root to bind. bind resolves the three children by id in
 * that order and throws NullPointerException naming the first one that is absent. The root must be
 * a LinearLayout, or the final cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import androidx.viewbinding.ViewBindings;


public final class EaseChatSearchBinding {
  public final LinearLayout rootView;

  public final SearchBoxView searchBox;

  public final ListView listView;

  public final View topnavLine;

  public EaseChatSearchBinding(LinearLayout rootView, SearchBoxView searchBox, ListView listView,
      View topnavLine) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.listView = listView;
    this.topnavLine = topnavLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EaseChatSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EaseChatSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the code adds it to
    // parent, which then must not be null.
    View root = inflater.inflate(R.layout.ease_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EaseChatSearchBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      // The field is listView, but it is found under lv_host_search, so a search for the field
      // name in the layout will not find it.
      id = R.id.lv_host_search;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view. Casting rootView to LinearLayout here
      // throws ClassCastException for any other root type.
      return new EaseChatSearchBinding((LinearLayout) rootView, searchBox, listView, topnavLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
