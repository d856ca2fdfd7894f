/*
 * Binds a list of GoodActEntity products into search-result rows, showing a title, a picture, a
 * current price and a struck-through original price. The more_flag code picks a promotion style,
 * which decides which price is shown and which tip label or icon appears. The adapter-wide
 * flagCount can then show the rob icon and hide the original price on every row. A row click puts
 * the bound item in the clicked view's tag before passing the view to the listener set through
 * setClickListener.
 */
package adapter;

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

import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.GoodActEntity;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import app.image2.ImageLoader;

import java.util.List;

public class SearchProductAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final List items;
    public View.OnClickListener clickListener;
    /**
     * Shared by all rows, not stored per item: while it is above zero, every bound row shows the
     * rob icon and hides the original price. Rows already on screen change only after they are
     * bound again.
     */
    public int flagCount;

    public SearchProductAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a cached holder only for the
        // same position, never across rows.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored; every row inflates the same layout and gets a
        // ProductViewHolder, which onBindViewHolder casts to.
        View view =
            LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_search, parent, false);
        return new SearchProductAdapter.ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
        int position) {
        getItemViewType(position);
        final GoodActEntity item = (GoodActEntity) items.get(position);
        final SearchProductAdapter.ProductViewHolder viewHolder =
            (SearchProductAdapter.ProductViewHolder) holder;
        // A new listener is set on each bind. It puts the item in the view's tag so the outer
        // listener can read the clicked GoodActEntity from v.getTag().
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        int backColor = context.getResources().getColor(R.color.transparent_half_black);
        int dp_7 = NavigationBarUtils.dpToPx(context, 7);
        int dp_4 = NavigationBarUtils.dpToPx(context, 4);
        // Both tip views start hidden, so only the matching more_flag branch below shows one.
        viewHolder.getTipIcon().setVisibility(View.GONE);
        viewHolder.getTipText().setVisibility(View.GONE);
        // By default the main price is discount_price. Only the half-price and general branches
        // replace it with the item's own price.
        String priceText = NumberFormats.formatDisplayPrice("" + item.getDiscount_price());
        viewHolder.getTitleText().setText(item.getTitle());
        ImageLoader.getInstance().loadImageAdaptive(viewHolder.getPicImage(), item.getPicture());
        // Paint.setFlags replaces every paint flag with strike-through alone, so anti-aliasing has
        // to be turned back on in the next line.
        viewHolder.getOriginalPriceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.getOriginalPriceText().getPaint().setAntiAlias(true);
        viewHolder.getOriginalPriceText().setVisibility(View.VISIBLE);
        viewHolder.getOriginalPriceText()
            .setText(
                PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + item.getPrice()));
        // A blank flag skips every branch: discount_price stays the main price and the original
        // price stays visible and struck through. A non-blank flag that is not a number makes
        // Integer.parseInt throw. A number that matches no branch keeps the same defaults.
        if (!TextTimeUtils.isBlankString(item.getMore_flag())) {
            // Half-price rows show the plain price as the main price, hide the original price and
            // show the "第二份半价" tip on the rounded half-black background.
            if (Integer.parseInt(item.getMore_flag()) == UniTakeawayProductType.HalfPrice.getKind()) {
                // 第二份半价
                viewHolder.getTipText().setVisibility(View.VISIBLE);
                viewHolder.getTipText().setText("第二份半价");
                GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(backColor, backColor,
                    dp_4, dp_4, dp_7, dp_4);
                viewHolder.getTipText().setBackground(gradientDrawable);
                viewHolder.getPriceText()
                    .setText(NumberFormats.formatDisplayPrice("" + item.getPrice()));
                viewHolder.getOriginalPriceText().setVisibility(View.GONE);
                priceText = NumberFormats.formatDisplayPrice("" + item.getPrice());
            } else if (Integer.parseInt(item.getMore_flag()) == UniTakeawayProductType.Discount.getKind()) {
                // 折扣商品
                viewHolder.getPriceText()
                    .setText(NumberFormats.formatDisplayPrice("" + item.getPrice()));
            } else if (Integer.parseInt(item.getMore_flag()) == UniTakeawayProductType.MoreBuy.getKind()) {
                // 多件起购
                viewHolder.getPriceText()
                    .setText(NumberFormats.formatDisplayPrice("" + item.getPrice()));
                // The tip is built from more_count; a count of 3 gives "3份起购".
                viewHolder.getTipText().setVisibility(View.VISIBLE);
                viewHolder.getTipText().setText(item.getMore_count() + "份起购");
                GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(backColor, backColor,
                    dp_4, dp_4, dp_7, dp_4);
                viewHolder.getTipText().setBackground(gradientDrawable);
            } else if (Integer.parseInt(item.getMore_flag()) == UniTakeawayProductType.VipPrice.getKind()) {
                // VIP 专享价
                viewHolder.getTipIcon().setVisibility(View.VISIBLE);
                // For the VIP flag, only the tip icon is revealed; the tip text stays hidden.
                viewHolder.getPriceText()
                    .setText(NumberFormats.formatDisplayPrice("" + item.getPrice()));

            } else if (Integer.parseInt(item.getMore_flag()) == 100) {
                // 新人专享
                viewHolder.getTipText().setVisibility(View.VISIBLE);
                // The literal flag value 100 gets its own tip text, with the same rounded
                // background as the other tip texts.
                viewHolder.getTipText().setText("新人专享");
                GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(backColor, backColor,
                    dp_4, dp_4, dp_7, dp_4);
                viewHolder.getTipText().setBackground(gradientDrawable);
                viewHolder.getPriceText()
                    .setText(NumberFormats.formatDisplayPrice("" + item.getPrice()));
            } else if (Integer.parseInt(item.getMore_flag()) == UniTakeawayProductType.General.getKind()) {
                // 普通商品
                viewHolder.getOriginalPriceText().setVisibility(View.GONE);
                // General products drop the struck-through original price and show their plain
                // price.
                priceText = NumberFormats.formatDisplayPrice("" + item.getPrice());
            }
        }
        // Whatever a branch put into the price view is replaced here. The final text is always
        // priceText passed through SpanFormatter.prefixedSpan with the sizes 12 and 16.
        viewHolder.getPriceText()
            .setText(SpanFormatter.prefixedSpan(context, priceText, 12, 16));
        // Checked after the flag branches, so a positive flagCount hides the original price even
        // when a branch made it visible.
        if (flagCount > 0) {
            viewHolder.getRobIcon().setVisibility(View.VISIBLE);
            viewHolder.getOriginalPriceText().setVisibility(View.GONE);
        } else {
            viewHolder.getRobIcon().setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once when the holder is created. The getters then return the cached
     * views on every bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public final ImageView picImage;
        public final TextView originalPriceText;
        public final TextView priceText;
        public final ImageView robIcon;
        public final TextView tipText;
        public final ImageView tipIcon;


        public ProductViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.search_prod_tv);
            picImage = itemView.findViewById(R.id.prod_img_iv);
            tipIcon = itemView.findViewById(R.id.prod_tip_iv);
            tipText = itemView.findViewById(R.id.prod_tip_tv);
            priceText = itemView.findViewById(R.id.prod_price_tv);
            originalPriceText = itemView.findViewById(R.id.prod_original_price_tv);
            robIcon = itemView.findViewById(R.id.iv_rob);

        }

        public TextView getTipText() {
            return tipText;
        }

        public ImageView getTipIcon() {
            return tipIcon;
        }


        public TextView getTitleText() {
            return titleText;
        }

        public ImageView getPicImage() {
            return picImage;
        }

        public TextView getOriginalPriceText() {
            return originalPriceText;
        }

        public TextView getPriceText() {
            return priceText;
        }

        public ImageView getRobIcon() {
            return robIcon;
        }
    }

}
