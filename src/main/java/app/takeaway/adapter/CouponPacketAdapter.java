/*
 * Binds a list of coupon entries to ListView rows, one row per entry, each showing the coupon's
 * amount as a formatted price, its name and its validity date.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;

import java.util.List;

import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.ViewHolderUtils;

public class CouponPacketAdapter extends BaseAdapter {
    public List coupons;
    public Context context;

    public CouponPacketAdapter(Context context, List coupons) {
        this.context = context;
        this.coupons = coupons;

    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the coupon entry, so callers must read the entry from
        // coupons.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so no state
        // carries over between rows.
        View convertView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_coupon_package, viewGroup, false);

        TextView tv_coupon_price = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.coupon_packet_price_tv);
        TextView tv_coupon_name = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.coupon_packet_coupon_name_tv);
        TextView tv_coupon_time = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.coupon_valid_day_tv);

        // Every entry in coupons must be a TakeAwayCouponsPacketGetCoponsEntity, or this cast
        // throws.
        TakeAwayCouponsPacketGetBean.TakeAwayCouponsPacketGetCoponsEntity couponsPacketGetCoponsEntity = (TakeAwayCouponsPacketGetBean.TakeAwayCouponsPacketGetCoponsEntity) coupons.get(pos);
        // The amount is turned into a string by appending "" before it is formatted for display.
        String money = NumberFormats.formatDisplayPrice(couponsPacketGetCoponsEntity.money+"");
        tv_coupon_price.setText(SpanFormatter.prefixedSpan(context, money, 10, 25));
        tv_coupon_name.setText(couponsPacketGetCoponsEntity.couponName);
        tv_coupon_time.setText("有效日期: " + couponsPacketGetCoponsEntity.toTime);
        return convertView;
    }

}
