/*
 * Lists the logged-in user's free orders in a paged pull-to-refresh list. Page requests go out
 * through CyroRexRequestHelper, and their replies come back to dispatchNetResponse, which tells
 * them apart by request type. pageIndex and orderList are shared by the refresh listeners,
 * displayData and the EventBus handler. orderList is the same list the adapter draws. Tapping a
 * row shows a tip dialog, a SharePopup or a delivery dialog, depending on the order's status flags
 * and the cached index config. The EventBus subscription starts in setRootView and ends in
 * onDestroy.
 */
package com.talsara.wodeshaoyang.activity.cyrorex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.order.ui.CyroRexOrderAdapter;
import app.binding.CyroRexBinding;
import app.dialog.DialogHelper;
import app.event.CyroRexOrderFlag;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexAddOrderBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexOrderListBean;
import com.talsara.wodeshaoyang.data.helper.CyroRexRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.dialog.CyroRexDeliveryDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的免费
 */
public class CyroRexMyActivity extends BaseTitleBarActivity2 implements
        CyroRexOrderAdapter.OrderItemClickListener {

    /**
     * Request-type keys passed back as requestType; dispatchNetResponse switches on these two
     * values to route each reply.
     */
    private static final int REQUEST_GET_FREEORDERLIST = 71172;

    private static final int REQUEST_GET_FREEORDERSTATE = 71173;

    private CyroRexBinding binding;

    private CyroRexOrderAdapter adapter;

    private LoginBean user;

    /**
     * Zero-based page to request next. It is reset to 0 on refresh and on retry, and incremented
     * only after a page of 10 or more orders arrives.
     */
    private int pageIndex = 0;

    /**
     * This instance is handed to the adapter in initListView, so it is always changed in place and
     * then the layout is notified, never replaced.
     */
    private List orderList;

    //要完成的cell
    private CyroRexOrderListBean selectedOrder;

    /**
     * Running sum of onScrolled dy values, so scrolling back up lowers it. It is reset to 0 by the
     * back-to-top button.
     */
    private int scrollY = 0;

    /**
     * Scroll distance past which the back-to-top button appears, 1.5 screen heights: for example,
     * a 1920px screen gives 2880.
     */
    private int scrollThreshold = 0;

    @Override
    public void initData() {
        super.initData();
        user = mAppcation.getLoginBean();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        loading();
        // The first request asks for page 0, since pageIndex starts at 0, and its reply arrives in
        // dispatchNetResponse under REQUEST_GET_FREEORDERLIST.
        requestOrderList();

        binding.privotecMainTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.freefrideMainPulltoRefreshLayout.scrollToPositionAt(0);
                // The counter is zeroed by hand to match the jump to the top, so the next
                // onScrolled measures from zero again.
                scrollY = 0;
                binding.privotecMainTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String res, Object obj) {
        super.dispatchNetResponse(code, requestType, res, obj);
        switch (requestType) {
            case REQUEST_GET_FREEORDERLIST:
                // The loading indicator is stopped before the branch, so it ends whatever code
                // comes back.
                binding.freefrideMainPulltoRefreshLayout.finishLoading();
                loadSuccess();
                // Only code "500" with a List payload reaches displayData. A "500" reply carrying
                // anything else is shown as an empty page with no more data.
                if (code.equals("500")) {
                    if (obj != null && obj instanceof List) {
                        displayData((List) obj);
                    } else {
                        loadNoData(pageIndex);
                        binding.freefrideMainPulltoRefreshLayout.showNoMoreData();
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.freefrideMainPulltoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.findGoodDataFailed(), obj);
                    loadNoData(pageIndex);
                    binding.freefrideMainPulltoRefreshLayout.showLoadFailed();
                }
                break;
            case REQUEST_GET_FREEORDERSTATE:
                if (code.equals("500")) {
                    try {
                        // The reply's "msg" field holds a JSON string of its own, which is parsed
                        // a second time to read "status".
                        String customIds = new JSONObject(res).getString("msg");
                        int status = new JSONObject(customIds).getInt("status");
                        // When selectedOrder is no longer found in orderList (index -1), the new
                        // status is not stored and no row is redrawn.
                        int selectedIndex = orderList.indexOf(selectedOrder);
                        if (selectedIndex >= 0) {
                            selectedOrder.status = status;

                            // Only the row that still holds the order that sent the request is
                            // redrawn.
                            binding.freefrideMainPulltoRefreshLayout.notifyItemRangeChangedAt(selectedIndex, 1);
                        }
                    } catch (JSONException ex) {
                        Logger.logError(ex.toString());
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks for the page in pageIndex for the logged-in user. With no user, nothing is sent and no
     * reply arrives.
     */
    private void requestOrderList() {
        if (user != null) {
            CyroRexRequestHelper
                    .getFreeOrderList(this, user.id, pageIndex);
        }
    }

    /**
     * The share fields are filled only when url or content is non-empty. Otherwise the popup
     * receives an empty ShareObj.
     */
    private void showSharePopup(String title, String content, String url, String imgUrl) {
        SharePopup popup = new SharePopup(this, null);
        ShareObj shareObj = new ShareObj();
        if (!TextTimeUtils.isEmptyOrNull(url) || !TextTimeUtils.isEmptyOrNull(content)) {
            shareObj.setTitle(title);
            shareObj.setContent(content);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareId("0");
            shareObj.setShareType(26);
            shareObj.setShareUrl(url);
        }
        popup.setShareObj(shareObj);
        popup.show(binding.freefrideMainPulltoRefreshLayout);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load starts again from the first page.
        pageIndex = 0;
        requestOrderList();
    }

    /**
     * Example: with pageIndex 0 and 10 items, the list is cleared, 10 are added and pageIndex
     * becomes 1. A next page of 4 is appended, pageIndex stays 1 and "no more data" is shown. An
     * empty first page calls loadNoData() instead.
     */
    private void displayData(List obj) {
        if (obj == null) {
            return;
        }
        if (pageIndex == 0) {
            orderList.clear();
        }
        if (obj.size() > 0) {
            orderList.addAll(obj);
            if (obj.size() >= 10) {
                pageIndex++;
                binding.freefrideMainPulltoRefreshLayout.resetLoadStatus();
            } else {
                binding.freefrideMainPulltoRefreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNoData();
            } else {
                binding.freefrideMainPulltoRefreshLayout.showNoMoreData();
            }
        }

        binding.freefrideMainPulltoRefreshLayout.notifyAdapterDataChanged();
    }

    private void initListView() {
        // The list has to exist before requestOrderList runs, because displayData and the adapter
        // both use it. initWidget calls this method first for that reason.
        orderList = new ArrayList();
        adapter = new CyroRexOrderAdapter(this, orderList);

        binding.freefrideMainPulltoRefreshLayout.setAdapter(adapter);
        binding.freefrideMainPulltoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.freefrideMainPulltoRefreshLayout.setItemSpacing(0);
        binding.freefrideMainPulltoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh rewinds to page 0 so displayData clears the list. Load-more keeps
                // pageIndex, so it fetches the page after the last full one.
                pageIndex = 0;
                requestOrderList();
            }

            @Override
            public void onLoadMore() {
                requestOrderList();
            }
        });

        adapter.setClickListener(this);
        adapter.setFinishListener(new CyroRexOrderAdapter.OnFinishBackListener() {

            @Override
            public void onFinishBack(int position) {
                // The tapped order is kept so that the REQUEST_GET_FREEORDERSTATE reply can find
                // its row again.
                selectedOrder = (CyroRexOrderListBean) orderList.get(position);
                CyroRexRequestHelper.getFreeOrderState(
                        CyroRexMyActivity.this, user.id, selectedOrder.orderid);
            }
        });

        binding.freefrideMainPulltoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // The button is shown only while the total scroll exceeds scrollThreshold, and
                // hidden again once the user scrolls back below it.
                if (scrollY > scrollThreshold) {
                    binding.privotecMainTop.setVisibility(View.VISIBLE);
                } else {
                    binding.privotecMainTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void setRootView() {
        binding = CyroRexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This registration is what lets messageEventBus receive CyroRexOrderFlag posts. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitle(getString(R.string.cyrorex_my_free));
    }

    @Override
    public void onItemClick(int position) {
        CyroRexOrderListBean order = (CyroRexOrderListBean) orderList.get(position);
        String productId = order.product_id;
        int state = order.status;
        // Rows with status 4 or 2, or with pstatus 2, ignore taps.
        if (state == 4
                || state == 2
                || order.pstatus == 2) {
            return;
        }
        CyroRexIndexBean index = mAppcation.getCyroRexIndexBean();
        // When both config flags are 0 and the order's status is not 1, only a tip naming
        // index.check.city is shown. No share or delivery dialog opens.
        if (index.cfg.userFlag == 0 && index.check.flag == 0 && order.status != 1) {
            String content = getString(R.string.cyrorex_get_area_free_goods, index.check.city);
            DialogHelper.showTipDialog(
                    mContext,
                    getString(R.string.cyrorex_get_the_free_goods),
                    "我知道了", content, null);

        } else {
            // Only status 1 together with pstatus 1 opens sharing. Every other order that gets
            // this far opens the delivery dialog, shown with index.cfg.sendType.
            if (order.status == 1 && order.pstatus == 1) {
                //一般的转发
                showSharePopup(order.share_title, order.share_txt, order.share_url, order.product_pic);
            } else {
                //跳转填写
                CyroRexDeliveryDialog dialog = new CyroRexDeliveryDialog(productId, false);
                dialog.show(getSupportFragmentManager(), index.cfg.sendType);
            }
        }
    }

    /**
     * Eventbus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CyroRexOrderFlag cyroRexOrderFlag) {
        // The handler finds the first order with the same product_id, marks it status 1 and copies
        // over the new order's share, time, count and id fields. It then redraws the whole list,
        // matched or not.
        CyroRexAddOrderBean order = cyroRexOrderFlag.order;
        if (orderList != null) {
            for (int i = 0; i < orderList.size(); i++) {
                if (cyroRexOrderFlag.order.product_id.equals(((CyroRexOrderListBean) orderList.get(i)).product_id)) {
                    ((CyroRexOrderListBean) orderList.get(i)).status = 1;
                    ((CyroRexOrderListBean) orderList.get(i)).share_title = cyroRexOrderFlag.order.shareTitle;
                    ((CyroRexOrderListBean) orderList.get(i)).share_txt = cyroRexOrderFlag.order.shareTxt;
                    ((CyroRexOrderListBean) orderList.get(i)).share_url = cyroRexOrderFlag.order.share_url;
                    ((CyroRexOrderListBean) orderList.get(i)).end_time = cyroRexOrderFlag.order.end_time;
                    ((CyroRexOrderListBean) orderList.get(i)).total_cnt = cyroRexOrderFlag.order.total_cnt;
                    ((CyroRexOrderListBean) orderList.get(i)).actual_cnt = cyroRexOrderFlag.order.actual_cnt;
                    ((CyroRexOrderListBean) orderList.get(i)).orderid = cyroRexOrderFlag.order.orderid;
                    break;
                }
            }
            binding.freefrideMainPulltoRefreshLayout.notifyAdapterDataChanged();
        }
        // The share popup opens only when the event's submitted flag is false, using the event's
        // own order data.
        if (!cyroRexOrderFlag.submitted) {
            showSharePopup(order.shareTitle, order.shareTxt, order.share_url, order.product_pic);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's timers are cancelled, and this screen is removed from EventBus, when the
        // activity is destroyed.
        adapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
    }
}
