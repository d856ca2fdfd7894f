/*
 * Gives typed access to the single rounded image inside the item_gohome_order_imgs_record layout,
 * whose top element must be a LinearLayout. inflate creates the layout and, if asked, attaches it
 * to parent before delegating to bind, which either returns the binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

public final class OrderImageBinding {
  public final RoundedImageView imageView;

  public final LinearLayout root;

  public OrderImageBinding(LinearLayout root, RoundedImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static OrderImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gohome_order_imgs_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderImageBinding bind(View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.img_riv;
      RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new OrderImageBinding((LinearLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
