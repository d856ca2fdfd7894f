/*
 * Binds the phone-login layout, rooted at a ScrollView, to 13 typed child references: one
 * CheckBox, two LinearLayouts, two TextViews, four ImageViews, two Buttons and two EditTexts.
 * inflate builds the tree and hands its root to bind. bind finds each child by resource ID in a
 * fixed order, throws naming the first absent one, and otherwise passes them all to the
 * constructor. A holder keeps final references into the one tree it was bound to.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class UserFragmentLoginPhoneBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final LinearLayout checkIvLy;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final LinearLayout thirdLoginLl;

  @NonNull
  public final ImageView thridQq;

  @NonNull
  public final ImageView thridWx;

  @NonNull
  public final Button userLoginPhoneGetverificationbtn;

  @NonNull
  public final EditText userLoginPhonePhonenumber;

  @NonNull
  public final ImageView userLoginPhonePhonenumberClear;

  @NonNull
  public final Button userLoginPhoneSubmit;

  @NonNull
  public final TextView userLoginPhoneTip;

  @NonNull
  public final EditText userLoginPhoneVerificationnumber;

  @NonNull
  public final ImageView userLoginPhoneVerificationnumberClear;

  /**
   * Assigns each reference as given without checking it; bind calls this only after every lookup
   * has returned non-null.
   */
  public UserFragmentLoginPhoneBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkIv,
      @NonNull LinearLayout checkIvLy, @NonNull TextView privacyTv,
      @NonNull LinearLayout thirdLoginLl, @NonNull ImageView thridQq, @NonNull ImageView thridWx,
      @NonNull Button userLoginPhoneGetverificationbtn, @NonNull EditText userLoginPhonePhonenumber,
      @NonNull ImageView userLoginPhonePhonenumberClear, @NonNull Button userLoginPhoneSubmit,
      @NonNull TextView userLoginPhoneTip, @NonNull EditText userLoginPhoneVerificationnumber,
      @NonNull ImageView userLoginPhoneVerificationnumberClear) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.privacyTv = privacyTv;
    this.thirdLoginLl = thirdLoginLl;
    this.thridQq = thridQq;
    this.thridWx = thridWx;
    this.userLoginPhoneGetverificationbtn = userLoginPhoneGetverificationbtn;
    this.userLoginPhonePhonenumber = userLoginPhonePhonenumber;
    this.userLoginPhonePhonenumberClear = userLoginPhonePhonenumberClear;
    this.userLoginPhoneSubmit = userLoginPhoneSubmit;
    this.userLoginPhoneTip = userLoginPhoneTip;
    this.userLoginPhoneVerificationnumber = userLoginPhoneVerificationnumber;
    this.userLoginPhoneVerificationnumberClear = userLoginPhoneVerificationnumberClear;
  }

  /**
   * Returns the constructor's root, already typed as ScrollView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of parent, which
    // bind casts to ScrollView; parent still supplies layout params. Attaching is done by hand
    // next, so a true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.user_fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out here with id holding the ID just tried; a complete pass ends
    // in the return, so the code after the block runs only for a missing view.
    missingId: {
      // Lookups follow the alphabetical order of the ID names, so the first absent name in that
      // order is the one reported.
      id = R.id.check_iv;
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_iv_ly;
      LinearLayout checkIvLy = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.third_login_ll;
      LinearLayout thirdLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginLl == null) {
        break missingId;
      }

      id = R.id.thrid_qq;
      ImageView thridQq = ViewBindings.findChildViewById(rootView, id);
      if (thridQq == null) {
        break missingId;
      }

      id = R.id.thrid_wx;
      ImageView thridWx = ViewBindings.findChildViewById(rootView, id);
      if (thridWx == null) {
        break missingId;
      }

      id = R.id.user_login_phone_getverificationbtn;
      // The assignment casts the found view to Button, so a view of another class under this ID
      // throws ClassCastException instead of producing the missing-view message.
      Button userLoginPhoneGetverificationbtn = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhoneGetverificationbtn == null) {
        break missingId;
      }

      id = R.id.user_login_phone_phonenumber;
      EditText userLoginPhonePhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhonePhonenumber == null) {
        break missingId;
      }

      id = R.id.user_login_phone_phonenumber_clear;
      ImageView userLoginPhonePhonenumberClear = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhonePhonenumberClear == null) {
        break missingId;
      }

      id = R.id.user_login_phone_submit;
      Button userLoginPhoneSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhoneSubmit == null) {
        break missingId;
      }

      id = R.id.user_login_phone_tip;
      TextView userLoginPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhoneTip == null) {
        break missingId;
      }

      id = R.id.user_login_phone_verificationnumber;
      EditText userLoginPhoneVerificationnumber = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhoneVerificationnumber == null) {
        break missingId;
      }

      id = R.id.user_login_phone_verificationnumber_clear;
      ImageView userLoginPhoneVerificationnumberClear = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPhoneVerificationnumberClear == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new UserFragmentLoginPhoneBinding((ScrollView) rootView, checkIv, checkIvLy, privacyTv,
          thirdLoginLl, thridQq, thridWx, userLoginPhoneGetverificationbtn,
          userLoginPhonePhonenumber, userLoginPhonePhonenumberClear, userLoginPhoneSubmit,
          userLoginPhoneTip, userLoginPhoneVerificationnumber,
          userLoginPhoneVerificationnumberClear);
    }
    // Worked case: if user_login_phone_phonenumber is absent, the first seven lookups succeed and
    // the eighth breaks out with id set to that ID. getResourceName then gives a name of the form
    // package:id/user_login_phone_phonenumber, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
