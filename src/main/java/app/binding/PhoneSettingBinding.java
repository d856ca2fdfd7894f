/*
 * Wraps the csl_phone_setting layout, keeping its LinearLayout root and the one phone_et EditText
 * that bind finds by id after either inflate overload.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PhoneSettingBinding {
  public final LinearLayout rootView;

  public final EditText phoneEt;

  public PhoneSettingBinding(LinearLayout rootView, EditText phoneEt) {
    this.rootView = rootView;
    this.phoneEt = phoneEt;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhoneSettingBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static PhoneSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.csl_phone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneSettingBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.phone_et;
      EditText phoneEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      // The root cast runs only after phone_et is found; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new PhoneSettingBinding((LinearLayout) rootView, phoneEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
