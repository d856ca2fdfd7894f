/*
 * Shows GoodActEntity items as list rows with a picture, the full title, a shortened shop name and
 * a price. onCreateViewHolder inflates the row and stores the parent's Context, which
 * onBindViewHolder uses to style the price. Binding loads the picture when there is one and uses
 * the discount price only when more_flag is "1". Each row's click reports the bound entity and
 * position to the listener given to setClickListener.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.GoodActEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

public class GoodActListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public OnItemClickListener clickListener;
    public ImageLoader imageLoader = null;

    public GoodActListAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public interface OnItemClickListener {
        void onItemClick(GoodActEntity entity, int position);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        GoodActViewHolder pvh = (GoodActViewHolder) holder;
        final GoodActEntity entity = (GoodActEntity) items.get(position);
        if (entity != null) {
            if (!TextTimeUtils.isEmptyOrNull(entity.getPicture())) {
                pvh.productImage.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(pvh.productImage,
                        entity.getPicture());
            } else {
                // Clearing the drawable stops a recycled row from showing the previous item's
                // picture.
                pvh.productImage.setImageDrawable(null);
            }
            pvh.productName.setText(entity.getTitle());
            // Shop names up to ten characters are shown whole; longer ones keep the first ten and
            // add "...", so "ABCDEFGHIJKL" becomes "ABCDEFGHIJ...".
            if (entity.getShopname().length() <= 10)
                pvh.shopName.setText(entity.getShopname());
            else
                pvh.shopName.setText(entity.getShopname()
                        .substring(0, 10) + "...");
            // more_flag "1" shows the discount price
            if (!TextTimeUtils.isEmptyOrNull(entity.getMore_flag()) && entity.getMore_flag().equals("1")) {
                String sellPrice = NumberFormats.formatDisplayPrice(entity.getDiscount_price());
                pvh.priceText.setText(SpanFormatter.prefixedSpan(context, sellPrice, 12, 12));
            } else {
                // Any flag other than exactly "1", including null or empty, shows the regular
                // price.
                String sellPrice = NumberFormats.formatDisplayPrice(entity.getPrice());
                pvh.priceText.setText(SpanFormatter.prefixedSpan(context, sellPrice, 12, 12));
            }
        }
        // The listener is looked up at click time, so one set after binding still fires; the
        // entity and position come from this bind.
        pvh.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(entity, position);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context kept here is the one bind later uses for the price span.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_indexcommand_prod_item1, parent, false);
        return new GoodActViewHolder(view);
    }


    public static class GoodActViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView productImage;
        public TextView productName;
        public TextView priceText;
        public TextView shopName;

        public GoodActViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productImage = itemView.findViewById(R.id.prod_img);
            productName = itemView.findViewById(R.id.prod_name);
            priceText = itemView.findViewById(R.id.tv_price);
            shopName = itemView.findViewById(R.id.shop_name);
        }
    }
}
