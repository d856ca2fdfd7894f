/*
 * Shows a paged coupon center where the user can claim shop coupons or open a shop to use one. The
 * first load waits for visibility: loadWhenVisible either starts it or sets pendingLoad for
 * setUserVisibleHint. loadCoupons sends the user id, the stored shop ids and the paging cursor
 * (page, endPage, endLimit) to EbCouponHelper. The reply returns in dispatchNetResponse, where
 * handleCoupons stores the new cursor and appends to coupons, the list the adapter shows. Claiming
 * goes through LoginActivity, and its reply also comes back to dispatchNetResponse.
 */
package coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.binding.MineCouponListBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.coupon.CouponCenterAdapter;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.ToastUtil;
import app.util2.TextTimeUtils;

/**
 * desc   :优惠券中心fragment
 */

public class CouponCenterFragment extends BaseBindingFragment {
    public MineCouponListBinding binding;
    public CouponCenterAdapter adapter;
    /**
     * Latest response; supplies the cursor values and the share fields read by getShareObj.
     */
    public EbCouponCenterBean couponCenter;

    /**
     * Shared with the adapter; after a non-empty first page it begins with a null placeholder
     * entry.
     */
    public List coupons = new ArrayList<>();
    /**
     * True when the first load was put off because the fragment was not visible.
     */
    public boolean pendingLoad = false;
    /**
     * Cursor values taken from each reply and sent back with the next request; pullDown resets
     * them to -1 and 0.
     */
    public int endPage = -1;
    public int endLimit = 0;
    /**
     * Zero-based page number; advanced only when a reply carries 10 or more coupons.
     */
    public int page = 0;

    /**
     * desc:优惠券中心实例
     */
    public static CouponCenterFragment newInstance() {
        return new CouponCenterFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MineCouponListBinding.inflate(inflater, container, false);
        return setContentView(inflater, container, binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void dispatchNetResponse(String key, int stateCode, String message, Object response) {
        // Every reply, claim replies included, dismisses the progress dialog and stops the refresh
        // indicator first.
        cancelProgressDialog();
        binding.refreshView.finishLoading();
        loadSuccess();

        switch (stateCode) {
            case 1151045:
                if ("500".equals(key)) {
                    // A null payload on success shows the empty view only on page 0, and the end
                    // marker on any page.
                    if (response != null) {
                        handleCoupons((EbCouponCenterBean) response);
                    } else {
                        if (page == 0) {
                            loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);//没有优惠券
                        }
                        binding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(key)) {
                    //失败,网络错误
                    ToastUtil.showShort(mActivity,Messages.networkError());
                    loadFailure(page);
                    binding.refreshView.showLoadFailed();
                } else {
                    // Other keys: on page 0 the empty view shows the payload's text if there is
                    // one; on later pages load-more shows failure.
                    if (page == 0) {
                        if (response != null) {
                            loadNodata(response.toString(), null, null, R.mipmap.no_coupon_ic);
                        } else {
                            loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
                        }
                    } else {
                        binding.refreshView.showLoadFailed();
                    }
                }
                break;
            //点击领取优惠券
            case 1151046:
                if (key.equals("500")) {
                    CouponCenterAdapter.showUseText();
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                } else if ("-1".equals(key)) {
                    //失败,网络错误
                    ToastUtil.showShort(mActivity,Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
            default:
                break;
        }
    }


    /**
     * Retry from the failure view restarts from page 0 with a fresh cursor.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }


    private void initView() {
        adapter = new CouponCenterAdapter(mActivity, coupons);
        // onUse opens the shop screen for the coupon's shop id, passing 1001; onGet sends a claim
        // after login.
        adapter.setListener(new CouponCenterAdapter.OnCouponClickListener() {
            @Override
            public void onUse(EbCouponCenterDetailBean coupon) {
                EbussinessCommonFragmentActivity.launcher(activityContext(CouponCenterFragment.this), 1001, String.valueOf(coupon.getShopid()));
            }

            @Override
            public void onGet(final EbCouponCenterDetailBean coupon) {
                 if (coupon==null){
                     return;
                 }

              // The claim is sent from the login callback with the id of the bean it receives;
              // dispatchNetResponse dismisses the dialog shown there.
              LoginActivity.loginWithListener(contextOf(CouponCenterFragment.this), new LoginCallback() {
                  @Override
                  public void onLogin(LoginBean bean) {
                      showProgressDialog();
                      EbCouponHelper.getEcommerceGetShopCoupon(CouponCenterFragment.this, bean.id, coupon.getShopid(), coupon.getId());
                  }
              });
            }
        });
        binding.refreshView.setAdapter(adapter);
        binding.refreshView.setOnRefreshListen(new RefreshListener());
        // Runs last, so the adapter and refresh listener are in place before any reply.
        loadWhenVisible();
    }

    public final class RefreshListener implements AutoRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            triggerRefresh(CouponCenterFragment.this);
        }

        @Override
        public void onLoadMore() {
            triggerLoadMore(CouponCenterFragment.this);
        }
    }

    public static Context contextOf(CouponCenterFragment fragment) {
        return fragment.mContext;
    }

    public static Context activityContext(CouponCenterFragment fragment) {
        return fragment.mContext;
    }

    public static void triggerRefresh(CouponCenterFragment fragment) {
        fragment.pullDown();
    }

    public static void triggerLoadMore(CouponCenterFragment fragment) {
        fragment.loadCoupons();
    }

    /**
     * Resets page and both cursor fields together, so the request starts from the first page with
     * no carried cursor.
     */
    private void pullDown() {
        page = 0;
        endLimit = 0;
        endPage = -1;
        loadCoupons();
    }

    private void loadCoupons() {
        // Without a login, the empty string is used as the user id for both the shop id lookup and
        // the request.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        String userId = "";
        // Shop ids from CouponHelper are copied into a JSON array; a null list sends an empty
        // array.
        ArrayList storeIds = CouponHelper.getShopIdList(loginBean != null ? loginBean.id : userId);
        JSONArray jArray = new JSONArray();
        if (storeIds != null) {
            for (String storeId : (ArrayList<String>) storeIds) {
                jArray.put(storeId);
            }
        }
        EbCouponHelper.getEcommerceCouponCenter(this, loginBean != null ? loginBean.id : userId, jArray, page, endPage, endLimit);
    }

    /**
     * Either starts the first load now or leaves it to setUserVisibleHint through pendingLoad.
     */
    private void loadWhenVisible() {
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            pendingLoad = false;
        } else {
            pendingLoad = true;
        }
    }

    /**
     * Stores the response and its cursor, then merges coupons. On page 0 with items, the list is
     * cleared and a null placeholder added first; an empty page 0 shows the empty view and stops.
     * Example: page 0 with 10 coupons gives 11 entries and page 1; a later page of 4 appends them
     * and marks the end.
     */
    private void handleCoupons(EbCouponCenterBean response) {
        if (response == null) {
            return;
        }
        couponCenter = response;
        // The cursor is taken even when the list turns out empty, so the next request carries it.
        endPage = couponCenter.getEnd_page();
        endLimit = couponCenter.getEnd_limit();
        List<EbCouponCenterDetailBean> couponList = couponCenter.getCouponlist();
        if (page == 0) {
            if (couponList != null && couponList.size() > 0) {
                coupons.clear();
                coupons.add(null);//首项为空占位
            } else {
                loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);//没找到优惠券
                return;
            }
        }
        // A null list gets here only on later pages, since page 0 has already returned in that
        // case.
        if (couponList == null) {
            binding.refreshView.showNoMoreData();
            return;
        }
        coupons.addAll(couponList);
        if (couponList.size() >= 10) {
            page += 1;
            binding.refreshView.resetLoadStatus();
        } else {
            binding.refreshView.showNoMoreData();
        }
        binding.refreshView.notifyAdapterDataChanged();
    }



    /**
     * 获取分享对象
     *
     * @return 分享的对象
     */
    private ShareObj getShareObj() {
        // Returns null unless a response exists with a share URL or a description.
        ShareObj shareObj = null;
        if (couponCenter != null
                && (!TextTimeUtils.isEmptyOrNull(couponCenter.shareUrl) || !TextTimeUtils.isEmptyOrNull(couponCenter.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(couponCenter.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(couponCenter.shareDesc);
            shareObj.setShareUrl(couponCenter.shareUrl);
            shareObj.setImgUrl(couponCenter.shareImg);
            // Share id "0" and type 29 are fixed values for this screen.
            shareObj.setShareType(29);
        }
        return shareObj;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred first load once, when the fragment becomes visible with pendingLoad
        // set.
        if (isVisibleToUser && pendingLoad) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }


    /**
     * 显示分享弹出menu
     *
     * @param view 点击分享按钮的view
     * @param mId  分享事件Id:1 是PopupMenu, 其他是SharePopup
     */
    public void showShareMenu(View view, int mId) {
        // mId 1 uses SharePopupMenu; any other value uses SharePopup with an empty item list.
        if (mId == 1) {
            SharePopupMenu pop = new SharePopupMenu((BaseActivity) mActivity, null);
            pop.setShareObj(getShareObj());
            pop.toggle(view);
        } else {
            ArrayList<OMenuItem> shareList = new ArrayList<>();
            final SharePopup pup = new SharePopup((BaseActivity) getActivity(), shareList, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            });
            pup.showShareLists(getShareObj());
            pup.togglePopup(view);
        }

    }



}
