/*
 * Shows one RecyclerView row per cart entry, with the entry's product name, its per-portion meal
 * fee and a total built from the fee and the cart count. onBindViewHolder casts the holder and
 * calls bindPosition, which casts the list element at that position and hands it to bindItem. The
 * list given to the constructor is read directly, so changes to it appear only after the adapter
 * is notified.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;

public class PackingChargeAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list in which every element must be a TakeAwayShopCartEntity750, or bindPosition throws
     * ClassCastException; a null list yields zero rows.
     */
    public List items;

    public PackingChargeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void bindPosition(PackingChargeViewHolder holder, int position) {
        bindItem(holder, (TakeAwayShopCartEntity750) items.get(position));
    }

    @Override
    public PackingChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.takeaway_item_packingcharge_layout, parent, false);
        return new PackingChargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosition((PackingChargeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null entity leaves the recycled row's previous texts in place. The total is the currency
     * symbol followed by the trimmed result of NumberFormats.multiply5 applied to the cart count
     * and the fee.
     */
    public final void bindItem(PackingChargeViewHolder holder, TakeAwayShopCartEntity750 entity) {
        if (entity != null) {
            holder.nameText.setText(entity.getProdName());
            holder.priceText.setText(SpanFormatter.trimTrailingZero(entity.getMealfee()) + "元 / 份");
            holder.totalText.setText(PriceFormatter.getCurrencySymbol() + SpanFormatter.trimTrailingZero(NumberFormats.multiply5(entity.getShopCarCount(), entity.getMealfee())));
        }
    }

    /**
     * Resolves the three text views once per inflated row, so binding does not call findViewById
     * again.
     */
    public class PackingChargeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView totalText;
        public PackingChargeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_product_name);
            priceText = itemView.findViewById(R.id.tv_price);
            totalText = itemView.findViewById(R.id.tv_total_price);
        }
    }
}
