/*
 * Holds typed references to the views of the uni_takeaway_activity_all_type layout: its
 * LinearLayout root and one MyGridView child. inflate builds the view tree and hands it to bind.
 * bind looks up the child by id and throws if it is absent, so any instance that bind or inflate
 * returns has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class AllTypeBinding {
  public final LinearLayout rootView;

  public final MyGridView merchantTypeGrid;

  public AllTypeBinding(LinearLayout rootView,
      MyGridView merchantTypeGrid) {
    this.rootView = rootView;
    this.merchantTypeGrid = merchantTypeGrid;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AllTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AllTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it, so bind gets the layout's own root
    // and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_all_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllTypeBinding bind(View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.merchant_type_threr_gv;
      MyGridView merchantTypeGrid = ViewBindings.findChildViewById(rootView, id);
      if (merchantTypeGrid == null) {
        break missingId;
      }

      return new AllTypeBinding((LinearLayout) rootView, merchantTypeGrid);
    }
    // Reached only through the break, while id still holds the grid's id. getResourceName turns
    // that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
