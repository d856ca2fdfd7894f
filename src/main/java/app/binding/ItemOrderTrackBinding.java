/*
 * Wraps one row of an order-track list: an image, an inner LinearLayout, and date, nickname and
 * content labels under a LinearLayout root. inflate creates the layout and calls bind, which looks
 * up all five children. bind then returns the binding or throws on the first missing view.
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

public final class ItemOrderTrackBinding {
  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout orderTrackLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView orderTrackContentTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView dateTv;

  /**
   * Stores each argument in its final field; arguments are in bind's lookup order, not in the
   * field declaration order.
   */
  public ItemOrderTrackBinding(@NonNull LinearLayout root, @NonNull ImageView imageView,
      @NonNull LinearLayout orderTrackLayout, @NonNull TextView dateTv,
      @NonNull TextView nicknameTv, @NonNull TextView orderTrackContentTv) {
    this.root = root;
    this.imageView = imageView;
    this.orderTrackLayout = orderTrackLayout;
    this.dateTv = dateTv;
    this.nicknameTv = nicknameTv;
    this.orderTrackContentTv = orderTrackContentTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * LayoutInflater never attaches here; addView does that, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ItemOrderTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_track_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_img, ll_order_track, tv_date, tv_nickname, tv_order_track_content.
   * If, for example, tv_date and tv_nickname are both missing, the error names tv_date.
   */
  @NonNull
  public static ItemOrderTrackBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.iv_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_order_track;
      LinearLayout orderTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.tv_order_track_content;
      TextView orderTrackContentTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackContentTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws a ClassCastException here, after
      // all five lookups succeed.
      return new ItemOrderTrackBinding((LinearLayout) rootView, imageView, orderTrackLayout,
          dateTv, nicknameTv, orderTrackContentTv);
    }
    // Reached only by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
