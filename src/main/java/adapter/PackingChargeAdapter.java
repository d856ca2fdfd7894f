/*
 * Lists packing-fee lines for cart entries. Each row shows the product name, the fee per portion,
 * and that fee multiplied by the portion count. Binding runs from onBindViewHolder to bindItem to
 * fillItem, and fillItem can also be called directly with an entity.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;

/**
 *打包费适配器
 */

public class PackingChargeAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;

    public PackingChargeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PackingChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching, so its root gets RecyclerView
        // layout params and RecyclerView adds the view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_packingcharge_layout, parent, false);
        return new PackingChargeViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PackingChargeViewHolder) holder, position);
    }

    public void bindItem(PackingChargeViewHolder holder, int position) {
        // Entries must be UniTakeAwayShopCartEntity750.
        UniTakeAwayShopCartEntity750 info = (UniTakeAwayShopCartEntity750) items.get(position);
        fillItem(holder, info);
    }

    public final void fillItem(PackingChargeViewHolder holder, UniTakeAwayShopCartEntity750 info) {
        // A null entry returns early, so a recycled row keeps the texts of the item it showed
        // before.
        if (info == null) {
            return;
        }
        holder.nameText.setText(info.getProdName());
        // Trailing zeros are trimmed from the fee before the per-portion unit suffix is added.
        String priceStr = SpanFormatter.trimTrailingZero(info.getMealfee()) + "元 / 份";
        holder.priceText.setText(priceStr);
        // The total is the count times the fee, for example 2 portions at 1.5 give 3. It is
        // trimmed and placed after the price prefix.
        holder.totalPriceText.setText(PriceFormatter.getPricePrefix() + SpanFormatter.trimTrailingZero(NumberFormats.multiply(info.getShopCarCount(), info.getMealfee())));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }


    public class PackingChargeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView totalPriceText;

        public PackingChargeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_product_name);
            priceText = view.findViewById(R.id.tv_price);
            totalPriceText = view.findViewById(R.id.tv_total_price);
        }
    }
}
