/*
 * Wraps the views of csl_sign_setting, a LinearLayout root with an EditText and a TextView.
 * inflate builds the layout and hands its root to bind. bind finds both children by id, checking
 * et_sign first, or throws naming whichever id was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


/**
 * csl_sign_setting.xml
 */
public final class SignSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText signEditText;

  @NonNull
  public final TextView numberText;

  public SignSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText signEditText,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.signEditText = signEditText;
    this.numberText = numberText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; parent, when given, only supplies
    // layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.csl_sign_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_sign;
      EditText signEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (signEditText == null) {
        break missingId;
      }

      // Reached only if et_sign was found, so a failure here reports number_tv.
      id = R.id.number_tv;
      TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only once both children exist.
      return new SignSettingBinding((LinearLayout) rootView, signEditText, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
