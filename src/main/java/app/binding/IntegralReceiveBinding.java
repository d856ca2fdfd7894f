/*
 * Gives typed access to the views of the ebussiness_popwindow_integral_recevie_method layout: a
 * LinearLayout root, another LinearLayout, a radio group, two radio buttons and a plain view.
 * inflate produces the tree and defers to bind. bind resolves the five children in field order and
 * returns a binding only when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class IntegralReceiveBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWindowHeight;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  /**
   * Typed only as View, so bind accepts any view class under v_top without a cast failure.
   */
  @NonNull
  public final View vTop;

  public IntegralReceiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWindowHeight,
      @NonNull RadioGroup radiogroup, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.llWindowHeight = llWindowHeight;
    this.radiogroup = radiogroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.vTop = vTop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegralReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so layout parameters come from parent while adding it
    // stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.ebussiness_popwindow_integral_recevie_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralReceiveBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the lookup that failed. For example, if rb_1 is absent, rb_2
    // and v_top are never searched and the message names rb_1.
    missingId: {
      id = R.id.ll_window_height;
      LinearLayout llWindowHeight = ViewBindings.findChildViewById(rootView, id);
      if (llWindowHeight == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. rb1 and rb2 share a type, so swapping them
      // would still compile and bind the wrong buttons.
      return new IntegralReceiveBinding((LinearLayout) rootView, llWindowHeight, radiogroup, rb1,
          rb2, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
