/*
 * Binds an existing view tree whose root is a LinearLayout containing a text view with id
 * vip_state_tv. There is no inflate method, so callers must supply an already built root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class VipStateBinding {
  /**
   * Holds the same LinearLayout object as rootLayout, because bind passes one reference for both
   * parameters.
   */
  public final LinearLayout rootView;

  public final LinearLayout rootLayout;

  public final TextView vipStateText;

  public VipStateBinding(LinearLayout rootView, LinearLayout rootLayout,
      TextView vipStateText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vipStateText = vipStateText;
  }

  public static VipStateBinding bind(View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root of the wrong type fails with
      // ClassCastException before the text view is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.vip_state_tv;
      TextView vipStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipStateText == null) {
        break missingId;
      }

      return new VipStateBinding(rootLayout, rootLayout, vipStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
