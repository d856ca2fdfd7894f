/*
 * Gives final, typed access to the root LinearLayout of R.layout.item_room_type and its
 * filter_name_tv and selected_iv children. inflate builds the tree, attaches it if asked, and
 * calls bind. bind finds both children by id and throws a NullPointerException naming the first
 * one that is absent.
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

public final class RoomTypeBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root itself under another field name. bind fills it by a cast, so it needs no id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView filterNameTv;

  @NonNull
  public final ImageView selectedIv;

  public RoomTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView filterNameTv, @NonNull ImageView selectedIv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.filterNameTv = filterNameTv;
    this.selectedIv = selectedIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching is never left to the inflater. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static RoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTypeBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, reports its id.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.filter_name_tv;
      TextView filterNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterNameTv == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      ImageView selectedIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same object, so rootView and
      // rootLayout are identical.
      return new RoomTypeBinding((LinearLayout) rootView, rootLayout, filterNameTv, selectedIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
