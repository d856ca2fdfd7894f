/*
 * Gives typed references to the views of activity_hotel_room_reser_layout. The views are either
 * created fresh through inflate, which passes the new tree to bind, or taken from an existing tree
 * passed straight to bind. bind checks the required children in order and builds the binding, or
 * throws naming the first id it cannot find. The root also fills the frame field, so frame and
 * rootView refer to the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class HotelRoomReserBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final View statusBar;

  public HotelRoomReserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull LoadDataView loadView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.loadView = loadView;
    this.statusBar = statusBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelRoomReserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelRoomReserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while passing parent lets the inflater take layout params
    // from parent. It also makes the call return the inflated root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_hotel_room_reser_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelRoomReserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // No lookup is done here. The root is cast and reused as frame, so a root that is not a
      // FrameLayout fails with ClassCastException instead of the missing-view error.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.loadview;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new HotelRoomReserBinding((FrameLayout) rootView, frame, loadView, statusBar);
    }
    // This is reached only through a break, and id still holds the id that failed. For example, if
    // loadview was found but statusbar was not, the message names statusbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
