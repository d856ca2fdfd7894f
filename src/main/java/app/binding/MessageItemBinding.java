/*
 * Wraps a RelativeLayout root, an ImageView (iv_message_flag) and a TextView (tv_message_title) in
 * final fields. Only bind is offered, so the caller inflates the view and passes it in. rootCopy
 * is the root itself, not a separate view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MessageItemBinding {
  public final RelativeLayout rootView;

  public final ImageView messageFlagIv;

  public final RelativeLayout rootCopy;

  public final TextView messageTitleTv;

  public MessageItemBinding(RelativeLayout rootView, ImageView messageFlagIv,
      RelativeLayout rootCopy, TextView messageTitleTv) {
    this.rootView = rootView;
    this.messageFlagIv = messageFlagIv;
    this.rootCopy = rootCopy;
    this.messageTitleTv = messageTitleTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id that is absent, checking iv_message_flag
   * before tv_message_title.
   */
  public static MessageItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_message_flag;
      ImageView messageFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (messageFlagIv == null) {
        break missingId;
      }

      // The cast runs between the two lookups, so a root of the wrong type throws
      // ClassCastException only when iv_message_flag was found.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      id = R.id.tv_message_title;
      TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      return new MessageItemBinding((RelativeLayout) rootView, messageFlagIv, rootCopy,
          messageTitleTv);
    }
    // A missing tv_message_title, for example, yields a message ending in :id/tv_message_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
