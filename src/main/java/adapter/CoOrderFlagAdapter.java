/*
 * Renders a list of order discount entries as rows: a flag view shows a type-specific icon with
 * the entry's title, and a money view shows an amount text chosen by type. getView inflates a
 * fresh row for each position, calls applyFlag to fill the flag view, then fills the name, specs
 * and money views. The plainMode flag is fixed at construction. It decides whether the icon sits
 * as a left compound drawable or as an inline image span over a tag word, and which color the
 * money text takes.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewCoOrderFlagEntity;

import java.util.List;

public class CoOrderFlagAdapter extends BaseAdapter {
    private Context context;
    private List<UniTakeAwayNewCoOrderFlagEntity> items;
    /**
     * Scratch slot rewritten by every applyFlag call; it only ever holds the drawable for the item
     * processed last.
     */
    private Drawable flagDrawable;
    private boolean plainMode;

    public List<UniTakeAwayNewCoOrderFlagEntity> getItems() {
        return items;
    }

    /**
     * Placeholder words put at the start of the spannable text in non-plain mode; the image span
     * covers exactly their characters, so their length sets how much text the icon replaces.
     */
    private String reduceTag="#reduce";
    private String feeTag="#fee";
    private String newTag="#new";
    private String couponTag="#coupon";
    private String giveTag="#give";
    private String backTag="#back";

    public CoOrderFlagAdapter(Context context, List<UniTakeAwayNewCoOrderFlagEntity> items) {
        this.context = context;
        this.items = items;
        // The two-argument form always uses span mode.
        this.plainMode = false;
    }

    public CoOrderFlagAdapter(Context context,
                              List<UniTakeAwayNewCoOrderFlagEntity> items,
                              boolean plainMode) {
        this.context = context;
        this.items = items;
        this.plainMode = plainMode;
    }

    public final void applyFlag(TextView moneyView, UniTakeAwayNewCoOrderFlagEntity item) {

        // Reset first because the field survives between calls, and a type that matches no case
        // must not reuse the previous item's icon.
        flagDrawable = null;
        String tagName = null;
        // Types outside the listed cases leave both tagName and flagDrawable null, which routes to
        // the title-only branch below.
        switch (item.type) {
            case 0://立减
                tagName=reduceTag;
                flagDrawable = context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
                break;
            case 3://配送费减免
                tagName=feeTag;
                flagDrawable = context.getDrawable(R.mipmap.takeaway_dis_flag_ic);
                break;
            case 4://新人减免
                tagName=newTag;
                // isPlatform 0 picks one icon; any other value picks the first-order image.
                if(item.isPlatform==0){
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_new_flag_ic);
                }else{
                    flagDrawable = context.getDrawable(R.mipmap.takeaway_first_order_img);
                }
                break;
            case 101://代金券
            case 102:
                tagName=couponTag;
                flagDrawable = context.getDrawable(R.mipmap.takeaway_coupon_flag_ic);
                break;
            case 104://打包费减免
                tagName=couponTag;
                flagDrawable = context.getDrawable(R.mipmap.takeaway_pack_flag_ic);
                break;
            case 105://满赠
                tagName=giveTag;
                flagDrawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
                break;
            case 106://返无门槛优惠券
                tagName=backTag;
                flagDrawable=context.getDrawable(R.mipmap.takeaway_back_flag_ic);
                break;

        }

        if (flagDrawable != null) {
            // Bounds are set to the drawable's minimum size because setCompoundDrawables and image
            // spans draw with the bounds already set.
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
        }

        if (flagDrawable != null) {
            if (plainMode) {
                moneyView.setCompoundDrawables(flagDrawable, null, null, null);
                moneyView.setText(item.titleName);
            } else {
                // Example: type 0 with title "A" gives "#reduce A"; the span covers indices 0 to
                // 7, so the icon replaces "#reduce" and the space separates it from the title.
                SpannableString spannableString=new SpannableString(tagName+" "+item.titleName);
                CenteredImageSpan imageSpan = new CenteredImageSpan(flagDrawable);
                // 指定图片的起始和结束位置
                spannableString.setSpan(imageSpan, 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Clears any left drawable that an earlier plain-mode call may have put on the
                // same view.
                moneyView.setCompoundDrawables(null, null, null, null);
                moneyView.setText(spannableString);
            }
        } else {
            moneyView.setText(item.titleName);
        }

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used, so each
        // call starts from the layout's defaults.
        View itemView = LayoutInflater.from(context).inflate(R.layout.uni_item_takeaway_cm_type_flag, viewGroup, false);
        TextView couponType = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_coupon_type);
        TextView couponMoney = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_coupon_money);
        TextView name = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_name);
        TextView specsTv = (TextView) ViewHolderUtils.findCachedView(itemView,R.id.specs_tv);
        couponType.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        UniTakeAwayNewCoOrderFlagEntity item = items.get(i);
        applyFlag(couponType, item);
        // Name is hidden by default and shown only for type 105.
        name.setVisibility(View.GONE);
        if (item.type == 105) {
            name.setText("送" + item.name);
            name.setVisibility(View.VISIBLE);
            couponMoney.setText("");
            // Specs are shown only when non-blank and not the literal text "null"; otherwise
            // specsTv keeps its layout visibility.
            if(!TextTimeUtils.isBlankString(item.specs)&&!item.specs.equals("null")){
                specsTv.setText(item.specs);
                specsTv.setVisibility(View.VISIBLE);
            }
        } else if (item.type == 106) {
            // Type 106 puts the raw price inside a coupon-return phrase, with no minus sign and no
            // formatting.
            couponMoney.setText("返" + item.price + "元优惠券");
        } else {
            // A negative price hides the amount entirely; zero and above get a leading minus, e.g.
            // price 3 shows "-" followed by the formatted form of "3".
            if(item.price<0){
                couponMoney.setVisibility(View.GONE);
            }else{
                couponMoney.setVisibility(View.VISIBLE);
                couponMoney.setText("-" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + item.price)));
            }

        }

        if (plainMode) {
            couponMoney.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        } else {
            couponMoney.setTextColor(context.getResources().getColor(R.color.order_price));
        }
        return itemView;
    }
}
