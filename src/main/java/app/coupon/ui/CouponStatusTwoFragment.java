/*
 * Paged list of the user's coupons for the status passed through the arguments, shown with adapter
 * state 2. initData reads the status and creates the lists, and initWidget wires the refresh
 * layout and asks for page 0. Refresh resets pageNum to 0, and load-more reuses the current
 * pageNum. Successful responses with code 622630 go to setData, which rebuilds or extends the
 * list, drops repeated ids, and advances the page only on a non-empty result. The coupons list is
 * shared with the adapter and changed in place.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.FragmentExpiredCouponBinding;
import app.adapter3.CouponAdapter;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.AppHelper;
import app.util.AppToast;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponStatusTwoFragment extends BaseFragment {
    public CouponAdapter adapter;
    public FragmentExpiredCouponBinding binding;
    /**
     * Adapter's backing list, changed in place rather than replaced.
     */
    public List coupons ;
    /**
     * Page to request next. A response that arrives while it is 0 replaces the list.
     */
    public int pageNum;
    /**
     * Parsed ids already shown, used to skip duplicates between pages.
     */
    public List receivedIds ;
    public int status;
    public LoginBean user;

    /**
     * Example: page 0 brings ids 3 and 4, so pageNum becomes 1. Page 1 brings 4 and 8, so only 8
     * is added and pageNum becomes 2. An empty page then shows no-more-data and pageNum stays 2.
     */
    private void setData(List<GoHomeCouponBean> data) {
        if (this.pageNum == 0) {
            this.coupons.clear();
            this.receivedIds.clear();
        }
        // The empty view appears only for an empty first page. Later empty pages keep earlier
        // items.
        if (data == null || data.size() <= 0) {
            if (this.pageNum == 0) {
                this.binding.loadDataView.showEmpty();
            }
        } else {
            // Each id string is parsed to int. A non-numeric id throws NumberFormatException.
            for (GoHomeCouponBean bean : data) {
                    // skip coupons that are already listed
                    if (!this.receivedIds.contains(Integer.parseInt(bean.getId()))) {
                    this.receivedIds.add(Integer.parseInt(bean.getId()));
                    this.coupons.add(bean);
                }
            }
        }
        // pageNum moves forward only when items came back, so the next load-more repeats the same
        // page.
        if (data == null || data.size() <= 0) {
            this.binding.autoRefresh.showNoMoreData();
        } else {
            this.pageNum++;
            this.binding.autoRefresh.resetLoadStatus();
        }
        this.binding.autoRefresh.notifyAdapterDataChanged();
    }

    /**
     * The status is kept in the arguments bundle, which persists across recreation, and is read in
     * initData.
     */
    public static CouponStatusTwoFragment newInstance(int status2) {
        CouponStatusTwoFragment fragment = new CouponStatusTwoFragment();
        Bundle args = new Bundle();
        args.putInt("status", status2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the login bean again each time, so the current user id is sent with status and page.
     */
    private void requestCoupons() {
        BaseApplication instance = BaseApplication.getInstance();
        this.user = instance.getLoginBean();
        GoHomeRequestHelper.tohomeMyCoupon(this, this.user.id, this.status, this.pageNum);
    }

    private void initRecycler() {
        this.binding.autoRefresh.setItemSpacing(NavigationBarUtils.dpToPx(this.mContext, 0.0f));
        this.binding.autoRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        this.adapter = new CouponAdapter(this.mContext, this.coupons);
        // State 2 for this list, where the zero and one fragments use 0 and 1.
        this.adapter.setState(2);
        this.adapter.setSelectPosition(-1);
        this.binding.autoRefresh.setAdapter(this.adapter);
        this.binding.autoRefresh.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                CouponStatusTwoFragment.this.requestCoupons();
            }

            @Override
            public void onRefresh() {
                // Reset first so setData clears the old items.
                CouponStatusTwoFragment.this.pageNum = 0;
                CouponStatusTwoFragment.this.requestCoupons();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String msg, Object response) {
        // For this request code, the progress dialog is cancelled on success and on both failure
        // branches.
        if (requestCode == 622630) {
            cancelProgressDialog();
            if ("500".equals(flag)) {
                this.binding.loadDataView.showContent();
                this.binding.autoRefresh.finishLoading();
                setData((List) response);
            } else if ("-1".equals(flag)) {
                AppToast.showShort(this.mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), msg);
            }
        }
    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        // Null until inflaterView has run, so earlier refreshes are ignored and initWidget makes
        // the first request.
        if (this.binding != null) {
            this.pageNum = 0;
            showProgressDialog();
            requestCoupons();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentExpiredCouponBinding.inflate(inflater, (ViewGroup) null, false);
        return this.binding.getRoot();
    }

    @Override
    public void initData() {
        // Depends on the arguments set in newInstance. A missing bundle throws a
        // NullPointerException.
        this.status = getArguments().getInt("status");
        this.coupons = new ArrayList();
        this.receivedIds = new ArrayList();
        BaseApplication instance = BaseApplication.getInstance();
        this.user = instance.getLoginBean();
    }

    @Override
    public void initWidget(View rootView) {
        // Builds the adapter over the list from initData, which must already have run.
        initRecycler();
        this.pageNum = 0;
        requestCoupons();
    }
}
