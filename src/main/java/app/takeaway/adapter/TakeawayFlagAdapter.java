/*
 * Adapts a list of TakeAwayNewCoOrderFlagEntity promotions into rows, each with a type icon, a
 * title and an amount. getView inflates a fresh row every time, lets bindFlag choose the icon and
 * tag by promotion type, then fills the amount according to that type. In compact mode the icon is
 * a left compound drawable and the amount uses the base text color. Otherwise the icon is an
 * inline image span and the amount uses the order price color.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;

import java.util.List;

import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TextHelper;
import app.util.ViewHolderUtils;

public class TakeawayFlagAdapter extends BaseAdapter {
    public Context context;
    public List entities;
    public Drawable flagDrawable;
    /**
     * Placeholder strings that the inline icon covers; type 104 reuses couponTag with a different
     * icon.
     */
    public String reduceTag="#reduce";
    public String feeTag="#fee";
    public String newTag="#new";
    public String couponTag="#coupon";
    public String giveTag="#give";
    public String backTag="#back";
    public boolean compact;
    public TakeawayFlagAdapter(Context context, List entities) {
        super();
        this.context=context;
        this.entities=entities;
        compact=false;
    }

    public TakeawayFlagAdapter(Context context, List entities,boolean compact) {
        super();
        this.context=context;
        this.entities=entities;
        this.compact=compact;
    }

    public List getEntities(){
        return this.entities;
    }

    /**
     * Each type branch sets preTag together with the drawable, so preTag is non-null whenever a
     * drawable exists. Unlisted types get no icon and show the plain title.
     */
    public final void bindFlag(TextView tv,TakeAwayNewCoOrderFlagEntity bean){
        flagDrawable=null;
        String preTag=null;
        if(bean.type==0){
            preTag=reduceTag;
            flagDrawable=context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
        }else if(bean.type==3){
            preTag=feeTag;
            flagDrawable=context.getDrawable(R.mipmap.takeaway_dis_flag_ic);
        }else if(bean.type == 4){
            preTag=newTag;
            // New-customer promotions use one icon when isPlatform is 0 and another for any other
            // value.
            if(bean.isPlatform == 0) {
                flagDrawable=context.getDrawable(R.mipmap.takeaway_new_flag_ic);
            }else {
                flagDrawable=context.getDrawable(R.mipmap.takeaway_first_order_img);
            }
        }else if(bean.type==101 || bean.type==102){
            preTag=couponTag;
            flagDrawable=context.getDrawable(R.mipmap.takeaway_coupon_flag_ic);
        }else if(bean.type==104){
            preTag=couponTag;
            flagDrawable=context.getDrawable(R.mipmap.takeaway_pack_flag_ic);
        }else if(bean.type==105){
            preTag=giveTag;
            flagDrawable=context.getDrawable(R.mipmap.takeaway_give_flag_ic);
        }
        else if(bean.type==106){
            preTag=backTag;
            flagDrawable=context.getDrawable(R.mipmap.takeaway_back_flag_ic);
        }
        if(flagDrawable != null) {
            // Bounds are needed for both compound drawables and image spans; the minimum size
            // keeps the icon at its natural size.
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }
        if(flagDrawable!=null) {
            if(this.compact){
                tv.setCompoundDrawables(flagDrawable,null,null,null);
                tv.setText(bean.titleName);
            }else {
                // The span covers only the tag's characters, e.g. "#coupon" is indexes 0 to 7,
                // leaving the space before the title.
                SpannableString span =new SpannableString(preTag+" "+bean.titleName);
                span.setSpan(new CenteredImageSpan(flagDrawable),0,preTag.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Clears any left drawable that a compact bind may have put on the same TextView.
                tv.setCompoundDrawables(null,null,null,null);
                tv.setText(span);
            }
        }else{
            tv.setText(bean.titleName);
        }
    }

    @Override
    public int getCount() {
        return this.entities == null ? 0 : this.entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list.
        return this.entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new row is inflated for every position, so nothing from an
        // earlier row remains.
        convertView=LayoutInflater.from(context).inflate(R.layout.item_takeaway_cm_type_flag,parent,false);
        TextView tv_coupon_type= (TextView) ViewHolderUtils.findCachedView(convertView,R.id.tv_coupon_type);
        TextView tv_coupon_money= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_coupon_money);
        TextView tv_name= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_name);
        TextView specs_tv= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.specs_tv);
        tv_coupon_type.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));

        TakeAwayNewCoOrderFlagEntity bean= (TakeAwayNewCoOrderFlagEntity) entities.get(position);
        bindFlag(tv_coupon_type,bean);
        tv_name.setVisibility(View.GONE);
        specs_tv.setVisibility(View.GONE);
        // Type 105 shows "送" plus the item name and blanks the amount. It shows specs unless they
        // are empty or the literal text "null".
        if(bean.type==105){
            tv_name.setText("送"+bean.name);
            tv_name.setVisibility(View.VISIBLE);
            tv_coupon_money.setText("");
            if(!TextHelper.isNullOrEmpty(bean.specs) && !bean.specs.equals("null")){
                specs_tv.setText(bean.specs);
                specs_tv.setVisibility(View.VISIBLE);
            }
        }else if(bean.type==106){
            // Type 106 puts the raw price, unformatted, inside the rebate text.
            tv_coupon_money.setText("返"+bean.price+"元优惠券");
        }else {
            // A negative price hides the amount; zero or more shows a minus sign, then the
            // currency symbol and the formatted price.
            if(bean.price<0){
                tv_coupon_money.setVisibility(View.GONE);
            }else {
                tv_coupon_money.setVisibility(View.VISIBLE);
                String strPrice = PriceFormatter.withCurrencySymbol(NumberFormats.formatDisplayPrice(bean.price + ""));
                strPrice="-"+strPrice;
                tv_coupon_money.setText(strPrice);
            }
        }
        if(compact){
            tv_coupon_money.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }else{
            tv_coupon_money.setTextColor(context.getResources().getColor(R.color.order_price));
        }
        return convertView;
    }
}
