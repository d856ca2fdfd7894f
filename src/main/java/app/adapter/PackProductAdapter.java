/*
 * Lists the products of a pack in a RecyclerView, each row showing a formatted price and a name.
 * The list is untyped, and every element is cast to PackProdBean when it is bound.
 * onCreateViewHolder saves the parent's context in the context field, so that field is set only
 * once a row has been created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;

public class PackProductAdapter extends RecyclerView.Adapter {
    public List packProds;
    public Context context;

    public PackProductAdapter(List packProds) {
        this.packProds = packProds;
    }

    @Override
    public int getItemCount() {
        return null == packProds ? 0 : packProds.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackViewHolder packViewHolder = (PackViewHolder) holder;
        // The price text is PriceFormatter's currency prefix followed by the price formatted by
        // NumberFormats; an element of any type other than PackProdBean throws ClassCastException
        // here.
        packViewHolder.priceText.setText(PriceFormatter.getPricePrefix() + NumberFormats.format(((PackProdBean) packProds.get(position)).getPrice()));
        packViewHolder.nameText.setText(((PackProdBean) packProds.get(position)).getName());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_instore_pack_list, parent, false);
        return new PackViewHolder(view);
    }

    public class PackViewHolder extends RecyclerView.ViewHolder {
        public TextView priceText;
        public TextView nameText;

        public PackViewHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            nameText = itemView.findViewById(R.id.tv_pack_name);

        }

    }
}
