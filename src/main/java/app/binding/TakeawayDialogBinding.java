/*
 * Holds typed references to the uni_dialog_takeaway_public_assembly_layout layout: a cancel
 * TextView and a ListView under a RelativeLayout root, which is also exposed a second time as
 * container. inflate builds the tree unattached, adds it to a parent if asked, and passes it to
 * bind. bind throws an error naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayDialogBinding {
  public final RelativeLayout rootView;

  public final TextView cancelView;

  public final RelativeLayout container;

  public final ListView takeawayList;

  public TakeawayDialogBinding(RelativeLayout rootView,
      TextView cancelView, RelativeLayout container,
      ListView takeawayList) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.container = container;
    this.takeawayList = takeawayList;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TakeawayDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawayDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.uni_dialog_takeaway_public_assembly_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayDialogBinding bind(View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancel_bottom_layout;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // The cast runs after the cancel lookup, so a missing cancel view is reported before a wrong
      // root type would be.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.takeaway_lv;
      ListView takeawayList = ViewBindings.findChildViewById(rootView, id);
      if (takeawayList == null) {
        break missingId;
      }

      // container is passed for both rootView and container, so the two fields refer to one view.
      return new TakeawayDialogBinding(container, cancelView, container,
          takeawayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
