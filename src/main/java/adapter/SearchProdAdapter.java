/*
 * Shows product search results in a RecyclerView and picks the row kind from fixed positions.
 * Positions 0 and 8 get blank white spacers, position 7 a "more" layout, and every other position
 * a product card. A product card first resets its tip views, then fills the name, the image and a
 * struck-through original price. It then branches on the product's moreFlag to set a tip label and
 * to pick which price field feeds the final price text. Clicks on cards go to a single listener
 * that may be set at any time, since it is read when the click happens.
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

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

/**
 * 搜索
 *
 */
public class SearchProdAdapter  extends RecyclerView.Adapter {

    /**
     * Must have an element for every position, spacer positions included, because onBindViewHolder
     * reads it before checking the view type.
     */
    private final List<UniTakeawayShopProdBean> products;

    /**
     * View type codes; 2 is the product card and is returned for every other position.
     */
    private final static int MORE=0;
    private final static int TAIL=1;
    private final static int SHOP_EXCEPTION=3;

    private final Context context;
    private View.OnClickListener clickListener;

    public SearchProdAdapter(Context context, List<UniTakeawayShopProdBean> products) {
       this.context=context;
       this.products=products;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.products==null ? 0: this.products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from the position alone, not the data; in a list of 10 items, positions 0, 7
        // and 8 are non-product rows and the other seven are cards.
        if (position == 0) {
            return MORE;
        } else if (position == 7) {
            return TAIL;
        }else if (position == 8) {
            return SHOP_EXCEPTION;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==MORE){
            // The spacer is a bare 90 by 20 dp white TextView wrapped in MoreViewHolder, which
            // holds no fields.
            TextView emptyMoreView = new TextView(context);
            emptyMoreView.setWidth(NavigationBarUtils.dpToPx(context,90f));
            emptyMoreView.setHeight(NavigationBarUtils.dpToPx(context,20f));
            emptyMoreView.setBackgroundColor(context.getResources().getColor(R.color.white));
            return new MoreViewHolder(emptyMoreView);
        }else if(viewType==TAIL){
            View moreView= LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_search_more,parent,false);
            return new MoreViewHolder(moreView);
        }else if(viewType==SHOP_EXCEPTION){
            // Same spacer shape as position 0, but 60 dp wide.
            TextView emptyView = new TextView(context);
            emptyView.setWidth(NavigationBarUtils.dpToPx(context,60f));
            emptyView.setHeight(NavigationBarUtils.dpToPx(context,20f));
            emptyView.setBackgroundColor(context.getResources().getColor(R.color.white));
            return new MoreViewHolder(emptyView);
        }else{
            View view= LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_search,parent,false);
            return new ProdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType=getItemViewType(position);
        UniTakeawayShopProdBean prod=products.get(position);
        if(itemViewType!=MORE&&itemViewType!=TAIL&&itemViewType!=SHOP_EXCEPTION){

            ProdViewHolder prodViewHolder=(ProdViewHolder) holder;

            // A new listener is set on each bind; it checks clickListener at click time, so a
            // listener set after binding still takes effect.
            prodViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });

            int textColor = context.getResources().getColor(R.color.transparent_half_black);
            int strokeWidth = NavigationBarUtils.dpToPx(context, 7f);
            int radius = NavigationBarUtils.dpToPx(context, 4f);

            // Tip views are hidden first because holders are reused; only the branches below that
            // need them show them again.
            prodViewHolder.tipIcon.setVisibility(View.GONE);
            prodViewHolder.tipText.setVisibility(View.GONE);

            // The shown price defaults to getSc(); the HalfPrice and General branches switch it to
            // getC().
            String price=app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getSc()));
            prodViewHolder.nameView.setText(prod.getN());
            ImageLoader.getInstance().loadImageAdaptive(prodViewHolder.imageView, prod.getP());

            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // switched back on in the next step.
            prodViewHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            prodViewHolder.originalPriceView.getPaint().setAntiAlias(true);
            // Made visible on each bind because the HalfPrice and General branches hide it and the
            // holder may be reused.
            prodViewHolder.originalPriceView.setVisibility(View.VISIBLE);
            prodViewHolder.originalPriceView.setText(PriceFormatter.getCurrencySymbol() + app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
            // At most one branch runs for each moreFlag value; a value matching none leaves the
            // tip views hidden, the original price visible and the price from getSc().
            if(prod.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()){
                prodViewHolder.tipText.setVisibility(View.VISIBLE);
                prodViewHolder.tipText.setText("第二份半价");

                // The tag background is built from the half-black color with the 4 dp radius and
                // the 7 dp strokeWidth, and the three labeled branches build it the same way.
                GradientDrawable tagGradientDrawable = DrawableFactory.createCornerGradientDrawable(textColor, textColor, radius, radius, strokeWidth, radius);
                prodViewHolder.tipText.setBackground(tagGradientDrawable);

                prodViewHolder.priceView.setText(app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
                // Half-price rows hide the original price, since the shown price switches to
                // getC().
                prodViewHolder.originalPriceView.setVisibility(View.GONE);
                price= app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC()));

            }else if(prod.getMoreFlag() == UniTakeawayProductType.Discount.getKind()){
                prodViewHolder.priceView.setText(app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));

            }else if(prod.getMoreFlag() == UniTakeawayProductType.MoreBuy.getKind()){
                prodViewHolder.priceView.setText(app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
                prodViewHolder.tipText.setVisibility(View.VISIBLE);
                prodViewHolder.tipText.setText(prod.getMoreCount()+"份起购");

                GradientDrawable tagGradientDrawable = DrawableFactory.createCornerGradientDrawable(textColor, textColor, radius, radius, strokeWidth, radius);
                prodViewHolder.tipText.setBackground(tagGradientDrawable);
            }else if(prod.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()){
                prodViewHolder.tipIcon.setVisibility(View.VISIBLE);
                prodViewHolder.priceView.setText(app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
            }else if(prod.getMoreFlag() == 100){
                prodViewHolder.tipText.setVisibility(View.VISIBLE);
                prodViewHolder.tipText.setText("新人专享");
                GradientDrawable tagGradientDrawable = DrawableFactory.createCornerGradientDrawable(textColor, textColor, radius, radius, strokeWidth, radius);
                prodViewHolder.tipText.setBackground(tagGradientDrawable);

                prodViewHolder.priceView.setText(app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
            }else if(prod.getMoreFlag() == UniTakeawayProductType.General.getKind()){
                prodViewHolder.originalPriceView.setVisibility(View.GONE);

                price= app.util.NumberFormats.formatDisplayPrice(String.valueOf(prod.getC()));

            }


            // Sets the final price text from price, so the shown amount is getSc() except in the
            // HalfPrice and General cases. For example, with getSc() 8 and getC() 10, a HalfPrice
            // row shows the formatted 10 and a Discount row the formatted 8, each passed to
            // prefixedSpan with sizes 12 and 16.
            prodViewHolder.priceView.setText(SpanFormatter.prefixedSpan(context, price, 12, 16));
        }

    }

    /**
     * Holds the views of a product card, looked up once per holder.
     */
    public class ProdViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final ImageView tipIcon;

        private final TextView nameView;
        private final TextView tipText;
        private final TextView priceView;

        private final TextView originalPriceView;

        public ProdViewHolder(View itemView) {
            super(itemView);

            nameView=itemView.findViewById(R.id.search_prod_tv);
            imageView=itemView.findViewById(R.id.prod_img_iv);
            tipIcon=itemView.findViewById(R.id.prod_tip_iv);
            tipText=itemView.findViewById(R.id.prod_tip_tv);
            priceView=itemView.findViewById(R.id.prod_price_tv);
            originalPriceView=itemView.findViewById(R.id.prod_original_price_tv);
        }
    }

    /**
     * Wraps the spacer and "more" rows; nothing is bound to them.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder{

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
