/*
 * Shows product coupons in a RecyclerView, one row per bean. Type 1000 rows get a compact layout
 * with an end date, while other types get a name, price, shop, validity, a folding rule list and a
 * claim button whose label and color follow the login state and how the claimed count compares to
 * the limit. A claim click goes through the login flow; on login it bumps the bean's claimed
 * count, stores that row's button, count label and both counts in static fields, and asks the
 * listener to fetch the coupon. A later static refreshButton call redraws the stored button and
 * count label from those fields.
 */
package app.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;

import app.binding.CouponItemBinding;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.util.MoneyUtil;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

import java.util.List;

public class ProdCouponAdapter extends RecyclerView.Adapter {

    /**
     * Static so that the static getContext and refreshButton can reach it; each constructor call
     * replaces it for every instance.
     */
    private static Context context;
    private List<EbProdCouponBean> coupons;
    private OnCouponGetListener listener;
    /**
     * This field and the three below are written together by a claim click just before the
     * listener runs, and read by refreshButton; they describe only the most recent claim.
     */
    private static TextView button;
    private static TextView countView;
    private static int receivedCount;
    private static int limitCount;

    public ProdCouponAdapter(Context context, List<EbProdCouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coupons == null ? 0 : coupons.size();
    }

    //点击事件的  接口
    public interface OnCouponGetListener {
        /**
         * Called after login succeeds for a claim click, and only when a listener has been set.
         */
        void getCoupon(EbProdCouponBean coupon);
    }

    //点击事件
    public void setListener(OnCouponGetListener listener) {
        this.listener = listener;
    }

    //绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProdCouponViewHolder prodCouponViewHolder = (ProdCouponViewHolder) holder;
        // Every row uses the same holder type, so the cast always succeeds.
        prodCouponViewHolder.bind(position);
    }

    //传的那个布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the static one, with attachToParent false
        // as RecyclerView requires.
        return new ProdCouponViewHolder(CouponItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class ProdCouponViewHolder extends RecyclerView.ViewHolder {
        private CouponItemBinding binding;

        public ProdCouponViewHolder(CouponItemBinding itemBinding) {
            super(itemBinding.getRootView());
            this.binding = itemBinding;
        }

        public void bind(int position) {
            // An empty or missing list, or a null bean, leaves the row as it was.
            if (coupons == null || coupons.size() <= 0) {
                return;
            }

            EbProdCouponBean coupon = coupons.get(position);
            if (coupon == null) {
                return;
            }

            String full = CouponHelper.trimDecimal(coupon.getFullmoney());
            String money = CouponHelper.trimDecimal(coupon.getMoney());
            String discount = CouponHelper.trimDecimal(coupon.getDiscount());

            //1 现金券  2 满减券  3 折扣券
            switch (coupon.getType()) {
                case 1:
                    binding.tvCouponName.setText("现金券");
                    binding.tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(context, money, 30f, 15f, 15f));
                    break;
                case 2:
                    binding.tvCouponName.setText("满" + full + "减" + money);
                    binding.tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(context, money, 30f, 15f, 15f));
                    break;
                case 3:
                    if (!TextTimeUtils.isEmptyOrNull(full) && Double.parseDouble(full) > 0) {
                        binding.tvCouponName.setText("满" + full + "打" + discount + "折");
                    } else {
                        binding.tvCouponName.setText("无门槛");
                    }
                    binding.tvPrice.setText(SpanFormatter.concatSpan(context, discount, ("折"), 30f, 15f));
                    break;
                case 1000:
                    binding.tvCouponName.setText(coupon.getDesc());
                    binding.tvPrice.setText(SpanFormatter.splitDecimalSpan(context, money, 30f, 15f));
                    break;
            }

            // Type 1000 hides the shop, date, details and item block and shows the end-date line;
            // the else branch sets every one of these views back, because a recycled holder may
            // have shown the other layout.
            if (coupon.getType() == 1000) {
                binding.llItem.setVisibility(View.GONE);
                binding.tvShopName.setVisibility(View.GONE);
                binding.llDetail.setVisibility(View.GONE);
                binding.tvDate.setVisibility(View.GONE);
                binding.tvCouponName.setTextSize(12f);
                binding.tvCouponName.setTypeface(null, Typeface.NORMAL);
                binding.ivFirstBuy.setVisibility(View.VISIBLE);
                binding.tvEndTime.setVisibility(View.VISIBLE);
                binding.tvEndTime.setText("截止" + coupon.getEtime());
                binding.llLine.setVisibility(View.INVISIBLE);
                binding.rlPrice.setBackground(context.getDrawable(R.mipmap.ecom_first_buy_bg_ic));


            } else {

                binding.llItem.setVisibility(View.VISIBLE);
                binding.tvShopName.setVisibility(View.VISIBLE);
                binding.llDetail.setVisibility(View.VISIBLE);
                binding.tvDate.setVisibility(View.VISIBLE);
                binding.tvCouponName.setTextSize(16f);
                binding.tvCouponName.setTypeface(null, Typeface.BOLD);
                binding.ivFirstBuy.setVisibility(View.GONE);
                binding.tvEndTime.setVisibility(View.GONE);
                binding.llLine.setVisibility(View.VISIBLE);
                binding.rlPrice.setBackground(context.getDrawable(R.mipmap.coupon_icon));
                //显示
                if (!CouponHelper.isLoggedIn() || CouponHelper.isLoggedIn() && coupon.getUsenum() <= 0) {
                    binding.tvGetItNow.setText("立即领取");
                    binding.tvUnfold.setText("");
                    binding.tvGetItNow.setBackground(context.getDrawable(R.drawable.bg_circle_border_w05_f53131));
                    binding.tvGetItNow.setTextColor(context.getColor(R.color.color_f53131));

                } else {
                    // Claimed some but below the limit; for example usenum 1 with limitnum 3 shows
                    // 再领券 and 已领取1张.
                    if (coupon.getUsenum() > 0 && coupon.getUsenum() < coupon.getLimitnum()) {
                        binding.tvGetItNow.setText("再领券");
                        binding.tvUnfold.setText("已领取" + coupon.getUsenum() + "张");
                        binding.tvGetItNow.setBackground(context.getDrawable(R.drawable.bg_circle_w05_ff7974));
                        binding.tvGetItNow.setTextColor(context.getColor(R.color.white));
                    } else if (coupon.getUsenum() == coupon.getLimitnum()) {
                        binding.tvGetItNow.setText("已领取");
                        binding.tvUnfold.setText("已领取" + coupon.getUsenum() + "张");
                        binding.tvGetItNow.setClickable(false);
                        binding.tvGetItNow.setBackground(context.getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
                        binding.tvGetItNow.setTextColor(context.getColor(R.color.gray_d9));
                    }

                }

                // A positive validday gives a relative window such as 领取后7天内有效; otherwise the
                // fixed start and end dates are used.
                if (!TextTimeUtils.isEmptyOrNull(coupon.getValidday()) && Integer.parseInt(coupon.getValidday()) > 0) {
                    binding.tvDate.setText("领取后" + coupon.getValidday() + "天内有效");
                    binding.tvTips1.setText("1." + "领取后" + coupon.getValidday() + "天内有效");
                } else {
                    binding.tvDate.setText(coupon.getStime() + "~" + coupon.getEtime());
                    binding.tvTips1.setText("1." + "有效时间" + coupon.getStime() + " 00:00:00" + "到" + coupon.getEtime() + " 23:59:59");
                }

                binding.tvTips2.setText("2.仅限" + coupon.getShop_name() + "店铺使用");
                binding.tvTips3.setText("3.仅在线支付时使用");
                // Tips 4 and 5 are hidden first so a recycled row does not keep lines from its
                // previous coupon.
                binding.tvTips4.setVisibility(View.GONE);
                binding.tvTips5.setVisibility(View.GONE);

                // A group_crowd of "1" marks the shop line and adds a rule line, which pushes the
                // discount cap from rule 4 to rule 5.
                if ("1".equals(coupon.getGroup_crowd())) {
                    binding.tvShopName.setText(coupon.getShop_name() + "  新客专享");
                    binding.tvTips4.setVisibility(View.VISIBLE);
                    binding.tvTips4.setText("4.仅限第一次下单购买用户使用");

                    if (coupon.getType() == 3) {
                        if (!TextTimeUtils.isEmptyOrNull(coupon.getMoney()) && Float.parseFloat(coupon.getMoney()) > 0) {
                            binding.tvTips5.setVisibility(View.VISIBLE);
                            binding.tvTips5.setText("5.最多优惠" + MoneyUtil.formatDisplayPrice(coupon.getMoney()) + "元");
                        }
                    }
                } else {

                    binding.tvShopName.setText(coupon.getShop_name());

                    if (coupon.getType() == 3) {
                        if (!TextTimeUtils.isEmptyOrNull(coupon.getMoney()) && Float.parseFloat(coupon.getMoney()) > 0) {
                            binding.tvTips4.setVisibility(View.VISIBLE);
                            binding.tvTips4.setText("4.最多优惠" + MoneyUtil.formatDisplayPrice(coupon.getMoney()) + "元");
                        }
                    }
                }


                binding.tvUnfold.setOnClickListener(new ProdDetailToggleListener(this));
                // Setting a click listener makes the view clickable again, which is why the limit
                // check below runs after it.
                binding.tvGetItNow.setOnClickListener(new GetCouponClickListener(coupon, this));
                // Repeats the limit check after the listener is attached, so a fully claimed
                // coupon stays unclickable.
                if (CouponHelper.isLoggedIn() && coupon.getUsenum() > 0 && coupon.getUsenum() == coupon.getLimitnum()) {
                    binding.tvGetItNow.setClickable(false);
                }
            }

        }
    }


    private final class GetCouponClickListener implements View.OnClickListener {

        private EbProdCouponBean coupon;
        private ProdCouponViewHolder holder;

        public GetCouponClickListener(EbProdCouponBean coupon, ProdCouponViewHolder holder) {
            this.coupon = coupon;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // A null coupon makes the click do nothing.
            if (coupon == null) {
                return;
            }
            //跳转登录页
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // The bean's count goes up before the request, so the stored receivedCount
                    // already shows the claimed state; for example usenum 1 with limitnum 2
                    // becomes 2, and refreshButton then shows 已领取.
                    coupon.setUsenum(coupon.getUsenum() + 1);
                    if (listener != null) {
                        // Stored before getCoupon so that a refreshButton call made during or
                        // after the request finds this row's views and counts; nothing is stored
                        // when no listener is set.
                        ProdCouponAdapter.setButton(holder.binding.tvGetItNow);
                        ProdCouponAdapter.setCountView(holder.binding.tvUnfold);
                        ProdCouponAdapter.setReceivedCount(coupon.getUsenum());
                        ProdCouponAdapter.setLimitCount(coupon.getLimitnum());
                        listener.getCoupon(coupon);
                    }
                }
            });

        }
    }


    private final class ProdDetailToggleListener implements View.OnClickListener {

        private ProdCouponViewHolder holder;

        public ProdDetailToggleListener(ProdCouponViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Flips the rule list and swaps the arrow drawn at the right of the unfold label to
            // match.
            if (holder.binding.llDetail.getVisibility() == view.VISIBLE) {
                holder.binding.llDetail.setVisibility(View.GONE);
                Drawable drawable = context.getDrawable(R.mipmap.takeaway_list_special_down);
                // 设置图片
                holder.binding.tvUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                holder.binding.llDetail.setVisibility(View.VISIBLE);
                Drawable drawable = context.getDrawable(R.mipmap.takeaway_list_special_up);
                holder.binding.tvUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

    }


    /**
     * Returns the context from the most recent constructor call, or null before any adapter is
     * built.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * This and the three setters below store into the static fields and return the value they were
     * given.
     */
    public static TextView setButton(TextView buttonView) {
        button = buttonView;
        return button;
    }

    public static TextView setCountView(TextView countView) {
        ProdCouponAdapter.countView = countView;
        return countView;
    }

    public static int setReceivedCount(int receivedCount) {
        ProdCouponAdapter.receivedCount = receivedCount;
        return receivedCount;
    }

    public static int setLimitCount(int limitCount) {
        ProdCouponAdapter.limitCount = limitCount;
        return limitCount;
    }

    /**
     * Needs a prior claim click to have stored the button and count label, since it dereferences
     * both; a received count of 0 or above the limit matches neither branch and leaves the
     * button's look alone.
     */
    public static void refreshButton() {
        if (receivedCount > 0 && receivedCount < limitCount) {
            button.setText("再领券");
            button.setClickable(true);
            button.setBackground(context.getDrawable(R.drawable.bg_circle_w05_ff7974));
            button.setTextColor(context.getColor(R.color.white));
        } else if (receivedCount == limitCount) {
            button.setText("已领取");
            button.setClickable(false);
            button.setBackground(context.getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
            button.setTextColor(context.getColor(R.color.gray_d9));
        }
        // The count label is rewritten in every case, for example 已领取2张 when receivedCount is 2.
        countView.setText("已领取" + receivedCount + "张");
    }


}
