/*
 * Binds the single image view of the item_gohome_evaluate_img layout, whose root must be a
 * RelativeLayout. inflate creates the tree, and bind looks up the one required child, returning
 * the binding or throwing a NullPointerException that names the id when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class EvaluateImageItemBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView evaluateImage;

  public EvaluateImageItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView evaluateImage) {
    this.root = root;
    this.evaluateImage = evaluateImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EvaluateImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the layout's root and not parent. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_gohome_evaluate_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateImageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.eva_img_iv;
      ImageView evaluateImage = ViewBindings.findChildViewById(rootView, id);
      if (evaluateImage == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root of another class fails with
      // ClassCastException after the image lookup has succeeded.
      return new EvaluateImageItemBinding((RelativeLayout) rootView, evaluateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
