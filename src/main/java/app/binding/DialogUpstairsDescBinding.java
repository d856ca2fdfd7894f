/*
 * Binds the upstairs-description dialog layout, holding six required child views and its
 * RelativeLayout root. Inflation through either inflate overload always ends in bind, which finds
 * each view by id in a fixed order. Because the first missing id aborts with a
 * NullPointerException naming it, an instance exists only when all six views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import androidx.viewbinding.ViewBindings;


public final class DialogUpstairsDescBinding {
  public final RelativeLayout rootView;

  public final TextView cancelTv;

  public final TextView dialogMessage;

  public final TextView dialogTypeNameTv;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  public final RelativeLayout rootLayout;

  public final TextView sureTv;

  public final TextView tvSubmit;

  public final FlowLayout upstairsDescFw;

  public DialogUpstairsDescBinding(RelativeLayout rootView, TextView cancelTv,
      TextView dialogMessage, TextView dialogTypeNameTv,
      RelativeLayout rootLayout, TextView sureTv, TextView tvSubmit,
      FlowLayout upstairsDescFw) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dialogMessage = dialogMessage;
    this.dialogTypeNameTv = dialogTypeNameTv;
    this.rootLayout = rootLayout;
    this.sureTv = sureTv;
    this.tvSubmit = tvSubmit;
    this.upstairsDescFw = upstairsDescFw;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogUpstairsDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent for its layout params but not attached by the inflater.
   * attachToParent then decides whether addView runs, and a true value requires a non-null parent.
   */
  public static DialogUpstairsDescBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upstairs_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpstairsDescBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup keeps it naming this view if the lookup fails and the block
      // is left by break.
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_type_name_tv;
      TextView dialogTypeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTypeNameTv == null) {
        break missingId;
      }

      // The root cast comes after three lookups. A root of the wrong type throws
      // ClassCastException before sure_tv, tv_submit and upstairs_desc_fw are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sure_tv;
      TextView sureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.upstairs_desc_fw;
      // The view with this id must be a FlowLayout. Another type throws ClassCastException rather
      // than the missing-view exception.
      FlowLayout upstairsDescFw = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (upstairsDescFw == null) {
        break missingId;
      }

      return new DialogUpstairsDescBinding((RelativeLayout) rootView, cancelTv, dialogMessage,
          dialogTypeNameTv, rootLayout, sureTv, tvSubmit, upstairsDescFw);
    }
    // Builds the message from the resource name of the id that was missing. For example, a missing
    // tv_submit gives a name ending in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
