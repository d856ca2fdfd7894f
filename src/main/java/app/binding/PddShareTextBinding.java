/*
 * Binds a small layout made of a LinearLayout root and two TextViews. The binding comes either
 * from inflate, which creates the layout, or from bind, which wraps an existing view. inflate
 * always ends in bind, so both paths apply the same lookup and error rules.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PddShareTextBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView textView;

  public PddShareTextBinding(@NonNull LinearLayout rootView, @NonNull TextView okText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.okText = okText;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PddShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root,
    // and the attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pdd_share_text_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PddShareTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // ok_tv is checked before text_tv, so if both are absent only ok_tv is reported.
    missingId: {
      id = R.id.ok_tv;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PddShareTextBinding((LinearLayout) rootView, okText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
