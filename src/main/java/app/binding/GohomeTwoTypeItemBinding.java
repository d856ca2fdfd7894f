/*
 * Gives typed access to the item_gohome_two_type1_layout layout through its LinearLayout root and
 * three required children. inflate builds the tree and calls bind, which looks up content_ll,
 * img_iv and name_tv in that order and stops at the first one absent, reporting it in a
 * NullPointerException. The root is cast and the constructor called only after all three are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GohomeTwoTypeItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  public GohomeTwoTypeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull ImageView imgIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeTwoTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gohome_two_type1_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it; with
    // false, parent only supplies layout parameters to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeTwoTypeItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // If content_ll is present but img_iv is not, id still holds img_iv's id at the break, so the
    // message names img_iv and name_tv is never searched.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after all three children are found, so a
      // root of another type fails here with a ClassCastException.
      return new GohomeTwoTypeItemBinding((LinearLayout) rootView, contentLl, imgIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
