/*
 * Shows VIP billing rules for an errand order, using the serialized bean and an optional other-fee
 * amount passed as extras. initData reads the extras first, because bindFees needs sendBean. It
 * then fills areaLv through RunErrandsCostAdapter with the bean's VIP fee type and tags. bindFees
 * toggles the other-fee row, shows the premium description after toHalfWidth, and lists
 * time-of-day surcharges through the inner RuleTimeAdapter.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.text.Spannable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.Collection;
import java.util.List;

import util.AppInfo;
import app.util.ErrandTextUtils;
import util.MoneyUtil;

import app.binding.RunerrandsVipCostExplainBinding;

import adapter2.RunErrandsCostAdapter;

/**
 * 跑腿下单vip参考配送费
 */
public class RunErrandsVipCostExplainActivity extends BaseTitleBarActivity2 {

    public RunerrandsVipCostExplainBinding binding;
    public RunErrandsSendBean sendBean;

    /**
     * Read from the "otherfee" extra with a default of 0.0, so a missing extra hides the other-fee
     * row.
     */
    public double otherFee;

    /**
     * 全角字符转半角。
     *
     * @param result
     * @return
     */
    public static String toHalfWidth(String result) {
        // Null input throws here. The ideographic space U+3000 becomes an ASCII space. Characters
        // strictly between U+FF00 and U+FF5F move down by 65248 (0xFEE0); for example, full-width
        // 'Ａ' U+FF21 becomes 'A' U+0041. All other characters are left unchanged.
        char[] c = result.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }

        String returnString = new String(c);

        return returnString;
    }

    @Override
    public void setRootView() {
        binding = RunerrandsVipCostExplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        sendBean = (RunErrandsSendBean) getIntent().getSerializableExtra("bean");
        otherFee = getIntent().getDoubleExtra("otherfee", 0.0);

        setTitle(getString(R.string.runerrands_billing_rules));
        bindFees();
        // 加入区间说明
        RunErrandsCostAdapter adapter = new RunErrandsCostAdapter(this, sendBean.vip_fee_type, sendBean.runtags);
        binding.areaLv.setAdapter(adapter);

    }

    private void bindFees() {

        if (otherFee > 0) {
            binding.otherfeeRl.setVisibility(View.VISIBLE);
            binding.otherfeeLabelTv.setText(formatMoney(otherFee));
        } else {
            binding.otherfeeRl.setVisibility(View.GONE);
        }
        // bdesc must be non-null, since it is trimmed before the width conversion.
        String split = toHalfWidth(sendBean.bdesc.trim()); //全角转半角

        binding.rulePremiumTv.setText(split);

        List<RunErrandsSendBean.FsetupBean> fsbeans = sendBean.fsetup;
        if (null != fsbeans && !fsbeans.isEmpty()) {
            binding.ruleTimeRl.setVisibility(View.VISIBLE);
            RuleTimeAdapter ruleAdapter = new RuleTimeAdapter(binding.ruleTimeLv, sendBean.fsetup);
            binding.ruleTimeLv.setAdapter(ruleAdapter);
        } else {
            binding.ruleTimeRl.setVisibility(View.GONE);
        }

    }


    public class RuleTimeAdapter extends BaseListAdapter<RunErrandsSendBean.FsetupBean> {

        public RuleTimeAdapter(AbsListView view, Collection<RunErrandsSendBean.FsetupBean> beans) {
            super(view, beans, R.layout.runerrands_vip_rule_time_item);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, RunErrandsSendBean.FsetupBean bean, boolean isSelect) {
            bindItem(viewHolder, bean, isSelect);
        }

        /**
         * Shows each slot as start~end, then the multiplier text. The highlighted part is " * "
         * followed by the same formatted value l that is passed into the resource string.
         */
        public void bindItem(CommonViewHolder holder, RunErrandsSendBean.FsetupBean bean, boolean isSelect) {
            TextView str = (TextView) holder.findView(R.id.rule_time_str);
            str.setText(bean.startTime + "~" + bean.endTime);
            String freeText = mCxt.getString(R.string.runerrands_base_free_multiple, MoneyUtil.formatDisplayPrice(String.valueOf(bean.l)));
            String freeVal = " * " + MoneyUtil.formatDisplayPrice(String.valueOf(bean.l));
            Spannable spans = ErrandTextUtils.highlightSubstring(mCxt, freeText,
                    freeVal);

            TextView freev = (TextView) holder.findView(R.id.rule_time_free_tv);

            freev.setText(spans);

        }

    }


    public String formatMoney(final double money) {
        return AppInfo.getCurrencySymbol() + MoneyUtil.formatDisplayPrice(String.valueOf(money));
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
