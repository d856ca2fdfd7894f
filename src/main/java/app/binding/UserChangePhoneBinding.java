/*
 * Binds user_change_phone_msg, a LinearLayout holding a phone TextView and a confirm Button.
 * inflate creates the tree and passes it to bind. bind finds phone_tv and then yes_bt, and either
 * builds the binding or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class UserChangePhoneBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final Button yesButton;

  public UserChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneTv,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.phoneTv = phoneTv;
    this.yesButton = yesButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated LinearLayout, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.user_change_phone_msg, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChangePhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If both views are absent, only phone_tv is reported, because the first failed lookup breaks
    // out at once.
    missingId: {
      id = R.id.phone_tv;
      TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.yes_bt;
      // The view at yes_bt must be a Button, or the cast throws ClassCastException instead of the
      // missing-view error.
      Button yesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails only after both children
      // were found.
      return new UserChangePhoneBinding((LinearLayout) rootView, phoneTv, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
