/*
 * Renders coupons for order submission, one row per CouponBean, and reports taps on usable coupons
 * to an OnCouponSelectListener. Each row's bind resets every view it touches, because holders are
 * recycled between coupons. The coupon's invalid code drives the section header, clickability and
 * reason text, and bits of its type choose how the price is drawn. Each row also has a detail
 * panel that starts collapsed and is toggled by ExpandClickListener.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import java.util.List;

import app.analytics.CouponUtils;
import app.checkout.CouponHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

public class CouponAdapter extends RecyclerView.Adapter {
    public Context context;
    public List coupons;
    /**
     * Stored by the constructor; the shown code does not read it.
     */
    public double totalMoney;
    public int type;
    public OnCouponSelectListener listener;

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }



    public CouponAdapter(Context context, List coupons, int type, double totalMoney) {
        this.context = context;
        this.coupons = coupons;
        this.type = type;
        this.totalMoney = totalMoney;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before coupons load.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CouponViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ebussiness_shop_coupon_for_submit_order, null);
        return new CouponViewHolder(view);
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(CouponBean couponBean);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public TextView priceView;
        public TextView nameView;
        public TextView dateView;
        public TextView shopNameView;

        public ImageView expandIcon;

        public LinearLayout detailLayout;
        public TextView tips1View;
        public TextView tips2View;
        public TextView tips3View;
        public TextView tips4View;
        public TextView tips5View;

        public LinearLayout classLayout;
        public TextView availableView;
        public TextView expectedPriceView;
        public TextView selectedView;
        public ImageView kindIcon;
        public TextView parValueView;


        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_coupon_name);
            dateView = itemView.findViewById(R.id.tv_date);
            shopNameView = itemView.findViewById(R.id.tv_shop_name);

            expandIcon = itemView.findViewById(R.id.iv_unfold);

            detailLayout = itemView.findViewById(R.id.ll_detail);
            tips1View = itemView.findViewById(R.id.tv_tips_1);
            tips2View = itemView.findViewById(R.id.tv_tips_2);
            tips3View = itemView.findViewById(R.id.tv_tips_3);
            tips4View = itemView.findViewById(R.id.tv_tips_4);
            tips5View = itemView.findViewById(R.id.tv_tips_5);

            classLayout = itemView.findViewById(R.id.ll_coupon_class);
            availableView = itemView.findViewById(R.id.tv_coupon_is_available);
            expectedPriceView = itemView.findViewById(R.id.tv_expected_price);
            selectedView = itemView.findViewById(R.id.tv_selected);
            kindIcon = itemView.findViewById(R.id.iv_coupon_kind);
            parValueView = itemView.findViewById(R.id.par_value_tv);
        }

        public void bind(int position) {
            // Returns early on an empty or null list or a null entry, leaving the recycled views
            // as they were.
            if (coupons == null || coupons.size() == 0) {
                return;
            }
            CouponBean coupon = (CouponBean) coupons.get(position);
            if (coupon == null) {
                return;
            }

            // A "可用券" header is shown above row 0 only when that coupon is usable (invalid == 0).
            // A "不可用" header is shown above whichever coupon the bean marks as the first unusable
            // one.
            if (coupon.getInvalid() == 0 && position == 0) {
                classLayout.setVisibility(View.VISIBLE);
                availableView.setText("可用券");
            } else if (coupon.isInvalidStartPosition()) {
                classLayout.setVisibility(View.VISIBLE);
                availableView.setText("不可用");
            } else {
                classLayout.setVisibility(View.GONE);
            }


            // Only usable coupons get a click listener; others clear it so a recycled holder
            // cannot report a coupon it no longer shows.
            if (coupon.getInvalid() == 0) {
                itemLayout.setOnClickListener(new CouponSelectClickListener(coupon));
            } else {
                itemLayout.setOnClickListener(null);
            }
            if (coupon.isChosen()) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }

            String discount = "";

            String parValueMoney;
            // When type has bit 0x80, the face value shown is the money left: money minus used
            // money. If this coupon is chosen, its realMoney is added back, since that amount
            // would be freed by unchoosing it. Example: money 50, used 20, realMoney 10 gives 40
            // when chosen and 30 when not. A negative result is shown as 0.
            if ((coupon.getType() & 0x80) == 0x80) {
                double parMoeny = coupon.getMoneyD();
                double parUserdMoeny = coupon.getUsedMoneyD();
                if (coupon.isChosen()) {
                    parMoeny = NumberFormats.add2(NumberFormats.subtract3(parMoeny, parUserdMoeny), coupon.getRealMoney());
                } else {
                    parMoeny = NumberFormats.subtract3(parMoeny, parUserdMoeny);
                }
                if (parMoeny < 0) {
                    parMoeny = 0;
                }
                parValueMoney = CouponHelper.trimDecimal(String.valueOf(parMoeny));
            } else {
                parValueMoney = CouponHelper.trimDecimal(coupon.getMoney());
            }

            discount = CouponHelper.trimDecimal("" + coupon.getDiscount());
            String name = coupon.getCoupon_name();

            nameView.setText(name);

            // The type bits are tested in turn and each match overwrites priceView, so with 0x80
            // set its par value replaces any 0x1 discount or 0x2 amount. Bit 0x1 shows the
            // discount with a "折" suffix.
            if ((coupon.getType() & 0x1) == 0x1) {
                priceView.setText(SpanFormatter.concatSpan(context,discount,"折",30,15));
            }

            if ((coupon.getType() & 0x2) == 0x2) {
                if (coupon.getRequiredMoneyD() == 0) {
                    priceView.setText(SpanFormatter.buildPriceSpanWithCents(context,parValueMoney,30,30,15));
                } else {
                    priceView.setText(SpanFormatter.buildPriceSpanWithCents(context,parValueMoney,30,30,15));
                }
            }

            if ((coupon.getType() & 0x80) == 0x80) {
                priceView.setText(SpanFormatter.buildPriceSpanWithCents(context,parValueMoney,30,30,15));
                parValueView.setVisibility(View.VISIBLE);
            } else {
                parValueView.setVisibility(View.GONE);
            }

            // Invalid code 0 shows the estimated saving with the currency symbol. Codes 1 to 4
            // each map to a reason line. Any other code shows the unknown-reason text.
            if (coupon.getInvalid() == 0) {
                expectedPriceView.setText("预估优惠：" + PriceFormatter.getCurrencySymbol() + coupon.getRealMoney());
            } else if (coupon.getInvalid() == 1) {
                expectedPriceView.setText("原因：已用于其他订单");
            } else if (coupon.getInvalid() == 2) {
                expectedPriceView.setText("原因：满" + coupon.getRequired_money() + "元才能使用");
            } else if (coupon.getInvalid() == 3) {
                expectedPriceView.setText("原因：金额已用完");
            } else if (coupon.getInvalid() == 4) {
                expectedPriceView.setText("原因：此优惠券不可用于当前代取点");
            } else {
                expectedPriceView.setText("原因：未知原因");
            }

            // A missing or empty end date is shown as open-ended, ending at 9999-01-01.
            if (TextTimeUtils.isEmptyOrNull(coupon.getTo_time())) {
                dateView.setText(coupon.getFrom_time() + "~9999-01-01");
            } else {
                dateView.setText(coupon.getFrom_time() + "~" + coupon.getTo_time());
            }


            tips1View.setText(CouponUtils.buildCouponDescription(coupon));
            tips2View.setVisibility(View.GONE);
            tips3View.setVisibility(View.GONE);
            tips4View.setVisibility(View.GONE);
            tips5View.setVisibility(View.GONE);

            // Every bind collapses the detail panel and resets the arrow. A recycled holder
            // therefore never shows another coupon's expanded state.
            detailLayout.setVisibility(View.GONE);
            expandIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_down));
            expandIcon.setOnClickListener(new ExpandClickListener(this));
            shopNameView.setText(coupon.getDescription());

            kindIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles one row's detail panel by reading its current visibility, and swaps the arrow
     * drawable to match.
     */
    public final class ExpandClickListener implements View.OnClickListener {
        public CouponViewHolder holder;

        public ExpandClickListener(CouponViewHolder onlineShopCouponViewHolder) {
            this.holder = onlineShopCouponViewHolder;
        }

        @Override
        public void onClick(View v) {
            if (holder.detailLayout.getVisibility() == View.VISIBLE) {
                holder.detailLayout.setVisibility(View.GONE);
                holder.expandIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_down));
            } else {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.expandIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_up));
            }
        }
    }

    /**
     * Holds the coupon captured at bind time and forwards it to the listener. If no listener has
     * been set, the tap does nothing.
     */
    public final class CouponSelectClickListener implements View.OnClickListener {
        public CouponBean coupon;

        public CouponSelectClickListener(CouponBean coupon) {
            this.coupon = coupon;
        }

        @Override
        public void onClick(View v) {
           if (listener != null) {
               listener.onCouponSelected(coupon);
           }
        }
    }
}
