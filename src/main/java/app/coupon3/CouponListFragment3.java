/*
 * Shows the signed-in user's coupons as a paged pull-to-refresh list and handles the results of
 * coupon requests. inflaterView inflates the layout and calls initView. initView wires the adapter
 * and listeners, then either loads at once or sets pendingLoad so that setUserVisibleHint loads
 * later. pullDown resets pageIndex to 0, and requestCoupons sends the page request with the stored
 * user's id. dispatchNetResponse passes list results to handleCouponList, which refills or extends
 * the coupons list and advances pageIndex after a full page of 10. A success for request code 4867
 * removes selectedCoupon, matched by id, from that same list.
 */
package app.coupon3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponUseHistoryListActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.strings.AppConfig;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;
import coupon.ui.CouponAdapter;

public class CouponListFragment3 extends BaseBindingFragment {

    public AutoRefreshLayout refreshLayout;
    public CouponAdapter adapter;


    public LoginBean loginBean;
    /**
     * Zero-based page that the next request asks for. pullDown resets it to 0, and
     * handleCouponList raises it only when a response holds at least 10 items.
     */
    public int pageIndex;
    /**
     * List handed to the adapter in initView. The handlers add to it or remove from it and then
     * notify refreshLayout so the rows follow.
     */
    public List coupons;//查询出的红包列表
    /**
     * Matched by id against coupons when request 4867 succeeds, and set back to null afterwards.
     */
    public CouponBean selectedCoupon;
    public View rootView;
    /**
     * Set when the view is built while the fragment is not visible, so that the first load waits
     * for setUserVisibleHint.
     */
    public boolean pendingLoad = false;//标记需要加载

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent();
                intent.setClass(mContext, CouponCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        coupons = new ArrayList<>();
        adapter = new CouponAdapter(mContext, coupons, 0x01, false);
        refreshLayout.setItemSpacing(5);
        refreshLayout.setAdapter(adapter);
        adapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view carries its CouponBean as its tag. Flipping isExpand and
                // refreshing the adapter redraws that row expanded or collapsed.
                CouponBean bean = (CouponBean) v.getTag();
                bean.isExpand = !bean.isExpand;
                refreshLayout.notifyAdapterDataChanged();
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean bean = (CouponBean) v.getTag();
                // Only a coupon whose type has the 0x80 bit set and whose id is non-empty opens
                // the use-history screen. The id must be a decimal integer for parseInt.
                if ((bean.getType() & 0x80) == 0x80) {
                    if (!TextTimeUtils.isEmptyOrNull(bean.getId())) {
                        CouponUseHistoryListActivity.launcher(mContext, Integer.parseInt(bean.getId()), 1);
                    }
                }
            }
        });
        // 设置上拉加载和下拉刷新
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Loads the current pageIndex, which handleCouponList already advanced after the
                // last full page.
                requestCoupons();
            }
        });

        // pendingLoad is set only here, after refreshLayout exists, so the deferred load in
        // setUserVisibleHint can use it.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            pendingLoad = false;
        } else {
            pendingLoad = true;
        }
    }

    /**
     * 下拉刷新，清空数据，请求第一页
     */
    private void pullDown() {
        // The old items are not cleared here. handleCouponList clears them when the page 0
        // response arrives, so the list stays on screen while refreshing.
        pageIndex = 0;
        requestCoupons();
    }

    private void requestCoupons() {
        // The user is read from preferences once and then cached. With no stored user, the request
        // goes out without a user id.
        if (loginBean == null) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        String token = "";
        if (loginBean != null) {
            token = loginBean.id;
        }
        CouponRequestHelper.getAllCouponList(this, pageIndex, "1", token);
    }

    private void handleCouponList(CouponsBean value) {
        // Only page 0 replaces the list; every later page appends to it.
        if (pageIndex == 0) {
            coupons.clear();
        }
        List<CouponBean> beens = value.getList();
        if (beens != null) {
            if (beens.size() > 0) {
                for (CouponBean b : beens) {
                    if (!b.getId().equals("0")) {//id为0的不在这里显示
                        coupons.add(b);
                    }
                }
            } else {
                if (pageIndex == 0) {
                    loadNodata(Messages.noUsedCoupon(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                }
            }
            // The paging test uses the raw response size, not the filtered count. For example, 10
            // items with one id "0" add 9 rows but still move pageIndex from 0 to 1. A page of 7
            // shows the no-more-data footer instead.
            if (beens.size() >= 10) {
                //可以加载更多
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                //没有更多了
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNodata(Messages.noUsedCoupon(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
            }
        }
        refreshLayout.notifyAdapterDataChanged();

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String code, int request, String message, Object object) {
        // Every response first hides the progress dialog and the refresh spinner and leaves the
        // loading state, before the request code is checked.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        if (request == 4865) {
            if ("500".equals(code)) {
                // On code "500" the list arrives as a raw List. It is wrapped in a CouponsBean so
                // the same handleCouponList path serves it.
                if (object != null && (object instanceof List)) {
                    List<CouponBean> beans = (List<CouponBean>) object;
                    CouponsBean value = new CouponsBean();
                    value.setList(beans);
                    handleCouponList(value);
                } else {
                    // A missing or non-list payload counts as an empty result: the empty view
                    // appears only on the first page, and paging stops in any case.
                    if (pageIndex == 0) {
                        loadNodata(Messages.noUnusedCoupon(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                    }
                    refreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(code)) {
                // Code "-1" shows a network toast, the failure view for the current page and a
                // failed-load footer.
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(pageIndex);
                refreshLayout.showLoadFailed();
            } else {
                // On the first page, any other code shows the payload's text as the empty message.
                // Later pages only mark the load as failed.
                if (pageIndex == 0) {
                    if (object != null) {
                        loadNodata(object.toString(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                    } else {
                        loadNodata(Messages.noUsedCoupon(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                    }
                } else {
                    refreshLayout.showLoadFailed();
                }
            }
        } else if (request == 4867) {
            if ("500".equals(code)) {
                if (selectedCoupon != null) {
                    int index = -1;
                    // Linear search by id; the first match wins, and no match leaves index at -1
                    // so nothing is removed.
                    for (int i =0;i<coupons.size();i++) {
                        CouponBean bean = (CouponBean) coupons.get(i);
                        if (bean.getId().equals(selectedCoupon.getId())) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        coupons.remove(index);
                        // Removing the last coupon swaps the list for the empty view instead of
                        // animating the removal.
                        if (coupons.isEmpty()) {
                            loadNodata(Messages.noUsedCoupon(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                        } else {
                            // The rows after the removed one are rebound. For example, with 5
                            // coupons and index 2 removed, 4 remain, so the range is (2, 2).
                            refreshLayout.notifyItemRemovedAt(index);
                            if (coupons.size() >= 1) {
                                refreshLayout.notifyItemRangeChangedAt(index, coupons.size() - index);
                            }
                        }
                    }
                    selectedCoupon = null;
                    AppToast.showShort(mContext, "删除成功");
                }
            } else {
                if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, AppConfig.get(), message);
                }
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initView, which looks up the refresh layout inside it.
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once per deferred load, because pendingLoad is cleared right after the request
        // starts.
        if (isVisibleToUser && pendingLoad) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }
}
