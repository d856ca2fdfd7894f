/*
 * Shows a coupon center list in a RecyclerView: position 0 is a header image, and every later
 * position renders one coupon bean with its name, price span, validity, shop and a folding list of
 * rules. Each coupon row's button either asks the listener to use the coupon or to claim it. A
 * claim click stores that row's button in a static slot, and a later static showUseText call
 * relabels that button to 去使用. Recycling a row clears the slot when it holds that row's button, so
 * the relabel does not land on a row rebound to another coupon.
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
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterDetailBean;

import java.util.List;

import app.checkout.CouponHelper;
import app.util.MoneyUtil;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

public class CouponCenterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<EbCouponCenterDetailBean> coupons;
    private OnCouponClickListener listener;
    /**
     * Shared by all instances. Until the claim succeeds or its row is recycled, it holds the button
     * of the last coupon whose get click reached the listener, so showUseText can relabel it.
     */
    private static TextView useButton;

    public CouponCenterAdapter(Context context, List<EbCouponCenterDetailBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the header row is one of these positions, not an extra one,
        // because getItemViewType takes position 0 for it.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always yields the header type and every other position the coupon type, so
        // coupons.get(0) is never drawn as a coupon; coupon rows index the list with the adapter
        // position itself.
        int viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    //点击事件的  接口
    public interface OnCouponClickListener {
        /**
         * Called for a claim click, and only when a listener has been set.
         */
        void onGet(EbCouponCenterDetailBean coupon);

        /**
         * Called for a use click, including a claim button that showUseText has already relabeled.
         */
        void onUse(EbCouponCenterDetailBean coupon);
    }

    //点击事件
    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    //绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no per-position binding, because the header holder sizes its image once
        // in its constructor.
        int viewType = getItemViewType(position);
        if (viewType != 0) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            couponViewHolder.bind(position);
        }
    }

    //传的那个布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                HeadViewHolder headViewHolder = new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eb_coupon_center_head_layout, parent, false));
                return headViewHolder;
            case 1:
                CouponViewHolder innerHolder = new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ebussiness_coupon_center, parent, false));
                return innerHolder;
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only a coupon holder can own the stored button; clearing the slot here keeps showUseText
        // from relabeling a view that now shows a different coupon.
        if (holder instanceof CouponViewHolder && useButton == ((CouponViewHolder) holder).getNowButton) {
            useButton = null;
        }
    }

    /**
     * Looks up the row's views once; bind then rewrites text and visibility on each call, because
     * a recycled holder still carries the previous coupon's state.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView price;
        private TextView couponName;
        private TextView date;
        private TextView shopName;
        private TextView getNowButton;
        private ImageView unfoldIcon;
        private LinearLayout detailLayout;
        private TextView tips1;
        private TextView tips2;
        private TextView tips3;
        private TextView tips4;
        private TextView tips5;

        public CouponViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.tv_price);
            couponName = itemView.findViewById(R.id.tv_coupon_name);
            date = itemView.findViewById(R.id.tv_date);
            shopName = itemView.findViewById(R.id.tv_shop_name);
            getNowButton = itemView.findViewById(R.id.tv_get_it_now);
            unfoldIcon = itemView.findViewById(R.id.iv_unfold);
            detailLayout = itemView.findViewById(R.id.ll_detail);
            tips1 = itemView.findViewById(R.id.tv_tips_1);
            tips2 = itemView.findViewById(R.id.tv_tips_2);
            tips3 = itemView.findViewById(R.id.tv_tips_3);
            tips4 = itemView.findViewById(R.id.tv_tips_4);
            tips5 = itemView.findViewById(R.id.tv_tips_5);
        }

        public void bind(int position) {
            if (coupons == null || coupons.size() <= 0) {
                return;
            }

            // Uses the adapter position directly, so this relies on the list having an entry at
            // every coupon row position.
            EbCouponCenterDetailBean coupon = coupons.get(position);
            if (coupon == null) {
                return;
            }

            // The trimmed strings feed both the coupon name and the price span below.
            String full = CouponHelper.trimDecimal(coupon.getFullmoney());
            String money = CouponHelper.trimDecimal(coupon.getMoney());
            String discount = CouponHelper.trimDecimal(coupon.getDiscount());

            //1 现金券  2 满减券  3 折扣券
            switch (Integer.parseInt(coupon.getType())) {
                case 1:
                    couponName.setText("现金券");
                    price.setText(SpanFormatter.buildPriceSpanWithCents(context, money, 30f, 30f, 15f));
                    break;
                case 2:
                    couponName.setText("满" + full + "减" + money);
                    price.setText(SpanFormatter.buildPriceSpanWithCents(context, money, 30f, 30f, 15f));
                    break;
                case 3:
                    // A missing or non-positive threshold shows the no-threshold name; for example
                    // full "100" with discount "8.5" gives 满100打8.5折, while full "0" gives 无门槛.
                    if (!TextTimeUtils.isEmptyOrNull(full) && Double.parseDouble(full) > 0) {
                        couponName.setText("满" + full + "打" + discount + "折");
                    } else {
                        couponName.setText("无门槛");
                    }
                    price.setText(SpanFormatter.concatSpan(context, discount, ("折"), 30f, 15f));
                    break;
            }

            shopName.setText(coupon.getShop_name());
            // Reads as (usenum > 0) || usable == 1, so either an already claimed count or the
            // usable flag makes the button a use button; for example usenum "" with usable 1 still
            // shows 去使用.
            if (!TextTimeUtils.isEmptyOrNull(coupon.getUsenum()) && Integer.parseInt(coupon.getUsenum()) > 0 || coupon.getUsable() == 1) {
                getNowButton.setText("去使用");
                getNowButton.setOnClickListener(new UseClickListener(coupon));
            } else {
                getNowButton.setText("立即领取");
                getNowButton.setOnClickListener(new GetClickListener(coupon, this));

            }

            // A positive validday means a relative window counted from claiming, for example "7"
            // gives 领取后7天内有效; otherwise the fixed start and end dates are shown.
            if (!TextTimeUtils.isEmptyOrNull(coupon.getValidday()) && Integer.parseInt(coupon.getValidday()) > 0) {
                date.setText("领取后" + coupon.getValidday() + "天内有效");
                tips1.setText("1." + "领取后" + coupon.getValidday() + "天内有效");
            } else {
                date.setText(coupon.getStime() + "~" + coupon.getEtime());
                tips1.setText("1." + "有效时间" + coupon.getStime() + " 00:00:00" + "到" + coupon.getEtime() + " 23:59:59");
            }

            tips2.setText("2.仅限" + coupon.getShop_name() + "店铺使用");
            tips3.setText("3.仅在线支付时使用");
            // Tips 4 and 5 are hidden first so a recycled row does not keep lines from its
            // previous coupon.
            tips4.setVisibility(View.GONE);
            tips5.setVisibility(View.GONE);

            if ("1".equals(coupon.getGroup_crowd())) {
                tips4.setVisibility(View.VISIBLE);
                tips4.setText("4.仅限新客");

                // For discount coupons a positive money value is shown as the saving cap, numbered
                // 5 after the new-customer line or 4 without it.
                if ("3".equals(coupon.getType())) {
                    if (!TextTimeUtils.isEmptyOrNull(coupon.getMoney()) && Float.parseFloat(coupon.getMoney()) > 0) {
                        tips5.setVisibility(View.VISIBLE);
                        tips5.setText("5.最多优惠" + MoneyUtil.formatDisplayPrice(coupon.getMoney()) + "元");
                    }
                }
            } else {

                if ("3".equals(coupon.getType())) {
                    if (!TextTimeUtils.isEmptyOrNull(coupon.getMoney()) && Float.parseFloat(coupon.getMoney()) > 0) {
                        tips4.setVisibility(View.VISIBLE);
                        tips4.setText("4.最多优惠" + MoneyUtil.formatDisplayPrice(coupon.getMoney()) + "元");
                    }
                }
            }

            // Each bind starts collapsed, so an expanded state never carries over to a recycled
            // row.
            detailLayout.setVisibility(View.GONE);
            unfoldIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_down));
            unfoldIcon.setOnClickListener(new CouponDetailToggleListener(this));

        }

    }


    //去使用点击事件
    private final class UseClickListener implements View.OnClickListener {

        private EbCouponCenterDetailBean coupon;


        public UseClickListener(EbCouponCenterDetailBean coupon) {
            this.coupon = coupon;
        }

        @Override
        public void onClick(View view) {
            // A null coupon makes the click do nothing.
            if (coupon == null) {
                return;
            }

            if (listener != null) {
                listener.onUse(coupon);
            }
        }

    }

    private final class GetClickListener implements View.OnClickListener {

        private EbCouponCenterDetailBean coupon;
        private CouponViewHolder holder;


        public GetClickListener(EbCouponCenterDetailBean coupon, CouponViewHolder holder) {
            this.coupon = coupon;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (coupon == null) {
                return;
            }
            // The claim listener stays attached after showUseText relabels the button, so the
            // current label decides whether this click means use or claim.
            String trim = holder.getNowButton.getText().toString().trim();
            if ("去使用".equals(trim)) {
                if (listener != null) {
                    listener.onUse(coupon);
                }
            } else {
                if (listener != null) {
                    // Stored before onGet so that a showUseText call made during or after the
                    // claim relabels this exact button; nothing is stored when no listener is set.
                    CouponCenterAdapter.setUseButton(holder.getNowButton);
                    listener.onGet(coupon);
                }

            }
        }

    }


    private final class CouponDetailToggleListener implements View.OnClickListener {

        private CouponViewHolder holder;

        public CouponDetailToggleListener(CouponViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Flips the rule list between shown and hidden and swaps the arrow icon to match.
            if (holder.detailLayout.getVisibility() == view.VISIBLE) {
                holder.detailLayout.setVisibility(View.GONE);
                holder.unfoldIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_down));
            } else {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.unfoldIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_list_special_up));
            }
        }
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder {

        private ImageView headImage;

        /**
         * Sets the header image height to screenWidth * 302 / 1079 with integer division, keeping
         * that ratio; a 1080-pixel screen gives 326160 / 1079 = 302.
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_iv);
            //动态设置控件高度
            headImage.getLayoutParams().height = (BaseApplication.screenWidth * 302) / 1079;
        }
    }

    /**
     * Returns the button it was given.
     */
    public static TextView setUseButton(TextView button) {
        useButton = button;
        return useButton;
    }

    /**
     * Relabels only the button from the most recent setUseButton, if it is still held.
     */
    public static void showUseText() {
        // Clearing the slot after relabeling makes a repeated call do nothing.
        if (useButton != null) {
            useButton.setText("去使用");
            useButton = null;
        }
    }


}
