/*
 * Binds the child views of the user_verify_phone layout so callers use fields instead of repeated
 * lookups. inflate creates the tree without attaching it and adds it to parent only on request.
 * bind then looks up each id in a fixed order and either builds the instance or throws with the
 * name of the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class UserVerifyPhoneBinding {
  public final LinearLayout rootView;

  public final TextView imgLeft2;

  public final ImageView loginPasswordDelIv;

  public final EditText loginPasswordEt;

  public final ImageView loginPasswordShowIv;

  public final Button nextBtn;

  public UserVerifyPhoneBinding(LinearLayout rootView, TextView imgLeft2,
      ImageView loginPasswordDelIv, EditText loginPasswordEt,
      ImageView loginPasswordShowIv, Button nextBtn) {
    this.rootView = rootView;
    this.imgLeft2 = imgLeft2;
    this.loginPasswordDelIv = loginPasswordDelIv;
    this.loginPasswordEt = loginPasswordEt;
    this.loginPasswordShowIv = loginPasswordShowIv;
    this.nextBtn = nextBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserVerifyPhoneBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so no layout params come from a parent and
    // addView is skipped.
    return inflate(inflater, null, false);
  }

  public static UserVerifyPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from returning parent in place of the new root. Attaching
    // happens on the next line instead, before bind, so a bind failure leaves the root inside
    // parent.
    View root = inflater.inflate(R.layout.user_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserVerifyPhoneBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_left2;
      TextView imgLeft2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgLeft2 == null) {
        break missingId;
      }

      id = R.id.login_password_del_iv;
      ImageView loginPasswordDelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordDelIv == null) {
        break missingId;
      }

      id = R.id.login_password_et;
      // Cast to EditText. A view of another class under login_password_et throws
      // ClassCastException rather than the missing-view error.
      EditText loginPasswordEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_password_show_iv;
      ImageView loginPasswordShowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordShowIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. rootView must be a LinearLayout for the
      // cast.
      return new UserVerifyPhoneBinding((LinearLayout) rootView, imgLeft2, loginPasswordDelIv,
          loginPasswordEt, loginPasswordShowIv, nextBtn);
    }
    // id still holds the failed lookup's id here. For example, if next_btn is absent, the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
