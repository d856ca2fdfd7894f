/*
 * Holds typed references into a dialog layout with a LinearLayout root, one ImageView and six
 * TextViews. inflate creates the tree without letting the inflater attach it, then calls bind.
 * bind finds each child by id, throws with the id's resource name on the first miss, and otherwise
 * builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PriceCallDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDialAuto;

  @NonNull
  public final TextView btnDialManually;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the root and seven children as given, with no checks. bind is the path that guarantees
   * each was found under the same root.
   */
  public PriceCallDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialAuto,
      @NonNull TextView btnDialManually, @NonNull ImageView closeIv, @NonNull TextView descTv,
      @NonNull TextView mobileTv, @NonNull TextView numberTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnDialAuto = btnDialAuto;
    this.btnDialManually = btnDialManually;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.mobileTv = mobileTv;
    this.numberTv = numberTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters and
    // addView performs the attach. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pricall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the seven ids in the order written and breaks at the first null. If close_iv and
   * title_tv are both absent, the message names close_iv.
   */
  @NonNull
  public static PriceCallDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_dial_auto;
      TextView btnDialAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnDialAuto == null) {
        break missingId;
      }

      id = R.id.btn_dial_manually;
      TextView btnDialManually = ViewBindings.findChildViewById(rootView, id);
      if (btnDialManually == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all seven lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new PriceCallDialogBinding((LinearLayout) rootView, btnDialAuto, btnDialManually,
          closeIv, descTv, mobileTv, numberTv, titleTv);
    }
    // Turns the failed id into a package:id/entry name, for example one ending in id/close_iv, for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
