/*
 * Gives typed access to the views in one row of the item_order_track_layout1 layout. The factory
 * inflates a row against the given parent and calls bind, which looks up the five required
 * children in a fixed order. The holder is built only if all five are present; otherwise bind
 * throws with the missing view's resource name.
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

public final class OrderTrackItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llOrderTrack;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrderTrackContent;

  public OrderTrackItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llOrderTrack, @NonNull TextView tvDate, @NonNull TextView tvNickname,
      @NonNull TextView tvOrderTrackContent) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llOrderTrack = llOrderTrack;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvOrderTrackContent = tvOrderTrackContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No shortcut without a parent is offered, so row creation always supplies the container whose
   * layout params the row should get.
   */
  @NonNull
  public static OrderTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater; only the explicit addView attaches it, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_track_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the unfound ID, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_order_track;
      LinearLayout llOrderTrack = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTrack == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_order_track_content;
      TextView tvOrderTrackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTrackContent == null) {
        break missingId;
      }

      // The cast makes bind usable only on a tree whose root is a LinearLayout, even if all five
      // children are present.
      return new OrderTrackItemBinding((LinearLayout) rootView, ivImg, llOrderTrack, tvDate,
          tvNickname, tvOrderTrackContent);
    }
    // Resolves the saved ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
