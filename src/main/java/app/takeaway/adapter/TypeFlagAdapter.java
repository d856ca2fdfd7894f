/*
 * Lists the deductions on a takeaway order, one row per TakeAwayTypeFlagEntity, each showing an
 * icon, a description and the amount taken off. getView reuses or inflates the row, clears it, and
 * then fills it according to the entity's type. formatMoney turns the deduction string into the
 * amount shown after a minus sign. The rows share no state beyond the list passed to the
 * constructor.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class TypeFlagAdapter extends BaseAdapter {

    public Context context;
    /**
     * Holds TakeAwayTypeFlagEntity objects. Unlike the label and photo adapters, getCount calls
     * size() directly, so the list must not be null.
     */
    public List items;

    public TypeFlagAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through convertView, so a fresh layout is inflated only when there is
        // nothing to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_takeaway_type_flag, parent, false);
        }
        TextView typeText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_coupon_type);
        TextView moneyText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_coupon_money);
        TakeAwayTypeFlagEntity typeFlag = (TakeAwayTypeFlagEntity) this.items.get(position);
        Drawable drawable = null;
        // A reused row still carries the last entry's icon and text; clearing them here leaves
        // type 1 and unknown types blank instead of showing stale content.
        typeText.setCompoundDrawables(null, null, null, null);
        typeText.setText("");
        moneyText.setText("");
        // The type picks the row content: 0 shows the 满…减 threshold text, 2 a coupon and 3 a
        // balance payment. Type 1 and any other value leave the row empty.
        switch (typeFlag.type) {
            default:
                break;
            case 0:
                drawable = this.context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
                // setCompoundDrawables draws a drawable only within its bounds, so each branch
                // sets them to the drawable's minimum size before attaching it.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typeText.setCompoundDrawables(drawable, null, null, null);
                typeText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 10.0F));
                // For enoughMoney 30 and subtractMoney 5, the text is 满, the formatted 30, the
                // unit, 减, the formatted 5, the unit, then 优惠, with each number going through
                // formatDisplayPrice.
                typeText.setText(
                        "满" + NumberFormats.formatDisplayPrice(typeFlag.enoughMoney + "") + PriceFormatter.getUnit() + "减" +
                                NumberFormats.formatDisplayPrice(typeFlag.subtractMoney + "")
                                + PriceFormatter.getUnit() + "优惠");
                moneyText.setText("-" + formatMoney(typeFlag.subtractMoney));
                break;
            case 1:
                break;
            case 2:
                drawable = this.context.getDrawable(R.mipmap.takeaway_coupon_flag_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typeText.setCompoundDrawables(drawable, null, null, null);
                typeText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 10.0F));
                typeText.setText("使用优惠券");
                moneyText.setText("-" + formatMoney(typeFlag.subtractMoney));
                break;
            case 3:
                drawable = this.context.getDrawable(R.mipmap.takeaway_lastmoney_flag_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typeText.setCompoundDrawables(drawable, null, null, null);
                typeText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 10.0F));
                typeText.setText("使用余额支付");
                moneyText.setText("-" + formatMoney(typeFlag.subtractMoney));
                break;
        }
        return convertView;
    }


    /**
     * Runs the raw amount through formatDisplayPrice and then formatPrice; getView adds the minus
     * sign itself.
     */
    public final String formatMoney(String money) {
        return PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(money));
    }
}
