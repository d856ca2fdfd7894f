/*
 * Binds csl_map_layout, a LinearLayout root holding one required MapView with id amap_view.
 * inflate builds the tree without attaching it and calls bind, which throws a NullPointerException
 * naming amap_view when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;

public final class MapLayoutBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MapView amapView;

  public MapLayoutBinding2(@NonNull LinearLayout rootView, @NonNull MapView amapView) {
    this.rootView = rootView;
    this.amapView = amapView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding2 bind(@NonNull View rootView) {
    int id;

    id = R.id.amap_view;
    // Finding the view here does not set up the map; this binding only holds the reference.
    MapView amapView = ViewBindings.findChildViewById(rootView, id);
    if (amapView == null) {
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout root is not a LinearLayout.
    return new MapLayoutBinding2((LinearLayout) rootView, amapView);

  }
}
