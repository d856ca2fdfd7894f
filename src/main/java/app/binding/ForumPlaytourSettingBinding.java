/*
 * Binds a layout whose root is a LinearLayout to its text input and its hint label. inflate builds
 * the tree and delegates to bind, which resolves both children by id before the constructor runs,
 * so a finished binding never holds a null view.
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


/**
 * A view binding for the layout forum_activity_playtour_setting_layout.xml
 */
@SuppressWarnings("all")
public final class ForumPlaytourSettingBinding {
  public final LinearLayout rootView;

  public final EditText inputEdit;

  public final TextView inputNumHintTv;

  public ForumPlaytourSettingBinding(LinearLayout rootView, EditText inputEdit,
      TextView inputNumHintTv) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.inputNumHintTv = inputNumHintTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached binding; the caller must add getRoot() to a parent itself.
   */
  public static ForumPlaytourSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForumPlaytourSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next lines, which need a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_activity_playtour_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForumPlaytourSettingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_num_hint_tv;
      TextView inputNumHintTv = ViewBindings.findChildViewById(rootView, id);
      if (inputNumHintTv == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // wrong root class could raise ClassCastException.
      return new ForumPlaytourSettingBinding((LinearLayout) rootView, inputEdit, inputNumHintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If input_edit is absent, input_num_hint_tv is never looked up and only the first id appears
    // in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
