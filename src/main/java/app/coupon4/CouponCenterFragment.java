/*
 * Shows a pull-to-refresh list of claimable coupon packages and coupons, and lets the user claim
 * them after logging in. initData sends the list request, and dispatchNetResponse handles the list
 * result (case 71681) by flattening it through buildEntries into entries, the row list the adapter
 * renders. The click listeners store the tapped item's id in pendingId, then chain a login, a
 * uniLoginInfo refresh and a grant request. A grant result in the "500" branch of case 4866 marks
 * the matching row's status as 1 and posts a NamedId(1001) event, and onCouponEvent applies the
 * same status update for events that carry an id in their name. The fragment registers with
 * EventBus when its view is inflated and unregisters in onDestroy.
 */
package app.coupon4;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.coupon.UniCouponDetailsReceiveActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.coupon.UniCouponListActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniCouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponCenterListBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.data.coupon.ShopPackagesBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.enums.CouponCenterType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.CouponPackageDialog3;
import app.binding.CouponCenterBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.event.NamedId;
import app.navigation.UniLoginHelper;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.AppToast;
import app.util.TakeAwayUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import coupon.ui.CouponCenterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 *	优惠券中心
 */
public class CouponCenterFragment extends BaseBindingFragment {

    /**
     * Assigned only in inflaterView; every later use of binding.container relies on that call
     * having run first.
     */
    private CouponCenterBinding binding;
    private View rootView;
    /**
     * Read from the application in initData and replaced by the response of each completed login.
     */
    private LoginBean loginBean;
    /**
     * Its id goes into the list request and both grant requests; it may be null until a login
     * refresh replaces and persists it.
     */
    private UniLoginInfoBean uniLoginInfo;
    /**
     * Changed in place with clear and add, and each change is followed by a notify call on
     * binding.container so the rows are redrawn.
     */
    private List<ProductIndexEntity> entries = new ArrayList<>();
    private CouponCenterAdapter adapter;
    /**
     * The last list response, kept as the source of share data; null until buildEntries first
     * runs.
     */
    private CouponCenterListBean couponCenterListBean;
    /**
     * Runs the delayed dismissal of the success popup; its pending callbacks are dropped in
     * onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * The most recent success popup; each grant success builds a new one.
     */
    private PopupWindow popwindow;
    private String pendingId; // id of the item being granted, marked as received on success

    public static CouponCenterFragment getInstance() {
        return new CouponCenterFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false, so the caller attaches the returned root view.
        binding = CouponCenterBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Session snapshots taken at setup; when uniLoginInfo is null, requestCouponCenter asks
        // without an id.
        loginBean = BaseApplication.getInstance().getLoginBean();
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // Starts from an empty list so buildEntries does not append to rows from an earlier load.
        entries = new ArrayList<>();
        // Shows the loading state, which loadSuccess in the list response branch ends.
        loading();
        requestCouponCenter();
    }

    /**
     * Shared by first load, pull-to-refresh and the retry callback; the result is handled in the
     * 71681 case of dispatchNetResponse, which expects a CouponCenterListBean.
     */
    public void requestCouponCenter() {
        if (uniLoginInfo != null) {
            CouponRequestHelper.getCouponCenterUni(this, uniLoginInfo.getId());
        } else {
            CouponRequestHelper.getCouponCenterUni(this, null);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Only pulling from the top is enabled, so onLoadMore is left empty.
        binding.container.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        adapter = new CouponCenterAdapter(mContext, entries);
        binding.container.setItemSpacing(0);
        binding.container.setAdapter(adapter);
        binding.container.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole list; the response branch clears entries before rebuilding, so
                // rows are not duplicated.
                requestCouponCenter();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Must follow the adapter's creation, because bindListeners installs its listeners on the
        // adapter.
        bindListeners();
    }

    private void bindListeners() {
        // Each of the three header buttons opens UniCouponListActivity with its own code: 1001,
        // 1002 or 1003.
        adapter.setHeaderListeners(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UniCouponListActivity.launcher(mContext, 1001);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UniCouponListActivity.launcher(mContext, 1002);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UniCouponListActivity.launcher(mContext, 1003);
                    }
                }
        );

        adapter.setBusinessItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores views whose tag is unset or is not a shop package.
                if (view.getTag() == null || !(view.getTag() instanceof ShopPackagesBean)) return;
                ShopPackagesBean shopPackagesBean = (ShopPackagesBean) view.getTag();
                // Only packages whose num is above 1 open the dialog; for num 1 or less this click
                // does nothing.
                if (shopPackagesBean.getNum() > 1) {
                    CouponPackageDialog3 dialog = new CouponPackageDialog3(mContext, shopPackagesBean.getCoupons(), shopPackagesBean.getShopname(), shopPackagesBean.getStatus(),
                            new CouponPackageDialog3.ReceiveListener() {
                                @Override
                                public void onReceive() {
                                    // Set when the user confirms in the dialog, not when it opens,
                                    // so closing the dialog without confirming leaves pendingId
                                    // unchanged.
                                    pendingId = shopPackagesBean.getId();
                                    loginThenGrant(shopPackagesBean.getCouponids(), shopPackagesBean.getId(), shopPackagesBean.getShopid());
                                }
                            });
                    dialog.show();
                }
            }
        });

        // The three listeners handle, in order, platform packages, shop packages and single
        // coupons.
        adapter.setReceiveListeners(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() == null || !(view.getTag() instanceof PlatformPackagesBean)) return;
                        PlatformPackagesBean platformPackagesBean = (PlatformPackagesBean) view.getTag();
                        // Type 3 opens the receive details screen and type 4 opens the buy details
                        // screen, each after login; any other type does nothing, and neither path
                        // sets pendingId.
                        if (platformPackagesBean.getType() == 3) {
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean response) {
                                    UniCouponDetailsReceiveActivity.startCouponDetails(mContext, platformPackagesBean.getId());
                                }
                            });
                        } else if (platformPackagesBean.getType() == 4) {
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean response) {
                                    UniCouponDetailsBuyActivity.launch(mContext, platformPackagesBean.getId());
                                }
                            });
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() == null || !(view.getTag() instanceof ShopPackagesBean)) return;
                        ShopPackagesBean shopPackagesBean = (ShopPackagesBean) view.getTag();
                        // Status 1 is the value the grant success handling writes, so a package
                        // already marked that way is not requested again.
                        if (shopPackagesBean.getStatus() == 1) return;
                        pendingId = shopPackagesBean.getId();
                        loginThenGrant(shopPackagesBean.getCouponids(), shopPackagesBean.getId(), shopPackagesBean.getShopid());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() == null || !(view.getTag() instanceof CouponBean)) return;
                        CouponBean item = (CouponBean) view.getTag();
                        // Same guard as for shop packages: a coupon already at status 1 is
                        // skipped.
                        if (item.getStatus() == 1) return;
                        pendingId = item.getId();
                        // Single coupons pass only their id; packages also pass couponids and
                        // shopid through loginThenGrant.
                        grantCouponAfterLogin(pendingId);
                    }
                }
        );
    }

    /**
     * Chains three asynchronous steps: login, then UniLoginHelper.login with the returned mobile,
     * then the grant request. Each step runs only inside the previous step's callback, so the
     * grant always uses the id from this login. If a callback never fires, pendingId simply stays
     * set.
     */
    private void loginThenGrant(String couponids, String id, String shopid) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean response) {
                loginBean = response;
                // Refresh uni session by mobile, then grant using couponids
                UniLoginHelper.login(mContext, response.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                        uniLoginInfo = info;
                        // Persists the refreshed info under APP_UNI_USER_KEY before the grant
                        // request goes out.
                        mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                        // Sends the package's couponids together with the package id and shopid;
                        // the result arrives in the 4866 case.
                        CouponRequestHelper.gantCouponListUni(CouponCenterFragment.this, uniLoginInfo.getId(), couponids, id, shopid);
                    }
                });
            }
        });
    }

    /**
     * Same login, refresh and grant chain as loginThenGrant, but it sends a single coupon id.
     */
    private void grantCouponAfterLogin(String couponId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean response) {
                loginBean = response;
                // Refresh uni session by mobile
                UniLoginHelper.login(mContext, response.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                        uniLoginInfo = info;
                        mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                        // Concatenating with an empty string turns a null couponId into the text
                        // "null".
                        CouponRequestHelper.gantCouponListUni(CouponCenterFragment.this, uniLoginInfo.getId(), couponId + "");
                    }
                });
            }
        });
    }

    /**
     * Retry from the failure view repeats what initData does: show loading, then request the list.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        requestCouponCenter();
    }

    @Override
    public void dispatchNetResponse(String y, int id, String msg, Object pm) {
        // The base class handles the response first; this switch then reacts by request id.
        super.dispatchNetResponse(y, id, msg, pm);
        switch (id) {
            case 4866:
                // The progress dialog is closed for every grant outcome, before the branch runs.
                cancelProgressDialog();
                if ("500".equals(y)) {
                    // With pendingId null this branch does nothing, so there is no popup and no
                    // event.
                    if (pendingId != null) {
                        // 0 means "not found": buildEntries puts the Ad row at index 0 whenever
                        // the list is non-empty, so no claimable item sits there. Example: with
                        // entries [Ad, PackageAreaHeader, PackageArea(id A)] and pendingId A, the
                        // loop sets position 2.
                        int updatePosition = 0;
                        for (int i = 0; i < entries.size(); i++) {
                            // A row is matched by mode type, then by data class, then by id; the
                            // first match ends the search.
                            if (entries.get(i).getModeType() == CouponCenterType.PackageArea.getCode()) {
                                if (entries.get(i).getDataObject() instanceof PlatformPackagesBean) {
                                    PlatformPackagesBean b = (PlatformPackagesBean) entries.get(i).getDataObject();
                                    if (b.getId().equals(pendingId)) {
                                        b.setStatus(1);
                                        updatePosition = i;
                                        break;
                                    }
                                }
                            } else if (entries.get(i).getModeType() == CouponCenterType.BusinessPackage.getCode()) {
                                if (entries.get(i).getDataObject() instanceof ShopPackagesBean) {
                                    ShopPackagesBean b = (ShopPackagesBean) entries.get(i).getDataObject();
                                    if (b.getId().equals(pendingId)) {
                                        b.setStatus(1);
                                        updatePosition = i;
                                        break;
                                    }
                                }
                            } else if (entries.get(i).getModeType() == CouponCenterType.CouponZone.getCode()) {
                                if (entries.get(i).getDataObject() instanceof CouponBean) {
                                    CouponBean b = (CouponBean) entries.get(i).getDataObject();
                                    if (b.getId().equals(pendingId)) {
                                        b.setStatus(1);
                                        updatePosition = i;
                                        break;
                                    }
                                }
                            }
                        }
                        if (updatePosition != 0) {
                            // Only the changed row is redrawn, not the whole list.
                            binding.container.notifyItemChangedAt(updatePosition);
                        }
                        pendingId = null;
                        showSuccessPopup();
                        // This fragment is subscribed too, so onCouponEvent also runs for this
                        // post.
                        EventBus.getDefault().post(new NamedId(1001));
                    }
                } else if ("-1".equals(y)) {
                    // The "-1" result shows a network error toast and leaves the list unchanged.
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Any other result shows the server message carried in msg.
                    TakeAwayUtils.showJsonMessage(mActivity, AppConfig.get(), msg);
                }
                break;
            case 71681:
                // Ends the loading view and the refresh spinner before branching, so both stop for
                // every outcome.
                loadSuccess();
                binding.container.finishLoading();
                if ("500".equalsIgnoreCase(y)) {
                    if (pm != null && (pm instanceof CouponCenterListBean)) {
                        // Clears the old rows first, because buildEntries only appends.
                        entries.clear();
                        buildEntries((CouponCenterListBean) pm);
                    } else {
                        // A "500" result without a CouponCenterListBean payload falls back to the
                        // empty-state view.
                        loadNodata(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                    }
                } else if ("-1".equalsIgnoreCase(y)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // Switches to the failure view, whose retry calls LoadingFarlureClickCallBack.
                    loadFailure();
                } else {
                    if (pm != null) {
                        // For other results, a non-null payload's text is used as the empty-state
                        // message.
                        loadNodata(pm.toString(), null, null, R.mipmap.loadnodata_coupon_icon);
                    } else {
                        loadNodata(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                    }
                }
                break;
        }
    }

    /**
     * Builds a full-screen popup whose inner box is 4/5 of the screen width, with a height of 4/5
     * of that width, and dismisses it after 1500 ms. Example: a 1080 px wide screen gives a 864 px
     * box that is 691 px high (691.2 truncated).
     */
    private void showSuccessPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        popwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow.setFocusable(true);
        popwindow.setOutsideTouchable(true);
        popwindow.update();
        // A background drawable is what lets PopupWindow close on an outside touch.
        popwindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout ll_popup = view.findViewById(R.id.coupon_popwindow_success_ly);
        final int width = (int) (NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels * 4.0f / 5.0f);
        ll_popup.getLayoutParams().width = width;
        ll_popup.getLayoutParams().height = (int) (width * 4.0f / 5.0f);
        popwindow.showAtLocation(ll_popup, Gravity.CENTER, 0, 0);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popwindow.dismiss();
            }
        }, 1500);
    }

    /**
     * Returns null unless a list has loaded and either shareUrl or shareDesc is non-empty; title
     * and image are copied whether empty or not, and shareId "0" and type 29 are fixed.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (couponCenterListBean != null &&
                (!TextTimeUtils.isEmptyOrNull(couponCenterListBean.shareUrl)
                        || !TextTimeUtils.isEmptyOrNull(couponCenterListBean.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(couponCenterListBean.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(couponCenterListBean.shareDesc);
            shareObj.setShareUrl(couponCenterListBean.shareUrl);
            shareObj.setImgUrl(couponCenterListBean.shareImg);
            shareObj.setShareType(29);
        }
        return shareObj;
    }

    /**
     * Type 1 shows SharePopupMenu and any other value shows SharePopup with an empty menu whose
     * callback returns false. Both receive getShareObj, which may be null, and both cast the host
     * activity to BaseActivity.
     */
    public void showShareMenu(View view, int type) {
        if (type == 1) {
            SharePopupMenu shareMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            shareMenu.setShareObj(getShareObj());
            shareMenu.toggle(view);
        } else {
            List<OMenuItem> menus = new ArrayList<>();
            SharePopup popup = new SharePopup((BaseActivity) getActivity(), menus, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            });
            popup.showShareLists(getShareObj());
            popup.togglePopup(view);
        }
    }

    /**
     * Flattens the response into rows. For each non-empty list, in the order pList, sList, cList,
     * it adds one header row and then one row per item, and finally inserts an Ad row at index 0
     * if there is any row at all. Example: pList with 2 items, an empty sList and cList with 1
     * item give [Ad, PackageAreaHeader, PackageArea, PackageArea, CouponZoneHeader, CouponZone],
     * six rows. The caller must clear entries first.
     */
    private void buildEntries(CouponCenterListBean resultBean) {
        // Stored before the null check, so share data always follows the latest response, even a
        // null one.
        this.couponCenterListBean = resultBean;
        if (resultBean == null) {
            loadNodata(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
            return;
        }
        if (resultBean.getpList() != null && !resultBean.getpList().isEmpty()) {
            ProductIndexEntity model = new ProductIndexEntity();
            model.setModeType(CouponCenterType.PackageAreaHeader.getCode());
            entries.add(model);
            for (int i = 0; i < resultBean.getpList().size(); i++) {
                ProductIndexEntity model1 = new ProductIndexEntity();
                model1.setModeType(CouponCenterType.PackageArea.getCode());
                model1.setDataObject(resultBean.getpList().get(i));
                entries.add(model1);
            }
        }
        if (resultBean.getsList() != null && !resultBean.getsList().isEmpty()) {
            ProductIndexEntity model = new ProductIndexEntity();
            model.setModeType(CouponCenterType.BusinessPackageHeader.getCode());
            entries.add(model);
            for (int i = 0; i < resultBean.getsList().size(); i++) {
                ProductIndexEntity model1 = new ProductIndexEntity();
                model1.setModeType(CouponCenterType.BusinessPackage.getCode());
                model1.setDataObject(resultBean.getsList().get(i));
                entries.add(model1);
            }
        }
        if (resultBean.getcList() != null && !resultBean.getcList().isEmpty()) {
            ProductIndexEntity model = new ProductIndexEntity();
            model.setModeType(CouponCenterType.CouponZoneHeader.getCode());
            entries.add(model);
            for (int i = 0; i < resultBean.getcList().size(); i++) {
                ProductIndexEntity model1 = new ProductIndexEntity();
                model1.setModeType(CouponCenterType.CouponZone.getCode());
                model1.setDataObject(resultBean.getcList().get(i));
                entries.add(model1);
            }
        }
        if (entries != null && !entries.isEmpty()) {
            ProductIndexEntity adModel = new ProductIndexEntity();
            adModel.setModeType(CouponCenterType.Ad.getCode());
            // Inserting at the front shifts every item row to index 1 or above, which is what lets
            // 0 serve as "not found" in the update searches.
            entries.add(0, adModel);
            binding.container.notifyAdapterDataChanged();
        } else {
            loadNodata(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
            // The notify call also runs in the empty case, so rows shown earlier are cleared.
            binding.container.notifyAdapterDataChanged();
        }
    }

    /**
     * MAIN thread mode keeps the changes to entries and to the views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(NamedId event) {
        if (event.getId() == 1001) {
            if (entries != null && !entries.isEmpty()) {
                int updatePosition = 0;
                // Only events with a non-empty name are applied, and the name is compared with the
                // ids of item rows.
                if (!TextTimeUtils.isEmptyOrNull(event.getName())) {
                    for (int i = 0; i < entries.size(); i++) {
                        if (entries.get(i).getModeType() == CouponCenterType.PackageArea.getCode()) {
                            if (entries.get(i).getDataObject() instanceof PlatformPackagesBean) {
                                PlatformPackagesBean b = (PlatformPackagesBean) entries.get(i).getDataObject();
                                if (b.getId().equals(event.getName())) {
                                    b.setStatus(1);
                                    updatePosition = i;
                                    break;
                                }
                            }
                        } else if (entries.get(i).getModeType() == CouponCenterType.BusinessPackage.getCode()) {
                            if (entries.get(i).getDataObject() instanceof ShopPackagesBean) {
                                ShopPackagesBean b = (ShopPackagesBean) entries.get(i).getDataObject();
                                if (b.getId().equals(event.getName())) {
                                    b.setStatus(1);
                                    updatePosition = i;
                                    break;
                                }
                            }
                        } else if (entries.get(i).getModeType() == CouponCenterType.CouponZone.getCode()) {
                            if (entries.get(i).getDataObject() instanceof CouponBean) {
                                CouponBean b = (CouponBean) entries.get(i).getDataObject();
                                if (b.getId().equals(event.getName())) {
                                    b.setStatus(1);
                                    updatePosition = i;
                                    break;
                                }
                            }
                        }
                    }
                    // Uses the same rule as the grant handler: 0 means no row matched, since index
                    // 0 holds the Ad row.
                    if (updatePosition != 0) {
                        binding.container.notifyItemChangedAt(updatePosition);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus.getDefault().register(this) call made in inflaterView.
        EventBus.getDefault().unregister(this);
        // Closes any popup still showing so it does not outlive the fragment.
        if (popwindow != null && popwindow.isShowing()) {
            popwindow.dismiss();
        }
        popwindow = null;
        // Drops the pending dismiss; otherwise it would run after popwindow has been set to null
        // above.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
