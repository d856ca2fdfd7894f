/*
 * Lists the signed-in user's own coupons page by page and deletes one on a long press. Loading
 * waits until the fragment is visible. pullDown then resets pageIndex and loadCoupons requests the
 * page, first resolving the stored user through UniLoginHelper when one is saved. Responses arrive
 * in dispatchNetResponse: method 4880 carries a page merged by handleCouponsResult, and 4867
 * confirms a deletion. A deletion always goes through LoginActivity.loginWithListener and a fresh
 * uni login before delCouponListUni is sent, and on success the row is found by id in couponList
 * and removed.
 */
package app.coupon4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.CouponAdapter;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.navigation.UniLoginHelper;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.AppToast;
import app.util.TakeAwayUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends BaseBindingFragment {
    public AutoRefreshLayout refreshLayout;
    /**
     * Zero-based page for the next request; reset by pullDown and incremented only after a page of
     * at least 10 items.
     */
    public int pageIndex;
    public CouponAdapter adapter;
    /**
     * Shared with the adapter, so removing or adding entries here and then notifying refreshLayout
     * updates the rows.
     */
    public List couponList;
    /**
     * Filled only by the deletion path, from the uni login info fetched just before the delete
     * request.
     */
    public UniLoginInfoBean uniUser;
    public LoginBean loginBean;
    public String shopId;
    /**
     * Set on long press and matched by id when the 4867 success arrives; cleared after the row is
     * removed.
     */
    public CouponBean selectedCoupon;
    public View rootView;
    /**
     * Set when the view is built while hidden, so that setUserVisibleHint performs the first load.
     */
    public boolean pendingVisibleLoad =false;

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        couponList = new ArrayList();
        adapter = new CouponAdapter(mContext, (ArrayList) couponList, 1, false);
        // A long press remembers the row's coupon and starts login-then-delete; returning true
        // consumes the press.
        adapter.setOnDeleteLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CouponBean couponBean = (CouponBean) v.getTag();
                selectedCoupon = couponBean;
                requireLoginThenDelete(selectedCoupon.getId());
                return true;
            }
        });
        refreshLayout.setItemSpacing(5);
        refreshLayout.setAdapter(adapter);
        adapter.setOnSpecClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean couponBean = (CouponBean) v.getTag();
                // Expanding a row only flips the bean's flag and redraws the list.
                couponBean.isExpand = !couponBean.isExpand;

                refreshLayout.notifyDataSetChanged();
            }
        });


        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {

                loadCoupons();
            }
        });
        
        // Loads at once if already visible; otherwise the flag defers the first load to
        // setUserVisibleHint.
        if(getUserVisibleHint()){
            this.loading();
            this.pullDown();
            this.pendingVisibleLoad = false;
        }else{
        	pendingVisibleLoad = true;
        }
    }

    /**
     * Delete requests are only sent with an id from a fresh uni login, built from the LoginBean
     * returned by the login screen; that bean also replaces the stored loginBean used by later
     * page loads.
     */
    private void requireLoginThenDelete(final String couponId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                MyCouponFragment.this.loginBean = loginBean;

                UniLoginHelper.login(mContext, MyCouponFragment.this.loginBean.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean user) {
                        uniUser = user;
                        //保存信息
                        mUserPreference.putObject(uniUser, "APP_UNI_USER_KEY");
                        CouponRequestHelper.delCouponListUni(MyCouponFragment.this, uniUser.getId(), couponId);
                    }
                });
            }
        });
    }

    private void pullDown() {
        pageIndex = 0;
        loadCoupons();
    }

    /**
     * Load-more calls this directly, so it requests the page currently in pageIndex.
     */
    private void loadCoupons() {
        if (loginBean == null) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            String mobile = loginBean.mobile;
            String userId = loginBean.id;
            // With a saved login the page request waits for the uni login callback; pageIndex is
            // read when that callback runs.
            UniLoginHelper.login(mContext, mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean user) {
                    //保存信息
                    mUserPreference.putObject(user, "APP_UNI_USER_KEY");

                    CouponRequestHelper
                            .getCouponsUni(MyCouponFragment.this, user.getId(), "1", "-1", "" + pageIndex, shopId);
                }
            });
        } else {


            // Without a saved login the page is requested with an empty user id.
            CouponRequestHelper.getCouponsUni(this, "", "1", "-1", "" + pageIndex, shopId);
        }

    }


    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Every response ends refresh and loading state first; the url argument is compared with "500"
     * for success and "-1" for a network failure.
     */
    @Override
    public void dispatchNetResponse(String url, int method, String type, Object result) {
        cancelProgressDialog();
        refreshLayout.finishRefresh();
        loadSuccess();
        switch (method) {
            case 4880: {
                if ("500".equals(url)) {
                    if (result != null && result instanceof CouponsBean) {
                        CouponsBean couponsBean = (CouponsBean) result;
                        handleCouponsResult(couponsBean);
                    } else {
                        if (pageIndex == 0) {
                            loadNodata(Messages.emptyMyCoupons(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }
                        refreshLayout.loadMoreEnd();
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    refreshLayout.loadMoreFail();
                } else {
                    // For any other status the first page shows the empty state, and later pages
                    // only mark load-more as failed.
                    if (pageIndex == 0) {
                        if (result != null) {
                            loadNodata(Messages.emptyMyCoupons(),null, "",R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNodata(Messages.emptyMyCoupons(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        refreshLayout.loadMoreFail();
                    }
                }

            }
            break;

            // Deletion succeeded; the list is updated locally instead of reloaded, and nothing
            // happens if selectedCoupon was already cleared.
            case 4867: {
                if ("500".equals(url)) {
                    if (selectedCoupon != null) {
                        int position = -1;
                        //直接删除底下的数据
                        for (int i = 0, size = couponList.size(); i < size; i++) {
                            CouponBean deletedCoupon = (CouponBean) couponList.get(i);
                            if (deletedCoupon.getId().equals(selectedCoupon.getId())) {
                                position = i;
                                break;
                            }
                        }
                        if (position >= 0) couponList.remove(position);
                        if (couponList.isEmpty()) {
                            loadNodata(Messages.emptyMyCoupons(),null, "",R.mipmap.loadnodata_coupon_icon);
                        } else if (position >= 0) {
                            // For example, with 5 rows and a deletion at index 2, the list drops
                            // to 4 and rows 2 to 3 are rebound, so their positions match the new
                            // list.
                            refreshLayout.notifyItemRemoved(position);
                            if (couponList.size() >= 1) {
                                refreshLayout.notifyItemRangeChanged(position, couponList.size() - position);
                            }

                        }
                        selectedCoupon = null;
                        AppToast.showShort(mContext, "删除成功");
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Other statuses show a message taken from the response's type payload, with a
                    // default failure text.
                    TakeAwayUtils.showJsonMessage(mActivity, AppConfig.operationFailed(), type);
                }

            }
            break;
        }
    }

    /**
     * Same paging rule as the list above: a page with fewer than 10 items ends load-more, and 10
     * or more advances pageIndex.
     */
    private void handleCouponsResult(CouponsBean couponsBean) {
        if (pageIndex == 0) {
            couponList.clear();
        }
        List newCouponList = couponsBean.getList();
        if (newCouponList != null) {
            if (newCouponList.size() > 0) {
                couponList.addAll(newCouponList);

            } else {
                if (pageIndex == 0) {
                    loadNodata(Messages.emptyMyCoupons(),null, "",R.mipmap.loadnodata_coupon_icon);
                }
            }
            if (newCouponList.size() >= 10) {
                pageIndex++;
                refreshLayout.loadMoreComplete();
            } else {
                refreshLayout.loadMoreEnd();
            }

        } else {
            if (pageIndex == 0) {
                loadNodata(Messages.emptyMyCoupons(),null, "",R.mipmap.loadnodata_coupon_icon);
            }

        }
        refreshLayout.notifyDataSetChanged();
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initView();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Performs the load deferred by initView the first time the fragment becomes visible, then
	 * clears the flag so later visibility changes do not reload.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && pendingVisibleLoad) {
			this.loading();
            this.pullDown();
            this.pendingVisibleLoad = false;
		}
	}
}
