/*
 * Binds an already inflated view tree whose root is a RelativeLayout holding the cancel and gantan
 * images; there is no inflate method, so callers inflate the layout themselves and pass its root
 * to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Has no getRoot method; the root is reached through either of the two root fields.
 */
public final class CancelOverlayBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView gantan;

  @NonNull
  public final RelativeLayout rootLayout;

  public CancelOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView gantan, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gantan = gantan;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CancelOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gantan;
      ImageView gantan = ViewBindings.findChildViewById(rootView, id);
      if (gantan == null) {
        break missingId;
      }

      // rootView and rootLayout end up as the same object; this cast throws ClassCastException for
      // any other root type, but only after both images are found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CancelOverlayBinding(rootLayout, cancel, gantan, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
