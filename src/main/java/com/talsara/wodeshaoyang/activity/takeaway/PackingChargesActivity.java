/*
 * Lists the cart items that carry a packing fee and shows their total. launch serializes the
 * caller's list into the extras under "packing_charge". initListView reads it back, keeps entries
 * whose meal fee is nonzero, and sums count times fee with NumberFormats helpers into a footer
 * inflated from a layout. Refresh is disabled because all the data arrives with the intent.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.takeaway.adapter.PackingChargeAdapter;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.binding.PackingChargeBinding;

public class PackingChargesActivity extends BaseTitleBarActivity2 {
    public PackingChargeBinding binding;

    /**
     * Filtered subset of the incoming items; this same list is given to the adapter, so it is
     * filled before the adapter is created.
     */
    public List packingCharges = new ArrayList<>(); //包装费

    public PackingChargeAdapter adapter;

    @Override
    public void setRootView() {
        binding = PackingChargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public static void launch(Context context, List list) {
        Intent i = new Intent(context, PackingChargesActivity.class);
        Bundle b = new Bundle();
        // The cast requires the caller's list to be Serializable, such as an ArrayList, or launch
        // fails with a ClassCastException.
        b.putSerializable("packing_charge", (Serializable) list);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        initListView();
    }

    private void initListView() {
        // Reads back the list launch stored; its entries must be TakeAwayShopCartEntity750, as the
        // casts in the loops below require.
        List list = (List) getIntent().getExtras().getSerializable("packing_charge");
        View bottomView = LayoutInflater
                .from(mContext).inflate(R.layout.takeaway_packing_charge_bottom, null);
        TextView tv_prompt_count = (TextView) bottomView.findViewById(R.id.tv_prompt_count);
        TextView tv_count = (TextView) bottomView.findViewById(R.id.tv_count);

        double packingCharge = 0;
        if (list != null && list.size() > 0) {
            packingCharges.clear();
            for (TakeAwayShopCartEntity750 entity : (List<TakeAwayShopCartEntity750>) list) {
                // Items with a zero meal fee are left out, so they neither show as rows nor add to
                // the total.
                if (entity.getMealfee() != 0) {
                    packingCharges.add(entity);
                }
            }
        }
        // The total is built only from the filtered items, so a list whose fees are all zero falls
        // into the empty branch.
        if (packingCharges != null && packingCharges.size() > 0) {
            binding.loadDataView.hideAll();
            for (TakeAwayShopCartEntity750 entity : (List<TakeAwayShopCartEntity750>) packingCharges) {
                // Example: one item with count 2 and fee 1.5 plus one with count 1 and fee 0.5
                // gives 3 + 0.5 = 3.5, which is then trimmed and prefixed with the currency
                // symbol.
                packingCharge = NumberFormats.add2(packingCharge, NumberFormats.multiply5(entity.getShopCarCount(), entity.getMealfee()));
            }
            tv_count.setText(PriceFormatter.getSymbol() +
                    SpanFormatter.trimTrailingZero(packingCharge));
        } else {//去掉包装费之后数据为空，显示没数据view
            binding.loadDataView.showNoData();
            tv_prompt_count.setVisibility(View.GONE);
            tv_count.setVisibility(View.GONE);
        }

        binding.autoRefreshLayout.setSpaceDivider(null);
        binding.autoRefreshLayout.setFooterView(bottomView);
        binding.autoRefreshLayout.setDefaultBackgroundColor(R.color.white);
        binding.autoRefreshLayout.setItemSpacing(23);
        binding.autoRefreshLayout.setTakeAwayMoreTvHeight(70);
        // The whole list comes from the intent, so pull-to-refresh and load-more have nothing to
        // fetch.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        adapter = new PackingChargeAdapter(mActivity, packingCharges);
        binding.autoRefreshLayout.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setTitleBar() {
        setTitle("包装费说明");
    }
}
