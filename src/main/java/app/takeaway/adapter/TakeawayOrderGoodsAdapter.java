/*
 * Builds the goods rows of a takeaway order for a ListView-style BaseAdapter, showing three rows
 * until the list is expanded. getView reuses or inflates a row and works out a line price from
 * quantity, unit price and the discount fields. When a discount applies it also shows a
 * struck-through original price. It then calls bindGoodsName, which puts a gift or promotion icon
 * before the name. The adapter shares flagDrawable and expanded across calls, and every bind
 * resets the views it touches because rows are recycled.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

public class TakeawayOrderGoodsAdapter extends BaseAdapter {
    /**
     * The span placeholder text for gift items; an image span covers these characters, so their
     * exact value only sets the span's length.
     */
    public String giveTag = "#give";
    public String discountTag = "#discount";
    public Drawable flagDrawable;
    public Context context;
    public LayoutInflater inflater;
    /**
     * A raw list; getView casts each element to TakeAwaySubEntity.
     */
    public List items;
    /**
     * In the collapsed state, getCount limits the list to three rows; setExpanded toggles this.
     */
    public boolean expanded = false;

    public TakeawayOrderGoodsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final String formatPriceWithSymbol(String str) {
        return PriceFormatter.addCurrencySymbol(NumberFormats.formatDisplayPrice(str));
    }

    public final String formatPrice(String str) {
        return NumberFormats.formatDisplayPrice(str);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * isGive and hasDiscount decide which icon, if any, goes before the name; hasDiscount comes
     * from getView's price calculation.
     */
    public final void bindGoodsName(TextView goodsNameTv, int isGive, boolean hasDiscount, TakeAwaySubEntity subEntity) {
        String tag = null;
        // The field is shared across every row, so it is cleared first to stop an icon from the
        // previous row carrying over.
        flagDrawable = null;
        goodsNameTv.setMaxLines(1);
        // A gift flag wins over any discount icon, even when hasDiscount is true.
        if (isGive == 1) {
            flagDrawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
            tag = giveTag;
        } else {
            if (hasDiscount) {
                // Discount and MoreBuy share one icon, while HalfPrice and VipPrice each have
                // their own; any other moreFlag leaves no icon, and the plain name is shown.
                if (subEntity.moreFlag == TakeawayProductType.Discount.getSortOrder() || subEntity.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
                    tag = discountTag;
                } else if (subEntity.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                    tag = discountTag;
                } else if (subEntity.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                    tag = discountTag;
                }
            }
        }
        // A drawable's bounds are empty until set, so they are sized here to the drawable's
        // minimum size before it is wrapped in a span.
        if (flagDrawable != null) {
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }
        // Each branch that sets a drawable also sets tag, so tag is not null here.
        if (flagDrawable != null) {
            // The tag text is covered by the flag image
            SpannableString spannableString = new SpannableString(tag + " " + subEntity.goods_name);
            CenteredImageSpan centeredSpan = new CenteredImageSpan(flagDrawable);
            // The span covers only the tag's characters. For "#give" (5 characters) indexes 0 to 4
            // become the icon, followed by a space and the name.
            spannableString.setSpan(centeredSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodsNameTv.setText(spannableString);
        } else {
            goodsNameTv.setText(subEntity.goods_name);
        }
    }

    /**
     * Notifying the change makes the list ask getCount again, so the row count switches between
     * the full size and the three-row limit.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (expanded) {
            return items.size();
        }
        // For example, 5 items show 3 rows when collapsed, and 2 items show 2.
        return Math.min(items.size(), 3);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity, so callers that want the entity read items
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_takeaway_order_shop, parent, false);
        }
        TextView name_tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_name);
        TextView price_tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_price);
        TextView cost_price_tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.cost_price_tv);
        TextView buy_num_tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.buy_num_tv);
        TextView addition_attr_tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.addition_item_attr);
        ImageView iv = (ImageView) ViewHolderUtils.findCachedView(view, R.id.takeaway_product_iv);
        TextView cope_money_unit_tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.cope_money_unit_tv);
        // Adds strike-through to the existing paint flags, then clears the text so a recycled row
        // shows no original price unless this row sets one.
        cost_price_tv.getPaint().setAntiAlias(true);
        cost_price_tv.getPaint().setFlags(cost_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        cost_price_tv.setText("");
        // The currency symbol sits in its own view, so the prices set below are formatted without
        // it.
        cope_money_unit_tv.setText(PriceFormatter.getCurrencySymbol());
        TakeAwaySubEntity subEntity = (TakeAwaySubEntity) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(iv, subEntity.goods_pic);
        boolean hasDiscount = false;
        // Rows with goods_id 0 show the raw goods_price with no quantity and no struck price, and
        // hasDiscount stays false, so no promotion icon appears.
        if (subEntity.goods_id == 0) {
            String price_str = "" + subEntity.goods_price;
            price_tv.setText(formatPrice(price_str));
            buy_num_tv.setText("");
        } else {
            buy_num_tv.setText("×" + subEntity.goods_number);
            double price = 0.0;
            double originalPrice = 0.0;

            // For VIP pricing with dicountGetNum above zero, the whole quantity is priced at
            // dicountPrice, and the full-price total becomes the struck original.
            if (subEntity.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                if (subEntity.dicountGetNum > 0) {
                    price = NumberFormats.multiply3(subEntity.goods_number, subEntity.dicountPrice);

                    originalPrice = NumberFormats.multiply2(subEntity.goods_number, subEntity.goods_price);
                    hasDiscount = true;
                } else {
                    price = NumberFormats.multiply2(subEntity.goods_number, subEntity.goods_price);
                }
            } else if (subEntity.dicountGetNum > 0 && subEntity.moreFlag != TakeawayProductType.General.getSortOrder()) {
                // Here only dicountGetNum units use dicountPrice and the rest use goods_price.
                // With 5 units, dicountGetNum 2, dicountPrice 8 and goods_price 10, the parts are
                // 2 × 8 and 3 × 10, giving 16 + 30 = 46 against an original of 50.
                int count = Integer.valueOf(subEntity.goods_number);

                double discountPart = NumberFormats.multiply5(subEntity.dicountGetNum, subEntity.dicountPrice);

                double restPart = NumberFormats.multiply4(count - subEntity.dicountGetNum, subEntity.goods_price);

                price = NumberFormats.add2(discountPart, restPart);

                originalPrice = NumberFormats.multiply2(subEntity.goods_number, subEntity.goods_price);
                hasDiscount = true;
            } else {
                // Without a discount, originalPrice stays 0.0, so the struck price below stays
                // empty.
                price = NumberFormats.multiply2(subEntity.goods_number, subEntity.goods_price);
            }

            String price_str = "" + price;
            price_tv.setText(formatPrice(price_str));

            // originalPrice is only above zero in the two discounted branches.
            if (originalPrice > 0) {
                String originalPrice_str = "" + originalPrice;
                cost_price_tv.setText(formatPriceWithSymbol(originalPrice_str));
            }
        }

        // Must run after the price logic because hasDiscount is set there.
        bindGoodsName(name_tv, subEntity.is_give, hasDiscount, subEntity);

        StringBuffer buffer = ShopCartViews.buildSubAttrSummary(subEntity);

        if (!TextTimeUtils.isEmptyOrNull(buffer.toString())) {
            addition_attr_tv.setVisibility(View.VISIBLE);
            addition_attr_tv.setText(buffer.toString());
        } else {
            // INVISIBLE keeps the line's space, so rows keep the same height whether or not they
            // have attributes.
            addition_attr_tv.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
