/*
 * Binds a sign item layout: a LinearLayout root with a cover ImageView and four TextViews. inflate
 * requires a parent and returns the unattached root unless told otherwise; bind resolves the child
 * ids in order and throws on the first missing one. rootLayout is not looked up: it is the root
 * view itself, so rootView and rootLayout are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class SignItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coverImgIv;

  @NonNull
  public final TextView joinTimeTv;

  @NonNull
  public final TextView numTv;

  /**
   * Same instance as rootView; bind casts the root to fill this field rather than searching for
   * it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  public SignItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImgIv,
      @NonNull TextView joinTimeTv, @NonNull TextView numTv, @NonNull LinearLayout rootLayout,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.coverImgIv = coverImgIv;
    this.joinTimeTv = joinTimeTv;
    this.numTv = numTv;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_img_iv;
      ImageView coverImgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImgIv == null) {
        break missingId;
      }

      id = R.id.join_time_tv;
      TextView joinTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinTimeTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps num_tv; if time_tv is then missing, the next step sets
      // id before its own lookup, so the message still names the right view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SignItemBinding((LinearLayout) rootView, coverImgIv, joinTimeTv, numTv,
          rootLayout, timeTv, titleTv);
    }
    // For example, with every view present except title_tv, the earlier lookups succeed, id
    // becomes title_tv, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
