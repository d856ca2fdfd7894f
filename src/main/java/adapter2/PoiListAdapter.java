/*
 * Shows the same POI rows in a RecyclerView and reports a tap on a row to an optional
 * OnPoiClickListener, passing the bean that row displays. The bean travels on the row as its tag:
 * bind writes it on every bind, and the click handler installed once in the holder constructor
 * reads it back at click time. A recycled row therefore reports whatever it currently shows. The
 * listener field is read when the click happens, so it can be set or replaced after rows exist.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.address.PoiListBean;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.PoiViewHolder> {
    protected Context context;
    private List<PoiListBean> pois; // 数据源
    private LayoutInflater inflater;
    /**
     * 构造器
     *
     * @param pois    数据源
     */
    public PoiListAdapter(Context context, List<PoiListBean> pois) {
        this.context = context;
        this.pois = pois;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 点击对象 listener
     */
    public interface OnPoiClickListener {
        void onPoiClick(PoiListBean poi);
    }

    /*
     * 点击对象
     */
    private OnPoiClickListener listener;

    /**
     * 设置点击对象 listener
     */
    public void setListener(OnPoiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so no positions are bound.
        return pois == null ? 0 : pois.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    /**
     * 获取item
     *
     * @return poi item
     */

    public PoiListBean getPoiAt(int position) {
        return pois.get(position);
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.runerrands_pois_listview_item,
                parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            PoiListAdapter.PoiViewHolder holder,int position) {
        // Binding goes through bindPoi, which looks up the bean by position and hands it to the
        // holder.
        bindPoi(holder, position);
    }

    /**
     * 绑定数据
     */
    public void bindPoi(final PoiViewHolder holder, int position) {
        PoiListBean poiItem = getPoiAt(position);
        holder.bind(poiItem);

    }

    /**
     * 列表项 ViewHolder
     */
    public class PoiViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so the click handler reads the tag from the row this holder was created for.
         */
        private View itemView;
        private TextView nameView;
        private TextView addressView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            nameView =  itemView
                    .findViewById(R.id.poi_name);
            addressView =  itemView
                    .findViewById(R.id.poi_address);
            this.itemView = itemView;
            // Installed once per holder, not per bind; the tag written in bind decides which bean
            // is reported.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里获得事件后回调出去点击的 poi
                    PoiListBean poiItem = (PoiListBean) PoiViewHolder.this.itemView.getTag();
                    // Clicks that arrive before a listener is set are ignored.
                    if (listener != null) {
                        listener.onPoiClick(poiItem);

                    }
                }
            });
        }

        public void bind(PoiListBean poiItem) {
            nameView.setText(poiItem.getTitle());
            addressView.setText(poiItem.getAddress());
            // The tag must be refreshed on every bind, or a reused row would report the bean it
            // showed before.
            itemView.setTag(poiItem);
        }
    }

}
