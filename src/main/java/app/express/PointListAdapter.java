/*
 * Recycler adapter listing pickup points with name, address and, once a location is set, the
 * distance from that location. onCreateViewHolder inflates a row and PointViewHolder finds its
 * views and attaches the click handler once. onBindViewHolder goes through bindViewHolder to
 * fillPointItem, which stores the bound point as the main view's tag, so PointItemListener, which
 * only receives the view, can read the point from that tag.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.express.ExpressPointListBean;

import java.util.List;

import app.util.AppHelper;
import app.util.ViewStyles;

public class PointListAdapter extends RecyclerView.Adapter {
    private Context _context;
    private LayoutInflater _inflater;
    private PointItemListener itemClickListener;
    private List _points;
    private MapPoiEntity location;

    public PointListAdapter(Context context, List points) {
        _context = context;
        _points = points;
        _inflater = LayoutInflater.from(_context);
    }

    /**
     * A null list shows zero rows.
     */
    public int getItemCount() {
        if(null != _points){
            return _points.size();
        }
        return 0;
    }

    /**
     * Uses the position itself as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    public void setItemClickListener(PointItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = _inflater.inflate(R.layout.item_express_points, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PointViewHolder) holder, position);
    }

    private void fillPointItem(PointViewHolder holder, int position){
        // A null list or null element returns early, so a recycled holder keeps the text from its
        // previous row.
        ExpressPointListBean item = (_points == null) ? null : (ExpressPointListBean) _points.get(position);
        if(item == null) return;
        holder.mainView.setTag(item);
        holder.nameView.setText(item.pname);
        holder.addressView.setText(item.address);
        // Both points are passed longitude first, then latitude. Without a location the distance
        // text is cleared, so recycled rows don't show a stale value.
        if(location != null){
            String miles = AppHelper.formatGeoDistance(
                    item.longitude,
                    item.latitude,
                    location.getLng(),
                    location.getLat()
            );
            holder.distanceView.setText("距您距离：" + miles);
        } else{
            holder.distanceView.setText(null);
        }
    }

    /**
     * Stores the reference location without redrawing; rows change only after the caller refreshes
     * the list.
     */
    public void setLocation(MapPoiEntity location){
        this.location = location;
    }

    public void bindViewHolder(PointViewHolder holder, int position) {
        fillPointItem(holder, position);
    }

    public class PointViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView addressView;
        public TextView distanceView;
        public View mainView;
        public TextView okView;

        public PointViewHolder(View view) {
            super(view);
            nameView = (TextView)view.findViewById(R.id.point_item_name);
            addressView = (TextView)view.findViewById(R.id.point_item_address);
            distanceView = (TextView)view.findViewById(R.id.point_item_distance);
            mainView = view.findViewById(R.id.point_item_main);
            okView = (TextView)view.findViewById(R.id.point_item_ok);
            // The rounded background is applied once per holder, not on every bind.
            ViewStyles.applyRoundedBackground(okView);
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after the holders
                    // were created still receives clicks.
                    if(itemClickListener != null){
                        itemClickListener.addListener(v);
                    }
                }
            });
        }
    }

    /**
     * The view passed is the row's main view, whose tag holds the tapped ExpressPointListBean.
     */
    public interface PointItemListener { void addListener(View view); }
}
