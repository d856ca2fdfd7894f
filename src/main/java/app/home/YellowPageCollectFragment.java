/*
 * Shows the user's collected shops (YellowPageBean540 rows) in a paged, pull-to-refresh list with
 * call, detail and un-collect actions. initView wires the adapter with the last known location and
 * the listeners, and loads only if the fragment is already visible; otherwise setUserVisibleHint
 * starts the first load once the view exists. loadShopList and deleteCollect send collect type 2
 * and fall back to user id "0" when no usable id is stored, so neither opens a login screen.
 * dispatchNetResponse passes list replies to setData and, on a successful delete, removes the bean
 * saved in selectedShop.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.YellowPageAdapter;
import app.callback.VoidCallback;
import app.dialog.PhoneCallDialog2;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util2.TextTimeUtils;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;

import java.util.ArrayList;
import java.util.List;

public class YellowPageCollectFragment extends BaseBindingFragment implements EditModeCallback {
    public EditModeManager eventHub;
    /**
     * Collect category sent with both the list and the delete requests.
     */
    public int type = 2;
    public YellowPageBean540 selectedShop;
    public int selectedIndex = -1;
    public YellowPageAdapter adapter;
    public List items;//数据集合

    public AutoRefreshLayout refreshLayout;//刷新组件
    public Dialog dialog;
    /**
     * Next page to request. 0 replaces items on reply, and setData raises it only after a page of
     * at least 10 rows.
     */
    public int page = 0;
    public LoginBean user;
    public boolean userVisible, viewReady, dataLoaded;


    public YellowPageCollectFragment() {
        eventHub = EditModeManager.getInstance();
    }

    // 视图创建完成,初始化视图控件
    private void initView(View mView) {
        // user is read only here, so every later request uses the user stored when the view was
        // built.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        items = new ArrayList();
        eventHub.addCallback(this);
        refreshLayout = mView.findViewById(R.id.autorefresh_layout);
        adapter = new YellowPageAdapter(mContext, items);
        LocationEntity entity = LocationUtils.getLastLocation();
        // Without a last location, longitude and latitude 0 are passed to the adapter.
        adapter.setLocation(entity == null ? 0 : entity.getLng(), entity == null ? 0 : entity.getLat());
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadShopList();
            }
        });

        if (((MineCollectActivity) getActivity()).isEditMode()) {
            adapter.setShowDelete(true);
        } else adapter.setShowDelete(false);
        //拨打电话
        adapter.setOnCallClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button's tag is the bean, and the dialog opens only when its telephone
                // is non-empty.
                YellowPageBean540 bean = (YellowPageBean540) v.getTag();
                if (bean == null) return;
                String phone = bean.getTelephone();
                if (!TextTimeUtils.isEmptyOrNull(phone)) {
                    new PhoneCallDialog2((BaseActivity) getActivity(), bean, 0, 0).show();
                }

            }
        });

        //删除黄页收藏
        adapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag is the bean, which is kept on confirm so the success
                // reply can remove it.
                final YellowPageBean540 shop = (YellowPageBean540) v.getTag();
                if (shop != null) {
                    dialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            selectedShop = shop;
                            deleteCollect("" + shop.getShopid(), selectedIndex);
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        //点击事件
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tag is its position in items, and the shop id is passed to the detail
                // screen as the string extra "shop_id".
                if (v.getTag() != null && v.getTag() instanceof Integer) {

                    int position = (int) v.getTag();
                    Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                    intent.putExtra("shop_id", ((YellowPageBean540) items.get(position)).getShopid() + "");
                    mActivity.startActivity(intent);

                }
            }
        });
        dataLoaded = false;
        viewReady = true;
        // Starts loading now only if already visible; otherwise setUserVisibleHint does it once
        // viewReady is true.
        if (getUserVisibleHint() || userVisible) startLoad();
    }


    // 下拉刷新
    private void pullDown() {
        page = 0;
        loadShopList();
    }

    // 删除收藏的商家
    public final void deleteCollect(String id, int position) {
        // A null user or a blank id sends "0" as the user id.
        String uid = "0";
        if (user != null && !TextTimeUtils.isBlankString(user.id)) {
            uid = user.id;
        }
        MineRemoteRequestHelper.deteteCollectData(this, type, id, uid);
    }


    // 切换列表的编辑状态
    @Override
    public void onEditModeChanged(boolean editMode) {
        // Ignores changes that arrive before initView has built the adapter; initView then reads
        // the mode from the activity.
        if (adapter != null) {
            adapter.setShowDelete(editMode);
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(mView);
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Loads on becoming visible once the view is built and no list has arrived yet.
        if (isVisibleToUser && viewReady) {
            if (!dataLoaded) {
                startLoad();
            }
        }
    }

    private void startLoad() {
        loading();
        pullDown();
    }

    // 获取收藏黄页列表
    private void loadShopList() {
        String uid = "0";
        if (user != null && !TextTimeUtils.isBlankString(user.id)) {
            uid = user.id;
        }
        MineRemoteRequestHelper.getCollectList(this, type, page, uid, YellowPageBean540.class);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    // 分发网络请求接口,调用此方法处理服务器返回结果
    @Override
    public void dispatchNetResponse(String message, int requestCode, String result, Object data) {
        // Every reply first clears the progress dialog, stops the refresh spinner and leaves the
        // loading state.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (requestCode) {
            case 1793:
                if ("500".equals(message)) {// 数据加载成功
                    // A success whose data is not a List is treated as no data for the current
                    // page.
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(message)) {// 网络异常
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {// 数据加载失败
                    loadNodata(page);
                    refreshLayout.showLoadFailed();
                }
                break;
            case 1794:
                if (message.equals("500")) {// 删除收藏成功
                    if (selectedIndex > -1) {
                        items.remove(selectedIndex);
                        selectedIndex = -1;
                    }
                    if (selectedShop != null) {
                        // Removal goes by the bean stored when the delete was confirmed.
                        items.remove(selectedShop);
                        selectedShop = null;
                    }
                    // The list is refreshed once after the removal, and an empty list then
                    // switches to the no-data view.
                    refreshLayout.notifyAdapterDataChanged();
                    if (items.size() <= 0) {
                        loadNodata();
                    }
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                } else if ("-1".equals(message)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Other delete replies hand data and the operation-failed text to
                    // showToastOrFallback, whereas UsedCollectFragment passes the raw result
                    // string instead.
                    AppHelper.showToastOrFallback(mActivity, Messages.operationFailed(), data);
                }
                break;
        }
    }

    /**
     * Page 0 replaces items and later pages append. Only a page of at least 10 rows advances page
     * and re-enables load-more: page 0 with 10 rows leaves page at 1, and then page 1 with 3 rows
     * gives 13 items, keeps page at 1 and stops load-more. An empty page 0 also shows the no-data
     * view.
     */
    private void setData(List data) {
        dataLoaded = true;
        if (page == 0) items.clear();
        if (data != null) {
            if (data.size() > 0) {
                items.addAll(data);
            } else if (page == 0) {//没有数据
                loadNodata();
                refreshLayout.showNoMoreData();
            }
            if (data.size() >= 10) {
                page++;
                refreshLayout.resetLoadStatus();
            } else refreshLayout.showNoMoreData();
        } else {
            loadNodata(page);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

}
