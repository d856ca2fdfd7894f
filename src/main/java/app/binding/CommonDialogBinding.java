/*
 * Wraps the common dialog layout, which has a LinearLayout root and a single required title
 * TextView. inflate builds the view and hands it to bind, which either returns a binding or
 * throws, naming the missing ID.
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

public final class CommonDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  public CommonDialogBinding(@NonNull LinearLayout root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, no labeled block is needed: the null check throws directly, after
   * resolving the ID to its resource name.
   */
  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id = R.id.title_tv;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top view to be a LinearLayout.
    return new CommonDialogBinding((LinearLayout) rootView, titleText);
  }
}
