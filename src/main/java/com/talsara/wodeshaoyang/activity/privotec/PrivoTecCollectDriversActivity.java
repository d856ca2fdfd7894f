/*
 * Shows the signed-in user's saved driver cards in a pull-to-refresh list that pages from the
 * server, and lets each card be called or removed from the saved list. Setup inflates the layout
 * and registers with EventBus, reads the user id from the intent, wires the list and buttons, and
 * then asks for page 0. Every server reply arrives in dispatchNetResponse, sorted by message tag:
 * list replies feed displayData, and removal replies drop the stored selectedDriver. The page
 * counter, the drivers list and selectedDriver are shared by the listeners, the response handler
 * and the EventBus handler.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.privotec.DriverListAdapter;
import app.binding.PrivotecCollectdriversBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivoTecCollectDriversActivity extends BaseTitleBarActivity2 {

    /**
     * Zero-based index of the next page to request: refresh resets it to 0, and displayData raises
     * it only after a full page, so load-more asks for the following page.
     */
    public int page;
    public PrivotecCollectdriversBinding binding;
    /**
     * Passed to the adapter at creation, so changes made here show up after
     * binding.pullToRefreshLayout.notifyDataSetChanged().
     */
    public List drivers;
    public DriverListAdapter adapter;
    public String userId;

    /**
     * Remembers which card a removal request was for, because the 70915 reply carries no item to
     * match.
     */
    public ShareCarvdriverListBean selectedDriver;
    /**
     * Kept in a field so the dialog's own confirm callback can dismiss it.
     */
    public Dialog callDialog;

    private void initListView() {
        drivers = new ArrayList();
        adapter = new DriverListAdapter(PrivoTecCollectDriversActivity.this, drivers);
        binding.pullToRefreshLayout.setAdapter(adapter);
        binding.pullToRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.pullToRefreshLayout.setItemSpacing(0);
        binding.pullToRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                page = 0;
                // Pull-down refresh starts again from the first page; displayData clears the old
                // rows when page is 0.
                requestCollectDrivers(page, userId);
            }

            @Override
            public void onLoadMore() {
                requestCollectDrivers(page, userId);
            }
        });

        adapter.setCallListener(new DriverListAdapter.CallListener() {

            @Override
            public void onCallPhone(final ShareCarvdriverListBean driver) {
                // Dialing happens only after the login callback fires, so the number is used only
                // for a signed-in user.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        if (!TextTimeUtils.isEmptyOrNull(driver.getMobile())) {
                            dialPhone(driver.getMobile());
                        } else {
                            AppToast.showShort(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });

        adapter.setDeleteListener(new DriverListAdapter.DeleteListener() {
            @Override
            public void onDelete(final ShareCarvdriverListBean driver) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        selectedDriver = driver;
                        showProgressDialog();

                        // The user id comes from the login result rather than from the userId
                        // field read from the intent.
                        requestDriverConfig(bean.id, driver.getId(), 2);
                    }
                });
            }
        });
    }

    private void initTitleBar() {
        setTitle("名片收藏夹");
        ViewStyles.applyTransparentBackground(binding.moreBtn);
    }

    public static void launcher(Context mContext, String userId) {
        Intent intent = new Intent(mContext, PrivoTecCollectDriversActivity.class);
        // NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP brings back an
        // existing instance instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read back under the same key in initData.
        intent.putExtra("userid", userId);
        mContext.startActivity(intent);
    }

    private void dialPhone(final String phone) {
        callDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                callDialog.dismiss();
                // Calls requestPhonePerssion only after the user confirms in the call dialog.
                requestPhonePerssion(phone);
            }
        });
    }

    /**
     * 加载失败之后的点击事件回调
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load starts from the first page.
        page = 0;
        requestCollectDrivers(page, userId);
    }

    /**
     * 共享汽车-汽车司机列表
     */
    public final void requestCollectDrivers(int page, String userId) {
        PrivotecRequestHelper.getPrivoTecCollectDrivers(this, userId, page);
    }


    /**
     * 配置司机
     *
     * @param userId
     * @param driverId
     * @param type
     */
    public final void requestDriverConfig(String userId, String driverId, int type) {
        PrivotecRequestHelper.privotecDrivercfg(this, userId, driverId, type);
    }

    /**
     * 网络请求结果回调
     *
     * @param identifier 请求结果状态码
     * @param msgTag     区分请求的是哪个接口
     * @param message    返回的消息
     * @param response   请求返回的数据
     */
    @Override
    public void dispatchNetResponse(String identifier, int msgTag, String message, Object response) {
        switch (msgTag) {
            /**
             * 共享汽车-汽车司机列表
             */
            case 70945:
                // Stops the refresh or load-more spinner before the outcome is checked, so the
                // spinner never stays on.
                binding.pullToRefreshLayout.onRefreshComplete();
                loadSuccess();
                // Only the "500" identifier leads to data being shown; "-1" is handled as a
                // network error, and any other code is treated as a failed load.
                if (identifier.equals("500")) {
                    if (response != null) {
                        List<ShareCarvdriverListBean> beans = (List<ShareCarvdriverListBean>) response;
                        displayData(beans);
                    } else {
                        // An empty reply on a later page keeps the rows already shown and only
                        // marks the end of the list.
                        if (page == 0) {
                            loadNoData("暂无收藏", "去收藏");
                        }
                        binding.pullToRefreshLayout.showNoMore();
                    }
                } else if (identifier.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    binding.pullToRefreshLayout.showLoadError();
                } else {
                    if (page == 0) {
                        loadNoData("暂无收藏", "去收藏");
                    }
                    binding.pullToRefreshLayout.showLoadError();
                }

                break;

            /**
             * 配置司机
             */
            case 70915:
                cancelProgressDialog();
                if (identifier.equals("500")) {
                    AppToast.showShort(mContext, "已取消");

                    // Posting with flag 0 tells subscribers the card is no longer saved, including
                    // this activity's own onDataEvent, which may already drop it by id. Removing
                    // by object afterwards then finds nothing and changes nothing.
                    selectedDriver.setCollectFlag(0);
                    EventBus.getDefault().post(selectedDriver);
                    drivers.remove(selectedDriver);
                    binding.pullToRefreshLayout.notifyDataSetChanged();
                    // Removing the last card switches the screen to the empty state with its
                    // collect button.
                    if (drivers.isEmpty()) {
                        loadNoData("暂无收藏", "去收藏");
                    }
                } else if ("-1".equals(identifier)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
        }
    }

    private void displayData(List data) {
        // The first page replaces the list; later pages append to it.
        if (page == 0) {
            drivers.clear();
        }

        if (data != null && data.size() > 0) {
            drivers.addAll(data);

            // Ten or more rows count as a full page. For example, page 0 returns 10, so page
            // becomes 1 and load-more stays on; the next reply returns 4, so they are appended,
            // page stays 1 and the list shows no more.
            if (data.size() >= 10) {
                page += 1;
                binding.pullToRefreshLayout.showLoadMore();
            } else {
                binding.pullToRefreshLayout.showNoMore();
            }
        } else {
            // An empty reply shows the empty state only on the first page.
            if (page == 0) {
                loadNoData("暂无收藏", "去收藏");
            }
            binding.pullToRefreshLayout.showNoMore();
        }
        binding.pullToRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initWidget, which sends userId in the first request.
        this.userId = getIntent().getStringExtra("userid");
    }

    /**
     * 为控件设置监听和填充数据
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initListView();

        // The empty-state button and the more button both open the full driver list so the user
        // can save cards.
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                PrivoTecDriversActivity.launcher(mContext);
            }
        });

        // Shows the loading state and fetches page 0, the field's starting value.
        loading();
        requestCollectDrivers(page, userId);

       //更多
        binding.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivoTecDriversActivity.launcher(mContext);
            }
        });
    }

    /**
     * Eventbus回调方法
     *
     * @param bean 共享汽车司机信息类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(ShareCarvdriverListBean bean) {
        if (bean == null) {
            return;
        }

        boolean isExist = false;
        int deleteIndex = -1;
        int index = 0;

        // Matches cards by id, not by object, because the posted bean may come from another
        // screen.
        for (ShareCarvdriverListBean shareCarvdriverListBean : (List<ShareCarvdriverListBean>) drivers) {
            if (shareCarvdriverListBean.getId().equals(bean.getId())) {
                // An event with flag 0 means the card was removed, so its position is noted for
                // deletion.
                if (bean.getCollectFlag() == 0) {
                    deleteIndex = index;
                }

                isExist = true;
            }
            index++;
        }

        // A card not yet in the list is added at the top only if its flag is nonzero; a card
        // already present with a nonzero flag leaves the list unchanged.
        if (!isExist) {
            if (bean.getCollectFlag() != 0) {
                drivers.add(0, bean);
            }
        } else if (deleteIndex >= 0) {
            drivers.remove(deleteIndex);
        }
        binding.pullToRefreshLayout.notifyDataSetChanged();

        // Updates the empty or loaded state after every event, since the list may have gained its
        // first card or lost its last one.
        if(drivers.isEmpty()){
            loadNoData("暂无收藏", "去收藏");
        }else{
            loadSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView so events stop once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置加载的主页面布局文件
     */
    @Override
    public void setRootView() {
        binding = PrivotecCollectdriversBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here, at layout time, so events posted while the first page is still loading
        // are not missed.
        EventBus.getDefault().register(this);
    }
}
