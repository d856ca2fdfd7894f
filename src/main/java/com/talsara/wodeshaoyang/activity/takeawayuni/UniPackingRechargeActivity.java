/*
 * Shows the same packing-fee breakdown as UniPackingChargesActivity. Items with a nonzero meal fee
 * are taken from the "packing_charge" extra and listed, and their count × fee total fills a
 * footer. The launching intent must carry that list in its extras, because initListView reads it
 * directly.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.PackingChargeAdapter;

import app.binding.PackingChargeBinding2;
import util.MoneyUtil;
import app.util.PriceFormatter;
import app.util.SpanFormatter;

import java.util.ArrayList;
import java.util.List;

public class UniPackingRechargeActivity extends BaseTitleBarActivity2 {

    public PackingChargeBinding2 binding;

    public PackingChargeAdapter adapter;
    public List items = new ArrayList();

    @Override
    public void setRootView() {
        binding = PackingChargeBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initListView() {
        List packingCharges = (List) getIntent().getExtras().getSerializable("packing_charge");
        View packingBottom = LayoutInflater.from(mContext).inflate(R.layout.takeaway_packing_charge_bottom,
                null);
        TextView tvPromptCount = (TextView) packingBottom.findViewById(R.id.tv_prompt_count);
        TextView tvCount = (TextView) packingBottom.findViewById(R.id.tv_count);
        double totalPrice = 0;
        // The list is refilled only when the extra has rows. A zero meal fee keeps an item out of
        // both the list and the total.
        if (packingCharges != null && packingCharges.size() > 0) {
            items.clear();
            for (int i = 0; i < packingCharges.size(); i++) {
                UniTakeAwayShopCartEntity750 shopCartEntity750 = (UniTakeAwayShopCartEntity750) packingCharges.get(i);
                if (shopCartEntity750.getMealfee() != 0) {
                    items.add(shopCartEntity750);
                }
            }
        }
        if (items != null && items.size() > 0) {
            binding.loadviewPackingcharge.hideAll();
            for (int i = 0; i < items.size(); i++) {
                UniTakeAwayShopCartEntity750 shopCartEntity750 = (UniTakeAwayShopCartEntity750) items.get(i);
                // The total is the sum of count × fee. For example, 3 items at 0.5 give 1.5, which
                // is shown after the currency symbol with trailing zeros trimmed.
                totalPrice = MoneyUtil.add2(totalPrice,
                        MoneyUtil.multiply5(shopCartEntity750.getShopCarCount(),
                                shopCartEntity750.getMealfee()
                        )
                );
            }
            tvCount.setText(PriceFormatter.getCurrencySymbol() + SpanFormatter.trimTrailingZero(totalPrice));
        } else {
            // An empty result shows the no-data view and hides the footer's prompt and amount.
            binding.loadviewPackingcharge.showNoData();
            tvPromptCount.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        }
        binding.autorefreshlayoutPackingcharge.setSpaceDivider(null);
        binding.autorefreshlayoutPackingcharge.setFooterView(packingBottom);
        binding.autorefreshlayoutPackingcharge.setDefaultBackgroundColor(R.color.white);
        binding.autorefreshlayoutPackingcharge.setItemSpacing(23);
        binding.autorefreshlayoutPackingcharge.setTakeAwayMoreTvHeight(70);
        // Refresh is disabled because the data is fixed by the intent and never reloaded.
        binding.autorefreshlayoutPackingcharge.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        adapter = new PackingChargeAdapter(mActivity, items);
        binding.autorefreshlayoutPackingcharge.setAdapter(adapter);
    }

    private void setTitleBar() {
        setTitle("包装费说明");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        initListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
