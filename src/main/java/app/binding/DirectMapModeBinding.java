/*
 * Binds fragment_direct_map_mode, whose RelativeLayout root holds a map view at id mapview. Only
 * the three-argument inflate exists, so callers must pass a parent, or null with attachToParent
 * false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class DirectMapModeBinding {
    public final RelativeLayout root;

    public final MapView mapView;

    public DirectMapModeBinding(RelativeLayout root, MapView mapView) {
        this.root = root;
        this.mapView = mapView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static DirectMapModeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching happens by hand after inflation; with attachToParent true a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.fragment_direct_map_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DirectMapModeBinding bind(View rootView) {
        int id = R.id.mapview;
        MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the map view exists; the root cast throws ClassCastException if the
        // layout root is not a RelativeLayout.
        return new DirectMapModeBinding((RelativeLayout) rootView, mapView);
    }
}
