/*
 * Gives typed, final access to the six required children of the user_set_phone layout, whose root
 * is a LinearLayout. inflate creates the hierarchy and passes its root to bind. bind looks each
 * child up by id in order and throws a NullPointerException with the resource name of the first
 * absent one, so a binding exists only when all were found.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class UserSetPhoneBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView codeDelIv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageView phoneDelIv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText validateCodeEt;

  public UserSetPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView codeDelIv,
      @NonNull TextView getCodeTv, @NonNull Button nextBtn, @NonNull ImageView phoneDelIv,
      @NonNull EditText phoneEt, @NonNull EditText validateCodeEt) {
    this.rootView = rootView;
    this.codeDelIv = codeDelIv;
    this.getCodeTv = getCodeTv;
    this.nextBtn = nextBtn;
    this.phoneDelIv = phoneDelIv;
    this.phoneEt = phoneEt;
    this.validateCodeEt = validateCodeEt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built for the root and the XML root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root for bind; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_set_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSetPhoneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can name the missing view.
    int id;
    missingId: {
      id = R.id.code_del_iv;
      ImageView codeDelIv = ViewBindings.findChildViewById(rootView, id);
      if (codeDelIv == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.phone_del_iv;
      ImageView phoneDelIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneDelIv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.validate_code_et;
      EditText validateCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (validateCodeEt == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups pass.
      return new UserSetPhoneBinding((LinearLayout) rootView, codeDelIv, getCodeTv, nextBtn,
          phoneDelIv, phoneEt, validateCodeEt);
    }
    // Example: if phone_et is absent, id holds R.id.phone_et, validate_code_et is never looked up,
    // and the message carries phone_et's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
