/*
 * Shows an errand order's fee breakdown and pricing rules from two serialized beans that start8
 * passes in. initData picks the layout. With a fee-explain bean it fills the rule section through
 * setupFreeFeeDetails and then the itemized totals through bindTotalFees, which overwrites the
 * base fee text written before it. Without one it fills only the rule section through
 * bindVipFeeDetails, using the VIP per-distance rates. The jgflag extra hides the explanation
 * block and the rule title, and build code 769 swaps several labels to service-fee wording.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsFeeExplainBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.ArrayList;
import java.util.List;

import util.AppInfo;
import app.util.ErrandTextUtils;
import util.MoneyUtil;

import app.config.AppConfig;

import app.binding.SendCostExplainBinding;

import adapter2.ShopTypeRuleAdapter;
import adapter2.TimeRuleAdapter;

/**
 * 跑腿下单参考配送费
 */
public class RunErrandsSendCostExplainActivity extends BaseTitleBarActivity2 {

    public SendCostExplainBinding binding;
    public RunErrandsSendBean sendBean;
    /**
     * Null means no fee breakdown is available; initData uses this to choose between the
     * breakdown-plus-rules layout and the rules-only layout.
     */
    public RunErrandsFeeExplainBean explainBean;

    /**
     * When true the screen shows only the billing rules: explainLl and ruleFeeTitle stay hidden
     * whatever explainBean holds.
     */
    public boolean jgFlag;

    /**
     * Packs both beans as serializable extras under the keys initData reads back. setFlags
     * replaces any existing flags with CLEAR_TOP, and addFlags then adds NEW_TASK, which lets a
     * non-activity context start this screen. Swapping the two calls would drop NEW_TASK.
     */
    public static void start8(Context cxt,
                               RunErrandsSendBean bean,
                              RunErrandsFeeExplainBean explainBean, boolean jgFlag) {
        Intent intent = new Intent(cxt, RunErrandsSendCostExplainActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("explainBean", explainBean);
        intent.putExtra("jgflag",jgFlag);
        intent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = SendCostExplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // sendBean must be present, because every binding method below reads its fields without a
        // null check; explainBean may be absent and is checked below.
        sendBean = (RunErrandsSendBean) getIntent().getSerializableExtra("bean");
        explainBean= (RunErrandsFeeExplainBean) getIntent().getSerializableExtra("explainBean");

        jgFlag = getIntent().getBooleanExtra("jgflag",false);
        if (jgFlag) {
            setTitle("计费规则");
            binding.explainLl.setVisibility(View.GONE);
            binding.ruleFeeTitle.setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.runerrands_free_detail));
            binding.explainLl.setVisibility(View.VISIBLE);
        }

        // Order matters here. bindTotalFees runs second, so the time entity fee it writes into
        // baseFreeTv replaces the runbfee value that setupFreeFeeDetails wrote. ruleFeeTitle is
        // shown again only when jgFlag is false, because the jgFlag branch above hid it.
        if (null != explainBean) {
            setupFreeFeeDetails();
            bindTotalFees();
            if (!jgFlag) {
                binding.ruleFeeTitle.setVisibility(View.VISIBLE);
            }
        } else {
            bindVipFeeDetails();
            binding.ruleFeeTitle.setVisibility(View.GONE);
        }
        // Build 769 labels the base charge as a service fee instead of a delivery fee; the same
        // check picks different rule strings in the binding methods.
        if (AppConfig.buildCode == 769) {
            binding.basicShippingFee.setText("基础服务费");
        } else {
            binding.basicShippingFee.setText("基础配送费");
        }

    }

    /**
     * 普通用户计费规则
     */
    private void setupFreeFeeDetails() {
        // Fills the rule section with standard rates: the base fee that covers bscope distance and
        // wsetup weight, then the per-unit weight surcharge from weightperfee.
        binding.baseFreeTv.setText(formatMoney(sendBean.runbfee));
        if (AppConfig.buildCode == 769) {
            binding.ruleBaseFreeStr.setText(getString(R.string.runerrands_base_free_detail_769, formatAmount(sendBean.bscope), formatAmount(sendBean.wsetup)));
        } else {
            binding.ruleBaseFreeStr.setText(getString(R.string.runerrands_base_free_detail, formatAmount(sendBean.bscope), formatAmount(sendBean.wsetup)));
        }
        binding.ruleBaseFreeTv.setText(formatMoney(sendBean.runbfee));
        Spannable ss2 = ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_weight_addition_free, sendBean.weightperfee);
        binding.ruleWeightTv.setText(ss2);
        // The dedicated-courier row appears only when sendBean.dedicated and getD() on the time
        // entity are both nonzero. explainBean cannot be null here, because initData calls this
        // method only in its non-null branch.
        if (sendBean.dedicated != 0 && explainBean.getTimeEntity().getD() != 0) {
            binding.ruleSpecialistRl.setVisibility(View.VISIBLE);
            // Type "1" renders the dedicated fee with the per-distance template. Any other type,
            // including null, shows a flat "+" amount with the whole string highlighted.
            if ("1".equals(sendBean.dedicatedfee.type)) {
                Spannable ss3 = ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free,
                        sendBean.dedicatedfee.money);
                binding.ruleSpecialistTv.setText(ss3);
            } else {
                String money = "+" + AppInfo.getCurrencySymbol() + formatAmount(sendBean.dedicatedfee.money);
                Spannable spanSs = ErrandTextUtils.highlightSubstring(mContext, money, money);
                binding.ruleSpecialistTv.setText(spanSs);
            }
        } else {
            binding.ruleSpecialistRl.setVisibility(View.GONE);
        }
        binding.rulePremiumTv.setText(sendBean.bdesc);
        RunErrandsSendBean.ExceedsendBean bean = sendBean.exceedsend;
        // Without exceedsend both distance tiers are hidden. Otherwise each tier shows its
        // threshold and its standard per-unit rate, runperfee1 or runperfee2.
        if (null != bean) {
            binding.ruleDistanceLl.setVisibility(View.VISIBLE);
            binding.ruleDistance1Str.setText(getString(R.string.runerrands_distance_addition_1, formatAmount(bean.extraDistance1)));
            binding.ruleDistance2Str.setText(getString(R.string.runerrands_distance_addition_2, formatAmount(bean.extraDistance2)));
            Spannable ss =
                    ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free, bean.runperfee1);
            binding.ruleDistance1Tv.setText(ss);
            Spannable ss1 =
                    ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free, bean.runperfee2);
            binding.ruleDistance2Tv.setText(ss1);
        } else {
            binding.ruleDistanceLl.setVisibility(View.GONE);
        }
        List<RunErrandsSendBean.FsetupBean> fsbeans = sendBean.fsetup;
        // Time-of-day surcharge rows show only for a non-empty fsetup; a null list and an empty
        // list both hide the block.
        if (null != fsbeans && !fsbeans.isEmpty()) {
            binding.ruleTimeRl.setVisibility(View.VISIBLE);
            TimeRuleAdapter ruleAdapter = new TimeRuleAdapter(binding.ruleTimeLv, sendBean.fsetup);
            binding.ruleTimeLv.setAdapter(ruleAdapter);
        } else {
            binding.ruleTimeRl.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the itemized breakdown from explainBean. Each optional row (distance, weight, tip,
     * urgent, first order, coupon, other) is shown only when its amount is positive or its flag is
     * set, and is hidden otherwise.
     */
    private void bindTotalFees() {

        // 基础配送费
        binding.baseFreeTv.setText(formatMoney(explainBean.getTimeEntity().getFee()));
        // 公里数
        if (explainBean.getTotalDistanceFee() > 0) {
            binding.distanceRl.setVisibility(View.VISIBLE);
            binding.distanceFreeTv.setText(formatMoney(explainBean.getTotalDistanceFee()));
            // The base distance defaults to sendBean.bscope and is replaced by explainBean's own
            // base distance only when that value is zero or more. For example, with mBaseDistance
            // at -1 and bscope at 3, a total of 5.5 passes 5.5 and 3 to subtract3.
            double bs = sendBean.bscope;
            if (explainBean.getmBaseDistance() >= 0) {
                bs = explainBean.getmBaseDistance();
            }
            double local = MoneyUtil.subtract3(explainBean.getTotalDistance(), bs);
            String dis = formatAmount(local);
            binding.distanceTv.setText(dis + "公里");
        } else {
            binding.distanceRl.setVisibility(View.GONE);
        }
        if (explainBean.getWeightFee() > 0) {
            binding.weightRl.setVisibility(View.VISIBLE);
            binding.weightFreeTv.setText(formatMoney(explainBean.getWeightFee()));
            // Shows the weight above the wsetup allowance, worked out like the extra distance but
            // with no override from explainBean.
            double dd = MoneyUtil.subtract3(explainBean.getGoodsWeight(), sendBean.wsetup);
            binding.weightTv.setText(formatAmount(dd) + "公斤");
        } else {
            binding.weightRl.setVisibility(View.GONE);
        }
        // 小费
        if (Double.valueOf(explainBean.getTipMoney()) > 0) {
            binding.tipRl.setVisibility(View.VISIBLE);
            binding.tipFreeTv.setText(formatMoney(Double.valueOf(explainBean.getTipMoney())));
        } else {
            binding.tipRl.setVisibility(View.GONE);
        }
        //加急
        if (explainBean.isSpecialist()) {
            binding.specialistFreeTv.setText(formatMoney(explainBean.getSpecialistFee()));
            binding.specialistRl.setVisibility(View.VISIBLE);
        } else {
            binding.specialistRl.setVisibility(View.GONE);
        }
        // 首单优惠
        if (sendBean.newguest == 1 && sendBean.firstsingle > 0) {
            binding.firstFreeTv.setText("-" + formatMoney(sendBean.firstsingle));
            binding.firstRl.setVisibility(View.VISIBLE);
        } else {
            binding.firstRl.setVisibility(View.GONE);
        }
        // 优惠券
        if (explainBean.getCouponFee() > 0) {
            binding.couponFreeTv.setText("-" + formatMoney(explainBean.getCouponFee()));
            binding.couponRl.setVisibility(View.VISIBLE);
        } else {
            binding.couponRl.setVisibility(View.GONE);
        }

        //总费用
        binding.totalMoneyTv.setText(formatMoney(explainBean.getTotalFee()));


        // 其他费用
        if (explainBean.getmOtherFee() > 0) {
            binding.otherfeeRl.setVisibility(View.VISIBLE);
            binding.otherfeeLabelTv.setText(formatMoney(explainBean.getmOtherFee()));
        } else {
            binding.otherfeeRl.setVisibility(View.GONE);
        }

        binding.ruleShoptypeLv.setVisibility(View.GONE); // 默认不显示

        // Only run types that carry a sendFeeConfig are listed. The list stays hidden when
        // runtypes is null, empty, or has no entry with a config.
        List<RunErrandsSendBean.RuntypesBean> sendtypes = new ArrayList<>();
        List<RunErrandsSendBean.RuntypesBean> runtypes = sendBean.runtypes;
        if (null != runtypes && !runtypes.isEmpty()) {
            for (RunErrandsSendBean.RuntypesBean sendmode : sendBean.runtypes) {
                if (sendmode.sendFeeConfig != null) {
                    sendtypes.add(sendmode);
                }
            }
            if (!sendtypes.isEmpty()) { //显示
                binding.ruleShoptypeLv.setVisibility(View.VISIBLE);
                ShopTypeRuleAdapter ruleAdapter = new ShopTypeRuleAdapter(binding.ruleShoptypeLv, sendtypes);
                binding.ruleShoptypeLv.setAdapter(ruleAdapter);
            }
        }

    }

    /**
     * Formats the String.valueOf text of a plain number with no currency symbol; used for
     * distances, weights and rule thresholds.
     */
    public String formatAmount(final double fee) {
        return MoneyUtil.formatDisplayPrice(String.valueOf(fee));
    }

    /**
     * Same formatting with the currency symbol in front; used for every fee amount.
     */
    public String formatMoney(final double money) {
        return AppInfo.getCurrencySymbol() + MoneyUtil.formatDisplayPrice(String.valueOf(money));
    }

    /**
     * vip用户
     */
    public final void bindVipFeeDetails() {
        // Rules-only variant for when no breakdown exists. The base rule text takes only bscope,
        // the dedicated row is always hidden, and the distance tiers use vipperfee1 and
        // vipperfee2.
        binding.baseFreeTv.setText(formatMoney(sendBean.runbfee));
        if (AppConfig.buildCode == 769) {
            binding.ruleBaseFreeStr.setText(getString(R.string.runerrands_base_free_vip_detail_769, formatAmount(sendBean.bscope)));
        } else {
            binding.ruleBaseFreeStr.setText(getString(R.string.runerrands_base_free_vip_detail, formatAmount(sendBean.bscope)));
        }
        binding.ruleBaseFreeTv.setText(formatMoney(sendBean.runbfee));
        // When called from initData explainBean is null, so the weight rule row is hidden.
        if (explainBean != null) {
            Spannable ss2 = ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_weight_addition_free, sendBean.weightperfee);
            binding.ruleWeightTv.setText(ss2);
        }else {
            binding.ruleWeightLl.setVisibility(View.GONE);
        }
        binding.ruleSpecialistRl.setVisibility(View.GONE);
        binding.rulePremiumTv.setText(sendBean.bdesc);
        RunErrandsSendBean.ExceedsendBean bean = sendBean.exceedsend;
        if (null != bean) {
            binding.ruleDistanceLl.setVisibility(View.VISIBLE);
            // Build 769 writes the tier thresholds as inline text instead of the resource strings
            // used in the other branch.
            if (AppConfig.buildCode == 769) {
                binding.ruleDistance1Str.setText("超过基础配送距离" + formatAmount(bean.extraDistance1) + "公里以内");
                binding.ruleDistance2Str.setText("超过基础配送距离" + formatAmount(bean.extraDistance2) + "公里以上");
            }else {
                binding.ruleDistance1Str.setText(getString(R.string.runerrands_distance_addition_1, formatAmount(bean.extraDistance1)));
                binding.ruleDistance2Str.setText(getString(R.string.runerrands_distance_addition_2, formatAmount(bean.extraDistance2)));
            }
            Spannable ss =
                    ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free, bean.vipperfee1);
            binding.ruleDistance1Tv.setText(ss);
            Spannable ss1 =
                    ErrandTextUtils.buildFeeSpannable(mContext, R.string.runerrands_distance_addition_free, bean.vipperfee2);
            binding.ruleDistance2Tv.setText(ss1);
        } else {
            binding.ruleDistanceLl.setVisibility(View.GONE);
        }
        List<RunErrandsSendBean.FsetupBean> fsbeans = sendBean.fsetup;
        if (null != fsbeans && !fsbeans.isEmpty()) {
            binding.ruleTimeRl.setVisibility(View.VISIBLE);
            TimeRuleAdapter ruleAdapter = new TimeRuleAdapter(binding.ruleTimeLv, sendBean.fsetup);
            binding.ruleTimeLv.setAdapter(ruleAdapter);
        } else {
            binding.ruleTimeRl.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


}
