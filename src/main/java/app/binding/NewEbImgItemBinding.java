/*
 * Binds the item_new_eb_img layout, which has a LinearLayout root and one required ImageView
 * child. inflate builds the tree and bind either finds img_iv or throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class NewEbImgItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIv;

  public NewEbImgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEbImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_eb_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEbImgItemBinding bind(@NonNull View rootView) {
    // With a single required child, the labeled-block pattern is not needed: a failed lookup
    // throws at once. A view under img_iv that is not an ImageView fails the cast instead.
    int id = R.id.img_iv;
    ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgIv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new NewEbImgItemBinding((LinearLayout) rootView, imgIv);
  }
}
