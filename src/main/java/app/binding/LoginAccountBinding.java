/*
 * Binds a scrollable account-login form, exposing its account and password fields, their clear
 * icons, submit and forgot-password controls, a consent checkbox and two third-party login images
 * as typed fields. `inflate` builds the tree from `R.layout.user_fragment_login_account` and
 * passes the unattached root to `bind`. `bind` resolves each id in a fixed order and either builds
 * the binding or throws a `NullPointerException` naming the first missing id. Listeners and text
 * handling are left to whoever holds the binding.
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

/**
 * Holds final references only; obtain instances through `inflate` or `bind`, which guarantee every
 * field was found.
 */
public final class LoginAccountBinding {
  /**
   * Returned by `getRoot`. `bind` casts the incoming view to `ScrollView`, so the layout root must
   * be one.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as `CheckBox`, so checked state is read through the standard `isChecked` API even though
   * the name suggests an image.
   */
  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final LinearLayout checkIvLy;

  /**
   * Image view only; toggling password visibility on `userLoginAccountPwd` is done by the caller,
   * not by this class.
   */
  @NonNull
  public final ImageView loginPasswordShowIv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final LinearLayout thirdLoginLl;

  @NonNull
  public final ImageView thridQq;

  @NonNull
  public final ImageView thridWx;

  /**
   * 账号
   */
  @NonNull
  public final EditText userLoginAccountAccountnumber;

  /**
   * 清除账号
   */
  @NonNull
  public final ImageView userLoginAccountAccountnumberClear;

  /**
   * 忘记密码
   */
  @NonNull
  public final TextView userLoginAccountForgetpwd;

  /**
   * 密码
   */
  @NonNull
  public final EditText userLoginAccountPwd;

  /**
   * 清除密码
   */
  @NonNull
  public final ImageView userLoginAccountPwdClear;

  /**
   * 提交
   */
  @NonNull
  public final Button userLoginAccountSubmit;

  public LoginAccountBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkIv,
      @NonNull LinearLayout checkIvLy, @NonNull ImageView loginPasswordShowIv,
      @NonNull TextView privacyTv, @NonNull LinearLayout thirdLoginLl, @NonNull ImageView thridQq,
      @NonNull ImageView thridWx, @NonNull EditText userLoginAccountAccountnumber,
      @NonNull ImageView userLoginAccountAccountnumberClear, @NonNull TextView userLoginAccountForgetpwd,
      @NonNull EditText userLoginAccountPwd, @NonNull ImageView userLoginAccountPwdClear,
      @NonNull Button userLoginAccountSubmit) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.loginPasswordShowIv = loginPasswordShowIv;
    this.privacyTv = privacyTv;
    this.thirdLoginLl = thirdLoginLl;
    this.thridQq = thridQq;
    this.thridWx = thridWx;
    this.userLoginAccountAccountnumber = userLoginAccountAccountnumber;
    this.userLoginAccountAccountnumberClear = userLoginAccountAccountnumberClear;
    this.userLoginAccountForgetpwd = userLoginAccountForgetpwd;
    this.userLoginAccountPwd = userLoginAccountPwd;
    this.userLoginAccountPwdClear = userLoginAccountPwdClear;
    this.userLoginAccountSubmit = userLoginAccountSubmit;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so layout params come from `parent`, then adds the root manually. `parent`
   * must be non-null when `attachToParent` is true.
   */
  @NonNull
  public static LoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the id into `id` before searching below the root. Any null breaks out of the
   * labeled block, so the error path reports exactly that id. Later ids are not checked once one
   * fails.
   */
  @NonNull
  public static LoginAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if `check_iv` exists but `check_iv_ly` is missing, the break happens with
      // `id` equal to `R.id.check_iv_ly`, and the message names that resource.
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

      id = R.id.login_password_show_iv;
      ImageView loginPasswordShowIv = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordShowIv == null) {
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

      // The two `EditText` lookups follow the same pattern. A view of another class under these
      // ids throws `ClassCastException` from the implicit generic cast rather than breaking to the
      // missing-id message.
      id = R.id.user_login_account_accountnumber;
      EditText userLoginAccountAccountnumber = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccountAccountnumber == null) {
        break missingId;
      }

      id = R.id.user_login_account_accountnumber_clear;
      ImageView userLoginAccountAccountnumberClear = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccountAccountnumberClear == null) {
        break missingId;
      }

      id = R.id.user_login_account_forgetpwd;
      TextView userLoginAccountForgetpwd = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccountForgetpwd == null) {
        break missingId;
      }

      id = R.id.user_login_account_pwd;
      EditText userLoginAccountPwd = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccountPwd == null) {
        break missingId;
      }

      id = R.id.user_login_account_pwd_clear;
      ImageView userLoginAccountPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccountPwdClear == null) {
        break missingId;
      }

      id = R.id.user_login_account_submit;
      Button userLoginAccountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccountSubmit == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root cast to `ScrollView` can still throw
      // `ClassCastException` if the layout root is another class.
      return new LoginAccountBinding((ScrollView) rootView, checkIv, checkIvLy, loginPasswordShowIv,
          privacyTv, thirdLoginLl, thridQq, thridWx, userLoginAccountAccountnumber,
          userLoginAccountAccountnumberClear, userLoginAccountForgetpwd, userLoginAccountPwd,
          userLoginAccountPwdClear, userLoginAccountSubmit);
    }
    // Converts the numeric id into its `package:type/entry` name for the message. No binding is
    // returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
