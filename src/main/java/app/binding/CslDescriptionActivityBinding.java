/*
 * Inflates or wraps a layout holding an edit field and a text view, and keeps them with the
 * linear-layout root in final fields. Inflation ends in bind, which finds the two children in
 * order and throws naming the first one absent.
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


public final class CslDescriptionActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final TextView numberTv;

  public CslDescriptionActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSign,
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
  public static CslDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CslDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. When attachToParent is true the root is added manually,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.csl_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CslDescriptionActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is updated before each lookup, so on a break it names the missing child. If et_sign is
    // found but number_tv is not, the error reports number_tv.
    missingId: {
      id = R.id.et_sign;
      EditText etSign = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails on this cast after both children
      // were found.
      return new CslDescriptionActivityBinding((LinearLayout) rootView, etSign, numberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
