/*
 * Shows a paged coupon-center list in a fragment and lets the user claim a coupon from it. Loading
 * starts in initView, or waits behind needsRefresh until setUserVisibleHint reports the fragment
 * visible. pullDown resets the paging state, and requestCoupons sends that state with the user's
 * id and shop ids through EbCouponHelper. Replies arrive in dispatchNetResponse, which passes a
 * list page to onCouponsLoaded and turns a claim result into a message. A claim runs app login,
 * then uni login, then the claim request, each step started from the previous step's callback, and
 * the loaded EbCouponCenterBean later supplies the share popups.
 */
package app.coupon4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterDetailBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MineCouponListBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.checkout.CouponHelper;
import app.coupon.CouponCenterAdapter;
import app.navigation.UniLoginHelper;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.AppToast;
import app.util.TakeAwayUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CouponCenterFragment2 extends BaseBindingFragment {

    /**
     * Backing list shared with couponAdapter. Once a first page loads it holds null at index 0,
     * then the coupon details in arrival order. Edits show only after notifyDataChanged.
     */
    public List coupons = new ArrayList();
    public CouponCenterAdapter couponAdapter;
    public MineCouponListBinding binding;
    /**
     * Last loaded page. getShareObj reads its share fields, so sharing has content only after a
     * successful load.
     */
    public EbCouponCenterBean couponCenter;
    /**
     * Filled only by the claim flow in onGet. requestCoupons reads the login info from
     * BaseApplication instead.
     */
    public UniLoginInfoBean uniLoginInfo;
    /**
     * Set when a load was asked for while the fragment was hidden. setUserVisibleHint runs the
     * deferred load and clears it.
     */
    public boolean needsRefresh = false;
    /**
     * endPage and endLimit are cursor values taken from the last page and sent back on the next
     * request. pullDown resets them to -1 and 0 for a fresh start.
     */
    public int endPage = -1;
    public int endLimit = 0;
    /**
     * Zero means the next reply replaces the list. It is raised only after a page of at least 10
     * items arrives.
     */
    public int pageIndex = 0;
    /**
     * Returns null unless a page has loaded and it has a share URL or a share description.
     * Example: shareUrl empty and shareDesc "x" still builds an object, with the title, image and
     * URL copied as they are.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (couponCenter != null
                && (!TextTimeUtils.isEmptyOrNull(couponCenter.shareUrl)
                || !TextTimeUtils.isEmptyOrNull(couponCenter.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(couponCenter.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(couponCenter.shareDesc);
            shareObj.setShareUrl(couponCenter.shareUrl);
            shareObj.setImgUrl(couponCenter.shareImg);
            shareObj.setShareType(29);
        }
        return shareObj;
    }


    /**
     * Wires the adapter to coupons, connects pull-to-refresh and load-more, then loads at once or
     * defers the load depending on visibility. It uses binding, so inflaterView must already have
     * run.
     */
    private void initView() {
        couponAdapter = new CouponCenterAdapter(mActivity, coupons);
        couponAdapter.setListener(
                new CouponCenterAdapter.OnCouponClickListener() {

                    @Override
                    public void onUse(EbCouponCenterDetailBean detail) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001,
                                String.valueOf(detail.getShopid()));
                    }

                    @Override
                    public void onGet(EbCouponCenterDetailBean detail) {
                        // A claim needs the coupon's shop id and coupon id, so a null detail is
                        // ignored.
                        if (detail == null) { return; }
                        // Each step starts inside the callback of the previous one, so the claim
                        // is sent only after both logins succeed.
                        LoginActivity.loginWithListener(mContext,
                                new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginBean) {
                                        UniLoginHelper.login(mContext, loginBean.mobile,
                                                new UniLoginInfoCallback() {
                                                    @Override
                                                    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                                        uniLoginInfo = loginInfo;
                                                        // Stores the uni login info so it is kept beyond
                                                        // this fragment's field.
                                                        mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");
                                                        // Opened here and closed at the top of
                                                        // dispatchNetResponse when the claim reply arrives.
                                                        showProgressDialog();
                                                        EbCouponHelper.getEcommerceGetShopCouponUni(CouponCenterFragment2.this, uniLoginInfo.getId(), detail
                                                                .getShopid(), detail.getId());
                                                    }
                                                });

                                    }
                                });

                    }
                });

        binding.refreshView.setAdapter(couponAdapter);
        binding.refreshView.setOnRefreshListen(new CouponRefreshListener());

        loadIfVisible();
    }

    /**
     * Load-more asks for the page at the current pageIndex. Pull-down restarts from the first
     * page.
     */
    public final class CouponRefreshListener implements AutoRefreshLayout.OnRefreshListen {

        @Override
        public void onLoadMore() {
            requestCoupons();
        }

        @Override
        public void onRefresh() {
            pullDown();
        }
    }
    /**
     * Resets all three paging values before requesting, so the reply takes the pageIndex == 0 path
     * and replaces the list instead of appending to it.
     */
    private void pullDown() {
        pageIndex = 0;

        endPage = -1;
        endLimit = 0;
        requestCoupons();
    }

    private void requestCoupons() {
        // Refreshes user info first, then reads the uni login info. Without a login the uid is an
        // empty string.
        BaseApplication.getInstance().refreshUserInfo();
        UniLoginInfoBean uniLoginInfoBean = BaseApplication.getInstance().getUniLoginInfo();

        String uid = uniLoginInfoBean != null?uniLoginInfoBean.getId():"";
        ArrayList<String>shopIds = CouponHelper.getShopIdList(uid);
        JSONArray jsonArray = new JSONArray();
        // A null shop id list still sends an empty JSON array.
        if(shopIds != null){
            for(String shopId : shopIds){
                jsonArray.put(shopId);
            }
        }
        EbCouponHelper.getEcommerceCouponCenterUni(this, uniLoginInfoBean != null? uniLoginInfoBean.getId():"", jsonArray, pageIndex, endPage, endLimit);
    }

    /**
     * A tap on the load-failure view retries from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }




    /**
     * Used by initView. When visible it shows the loading state and fetches now. Otherwise it only
     * sets needsRefresh.
     */
    private void loadIfVisible() {
        if (CouponCenterFragment2.this.getUserVisibleHint()) {
            loading();
            pullDown();
            needsRefresh = false;
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void dispatchNetResponse(String statusCode, int requestCode, String errorMessage, Object response) {
        // These three calls run before the request code is checked, so the dialog, the refresh
        // spinner and the loading state close for both replies and for every status.
        cancelProgressDialog();
        binding.refreshView.stopRefresh();
        loadSuccess();
        switch(requestCode) {
            // Replies under this code carry the coupon-center page, cast to EbCouponCenterBean.
            // Status "500" is the branch that uses the payload.
            case 1151045:
                if ("500".equals(statusCode)) {
                    if (response != null) {
                        onCouponsLoaded((EbCouponCenterBean) response);
                    } else {
                        // With no payload, the empty-state page appears only on the first page.
                        // Later pages only show the no-more footer.
                        if (pageIndex == 0) {
                            loadNodata(Messages.noUsedCoupon(), null, "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b", R.mipmap.loadnodata_coupon_icon);
                        }
                        binding.refreshView.showNoMore();
                    }
                    return;
                } else if("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // A network failure reports pageIndex to loadFailure and shows the footer's
                    // failed state.
                    loadFailure(pageIndex);
                    binding.refreshView.showLoadFailed();
                } else {
                    // Any other status: on the first page, the response text, if any, is shown as
                    // the empty-state message. On later pages only the footer changes.
                    if (pageIndex == 0) {
                        if (response != null) { // response 是returnMsg
                            loadNodata(response.toString(), null, "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b", R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNodata(Messages.noUsedCoupon(), null, "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b", R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        binding.refreshView.showLoadFailed();
                    }
                }
                break;

            // Claim reply. Status "500" calls showUseText on the adapter and shows the success
            // text together with errorMessage. Other statuses show a failure message.
            case 1151046:
                if (statusCode.equals("500")) {
                    CouponCenterAdapter.showUseText();
                    TakeAwayUtils.showJsonMessage(mActivity,
                                    Messages.getCouponSuccess(),
                            errorMessage);
                } else if("-1".equals(statusCode) ) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity,
                                    Messages.loadDataFailed(),
                            errorMessage);
                }
                break;
        }
    }

    /**
     * Example: first page with 10 coupons gives [null, c1..c10], pageIndex 1 and load-more on. A
     * next page of 4 appends c11..c14, leaves pageIndex at 1 and shows no-more.
     */
    private void onCouponsLoaded(EbCouponCenterBean couponCenterBean) {
        if (couponCenterBean == null) { return; }
        couponCenter = couponCenterBean;
        // The server's cursor is saved before the list is checked, so even an empty first page
        // updates it.
        endPage = couponCenterBean.getEnd_page();
        endLimit = couponCenterBean.getEnd_limit();
        List<EbCouponCenterDetailBean> list = couponCenterBean.getCouponlist();
        if (list == null) { list = new ArrayList<EbCouponCenterDetailBean>(); }

        // An empty first page shows the empty state and returns early, leaving the old list and
        // footer untouched.
        if(pageIndex == 0){
            if(list ==null || list.size() <= 0){
                loadNodata(Messages.noUsedCoupon(), null, "\u53bb\u9886\u5238\u4e2d\u5fc3\u770b\u770b", R.mipmap.loadnodata_coupon_icon);
                return;
            }
            coupons.clear();
            coupons.add(null); // 标题占位符
        }
        coupons.addAll(list);
        // A short page (under 10) ends paging. A full page raises pageIndex so the next load-more
        // asks for the following page.
        if(list.size() >= 10){
            pageIndex++;
            binding.refreshView.showLoadMore();
        }else{
            binding.refreshView.showNoMore();
        }

        binding.refreshView.notifyDataChanged();
    }


    public static CouponCenterFragment2 newInstance() {
        CouponCenterFragment2 fragment = new CouponCenterFragment2();
        return fragment;
    }




    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = MineCouponListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs the load deferred by loadIfVisible the first time the fragment becomes visible. Later
     * visibility changes do nothing until needsRefresh is set again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsRefresh ) {
            loading();
            pullDown();
            needsRefresh = false;
        }
    }


    /**
     * shareType 1 uses SharePopupMenu. Any other value uses SharePopup with an empty menu list.
     * Both receive getShareObj, which is null before a page with share data has loaded.
     */
    public void showShareMenu(View v, int shareType) {
        if (shareType == 1) {
            SharePopupMenu pop = new SharePopupMenu((BaseActivity)mActivity, null);

            pop.setShareObj(getShareObj());
            pop.toggle(v);
        } else {

            List menus = new ArrayList<OMenuItem>();
            SharePopup pop = new SharePopup((BaseActivity)getActivity(), menus, new MenuItemCallback() {

                @Override
                public boolean onCallBack(final OMenuItem item, int position) {

                    return false;
                }
            });

            pop.showShareLists(getShareObj());
            pop.togglePopup(v);

        }
    }



}
