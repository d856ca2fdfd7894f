/*
 * Maps a list of store service keys to rows of an icon and a fixed Chinese caption.
 * onCreateViewHolder inflates the row, and the holder finds its icon and label views.
 * bindServiceView casts the entry at the position to String, clears the row, and then sets the
 * caption and icon for the matching key.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

/**
 * 商家服务Icon适配器
 */
public class StoreServiceAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list of String keys; bindServiceView casts each entry, and getItemCount treats a null
     * list as empty.
     */
    public List items;

    public StoreServiceAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ServiceViewHolder is ever created, so this cast always matches.
        bindServiceView((ServiceViewHolder) holder, position);
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_store_service, parent, false));
    }

    public void bindServiceView(ServiceViewHolder holder, int position) {
        String s = (String) this.items.get(position);
        // Holders are recycled, so the text and background are cleared first; without this, an
        // unmatched key would show the previous row's caption and icon. Resource id 0 removes the
        // background.
        holder.label.setText("");
        holder.icon.setBackgroundResource(0);
        // Keys match exactly and case-sensitively, and a key outside these four leaves the row
        // cleared. The checks are separate ifs, but a string equals at most one key, so only one
        // branch runs.
        if ("invoice".equals(s)) {
            holder.label.setText("可开发票");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_invocie);
        }
        if ("nextday_flag".equals(s)) {
            holder.label.setText("支持跨天预订");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_nextday_flag);
        }
        if ("sendType".equals(s)) {
            holder.label.setText("支持到店自取");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_coupon);
        }
        if ("cash_flag".equals(s)) {
            holder.label.setText("支持货到付款");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_cash_flag);
        }
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        /**
         * Looks up the views once per inflated row, so binding does no view searches.
         */
        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.icon = ((ImageView) itemView.findViewById(R.id.iv_takeaway_store));
            this.label = ((TextView) itemView.findViewById(R.id.tv_takeaway_store));
        }
    }
}
