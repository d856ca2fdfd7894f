/*
 * Binds the activity_speed_express_des_layout layout. inflate builds the tree, and bind looks up
 * its RecyclerView and then its TextView by id before building the instance, or throws
 * NullPointerException with the name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SpeedExpressDesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewProdImg;

  @NonNull
  public final TextView serviceDesTv;

  public SpeedExpressDesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewProdImg, @NonNull TextView serviceDesTv) {
    this.rootView = rootView;
    this.recyclerviewProdImg = recyclerviewProdImg;
    this.serviceDesTv = serviceDesTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedExpressDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedExpressDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false lets the root take its layout params while the
    // returned view stays the layout root. Attaching, when asked for, is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speed_express_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedExpressDesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerview_prod_img;
      RecyclerView recyclerviewProdImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProdImg == null) {
        break missingId;
      }

      id = R.id.service_des_tv;
      TextView serviceDesTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a tree with another root type fails with
      // ClassCastException even when both children exist.
      return new SpeedExpressDesBinding((LinearLayout) rootView, recyclerviewProdImg, serviceDesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
