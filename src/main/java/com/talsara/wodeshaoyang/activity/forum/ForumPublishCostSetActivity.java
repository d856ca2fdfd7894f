/*
 * Lets the user edit a list of cost tiers and return it to the caller. initData reads any tiers
 * passed under "DATA_LIST", and initListView copies them into costItems, or adds one blank tier
 * when none arrive. A list footer adds tiers up to five, and the delete button removes the tier
 * held in its tag. The title bar's right button runs submit, which checks every tier and returns
 * the list under "RESULT_DATA" with result code 110.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;

import forum.adapter.PublishCostAdapter;

import app.binding.CostSetBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.strings.ToastMessages;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class ForumPublishCostSetActivity extends BaseTitleBarActivity2 {

    public CostSetBinding binding;
    public List dataList;

    /**
     * Hides the keyboard for the focused view's window. When nothing has focus, getCurrentFocus
     * returns null, and the resulting exception is caught and logged rather than thrown.
     */
    private void closeKeyBoard() {
        try {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    public List costItems;
    public PublishCostAdapter adapter;

    /**
     * costItems is always a new ArrayList, which submit later casts to ArrayList. Items from
     * dataList are added by reference, so edits change those same objects.
     */
    private void initListView() {
        costItems = new ArrayList();
        // When no tiers arrive, one blank tier is added so the first row, whose cost submit
        // requires, is always present.
        if (dataList == null || dataList.isEmpty()) {
            ForumCostItem item = new ForumCostItem();
            costItems.add(item);
        } else {
            costItems.addAll(dataList);
        }
        View v = LayoutInflater.from(this)
                .inflate(R.layout.forum_publish_vote_choices_footview, null);
        TextView tvItemName = (TextView) v.findViewById(R.id.tv_item_name);
        tvItemName.setText("新增费用档次");
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                closeKeyBoard();
                // Moves focus onto the container, made focusable in initTitleBar, so no row's text
                // field keeps focus while the list changes.
                binding.costSetLayout.requestFocus();
                // With five tiers already listed, a click only shows the limit hint; a sixth tier
                // is never added.
                if (costItems.size() >= 5) {
                    AppToast.showShort(mContext, ToastMessages.costLimitHint(5));
                    return;
                }
                ForumCostItem item = new ForumCostItem();
                costItems.add(item);
                adapter.notifyDataSetChanged();
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        binding.costList.addFooterView(v);

        adapter = new PublishCostAdapter(this, costItems, null);
        adapter.setDeleteListener(this);
        binding.costList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = this.getIntent();
        dataList = intent.getParcelableArrayListExtra("DATA_LIST");
    }

    private void initTitleBar() {
        setTitle("档次设置");
        setRightTxt("确定");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        binding.costSetLayout.setFocusable(true);
        binding.costSetLayout.setFocusableInTouchMode(true);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes the tier by equals and redraws. An item not in the list leaves it unchanged.
     */
    public final void removeItem(ForumCostItem item) {
        costItems.remove(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRootView() {
        binding = CostSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_publish_cost_item_delete:
                removeItem((ForumCostItem) v.getTag());
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Tier 0 needs only a cost, and every later tier needs both a cost and a count. The first tier
     * that fails shows the hint and stops the submit. For example, tiers [cost "10"] and [cost
     * "20", count ""] fail on the second tier.
     */
    public final void submit() {
        closeKeyBoard();
        binding.costSetLayout.requestFocus();
        // 检测数据
        int total = costItems.size();
        for (int i = 0; i < total; i++) {
            ForumCostItem item = (ForumCostItem) costItems.get(i);
            if (i == 0) {
                if (TextTimeUtils.isEmptyOrNull(item.getCost())) {
                    AppToast.showShort(mContext, ToastMessages.costRequiredHint());
                    return;
                }
            } else {
                if (TextTimeUtils.isEmptyOrNull(item.getCost())
                        || TextTimeUtils.isEmptyOrNull(item.getCount())) {
                    AppToast.showShort(mContext, ToastMessages.costRequiredHint());
                    return;
                }
            }
        }
        // 发送结果
        Intent intent = new Intent();
        // This cast holds because initListView always creates costItems as an ArrayList.
        intent.putParcelableArrayListExtra("RESULT_DATA", (ArrayList) costItems);
        setResult(110, intent);
        finish();
    }


}
