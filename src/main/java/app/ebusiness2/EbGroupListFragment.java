/*
 * Shows one product type's group-buy list with pull-to-refresh and load-more paging, starting from
 * a preloaded first page when one is given. Loading is deferred until the page becomes visible in
 * its pager: initWidget, setUserVisibleHint and the flags resumed, userVisible and pendingLoad
 * decide when the first request goes out. Every list response updates prodList, which the adapter
 * displays, and pageIndex, which the next request uses. Each item's alert state is toggled either
 * by a set-alert response for the tapped item or by a StringPair event from the EventBus matched
 * on activity and product id.
 */
package app.ebusiness2;

import app.ebusiness.SpellGroupShopAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.SpellGroupListFragmentBinding;
import app.callback.LoginCallback;
import app.event.StringPair;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EbGroupListFragment extends BaseFragment {
    public static String listKey = "KEY_LIST";
    public static String typeKey = "KEY_TYPE";
    public static String shopIdKey = "KEY_SHOP_ID";
    /**
     * Page number sent with the next list request; it advances only after a page of at least 10
     * items, and onRefresh and the login and visibility paths reset it to 0.
     */
    public int pageIndex;
    public int type;
    public String shopId;
    public LoginBean loginUser;
    public List prodList;
    public ArrayList initialList;
    public SpellGroupListFragmentBinding binding;
    public SpellGroupShopAdapter adapter;
    public EbActivityProdListBean selectedProd;
    /**
     * Running sum of vertical scroll deltas, compared with threshold to show the back-to-top
     * button.
     */
    public int scrollY = 0;
    public int threshold = 0;
    /**
     * Set once the view and binding exist and cleared in onDestroyView; setUserVisibleHint uses it
     * so it never touches binding before inflation.
     */
    public boolean resumed; // 视图已创建
    /**
     * Marks a first load skipped because the page was not yet visible; setUserVisibleHint performs
     * it later.
     */
    public boolean pendingLoad;
    public boolean userVisible;

    /**
     * The list may be null; the page then loads its own data instead of starting from a preloaded
     * one.
     */
    public static EbGroupListFragment newInstance(int type, ArrayList list, String shopId) {
        EbGroupListFragment fragment = new EbGroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        bundle.putSerializable(listKey, list);
        bundle.putString(shopIdKey, shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String tag, int requestCode, String jsonMessage, Object retObj) {
        switch (requestCode) {
            case 1150992: // 拼团列表
                // Both the refresh spinner and the full-page loading view are cleared before the
                // outcome is shown.
                binding.refreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                if ("500".equals(tag)) {//请求成功
                    if (null != retObj && retObj instanceof EbActivityIndexBean) {
                        EbActivityIndexBean indexBean = (EbActivityIndexBean) retObj;
                        onIndexLoaded(indexBean);
                    } else {
                        // Failures on the first page replace the screen with an empty or failure
                        // view; on later pages the loaded items stay and only a toast or footer
                        // reports it.
                        if (pageIndex == 0) binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(tag)) {//处理网络错误
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0)
                        binding.loadDataView.showFailure();
                } else {
                    //业务失败
                    if (pageIndex == 0) {
                        if (retObj != null) {
                            binding.loadDataView.showNoDataMsg(retObj.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 1150995: // 设置提醒
                cancelProgressDialog();
                if ("500".equals(tag)) {//请求成功
                    // The response carries no new state, so the tapped item's flag is flipped
                    // locally and the list redrawn.
                    if (selectedProd.isalert == 1) {
                        selectedProd.isalert = 0;
                        AppToast.showShort(mContext, "取消提醒成功");
                    } else {
                        selectedProd.isalert = 1;
                        AppToast.showShort(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(tag)) {//处理网络错误
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    //业务失败
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
        }
    }

    private void onIndexLoaded(EbActivityIndexBean data) {
        // Page 0 means a refresh or first load, so the old items are dropped before the new ones
        // are appended.
        if (pageIndex == 0) {
            prodList.clear();
        }
        if (data != null) {
            if (data.prodlist.size() > 0) {
                prodList.addAll(data.prodlist);
            } else {
                if (pageIndex == 0)
                    binding.loadDataView.showNoData();
            }
            // A page of 10 or more means more may follow. For example, 10 items move pageIndex
            // from 0 to 1 and re-enable load-more, while 7 items show the no-more footer and leave
            // it.
            if (data.prodlist.size() >= 10) {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0)
                binding.loadDataView.showNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SpellGroupListFragmentBinding.inflate(inflater, viewGroup, false);
        // Registered here and unregistered in onDestroyView, so events are received only while a
        // view exists.
        EventBus.getDefault().register(this);
        resumed = true;
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();//获取登录信息
        if (getArguments() != null) {
            initialList = (ArrayList) getArguments().getSerializable(listKey);
            type = getArguments().getInt(typeKey);
            shopId = getArguments().getString(shopIdKey);
        }
        // The back-to-top button appears after scrolling 1.5 screen heights, for example past
        // 2880px on a 1920px-high screen.
        threshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        prodList = new ArrayList();
        pageIndex = 0;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setListeners();
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requestGroupIndex();
            }

            @Override
            public void onRefresh() {
                // Restarting at page 0 makes onIndexLoaded clear the list before adding the fresh
                // results.
                pageIndex = 0;
                requestGroupIndex();
            }
        });
        adapter = new SpellGroupShopAdapter(mContext, prodList);
        binding.refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the same prodList the adapter shows, so the position maps directly to
                // the product.
                EBussinessProdDetailsActivity.launcher(mContext, ((EbActivityProdListBean) prodList.get(position)).id);
            }
        });
        adapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击了活动按钮
                // The adapter stores the row's product in the button's tag; the alert response
                // later updates this same object.
                selectedProd = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                // Statuses 1 and 4 open the product page, 2 and 3 toggle the start alert, and any
                // other status does nothing.
                switch (selectedProd.btnstatus) {
                    case 1:
                    case 4:
                        EBussinessProdDetailsActivity.launcher(mContext, selectedProd.id);
                        break;
                    case 2:
                    case 3:
                        if (loginUser != null) {
                            showProgressDialog();
                            EbussinessHelper.setAlert(EbGroupListFragment.this, loginUser.id,
                                    selectedProd.id, selectedProd.aid, 1, selectedProd.starttime, selectedProd.isalert);
                        } else {
                            // A user who was not logged in gets the list reloaded from page 0
                            // after login instead of the alert being set straight away.
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    loginUser = loginBean;
                                    pageIndex = 0;
                                    binding.loadDataView.showLoading();
                                    requestGroupIndex();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // With a preloaded list no request is made now; a full list of 10 or more leaves pageIndex
        // at 1 so load-more fetches the next page.
        if (initialList != null && !initialList.isEmpty()) {
            binding.loadDataView.showLoading();
            if (initialList.size() >= 10) {
                pageIndex++;
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            prodList.addAll(initialList);
            binding.refreshLayout.notifyAdapterDataChanged();
            binding.loadDataView.hideAll();
        } else {
            // getUserVisibleHint or the stored userVisible flag says whether this page is showing;
            // otherwise the request waits for setUserVisibleHint.
            if (getUserVisibleHint() || userVisible) {
                binding.loadDataView.showLoading();
                requestGroupIndex();
                pendingLoad = false;
            } else {
                pendingLoad = true; // 标记延迟加载
            }
        }
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();//点击重试的方法
                requestGroupIndex();
            }
        });
    }

    //滚动与点击事件
    private void setListeners() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum falls back and the button hides
                // once below the threshold.
                scrollY = scrollY + dy;
                if (scrollY > threshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum is reset along with the jump, since no scroll deltas describe a
                // programmatic jump to the top.
                binding.refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    //订阅的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(StringPair event) {
        // Items are matched when their id equals the event value and their aid equals the event
        // key. Only the first match is toggled, and only that row is redrawn.
        if (event == null || prodList == null) return;

        for (int i = 0; i < prodList.size(); i++) {
            EbActivityProdListBean item = (EbActivityProdListBean) prodList.get(i);
            if (item.id.equals(event.value) && item.aid.equals(event.key)) {
                EbActivityProdListBean prod = (EbActivityProdListBean) prodList.get(i);
                if (prod.isalert == 1) {
                    prod.isalert = 0;
                } else {
                    prod.isalert = 1;
                }
                binding.refreshLayout.notifyItemChangedAt(i);
                break; // 找到就终止
            }
        }
    }

    private void requestGroupIndex() {
        // Always requests the current pageIndex; callers that want a fresh list set it to 0 first.
        EbussinessHelper.getEbussinessGroupIndex(this, shopId, String.valueOf(type), 0, pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // With the view gone, a later visibility change will not start a load.
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        //如果有延迟加载标志，并且 fragment 已初始化
        if (isVisibleToUser && pendingLoad && resumed) {
            pendingLoad = false;
            pageIndex = 0;
            binding.loadDataView.showLoading();  // 显示加载view
            requestGroupIndex();     // 请求数据
        }
    }
}
