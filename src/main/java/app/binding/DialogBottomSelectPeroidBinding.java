/*
 * Binds the bottom period-picker dialog layout, which has a RelativeLayout root, and holds seven
 * required child views plus the root. The inflate overloads inflate the layout and then call bind.
 * bind can also be given a root inflated elsewhere. A missing view stops bind at the first absent
 * id with a NullPointerException that names that id, so a built instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class DialogBottomSelectPeroidBinding {
  public final RelativeLayout rootView;

  public final LinearLayout bottomLl;

  public final ImageView closeIv;

  public final TextView confirmTv;

  public final LinearLayout contentLl;

  /**
   * Filled by casting the root itself in bind, so it is the same object as rootView.
   */
  public final RelativeLayout rootLayout;

  /**
   * Held as a plain View. bind applies no cast to it, so any view type with the id empty_view is
   * accepted.
   */
  public final View emptyView;

  public final RecyclerView recyclerviewPeroid;

  public final TextView selectDateTv;

  public DialogBottomSelectPeroidBinding(RelativeLayout rootView,
      LinearLayout bottomLl, ImageView closeIv, TextView confirmTv,
      LinearLayout contentLl, RelativeLayout rootLayout,
      View emptyView, RecyclerView recyclerviewPeroid,
      TextView selectDateTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentLl = contentLl;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.recyclerviewPeroid = recyclerviewPeroid;
    this.selectDateTv = selectDateTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore has no layout params from a
   * container until the caller adds it somewhere.
   */
  public static DialogBottomSelectPeroidBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBottomSelectPeroidBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater. A true
    // flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_bottom_select_peroid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBottomSelectPeroidBinding bind(View rootView) {
    int id;
    missingId: {
      // id always holds the id of the view currently being looked up. When a lookup returns null,
      // the break leaves id pointing at that view for the error message.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // Cast after four lookups. A root that is not a RelativeLayout throws ClassCastException
      // before empty_view, recyclerview_peroid and select_date_tv are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerview_peroid;
      RecyclerView recyclerviewPeroid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPeroid == null) {
        break missingId;
      }

      id = R.id.select_date_tv;
      TextView selectDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectDateTv == null) {
        break missingId;
      }

      return new DialogBottomSelectPeroidBinding((RelativeLayout) rootView, bottomLl, closeIv,
          confirmTv, contentLl, rootLayout, emptyView, recyclerviewPeroid, selectDateTv);
    }
    // Only reached by a break. The message carries the resource name of the first missing id in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
