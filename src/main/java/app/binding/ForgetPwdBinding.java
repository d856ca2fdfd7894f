/*
 * Binds the password-reset layout csl_user_forgetpwd, which has a ScrollView root, and holds one
 * TextView and two EditText children. Both inflate overloads inflate that layout and pass the root
 * to bind. bind throws a NullPointerException naming the first of the three ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class ForgetPwdBinding {
  public final ScrollView rootView;

  public final TextView changepwdAccount;

  public final EditText changepwdNewpwd1;

  public final EditText changepwdNewpwd2;

  public ForgetPwdBinding(ScrollView rootView, TextView changepwdAccount,
      EditText changepwdNewpwd1, EditText changepwdNewpwd2) {
    this.rootView = rootView;
    this.changepwdAccount = changepwdAccount;
    this.changepwdNewpwd1 = changepwdNewpwd1;
    this.changepwdNewpwd2 = changepwdNewpwd2;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ForgetPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater takes parent only for layout params. Attaching happens through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  public static ForgetPwdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_user_forgetpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgetPwdBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.changepwd_account;
      TextView changepwdAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changepwdAccount == null) {
        break missingId;
      }

      id = R.id.changepwd_newpwd_1;
      EditText changepwdNewpwd1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (changepwdNewpwd1 == null) {
        break missingId;
      }

      id = R.id.changepwd_newpwd_2;
      EditText changepwdNewpwd2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (changepwdNewpwd2 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all three lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ForgetPwdBinding((ScrollView) rootView, changepwdAccount, changepwdNewpwd1,
          changepwdNewpwd2);
    }
    // getResourceName gives the missing id's resource name. For example, an absent
    // changepwd_newpwd_2 reports a name ending in id/changepwd_newpwd_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
