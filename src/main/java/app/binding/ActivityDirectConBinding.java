/*
 * Inflates activity_direct_con_layout, or wraps a view that is already inflated, keeping only its
 * root LinearLayout; both inflate methods end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of activity_direct_con_layout.
 */
public final class ActivityDirectConBinding {
  public final LinearLayout rootView;

  public ActivityDirectConBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDirectConBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDirectConBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_direct_con_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDirectConBinding bind(View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityDirectConBinding((LinearLayout) rootView);
  }
}
