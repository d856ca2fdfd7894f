/*
 * Lists an order's line items, each a TakeAwaySubEntity, in a ListView. getView computes the line
 * total as the unit price plus each add-on amount, multiplied by the quantity. When prePrice is
 * above the unit price it also shows a struck-through original total built the same way.
 * setNameWithFlag then prefixes the name with an icon for a gift, or for a discount type when an
 * original price is shown. Entries whose goods_id is 0 show only their raw price, with no quantity
 * or original price. flagDrawable is a field overwritten on every name bind.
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
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.List;

import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

public class OrderDetailsAdapter extends BaseAdapter {

    public List items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Placeholder text that the image span covers; only its length matters, because it sets the
     * span's end index.
     */
    public String giveTag = "#give";
    public String discountTag = "#discount";
    /**
     * Reset at the start of each setNameWithFlag call, so it only ever holds the icon of the row
     * bound last.
     */
    public Drawable flagDrawable;


    public OrderDetailsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Unlike the other adapters, there is no null check here, so items must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the line item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, so every field below is reset on each call to keep the
        // previous row's values from showing.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_takeaway_order_details_shop, viewGroup, false);
        }
        TextView tv_item_name, tv_item_price, tv_item_attr,tv_cost_price,tv_buy_num,tv_addition_attr;

        tv_item_name = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_name);
        tv_item_price = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_price);
        tv_item_attr = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_attr);
        tv_cost_price = (TextView) ViewHolderUtils.findCachedView(view, R.id.cost_price_tv);
        tv_buy_num = (TextView) ViewHolderUtils.findCachedView(view, R.id.buy_num_tv);
        tv_addition_attr = (TextView) ViewHolderUtils.findCachedView(view,R.id.addition_item_attr);

        tv_cost_price.getPaint().setAntiAlias(true);
        // OR-ing in the strike-through flag keeps the paint's other flags, including the
        // anti-alias flag just set.
        tv_cost_price.getPaint().setFlags(tv_cost_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared first so rows that show no original price leave this view empty.
        tv_cost_price.setText("");
        tv_item_price.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        // Starts true and is cleared when no original price is shown; setNameWithFlag uses it to
        // decide whether a discount icon applies.
        boolean isCostPrice = true;
        TakeAwaySubEntity subEntity = (TakeAwaySubEntity) items.get(pos);
        // A goods_id of 0 marks a row that shows only a price, with no quantity and no original
        // price, so only the gift flag can apply to it.
        if (subEntity.goods_id == 0) {
            tv_item_price.setText(formatPrice(subEntity.goods_price+""));
            tv_buy_num.setText("");
            isCostPrice = false;
        } else {
            tv_buy_num.setText("×" + subEntity.goods_number);
            // Line total = (unit price + each add-on amount) × quantity. For example, price 10
            // with add-ons 2 and 1.5 at quantity 3 gives 13.5 × 3 = 40.5.
            double money = Double.valueOf(subEntity.goods_price);
            List<TakeAwayAdditionalAttributes> additionalAttr = subEntity.additionalAttr;
            if (additionalAttr != null && additionalAttr.size() > 0) {
                for (TakeAwayAdditionalAttributes additionalAttributes : additionalAttr) {
                    money = NumberFormats.add2(money, additionalAttributes.getM());
                }
            }
            money = NumberFormats.multiply3(subEntity.goods_number, money);
            double costPrice = subEntity.prePrice;
            // The original price is shown only when prePrice is positive and above the unit price;
            // equal prices leave this view empty and isCostPrice false.
            if(costPrice > 0 && costPrice > Double.valueOf(subEntity.goods_price)){
                costPrice = subEntity.prePrice;
                if (additionalAttr != null && additionalAttr.size() > 0) {
                    for (TakeAwayAdditionalAttributes additionalAttributes : additionalAttr) {
                        costPrice = NumberFormats.add2(costPrice, additionalAttributes.getM());
                    }
                }
                // The same add-ons and quantity are applied so the two totals compare like for
                // like. For example, prePrice 12 with the add-ons above gives 15.5 × 3 = 46.5
                // against 40.5.
                costPrice = NumberFormats.multiply3(subEntity.goods_number, costPrice);
                tv_cost_price.setText(formatPrice(costPrice + ""));
            }else{
                isCostPrice = false;
            }
            tv_item_price.setText(formatPrice(money + ""));

        }
        setNameWithFlag(tv_item_name,subEntity.is_give,subEntity,isCostPrice);

        // The add-on summary line is hidden when the built text is empty.
        StringBuffer stringBuffer = ShopCartViews.buildSubAttrSummary(subEntity);
        if (!TextTimeUtils.isEmptyOrNull(stringBuffer.toString())) {
            tv_addition_attr.setVisibility(View.VISIBLE);
            tv_addition_attr.setText(stringBuffer.toString());
        } else {
            tv_addition_attr.setVisibility(View.GONE);
        }




        return view;
    }

    public final String formatPrice(String money) {
        // Formats the amount for display, then adds the currency symbol.
        return PriceFormatter.formatWithSymbol(NumberFormats.formatDisplayPrice(money));
    }

    public final void setNameWithFlag(TextView tv_item_name,int is_give,TakeAwaySubEntity subEntity,boolean isCostPrice){
        String flagString = null;
        flagDrawable = null;

        // The gift flag wins over every discount flag and does not depend on isCostPrice.
        if (is_give == 1) {
            flagString = giveTag;
            flagDrawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
        } else {
            if(isCostPrice) {
                // Discount and MoreBuy share one icon, while HalfPrice and VipPrice each have
                // their own. Any other moreFlag value gets no icon and shows the plain name.
                if ((subEntity.moreFlag == TakeawayProductType.Discount.getSortOrder()) || (subEntity.moreFlag == TakeawayProductType.MoreBuy.getSortOrder())) {
                    flagString = discountTag;
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
                } else if (subEntity.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                    flagString = discountTag;
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                } else if (subEntity.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                    flagString = discountTag;
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                }
            }
        }
        if (flagDrawable != null) {
            // An ImageSpan draws its drawable within its bounds, so they are set to the drawable's
            // minimum size before the span is used.
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }

        if (flagDrawable != null) {
            // The text is the tag, a space and the name. The span covers only the tag's
            // characters, so "#give" (indices 0 to 5) is drawn as the icon.
            SpannableString spanStr = new SpannableString(flagString + " " + subEntity.goods_name);
            spanStr.setSpan(new CenteredImageSpan(flagDrawable), 0, flagString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_item_name.setText(spanStr);
        } else {
            tv_item_name.setText(subEntity.goods_name);
        }
    }
}
