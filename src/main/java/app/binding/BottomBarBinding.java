/*
 * Wraps an inflated layout whose root is a LinearLayout holding a RadioGroup at bottombar_group.
 * bind looks that view up once and keeps both references in public final fields. With no inflate
 * here, callers pass in a root they built elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BottomBarBinding {
  public final LinearLayout rootView;

  public final RadioGroup bottomBarGroup;

  public BottomBarBinding(LinearLayout rootView, RadioGroup bottomBarGroup) {
    this.rootView = rootView;
    this.bottomBarGroup = bottomBarGroup;
  }

  public static BottomBarBinding bind(View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.bottombar_group;
      RadioGroup bottomBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGroup == null) {
        break missingId;
      }

      return new BottomBarBinding((LinearLayout) rootView, bottomBarGroup);
    }
    // Reached only through the break; getResourceName turns the failing id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
