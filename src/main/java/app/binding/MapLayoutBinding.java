/*
 * Binds a layout whose LinearLayout root holds a single MapView from the Tencent map SDK, found
 * under R.id.amap_view. inflate builds the tree, and bind either returns the binding with the map
 * view set or throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;

/**
 * View binding for R.layout.csl_map_layout1
 */
public final class MapLayoutBinding {
  public final LinearLayout rootView;

  public final MapView mapView;

  public MapLayoutBinding(LinearLayout rootView, MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent and does not attach it, so the caller must add getRoot() to
   * a container itself.
   */
  public static MapLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_map_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amap_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after the single lookup, so a root of a different
      // class throws ClassCastException.
      return new MapLayoutBinding((LinearLayout) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
