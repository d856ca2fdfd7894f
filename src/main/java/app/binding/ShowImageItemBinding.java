/*
 * Gives typed access to an image page layout whose FrameLayout root holds a placeholder ImageView,
 * a zoomable PhotoView and a ProgressBar. Callers inflate through the three-argument inflate,
 * which inflates the layout and passes the root to bind, or they call bind on an existing root.
 * bind looks up the three children by id. It either returns a binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.imageviewpager.photoview.PhotoView;

/**
 * csl_show_image_item.xml
 */
public final class ShowImageItemBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ProgressBar loading;

  public ShowImageItemBinding(@NonNull FrameLayout root, @NonNull ImageView defaultImg,
      @NonNull PhotoView image, @NonNull ProgressBar loading) {
    this.root = root;
    this.defaultImg = defaultImg;
    this.image = image;
    this.loading = loading;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShowImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflated root itself is returned. That lets bind
    // cast it to FrameLayout. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.csl_show_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root class would raise ClassCastException.
      return new ShowImageItemBinding((FrameLayout) rootView, defaultImg, image, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
