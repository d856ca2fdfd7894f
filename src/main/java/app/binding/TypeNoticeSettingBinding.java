/*
 * Binds forum_activity_type_notice_setting, a LinearLayout holding an EditText and a TextView. The
 * one-argument inflate creates the layout with no parent, while the three-argument form may add it
 * to a parent. Both pass the root to bind, which finds et_sign and then number_tv and throws a
 * NullPointerException naming whichever id is missing first.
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

public final class TypeNoticeSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An EditText, so callers can both read and set its text. Nothing in this code connects it to
   * numberTv.
   */
  @NonNull
  public final EditText etSign;

  @NonNull
  public final TextView numberTv;

  public TypeNoticeSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etSign,
      @NonNull TextView numberTv) {
    this.rootView = rootView;
    this.etSign = etSign;
    this.numberTv = numberTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_type_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeNoticeSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast happens only after both lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new TypeNoticeSettingBinding((LinearLayout) rootView, etSign, numberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
