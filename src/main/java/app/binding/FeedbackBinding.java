/*
 * Gives typed fields for the three children of the csl_feedback layout: inflate builds the tree,
 * and bind finds each child under the LinearLayout root, throwing on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding {
  public final LinearLayout rootView;

  /**
   * Filled from R.id.contant_Tv, spelling and capital T included; the lookup matches only that
   * exact id.
   */
  public final TextView contantTv;

  public final EditText contentEt;

  public final TextView lengthTv;

  public FeedbackBinding(LinearLayout rootView, TextView contantTv,
      EditText contentEt, TextView lengthTv) {
    this.rootView = rootView;
    this.contantTv = contantTv;
    this.contentEt = contentEt;
    this.lengthTv = lengthTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contant_Tv;
      TextView contantTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contantTv == null) {
        break missingId;
      }

      // Id and field names differ here: contentEt comes from R.id.content and lengthTv below from
      // R.id.length, so search the layout for those ids.
      id = R.id.content;
      EditText contentEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.length;
      TextView lengthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lengthTv == null) {
        break missingId;
      }

      // Reached only with all three children found; rootView must itself be a LinearLayout or this
      // cast throws.
      return new FeedbackBinding((LinearLayout) rootView, contantTv, contentEt, lengthTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
