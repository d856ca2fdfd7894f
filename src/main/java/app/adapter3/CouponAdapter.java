/*
 * Binds a list of GoHomeCouponBean items into CouponItemBinding3 rows for a RecyclerView. Each row
 * shows the amount, the coupon name, a spend threshold, a validity range and a check mark, with
 * colours chosen by one adapter-wide state. onCreateViewHolder inflates the binding and replaces
 * the stored context with the parent's. onBindViewHolder then fills every view of a row from the
 * coupon at that position. setState only stores the new value, so rows already shown change colour
 * only when they are bound again, for example after notifyDataSetChanged.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CouponItemBinding3;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    public ImageLoader loader = null;
    /**
     * Raw list in which every element must be a GoHomeCouponBean, because onBindViewHolder casts
     * each one; it must also be non-null, because getItemCount reads its size.
     */
    public List coupons;
    /**
     * Set in the constructor, then replaced by the parent's context on each onCreateViewHolder;
     * colours in onBindViewHolder are resolved from whichever context was stored last.
     */
    public Context context;
    public int selectPosition;

    /**
     * Display state for all rows. 0 uses R.color.color_FF2414 for price and currency. 2 uses the
     * grey colour and shows stateTagView. 1 or any other value uses the grey colour with the tag
     * hidden.
     */
    public int state;

    /**
     * Sizes run from large to tiny and are picked by applyTextSize; each is converted from dp to
     * px and back through the helpers, which return ints.
     */
    public int textSizeLarge;
    public int textSizeMedium;
    public int textSizeSmall;
    public int textSizeTiny;

    public final int marginStart;
    public final int marginEnd;

    public interface CouponSelectListener {
    }

    public CouponAdapter(Context context, List coupons) {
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

    // No selection listener is ever attached, so this always yields null.
    public static CouponSelectListener getSelectListener(CouponAdapter adapter) {
        return null;
    }

    /**
     * Picks the price text size by string length: up to 3 characters gets textSizeLarge, 4 gets
     * textSizeMedium, 5 or 6 gets textSizeSmall, and anything longer gets textSizeTiny. For
     * example "12.5" has 4 characters and is sized medium. TextView.setTextSize(float) treats the
     * value as sp. An empty or null string leaves whatever size the recycled view already had.
     */
    private void applyTextSize(String priceStr, TextView priceTv){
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

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;

        GoHomeCouponBean coupon = (GoHomeCouponBean) coupons.get(position);
        couponViewHolder.getBinding().currencyTv.setText(PriceFormatter.getCurrencySymbol());

        // Sizing reads the raw String.valueOf of the amount, not the formatted text set on the
        // next line, so formatting that changes the length does not change the size chosen.
        applyTextSize(String.valueOf(coupon.getMoney()), couponViewHolder.getBinding().priceTv);

        couponViewHolder.getBinding().priceTv.setText(NumberFormats.formatAmount(String.valueOf(coupon.getMoney())));
        couponViewHolder.getBinding().couponNameTv.setText(coupon.getCoupon_name());

        if (!TextTimeUtils.isEmptyOrNull(coupon.getShop_title())) {
            // 是否是通用优惠券
            couponViewHolder.getBinding().shopLimitTv.setVisibility(View.GONE);
            couponViewHolder.getBinding().shopLimitTv.setText("仅限" + coupon.getShop_title() + "使用");
        } else {
            couponViewHolder.getBinding().shopLimitTv.setVisibility(View.GONE);
        }

        // The threshold row appears only for a required amount above zero; zero or a negative
        // amount hides it.
        if (coupon.getRequired_money() > 0) {
            couponViewHolder.getBinding().thresholdTv.setVisibility(View.VISIBLE);
            couponViewHolder.getBinding().thresholdTv.setText("满" + coupon.getRequired_money() + "可用");
        } else {
            couponViewHolder.getBinding().thresholdTv.setVisibility(View.GONE);
        }

        // With no to_time the end is derived. valid_day 0 shows from_time followed by a fixed
        // literal suffix; any other value adds that many days to from_time, parsed as yyyy-MM-dd.
        if (TextTimeUtils.isEmptyOrNull(coupon.getTo_time())) {
            // 判断是永久有效还是指定天数有效
            if (coupon.getValid_day() == 0) {
                // 永久有效
                couponViewHolder.getBinding().validTimeTv.setText(coupon.getFrom_time() + "-9999-01-01");
            } else {
                // 计算结束时间
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date startDate = dateFormat.parse(coupon.getFrom_time());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // Calendar.add rolls over month and year ends, so adding 3 days to the 30th of
                    // a 30-day month gives the 3rd of the next month.
                    calendar.add(Calendar.DATE, coupon.getValid_day());
                    String endDate = dateFormat.format(calendar.getTime());
                    couponViewHolder.getBinding().validTimeTv.setText(coupon.getFrom_time() + "-" + endDate);
                } catch (ParseException e) {
                    // A from_time that does not match yyyy-MM-dd makes the bind throw, and the
                    // exception propagates out of onBindViewHolder.
                    throw new RuntimeException(e);
                }
            }
        } else {
            couponViewHolder.getBinding().validTimeTv.setText(coupon.getFrom_time() + "-" + coupon.getTo_time());
        }

        if (state == 0) {
            couponViewHolder.getBinding().priceTv.setTextColor(context.getResources().getColor(R.color.color_FF2414));
            couponViewHolder.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_FF2414));
            couponViewHolder.getBinding().stateTagView.setVisibility(View.GONE);
        } else if (state == 1) {
            couponViewHolder.getBinding().priceTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            couponViewHolder.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            couponViewHolder.getBinding().stateTagView.setVisibility(View.GONE);
        } else if (state == 2) {
            couponViewHolder.getBinding().priceTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            couponViewHolder.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            couponViewHolder.getBinding().stateTagView.setVisibility(View.VISIBLE);
        } else {
            couponViewHolder.getBinding().priceTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            couponViewHolder.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            couponViewHolder.getBinding().stateTagView.setVisibility(View.GONE);
        }

        // The check mark follows the coupon's own isCheck flag and is set on every bind, so a
        // recycled row does not keep an earlier item's mark.
        if (coupon.isCheck()) {
            couponViewHolder.getBinding().checkView.setVisibility(View.VISIBLE);
        } else {
            couponViewHolder.getBinding().checkView.setVisibility(View.GONE);
        }

        couponViewHolder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectListener(CouponAdapter.this);
            }
        });
    }

    /**
     * Keeps the inflated binding so bind code reaches the row views directly; the binding's root
     * becomes the holder's item view.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public CouponItemBinding3 binding;

        public CouponViewHolder(CouponItemBinding3 itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public CouponItemBinding3 getBinding() {
            return binding;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        // Inflates with attachToParent false because RecyclerView adds the item view to the parent
        // itself.
        CouponViewHolder waterFallViewHolder = new CouponViewHolder(CouponItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return waterFallViewHolder;
    }
}
