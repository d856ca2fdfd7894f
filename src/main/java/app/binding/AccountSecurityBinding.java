/*
 * Holds typed references to the views of the account-security layout, so callers need no per-view
 * lookups. Both inflate overloads inflate the layout resource and pass its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind finds each required child by ID, casts it,
 * and hands all of them to the constructor. A missing view makes bind throw instead of returning,
 * so a binding it returns never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class AccountSecurityBinding {
  /**
   * This is the top view of the inflated layout. bind casts the incoming view to ScrollView, so a
   * layout with a different root type fails with ClassCastException rather than the missing-view
   * exception.
   */
  public final ScrollView rootView;

  public final LinearLayout phoneLayout;

  public final Button phoneBindBtn;

  public final TextView phoneBindNumber;

  public final LinearLayout qqLayout;

  public final Button qqBindBtn;

  public final LinearLayout wechatLayout;

  public final Button wechatBindBtn;

  public final LinearLayout logOutLayout;

  /**
   * The constructor stores the views as given and checks none of them. Only bind guarantees that
   * they are non-null.
   */
  public AccountSecurityBinding(ScrollView rootView, LinearLayout phoneLayout,
      Button phoneBindBtn, TextView phoneBindNumber,
      LinearLayout qqLayout, Button qqBindBtn,
      LinearLayout wechatLayout, Button wechatBindBtn,
      LinearLayout logOutLayout) {
    this.rootView = rootView;
    this.phoneLayout = phoneLayout;
    this.phoneBindBtn = phoneBindBtn;
    this.phoneBindNumber = phoneBindNumber;
    this.qqLayout = qqLayout;
    this.qqBindBtn = qqBindBtn;
    this.wechatLayout = wechatLayout;
    this.wechatBindBtn = wechatBindBtn;
    this.logOutLayout = logOutLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static AccountSecurityBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static AccountSecurityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterwards. That
    // way root is the layout's own top view, which bind needs for its cast. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_accountsecurity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountSecurityBinding bind(View rootView) {
    // Each lookup records its ID first, so the first missing view is named in the exception below.
    int id;
    // A successful pass returns from inside this labeled block. Every break falls through to the
    // error path below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.user_accountsecurity_phone;
      LinearLayout phoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.user_accountsecurity_phone_bind;
      Button phoneBindBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (phoneBindBtn == null) {
        break missingId;
      }

      id = R.id.user_accountsecurity_phone_bind_number;
      TextView phoneBindNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneBindNumber == null) {
        break missingId;
      }

      id = R.id.user_accountsecurity_qq;
      LinearLayout qqLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.user_accountsecurity_qq_bind;
      Button qqBindBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qqBindBtn == null) {
        break missingId;
      }

      id = R.id.user_accountsecurity_wechat;
      LinearLayout wechatLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.user_accountsecurity_wechat_bind;
      Button wechatBindBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wechatBindBtn == null) {
        break missingId;
      }

      id = R.id.user_log_out;
      LinearLayout logOutLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logOutLayout == null) {
        break missingId;
      }

      return new AccountSecurityBinding((ScrollView) rootView, phoneLayout, phoneBindBtn,
          phoneBindNumber, qqLayout, qqBindBtn, wechatLayout, wechatBindBtn, logOutLayout);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
