/*
 * Binds the two text views of item_super_vip_share_help_layout under a RelativeLayout root:
 * inflate builds the tree and passes it to bind, which looks up time_tv and then title_tv and
 * throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GalvoLioShareHelpBinding {
  public final RelativeLayout rootView;

  public final TextView timeTv;

  public final TextView titleTv;

  public GalvoLioShareHelpBinding(RelativeLayout rootView, TextView timeTv,
      TextView titleTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GalvoLioShareHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the item's own root, which is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_super_vip_share_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalvoLioShareHelpBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a break, id still holds the id whose lookup returned null; rootView is cast to
    // RelativeLayout only after both lookups succeed.
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new GalvoLioShareHelpBinding((RelativeLayout) rootView, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
