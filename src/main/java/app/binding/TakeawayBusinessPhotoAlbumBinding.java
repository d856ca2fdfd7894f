/*
 * Binds uni_activity_takeaway_business_photo_album: a LinearLayout root holding an
 * AutoRefreshLayout and a LoadDataView, both required. inflate builds the tree, optionally
 * attaches it, and passes it to bind, which throws naming whichever of the two IDs is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class TakeawayBusinessPhotoAlbumBinding {

  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public TakeawayBusinessPhotoAlbumBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot into a
   * container.
   */
  public static TakeawayBusinessPhotoAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawayBusinessPhotoAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_activity_takeaway_business_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayBusinessPhotoAlbumBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // autorefresh_layout is checked before load_data_view, so when both are missing the message
    // names autorefresh_layout only.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new TakeawayBusinessPhotoAlbumBinding((LinearLayout) rootView, autoRefreshLayout,
          loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
