/*
 * Shows the signed-in user's coupons in a pull-to-refresh list that loads page by page, and
 * deletes a coupon on long press. Before each page request it logs in a second time with the
 * stored user's mobile number; with no stored user it sends the request with an empty id. Every
 * server reply comes back through dispatchNetResponse, which tells list and delete replies apart
 * by method code. It updates the shared coupons list, pageIndex and selectedCoupon. The first load
 * waits until the fragment is visible, which pendingLoad tracks.
 */
package app.coupon4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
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

public class CouponListFragment extends BaseBindingFragment {
    public View rootView;
    public AutoRefreshLayout refreshLayout;
    public CouponAdapter adapter;
    /**
     * initView passes this same list instance to CouponAdapter, so it is cleared and changed in
     * place rather than replaced.
     */
    public List coupons;
    public String filterKey;
    /**
     * Set by a long press and read when the delete reply arrives to find the row to remove; it is
     * reset to null once that row is handled.
     */
    public CouponBean selectedCoupon;
    /**
     * Zero-based page to request next; pullDown resets it, and handleCouponPage moves it forward
     * only after a full page.
     */
    public int pageIndex = 0;
    public LoginBean loginBean;
    public UniLoginInfoBean uniLoginInfo;
    public int loginState;
    // 不可见时推迟到可见后再加载
    public boolean pendingLoad;

    //获取优惠券列表接口
    private void loadCoupons() {
        // Falls back to the user stored under "APP_USER_KEY" and keeps it in the field, so later
        // loads skip the preference read.
        if (loginBean == null)
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            String userId = loginBean.id;
            // The page request is sent only inside this callback, so pageIndex is read when the
            // login finishes, not when loadCoupons was called.
            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean result) {
                    uniLoginInfo = result;
                    mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                    CouponRequestHelper.getCouponsUni(CouponListFragment.this, uniLoginInfo.getId(), "2"
                            , "-1"
                            , pageIndex + ""//第几页
                            , filterKey);
                }
            });
        } else {
            CouponRequestHelper.getCouponsUni(CouponListFragment.this, "", "2"
                    , "-1"
                    , pageIndex + ""//第几页
                    , filterKey);
        }
    }

    /**
     * Page 0 clears the list first, so a refresh replaces the items instead of appending them.
     */
    private void handleCouponPage(CouponsBean couponsBean) {
        if (pageIndex == 0) {
            coupons.clear();
        }
        List<CouponBean> list = couponsBean.getList();
        if (list != null) {
            if (list.size() > 0) {
                coupons.addAll(list);
            } else if (pageIndex == 0) {
                // Only an empty first page shows the empty-state view; an empty later page just
                // ends paging below.
                loadNodata(Messages.noExpiredCoupon(), null, "", R.mipmap.loadnodata_coupon_icon);
            }
            // Ten or more items count as a full page that may have more after it. For example, 10
            // items on page 0 set pageIndex to 1 and allow load-more, while 7 items show no more
            // data and leave pageIndex unchanged.
            if (list.size()>=10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            }else {
                refreshLayout.showNoMoreData();
            }
        }else {
            if (pageIndex == 0) {
                loadNodata(Messages.noExpiredCoupon(), null, "", R.mipmap.loadnodata_coupon_icon);
            }
        }
        // Notifies even when nothing was added, so a list cleared for page 0 is redrawn.
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Each reply first closes the dialog, stops the refresh spinner and shows the content. The
     * code then branches on the method code. Here "500" is handled as success, "-1" as a network
     * error, and any other value shows msg as a server message.
     */
    @Override
    public void dispatchNetResponse(String code, int method, String msg, Object obj) {
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (method) {
            // 删除优惠券
            case 4867:
                if ("500".equals(code)) {
                    if (selectedCoupon == null)
                        return;
                    // Finds the coupon's position by comparing ids one by one. If it is no longer
                    // in the list, for example after a reload, only the toast is shown.
                    int delIndex = -1;
                    for (int i = 0; i < coupons.size(); i++) {
                        String id = ((CouponBean) coupons.get(i)).getId();
                        if (id.equals(selectedCoupon.getId())) {
                            delIndex = i;
                            break;
                        }
                    }
                    if (delIndex < 0) {
                        selectedCoupon = null;
                        AppToast.showShort(mContext, "删除成功");
                        break;
                    }
                    coupons.remove(delIndex);
                    // When the last coupon is deleted, the empty-state view replaces the list
                    // instead of an item-removal update.
                    if (coupons.isEmpty()) {
                        loadNodata(Messages.noExpiredCoupon(), null, "", R.mipmap.loadnodata_coupon_icon);
                    } else {
                        refreshLayout.notifyItemRemovedAt(delIndex);
                        // Rebinds the rows after the removed one so their positions stay correct.
                        // For example, removing index 1 from 5 items leaves 4, so 3 rows starting
                        // at 1 are refreshed.
                        int count = coupons.size() - delIndex;
                        if (coupons.size() >= 1) {
                            refreshLayout.notifyItemRangeChangedAt(delIndex, count);
                        }
                    }
                    selectedCoupon = null;
                    AppToast.showShort(mContext, "删除成功");
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, AppConfig.getAppName(), msg);
                }
                break;

            // 优惠券列表
            case 4880:
                if ("500".equals(code)) {
                    // A null or non-CouponsBean success ends paging; on the first page the empty
                    // view shows a different button text.
                    if (obj != null && obj instanceof CouponsBean) {
                        handleCouponPage((CouponsBean) obj);
                    } else {
                        if (pageIndex == 0) {
                            loadNodata(Messages.noExpiredCoupon(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    // The failure view's click goes to LoadingFarlureClickCallBack, which reloads
                    // from page 0.
                    loadFailure(pageIndex);
                    AppToast.showShort(mActivity, Messages.networkError());
                    refreshLayout.showLoadFailed();
                } else {
                    // On the first page, obj's text becomes the empty-state message; on later
                    // pages only load-more is marked failed, so loaded items stay.
                    if (pageIndex == 0) {
                        if (obj != null)
                            loadNodata(obj.toString(), null, "", R.mipmap.loadnodata_coupon_icon);
                        else
                            loadNodata(Messages.noExpiredCoupon(), null, "", R.mipmap.loadnodata_coupon_icon);
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);

        // Must run after setContentView, because initView looks up its views in rootView.
        initView();
        return rootView;
    }

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });

        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        coupons = new ArrayList();
        adapter = new CouponAdapter(mContext, coupons, 2, false);
        adapter.setOnDeleteLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The tag of the pressed view is cast to CouponBean and kept so the delete reply
                // can find its row.
                selectedCoupon = (CouponBean) v.getTag();
                deleteCouponById(selectedCoupon.getId());
                return true;
            }
        });
        refreshLayout.setItemSpacing(5);
        refreshLayout.setAdapter(adapter);
        adapter.setOnSpecClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean couponBean = (CouponBean) v.getTag();
                // Toggles the coupon's expanded flag and redraws the whole list so the change
                // shows.
                boolean expand = couponBean.isExpand;
                couponBean.isExpand = !expand;
                refreshLayout.notifyAdapterDataChanged();
            }
        });

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Does not reset pageIndex, so it fetches the page that handleCouponPage last
                // advanced to.
                loadCoupons();
            }
        });
        // If the fragment is not visible yet when its view is built, loading is deferred to
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            pendingLoad = false;
        } else {
            pendingLoad = true;
        }
    }

    private void pullDown() {
        pageIndex = 0;
        loadCoupons();
    }

    @Override
    public void initData() {
        // Caches the application's second-login info so deleteCouponById can skip logging in
        // again.
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // pendingLoad becomes true only inside initView, so this branch runs only after
        // refreshLayout exists.
        if (isVisibleToUser && pendingLoad) {
            pendingLoad = false;
            loading();
            pullDown();
        }
    }

    //删除优惠券
    public final void deleteCouponById(final String couponId) {
        // Requires a login first. It then uses the cached uniLoginInfo, or logs in by mobile and
        // stores the result under "APP_UNI_USER_KEY" before sending the delete request. The reply
        // is handled in dispatchNetResponse under 4867.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginState = 1;
                loginBean = bean;
                if (uniLoginInfo != null) {
                    CouponRequestHelper.delCouponListUni(CouponListFragment.this, uniLoginInfo.getId(), couponId);
                    return;
                }
                UniLoginHelper.login(mContext, bean.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean result) {
                        uniLoginInfo = result;
                        mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                        CouponRequestHelper.delCouponListUni(CouponListFragment.this, uniLoginInfo.getId(), couponId);
                    }
                });
            }
        });
    }
}
