/*
 * Adapts a list of TakeAwayNewSalesEntity items into discounted-product rows. getView inflates a
 * row or reuses one and resets the old-price view. It then fills in the logo, the name, the
 * quantity and both prices. bindNameWithFlag puts the discount icon in front of the name, and
 * formatPrice adds the currency symbol to the old price. Each row's element is cast on read, so
 * every list element must be a TakeAwayNewSalesEntity.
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewSalesEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;

public class SalesAdapter extends BaseAdapter {
    public Context context;
    public List entities;
    public LayoutInflater inflater;
    public Drawable flagDrawable;
    /**
     * Placeholder text that the image span covers; its length sets how many characters the icon
     * replaces.
     */
    public String discountTag="#discount";
    public SalesAdapter(Context context, List entities) {
        super();
        this.context=context;
        this.entities=entities;
        this.inflater= LayoutInflater.from(context);
    }

    /**
     * Formats the raw price string for display, then prefixes the currency symbol; getView uses it
     * only for the struck-through old price.
     */
    public final String formatPrice(String price){
        return PriceFormatter.withCurrencySymbol(NumberFormats.formatDisplayPrice(price));
    }
    public final void bindNameWithFlag(TextView tv,String name){
        flagDrawable=null;
        // Loaded again on every call, so each row gets its own Drawable, whose bounds are set
        // below.
        flagDrawable=context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
        String preTag=discountTag;
        if(flagDrawable != null) {
            // An image span draws nothing sensible without bounds; the minimum size draws the icon
            // at its natural size.
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }
        if(flagDrawable!=null) {

                // Example: name "Tea" gives "#discount Tea"; the span covers indexes 0 to 9, the
                // tag's length, so the icon replaces "#discount" and the space stays between icon
                // and name.
                SpannableString span =new SpannableString(preTag+" "+name);
                span.setSpan(new CenteredImageSpan(flagDrawable),0,preTag.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(span);

        }else{
            tv.setText(name);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return this.entities==null?0:this.entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflates only when no recycled row is passed in; otherwise the recycled row's views
            // are refilled below.
            convertView=inflater.inflate(R.layout.item_list_takeaway_order_shop,parent,false);
        }
        TextView tv_item_name= (TextView) ViewHolderUtils.findCachedView(convertView,R.id.tv_item_name);
        TextView tv_item_price= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_price);
        TextView cost_price_tv= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.cost_price_tv);
        TextView buy_num_tv= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.buy_num_tv);
        ImageView takeaway_product_iv= (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.takeaway_product_iv);

        TextView cope_money_unit_tv= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.cope_money_unit_tv);
        cope_money_unit_tv.setText(PriceFormatter.currencySymbol());
        cost_price_tv.getPaint().setAntiAlias(true);// 抗锯齿
        // OR-ing the flag keeps the paint's other flags, and it does no harm when a recycled row
        // already has it set.
        cost_price_tv.getPaint().setFlags(cost_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        cost_price_tv.setText("");

        TakeAwayNewSalesEntity entity= (TakeAwayNewSalesEntity) entities.get(position);
        ImageLoader.getInstance().loadImage(takeaway_product_iv,entity.shopLogo);
        bindNameWithFlag(tv_item_name,entity.name);
        buy_num_tv.setText("×"+entity.count);
        cost_price_tv.setText(formatPrice(entity.oldPrice+""));
        // The current price has no symbol here because cope_money_unit_tv, set above, shows the
        // currency symbol beside it.
        tv_item_price.setText(NumberFormats.formatDisplayPrice(entity.price+""));

        return convertView;
    }
}
