/*
 * Displays products in a RecyclerView poster as an image loaded with Glide and a name. The
 * constructor copies each product's getI() value into itemIds. Binding goes from onBindViewHolder
 * through bindItem to the holder's bindProduct, which reads the adapter's items by position.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;

import java.util.ArrayList;
import java.util.List;

public class PosterStyle2Adapter extends RecyclerView.Adapter {
    /**
     * Built once in the constructor, which calls size() on items, so a null list fails there even
     * though getItemCount tolerates null.
     */
    public ArrayList itemIds = new ArrayList<>();


    public Context context;

    public List items;

    public String label;

    public PosterStyle2Adapter(Context context, List items, String label) {
        this.context = context;
        this.items = items;
        this.label = label;
        itemIds.clear();
        for (int i = 0; i < items.size(); i++) {
            TakeawayShopProdBean takeawayShopProdBean = (TakeawayShopProdBean) items.get(i);
            itemIds.add(takeawayShopProdBean.getI());
        }
    }

    /**
     * Non-static so bindProduct can use the adapter's items and context.
     */
    public class PosterStyle2ViewHolder extends RecyclerView.ViewHolder{

        public ImageView productImage;
        public TextView productName;

        public PosterStyle2ViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.iv_product);
            productName = (TextView) view.findViewById(R.id.tv_product);
        }

        public void bindProduct(final int position){
            final TakeawayShopProdBean product = (TakeawayShopProdBean) items.get(position);
            // A null entry skips binding, and the reused row keeps whatever it showed before.
            if (product == null) {
                return;
            }
            Glide.with(context).load(product.getP()).into(productImage);
            productName.setText(product.getN());
        }
    }


    @Override
    public PosterStyle2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterStyle2ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_image_style_2, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PosterStyle2ViewHolder) holder, position);
    }

    public void bindItem(PosterStyle2ViewHolder holder, int position) {
        holder.bindProduct(position);
    }
}
