/*
 * Shows the coupon center list by fetching a CouponCenterListBean through CouponRequestHelper and
 * flattening its platform-package, shop-package and single-coupon lists into ProductIndexEntity
 * rows, with section headers and one ad row on top. A claim tap records the entry id in pendingId,
 * goes through the login flow and then sends a grant request. The response reaches
 * dispatchNetResponse, which marks the matching row with status 1, refreshes that row, shows a
 * timed success popup and posts a NamedId event. onCouponEvent applies the same status change for
 * an id carried in an event's name. The fragment registers on EventBus when its view is inflated
 * and unregisters in onDestroy.
 */
package app.coupon3;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsReceiveActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponListActivity;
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

import coupon.ui.CouponCenterAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.CouponCenterBinding;
import app.dialog.CouponPackageDialog3;
import app.event.NamedId;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListFragment extends BaseBindingFragment {

    private CouponCenterBinding binding;
    private CouponCenterAdapter adapter;
    /**
     * Rows are ProductIndexEntity objects cast back on every read. The adapter is built over the
     * list held here at initWidget time, so later code must mutate this list in place and not
     * reassign it. bindCouponCenterList and the claim handlers do exactly that.
     */
    private List dataList = new ArrayList<>();
    private LoginBean loginBean;
    private PopupWindow popupWindow;
    /**
     * Holds the last bound response, which is the only source of share content for getShareObj.
     */
    private CouponCenterListBean listBean;
    /**
     * Used only to schedule the popup dismissal. onDestroy clears all of its pending runs.
     */
    Handler handler = new Handler();
    /**
     * Holds the id of the entry whose grant request is in flight. It is matched against row ids
     * when the grant response arrives and cleared after a success. A second claim before the
     * response overwrites it.
     */
    private String pendingId;

    /**
     * Grants only after the login callback fires. The returned LoginBean is cached here, so later
     * requestCouponCenter calls send the logged-in user's id.
     */
    private void requestGrantCouponsAfterLogin(final String couponIds, final String packageId,
                                                final String shopId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean value) {
                loginBean = value;
                CouponRequestHelper.gantCouponList(CouponListFragment.this,
                        loginBean.id, couponIds, packageId, shopId);
            }
        });
    }

    /**
     * Same login-then-grant path as the package variant, but it sends only the single coupon id,
     * with no package or shop id.
     */
    private void requestCouponsByIdAfterLogin(final String couponId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean value) {
                loginBean = value;
                CouponRequestHelper.gantCouponList(CouponListFragment.this,
                        loginBean.id, "" + couponId);
            }
        });
    }

    public static CouponListFragment newInstance() {
        CouponListFragment fragment_camera = new CouponListFragment();
        return fragment_camera;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CouponCenterBinding.inflate(inflater, container, false);
        // inflaterView can run again when the view is recreated, while unregistering happens only
        // in onDestroy. EventBus throws when the same subscriber registers twice, so the check is
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return setContentView(inflater, container, binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Null when no user is logged in. requestCouponCenter then sends a null id.
        loginBean = BaseApplication.getInstance().getLoginBean();
        dataList = new ArrayList<>();
        loading();
        requestCouponCenter();
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // Only pull-to-refresh is enabled, and onLoadMore is empty, so the list is never paged.
        binding.container.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        adapter = new CouponCenterAdapter(mContext, dataList);
        binding.container.setItemSpacing(0);
        binding.container.setAdapter(adapter);
        binding.container.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                // A refresh re-requests the whole center. The success handler clears dataList
                // before rebinding, so rows are not duplicated.
                requestCouponCenter();
            }
        });
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Each of the three header buttons opens CouponListActivity with its own fixed code.
        adapter.setHeaderListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponListActivity.launcher(CouponListFragment.this.mContext, 1001);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponListActivity.launcher(CouponListFragment.this.mContext, 1002);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponListActivity.launcher(CouponListFragment.this.mContext, 1003);
            }
        });

        adapter.setBusinessItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof ShopPackagesBean) {
                    final ShopPackagesBean shopPackage = (ShopPackagesBean) view.getTag();
                    // A shop package opens the picker dialog only when it holds more than one
                    // coupon. With a count of one or less, this click does nothing, and grants go
                    // through the receive button instead.
                    if (shopPackage.getNum() > 1) {
                        CouponPackageDialog3 dialog = new CouponPackageDialog3(CouponListFragment.this.mContext, shopPackage.getCoupons(),
                                shopPackage.getShopname(), shopPackage.getStatus(),
                                new CouponPackageDialog3.ReceiveListener() {
                                    @Override
                                    public void onReceive() {
                                        // pendingId is set only when the user confirms in the
                                        // dialog, not when the dialog opens.
                                        pendingId = shopPackage.getId();
                                        requestGrantCouponsAfterLogin(shopPackage.getCouponids(), shopPackage.getId(),
                                                shopPackage.getShopid());
                                    }
                                });
                        dialog.show();
                    }
                }
            }
        });


        adapter.setReceiveListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof PlatformPackagesBean) {
                    final PlatformPackagesBean platformPackage = (PlatformPackagesBean) view.getTag();
                    // Platform packages are not granted from this list. After login, type 3 opens
                    // the receive details screen and type 4 opens the buy details screen, and any
                    // other type is ignored.
                    if (platformPackage.getType() == 3) {
                        LoginActivity.loginWithListener(CouponListFragment.this.mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean value) {
                                CouponDetailsReceiveActivity.open(CouponListFragment.this.mContext, platformPackage.getId());
                            }
                        });
                    } else if (platformPackage.getType() == 4) {
                        LoginActivity.loginWithListener(CouponListFragment.this.mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean value) {
                                CouponDetailsBuyActivity.open(CouponListFragment.this.mContext, platformPackage.getId());
                            }
                        });
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof ShopPackagesBean) {
                    ShopPackagesBean shopPackage = (ShopPackagesBean) view.getTag();
                    // Status 1 is the value the grant success path writes, so tapping an entry
                    // already marked that way sends no request.
                    if (shopPackage.getStatus() == 1) {
                        return;
                    }
                    pendingId = shopPackage.getId();
                    requestGrantCouponsAfterLogin(shopPackage.getCouponids(), shopPackage.getId(), shopPackage.getShopid());
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the shop package button, applied to a single coupon row.
                if (view.getTag() != null && view.getTag() instanceof CouponBean) {
                    CouponBean couponBean = (CouponBean) view.getTag();
                    if (couponBean.getStatus() == 1) {
                        return;//已领取
                    }
                    pendingId = couponBean.getId();
                    requestCouponsByIdAfterLogin(pendingId);
                }
            }
        });
    }

    private void showSuccessPopup() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.coupon_popwindow_success, null);
        // The popup fills the screen and is focusable and outside-touchable, with a background
        // drawable set so that touches outside the content can dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.coupon_popwindow_success_ly);

        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(mContext);
        // The content box is four fifths of the screen width, and its height is four fifths of
        // that width. For example, a 1080 px wide screen gives a width of 864 and a height of
        // int(691.2) = 691.
        int width = (int) ((float) metrics.widthPixels * (float) 4.0 / (float) 5.0);
        layout.getLayoutParams().width = width;
        layout.getLayoutParams().height = (int) ((float) width * (float) 4.0 / (float) 5.0);
        popupWindow.showAtLocation(layout,  Gravity.CENTER
                , 0, 0);
        // dismiss the success popup automatically after 1.5 s
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismisses whatever popup the field holds when the run executes, so a newer popup
                // shown within 1.5 s is the one that closes.
                popupWindow.dismiss();
            }
        }, 1500);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // A share object is built only when the last response has a share URL or a description.
        // Otherwise null is handed to both popup types.
        if (listBean != null && (!TextTimeUtils.isEmptyOrNull(listBean.shareUrl) ||
                !TextTimeUtils.isEmptyOrNull(listBean.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(listBean.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(listBean.shareDesc);
            shareObj.setShareUrl(listBean.shareUrl);
            shareObj.setImgUrl(listBean.shareImg);
            shareObj.setShareType(29);
        }
        return shareObj;
    }

    public void showShareMenu(View view, int source) {

        // Source 1 uses SharePopupMenu anchored on the tapped view. Any other source uses
        // SharePopup with an empty extra item list and a callback that handles nothing.
        if (source == 1) {
            SharePopupMenu sharePopupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            sharePopupMenu.setShareObj(getShareObj());
            sharePopupMenu.toggle(view);
        }else{
            ArrayList<OMenuItem> menuItems = new ArrayList<OMenuItem>();
            SharePopup sharePopup = new SharePopup((BaseActivity) getActivity(),
                    menuItems, new MenuItemCallback() {

                @Override
                public boolean onCallBack(OMenuItem item, int line) {
                    return false;
                }
            });

            sharePopup.showShareLists(getShareObj());
            sharePopup.togglePopup(view);

        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a load failure shows the loading state again and re-requests the center.
        loading();
        requestCouponCenter();
    }

    public void requestCouponCenter() {
        // Logged-out users request with a null id instead of skipping the call.
        if (loginBean != null) {
            CouponRequestHelper.getCouponCenter(CouponListFragment.this, loginBean.id);
        } else {
            CouponRequestHelper.getCouponCenter(CouponListFragment.this, null);
        }
    }

    @Override
    public void dispatchNetResponse(String orderNum, int tagId, String message, Object obj) {
        super.dispatchNetResponse(orderNum, tagId, message, obj);
        switch (tagId) {
            //领取
            case 4866: {
                cancelProgressDialog();
                // Only "500" takes the success path. "-1" shows a network error toast, and any
                // other code shows the server message with a default fallback text.
                if ("500".equals(orderNum)) {
                    // When no claim is pending, the progress dialog is still cancelled, but no row
                    // changes, no popup appears and no event is posted.
                    if (pendingId != null) {
                        int position = 0;
                        // Header and ad rows carry other mode types and are skipped. The first
                        // entry in any of the three sections whose id equals pendingId is marked
                        // and ends the scan.
                        for (int index = 0; index < dataList.size(); index++) {
                            if (((ProductIndexEntity) dataList.get(index)).getModeType() == CouponCenterType.PackageArea.getCode()) {
                                if (((ProductIndexEntity) dataList.get(index)).getDataObject() instanceof PlatformPackagesBean) {
                                    PlatformPackagesBean item = (PlatformPackagesBean) ((ProductIndexEntity) dataList.get(index)).getDataObject();
                                    if (item.getId().equals(pendingId)) {
                                        item.setStatus(1);
                                        position = index;
                                        break;
                                    }
                                }

                            } else if (((ProductIndexEntity) dataList.get(index)).getModeType() == CouponCenterType.BusinessPackage.getCode()) {
                                if (((ProductIndexEntity) dataList.get(index)).getDataObject() instanceof ShopPackagesBean) {
                                    ShopPackagesBean item = (ShopPackagesBean) ((ProductIndexEntity) dataList.get(index)).getDataObject();
                                    if (item.getId().equals(pendingId)) {
                                        item.setStatus(1);
                                        position = index;
                                        break;
                                    }
                                }
                            } else if (((ProductIndexEntity) dataList.get(index)).getModeType() == CouponCenterType.CouponZone.getCode()) {
                                if (((ProductIndexEntity) dataList.get(index)).getDataObject() instanceof CouponBean) {
                                    CouponBean item = (CouponBean) ((ProductIndexEntity) dataList.get(index)).getDataObject();
                                    if (item.getId().equals(pendingId)) {
                                        item.setStatus(1);
                                        position = index;
                                        break;
                                    }
                                }
                            }
                        }
                        // Position 0 means "not found". Index 0 always holds the ad row in a
                        // non-empty list, so no real entry lives there. For example, in [ad,
                        // platform header, p1], a match on p1 refreshes position 2.
                        if (position != 0) {
                            binding.container.notifyItemChangedAt(position);
                        }
                        pendingId = null;
                        showSuccessPopup();
                        // Notifies every subscriber of this event, onCouponEvent among them.
                        EventBus.getDefault().post(new NamedId(1001));
                }
            }else if("-1".equals(orderNum)) {
                    AppToast.showShort(mActivity, Messages.networkError());
            }else{
                AppHelper.showJsonMessageToast(mActivity, AppConfig.defaultMessage(),message);
            }
        }
            break;
            //获取数据
        case 71681:{
              // The loading state and the pull-to-refresh spinner end on every outcome before the
              // result code is checked.
              loadSuccess();
              binding.container.finishLoading();

            if("500".equalsIgnoreCase(orderNum)) {
                // A success whose payload is missing or of another type shows the empty state and
                // leaves the current rows in place.
                if(obj == null || !(obj instanceof CouponCenterListBean)) {
                    loadNodata(Messages.noClaimableCoupon(), null, null, R.mipmap.no_coupon_ic);
                }else{
                    // Old rows are cleared before rebinding because bindCouponCenterList only
                    // appends.
                    dataList.clear();
                    bindCouponCenterList((CouponCenterListBean) obj);

                }
            }else if("-1".equalsIgnoreCase(orderNum)){
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure();
            }
            else{
                // On other failure codes, the payload's text, when present, replaces the default
                // empty-state message.
                if(obj == null){
                    loadNodata(Messages.noClaimableCoupon(), null, null, R.mipmap.no_coupon_ic);
                }else{
                    loadNodata(obj.toString(), null, null, R.mipmap.no_coupon_ic);
                }
            }}
            break;
        }
    }

    /**
     * Appends rows in a fixed order: the platform header and items, then the shop header and
     * items, then the coupon header and items. A section that is null or empty adds no header. An
     * ad row goes to index 0 only when anything was added. For example, 2 platform packages, no
     * shop packages and 1 coupon give [ad, platform header, p, p, coupon header, c], which is 6
     * rows.
     */
    public final void bindCouponCenterList(CouponCenterListBean couponCenterListBean) {

        // listBean is stored even when null, so the share menu then has no share object.
        listBean = couponCenterListBean;
        // A null bean adds no rows and shows the empty state. Any clearing is the caller's job.
        if(couponCenterListBean==null){
            loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
        }else {
            if ((couponCenterListBean.getpList() != null && !couponCenterListBean.getpList().isEmpty())) {
                ProductIndexEntity productIndexEntity;
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setModeType(CouponCenterType.PackageAreaHeader.getCode());
                dataList.add(productIndexEntity);
                for (int index = 0; index < couponCenterListBean.getpList().size(); index++) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setModeType(CouponCenterType.PackageArea.getCode());
                    entity.setDataObject(couponCenterListBean.getpList().get(index));
                    dataList.add(entity);
                }

            }
            if (couponCenterListBean.getsList() != null && !couponCenterListBean.getsList().isEmpty()) {
                ProductIndexEntity productIndexEntity;
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setModeType(CouponCenterType.BusinessPackageHeader.getCode());
                dataList.add(productIndexEntity);
                for (int index = 0; index < couponCenterListBean.getsList().size(); index++) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setModeType(CouponCenterType.BusinessPackage.getCode());
                    entity.setDataObject(couponCenterListBean.getsList().get(index));
                    dataList.add(entity);
                }

            }


            if (couponCenterListBean.getcList() != null && !couponCenterListBean.getcList().isEmpty()) {
                ProductIndexEntity productIndexEntity;
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setModeType(CouponCenterType.CouponZoneHeader.getCode());
                dataList.add(productIndexEntity);
                for (int index = 0; index < couponCenterListBean.getcList().size(); index++) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setModeType(CouponCenterType.CouponZone.getCode());
                    entity.setDataObject(couponCenterListBean.getcList().get(index));
                    dataList.add(entity);
                }

            }

            if (dataList != null) {
                // The adapter is notified even when the list is empty, so rows dropped by the
                // caller's clear disappear from the screen.
                if (dataList.isEmpty()) {
                    loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
                    binding.container.notifyAdapterDataChanged();
                } else {
                    // the ad row always sits at the top of a non-empty list
                    ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                    productIndexEntity.setModeType(CouponCenterType.Ad.getCode());
                    dataList.add(0, productIndexEntity);
                    binding.container.notifyAdapterDataChanged();
                }
            } else {
                loadNodata(Messages.noCouponToClaim(), null, null, R.mipmap.no_coupon_ic);
                binding.container.notifyAdapterDataChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(NamedId event) {
        // Only event id 1001 is handled, and the event's name carries the entry id. An empty list
        // or an empty name stops before the scan.
        if (event.getId() == 1001) {
            if (dataList == null || dataList.isEmpty() || TextTimeUtils.isEmptyOrNull(event.getName())) {
                return;
            }
            int position = 0;
            // Same scan and position-0 rule as the grant response, but matching against the
            // event's name instead of pendingId.
            for (int index = 0; index < dataList.size(); index++) {
                if (((ProductIndexEntity) dataList.get(index)).getModeType() == CouponCenterType.PackageArea.getCode()) {
                    if (((ProductIndexEntity) dataList.get(index)).getDataObject() instanceof PlatformPackagesBean) {
                        PlatformPackagesBean item = (PlatformPackagesBean) ((ProductIndexEntity) dataList.get(index)).getDataObject();
                        if (item.getId().equals(event.getName())) {
                            item.setStatus(1);
                            position = index;
                            break;
                        }
                    }
                } else if (((ProductIndexEntity) dataList.get(index)).getModeType() == CouponCenterType.BusinessPackage.getCode()) {
                    if (((ProductIndexEntity) dataList.get(index)).getDataObject() instanceof ShopPackagesBean) {
                        ShopPackagesBean item = (ShopPackagesBean) ((ProductIndexEntity) dataList.get(index)).getDataObject();
                        if (item.getId().equals(event.getName())) {
                            item.setStatus(1);
                            position = index;
                            break;
                        }
                    }
                } else if (((ProductIndexEntity) dataList.get(index)).getModeType() == CouponCenterType.CouponZone.getCode()) {
                    if (((ProductIndexEntity) dataList.get(index)).getDataObject() instanceof CouponBean) {
                        CouponBean item = (CouponBean) ((ProductIndexEntity) dataList.get(index)).getDataObject();
                        if (item.getId().equals(event.getName())) {
                            item.setStatus(1);
                            position = index;
                            break;
                        }
                    }
                }
            }
            if (position != 0) {
                binding.container.notifyItemChangedAt(position);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in inflaterView. Removing the handler's callbacks keeps a
        // pending dismissal from running after destruction.
        EventBus.getDefault().unregister(this);
        popupWindow = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
