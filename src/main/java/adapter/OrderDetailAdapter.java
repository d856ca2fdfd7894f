/*
 * Supplies ListView rows for the goods lines of an order: the name with an optional flag icon, the
 * quantity, the line total, a struck-through original total and extra attribute text. getView
 * reuses convertView and resets the parts that only some entities set. It computes the line total
 * as the unit price plus each additional attribute's amount, times the quantity, and decides
 * whether the line counts as discounted. applyFlagIcon then turns that decision, the give flag and
 * the entity's moreFlag into an image span in front of the goods name.
 */
package adapter;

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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

public class OrderDetailAdapter extends BaseAdapter
{
    public Context context;
    public LayoutInflater inflater;
    public List items;
    // 赠送
    public String giveFlag = "#give";
    // 优惠
    public String discountFlag = "#discount";
    /**
     * Overwritten on every applyFlagIcon call; it only carries the drawable within that call.
     */
    public Drawable flagDrawable;

    public OrderDetailAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // items must not be null; its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the entity.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = inflater.inflate(R.layout.uni_item_list_takeaway_order_details_shop, parent, false);
        }
        TextView itemNameTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_name);
        TextView itemPriceTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_price);
        TextView itemAttrTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_item_attr);
        TextView costPriceTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.cost_price_tv);
        TextView buyNum = (TextView) ViewHolderUtils.findCachedView(view, R.id.buy_num_tv);
        TextView additionItemAttrTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.addition_item_attr);

        costPriceTv.getPaint().setAntiAlias(true);
        // ORing in the strike-through flag is idempotent, so repeating it on a reused row is
        // harmless.
        costPriceTv.getPaint().setFlags(costPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared because only discounted lines set it below; otherwise a reused row would keep an
        // earlier line's original price.
        costPriceTv.setText("");
        itemPriceTv.setTextColor(context.getColor(R.color.base_txt_one_color));
        boolean isDiscountFlag = false;
        UniTakeAwaySubEntity entity = (UniTakeAwaySubEntity) items.get(position);
        // An entity with goods_id 0 shows its price as given, with no quantity and no discount
        // check.
        if (entity.goods_id == 0)
        {
            itemPriceTv.setText(formatMoney("" + entity.goods_price));
            buyNum.setText("");
        } else
        {
            buyNum.setText("×" + entity.goods_number);
            List<UniTakeAwayAdditionalAttributes> moreBuyListToShow = entity.additionalAttr;
            // 总商品价格
            double totalPrice = 0.0d;
            double goodPrice = Double.valueOf(entity.goods_price);
            if (moreBuyListToShow != null && moreBuyListToShow.size() > 0)
            {
                for (UniTakeAwayAdditionalAttributes attr : moreBuyListToShow)
                {
                    // Example: goods_price 10 with attributes of 2 and 1.5 gives a unit price of
                    // 13.5; with goods_number 2 the shown total is 27.
                    goodPrice = NumberFormats.add2(goodPrice, attr.getM());
                }
            }
            totalPrice = NumberFormats.multiply3(entity.goods_number, goodPrice);
            // The comparison uses the base goods_price without attributes; e.g. prePrice 12
            // against a price of 10 with quantity 2 shows 24 struck through.
            if (entity.prePrice > 0 && entity.prePrice > Double.valueOf(entity.goods_price))
            {
                isDiscountFlag = true;
                costPriceTv.setText(formatMoney("" + NumberFormats.multiply3(entity.goods_number, entity.prePrice)));
            } else
            {
                isDiscountFlag = false;
            }
            itemPriceTv.setText(formatMoney("" + totalPrice));
        }
        // isDiscountFlag only matters when is_give is not 1.
        applyFlagIcon(itemNameTv, entity.is_give, entity, isDiscountFlag);

        StringBuffer giftStr = ShopCartHelper.buildGoodsAttrText(entity);
        // The attribute line is hidden when ShopCartHelper yields empty text, so a reused row does
        // not keep old text.
        if (!TextTimeUtils.isEmptyOrNull(giftStr.toString()))
        {
            additionItemAttrTv.setVisibility(View.VISIBLE);
            additionItemAttrTv.setText(giftStr.toString());
        } else
        {
            additionItemAttrTv.setVisibility(View.GONE);
        }

        return view;
    }

    public final void applyFlagIcon(TextView itemNameTv, int isGive, UniTakeAwaySubEntity uniTakeAwaySubEntity, boolean promaxFlag)
    {
        flagDrawable = null;
        String intendedFlag = null;
        // 赠送
        if (isGive == 1)
        {
            // A given item takes precedence: is_give 1 shows the give icon whatever the discount
            // state.
            flagDrawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
            intendedFlag = giveFlag;
        } else
        {
            // Discount and MoreBuy share the discount icon; a moreFlag matching none of the three
            // kinds leaves no icon and the plain name.
            if (promaxFlag)
            {
                // 特价
                if (uniTakeAwaySubEntity.moreFlag == UniTakeawayProductType.Discount.getKind() ||
                        uniTakeAwaySubEntity.moreFlag == UniTakeawayProductType.MoreBuy.getKind())
                {
                    // 折扣
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
                    intendedFlag = discountFlag;
                    // 半价
                } else if (uniTakeAwaySubEntity.moreFlag == UniTakeawayProductType.HalfPrice.getKind())
                {
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                    intendedFlag = discountFlag;
                    // 会员价
                } else if (uniTakeAwaySubEntity.moreFlag == UniTakeawayProductType.VipPrice.getKind())
                {
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                    intendedFlag = discountFlag;
                }

            }
        }
        if (flagDrawable != null)
        {
            // ImageSpan draws using the drawable's bounds, so they are set to its minimum size
            // first.
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }
        if (flagDrawable != null)
        {
            // The flag text is a placeholder: the span covers its characters, e.g. the 5
            // characters of "#give", so the icon replaces them, followed by a space and the name.
            SpannableString spannableString = new SpannableString(intendedFlag + " " + uniTakeAwaySubEntity.goods_name);
            CenteredImageSpan span = new CenteredImageSpan(flagDrawable);
            spannableString.setSpan(span, 0, intendedFlag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemNameTv.setText(spannableString);
        } else
        {
            itemNameTv.setText(uniTakeAwaySubEntity.goods_name);
        }
    }

    public final String formatMoney(String value)
    {
        return PriceFormatter.shortenLargeValue(NumberFormats.formatDisplayPrice(value));
    }

}
