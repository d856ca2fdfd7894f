/*
 * Inflates changephonenumer_activity and holds its image, the change button, three LinearLayouts,
 * the code text and the two edit texts in public final fields. Both inflate overloads funnel into
 * bind, which finds each child by id in a fixed order and checks each result for null. It builds
 * the object only when all eight are present and otherwise throws for the first missing id. The
 * root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ChangePhoneBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView adIvBg;

  @NonNull
  public final TextView btnChangePhone;

  @NonNull
  public final LinearLayout btnVerificationCodeLy;

  @NonNull
  public final LinearLayout btnVerificationCodeMms;

  @NonNull
  public final LinearLayout btnVerificationCodeVoice;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText etPutPhone;

  @NonNull
  public final EditText etValidateCode;

  public ChangePhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adIvBg,
      @NonNull TextView btnChangePhone, @NonNull LinearLayout btnVerificationCodeLy,
      @NonNull LinearLayout btnVerificationCodeMms,
      @NonNull LinearLayout btnVerificationCodeVoice, @NonNull TextView codeTv,
      @NonNull EditText etPutPhone, @NonNull EditText etValidateCode) {
    this.rootView = rootView;
    this.adIvBg = adIvBg;
    this.btnChangePhone = btnChangePhone;
    this.btnVerificationCodeLy = btnVerificationCodeLy;
    this.btnVerificationCodeMms = btnVerificationCodeMms;
    this.btnVerificationCodeVoice = btnVerificationCodeVoice;
    this.codeTv = codeTv;
    this.etPutPhone = etPutPhone;
    this.etValidateCode = etValidateCode;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root view carries no layout parameters from a
    // container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflation only borrows the parent's layout parameters.
    // Attaching happens in the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.changephonenumer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is what the error message names if the labeled
    // block is left by a break.
    int id;
    missingId: {
      id = R.id.ad_iv_bg;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // a view of another type under the id fails the implicit cast in this assignment.
      ImageView adIvBg = ViewBindings.findChildViewById(rootView, id);
      if (adIvBg == null) {
        break missingId;
      }

      id = R.id.btn_changephone;
      TextView btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btn_verification_code_ly;
      LinearLayout btnVerificationCodeLy = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationCodeLy == null) {
        break missingId;
      }

      id = R.id.btn_verification_code_mms;
      LinearLayout btnVerificationCodeMms = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationCodeMms == null) {
        break missingId;
      }

      id = R.id.btn_verification_code_voice;
      LinearLayout btnVerificationCodeVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationCodeVoice == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.et_putPhone;
      EditText etPutPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPutPhone == null) {
        break missingId;
      }

      id = R.id.et_validateCode;
      EditText etValidateCode = ViewBindings.findChildViewById(rootView, id);
      if (etValidateCode == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root; any other root type throws
      // ClassCastException even after every child was found.
      return new ChangePhoneBinding((RelativeLayout) rootView, adIvBg, btnChangePhone,
          btnVerificationCodeLy, btnVerificationCodeMms, btnVerificationCodeVoice, codeTv,
          etPutPhone, etValidateCode);
    }
    // Names the missing view by its full resource name. A layout lacking both edit texts reports
    // only et_putPhone, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
