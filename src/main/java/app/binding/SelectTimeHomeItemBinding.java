/*
 * Binds one item_select_time_home view: a RelativeLayout root holding a LinearLayout, an ImageView
 * and a TextView. There is only the three-argument inflate, so callers pass the parent and the
 * attach flag. bind finds the three children in order and throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SelectTimeHomeItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView directFullIv;

  @NonNull
  public final TextView timeTv;

  /**
   * The views are stored without checks; bind confirms each exists before calling this.
   */
  public SelectTimeHomeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull ImageView directFullIv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.directFullIv = directFullIv;
    this.timeTv = timeTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params suited to the
    // parent's type without adding the view. The flag then decides whether addView runs, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_time_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeHomeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.content_ll;
      // findChildViewById searches below the root only and returns null when no descendant has the
      // id.
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.direct_full_iv;
      ImageView directFullIv = ViewBindings.findChildViewById(rootView, id);
      if (directFullIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout; anything else fails this cast.
      return new SelectTimeHomeItemBinding((RelativeLayout) rootView, contentLl, directFullIv,
          timeTv);
    }
    // For example, if only time_tv is missing, the first two lookups succeed, id holds
    // R.id.time_tv, and the message ends in ":id/time_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
