package peldalin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterDetailBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinCouponHelper;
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
 * The in-store (到店) tab of the coupon centre: pages of in-store shops' coupons (dd_couponcenter,
 * reply 1216629), claimed with dd_getshopcoupon (reply 1216630) once the user is logged in; "use"
 * opens the shop's product list. Paging works as in the mall tab: the reply's end_page and
 * end_limit are sent back with the next page, and a page holds 10 coupons.
 */
public class PeldalinFragment extends BaseBindingFragment {
    public MineCouponListBinding binding;
    public CouponCenterAdapter adapter;
    public EbCouponCenterBean couponCenter;
    /** Index 0 holds a null placeholder once a first page with coupons arrives. */
    public List coupons = new ArrayList<>();
    public boolean pendingLoad = false;
    public int endPage = -1;
    public int endLimit = 0;
    public int page = 0;

    public static PeldalinFragment newInstance() {
        return new PeldalinFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MineCouponListBinding.inflate(inflater, container, false);
        return setContentView(inflater, container, binding.getRoot());
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        adapter = new CouponCenterAdapter(mActivity, coupons);
        adapter.setListener(new CouponCenterAdapter.OnCouponClickListener() {
            @Override
            public void onUse(EbCouponCenterDetailBean coupon) {
                PeldaLinProdListActivity.launcher(mContext, String.valueOf(coupon.getShopid()));
            }

            @Override
            public void onGet(final EbCouponCenterDetailBean coupon) {
                if (coupon == null) {
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        showProgressDialog();
                        PeldaLinCouponHelper.getPeldaLinGetShopCoupon(PeldalinFragment.this, bean.id,
                                String.valueOf(coupon.getShopid()), String.valueOf(coupon.getId()));
                    }
                });
            }
        });
        binding.refreshView.setAdapter(adapter);
        binding.refreshView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCoupons();
            }
        });
        // A hidden tab loads when it is first shown (setUserVisibleHint).
        if (getUserVisibleHint()) {
            loading();
            pullDown();
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void dispatchNetResponse(String key, int stateCode, String message, Object response) {
        cancelProgressDialog();
        binding.refreshView.finishLoading();
        loadSuccess();
        switch (stateCode) {
            case 1216629:
                if ("500".equals(key)) {
                    if (response != null) {
                        handleCoupons((EbCouponCenterBean) response);
                    } else {
                        if (page == 0) {
                            loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
                        }
                        binding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(key)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    binding.refreshView.showLoadFailed();
                } else if (page == 0) {
                    loadNodata(response != null ? response.toString() : Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
                } else {
                    binding.refreshView.showLoadFailed();
                }
                break;
            case 1216630:
                if ("500".equals(key)) {
                    CouponCenterAdapter.showUseText();
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                } else if ("-1".equals(key)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingLoad) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }

    private void pullDown() {
        page = 0;
        endLimit = 0;
        endPage = -1;
        loadCoupons();
    }

    private void loadCoupons() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        String userId = loginBean != null ? loginBean.id : "";
        ArrayList storeIds = CouponHelper.getShopIdList(userId);
        JSONArray shopIds = new JSONArray();
        if (storeIds != null) {
            for (Object storeId : storeIds) {
                shopIds.put(storeId);
            }
        }
        PeldaLinCouponHelper.getPeldaLinCouponCenter(this, userId, shopIds, page, endPage, endLimit);
    }

    private void handleCoupons(EbCouponCenterBean response) {
        couponCenter = response;
        endPage = couponCenter.getEnd_page();
        endLimit = couponCenter.getEnd_limit();
        List<EbCouponCenterDetailBean> couponList = couponCenter.getCouponlist();
        if (page == 0) {
            if (couponList == null || couponList.isEmpty()) {
                loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
                return;
            }
            coupons.clear();
            coupons.add(null);
        }
        if (couponList != null) {
            coupons.addAll(couponList);
        }
        if (couponList != null && couponList.size() >= 10) {
            page += 1;
            binding.refreshView.resetLoadStatus();
        } else {
            binding.refreshView.showNoMoreData();
        }
        binding.refreshView.notifyAdapterDataChanged();
    }

    /** The loaded centre's share data, or null when it has neither a share URL nor a description. */
    private ShareObj getShareObj() {
        if (couponCenter == null || (TextTimeUtils.isEmptyOrNull(couponCenter.shareUrl)
                && TextTimeUtils.isEmptyOrNull(couponCenter.shareDesc))) {
            return null;
        }
        ShareObj shareObj = new ShareObj();
        shareObj.setTitle(couponCenter.shareTitle);
        shareObj.setShareId("0");
        shareObj.setContent(couponCenter.shareDesc);
        shareObj.setShareUrl(couponCenter.shareUrl);
        shareObj.setImgUrl(couponCenter.shareImg);
        shareObj.setShareType(29);
        return shareObj;
    }

    /** mId 1 opens the share menu; any other value the share panel. */
    public void showShareMenu(View view, int mId) {
        if (mId == 1) {
            SharePopupMenu pop = new SharePopupMenu((BaseActivity) mActivity, null);
            pop.setShareObj(getShareObj());
            pop.toggle(view);
        } else {
            SharePopup pup = new SharePopup((BaseActivity) getActivity(), new ArrayList<OMenuItem>(), new MenuItemCallback() {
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
