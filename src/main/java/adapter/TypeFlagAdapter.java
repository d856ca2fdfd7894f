/*
 * Supplies ListView rows for an order's deductions: a full-reduction discount (type 0), a coupon
 * (type 2) and balance payment (type 3), each with an icon, a title and a negative amount. getView
 * reuses convertView, resets the row, then fills it from the entity's type, enoughMoney and
 * subtractMoney. formatMoney formats and shortens each shown deduction amount.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayTypeFlagEntity;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class TypeFlagAdapter extends BaseAdapter {

    public Context context;

    /**
     * Must not be null; getCount reads its size directly.
     */
    public List items;

    public TypeFlagAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself, while getItemId returns the position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // convertView is reused when given, so the row is cleared first; type 1 and any other
        // value leave it empty.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.uni_item_takeaway_type_flag, parent, false);
        }
        TextView typeFlagTitleTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_coupon_type);
        TextView typeFlagMoneyTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_coupon_money);

        UniTakeAwayTypeFlagEntity entity = (UniTakeAwayTypeFlagEntity) items.get(position);
        Drawable typePic;
        int typeValue = entity.type;
        typeFlagTitleTv.setCompoundDrawables(null, null, null, null);
        typeFlagTitleTv.setText("");
        typeFlagMoneyTv.setText("");
        // 满减优惠
        if (typeValue == 0) {
            typePic = context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            typePic.setBounds(0, 0, typePic.getMinimumWidth(), typePic.getMinimumHeight());
            typeFlagTitleTv.setCompoundDrawables(typePic, null, null, null);
            // The 10dp gap is converted to pixels for the current screen density.
            typeFlagTitleTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
            // Example: enoughMoney 30 and subtractMoney 5 give 满, the formatted 30, the unit, 减,
            // the formatted 5, the unit and 优惠.
            typeFlagTitleTv.setText("满" + NumberFormats.formatDisplayPrice("" + entity.enoughMoney) + PriceFormatter.getUnit() + "减" + NumberFormats.formatDisplayPrice("" + entity.subtractMoney) + PriceFormatter.getUnit() + "优惠");
            // The minus sign is prepended to the formatted value; subtractMoney is a string here.
            typeFlagMoneyTv.setText("-" + formatMoney(entity.subtractMoney));
            // 优惠券
        } else if (typeValue == 2) {
            typePic = context.getDrawable(R.mipmap.takeaway_coupon_flag_ic);
            typePic.setBounds(0, 0, typePic.getMinimumWidth(), typePic.getMinimumHeight());
            typeFlagTitleTv.setCompoundDrawables(typePic, null, null, null);
            typeFlagTitleTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
            typeFlagTitleTv.setText("使用优惠券");
            // The coupon amount also comes from subtractMoney.
            typeFlagMoneyTv.setText("-" + formatMoney(entity.subtractMoney));
            // 余额
        } else if (typeValue == 3)
        {
            typePic = context.getDrawable(R.mipmap.takeaway_lastmoney_flag_ic);
            typePic.setBounds(0, 0, typePic.getMinimumWidth(), typePic.getMinimumHeight());
            typeFlagTitleTv.setCompoundDrawables(typePic, null, null, null);
            typeFlagTitleTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
            typeFlagTitleTv.setText("使用余额支付");
            // Balance uses subtractMoney as well, so all three types read their amount from this
            // one field.
            typeFlagMoneyTv.setText("-" + formatMoney(entity.subtractMoney));
        }
        return view;
    }

    public final String formatMoney(String value)
    {
        // Formats the display price first, then shortens large values.
        return PriceFormatter.shortenLargeValue(NumberFormats.formatDisplayPrice(value));
    }
}
