/*
 * Lists housing villages in a RecyclerView, each row showing the bean's name, and passes the bean
 * of a tapped row to an OnVillageSelectListener. bindItem stores the bean on the row view under
 * R.id.selected_position and registers the adapter itself as the row's click handler. onClick
 * reads that tag back, so the listener receives the bean most recently bound to the tapped row.
 * The listener can be set at any time through setListener; until one is set, taps do nothing.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;

import java.util.List;

public class HouseVillageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public interface OnVillageSelectListener {
        void onVillageSelect(HouseVillageBean bean);
    }

    public List<HouseVillageBean> items;
    public Context context;
    public OnVillageSelectListener listener;

    public class HouseVillageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public HouseVillageViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.house_village_list_item_name);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onVillageSelect((HouseVillageBean) view.getTag(R.id.selected_position));
        }
    }

    public HouseVillageAdapter(Context context, List<HouseVillageBean> data) {
        this.context = context;
        items = data;
    }

    public void bindItem(HouseVillageViewHolder holder, int position) {
        HouseVillageBean item = items.get(position);
        // The tag is rewritten on each bind, so a recycled row reports its current bean and not
        // one it showed before.
        holder.itemView.setTag(R.id.selected_position, item);
        holder.nameView.setText(item.getName());
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public HouseVillageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.csl_house_village_list_item, parent, false);
        HouseVillageViewHolder holder = new HouseVillageViewHolder(v);
        return holder;
    }

    public void setListener(OnVillageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HouseVillageViewHolder) holder, position);
    }
}
