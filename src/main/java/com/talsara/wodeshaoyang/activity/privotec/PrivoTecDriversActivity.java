/*
 * Shows a paged, pull-to-refresh list of certified car-owner cards and lets the user collect or
 * uncollect an owner or phone them, each action only after login. Requests go out through
 * PrivotecRequestHelper, and their results come back asynchronously in dispatchNetResponse, keyed
 * by code: 70944 for a list page and 70915 for a collect toggle. The page field is shared by both
 * sides: refresh and retry reset it to 0, and displayData advances it only when a full page
 * arrives. selectedDriver carries the tapped driver from the collect request to its response.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.privotec.CollectDriverAdapter;
import app.binding.PrivoTecDriversBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import bus.EventHub;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;

public class PrivoTecDriversActivity extends BaseTitleBarActivity2 {
    public CollectDriverAdapter adapter;
    public List drivers;
    /**
     * Index of the next page to request; at 0 the response replaces the list instead of appending
     * to it.
     */
    public int page;

    public Dialog callDialog;

    /**
     * Set before each collect request and read when the 70915 response arrives, so it must be
     * assigned before sending.
     */
    public ShareCarvdriverListBean selectedDriver;

    public PrivoTecDriversBinding binding;

    private void sendCollectRequest(String driverId, String targetId, int flag) {
        PrivotecRequestHelper.privotecDrivercfg(this, driverId, targetId, flag);
    }

    /**
     * Example: at page 0, ten items clear the list, are added, and move page to 1 with load-more
     * still on; a following load of four items appends to make 14, leaves page at 1 and marks the
     * end.
     */
    private void displayData(List list) {
        if (page == 0) {
            drivers.clear();
        }
        if (list != null && list.size() > 0) {
            drivers.addAll(list);
            // Ten is taken as the full page size, so any shorter page is treated as the last one.
            if (list.size() >= 10) {
                page++;
                binding.privotecDriversPulltoRefreshLayout.resetLoadStatus();
            } else {
                binding.privotecDriversPulltoRefreshLayout.showNoMoreData();
            }
        } else {
            // An empty first page shows the no-data view with its button; an empty later page only
            // marks the end.
            if (page == 0) {
                loadNoData("暂无认证车主", "去认证");
            }
            binding.privotecDriversPulltoRefreshLayout.showNoMoreData();
        }
        // Runs on every path, so a list cleared at page 0 is also redrawn.
        binding.privotecDriversPulltoRefreshLayout.notifyAdapterDataChanged();
    }

    private void initListView() {
        // The adapter holds this same list, which is later changed in place, never replaced, so
        // the adapter sees every update.
        drivers = new ArrayList();
        adapter = new CollectDriverAdapter(this, drivers);
        binding.privotecDriversPulltoRefreshLayout.setAdapter(adapter);
        binding.privotecDriversPulltoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.privotecDriversPulltoRefreshLayout.setItemSpacing(0); // 间距
        binding.privotecDriversPulltoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting first makes displayData clear the old rows when this response arrives.
                page = 0;
                requestDrivers(page); // 刷新
            }

            @Override
            public void onLoadMore() {
                // Uses the page already advanced by the last full page.
                requestDrivers(page);// 加载更多
            }
        });

        adapter.setCollectListener(new CollectDriverAdapter.CollectListener() {

            @Override
            public void onCollect(final ShareCarvdriverListBean driver) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean login) {
                        selectedDriver = driver;
                        showProgressDialog();
                        // Flag 1 collects a driver whose flag is 0; flag 2 cancels any other
                        // state.
                        sendCollectRequest(login.id, driver.getId(),
                                driver.getCollectFlag() == 0 ? 1 : 2);
                    }
                });
            }
        });

        adapter.setCallListener(new CollectDriverAdapter.CallListener() {

            @Override
            public void onCallPhone(final ShareCarvdriverListBean driver) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean login) {
                        // A null or empty number gets a toast instead of the call dialog.
                        if (!TextTimeUtils.isEmptyOrNull(driver.getMobile())) {
                            dialPhone(driver.getMobile());
                        } else {
                            AppToast.showShort(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });
    }

    private void initTitleBar() {
        setTitle("认证车主名片");
        ViewStyles.applyTransparentBackground(binding.privotecDriversMore);
    }

    public static void launcher(Context activity) {
        Intent intent = new Intent(activity, PrivoTecDriversActivity.class);
        // NEW_TASK allows launching from a non-activity context; CLEAR_TOP reuses an existing
        // instance by clearing activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 单一
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 新建
        activity.startActivity(intent);
    }

    private void dialPhone(final String phone) {
        // The dialog is kept in a field so its own confirm callback can dismiss it before the
        // phone permission is requested.
        callDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {

            @Override
            public void onCallBack() {
                callDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    /**
     * The parameter shadows the field; results come back in dispatchNetResponse, not here.
     */
    public final void requestDrivers(int page) {
        PrivotecRequestHelper.getPrivoTecDrivers(this, page);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        page = 0;
        requestDrivers(page);
    }

    @Override
    public void dispatchNetResponse(String state, int code, String msg, Object data) {
        switch (code) {
            case 70944:// 共享车主列表
                // Stops the refresh or load-more spinner before the state is examined, so it ends
                // on every outcome.
                binding.privotecDriversPulltoRefreshLayout.finishLoading();
                loadSuccess();
                // "500" marks success and "-1" a network error; any other state is a failure.
                if (state.equals("500")) {
                    if (data != null) {
                        // This local shadows the drivers field; the unchecked cast assumes the
                        // helper delivers a List.
                        List drivers = (List) data;
                        displayData(drivers);
                    } else {
                        if (page == 0) {
                            loadNoData("暂无认证车主", "去认证");
                        }
                        binding.privotecDriversPulltoRefreshLayout.showNoMoreData();
                    }
                } else if (state.equals("-1")) {// 网络异常
                    AppToast.showShort(mActivity, Messages.networkError());
                    // Passes the current page so the inherited failure handling knows which load
                    // failed.
                    loadFailure(page);
                    binding.privotecDriversPulltoRefreshLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        loadNoData("暂无认证车主", "去认证");
                    }
                    binding.privotecDriversPulltoRefreshLayout.showLoadFailed();
                }
                break;
            case 70915:
                cancelProgressDialog();
                if (state.equals("500")) {

                    // Mirrors the server change by flipping the local flag, then posts the bean on
                    // EventHub so other subscribers can sync, and redraws the list.
                    if (selectedDriver.getCollectFlag() == 0) {
                        selectedDriver.setCollectFlag(1);
                        AppToast.showShort(mContext, mContext.getString(R.string.privotec_driver_collect_success_tip));
                    } else {
                        selectedDriver.setCollectFlag(0);
                        AppToast.showShort(mContext, "已取消");
                    }
                    EventHub.getInstance().post(selectedDriver);
                    binding.privotecDriversPulltoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(state)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Shows a message taken from data, or the generic failure text.
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();

        // The no-data button leads to certification: after login it opens the driver info screen
        // with the user id.
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean login) {
                        PrivoTecDriverInfoActivity.launcher(mContext, login.id);
                    }
                });
            }
        });


        // First load runs after the listeners are in place, with page still at its default of 0.
        loading();
        requestDrivers(page);

        binding.privotecDriversMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean login) {
                        PrivoTecDriverInfoActivity.launcher(mContext, login.id);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Every other method reads binding, so it has to be assigned here before initWidget runs.
        binding = PrivoTecDriversBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
