/*
 * Binds the garden_activity_videosecret_plist_layout layout, a FrameLayout root with a ListView
 * and a TextView, into final fields. inflate builds the layout without attaching it, adds it to
 * the parent on request, and passes the root to bind. bind looks up the list first and the text
 * view second. It throws with the name of the first id it cannot find, and returns a binding only
 * when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class GardenVideoSecretListBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView videoPhotoList;

  @NonNull
  public final TextView videoPhotoNodata;

  public GardenVideoSecretListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView videoPhotoList, @NonNull TextView videoPhotoNodata) {
    this.rootView = rootView;
    this.videoPhotoList = videoPhotoList;
    this.videoPhotoNodata = videoPhotoNodata;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GardenVideoSecretListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root while still letting a non-null parent
    // supply layout params.
    View root = inflater.inflate(R.layout.garden_activity_videosecret_plist_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GardenVideoSecretListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // video_photo_list is searched first, so if both ids are absent the message names
      // video_photo_list.
      id = R.id.video_photo_list;
      ListView videoPhotoList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (videoPhotoList == null) {
        break missingId;
      }

      id = R.id.video_photo_nodata;
      TextView videoPhotoNodata = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPhotoNodata == null) {
        break missingId;
      }

      // The root's FrameLayout cast is checked only here, after both children are found.
      return new GardenVideoSecretListBinding((FrameLayout) rootView, videoPhotoList,
          videoPhotoNodata);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
