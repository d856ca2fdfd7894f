/*
 * Binds the search_box_view layout: inflate creates it under an optional parent and calls bind.
 * bind finds five children by id and casts the root to LinearLayout before storing all six in
 * final fields. A missing id raises a NullPointerException with the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class SearchBoxBinding {
  public final LinearLayout rootView;

  public final ImageView returnIv;

  public final RelativeLayout rootRl;

  /**
   * Typed as a plain View, so the element with id root_Rl_status may be any view class.
   */
  public final View rootRlStatus;

  public final EditText searchEt;

  public final TextView searchTv;

  public SearchBoxBinding(LinearLayout rootView, ImageView returnIv, RelativeLayout rootRl,
      View rootRlStatus, EditText searchEt, TextView searchTv) {
    this.rootView = rootView;
    this.returnIv = returnIv;
    this.rootRl = rootRl;
    this.rootRlStatus = rootRlStatus;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
  }

  /**
   * This is the only inflate overload here, so callers must supply parent and attachToParent; a
   * null parent needs attachToParent false, or addView below throws NullPointerException.
   */
  public static SearchBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed so inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.search_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBoxBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.return_iv;
      ImageView returnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.root_Rl;
      RelativeLayout rootRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootRl == null) {
        break missingId;
      }

      id = R.id.root_Rl_status;
      View rootRlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rootRlStatus == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // The root cast runs after all five lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SearchBoxBinding((LinearLayout) rootView, returnIv, rootRl, rootRlStatus, searchEt,
          searchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
