/*
 * Binds information_activity_release_optionsel: a LinearLayout root and two CardViews found by
 * information_release_common and information_release_quick. inflate builds the tree and passes it
 * to bind. bind requires both cards, checks the common one first, and throws naming the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ReleaseOptionsBinding {
  public final LinearLayout rootView;

  public final CardView informationReleaseCommon;

  public final CardView informationReleaseQuick;

  public ReleaseOptionsBinding(LinearLayout rootView, CardView informationReleaseCommon,
      CardView informationReleaseQuick) {
    this.rootView = rootView;
    this.informationReleaseCommon = informationReleaseCommon;
    this.informationReleaseQuick = informationReleaseQuick;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent-derived layout params are used and addView is
   * never reached.
   */
  public static ReleaseOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReleaseOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.information_activity_release_optionsel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both CardViews are required; there is no optional child that could be left null.
   */
  public static ReleaseOptionsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.information_release_common;
      CardView informationReleaseCommon = ViewBindings.findChildViewById(rootView, id);
      if (informationReleaseCommon == null) {
        break missingId;
      }

      id = R.id.information_release_quick;
      CardView informationReleaseQuick = ViewBindings.findChildViewById(rootView, id);
      if (informationReleaseQuick == null) {
        break missingId;
      }

      // The root is cast only after both cards are found; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new ReleaseOptionsBinding((LinearLayout) rootView, informationReleaseCommon,
          informationReleaseQuick);
    }
    // If both cards are missing, only information_release_common is named, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
