/*
 * Binds a raw list of takeaway products into RecyclerView rows, and each row shows a name,
 * picture, hot tag, price and cart controls. onCreateViewHolder inflates a row and caches the
 * parent's Context in a field; onBindViewHolder then reads that context while formatting prices
 * and strings. ProdViewHolder looks up every child view once, and binding resets visibility before
 * choosing what to show because rows are recycled. Clicks on the add and reduce areas go to the
 * listeners installed with setAddListener and setReduceListener, if any.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.List;

public class TakeawayProdAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to TakeawayShopProdBean on bind; it must be non-null
     * because getItemCount reads its size.
     */
    public List products;
    /**
     * Stays null until the first onCreateViewHolder call, which RecyclerView always makes before
     * binding a row.
     */
    public Context context;
    public ImageLoader imageLoader = null;

    public TakeawayProdAdapter(List products){
        this.products = products;
        imageLoader = ImageLoader.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_commit_command_prodlist_item, parent, false);
        ProdViewHolder holder = new ProdViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        ProdViewHolder holder = (ProdViewHolder) holder1;
        // A null element skips all view setup, but the click listeners below are still attached
        // and would receive a null product.
        TakeawayShopProdBean product = (TakeawayShopProdBean) products.get(position);
        if(product != null){
            holder.price.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.getC())));

            // Both tag views are hidden first so a recycled row doesn't keep a previous product's
            // tag. Values other than "1", "2" and "3", or an empty "3" text, leave them hidden,
            // and no branch here ever shows hotTagImage.
            holder.hotTagImage.setVisibility(View.GONE);
            holder.tagText.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(product.getHot_tags())) {
                if (product.getHot_tags().equals("0")) {
                    holder.hotTagImage.setVisibility(View.GONE);
                    holder.tagText.setVisibility(View.GONE);
                } else if (product.getHot_tags().equals("1")) {
                    holder.hotTagImage.setVisibility(View.GONE);
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setText("爆品");
                } else if (product.getHot_tags().equals("2")) {
                    holder.hotTagImage.setVisibility(View.GONE);
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setText("爆品");
                } else if (product.getHot_tags().equals("3")) {
                    // Tag "3" shows the product's own getTa text, but only when it is non-empty.
                    if (!TextTimeUtils.isEmptyOrNull(product.getTa())) {
                        holder.hotTagImage.setVisibility(View.GONE);
                        holder.tagText.setVisibility(View.VISIBLE);
                        holder.tagText.setText(product.getTa());
                    }
                }
            }

            if (product.getMoreFlag() != TakeawayProductType.General.getSortOrder()) {
                String discountPrice = NumberFormats.formatDisplayPrice(String.valueOf(product.getSc()));
                holder.price.setText(SpanFormatter.prefixedSpan(context, discountPrice, 15, 15));

                String code = NumberFormats.formatDisplayPrice(String.valueOf(product.getC()));
                String costPrice = PriceFormatter.formatCostPrice(code);
                holder.costPrice.setText(costPrice); //marking out original
                // setFlags replaces all paint flags, which also clears anti-aliasing, so it is
                // switched back on in the next line. The strike-through stays on the recycled
                // view, but General rows clear the text it would apply to.
                holder.costPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.costPrice.getPaint().setAntiAlias(true);
                holder.salesCount.setVisibility(View.GONE);
                if (product.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder() ||
                        product.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                    holder.costPrice.setText("");
                    String priceString = NumberFormats.formatDisplayPrice(String.valueOf(product.getC()));
                    holder.price.setText(SpanFormatter.prefixedSpan(context, priceString, 15, 15));
                }
            } else {
                holder.costPrice.setText("");

                String priceDisplay = NumberFormats.formatDisplayPrice(String.valueOf(product.getC()));
                holder.price.setText(SpanFormatter.prefixedSpan(context, priceDisplay, 15, 15));

                holder.salesCount.setText("");
                holder.salesCount.setVisibility(View.GONE);
            }

            // Reset before the branches below choose what to show. With getO not equal to 1,
            // shopcartLayout and buyNumber stay hidden and only floridianText is shown.
            holder.attrText.setVisibility(View.GONE);
            holder.shopcartLayout.setVisibility(View.GONE);
            holder.buyNumber.setVisibility(View.GONE);;
            if (product.getO() != 1) {
                holder.floridianText.setVisibility(View.VISIBLE);
                holder.attrText.setVisibility(View.GONE);
                holder.reduceLayout.setVisibility(View.GONE);
                holder.countInput.setVisibility(View.GONE);
            } else {
                holder.floridianText.setVisibility(View.GONE);
                // A non-zero getF shows the specification text and a count badge instead of the
                // add/reduce stepper. The text includes getMoreCount when that is above 1; for
                // example, 3 formats takeaway_shop_add_many_specifications with 3.
                if (product.getF() != 0) {
                    holder.attrText.setVisibility(View.VISIBLE);
                    if (product.getCurrentCount() > 0) {
                        holder.buyNumber.setVisibility(View.VISIBLE);
                        holder.buyNumber.setText(String.valueOf(product.getCurrentCount()));
                    } else {
                        holder.buyNumber.setVisibility(View.GONE);
                    }
                    if (product.getMoreCount() > 1) {
                        holder.attrText.setText(context.getString(R.string.takeaway_shop_add_many_specifications, product.getMoreCount()));
                    } else {
                        holder.attrText.setText(context.getString(R.string.takeaway_shop_add_specifications));
                    }
                } else {
                    holder.shopcartLayout.setVisibility(View.VISIBLE);
                    // With items already in the cart, the reduce button and count field appear
                    // next to the add icon, and the extra add text is cleared.
                    if (product.getCurrentCount() > 0) {
                        holder.addIcon.setVisibility(View.VISIBLE);
                        holder.addMoreText.setText("");
                        holder.reduceLayout.setVisibility(View.VISIBLE);
                        holder.countInput.setVisibility(View.VISIBLE);
                        holder.countInput.setText(String.valueOf(product.getCurrentCount()));
                    } else {
                        holder.reduceLayout.setVisibility(View.GONE);
                        holder.countInput.setVisibility(View.GONE);
                        // When nothing is in the cart and there are several specifications, the
                        // add icon is replaced by "+" and the formatted specification text.
                        if (product.getMoreCount() > 1) {
                            holder.addIcon.setVisibility(View.GONE);
                            holder.addMoreText.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications, product.getMoreCount()));
                        } else {
                            holder.addMoreText.setText("");
                            holder.addIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (!TextTimeUtils.isEmptyOrNull(product.getN())) {
                // Names up to 7 characters are shown whole; longer ones keep the first 6 plus
                // "...". For example, an 8-character name displays as 6 characters followed by
                // "...", 9 in all.
                if (product.getN().length() <= 7) {
                    holder.shopName.setText(product.getN());
                } else {
                    holder.shopName.setText(product.getN().substring(0, 6) + "...");
                }
            } else {
                holder.shopName.setText("");
            }

            // The placeholder is set first so a recycled row starts from the default picture
            // rather than the previous product's image.
            holder.shopImage.setImageResource(R.mipmap.cs_pub_default_pic);
            imageLoader.loadImageAdaptive(holder.shopImage, product.getP());
        }

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickHandler(TakeawayProdAdapter.this);
            }
        });
        // The listener is looked up at click time, so one set after binding still takes effect. It
        // receives the product and the position captured when this row was bound.
        holder.reduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getReduceListener(TakeawayProdAdapter.this) != null) {
                    getReduceListener(TakeawayProdAdapter.this).onItemClick(product, position);
                }
            }
        });
        // Same pattern as the reduce handler: the current add listener, if any, gets the bound
        // product and position.
        holder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAddListener(TakeawayProdAdapter.this) != null) {
                    getAddListener(TakeawayProdAdapter.this).onItemClick(product, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds the row's child views, found once per inflated layout so that binding doesn't search
     * the view tree again. The casts require the layout's views to have these exact widget types.
     */
    public static class ProdViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout parentLayout;
        public ImageView shopImage;
        public ImageView hotTagImage;
        public TextView tagText;
        public TextView shopName;
        public TextView price;
        public TextView costPrice;
        public TextView salesCount;
        /**
         * Looked up here but never touched by onBindViewHolder.
         */
        public TextView discount;

        public TextView attrText;
        public LinearLayout shopcartLayout;
        public TextView buyNumber;
        public TextView floridianText;
        public LinearLayout reduceLayout;
        public EditText countInput;
        public ImageView addIcon;
        public TextView addMoreText;
        public LinearLayout addLayout;

        public ProdViewHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            shopImage = (ImageView) view.findViewById(R.id.market_shop_iv);
            hotTagImage = (ImageView) view.findViewById(R.id.iv_hot_tag);
            tagText = (TextView) view.findViewById(R.id.tv_tag);
            shopName = (TextView) view.findViewById(R.id.market_shop_name_tv);
            price = (TextView) view.findViewById(R.id.price_tv);
            costPrice = (TextView) view.findViewById(R.id.cost_price_tv);
            salesCount = (TextView) view.findViewById(R.id.sales_count_tv);
            discount = (TextView) view.findViewById(R.id.takeaway_discount_tv);
            attrText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            shopcartLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            buyNumber = (TextView) view.findViewById(R.id.tv_buy_number);
            floridianText = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
            reduceLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            countInput = (EditText) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            addIcon = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            addMoreText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
        }
    }

    /**
     * Has no methods; its only use is as the return type of getClickHandler.
     */
    public interface ItemHandler {

    }

    /**
     * Both listeners are null until set, and the click handlers check for null before calling
     * them.
     */
    public OnAddClickListener addListener;
    public OnReduceClickListener reduceListener;

    /**
     * Called when a row's add area is tapped, with the row's product and adapter position.
     */
    public interface OnAddClickListener {
        void onItemClick(TakeawayShopProdBean product, int p);
    }

    /**
     * Called when a row's reduce area is tapped, with the same arguments as the add listener.
     */
    public interface OnReduceClickListener {
        void onItemClick(TakeawayShopProdBean product, int p);
    }

    /**
     * no item handler is ever set, so this always returns null
     */
    public static ItemHandler getClickHandler(TakeawayProdAdapter takeawayProdAdapter) {
        return null;
    }

    /**
     * add click listener
     */
    public void setAddListener(OnAddClickListener listener) {
        this.addListener = listener;
    }

    /**
     * reduce click listener
     */
    public void setReduceListener(OnReduceClickListener listener) {
        this.reduceListener = listener;
    }

    /**
     * A static accessor that takes the adapter as an argument, so the anonymous click listeners
     * can read the current field value when a click happens.
     */
    public static OnReduceClickListener getReduceListener(TakeawayProdAdapter takeawayProdAdapter){
        return takeawayProdAdapter.reduceListener;
    }


    /**
     * Returns whatever addListener holds when called, which may be null.
     */
    public static OnAddClickListener getAddListener(TakeawayProdAdapter takeawayProdAdapter){
        return takeawayProdAdapter.addListener;
    }
}
