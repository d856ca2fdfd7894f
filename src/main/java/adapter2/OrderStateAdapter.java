/*
 * Renders a list of RunErrandsOrderStateBean.StatusBean entries as an order progress timeline,
 * choosing each row's icon, connecting line and top padding from its position. Rows with a
 * non-empty sid show a phone link that reports the sid to OnPhoneClickListener. Rows with a
 * non-empty type show a small, non-interactive map that centres on the location given to
 * setLocation and reports taps to OnMapClickListener. The map field holds the last TencentMap
 * configured, shared across rows, so setup reruns only when a row's map view supplies a different
 * map.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;

import java.util.List;

import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class OrderStateAdapter extends BaseAdapter {
    public final List items;
    public final Context context;
    public LayoutInflater inflater;
    /**
     * Last TencentMap configured by getView; compared against each bound map view so listeners and
     * UI settings are not re-applied to the same map.
     */
    public TencentMap map;
    /**
     * Null until setLocation is called; while null, map rows appear without moving the camera or
     * adding a marker.
     */
    public RunErrandsOrderStateBean.LatlngBean location;
    public final int topPadding;
    public OnMapClickListener mapClickListener;

    public OnPhoneClickListener phoneClickListener;

    public OrderStateAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // 20 dp converted to pixels once, used as top padding for the first row.
        topPadding = NavigationBarUtils.dpToPx(context, 20);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.runerrands_order_state_item, null);
        }
        // Rows read their data straight from items by position and cast it to StatusBean.
        RunErrandsOrderStateBean.StatusBean status = (RunErrandsOrderStateBean.StatusBean) items.get(position);
        ImageView orderImg = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.order_img);
        LinearLayout rootLL = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.root_ll);
        TextView nameTV = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_name_tv);
        TextView timeTV = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_time_tv);
        TextView describe = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_describe_tv);
        TextView phoneTV = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.order_phone_tv);
        View line = ViewHolderUtils.findCachedView(convertView, R.id.line);

        TextureMapView mapView = (TextureMapView) ViewHolderUtils.findCachedView(convertView, R.id.location_map);
        nameTV.setText(status.name);
        timeTV.setText(status.time);
        if (TextTimeUtils.isEmptyOrNull(status.tips)) {
            describe.setVisibility(View.GONE);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(status.sid)) {
                describe.setVisibility(View.VISIBLE);
                describe.setText(status.tips);
            } else {
                describe.setVisibility(View.VISIBLE);
                describe.setText(status.tips);
            }
        }

        if (TextTimeUtils.isEmptyOrNull(status.sid)) {
            phoneTV.setVisibility(View.GONE);
        } else {
            phoneTV.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so a recycled view reports the sid of the row it
            // now shows.
            phoneTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPhoneClickListener(OrderStateAdapter.this) != null) {
                        getPhoneClickListener(OrderStateAdapter.this).onPhoneClick(status.sid);
                    }
                }
            });
        }

        if (TextTimeUtils.isEmptyOrNull(status.type)) {
            mapView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.VISIBLE);
            // Map size scales with the screen from a 1080x1920 reference. On that screen it is 550
            // by 350 px, and on a 720x1280 screen it is 366 by 233 px after truncation to int.
            float mapHeight = 350 * NavigationBarUtils.getScreenHeight(context) / 1920f;
            float mapWidth = 550 * NavigationBarUtils.getScreenWidth(context) / 1080f;
            mapView.getLayoutParams().width = (int) mapWidth;
            mapView.getLayoutParams().height = (int) mapHeight;
            // Each map view supplies its own TencentMap, which is configured when it is first
            // bound after another map view.
            if (map != mapView.getMap()) {
                map = mapView.getMap();
                map.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if (getMapClickListener(OrderStateAdapter.this) != null) {
                            getMapClickListener(OrderStateAdapter.this).onMapClick2();
                        }
                    }
                });
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setCompassEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
                // With all gestures off the map cannot be panned or zoomed, and a tap only reaches
                // the map click callback.
                uiSettings.setAllGesturesEnabled(false);
            }

            if (location != null) {
                LatLng latLng = new LatLng(location.lat, location.lng);
                // Zoom level 13 with no tilt and no rotation, centred on the stored location.
                CameraPosition cameraPosition = new CameraPosition(latLng, 13, 0, 0);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
                MarkerOptions options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.runerrands_people_icon))
                        .position(latLng)
                        .draggable(false);
                map.moveCamera(update);

                // Clearing before adding keeps exactly one marker, even when the same map is bound
                // again.
                map.clear();
                map.addMarker(options);
            }
        }

        // The last row marks the current state with the "now" icon and no line below, and the
        // first row gets the top padding. A single-item list hits both cases: "now" icon, no line
        // and top padding.
        if (position==items.size()-1){
            orderImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_state_now));
            line.setVisibility(View.GONE);
            if (position==0){
                rootLL.setPadding(0,topPadding,0,0);
            }else {
                rootLL.setPadding(0,0,0,0);
            }
        }else {
            // Earlier rows keep the connecting line, and the first of them uses its own icon.
            if(position==0){
                orderImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_state_no));
                line.setVisibility(View.VISIBLE);
                rootLL.setPadding(0,topPadding,0,0);
            }else {
                orderImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_state_normal));
                line.setVisibility(View.VISIBLE);
                rootLL.setPadding(0,0,0,0);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Does not refresh the list; map rows use the new point on their next getView.
     */
    public void setLocation(RunErrandsOrderStateBean.LatlngBean location) {
        this.location = location;
    }

    public interface OnMapClickListener {
        /**
         * Takes no arguments, so the tapped coordinates are not passed on.
         */
        void onMapClick2();
    }

    public void setMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public static OnMapClickListener getMapClickListener(OrderStateAdapter adapter) {
        return adapter.mapClickListener;
    }

    public void setPhoneClickListener(OnPhoneClickListener listener) {
        this.phoneClickListener = listener;
    }

    public static OnPhoneClickListener getPhoneClickListener(OrderStateAdapter adapter) {
        return adapter.phoneClickListener;
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(String sid);
    }
}
