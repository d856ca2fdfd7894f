/*
 * Binds the nearby-map layout to a holder of its LinearLayout root, a map view and seven other
 * child views. The inflate overloads inflate the layout resource and pass the root to bind. bind
 * looks up each id in order and either hands all the found views to the constructor or throws a
 * NullPointerException naming the first id it could not find. The holder only keeps references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;

/**
 * Fields are final and set once; the holder has no behaviour beyond exposing them and the root.
 */
public final class RunErrandsNearbyMapBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView callErrandsText;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final RelativeLayout mainBottomLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final LinearLayout runnerInfoLayout;

  @NonNull
  public final TextView sendText;

  /**
   * The binding only holds this MapView reference and calls nothing on it.
   */
  @NonNull
  public final MapView routeMapView;

  /**
   * Stores the nine references without checks; bind calls it only after every lookup succeeded.
   */
  public RunErrandsNearbyMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callErrandsText, @NonNull LinearLayout imageLayout,
      @NonNull ImageView locationImage, @NonNull RelativeLayout mainBottomLayout,
      @NonNull TextView buyText, @NonNull LinearLayout runnerInfoLayout, @NonNull TextView sendText,
      @NonNull MapView routeMapView) {
    this.rootView = rootView;
    this.callErrandsText = callErrandsText;
    this.imageLayout = imageLayout;
    this.locationImage = locationImage;
    this.mainBottomLayout = mainBottomLayout;
    this.buyText = buyText;
    this.runnerInfoLayout = runnerInfoLayout;
    this.sendText = sendText;
    this.routeMapView = routeMapView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunErrandsNearbyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunErrandsNearbyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens through addView below. A null
    // parent together with attachToParent set to true makes that call throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.runerrands_activity_nearby_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunErrandsNearbyMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first lookup to return null sets the reported id. Example: if runnerinfo_ll is absent,
    // callerrands_tv through runnerinfo_buy are found, and the message names runnerinfo_ll.
    missingId: {
      id = R.id.callerrands_tv;
      TextView callErrandsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callErrandsText == null) {
        break missingId;
      }

      id = R.id.img_ll;
      LinearLayout imageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.runerrands_location;
      ImageView locationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.runerrands_main_bottom;
      RelativeLayout mainBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainBottomLayout == null) {
        break missingId;
      }

      id = R.id.runnerinfo_buy;
      TextView buyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.runnerinfo_ll;
      LinearLayout runnerInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (runnerInfoLayout == null) {
        break missingId;
      }

      id = R.id.runnerinfo_send;
      TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.simple_route_map;
      MapView routeMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (routeMapView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight children are found, so a root
      // of another type surfaces as a ClassCastException.
      return new RunErrandsNearbyMapBinding((LinearLayout) rootView, callErrandsText, imageLayout,
          locationImage, mainBottomLayout, buyText, runnerInfoLayout, sendText, routeMapView);
    }
    // The id is turned into its resource name, so the message shows a readable name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
