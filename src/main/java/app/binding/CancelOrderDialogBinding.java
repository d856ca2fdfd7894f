/*
 * Binds the hotel_dialog_cancel_order layout, a LinearLayout root holding three text views and a
 * close image, to typed fields. Either inflate overload produces the tree and passes its root to
 * bind. The one-argument form inflates with no parent and never attaches. bind resolves the four
 * children in order and throws a NullPointerException naming the first id it cannot find.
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

public final class CancelOrderDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelInfoTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView saveTv;

  /**
   * The same object as rootView. It is filled from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  public CancelOrderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelInfoTv,
      @NonNull TextView cancelTv, @NonNull ImageView ivClose, @NonNull TextView saveTv,
      @NonNull LinearLayout dialogLayout) {
    this.rootView = rootView;
    this.cancelInfoTv = cancelInfoTv;
    this.cancelTv = cancelTv;
    this.ivClose = ivClose;
    this.saveTv = saveTv;
    this.dialogLayout = dialogLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, so whatever later holds this
    // view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hotel_dialog_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_info_tv;
      TextView cancelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, because findChildViewById searches only the
      // views below the root.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      return new CancelOrderDialogBinding((LinearLayout) rootView, cancelInfoTv, cancelTv, ivClose,
          saveTv, dialogLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
