/*
 * Lists a store's service features. Each item is a string key, and bindService maps the four keys
 * it knows (invoice, nextday_flag, sendType, cash_flag) to a fixed label and icon.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

public class StoreServiceAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Keys as strings; each entry is cast to String when bound, so an entry of another type throws
     * ClassCastException.
     */
    public List items;

    public StoreServiceAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_store_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindService((ServiceViewHolder) holder, position);
    }

    /**
     * The checks are independent ifs, not else-ifs; the row is cleared first, so a key matching
     * none of them leaves the row's text and icon empty.
     */
    public void bindService(ServiceViewHolder holder, int position) {
        String item = (String) items.get(position);
        holder.label.setText("");
        // Resource id 0 removes any background icon.
        holder.icon.setBackgroundResource(0);
        // 是否支持开发票
        if ("invoice".equals(item)) {
            // Matching is exact and case-sensitive, with the constant on the left so a null key
            // simply matches nothing.
            holder.label.setText("可开发票");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_invocie);
        }
        // 是否支持跨天订单
        if ("nextday_flag".equals(item)) {
            holder.label.setText("支持跨天预订");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_nextday_flag);
        }
        // 商家派单类型
        if ("sendType".equals(item)) {
            // The presence of the sendType key alone shows the pickup label; no value is checked
            // here.
            holder.label.setText("支持到店自取");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_coupon);
        }
        // 是否支持货到付款
        if ("cash_flag".equals(item)) {
            holder.label.setText("支持货到付款");
            holder.icon.setBackgroundResource(R.mipmap.takeaway_store_cash_flag);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused for every bind.
            icon = itemView.findViewById(R.id.iv_takeaway_store);
            label = itemView.findViewById(R.id.tv_takeaway_store);
        }
    }
}
