/*
 * Fills ListView rows from UniTakeAwayNewSalesEntity items. Each row shows the shop logo, the name
 * after a discount image, the quantity, a struck-through old price with the currency symbol, and
 * the current price. A recycled convertView is reused when given, and child views are fetched
 * through ViewHolderUtils.findCachedView. getItem returns the position rather than the entity, so
 * callers read the list themselves.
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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewSalesEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;

public class TakeawayNewSalesAdapter extends BaseAdapter {
    private  LayoutInflater inflater;
    private Context context;
    private List items;
    /**
     * Placeholder text that the image span covers. Its length sets where the span ends.
     */
    private String discountTag = "#discount";
    /**
     * Reset and reloaded on each name bind. It is shared by all rows.
     */
    private Drawable discountDrawable;
    public TakeawayNewSalesAdapter(Context context,  List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list gives zero rows.
        return this.items == null?0:this.items.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the entity at that index.
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        // A new row is inflated only when the ListView has none to recycle.
        if(convertView == null) {
            row = inflater.inflate(R.layout.uni_item_list_takeaway_order_shop, parent, false);
        } else {
            row = convertView;
        }
        TextView nameTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.tv_item_name);
        TextView priceTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.tv_item_price);
        TextView costPriceTextView = (TextView) ViewHolderUtils.findCachedView(row, R.id.cost_price_tv);
        TextView countTextView = (TextView)ViewHolderUtils.findCachedView(row, R.id.buy_num_tv);
        ImageView shopImageView = (ImageView)ViewHolderUtils.findCachedView(row, R.id.takeaway_product_iv);
        TextView payUnitTextView = (TextView) ViewHolderUtils.findCachedView(row, R.id.cope_money_unit_tv);
        payUnitTextView.setText(PriceFormatter.getCurrencySymbol());
        //中间画横线
        costPriceTextView.getPaint().setAntiAlias(true);
        // ORs the strike-through flag into the existing paint flags so anti-aliasing set just
        // before is kept.
        costPriceTextView.getPaint().setFlags(costPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared first so a recycled row never shows the previous item's old price.
        costPriceTextView.setText("");
        UniTakeAwayNewSalesEntity item = (UniTakeAwayNewSalesEntity) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(shopImageView, item.shopLogo);
        setNameWithFlag(nameTextView,item.name);
        countTextView.setText("×" + item.count);
        // The old price is turned into a string, formatted for display, then prefixed with the
        // currency. The current price on the next line gets no prefix, because a separate unit
        // view shows the symbol.
        costPriceTextView.setText(formatPrice(item.oldPrice+""));
        priceTextView.setText(NumberFormats.formatDisplayPrice(item.price+""));
        return row;
    }

    /**
     * 格式化价格
     */
    private String formatPrice(String price){
        return PriceFormatter.formatWithCurrency(NumberFormats.formatDisplayPrice(price));
    }

    /**
     * 商品名称列表加入标识
     */
    private void setNameWithFlag(TextView nameTextView, String name) {
        //商品标识
        discountDrawable = null;
        // Every row here uses the same discount image. The name is shown plain only if this load
        // returns null.
        discountDrawable = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
        String productTag = discountTag;
        //标识图片
        if (discountDrawable != null) {
            discountDrawable.setBounds(0, 0, discountDrawable.getMinimumWidth(), discountDrawable.getMinimumHeight());
        }
        //如果存在标识
        if (discountDrawable != null) {
            // For example "#discount 炸鸡": the span covers indices 0–8, so the 9-character tag is
            // drawn as the image, followed by a space and the name.
            SpannableString stringSpan = new SpannableString(productTag + " " + name);
            stringSpan.setSpan(new CenteredImageSpan(discountDrawable), 0, productTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameTextView.setText(stringSpan);
        } else {
            nameTextView.setText(name);
        }
    }
}
