/*
 * Binds a layout with a ListView and a TextView under a FrameLayout root; both inflate methods end
 * in bind, which throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class VideoPhotoListBinding {
  public final FrameLayout rootView;

  public final ListView photoList;

  public final TextView noDataText;

  public VideoPhotoListBinding(

      FrameLayout rootView,


      ListView photoList,

      TextView noDataText
  ) {
    this.rootView = rootView;
    this.photoList = photoList;
    this.noDataText = noDataText;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static VideoPhotoListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPhotoListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, as bind requires.
    View root = inflater.inflate(R.layout.garden_activity_videosecret_plist_long_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPhotoListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {

                      id = R.id.video_photo_list;
          ListView photoList = (ListView) ViewBindings.findChildViewById(rootView, id);
          if (photoList == null) {
            break missingId;
          }

                            id = R.id.video_photo_nodata;
            TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
              break missingId;
            }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new VideoPhotoListBinding((FrameLayout) rootView,

                                                                                       photoList,
          noDataText);
    }
    // id still holds whichever lookup failed: video_photo_list is tried before video_photo_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
