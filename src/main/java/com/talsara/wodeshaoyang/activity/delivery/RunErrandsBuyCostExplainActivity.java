/*
 * Shows the itemised fee breakdown for an errand purchase order. start passes the pricing rules
 * and the computed charges as serializable extras. initData reads both and fills two areas:
 * updateFeeLayout renders the pricing rules, and updateFeeSummary renders the actual charges,
 * discounts and total. Buy type 0 is nearby purchase and 2 hides the bottom block and the
 * specialist rows; every other type is handled as designated purchase.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsFeeExplainBean;

import java.util.Collection;

import app.binding.BuyCostExplainBinding;
import app.config.AppConfig;
import app.util.ErrandTextUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class RunErrandsBuyCostExplainActivity extends BaseTitleBarActivity2 {
    public BuyCostExplainBinding binding;
    /**
     * Pricing rules shown by updateFeeLayout; updateFeeSummary also takes from it the first-order
     * discount and, for buy type 2, the base fee.
     */
    public RunErrandsBuyBean buyBean;
    /**
     * Computed charges for this order; every update method dereferences both beans, so both extras
     * must be present in the intent.
     */
    public RunErrandsFeeExplainBean explainBean;
    public String currencySymbol;

    public static void start(Context cxt, RunErrandsBuyBean bean, RunErrandsFeeExplainBean explainBean) {
        Intent intent = new Intent(cxt,RunErrandsBuyCostExplainActivity.class);
        intent.putExtra("bean",bean);
        intent.putExtra("explainBean",explainBean);
        // CLEAR_TOP clears any activities above an existing instance in the task, and NEW_TASK
        // lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }
    @Override
    public void initData() {
        super.initData();
        buyBean = (RunErrandsBuyBean) getIntent().getSerializableExtra("bean");
        explainBean = (RunErrandsFeeExplainBean) getIntent().getSerializableExtra("explainBean");
        currencySymbol = PriceFormatter.getCurrency();
        setTitle(getString(R.string.runerrands_free_detail));
        // Both update methods write into the binding, so setRootView must already have inflated it
        // when initData runs.
        updateFeeLayout();
        updateFeeSummary();

        // Row labels use service-fee wording for build code 769 and delivery-fee wording for all
        // other builds.
        if (AppConfig.buildCode == 769) {
            binding.basicShippingFee.setText("基础服务费");
            binding.shippingFee.setText("标准服务费");
        }else {
            binding.basicShippingFee.setText("基础配送费");
            binding.shippingFee.setText("标准配送费");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRootView() {
        binding = BuyCostExplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void updateFeeLayout() {
        // Nearby purchase (type 0) shows only the flat fee. Type 2 hides the bottom block and the
        // specialist summary row. Every other type is designated purchase, which shows the base
        // fee within bscope kilometres plus the per-distance surcharge.
        if (explainBean.getBuyType() == 0) {
            //就近购买
            binding.designatedBuyRl.setVisibility(View.GONE);
            binding.nearbyBuyRl.setVisibility(View.VISIBLE);
            binding.nearbyBuyTv.setText(formatPrice(buyBean.fixfee));
            binding.ruleDistanceRl.setVisibility(View.GONE);
        } else if (explainBean.getBuyType() == 2) {
            binding.llBottom.setVisibility(View.GONE);
            binding.specialistRl.setVisibility(View.GONE);
        }else {
            //指定购买
            binding.designatedBuyRl.setVisibility(View.VISIBLE);
            binding.nearbyBuyRl.setVisibility(View.GONE);
            binding.ruleDistanceRl.setVisibility(View.VISIBLE);
            if (AppConfig.buildCode == 769) {
                binding.ruleBaseFreeStr.setText(formatAmount(buyBean.bscope) + "公里以内(基础服务费)");
            } else {
                binding.ruleBaseFreeStr.setText(formatAmount(buyBean.bscope) + "公里以内(基础配送费)");
            }
            binding.ruleBaseFreeTv.setText(formatPrice(buyBean.bfee));
            Spannable addStyleDes = ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free, buyBean.perfee);
            binding.ruleDistanceTv.setText(addStyleDes);
        }
        // 专人配送, 需要判断，跑腿那个是否开启专人
        if (buyBean.open != 0 && explainBean.getTimeEntity().getD() != 0) {
            binding.ruleSpecialistRl.setVisibility(View.VISIBLE);
            if (explainBean.getBuyType() == 0) {
                String addSpecialistDes = "+" + PriceFormatter.getCurrencySymbol() + formatAmount(buyBean.efixfee);
                Spannable addSpecialistStyleDes = ErrandTextUtils.highlightSubstring(mContext, addSpecialistDes, addSpecialistDes);
                binding.ruleSpecialistTv.setText(addSpecialistStyleDes);
            } else if (explainBean.getBuyType() == 2) {
                binding.specialistRl.setVisibility(View.GONE);
            } else {
                if (buyBean.type == 1) {
                    Spannable addSpecialistStyleDes = ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free, buyBean.persfee);
                    binding.ruleSpecialistTv.setText(addSpecialistStyleDes);
                } else {
                    String addSpecialistDes = "+" + PriceFormatter.getCurrencySymbol() + formatAmount(buyBean.persfee);
                    Spannable addSpecialistStyleDes = ErrandTextUtils.highlightSubstring(mContext, addSpecialistDes, addSpecialistDes);
                    binding.ruleSpecialistTv.setText(addSpecialistStyleDes);
                }
            }
        } else {
            binding.ruleSpecialistRl.setVisibility(View.GONE);
        }
        binding.rulePremiumTv.setText(buyBean.bdesc);
        // Time-band rows appear only when fsetup has entries; a null list and an empty list both
        // hide the section.
        if (buyBean.fsetup != null && !buyBean.fsetup.isEmpty()) {
            binding.ruleTimeRl.setVisibility(View.VISIBLE);
            RuleTimeAdapter timeAdapter = new RuleTimeAdapter(binding.ruleTimeLv, buyBean.fsetup);
            binding.ruleTimeLv.setAdapter(timeAdapter);
        } else {
            binding.ruleTimeRl.setVisibility(View.GONE);
        }
    }

    /**
     * formatAmount is used for distances and bare surcharge numbers, while formatPrice puts the
     * currency symbol in front for money rows.
     */
    public String formatAmount(double amount) {
        return NumberFormats.formatDisplayPrice(String.valueOf(amount));
    }

    public String formatPrice(double price) {
        return PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(String.valueOf(price));
    }

    /**
     * Lists the time bands: each row shows startTime~endTime and the base fee with its multiplier
     * l, and the " * l" part is passed as the text to highlight inside that string.
     */
    public class RuleTimeAdapter extends BaseListAdapter {

        public RuleTimeAdapter(AbsListView view, Collection items) {
            super(view, items, R.layout.runerrands_rule_time_item);
        }

        public void bindRuleItem(CommonViewHolder holder, RunErrandsBuyBean.FsetupBean bean, boolean isShowDateLabel) {
            ((TextView) holder.findView(R.id.rule_time_str)).setText(bean.startTime + "~" + bean.endTime);
            String ruleTimeBaseFree = mCxt.getString(R.string.runerrands_base_free_multiple, NumberFormats.formatDisplayPrice(String.valueOf(bean.l)));
            String multiple = " * " + NumberFormats.formatDisplayPrice(String.valueOf(bean.l));
            Spannable ruleTimeStyleDes = ErrandTextUtils.highlightSubstring(mCxt, ruleTimeBaseFree, multiple);
            ((TextView) holder.findView(R.id.rule_time_free_tv)).setText(ruleTimeStyleDes);
        }

        @Override
        public void convert(CommonViewHolder holder, Object item, boolean isScrolling) {
            this.bindRuleItem(holder, (RunErrandsBuyBean.FsetupBean) item, isScrolling);
        }
    }

    public final void updateFeeSummary() {
        // Type 2 takes its base fee from buyBean's bhbfee; all other types use the fee of the
        // selected time entity.
        if (explainBean.getBuyType() == 2) {
            binding.baseFreeTv.setText(formatPrice(buyBean.getBhbfee()));
        } else {
            binding.baseFreeTv.setText(formatPrice(explainBean.getTimeEntity().getFee()));
        }

        // The extra-distance row appears only for designated purchase (type exactly 1) when the
        // distance fee is positive. Its distance label comes from subtract3 on the total distance
        // and bscope.
        if (explainBean.getTotalDistanceFee() > 0 && explainBean.getBuyType() == 1) {
            binding.distanceRl.setVisibility(View.VISIBLE);
            binding.distanceFreeTv.setText(formatPrice(explainBean.getTotalDistanceFee()));
            binding.distanceTv.setText(formatAmount(NumberFormats.subtract3(explainBean.getTotalDistance(), buyBean.bscope)) + "公里");
        } else {
            binding.distanceRl.setVisibility(View.GONE);
        }
        // The tip arrives as a string and is parsed each time it is read; the tip row appears only
        // for a positive amount.
        if (Double.valueOf(explainBean.getTipMoney()) > 0) {
            binding.tipRl.setVisibility(View.VISIBLE);
            binding.tipFreeTv.setText(formatPrice(Double.valueOf(explainBean.getTipMoney())));
        } else {
            binding.tipRl.setVisibility(View.GONE);
        }
        // The specialist fee row needs both the specialist flag and a buy type other than 2.
        if (explainBean.isSpecialist()) {
            binding.specialistFreeTv.setText(formatPrice(explainBean.getSpecialistFee()));
            if (explainBean.getBuyType() == 2) {
                binding.specialistRl.setVisibility(View.GONE);
            } else {
                binding.specialistRl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.specialistRl.setVisibility(View.GONE);
        }
        // Discount rows carry a leading minus sign. The first-order row needs isFirst equal to 1
        // and a positive amount, and the coupon row needs a positive coupon fee.
        if (buyBean.isFirst == 1 && buyBean.first > 0) {
            binding.firstFreeTv.setText("-" + formatPrice(buyBean.first));
            binding.firstRl.setVisibility(View.VISIBLE);
        } else {
            binding.firstRl.setVisibility(View.GONE);
        }

        if (explainBean.getCouponFee() > 0) {
            binding.couponFreeTv.setText("-" + formatPrice(explainBean.getCouponFee()));
            binding.couponRl.setVisibility(View.VISIBLE);
        } else {
            binding.couponRl.setVisibility(View.GONE);
        }
        // The total is shown as explainBean supplies it, not summed from the rows above; the
        // other-fee row appears only when that fee is positive.
        binding.totalMoneyTv.setText(formatPrice(explainBean.getTotalFee()));
        if (explainBean.getmOtherFee() > 0) {
            binding.otherfeeRl.setVisibility(View.VISIBLE);
            binding.otherfeeLabelTv.setText(formatPrice(explainBean.getmOtherFee()));
        } else {
            binding.otherfeeRl.setVisibility(View.GONE);
        }
    }
}
