/*
 * Lists the sub-products of a takeaway order in a ListView, showing only the first three until
 * setExpanded(true) is called. For each UniTakeAwaySubEntity that has a goods_id, the row computes
 * a paid total and an original total from the quantity, the unit price, and the discounted count
 * and price. Which formula applies depends on the moreFlag product type. The isDiscount result of
 * that pricing step then decides which flag image goes before the name in setGoodsName. Attribute
 * text comes from ShopCartHelper.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util.ShopCartHelper;
import app.util2.TextTimeUtils;

public class TakeawaySubProductAdapter extends BaseAdapter {
    private  LayoutInflater inflater;
    private Context context;
    private List items;
    private Drawable flagDrawable;
    //赠
    private String giveTag = "#give";
    private String discountTag = "#discount";
    /**
     * False at construction, so the list starts collapsed.
     */
    private boolean expanded = false;

    public TakeawaySubProductAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // There is no null check here, so items must be non-null before the ListView asks for a
        // count.
        if (this.expanded) {
            return this.items.size();
        } else {
            // When collapsed, at most three rows show: 5 items give 3 rows and 2 items give 2.
            return Math.min(this.items.size(), 3);
        }
    }


    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isExpanded() {
        return this.expanded;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        if(convertView == null) {
            row = inflater.inflate(R.layout.uni_item_list_takeaway_order_shop, parent, false);
        } else {
            row = convertView;
        }
        TextView nameTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.tv_item_name);
        TextView priceTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.tv_item_price);
        TextView costPriceTextView = (TextView) ViewHolderUtils.findCachedView(row, R.id.cost_price_tv);
        TextView countTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.buy_num_tv);
        TextView additionTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.addition_item_attr);
        ImageView shopImageView = (ImageView)ViewHolderUtils.findCachedView(row, R.id.takeaway_product_iv);
        TextView payUnitTextView = (TextView) ViewHolderUtils.findCachedView(row, R.id.cope_money_unit_tv);
        //中间画横线
        costPriceTextView.getPaint().setAntiAlias(true);
        costPriceTextView.getPaint().setFlags(costPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared so that rows with no original total show no struck-through price, even after
        // recycling.
        costPriceTextView.setText("");
        payUnitTextView.setText(PriceFormatter.getCurrencySymbol());
        UniTakeAwaySubEntity item = (UniTakeAwaySubEntity) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(shopImageView, item.prodPic);
        // Set only by the discounted pricing branches. setGoodsName uses it to decide whether a
        // promotion image is shown.
        boolean isDiscount = false;
        //优惠商品(存在详情数据)
        if (item.goods_id != 0) {
            countTextView.setText("×" + item.goods_number);
            double priceT = 0.00;
            double costPriceT = 0.00;
            //会员价
            if(item.moreFlag == UniTakeawayProductType.VipPrice.getKind()){
                if (item.dicountGetNum>0){
                    priceT = NumberFormats.multiply3(item.goods_number,item.dicountPrice) ;
                    costPriceT = NumberFormats.multiply2(item.goods_number,item.goods_price);
                    isDiscount = true;
                }else {
                    priceT = NumberFormats.multiply2(item.goods_number, item.goods_price) ;
                }
            }else {
                //有优惠数量且非普通商品
                if (item.dicountGetNum>0&&item.moreFlag != UniTakeawayProductType.General.getKind()){
                    double mPrice1 = NumberFormats.multiply5(item.dicountGetNum, item.dicountPrice);
                    int buyNum = Integer.valueOf(item.goods_number);
                    double mPrice2 =NumberFormats.multiply4((buyNum-item.dicountGetNum), item.goods_price);
                    priceT = NumberFormats.add2(mPrice1, mPrice2);
                    //原价有值
                    costPriceT = NumberFormats.multiply2(item.goods_number,item.goods_price);
                    isDiscount = true;
                }else {
                    priceT = NumberFormats.multiply2(item.goods_number, item.goods_price) ;
                }
            }
            priceTextView.setText(formatAmount(priceT + ""));
            // The original total is shown only when it was computed, so it stays blank for
            // non-discounted goods.
            if (costPriceT>0){
                costPriceTextView.setText(formatPrice(costPriceT + ""));
            }
        } else {///普通商品(不存在详情信息)
            // With goods_id 0 there is no quantity data, so the count is blank and the unit price
            // is shown as is.
            countTextView.setText("");
            priceTextView.setText(formatAmount(item.goods_price+""));
        }
        //商品名称标识
        setGoodsName(nameTextView,item.is_give,isDiscount,item);
        //拼接商品属性
        StringBuffer goodsAttr =ShopCartHelper.buildGoodsAttrText(item);
        // An empty attribute text hides the line with INVISIBLE rather than GONE, so the row keeps
        // the same height.
        if (!TextTimeUtils.isEmptyOrNull(goodsAttr.toString())){
            additionTextView.setVisibility(View.VISIBLE);
            additionTextView.setText(goodsAttr.toString());
        }else {
            additionTextView.setVisibility(View.INVISIBLE);
        }

        return row;
    }

    /**
     * 格式化价格
     */
    private String formatPrice(String price){
        return PriceFormatter.formatWithCurrency(NumberFormats.formatDisplayPrice(price));
    }
    private String formatAmount(String price){
        return NumberFormats.formatDisplayPrice(price);
    }
    /**
     * 商品名称列表加入标识
     */
    private void setGoodsName(TextView nameTextView,int giveFlag,boolean isDiscount,UniTakeAwaySubEntity entity) {

        //商品标识
        flagDrawable = null;
        //商品名称行数
        nameTextView.setMaxLines(1);
        //标识占位文字
        String productTag = null;
        if (giveFlag == 1) {
            //显示“赠”标识
            flagDrawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
            productTag = giveTag;
        } else if (isDiscount) {
            //针对其它标识的
            if (entity.moreFlag == UniTakeawayProductType.Discount.getKind() || entity.moreFlag == UniTakeawayProductType.MoreBuy.getKind()) {
                flagDrawable = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
                productTag = discountTag;
            } else if (entity.moreFlag == UniTakeawayProductType.HalfPrice.getKind()) {
                flagDrawable = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                productTag = discountTag;
            } else if (entity.moreFlag == UniTakeawayProductType.VipPrice.getKind()) {
                flagDrawable = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                productTag = discountTag;
            }
        }
        //标识图片
        if (flagDrawable != null) {
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }
        //如果存在标识
        if (flagDrawable != null) {
            // The span covers the placeholder, for example indices 0–4 for "#give", so the image
            // is drawn in its place, followed by a space and the name.
            SpannableString stringSpan = new SpannableString(productTag + " " + entity.goods_name);
            stringSpan.setSpan(new CenteredImageSpan(flagDrawable), 0, productTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameTextView.setText(stringSpan);
        } else {
            nameTextView.setText(entity.goods_name);
        }
    }

    /**
     * Notifies the ListView so it calls getCount again and shows all rows or only the first three.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.notifyDataSetChanged();
    }
}
