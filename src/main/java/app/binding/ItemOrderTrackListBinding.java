/*
 * Binds one row of the order track list: the nickname, date and track content text views plus one
 * image view under a LinearLayout root. Both inflate overloads end in bind. bind finds the four
 * views in order and either returns a binding or throws a NullPointerException that names the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of item_order_track_list.
 */
public final class ItemOrderTrackListBinding {
  public final LinearLayout rootView;

  public final TextView nicknameText;

  public final TextView dateText;

  public final TextView trackContentText;

  /**
   * Found through the id image. The declared ImageView type is the target of the cast at the
   * lookup, so a view of another class with that id fails with ClassCastException rather than the
   * missing-view message.
   */
  public final ImageView image;

  public ItemOrderTrackListBinding(LinearLayout rootView, TextView nicknameText, TextView dateText,
      TextView trackContentText, ImageView image) {
    this.rootView = rootView;
    this.nicknameText = nicknameText;
    this.dateText = dateText;
    this.trackContentText = trackContentText;
    this.image = image;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemOrderTrackListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params while attach stays false in the inflater call. The explicit
   * addView then keeps the row, not parent, as the view passed to bind.
   */
  public static ItemOrderTrackListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderTrackListBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.track_content_text;
      TextView trackContentText = ViewBindings.findChildViewById(rootView, id);
      if (trackContentText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemOrderTrackListBinding((LinearLayout) rootView, nicknameText, dateText,
          trackContentText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
