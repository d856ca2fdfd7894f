/*
 * Shows an express billing rule passed in by the caller: its description goes into a text view and
 * its pickweights into a list through ExpressRuleWeightAdapter.
 */
package com.talsara.wodeshaoyang.activity.express;

import app.express.ExpressRuleWeightAdapter;
import app.binding.ExpressInfoCostExplainBinding;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.express.ExpressRuleParamEntity;

/**
 * 费用说明
 */
public class ExpressCostExplainInfoActivity extends BaseTitleBarActivity2 {

    public ExpressInfoCostExplainBinding binding;

    @Override
    public void setRootView() {
        binding = ExpressInfoCostExplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ExpressRuleParamEntity ruleParam;

    @Override
    public void initData() {
        super.initData();
        // The caller must put an ExpressRuleParamEntity under "bean"; both views below are filled
        // from it.
        ruleParam = (ExpressRuleParamEntity) getIntent().getSerializableExtra("bean");

        setTitle("计费规则");

        binding.rulePremiumTv.setText(ruleParam.getDesc());
        ExpressRuleWeightAdapter adapter = new ExpressRuleWeightAdapter(binding.ruleWeightLv, ruleParam.getPickweights());
        binding.ruleWeightLv.setAdapter(adapter);
    }
}
