/*
 * Binds GoHomeCouponBean items into GoHomeCouponBinding rows of a claimable-coupon list. Each row
 * shows an amount or discount, type-specific condition text, a validity range and a rounded claim
 * button whose colour and label depend on get_flag. onBindViewHolder first hides both coupon
 * layouts, then reveals the one matching the first tested bit of the coupon type. Taps on the
 * button go to the OnClaimListener set through setListener, together with the coupon and its bound
 * position; with no listener set, taps do nothing.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GoHomeCouponBinding;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CouponClaimAdapter extends RecyclerView.Adapter {
    public ImageLoader loader = null;
    /**
     * Every element must be a GoHomeCouponBean, because onBindViewHolder casts each one.
     */
    public List coupons;
    public Context context;

    /**
     * Null until setListener is called. It is checked on each tap, so a listener set later also
     * serves rows already bound.
     */
    public OnClaimListener listener;

    public int textSizeLarge;
    public int textSizeMedium;
    public int textSizeSmall;
    public int textSizeTiny;

    public final int marginStart;
    public final int marginEnd;
    /**
     * Receives the coupon and position of a tapped claim button. The adapter itself neither
     * changes get_flag nor refreshes the row, so the receiver must update the data and notify the
     * adapter for the label to change.
     */
    public interface OnClaimListener{
        void onClaim(GoHomeCouponBean coupon, int pos);
    }

    public CouponClaimAdapter(Context context, List coupons) {
        this.coupons = coupons;
        this.context = context;
        loader = ImageLoader.getInstance();

        textSizeLarge = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 30.0F));
        textSizeMedium = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 26.0F));
        textSizeSmall = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 20.0F));
        textSizeTiny = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 13.0F));

        marginStart = NavigationBarUtils.dpToPx(this.context, 18.0F);
        marginEnd = NavigationBarUtils.dpToPx(this.context, 25.0F);
    }

    /**
     * Picks the size by string length: up to 3 characters is large, 4 is medium, 5 or 6 is small,
     * and more is tiny. For example "100.5" has 5 characters and gets textSizeSmall. An empty or
     * null string leaves the size unchanged.
     */
    public final void applyTextSize(String priceStr, TextView priceTv){
        if (TextTimeUtils.isEmptyOrNull(priceStr)) {
            // 什么都不做
        } else if (priceStr.length() <= 3) {
            priceTv.setTextSize(textSizeLarge);
        } else if (priceStr.length() > 3 && priceStr.length() <= 4) {
            priceTv.setTextSize(textSizeMedium);
        } else if (priceStr.length() > 4 && priceStr.length() <= 6) {
            priceTv.setTextSize(textSizeSmall);
        } else {
            priceTv.setTextSize(textSizeTiny);
        }
    }

    public void setListener(OnClaimListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClaimViewHolder claimViewHolder = (ClaimViewHolder) holder;

        GoHomeCouponBean coupon = (GoHomeCouponBean) coupons.get(position);

        claimViewHolder.getBinding().couponCurrencyTv.setText(PriceFormatter.getCurrencySymbol());
        applyTextSize(String.valueOf(coupon.getMoney()), claimViewHolder.getBinding().couponMoneyTv);

        claimViewHolder.getBinding().typeTv.setText(coupon.getCoupon_name());
        // Both layouts are hidden before the type checks, so a type with none of the tested bits
        // shows neither layout.
        claimViewHolder.getBinding().moneyCouponLayout.setVisibility(View.GONE);
        claimViewHolder.getBinding().discountCouponLayout.setVisibility(View.GONE);

        // The type is tested as bit flags in a fixed order, bit value 1 for discount, then 8, then
        // 16, and the first match wins. For example, type 9 (binary 01001) has bits 1 and 8 set
        // and is shown as a discount.
        if ((coupon.getType() & 0b00001) == 1) {
            // 折扣
            claimViewHolder.getBinding().discountCouponLayout.setVisibility(View.VISIBLE);
            claimViewHolder.getBinding().moneyCouponLayout.setVisibility(View.GONE);

            // In the discount case the money view shows the discount value without formatting, and
            // couponDiscountFlagTv is shown beside it.
            claimViewHolder.getBinding().couponMoneyTv.setText(String.valueOf(coupon.getDiscount()));
            claimViewHolder.getBinding().couponDiscountFlagTv.setVisibility(View.VISIBLE);
        } else if ((coupon.getType() & 0b01000) == 8) {
            // 无门槛
            claimViewHolder.getBinding().couponDiscountFlagTv.setVisibility(View.GONE);

            claimViewHolder.getBinding().couponMoneyTv.setText(NumberFormats.formatAmount(String.valueOf(coupon.getMoney())));

            claimViewHolder.getBinding().discountCouponLayout.setVisibility(View.GONE);
            claimViewHolder.getBinding().moneyCouponLayout.setVisibility(View.VISIBLE);
            claimViewHolder.getBinding().conditionTv.setVisibility(View.VISIBLE);
            claimViewHolder.getBinding().conditionTv.setText("无门槛");
        } else if ((coupon.getType() & 0b10000) == 16) {
            // 满减
            claimViewHolder.getBinding().couponDiscountFlagTv.setVisibility(View.GONE);

            claimViewHolder.getBinding().couponMoneyTv.setText(NumberFormats.formatAmount(String.valueOf(coupon.getMoney())));

            claimViewHolder.getBinding().discountCouponLayout.setVisibility(View.GONE);
            claimViewHolder.getBinding().moneyCouponLayout.setVisibility(View.VISIBLE);
            claimViewHolder.getBinding().conditionTv.setVisibility(View.VISIBLE);
            claimViewHolder.getBinding().conditionTv.setText("满" + coupon.getRequired_money() + "可用");
        }

        // Validity text is cleared first and set only when from_time is non-empty.
        claimViewHolder.getBinding().dateTv.setText("");
        if (!TextTimeUtils.isEmptyOrNull(coupon.getFrom_time())) {
            // With an empty to_time the end is derived from valid_day. 0 shows from_time followed
            // by a fixed literal suffix; otherwise that many days are added to from_time, parsed
            // as yyyy-MM-dd.
            if (TextTimeUtils.isEmptyOrNull(coupon.getTo_time())) {
                // 判断是永久有效还是指定天数有效
                if (coupon.getValid_day() == 0) {
                    // 永久有效
                    claimViewHolder.getBinding().dateTv.setText(coupon.getFrom_time() + "-9999-01-01");
                } else {
                    // 计算结束时间
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date startDate = dateFormat.parse(coupon.getFrom_time());
                        if (startDate != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(startDate);
                            // Calendar.add carries across month and year ends, so 5 days after the
                            // 28th of a 30-day month lands on the 3rd of the next month.
                            calendar.add(Calendar.DATE, coupon.getValid_day());
                            String endDate = dateFormat.format(calendar.getTime());
                            claimViewHolder.getBinding().dateTv.setText(coupon.getFrom_time() + "-" + endDate);
                        }
                    } catch (ParseException e) {
                        // A from_time in any other format makes the bind throw instead of leaving
                        // the date text empty.
                        throw new RuntimeException(e);
                    }
                }
            } else {
                claimViewHolder.getBinding().dateTv.setText(coupon.getFrom_time() + "-" + coupon.getTo_time());
            }
        }

        // Any get_flag other than 0 is treated as claimed. A new GradientDrawable with a corner
        // radius of 50 px is built on each bind, so rows do not share one mutable background.
        if (coupon.getGet_flag() == 0) {
            // 领取
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(50);
            drawable.setColor(Color.parseColor("#FFEA5127"));
            claimViewHolder.getBinding().getCouponTv.setBackgroundDrawable(drawable);
            claimViewHolder.getBinding().getCouponTv.setText("领取");
        } else {
            // 已领取
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(50);
            drawable.setColor(Color.parseColor("#FF9C9C9C"));
            claimViewHolder.getBinding().getCouponTv.setBackgroundDrawable(drawable);
            claimViewHolder.getBinding().getCouponTv.setText("已领取");
        }
        // The listener fires on every tap whatever get_flag is, with the coupon and position
        // captured from this bind.
        claimViewHolder.getBinding().getCouponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClaim(coupon, position);
                }
            }
        });
    }

    /**
     * Keeps the GoHomeCouponBinding so bind code reaches views directly; its root is the item
     * view.
     */
    public static class ClaimViewHolder extends RecyclerView.ViewHolder {
        public GoHomeCouponBinding binding;

        public ClaimViewHolder(GoHomeCouponBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public GoHomeCouponBinding getBinding() {
            return binding;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        ClaimViewHolder waterFallViewHolder = new ClaimViewHolder(GoHomeCouponBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return waterFallViewHolder;
    }
}
