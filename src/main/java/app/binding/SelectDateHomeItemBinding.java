/*
 * Binds a small date item rooted at a RelativeLayout, holding two text views and one image view
 * found by id. bind returns a binding only when all three children exist and throws with the first
 * missing id's name otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SelectDateHomeItemBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView directFullIv;

  /**
   * Refers to the same object as root, because bind passes the single cast root view for both
   * parameters.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView weekTv;

  public SelectDateHomeItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootAlias,
      @NonNull TextView dateTv, @NonNull ImageView directFullIv, @NonNull TextView weekTv) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.dateTv = dateTv;
    this.directFullIv = directFullIv;
    this.weekTv = weekTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectDateHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_date_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateHomeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type raises
      // ClassCastException rather than the missing-view error. The root itself is taken from this
      // cast and is never searched for by id.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.direct_full_iv;
      ImageView directFullIv = ViewBindings.findChildViewById(rootView, id);
      if (directFullIv == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // rootAlias is passed twice, so root and rootAlias end up as one reference.
      return new SelectDateHomeItemBinding(rootAlias, rootAlias, dateTv, directFullIv, weekTv);
    }
    // Runs only after a break, turning the last attempted id into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
