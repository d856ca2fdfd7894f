/*
 * Binds the single GridView of R.layout.ease_chatfile_pictruelist to a typed field. inflate
 * creates the tree and passes it to bind, which returns an instance only when photos_gv is found
 * under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class EaseChatFilePicBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView photosGv;

  public EaseChatFilePicBinding(@NonNull LinearLayout rootView, @NonNull GridView photosGv) {
    this.rootView = rootView;
    this.photosGv = photosGv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatFilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. A true attachToParent then adds it through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ease_chatfile_pictruelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatFilePicBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.photos_gv;
      GridView photosGv = ViewBindings.findChildViewById(rootView, id);
      if (photosGv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new EaseChatFilePicBinding((LinearLayout) rootView, photosGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
