/*
 * Shows the user's coupons in a paged, pull-to-refresh list and lets a long press delete one.
 * initView wires the adapter callbacks. It then either loads at once or, when the fragment is not
 * yet visible, sets loadPending so that setUserVisibleHint starts the first load later. pullDown
 * resets pageIndex to 0, and loadCoupons asks CouponRequestHelper for that page. Replies come back
 * through dispatchNetResponse, which routes by the which code either to onCouponsLoaded or to the
 * delete handling. The coupons list is shared with the adapter, so each change to it is followed
 * by a notify call on refreshLayout.
 */
package app.coupon3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponUseHistoryListActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import coupon.ui.CouponAdapter;
import app.callback.LoginCallback;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 优惠券fragment
 *
 */
public class MineCouponFragment extends BaseBindingFragment {

    public View rootView;
    //自动加载listview
    public AutoRefreshLayout refreshLayout;
    //    需要显示的List
    public List coupons;
    //    绑定的adpter
    public CouponAdapter adapter;
    //    当前加载页数
    public int pageIndex;
//当前选中的优惠券
    public CouponBean selectedCoupon;
    /**
     * Cached user: loadCoupons fills it lazily from preferences, and a delete replaces it with the
     * user handed to the login callback.
     */
    public LoginBean loginBean;
    /**
     * Set when initView runs while the fragment is hidden, so the first load waits until
     * setUserVisibleHint reports it visible; cleared as soon as that load starts.
     */
    public boolean loadPending;

    /**
     * Must run after rootView is set, because refreshLayout is looked up inside it; inflaterView
     * calls it right after inflating the layout.
     */
    private void initView() {
//        数据为空要显示的view
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                // The empty-state button opens the coupon center; FLAG_ACTIVITY_NEW_TASK allows
                // starting it from mContext even when that is not an Activity.
                Intent intent = new Intent();
                intent.setClass(mContext, CouponCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
//        设置AutoRefrshLayout方法
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
//        数据源初始化
        coupons = new ArrayList();
//        adpter初始化
        adapter = new CouponAdapter(mContext, (ArrayList) coupons, 2, false);
//        长按delte优惠券
        adapter.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The adapter stores each row's CouponBean as the view tag; it is kept in
                // selectedCoupon so the delete reply can find and remove the same row.
                selectedCoupon = (CouponBean) v.getTag();
                deleteCouponWithLogin(selectedCoupon.getId(), selectedCoupon.getCoupon_from());
                return true;
            }
        });
//        adpter进行设置
        refreshLayout.setItemSpacing(5);
        refreshLayout.setAdapter(adapter);
        adapter.setArrowListener(new View.OnClickListener() {

            public void onClick(View v) {
//                点击箭头展开或收起
                CouponBean coupon = (CouponBean) v.getTag();
                // The expanded state lives on the bean itself, so all rows are redrawn for the
                // toggled one to show its new state.
                coupon.isExpand = !coupon.isExpand;
                refreshLayout.notifyAdapterDataChanged();
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CouponBean coupon = (CouponBean) v.getTag();
                // Only coupons whose type has bit 0x80 set and whose id is non-empty open the
                // use-history screen. For example, type 129 passes since 129 & 0x80 is 128, while
                // type 1 gives 0 and the click does nothing. The id must be numeric or parseInt
                // throws.
                if((coupon.getType()& 0x80)
                        == 128
                        &&(!TextTimeUtils.isEmptyOrNull(coupon.getId()))){
                    CouponUseHistoryListActivity.launcher(mContext,
                            Integer.parseInt(coupon.getId()),1);
                }

            }
        });
//        自动加载
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more fetches the current pageIndex, which onCouponsLoaded has already
                // advanced after a full page.
                loadCoupons();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
//        刷新
        if(getUserVisibleHint()){
            loading();
            pullDown();
            this.loadPending=false;
        }else{
            loadPending=true;
        }
    }

    /**
     * Restarts from the first page; onCouponsLoaded clears the list when pageIndex is 0, so a
     * refresh replaces the rows rather than appending to them.
     */
    private void pullDown() {
        pageIndex = 0;
        loadCoupons();
    }

    /**
     * 获取优惠券列表
     */
    private void loadCoupons() {
        // The user is read from preferences only on first use; with no stored user the request
        // goes out with an empty user id.
        if (null == loginBean) {
            loginBean =(LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        String userid="";
        if(null!=loginBean) userid=loginBean.id;
        // The reply arrives later in dispatchNetResponse, with this fragment as the receiver.
        CouponRequestHelper.getAllCouponList(this, pageIndex, "2", userid);
    }

    /**
     * 获取到数据之后，在adapter中显示
     *
     * @param data
     */
    private void onCouponsLoaded(CouponsBean data) {
        if (pageIndex == 0) {
            coupons.clear();
        }

        List<CouponBean> ls = data.getList();
        if (ls != null) {
            if (ls.size() > 0) {
                for (CouponBean item : ls) {
                    // Entries whose id is "0" are skipped and never shown.
                    if (item.getId().equals("0")) {
                        continue;
                    }
                    coupons.add(item);
                }
            } else if (pageIndex == 0) {
                loadNodata(Messages.noExpiredCoupon(), null, "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b",
                        R.mipmap.loadnodata_coupon_icon);
            }
            // A page of 10 or more counts as full: pageIndex advances and load-more is re-enabled,
            // while anything shorter marks the end. For example, 10 items on page 0 make pageIndex
            // 1, and 7 items show no-more-data. The count is taken before entries with id "0" are
            // dropped.
            if (ls.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            // A null list on the first page shows the empty view; on later pages nothing changes
            // except the redraw below.
            if (pageIndex == 0)
                loadNodata(Messages.noExpiredCoupon(), null, "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b",
                        R.mipmap.loadnodata_coupon_icon);
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String actionCode, int which, String errorMsg, Object o) {
        // Every reply, whatever its branch, first closes the progress dialog, ends the refresh or
        // load-more spinner and hides the loading view.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (which) {
            // List reply: on "500" a List payload is wrapped in a CouponsBean for onCouponsLoaded,
            // and any other payload is treated as no data.
            case 4865:
                if ("500".equals(actionCode)) {
                    if (o != null && o instanceof List) {
                        List list = (List) o;
                        CouponsBean data = new CouponsBean();
                        data.setList(list);
                        onCouponsLoaded(data);
                    } else {
                        if (pageIndex == 0)
                            loadNodata(Messages.noUnusedCoupon(), null,
                                    "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b",
                                    R.mipmap.loadnodata_coupon_icon);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(actionCode)) {
                    // On "-1" the failure view for the current page is shown, along with a
                    // network-error toast and a failed footer.
                    loadFailure(pageIndex);
                    AppToast.showShort(mActivity, Messages.networkError());
                    refreshLayout.showLoadFailed();
                } else {
                    // For other codes on the first page, the payload's text (if any) becomes the
                    // empty-view message; on later pages only the footer shows the failure.
                    if (pageIndex == 0) {
                        if (null != o) {
                            loadNodata(o.toString(), null,
                                    "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b",
                                    R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNodata(Messages.noExpiredCoupon(), null,
                                    "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b",
                                    R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // Delete reply, paired with the request sent from deleteCouponWithLogin.
            case 4867:
                if ("500".equals(actionCode)) {
                    if (null != selectedCoupon) {
                        // A row counts as the deleted one only when both its id and its
                        // coupon_from match selectedCoupon; index stays -1 when none does.
                        int index = -1;
                        for (int i = 0; i < coupons.size(); i++) {
                            if (((CouponBean) coupons.get(i)).getId().equals(selectedCoupon.getId())
                                    && ((CouponBean) coupons.get(i)).getCoupon_from()
                                    == selectedCoupon.getCoupon_from()
                                    ) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) coupons.remove(index);
                        // When the last row is gone the empty view replaces the list. Otherwise
                        // only the removed position is notified and the rows after it are rebound:
                        // removing index 2 of 5 leaves 4 and rebinds 2 rows from index 2.
                        if (coupons.isEmpty()) {
                            loadNodata(Messages.noExpiredCoupon(), null,
                                    "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b",
                                    R.mipmap.loadnodata_coupon_icon);
                        } else if (index >= 0) {
                            refreshLayout.notifyItemRemovedAt(index);
                            if (coupons.size() >= 1) {
                                refreshLayout.notifyItemRangeChangedAt(index, coupons.size() - index);
                            }
                        }
                        // Cleared so that a later delete reply without a new long press changes
                        // nothing.
                        selectedCoupon = null;
                        AppToast.showShort(mContext, "\u5220\u9664\u6210\u529f");
                    }
                } else if ("-1".equals(actionCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // For any other code, the server's error message is shown in a toast under the
                    // app title.
                    AppHelper.showJsonMessageToast(mActivity, AppConfig.getAppTitle(), errorMsg);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and initView runs each time the view is created.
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
        // Runs the load deferred by initView the first time the fragment becomes visible; clearing
        // loadPending first keeps later visibility changes from reloading.
        if(isVisibleToUser&&this.loadPending){
            this.loadPending=false;
            loading();
            pullDown();
        }
    }

    /**
     * Deletion goes through LoginActivity.loginWithListener: the LoginBean handed to the callback
     * replaces loginBean, and its id is sent with the coupon id and source. The reply reaches the
     * delete branch of dispatchNetResponse, which depends on selectedCoupon having been set by the
     * long press.
     */
    public final void deleteCouponWithLogin(final String id, final int coupon_from) {
//        接口回调实现，登录
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean data) {
                loginBean=data;
                CouponRequestHelper.delCouponList(MineCouponFragment.this, loginBean.id, id, coupon_from);

            }
        });
    }
}
