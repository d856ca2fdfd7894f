/*
 * Fills coupon package rows in a list built on a layout the base adapter inflates, with convert as
 * the entry point that hands each item to bindCoupon. Each row gets spacing above it unless
 * mPosition is 0, two oval decorations tinted from the bean's hex color, the name, the
 * description, a validity range and a face value. The face value is either a discount number with
 * a discount flag or a formatted amount with a currency symbol. Its text size shrinks as the
 * string grows. Taps on the use button reach whatever listener was passed to setClickListener.
 */
package app.takeaway.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.analytics.CouponUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.util.List;

public class CouponPackageAdapter extends BaseListAdapter {

    public Context context;

    public View.OnClickListener clickListener;

    /**
     * Computed once in the constructor, then chosen per row by applyTextSize according to the
     * length of the face-value string.
     */
    public int textSizeShort, textSizeMedium, textSizeLong,textSizeLongest;
    public Activity activity;

    public CouponPackageAdapter(AbsListView list, Context context, List data, Activity activity) {
        super(list, data, R.layout.coupon_message_item_layout);
        this.context = context;
        // Each size is a dp value converted to pixels and back with the helper pair, so the result
        // is close to the starting value (30, 26, 20, 13) after any rounding the helpers do.
        textSizeShort = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 30));
        textSizeMedium = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 26));
        textSizeLong = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 20));
        textSizeLongest = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 13));
        this.activity = activity;
    }

    /**
     * Picks a size by string length: 3 or fewer characters use textSizeShort, 4 use
     * textSizeMedium, 5 or 6 use textSizeLong, and 7 or more use textSizeLongest. For example,
     * "12.50" has length 5 and gets textSizeLong. An empty or null string leaves whatever size the
     * view already had.
     */
    private void applyTextSize(String money, TextView textView) {
        if (TextTimeUtils.isEmptyOrNull(money)) {
            return;
        }
        if ((money.length() <= 3)) {
            textView.setTextSize(textSizeShort);
        } else if ((money.length() > 3) && (money.length() <= 4)) {
            textView.setTextSize(textSizeMedium);
        } else if ((money.length() > 4) && (money.length() <=6)) {
            textView.setTextSize(textSizeLong);
        } else {
            textView.setTextSize(textSizeLongest);
        }
    }

    public void bindCoupon(CommonViewHolder holder, CouponPackageBean couponPackageBean, boolean isSelected) {
        // Spacing scales with screen width at 30 per 1080 pixels, using integer math. A
        // 720-pixel-wide screen gives 720*30/1080 = 20.
        int marginTop = BaseApplication.screenWidth * 30 / 1080;
        // Padding is set in both branches because the row view may be reused from another
        // position.
        if (mPosition == 0) {
            holder.findView(R.id.parent_layout).setPadding(0, 0, 0, 0);
        }else {
            holder.findView(R.id.parent_layout).setPadding(0, marginTop, 0, 0);
        }
        // The bean rides on the use button as its tag, so the outer listener, which only receives
        // the view, can read it back with getTag.
        holder.findView(R.id.use_tv).setTag(couponPackageBean);
        CouponUtils.setJumpTypeForPackage(couponPackageBean);
        // Color.parseColor throws IllegalArgumentException unless "#" plus getBgcolor() forms a
        // valid color string. The one drawable instance is shared by both ovals.
        GradientDrawable bgDrawable = DrawableFactory.createOvalDrawable(Color.parseColor("#" + couponPackageBean.getBgcolor()), 0, 0, 0, 0);
        holder.findView(R.id.above_oval).setBackgroundDrawable(bgDrawable);
        holder.findView(R.id.next_oval).setBackgroundDrawable(bgDrawable);
        holder.findView(R.id.use_tv).setOnClickListener(new CouponClickListener(couponPackageBean));
        //获取优惠券的名称
        ((TextView) holder.findView(R.id.coupon_name)).setText(couponPackageBean.getCoupon_name());
        //获取优惠券说明
        ((TextView) holder.findView(R.id.coupon_desc)).setText(couponPackageBean.getDescription());
        // Builds the validity text with every "-" turned into ".". "至" and the end time are added
        // only when an end time exists, so a bean with only an end time shows text starting with
        // "至".
        StringBuilder endTime = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(couponPackageBean.getFrom_time())) {
            endTime.append(couponPackageBean.getFrom_time().replace("-", "."));
        }
        if (!TextTimeUtils.isEmptyOrNull(couponPackageBean.getTo_time())) {
            endTime.append("至");
            endTime.append(couponPackageBean.getTo_time().replace("-", "."));
        }
        ((TextView) holder.findView(R.id.coupon_endtime)).setText(endTime.toString());
        //设置面额
        TextView moneyTv = (TextView) holder.findView(R.id.coupon_money);
        TextView dicountTv = (TextView) holder.findView(R.id.coupon_dicount_flag);//折扣券
        TextView currencyTv = (TextView) holder.findView(R.id.coupon_currency);
        // Both markers are hidden first so a reused row does not keep the previous row's marker.
        // Exactly one is then shown by the type check.
        dicountTv.setVisibility(View.GONE);
        currencyTv.setVisibility(View.GONE);
        currencyTv.setText(PriceFormatter.getCurrencySymbol());
        // Type 1 shows the raw discount value with the discount flag. Any other type shows
        // getMoney() formatted for display, after the currency symbol.
        if (couponPackageBean.getType() == 1) {
            moneyTv.setText(String.valueOf(couponPackageBean.getDiscount()));
            applyTextSize("" + couponPackageBean.getDiscount(), moneyTv);//字体适配
            dicountTv.setVisibility(View.VISIBLE);
        } else {
            String formatPrice = NumberFormats.formatDisplayPrice("" + couponPackageBean.getMoney());
            moneyTv.setText(formatPrice);
            currencyTv.setVisibility(View.VISIBLE);
            applyTextSize(formatPrice, moneyTv);//字体适配
        }
    }

    @Override
    public void convert(CommonViewHolder holder, Object mItem, boolean isSelected) {
        bindCoupon(holder, (CouponPackageBean) mItem, isSelected);
    }

    /**
     * Created anew on every bind. onClick passes the tapped view to the adapter's current
     * clickListener and does nothing while none is set.
     */
    public final class CouponClickListener implements View.OnClickListener {

        public CouponPackageBean couponPackageBean;

        public CouponClickListener(CouponPackageBean couponPackageBean) {
            this.couponPackageBean = couponPackageBean;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
