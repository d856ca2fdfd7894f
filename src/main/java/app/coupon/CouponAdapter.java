/*
 * Binds a list of EbCouponBean coupons to rows of the checkout coupon picker, and lays them out
 * differently when shopType is "hotelShop". onCreateViewHolder inflates a row, and
 * CouponViewHolder caches its views. onBindViewHolder hands the position to bind, which fills the
 * section header, name, price, reason text, dates and detail tips. Rows for usable coupons
 * (invalid 0 and not used) get a SelectCouponListener. It writes the choice into CheckoutCache,
 * keyed by shopType, and then notifies the OnCouponSelectedListener. ExpandToggleListener opens or
 * closes one row's detail panel, and bind resets that panel to closed each time.
 */
package app.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;

import java.util.List;

import app.checkout.CheckoutCache;
import app.checkout.CouponHelper;
import app.util2.TextTimeUtils;
import util.AppInfo;
import app.util.NumberFormats;
import app.util.SpanFormatter;

public class CouponAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list kept by reference from the caller; bind casts each element to EbCouponBean, so it
     * must hold only that type.
     */
    public List coupons;
    /**
     * Compared with equals in onClick and bind, so it must not be null; "hotelShop" switches to
     * the hotel layout and skips setSelectedCouponBean on click.
     */
    public String shopType ;
    /**
     * May stay null; clicks then only update CheckoutCache.
     */
    public OnCouponSelectedListener listener;

    public CouponAdapter(Context context, List coupons, String shopType) {
        this.context = context;
        this.coupons = coupons;
        this.shopType = shopType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bind is never called for it.
        return coupons == null ? 0 : coupons.size();
    }

    public void setListener(OnCouponSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CouponAdapter.CouponViewHolder) holder).bind(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ebussiness_shop_coupon_for_submit_order, null);
        return new CouponAdapter.CouponViewHolder(view);
    }

    /**
     * Captures the coupon at bind time; bind installs a fresh one on every bind, so a recycled row
     * selects the coupon it now shows.
     */
    public final class SelectCouponListener implements View.OnClickListener {

        public EbCouponBean coupon;
        public SelectCouponListener(EbCouponBean coupon) {
            this.coupon = coupon;
        }

        @Override
        public void onClick(View v) {
            // For hotel shops only selectCoupon runs; other shop types also store the bean. The
            // callback comes after both writes, so a host reading CheckoutCache in
            // onCouponSelected sees the new choice.
            CheckoutCache.selectCoupon(shopType, coupon);
            if (!shopType.equals("hotelShop")) {
                CheckoutCache.setSelectedCouponBean(shopType, coupon);
            }
            if (listener != null) {
                listener.onCouponSelected();
            }
        }
    }

    /**
     * Holds the holder, not a position, so it acts on whatever views the row currently shows.
     */
    public final class ExpandToggleListener implements View.OnClickListener {

        public CouponViewHolder holder;
        public ExpandToggleListener(CouponViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The panel's visibility is the only state; the icon follows it, with a down arrow
            // when closed and an up arrow when open.
            if (holder.detailLayout.getVisibility() == View.VISIBLE) {
                holder.detailLayout.setVisibility(View.GONE);
                holder.unfoldIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_down));
            } else {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.unfoldIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_up));
            }
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;

        public TextView priceView;
        public TextView nameView;
        public TextView dateView;
        public TextView shopNameView;
        public ImageView unfoldIcon;
        public LinearLayout detailLayout;
        public TextView tip1View;
        public TextView tip2View;
        public TextView tip3View;
        public TextView tip4View;
        public TextView tip5View;
        public LinearLayout classLayout;
        public TextView availableView;
        public TextView expectedPriceView;
        public TextView selectedView;
        public ImageView kindIcon;


        public CouponViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_coupon_name);
            dateView = itemView.findViewById(R.id.tv_date);
            shopNameView = itemView.findViewById(R.id.tv_shop_name);
            unfoldIcon = itemView.findViewById(R.id.iv_unfold);
            detailLayout = itemView.findViewById(R.id.ll_detail);
            tip1View = itemView.findViewById(R.id.tv_tips_1);
            tip2View = itemView.findViewById(R.id.tv_tips_2);
            tip3View = itemView.findViewById(R.id.tv_tips_3);
            tip4View = itemView.findViewById(R.id.tv_tips_4);
            tip5View = itemView.findViewById(R.id.tv_tips_5);
            classLayout = itemView.findViewById(R.id.ll_coupon_class);
            availableView = itemView.findViewById(R.id.tv_coupon_is_available);
            expectedPriceView = itemView.findViewById(R.id.tv_expected_price);
            selectedView = itemView.findViewById(R.id.tv_selected);
            kindIcon = itemView.findViewById(R.id.iv_coupon_kind);
        }

        /**
         * Returns early on an empty list or a null element, leaving the recycled row's earlier
         * content in place.
         */
        public void bind(int position){
            if(coupons == null || coupons.size() == 0){
                return;
            }
            EbCouponBean coupon = (EbCouponBean) coupons.get(position);
            if (coupon == null) {
                return;
            }

            // 优惠卷分类
            if (coupon.getInvalid() == 0 && !coupon.isUsed() && position == 0) {
                // 可用卷
                classLayout.setVisibility(View.VISIBLE);
                // Usable means invalid is 0 and not used; this header shows only at position 0, so
                // it appears only when the first coupon is usable.
                availableView.setText("可用券");
            } else if (!(coupon.getInvalid() == 0 && !coupon.isUsed()) && position == CheckoutCache.findUnusableCouponIndex(coupons)) {
                // 不可用卷
                classLayout.setVisibility(View.VISIBLE);
                // The unusable header goes on the unusable row whose position matches
                // findUnusableCouponIndex; e.g. with [usable, usable, unusable, unusable] and that
                // helper returning 2, row 0 gets 可用券, row 2 gets 不可用, rows 1 and 3 none.
                availableView.setText("不可用");
            } else {
                // Hidden otherwise, since a recycled row may still show a header.
                classLayout.setVisibility(View.GONE);
            }

            // 优惠卷可用才能执行点击事件
            if (coupon.getInvalid() == 0 && !coupon.isUsed()) {
                itemLayout.setOnClickListener(new SelectCouponListener(coupon));
            } else {
                // Clearing the listener stops a recycled unusable row from keeping a previous
                // coupon's click handler.
                itemLayout.setOnClickListener(null);
            }

            // Mirrors the bean's isSelected flag; the adapter never sets it itself.
            if (coupon.isSelected()) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }

            // 裁剪过的数字字符串
            String fullMoneyText = CouponHelper.trimDecimal(coupon.getFullmoney());
            // Trimmed strings feed both the name text and the price span below.
            String moneyText = CouponHelper.trimDecimal(coupon.getMoney());
            String discountText = CouponHelper.trimDecimal(coupon.getDiscount());
            if (shopType.equals("hotelShop")){
                // 酒店优惠卷
                kindIcon.setVisibility(View.INVISIBLE);
                // Hotel types are tested as bit flags: bit 8 wins over bit 16, so type 24 shows
                // 立减券; with neither bit set, name and price keep their old text.
                if ((coupon.getType() & 8) == 8) {
                    // 立减卷
                    nameView.setText("立减券");
                    priceView.setText(SpanFormatter.buildPriceSpanWithCents(context, moneyText, 30, 15, 15));
                } else if ((coupon.getType() & 16) == 16) {
                    // 优惠卷
                    nameView.setText("满" + fullMoneyText + "减" + moneyText);
                    priceView.setText(SpanFormatter.buildPriceSpanWithCents(context, moneyText, 30, 15, 15));
                }
            }else{
                // 普通产品
                switch (coupon.getType()) {
                    // Other shops treat type as a plain value 1, 2 or 3; any other value leaves
                    // name and price from the previous binding.
                    case 1: // 现金卷
                        nameView.setText("现金券");
                        priceView.setText(SpanFormatter.buildPriceSpanWithCents(context, moneyText, 30, 15, 15));
                        break;
                    case 2: // 满减卷
                        nameView.setText("满" + fullMoneyText + "减" + moneyText);
                        priceView.setText(SpanFormatter.buildPriceSpanWithCents(context, moneyText, 30, 15, 15));
                        break;
                    case 3: // 折扣卷
                        // A positive threshold gives e.g. fullmoney "100", discount "8" →
                        // "满100打8折"; an empty or zero threshold gives "无门槛". The price shows the
                        // discount followed by 折.
                        if (!TextTimeUtils.isEmptyOrNull(fullMoneyText) && Double.parseDouble(fullMoneyText) > 0) {
                            nameView.setText("满" + fullMoneyText + "打" + discountText + "折");
                        } else {
                            nameView.setText("无门槛");
                        }
                        priceView.setText(SpanFormatter.concatSpan(context, discountText, "折", 15, 15));
                        break;
                    default:
                        break;
                }
            }

            // 使用渠道
            String useChannel = "";
            // Builds a comma-separated channel list from bits 1, 2, 4, 8 in that order; e.g.
            // use_channel 5 → "APP,小程序", 0 → an empty string. Used by reason 8 and by tip 3.
            if ((coupon.getUse_channel() & 1) == 1) {
                useChannel += "APP";
            }
            if ((coupon.getUse_channel() & 2) == 2) {
                if (useChannel.length() > 0) {
                    useChannel += ",";
                }
                useChannel += "H5";
            }
            if ((coupon.getUse_channel() & 4) == 4) {
                if (useChannel.length() > 0) {
                    useChannel += ",";
                }
                useChannel += "小程序";
            }
            if ((coupon.getUse_channel() & 8) == 8) {
                if (useChannel.length() > 0) {
                    useChannel += ",";
                }
                useChannel += "线下";
            }

            // 预估优惠
            if (coupon.getInvalid() == 0 && !coupon.isUsed()) {
                // 可用
                expectedPriceView.setText("预估优惠：" + AppInfo.getCurrencySymbol() + coupon.getActual_money() );
            } else if (coupon.getInvalid() == 0 && coupon.isUsed()) {
                // 已使用
                expectedPriceView.setText("原因：已用于其他订单");
            } else if (coupon.getInvalid() == 1) {
                // 此优惠卷不可用于当前店铺
                expectedPriceView.setText("原因：此优惠券不可用于当前店铺");
            } else if (coupon.getInvalid() == 2) {
                // 此优惠卷仅限第一次下单购买用户使用
                expectedPriceView.setText("原因：此优惠券仅限第一次下单购买用户使用");
            } else if (coupon.getInvalid() == 3) {
                // 此优惠卷金额超过了商品购买价格
                expectedPriceView.setText("原因：此优惠券金额超过了商品购买价格");
            } else if (coupon.getInvalid() == 4) {
                // 未达到使用门槛金额
                expectedPriceView.setText("原因：满" + coupon.getFullmoney() + "元才可使用此优惠券");
            } else if (coupon.getInvalid() == 5) {
                // 此优惠卷类型无效
                expectedPriceView.setText("原因：此优惠券类型无效");
            } else if (coupon.getInvalid() == 6) {
                // 非活动商品金额为0，无法使用优惠券
                expectedPriceView.setText("原因：非活动商品金额为0，无法使用优惠券");
            } else if (coupon.getInvalid() == 7) {
                // 此优惠卷仅用于本人下单
                expectedPriceView.setText("原因：此优惠券仅用于本人下单");
            } else if (coupon.getInvalid() == 8) {
                // 此优惠卷仅限 使用xx下单使用
                expectedPriceView.setText("原因：此优惠券仅限" + useChannel + "下单使用");
            } else if (coupon.getInvalid() == 9) {
                // 此优惠卷仅限 xxx可用
                expectedPriceView.setText("原因：此优惠券仅" + coupon.getTime_interval() + "可用");
            }

            // 设置优惠日期
            if (TextTimeUtils.isEmptyOrNull(coupon.getEtime())) {
                // A null or empty end time means long-term validity; otherwise the range covers
                // whole days from stime 00:00:00 to etime 23:59:59. The hotel branch below
                // replaces tip1 again.
                dateView.setText("长期有效");
                tip1View.setText("1.长期有效");
            } else {
                dateView.setText(coupon.getStime() + "~" + coupon.getEtime());
                tip1View.setText("1.有效时间" + coupon.getStime() + " " + "00:00:00" + "到" + coupon.getEtime() + " " + "23:59:59");
            }

            // 设置详情
            if (shopType.equals("hotelShop")) {
                shopNameView.setVisibility(View.GONE);
                // Splits on the full-width semicolon and numbers up to five pieces into tip1–tip5,
                // ignoring extras; e.g. "A；B" → "1.A", "2.B", tips 3–5 hidden.
                String[] descs = coupon.getDesc().split("；");
                for (int i = 0; i < descs.length; i++) {
                    if (i == 0) {
                        tip1View.setText("1." + descs[i]);
                        tip1View.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        tip2View.setText("2." + descs[i]);
                        tip2View.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        tip3View.setText("3." + descs[i]);
                        tip3View.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        tip4View.setText("4." + descs[i]);
                        tip4View.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        tip5View.setText("5." + descs[i]);
                        tip5View.setVisibility(View.VISIBLE);
                    }
                }
                // Hides unused tips because a recycled row may have shown more pieces.
                if (descs.length < 2) {
                    tip2View.setVisibility(View.GONE);
                }
                if (descs.length < 3) {
                    tip3View.setVisibility(View.GONE);
                }
                if (descs.length < 4) {
                    tip4View.setVisibility(View.GONE);
                }
                if (descs.length < 5) {
                    tip5View.setVisibility(View.GONE);
                }
            } else {
                // Tips 2 and 3 are fixed for non-hotel shops; tips 4 and 5 are hidden first and
                // re-shown only as needed below.
                tip2View.setText("2.仅限" + coupon.getShop_name() + "店铺使用");
                tip3View.setText("3.仅" + useChannel + "下单时使用");
                tip4View.setVisibility(View.GONE);
                tip5View.setVisibility(View.GONE);
                // Group "1" adds the new-customer label and tip 4, pushing the cap to tip 5;
                // otherwise the cap sits in tip 4. The cap shows only for type 3 with positive
                // money, e.g. money "20" → "最多优惠" plus the formatted price.
                if ("1".equals(coupon.getGroup_crowd())) {
                    shopNameView.setText(coupon.getShop_name() + "  新客专享");
                    tip4View.setVisibility(View.VISIBLE);
                    tip4View.setText("4.仅限第一次下单购买用户使用");
                    if (coupon.getType() == 3 && !TextTimeUtils.isEmptyOrNull(coupon.getMoney()) && Float.parseFloat(coupon.getMoney()) > 0) {
                        tip5View.setVisibility(View.VISIBLE);
                        tip5View.setText("5.最多优惠" + NumberFormats.formatDisplayPrice(coupon.getMoney()) + "元");
                    }
                } else {
                    shopNameView.setText(coupon.getShop_name());
                    if (coupon.getType() == 3 && !TextTimeUtils.isEmptyOrNull(coupon.getMoney()) && Float.parseFloat(coupon.getMoney()) > 0) {
                        tip4View.setVisibility(View.VISIBLE);
                        tip4View.setText("4.最多优惠" + NumberFormats.formatDisplayPrice(coupon.getMoney()) + "元");
                    }
                }
            }

            // 显示/隐藏优惠卷详情
            detailLayout.setVisibility(View.GONE);
            // Every bind resets the row to closed, so an opened panel does not survive scrolling.
            unfoldIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_down));
            unfoldIcon.setOnClickListener(new ExpandToggleListener(this));
        }
    }

    /**
     * Called after a usable coupon is stored in CheckoutCache, letting the host refresh its
     * totals.
     */
    public interface OnCouponSelectedListener {
        void onCouponSelected();
    }
}
