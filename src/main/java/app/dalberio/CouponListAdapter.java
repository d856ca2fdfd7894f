/*
 * Shows a list of received membership coupons, one card per item, in a RecyclerView. The
 * constructor derives the card image size and four text sizes from the screen once. bindCoupon
 * then fills each recycled holder from a VipReceivedCoupon at that position. The arrow icon on
 * each card carries its coupon as the view tag and forwards taps to the listener set through
 * setClickListener, so that listener can read which coupon was tapped and toggle its isExpand
 * flag.
 */
package app.dalberio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;

import java.util.List;

import app.analytics.CouponUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponListAdapter extends RecyclerView.Adapter {

    private Context context;
    private boolean clickable = true;
    /**
     * Each element is cast to VipReceivedCoupon in bindCoupon, so any other type fails at bind
     * time; a null list gives zero rows.
     */
    private List coupons;
    /**
     * Read only when the arrow is tapped, so it may be set or replaced after holders exist.
     */
    private View.OnClickListener clickListener;

    /**
     * Side length in pixels of the square coupon image, applied to every card on bind.
     */
    private final int itemSize;
    /**
     * Text sizes for the amount, picked by string length in applyTextSize and computed once here.
     */
    private int textSize3, textSize4, textSize6, textSizeLong;

    public CouponListAdapter(Context context, List coupons) {
        this.context = context;
        this.coupons = coupons;

        // A quarter of the screen width minus 15dp. On a 1080px screen where dpToPx(15) gives 45,
        // this is 270 − 45 = 225px.
        itemSize = ((int)((float)NavigationBarUtils.getScreenWidth(context)*0.25))- NavigationBarUtils.dpToPx(this.context, 15);
        // Each size sends 30, 26, 20 or 13 dp through dpToPx and back through pxToDp. setTextSize
        // reads the result as scaled pixels.
        textSize3 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 30));
        textSize4 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 26));
        textSize6 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 20));
        textSizeLong = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 13));
    }


    /**
     * Shorter amounts get larger text: "50" (length 2) uses textSize3, "12.5" (length 4) uses
     * textSize4, "123.45" (length 6) uses textSize6, and seven or more characters use
     * textSizeLong. A null or empty value returns early and leaves the view's current size
     * unchanged.
     */
    private void applyTextSize(String value, TextView tv) {
        if (TextTimeUtils.isEmptyOrNull(value)) {
            return;
        }
        if (value.length() <= 3) {
            tv.setTextSize(textSize3);
        } else if (value.length() > 3 && value.length() <= 4) {
            tv.setTextSize(textSize4);
        } else if (value.length() > 4 && value.length() <= 6) {
            tv.setTextSize(textSize6);
        } else {
            tv.setTextSize(textSizeLong);
        }
    }

    /**
     * Every view state is set on both branches, because a recycled holder still shows the previous
     * coupon's values.
     */
    public void bindCoupon(CouponViewHolder holder, int position) {
        // Sets the image's layout params in place. No requestLayout is called, so the new size
        // takes effect on the next layout pass.
        holder.couponIv.getLayoutParams().height = itemSize;
        holder.couponIv.getLayoutParams().width = itemSize;
        VipReceivedCoupon coupon = (VipReceivedCoupon) coupons.get(position);
        // The coupon as tag lets the arrow's click listener find the coupon behind the tapped
        // card.
        holder.arrowIv.setTag(coupon);
        holder.nameTv.setText(coupon.couponName);
        holder.descTv.setText(coupon.description);
        // The flag and the currency sign are both hidden first, and only the one that fits this
        // coupon's type is shown again.
        holder.discountFlagTv.setVisibility(View.GONE);
        holder.currencyTv.setVisibility(View.GONE);
        holder.currencyTv.setText(PriceFormatter.getCurrencySymbol());
        // Type 1 shows the discount value with the discount flag. Every other type shows the
        // formatted money amount after the currency sign.
        if (coupon.type == 1) {
            holder.moneyTv.setText(String.valueOf(coupon.discount));
            applyTextSize(coupon.discount + "",holder. moneyTv);
            holder.discountFlagTv.setVisibility(View.VISIBLE);
        } else {
            // The text size follows the formatted string, so the decimal point counts toward its
            // length.
            String money = NumberFormats.formatDisplayPrice(coupon.money);
            holder.moneyTv.setText(money);

            holder.currencyTv.setVisibility(View.VISIBLE);
            applyTextSize(money,holder.moneyTv);
        }
        // With an end time, each dash becomes a dot after the "valid until" label. Without one,
        // the card shows "permanently valid".
        StringBuilder endTime = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(coupon.toTime)) {
            endTime.append("有效期至: ");
            endTime.append(coupon.toTime.replace("-", "."));
        } else {
            endTime.append("永久有效");
        }
        holder.endTimeTv.setText(endTime.toString());

        // isExpand picks both the arrow direction and whether the rule text is visible, so the two
        // always agree.
        if (coupon.isExpand) {
            holder.arrowIv.setImageResource(R.mipmap.takeaway_list_special_up);
            holder.ruleTv.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIv.setImageResource(R.mipmap.takeaway_list_special_down);
            holder.ruleTv.setVisibility(View.GONE);
        }

        // Copies the time, description and channel fields into a CouponBean so CouponUtils can
        // build the rule text shown under the card.
        CouponBean bean = new CouponBean();
        bean.setFrom_time(coupon.fromTime);
        bean.setTo_time(coupon.toTime);
        bean.setTimeInterval(coupon.timeInterval);
        bean.setDescription(coupon.description);
        bean.setUseChannel(coupon.useChannel);
        bean.setUseSelf(coupon.useSelf);

        holder.ruleTv.setText(CouponUtils.buildCouponDescription(bean));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up all views of one card once. Its arrow forwards taps to the adapter's listener,
     * passing the arrow view, whose tag is the bound coupon.
     */
    final class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView moneyTv;
        TextView discountFlagTv;
        TextView currencyTv;
        LinearLayout imgLayout;
        ImageView arrowIv;
        TextView ruleTv;
        TextView descTv;
        TextView endTimeTv;
        TextView nameTv;
        TextView receiveTv;
        LinearLayout parentLayout;
        ImageView couponIv;

        public CouponViewHolder(View itemView) {
            super(itemView);

            moneyTv = (TextView) itemView.findViewById(R.id.coupon_money);
            discountFlagTv = (TextView) itemView.findViewById(R.id.coupon_dicount_flag);
            currencyTv = (TextView) itemView.findViewById(R.id.coupon_currency);
            imgLayout = (LinearLayout) itemView.findViewById(R.id.img_ll);
            arrowIv = (ImageView) itemView.findViewById(R.id.spec_arrow_iv);
            ruleTv = (TextView) itemView.findViewById(R.id.rule_tv);
            descTv = (TextView) itemView.findViewById(R.id.coupon_desc);
            endTimeTv = (TextView) itemView.findViewById(R.id.coupon_endtime);
            nameTv = (TextView) itemView.findViewById(R.id.coupon_name);
            receiveTv = (TextView) itemView.findViewById(R.id.receive_tv);
            parentLayout = (LinearLayout)itemView. findViewById(R.id.parent_layout);
            couponIv = (ImageView) itemView.findViewById(R.id.coupon_iv);

            arrowIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check allows taps before any listener has been set; they do
                    // nothing.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }

    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item layout params from the parent
        // without adding it to the parent; RecyclerView adds it later.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.super_vip_package_item_layout, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns CouponViewHolder, so this cast holds for every row.
        CouponViewHolder itemHolder = (CouponViewHolder) holder;
        bindCoupon(itemHolder, position);
    }
}
