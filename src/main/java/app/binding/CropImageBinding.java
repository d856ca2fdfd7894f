/*
 * Inflates the cropimg_activity layout or wraps an existing root, finds its single required
 * cropview child and exposes it with the LinearLayout root; if the child is absent it throws a
 * NullPointerException that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.talsara.wodeshaoyang.R;


public final class CropImageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CropImageView cropview;

  public CropImageBinding(@NonNull LinearLayout rootView, @NonNull CropImageView cropview) {
    this.rootView = rootView;
    this.cropview = cropview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cropimg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // The labeled block lets a failed lookup jump past the return to the error path while id still
    // holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cropview;
      CropImageView cropview = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class fails here with ClassCastException.
      return new CropImageBinding((LinearLayout) rootView, cropview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
