/*
 * Binds points of interest to RecyclerView rows showing title and address, and forwards a tap on a
 * row to an optional OnPoiClickListener with that row's PoiListBean. onCreateViewHolder builds a
 * PoiViewHolder whose root view gets one click handler for its whole lifetime. onBindViewHolder
 * goes through bindPoiItem, which stores the current bean in the root view's tag. The handler
 * reads that tag at click time, so a recycled holder reports the item it last showed.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.address.PoiListBean;

import java.util.List;

/**
 * Poi列表适配器
 */
public class PoiListAdapter2 extends RecyclerView.Adapter {

    public List<PoiListBean> items;
    public Context context;
    public LayoutInflater inflater;
    public OnPoiClickListener listener;

    public PoiListAdapter2(Context context, List<PoiListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The listener is read on each click, so it may be set before or after rows exist.
     */
    public void setOnPoiClickListener(OnPoiClickListener l) {
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return items == null ? 0 : items.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public PoiListBean getPoiItem(int position) {
        return this.items.get(position);
    }

    public void bindPoiItem(PoiViewHolder poiViewHolder, int position) {
        final PoiListBean poi = getPoiItem(position);
        poiViewHolder.bind(poi);
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.csl_pois_listview_item, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindPoiItem((PoiViewHolder) holder, position);
    }

    public interface OnPoiClickListener {
        void onPoiClick(PoiListBean poi);
    }

    /**
     * Non-static so its click handler can reach the adapter's listener field.
     */
    public class PoiViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView addressText;
        public View rootView;


        public PoiViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.poi_name);
            this.addressText = (TextView) view.findViewById(R.id.poi_address);
            this.rootView = view;

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PoiListBean poi = (PoiListBean) rootView.getTag();
                    if (listener != null) {
                        listener.onPoiClick(poi);
                    }
                }
            });
        }

        /**
         * Must run on every bind; the tag set here is the only link the click handler has to the
         * shown item.
         */
        public void bind(PoiListBean poi) {
            titleText.setText(poi.getTitle());
            addressText.setText(poi.getAddress());
            rootView.setTag(poi);
        }

    }
}
