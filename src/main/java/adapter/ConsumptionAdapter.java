/*
 * Binds a list of takeaway shop beans into RecyclerView rows that show a picture and a name, with
 * a trailing end view visible only on the last row. onBindViewHolder casts the holder and hands
 * off to bindShop, which also stores the bean as the row's tag. The click listener is attached
 * once, when the holder is created, and reads that tag back, so a recycled row always opens the
 * shop it currently shows.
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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.IntentNavigator;

public class ConsumptionAdapter extends RecyclerView.Adapter {

    public Context context;

    public List shops;

    public ConsumptionAdapter(Context context, List shops) {
        this.context = context;
        this.shops = shops;
    }

    /**
     * Static accessor that lets the holder's click listener reach the adapter's context.
     */
    public static Context getContext(ConsumptionAdapter adapter) {
        return adapter.context;
    }

    @Override
    public ConsumptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_consumption_layout, null);
        return new ConsumptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShop((ConsumptionViewHolder) holder, position);
    }

    public void bindShop(ConsumptionViewHolder holder, int position) {
        // Both branches are needed because holders are recycled; with three shops only position 2
        // shows the end view.
        if (position == getItemCount() - 1) {
            holder.endView.setVisibility(View.VISIBLE);
        } else {
            holder.endView.setVisibility(View.GONE);
        }
        UniTakeAwayOutShopBean outShopBean = (UniTakeAwayOutShopBean) shops.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.picture, outShopBean.picture);
        holder.nameView.setText(outShopBean.name);
        holder.itemView.setTag(outShopBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return shops == null ? 0 : shops.size();
    }

    public class ConsumptionViewHolder extends RecyclerView.ViewHolder {
        public View endView;
        public ImageView picture;
        public TextView nameView;

        public ConsumptionViewHolder(View itemView) {
            super(itemView);
            endView = itemView.findViewById(R.id.consumeption_end_view);
            picture = itemView.findViewById(R.id.takwaway_store_iv);
            nameView = itemView.findViewById(R.id.takeaway_store_name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null tag makes the tap do nothing.
                    UniTakeAwayOutShopBean bean = (UniTakeAwayOutShopBean) view.getTag();
                    if (bean != null) {
                        IntentNavigator.openTakeawayShop(getContext(ConsumptionAdapter.this), bean, bean.prod_count, 0);
                    }

                }
            });
        }
    }
}
