/*
 * Binds the hotel room label layout: a LinearLayout root holding a content LinearLayout, an
 * ImageView and a TextView. inflate produces the view and passes it to bind, which looks the three
 * children up by ID and throws, naming the first one that is absent.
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

public final class HotelRoomLabelBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public HotelRoomLabelBinding(
      @NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView icon,
      @NonNull TextView label) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotelRoomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached. Attaching is a separate
    // step, so it happens only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.hotel_room_label1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelRoomLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first null, leaving id set to that view's ID for the message built
      // after the block.
      id = R.id.conten_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.icon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.label_name;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Casting the root means the layout's top view must be a LinearLayout, even when all three
      // children were found.
      return new HotelRoomLabelBinding((LinearLayout) rootView, contentLayout, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
