/*
 * Feeds a RecyclerView of product search results in which fixed positions are not products.
 * Positions 0 and 8 are white spacers, position 7 is an inflated "more" view, and the other
 * positions are product cards. Each product card shows a name, an image, a struck original price
 * and a promotion tip chosen by moreFlag. The displayed price is set once at the end from
 * tempFormat. Clicks on a card go to a single shared listener, which gets the product from the
 * view's tag.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

public class TakeawaySearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * A raw list indexed by adapter position, so its entries line up one-to-one with the fixed
     * spacer and "more" positions.
     */
    public final List prods;
    /**
     * Receives the clicked card view; the product is read from that view's tag.
     */
    public View.OnClickListener onItemClickListener;

    public TakeawaySearchAdapter(Context context, List prods) {
        this.context = context;
        this.prods = prods;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return prods == null ? 0 : prods.size();
    }

    // Positions 0 and 8 are blank spacers, position 7 is the "more" entry, the rest are products.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 7) {
            return 1;
        }
        if (position == 8) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The item is fetched and cast before the type check, so every position, spacers included,
        // needs a list entry of this type or null.
        final TakeawayShopProdBean prod = (TakeawayShopProdBean) prods.get(position);
        if (type == 0 || type == 1 || type == 3) {
            return;
        }
        ProductViewHolder vh = (ProductViewHolder) holder;
        // Stores the product on the view so the shared click listener can tell which product was
        // tapped.
        vh.itemView.setTag(prod);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            }
        });

        // The colour and the 4 dp and 7 dp sizes are reused for the tip backgrounds of the
        // half-price, minimum-purchase and flag-100 tips.
        int color = context.getResources().getColor(R.color.transparent_half_black);
        int minus = NavigationBarUtils.dpToPx(context, 7f);
        int dp4 = NavigationBarUtils.dpToPx(context, 4.0f);
        ImageView tip_image = vh.tipImage;
        TextView tip_text = vh.tipText;
        // Both tip views are hidden first because holders are recycled, and only the matching
        // branch shows one again.
        tip_image.setVisibility(View.GONE);
        tip_text.setVisibility(View.GONE);
        String tempFormat;

        // The default price comes from getSc; only the HalfPrice and General branches replace it
        // with getC.
        tempFormat = NumberFormats.formatDisplayPrice(String.valueOf(prod.getSc()));
        vh.nameText.setText(prod.getN());
        ImageLoader.getInstance().loadImageAdaptive(vh.imageView,prod.getP());
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is switched back on on the next line.
        vh.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vh.originalPriceText.getPaint().setAntiAlias(true);
        vh.originalPriceText.setVisibility(View.VISIBLE);
        vh.originalPriceText.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));


        // Half price shows a fixed tip and hides the original price, since the shown price then
        // equals getC.
        if(prod.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
            tip_text.setVisibility(View.VISIBLE);
            tip_text.setText("第二份半价");
            GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(color, color, dp4, dp4, minus, dp4);

            tip_text.setBackground(gradientDrawable);
            vh.priceText.setText(NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
            vh.originalPriceText.setVisibility(View.GONE);
            tempFormat = NumberFormats.formatDisplayPrice(String.valueOf(prod.getC()));

        } else {
            if(prod.getMoreFlag()==TakeawayProductType.Discount.getSortOrder()) {
                vh.priceText.setText(NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
            } else
            if(prod.getMoreFlag()==TakeawayProductType.MoreBuy.getSortOrder()) {
                // The priceText set in these branches is overwritten by the final setText, so what
                // shows is tempFormat.
                vh.priceText.setText(NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
                tip_text.setVisibility(View.VISIBLE);
                // With getMoreCount 2 the tip reads "2份起购".
                String tip = prod.getMoreCount() + "份起购";
                tip_text.setText(tip);
                GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(color, color, dp4, dp4, minus, dp4);

                    tip_text.setBackground(gradientDrawable);

            } else
            if(prod.getMoreFlag()==TakeawayProductType.VipPrice.getSortOrder()) {
                // VIP pricing shows an image tip instead of a text tip.
                tip_image.setVisibility(View.VISIBLE);
                vh.priceText.setText(NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
            } else if (prod.getMoreFlag() == 100) {
                // A moreFlag of 100 shows a fixed text tip with the same rounded background.
                tip_text.setVisibility(View.VISIBLE);
                tip_text.setText("新人专享");
                GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(color, color, dp4, dp4, minus, dp4);
                tip_text.setBackground(gradientDrawable);
                vh.priceText.setText(NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));

            } else
            if(prod.getMoreFlag()==TakeawayProductType.General.getSortOrder()) {
                // For general products the original price is hidden, and the shown price is getC.
                vh.originalPriceText.setVisibility(View.GONE);
                tempFormat = NumberFormats.formatDisplayPrice(String.valueOf(prod.getC()));
            }
        }
        // Styles tempFormat through SpanFormatter.prefixedSpan with sizes 12 and 16 and replaces
        // any text set above.
        vh.priceText.setText(SpanFormatter.prefixedSpan(
                context, tempFormat, 12, 16));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is a white spacer 121 dp wide and 20 dp tall, built in code.
        if (viewType == 0) {
            TextView itemView = new TextView(context);
            itemView.setWidth(NavigationBarUtils.dpToPx(context, 121f));
            itemView.setHeight(NavigationBarUtils.dpToPx(context, 20f));
            int color = context.getResources().getColor(R.color.white);
            itemView.setBackgroundColor(color);
            holder = new PlaceholderViewHolder(itemView);
            return holder;
        }
        if (viewType == 1) {
            // The "more" view is inflated once per holder and never bound, since onBindViewHolder
            // returns early for type 1.
            View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_search_more, viewGroup, false);
            holder = new PlaceholderViewHolder(itemView);
            return holder;
        }
        // Type 3 is a narrower white spacer, 60 dp wide and 20 dp tall.
        if (viewType == 3) {
            TextView itemView = new TextView(context);
            itemView.setWidth(NavigationBarUtils.dpToPx(context, 60f));
            itemView.setHeight(NavigationBarUtils.dpToPx(context, 20f));
            int color = context.getResources().getColor(R.color.white);
            itemView.setBackgroundColor(color);
            holder = new PlaceholderViewHolder(itemView);
            return holder;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_search, viewGroup, false);
        holder = new ProductViewHolder(itemView);
        return holder;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final ImageView imageView;
        public final ImageView tipImage;
        public final TextView tipText;

        public final TextView originalPriceText;
        public final TextView priceText;



        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.search_prod_tv);
            imageView = itemView.findViewById(R.id.prod_img_iv);
            tipImage = itemView.findViewById(R.id.prod_tip_iv);
            tipText = itemView.findViewById(R.id.prod_tip_tv);

            originalPriceText = itemView.findViewById(R.id.prod_original_price_tv);

            priceText = itemView.findViewById(R.id.prod_price_tv);
        }
    }

    /**
     * Wraps the spacer and "more" views, which need no bound fields.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
