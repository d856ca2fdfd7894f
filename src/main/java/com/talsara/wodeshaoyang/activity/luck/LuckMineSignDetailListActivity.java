/*
 * Shows the current user's sign-in history for one activity as a single, unpaged list. The
 * activity id comes from the launch extras in initData. initWidget sets up the status bar, the
 * retry handler and the list, then starts one request. The result comes back in
 * dispatchNetResponse, which either replaces the whole list or shows an empty or failed state in
 * loadDataView. A tap on the failure view calls pullDown, which sends the same request again.
 */
package com.talsara.wodeshaoyang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.luck.SignTimeAdapter;
import app.binding.ExpressSendListBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 历史签到
 */
public class LuckMineSignDetailListActivity extends BaseTitleBarActivity2 {

    public String actId;//活动id

    public ExpressSendListBinding binding;

    public SignTimeAdapter adapter;
    public List records;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initLoadingView() {
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retrying reloads the whole list, since there is no paging here.
                pullDown();
            }
        });
    }

    private void initRecyclerView() {
        // Only pull-down refresh is set; there is no load-more from the end.
        binding.listAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        records = new ArrayList();
        adapter = new SignTimeAdapter(mContext, records);
        binding.listAutoLayout.setAdapter(adapter);
        binding.listAutoLayout.setItemSpacing(0);
        binding.listAutoLayout.setSpaceDivider(null);
    }

    public static void launchActivity(Context c, String actId) {
        Bundle bundle = new Bundle();
        // The key "actId" must match the one read in initData.
        bundle.putString("actId", actId);
        ActivityLauncher.startActivityNewTask(c, LuckMineSignDetailListActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = ExpressSendListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        actId = intent.getStringExtra("actId");
    }

    @Override
    public void initStatusBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The whole block, including this flag, runs only when the skin asks for a translucent
            // status bar.
            isStartBar = true;
            // 浅色状态栏，内容延伸到状态栏下方
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(mContext.getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }


    private void loadData() {
        // Sends the logged-in user's id and the activity id; the answer arrives in
        // dispatchNetResponse.
        LuckHelper.getMySignListRecord(
                this,
                BaseApplication.getInstance().getLoginUserId(),
                actId
        );
    }

    @Override
    public void dispatchNetResponse(String errorCode, int ctl,
                                    String errorInfo, Object res) {
        super.dispatchNetResponse(errorCode, ctl, errorInfo, res);
        // The label lets each path leave the switch with break code.
        code:
        switch (ctl) {
            case 73753://签到记录
                binding.listAutoLayout.finishLoading();
                binding.loadDataView.hideAll();
                List orderBeans = null;
                if (res != null) {
                    orderBeans = (List) res;
                    // A non-empty result replaces all the rows and marks the list as complete,
                    // because the whole history comes in one response.
                    if (!orderBeans.isEmpty()) {
                        records.clear();
                        records.addAll(orderBeans);
                        binding.listAutoLayout.showNoMoreData();
                        binding.listAutoLayout.notifyAdapterDataChanged();
                    } else {
                        // An empty list shows the no-data view; rows already present stay in
                        // records.
                        binding.loadDataView.showNoData();
                        break code;
                    }
                } else {
                    // The string "-1" in the first argument is treated as a network failure: a
                    // toast plus the failure view, whose tap handler retries.
                    if ("-1".equals(errorCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        binding.loadDataView.showFailure();
                    } else {
                        if (res == null || TextTimeUtils.isEmptyOrNull(res.toString())) {
                            binding.loadDataView.showNoData();
                        } else {
                            binding.loadDataView.showNoDataMsg(res.toString());
                        }
                        binding.listAutoLayout.showLoadFailed();
                    }
                    break code;
                }
                break code;
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        setTitle("签到明细");

        initLoadingView();

        initRecyclerView();

        binding.loadDataView.showLoading();
        loadData();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the entry under this key with null, so any fragment state saved there is
            // not restored with the activity.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    private void pullDown() {
        loadData();
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {
        super.onPointerCaptureChanged(b);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
