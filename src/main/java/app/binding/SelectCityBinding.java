/*
 * Holds typed references to the seven required child views of the select_city_activity_layout
 * layout and its LinearLayout root. These are the back icon, side bar, title bar line and status
 * views, the city RecyclerView, a LoadDataView and a search card. inflate creates the tree without
 * letting the inflater attach it, adds it to the parent only on request, and passes it to bind.
 * bind finds each id in turn and throws an error naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SideBarView;

public final class SelectCityBinding {
  public final LinearLayout rootView;

  public final ImageView backIcon;

  public final SideBarView sideBar;

  public final View titlebarLine;

  public final View titlebarStatus;

  public final RecyclerView cityRecycler;

  public final LoadDataView loadDataView;

  public final CardView searchCard;

  public SelectCityBinding(LinearLayout rootView, ImageView backIcon,
      SideBarView sideBar, View titlebarLine,
      View titlebarStatus, RecyclerView cityRecycler,
      LoadDataView loadDataView, CardView searchCard) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.sideBar = sideBar;
    this.titlebarLine = titlebarLine;
    this.titlebarStatus = titlebarStatus;
    this.cityRecycler = cityRecycler;
    this.loadDataView = loadDataView;
    this.searchCard = searchCard;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parent-less form: the root is inflated with no parent and never attached.
   */
  public static SelectCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectCityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent,
    // which is the view bind must search.
    View root = inflater.inflate(R.layout.select_city_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectCityBinding bind(View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // id is assigned before each lookup, so when a lookup breaks out, id still names the view that
    // was not found. Later ids are not checked.
    missingId: {
      id = R.id.back_iv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bar_list;
      SideBarView sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.base_titlebar_line;
      View titlebarLine = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLine == null) {
        break missingId;
      }

      id = R.id.base_titlebar_status;
      View titlebarStatus = ViewBindings.findChildViewById(rootView, id);
      if (titlebarStatus == null) {
        break missingId;
      }

      id = R.id.city_recyclerview;
      RecyclerView cityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cityRecycler == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_cv;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws a ClassCastException even
      // when all seven children exist.
      return new SelectCityBinding((LinearLayout) rootView, backIcon, sideBar, titlebarLine,
          titlebarStatus, cityRecycler, loadDataView, searchCard);
    }
    // getResourceName turns the leftover id into its resource name; it throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
