/*
 * Supplies ListView rows for a coupon pack, each showing a formatted amount, the coupon name and
 * its validity date, all taken from one coupon entity of the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;

import java.util.List;

import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.ViewHolderUtils;

/**
 * 优惠券包适配器
 */
public class CouponPacketAdapter extends BaseAdapter {

    public Context context;

    public List coupons;

    public CouponPacketAdapter(Context context, List coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity; callers that need the coupon must read coupons
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so nothing from an
        // earlier row carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_coupon_package, parent, false);
        TextView priceView = (TextView) ViewHolderUtils.findCachedView(view, R.id.coupon_packet_price_tv);
        TextView couponName = (TextView) ViewHolderUtils.findCachedView(view, R.id.coupon_packet_coupon_name_tv);
        TextView couponDay = (TextView) ViewHolderUtils.findCachedView(view, R.id.coupon_valid_day_tv);
        UniTakeAwayCouponsPacketGetBean.TakeAwayCouponsPacketGetCoponsEntity entity = (UniTakeAwayCouponsPacketGetBean.TakeAwayCouponsPacketGetCoponsEntity) coupons.get(position);
        // The amount is turned into a string by concatenation before it is formatted.
        priceView.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice("" + entity.money), 10, 25));
        couponName.setText(entity.couponName);
        // toTime is shown as given, with no date formatting.
        couponDay.setText("有效日期: " + entity.toTime);
        return view;
    }
}
