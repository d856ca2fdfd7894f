/*
 * Holds references to the two password fields and two images of the csl_forget_pass_change layout.
 * The inflate overloads build the tree and pass its root to bind. bind finds the four children by
 * id, in order, and builds the instance only when all four are present. Otherwise it throws an
 * exception naming the first absent id. The root is cast to LinearLayout and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class ForgetPassChangeBinding {
  public final LinearLayout rootLayout;

  public final EditText passwordText;

  public final EditText passwordAgainText;

  public final ImageView forgetProcessImage;

  public final ImageView headImage;

  public ForgetPassChangeBinding(LinearLayout rootLayout,
      EditText passwordText, EditText passwordAgainText,
      ImageView forgetProcessImage, ImageView headImage) {
    this.rootLayout = rootLayout;
    this.passwordText = passwordText;
    this.passwordAgainText = passwordAgainText;
    this.forgetProcessImage = forgetProcessImage;
    this.headImage = headImage;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ForgetPassChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForgetPassChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachment happens separately via
    // addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.csl_forget_pass_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgetPassChangeBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and reaches the throw with id set to the lookup that failed. For
    // example, if et_putPassAgain is absent, et_putPass has already been found and the message
    // names et_putPassAgain.
    missingId: {
      id = R.id.et_putPass;
      EditText passwordText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.et_putPassAgain;
      EditText passwordAgainText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainText == null) {
        break missingId;
      }

      id = R.id.forget_process_imagv;
      ImageView forgetProcessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forgetProcessImage == null) {
        break missingId;
      }

      id = R.id.head_iv_bg;
      ImageView headImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ForgetPassChangeBinding((LinearLayout) rootView, passwordText, passwordAgainText,
          forgetProcessImage, headImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is reported by resource name rather than by number, so the message states which
    // layout entry is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
