/*
 * Binds a LinearLayout screen whose only required child is a MyGridView found by ID. inflate
 * builds the tree and optionally attaches it, then bind checks the child and wraps both views in
 * an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class TakeawayAllTypeBinding {
  public final LinearLayout rootView;

  public final MyGridView merchantTypeThrerGv;

  public TakeawayAllTypeBinding(LinearLayout rootView,
      MyGridView merchantTypeThrerGv) {
    this.rootView = rootView;
    this.merchantTypeThrerGv = merchantTypeThrerGv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TakeawayAllTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException
   * after inflation.
   */
  public static TakeawayAllTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.takeaway_activity_all_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayAllTypeBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure names merchant_type_threr_gv, the only ID this bind can
      // report.
      id = R.id.merchant_type_threr_gv;
      MyGridView merchantTypeThrerGv = ViewBindings.findChildViewById(rootView, id);
      if (merchantTypeThrerGv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found; any other root class
      // throws ClassCastException here.
      return new TakeawayAllTypeBinding((LinearLayout) rootView, merchantTypeThrerGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
