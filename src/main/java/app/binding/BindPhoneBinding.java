/*
 * Holds typed references to the eleven required child views of the user_bindphone layout, plus its
 * LinearLayout root, so callers reach them as fields instead of looking each one up. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves each child by id in a
 * fixed order and either builds the object through the constructor or throws on the first absent
 * id. All fields are final and set once, so a binding always reflects the one tree it was built
 * from, and inflating again yields a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BindPhoneBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnVerificationCode;

  @NonNull
  public final View btnVerificationCodeLine;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final ImageView imgLeft1;

  @NonNull
  public final ImageView imgLeft2;

  @NonNull
  public final LinearLayout imgLeft2Ly;

  @NonNull
  public final RelativeLayout registerCodeLy;

  @NonNull
  public final EditText registerInputNumber;

  @NonNull
  public final EditText regitsInputYz;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final Button submitYesBt;

  public BindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnVerificationCode,
      @NonNull View btnVerificationCodeLine, @NonNull CheckBox checkIv,
      @NonNull ImageView imgLeft1, @NonNull ImageView imgLeft2,
      @NonNull LinearLayout imgLeft2Ly, @NonNull RelativeLayout registerCodeLy,
      @NonNull EditText registerInputNumber, @NonNull EditText regitsInputYz,
      @NonNull TextView serveInfoTv, @NonNull Button submitYesBt) {
    this.rootView = rootView;
    this.btnVerificationCode = btnVerificationCode;
    this.btnVerificationCodeLine = btnVerificationCodeLine;
    this.checkIv = checkIv;
    this.imgLeft1 = imgLeft1;
    this.imgLeft2 = imgLeft2;
    this.imgLeft2Ly = imgLeft2Ly;
    this.registerCodeLy = registerCodeLy;
    this.registerInputNumber = registerInputNumber;
    this.regitsInputYz = regitsInputYz;
    this.serveInfoTv = serveInfoTv;
    this.submitYesBt = submitYesBt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root gets no layout
    // parameters from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters for the root while
    // leaving attachment to the explicit addView below. parent must be non-null when
    // attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.user_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block ends either in a return of the finished binding or, via break, falls
    // through to the error path with id still holding the lookup that failed. For example, if
    // check_iv is absent, the first two lookups succeed and id is R.id.check_iv when the exception
    // is built.
    missingId: {
      id = R.id.btn_verification_code;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // instead of reaching the missing-id report.
      Button btnVerificationCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationCode == null) {
        break missingId;
      }

      id = R.id.btn_verification_code_line;
      View btnVerificationCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationCodeLine == null) {
        break missingId;
      }

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.img_left1;
      ImageView imgLeft1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLeft1 == null) {
        break missingId;
      }

      id = R.id.img_left2;
      ImageView imgLeft2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLeft2 == null) {
        break missingId;
      }

      id = R.id.img_left2_ly;
      LinearLayout imgLeft2Ly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgLeft2Ly == null) {
        break missingId;
      }

      id = R.id.register_code_ly;
      RelativeLayout registerCodeLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (registerCodeLy == null) {
        break missingId;
      }

      id = R.id.registerInputNumber;
      EditText registerInputNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (registerInputNumber == null) {
        break missingId;
      }

      id = R.id.regitsInputYz;
      EditText regitsInputYz = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (regitsInputYz == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.submit_yes_bt;
      Button submitYesBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitYesBt == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's root to be one; any other root
      // class throws ClassCastException here, after all children were found.
      return new BindPhoneBinding((LinearLayout) rootView, btnVerificationCode,
          btnVerificationCodeLine, checkIv, imgLeft1, imgLeft2, imgLeft2Ly, registerCodeLy,
          registerInputNumber, regitsInputYz, serveInfoTv, submitYesBt);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the XML id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
