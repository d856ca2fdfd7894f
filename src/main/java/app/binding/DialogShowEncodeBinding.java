/*
 * Wraps the dialog_show_encode layout: a RelativeLayout root with two ImageViews and an inner
 * RelativeLayout, resolved by id in bind and exposed as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class DialogShowEncodeBinding {
  public final RelativeLayout rootView;

  public final ImageView closeIv;

  public final ImageView ivEncode;

  public final RelativeLayout rlContent;

  public DialogShowEncodeBinding(RelativeLayout rootView, ImageView closeIv,
      ImageView ivEncode, RelativeLayout rlContent) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ivEncode = ivEncode;
    this.rlContent = rlContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogShowEncodeBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogShowEncodeBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view itself is returned; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_show_encode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShowEncodeBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run close_iv, iv_encode, rl_content; if close_iv is missing the exception names
    // close_iv even when the other two are absent too.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_encode;
      ImageView ivEncode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEncode == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all three children are found.
      return new DialogShowEncodeBinding((RelativeLayout) rootView, closeIv, ivEncode, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
