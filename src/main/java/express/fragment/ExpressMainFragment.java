/*
 * Builds the screen where a user places one or more parcel pickup orders. Each order has a courier
 * site, a weight tier, pickup voucher text or a photo, and an optional urgent flag. Configuration,
 * site lists and order posting are requested through ExpressHelper, and every reply arrives in
 * dispatchNetResponse, branched by request id. The replies fill the shared orderList, which
 * ExpressOrderAdapter renders below a header of address and banner views. Submission runs in
 * stages: submitOrder validates the address and each order, uploadNextImage sends pending voucher
 * photos one at a time, and it then calls submitOrder(true) to post. Address changes clear chosen
 * sites through setAddress2, and updateTotalPrice recomputes the total after every edit.
 */
package express.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.express.ExpressOrderAdapter;
import app.binding.ExpressMainBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import dialog.DialogHelper;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.event.ShopCartEvent;
import files.FileUtils2;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.dialog3.ExpressSiteDialog;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AddressFormatter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.DialogUtils;
import util.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressAddConactActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressAddressManagerActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressMainActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPayActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPointManagerActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressPointEntity;
import com.talsara.wodeshaoyang.data.express.ExpressPointListBean;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 代取快递 - 下单页面Fragment
 */
public class ExpressMainFragment extends BaseFragment {

    /**
     * Static, so the one-second window in isDoubleClick is shared by every instance of this
     * fragment in the process.
     */
    public static long lastClickTime;
    public ExpressMainBinding binding;
    /**
     * Raw list of ExpressAddOrderEntity, one per order, and only initWidget assigns it. The
     * adapter is built on this same list object, so it is changed in place. The code addresses
     * order i at adapter position i + 1, with the header at position 0.
     */
    public ArrayList orderList;
    public ExpressOrderAdapter adapter;
    public View headView;
    /**
     * Shows the distance to the chosen pickup point; bindPoint hides it when no location is known.
     */
    public TextView distanceView;
    /**
     * Latest configuration payload. Its first weight tier, pickweights index 0, supplies the
     * default price, discount and note. submitOrder, loadSites and the listeners read it directly,
     * so they need it loaded first.
     */
    public ExpressConfBean config;
    /**
     * Orders whose voucher photo is still only local. push fills it, so the head holds the last
     * order in the list, and uploadNextImage drains it with poll.
     */
    public LinkedList uploadQueue = new LinkedList();
    /**
     * orderId and mergeFlag come from the fragment arguments and are passed unchanged to the
     * configuration request.
     */
    public String orderId;
    /**
     * Read again from mUserPreference before every login-gated action; null sends the user to
     * login instead.
     */
    public LoginBean loginUser;
    /**
     * Delivery address used in address_mode 0. Only setAddress2 assigns it, and onBackPressed
     * compares it with config.address to detect unsaved edits.
     */
    public TakeAwayAddressBean addressBean;
    /**
     * Comes from LocationUtils at start, from a fresh location fix, or from the point picker's
     * result. Its coordinates feed the configuration request and the distance label.
     */
    public LocationEntity location;
    /**
     * Cached site list from the last site response. setAddress2 sets it to null when the address
     * changes, and the site-more listener then reloads it before a picker can open.
     */
    public ExpressSiteBean siteBean;
    /**
     * The order whose site picker is open; the site-more listener sets it from the tapped row's
     * position.
     */
    public ExpressAddOrderEntity siteEntity;
    public int mergeFlag = 0;
    /**
     * In address_mode 0, submitOrder treats a visible hintView as the missing-address signal.
     */
    public TextView hintView, addressView, phoneView, nameView;
    public RelativeLayout sendAddressLayout, addressLayout;
    public ImageView bannerView;
    public BottomMenuDialog photoDialog;
    /**
     * Path the camera is told to write to; onActivityResult reads it back for request 104.
     */
    public String photoPath;
    /**
     * Largest size for scaled camera photos, computed in initData from the screen width.
     */
    public int imgWidth, imgHeight;
    /**
     * Order that receives the next picked or captured photo; the info-image listener sets it from
     * the tapped view's tag.
     */
    public ExpressAddOrderEntity currentEntity;
    /**
     * Upload progress dialog. showCustomProcessDialog creates it and the upload listener updates
     * it.
     */
    public ProgressDialog2 processDialog;
    public View pointLayout, pointContactLayout;
    public TextView pointAddressView, pointContactView;
    public View addressMode1Layout, addressMode2Layout;
    /**
     * Pickup point and contact used in address_mode 1. Its id, mobile and contact are sent with
     * the order, and it supplies the address for payment when there is no addressBean.
     */
    public ExpressPointEntity expressPoint;
    /**
     * Background that submitOrder puts on the address row when the address is missing.
     */
    public int highlightColor;
    /**
     * Layout variant read from the arguments. Type 1 hides the back button and uses the popup
     * share menu. Type 2 hides the title bar and the status bar spacer.
     */
    public int type;
    /**
     * When 1, applyHeaderState also hides baseTitleBar.
     */
    public int showFlag;

    //*************************分享**************************
    private ShareObj getShareObj() {
        // Returns null unless a config has arrived with a non-empty share URL or description.
        // Title and image are copied even when they are empty.
        ShareObj shareObj = null;
        if (config != null && (!TextTimeUtils.isEmptyOrNull(config.shareUrl)
                || !TextTimeUtils.isEmptyOrNull(config.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(config.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(config.shareDesc);
            shareObj.setShareUrl(config.shareUrl);
            shareObj.setImgUrl(config.shareImg);
            shareObj.setShareType(39);
        }
        return shareObj;
    }

    /**
     * initData reads these arguments back. showFlag is not set here, so it defaults to 0 there.
     */
    public static ExpressMainFragment newInstance(int type, String orderId, int mergeFlag) {
        ExpressMainFragment fragment = new ExpressMainFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("orderId", orderId);
        args.putInt("mergeFlag", mergeFlag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also passes showFlag; a value of 1 hides baseTitleBar.
     */
    public static ExpressMainFragment newInstanceWithShow(int type, String orderId, int mergeFlag, int showFlag) {
        ExpressMainFragment fragment = new ExpressMainFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("orderId", orderId);
        args.putInt("mergeFlag", mergeFlag);
        args.putInt("showFlag", showFlag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the title bar up from type and showFlag, then themes its icons and text. With type 2
     * the title layout and the status bar spacer are both hidden. With any other type the spacer
     * takes the status bar height, so the title sits below the status bar.
     */
    private void applyHeaderState() {
        if (type == 1) {
            binding.baseTitleBarLayout.baseTitlebarLeftMain.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            binding.baseTitleBarLayout.publicTitleBarLayout.setVisibility(View.GONE);
        }
        if (showFlag == 1) {
            binding.baseTitleBar.setVisibility(View.GONE);
        }
        if (type != 2) {
            binding.baseTitleBarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
            binding.baseTitleBarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.baseTitleBarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.baseTitleBarLayout.publicTitleBarLayout, binding.baseTitleBarLayout.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.baseTitleBarLayout.publicTitleBarLayoutStabar, binding.baseTitleBarLayout.baseTitlebarLine);
        ViewStyles.applyThemeTextColor(binding.baseTitleBarLayout.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.baseTitleBarLayout.baseTitlebarLeftTxt);
        binding.baseTitleBarLayout.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyThemeTextColor(binding.baseTitleBarLayout.baseTitlebarRightTxt);
        // The share icon is always shown; type decides which popup it opens.
        binding.baseTitleBarLayout.baseTitlebarRightIcon.setVisibility(View.VISIBLE);
        binding.baseTitleBarLayout.baseTitlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.baseTitleBarLayout.baseTitlebarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(v, type);
            }
        });
        binding.baseTitleBarLayout.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is forwarded only when the host is ExpressMainActivity; in any other host
                // the tap does nothing.
                if (getActivity() != null && getActivity() instanceof ExpressMainActivity) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Type 1 uses SharePopupMenu. Any other type uses SharePopup with an empty item list and a
     * callback that always returns false. Both receive getShareObj(), which can be null.
     */
    public void showShareMenu(View v, int type) {
        if (type == 1) {
            SharePopupMenu shareMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            shareMenu.setShareObj(getShareObj());
            shareMenu.toggle(v);
        } else {
            ArrayList<OMenuItem> mShareMenuItems = new ArrayList<OMenuItem>();
            SharePopup mSharePopup = new SharePopup((BaseActivity) getActivity(), mShareMenuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {
                    return false;
                }
            });
            mSharePopup.showShareLists(getShareObj());
            mSharePopup.togglePopup(v);
        }
    }
    //*************************分享**************************

    public static boolean isDoubleClick() {
        // Returns true for a call within 1000 ms of the last accepted one. A rejected call leaves
        // lastClickTime unchanged, so the window is measured from the last accepted click.
        // Example: after a click accepted at 5000, a call at 5600 is rejected and a call at 6100
        // is accepted. uptimeMillis is not moved by wall-clock changes.
        long time = SystemClock.uptimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void loginThenContinue() {
        // Opens login. When a user comes back, it is stored and the configuration reloads with
        // that user's id. The action that required login is not resumed, so the user taps again.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean nloginUser) {
                loginUser = nloginUser;
                loadExpressConf();
            }
        });
    }

    /**
     * Applies a newly loaded config to the screen: orders, adapter, banner, first-order badge,
     * address, total, service status and the address-mode layout. It must run after config is
     * assigned and before loadSites, which reads address_mode and the address set here.
     */
    private void setData() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // When the config carries saved orders, the list is rebuilt from them. Otherwise the
        // current orders are kept, which at start is the one blank order added in initWidget.
        if (config.orders != null && !config.orders.isEmpty()) {
            orderList.clear();
            for (int i = 0; i < config.orders.size(); i++) {
                ExpressConfBean.OrdersBean bean = config.orders.get(i);
                ExpressAddOrderEntity entity = new ExpressAddOrderEntity();
                entity.setRemark(bean.remarks);
                entity.setInfo(bean.remarksPickup);
                //设置取件图凭id
                entity.setSpzFile(bean.remarksImgPickup);
                entity.setFastExplain(bean.specialFlag == 1);
                // Only the site id is restored; the other site fields stay unset until a site is
                // picked again.
                ExpressSiteBean.ExpressSiteItem expressPoint = new ExpressSiteBean.ExpressSiteItem();
                expressPoint.id = bean.expressId;
                entity.setExpressPoint(expressPoint);
                // Finds the saved tier by name in pickweights, and the matching index becomes
                // select. Example: a weightsName equal to pickweights[2].name gives select 2 with
                // that tier's price. With no match no item weight is set, so updateTotalPrice
                // falls back to tier 0.
                for (int j = 0; j < config.pickweights.size(); j++) {
                    ExpressConfBean.PickWeights weights = config.pickweights.get(j);
                    if (bean.weightsName.equals(weights.name)) {
                        ExpressConfBean.PickWeights itemWeight = new ExpressConfBean.PickWeights();
                        itemWeight.select = j;
                        itemWeight.name = bean.weightsName;
                        itemWeight.price = weights.price;
                        entity.setItemWeight(itemWeight);
                        break;
                    }
                }
                orderList.add(entity);
            }
        }
        // The adapter was built on orderList itself, so only the config and the user are passed
        // before the refresh.
        adapter.setExpressConf(config);
        adapter.setLoginBean(loginUser);
        binding.refreshLayout.notifyAdapterDataChanged();
        if (!TextTimeUtils.isEmptyOrNull(config.servicePic)) {
            ImageLoader.getInstance().loadImageWithCallback(mContext, bannerView, null, config.servicePic, null, null, 0, 0, null);
        } else {
            bannerView.setBackground(mContext.getDrawable(R.mipmap.express_banner));
        }
        // The badge appears only when firstUser is 1 and firstDiscount is positive, the same test
        // updateTotalPrice uses.
        if (config.firstUser == 1 && config.firstDiscount > 0) {
            binding.firstOrderLayout.setVisibility(View.VISIBLE);
            binding.firstOrderPriceText.setText("-" + PriceFormatter.formatPrice("" + config.firstDiscount));
        } else {
            binding.firstOrderLayout.setVisibility(View.GONE);
        }
        // Restores the saved address. If it differs from the current addressBean, setAddress2
        // clears the site choices on the orders just rebuilt.
        setAddress2(config.address);
        updateTotalPrice();
        // A status of 0 disables ordering. An alpha of 51 out of 255 draws the button at about 20%
        // opacity, and the closed notice is shown.
        if (config.status == 0) {
            binding.placeOrderText.setEnabled(false);
            binding.placeOrderText.getBackground().setAlpha(51);
            binding.closeHintText.setVisibility(View.VISIBLE);
            binding.closeHintText.setText("代取快递服务暂时关闭，敬请期待");
        } else {
            binding.placeOrderText.setEnabled(true);
            binding.placeOrderText.getBackground().setAlpha(255);
            binding.closeHintText.setVisibility(View.GONE);
        }
        // Both layouts are hidden first so that exactly one is visible afterwards. Mode 0 shows
        // the delivery-address layout; any other value shows the pickup-point layout and binds
        // config.point when present.
        addressMode1Layout.setVisibility(View.GONE);
        addressMode2Layout.setVisibility(View.GONE);
        if (config.address_mode == 0) {
            addressMode1Layout.setVisibility(View.VISIBLE);
        } else {
            addressMode2Layout.setVisibility(View.VISIBLE);
            if (config.point != null) bindPoint(config.point);
        }
    }

    private void loadExpressConf() {
        // A logged-out user is sent as id "0", and an unknown location as 0 for both latitude and
        // longitude. The reply returns through dispatchNetResponse.
        binding.dataView.showLoading();
        if (loginUser != null) {
            ExpressHelper.getExpressConf(this, loginUser.id, orderId, mergeFlag,
                    location == null ? 0 : location.getLat(), location == null ? 0 : location.getLng());
        } else {
            ExpressHelper.getExpressConf(this, "0", orderId, mergeFlag,
                    location == null ? 0 : location.getLat(), location == null ? 0 : location.getLng());
        }
    }

    /**
     * Creates a new dialog on every call and replaces the field, so dismissCustomProcessDialog
     * only reaches the latest one. Touches outside do not close it.
     */
    private void showCustomProcessDialog() {
        processDialog = new ProgressDialog2(mActivity);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Single callback for every ExpressHelper request, branched on the request id. In each branch,
     * errorNo "500" is the path that uses the payload, "-1" shows the network error text, and any
     * other value shows the server message or a generic failure.
     */
    @Override
    public void dispatchNetResponse(String errorNo, int id, String strMsg, Object objMsg) {
        switch (id) {
            case 618497:
                // A config payload replaces the old config and redraws the form. The list then
                // scrolls to the top and sites are requested for the current address.
                if ("500".equals(errorNo)) {
                    binding.dataView.hideAll();
                    if (objMsg != null && objMsg instanceof ExpressConfBean) {
                        config = (ExpressConfBean) objMsg;
                        setData();
                        binding.refreshLayout.scrollToPositionAt(0);
                        // Runs after setData so that it sees the new address_mode and the address
                        // set there.
                        loadSites(0);
                    } else {
                        binding.dataView.showNoData();
                    }
                } else if ("-1".equals(errorNo)) {
                    binding.dataView.showFailureMsg(Messages.networkError());
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (objMsg != null) {
                        binding.dataView.showFailureMsg(objMsg.toString());
                    } else {
                        binding.dataView.showFailure();
                    }
                }
                break;
            case 618498:
                // Order reply. The progress dialog closes first in every outcome, and each branch
                // makes the place-order button clickable again after it was disabled for posting.
                cancelProgressDialog();
                if ("500".equals(errorNo)) {
                    if (objMsg != null && objMsg instanceof ExpressAddOrderBean) {
                        ExpressAddOrderBean bean = (ExpressAddOrderBean) objMsg;
                        // A zero fee skips payment and opens the success page. Otherwise the
                        // payment page receives the reply, the order list and an address.
                        if (bean.fee == 0) {
                            TakeAwayPaySuccessActivity.launchByOrderId(mContext, bean.orderId, TakeAwayPaySuccessActivity.maxImageCount, bean.mergeFlag);
                        } else {
                            // With no delivery address, which is the pickup-point mode, a
                            // TakeAwayAddressBean is built from the mobile, name and contact of
                            // expressPoint.
                            if (addressBean == null) {
                                TakeAwayAddressBean address = new TakeAwayAddressBean();
                                address.mobile = expressPoint.mobile;
                                address.address = expressPoint.name;
                                address.contact = expressPoint.contact;
                                ExpressPayActivity.launchWithType(mContext, bean, orderList, address, type);
                            } else {
                                ExpressPayActivity.launchWithType(mContext, bean, orderList, addressBean, type);
                            }
                        }
                        // After the next page is launched, the form goes back to one fresh order.
                        resetOrders();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), strMsg);
                    }
                    binding.placeOrderText.setClickable(true);
                } else if ("-1".equals(errorNo)) {
                    binding.placeOrderText.setClickable(true);
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if ("506".equals(errorNo)) {
                    binding.placeOrderText.setClickable(true);
                    // Urgent-service conflict. strMsg is JSON whose msg field is itself a JSON
                    // string holding s, e and f. When f is 0, the dialog says urgent pickup is
                    // paused, and on confirm sets config.specialFlag to 0 and redraws. Otherwise s
                    // and e become the new urgent window in config.specialtime.
                    try {
                        String jsonMsg = new JSONObject(strMsg).getString("msg");
                        String s = new JSONObject(jsonMsg).optString("s");
                        String e = new JSONObject(jsonMsg).optString("e");
                        int f = new JSONObject(jsonMsg).optInt("f");
                        if (f == 0) {
                            DialogHelper.showNonCancelableDialog(mContext, mContext.getString(R.string.dialog_public_title), "好的", "抱歉，当前暂停了加急代取服务，已为您自动取消加急服务", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    config.specialFlag = f;
                                    adapter.setExpressConf(config);
                                    binding.refreshLayout.notifyAdapterDataChanged();
                                    updateTotalPrice();
                                }
                            }).show();
                        } else {
                            config.specialtime.s = s;
                            config.specialtime.e = e;
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", mContext.getString(R.string.express_first2_diaog, s, e), new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    binding.refreshLayout.notifyAdapterDataChanged();
                                    updateTotalPrice();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        // Malformed JSON ends in the network-error toast; the button is already
                        // clickable again.
                        e.printStackTrace();
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else {
                    binding.placeOrderText.setClickable(true);
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), strMsg);
                }
                break;
            case 618505:
                // Site reply. This closes the progress dialog that address and point changes show
                // before calling loadSites.
                cancelProgressDialog();
                if ("500".equals(errorNo)) {
                    if (objMsg != null && objMsg instanceof ExpressSiteBean) {
                        siteBean = (ExpressSiteBean) objMsg;
                        //更新每单
                        if (orderList != null && !orderList.isEmpty() && siteBean.sites != null) {
                            // Each order gets its own copies of up to 9 sites and a fresh set of
                            // weight tiers. isselect flags that showSitePicker later sets on one
                            // order therefore do not touch another. Orders are only updated when
                            // sites is non-null.
                            for (Object o : orderList) {
                                ExpressAddOrderEntity entity = (ExpressAddOrderEntity) o;
                               //放入最多9个进入
                                List<ExpressSiteBean.ExpressSiteItem> siteItems = new ArrayList<>();
                                int count = 0;
                                for (ExpressSiteBean.ExpressSiteItem item : siteBean.sites) {
                                    ExpressSiteBean.ExpressSiteItem it = new ExpressSiteBean.ExpressSiteItem();
                                    it.id = item.id;
                                    it.img_flag = item.img_flag;
                                    it.remark = item.remark;
                                    it.sname = item.sname;
                                    it.logo = item.logo;
                                    siteItems.add(it);
                                    count++;
                                    if (count >= 9) break;
                                }
                                entity.setNullExpress(false);
                                entity.setSiteList(siteItems);
                                List<ExpressConfBean.PickWeights> pickWeights = new ArrayList<>();
                                int i = 0;
                                // Tier 0 gets num 1 and the other tiers keep their configured num.
                                // Here select is the tier's index, whereas resetOrders and the add
                                // listener copy select from the config entry.
                                for (ExpressConfBean.PickWeights weight : config.pickweights) {
                                    ExpressConfBean.PickWeights w = new ExpressConfBean.PickWeights();
                                    if (i == 0) {
                                        w.num = 1;
                                    } else {
                                        w.num = weight.num;
                                    }
                                    w.select = i;
                                    w.limit = weight.limit;
                                    w.discount = weight.discount;
                                    w.price = weight.price;
                                    w.cmoney = weight.cmoney;
                                    w.ctype = weight.ctype;
                                    w.name = weight.name;
                                    pickWeights.add(w);
                                    i++;
                                }
                                entity.setWeights(pickWeights);
                                // The note uses tier 0's name, price, limit and discount plus
                                // config.special_note. pickweights must be non-empty, or get(0)
                                // throws.
                                entity.setSpecailNote("特别说明:" + config.pickweights.get(0).name + ",代取每件" + config.pickweights.get(0).price + "元,最多可同时下" + config.pickweights.get(0).limit + "件,大于一单时,每单优惠" + config.pickweights.get(0).discount + "元," + config.special_note);
                            }
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    } else {
                        // A "500" reply without an ExpressSiteBean shows the no-data toast and
                        // leaves siteBean unchanged.
                        AppToast.showShort(mContext, "暂无快递点数据");
                    }
                } else if ("-1".equals(errorNo)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (objMsg != null) {
                        AppToast.showShort(mContext, objMsg.toString());
                    } else {
                        AppToast.showShort(mContext, "获取数据失败");
                    }
                }
                break;
        }

    }

    /**
     * Replaces all orders with one fresh entity after an order is placed. If sites are cached, the
     * new entity gets up to 9 site copies, fresh weight tiers and the note, as in the site reply.
     * The first-order discount is then zeroed locally, so the next total no longer applies it.
     */
    private void resetOrders() {
        orderList.clear();
        ExpressAddOrderEntity newOrderEntity = new ExpressAddOrderEntity();
        //恢复记录
        if (siteBean != null) {
            List<ExpressSiteBean.ExpressSiteItem> siteItems = new ArrayList<>();
            int count = 0;
            for (ExpressSiteBean.ExpressSiteItem item : siteBean.sites) {
                ExpressSiteBean.ExpressSiteItem it = new ExpressSiteBean.ExpressSiteItem();
                it.id = item.id;
                it.img_flag = item.img_flag;
                it.remark = item.remark;
                it.sname = item.sname;
                it.logo = item.logo;
                siteItems.add(it);
                count++;
                if (count >= 9) break;
            }
            List<ExpressConfBean.PickWeights> pickWeights = new ArrayList<>();
            int i = 0;
            for (ExpressConfBean.PickWeights weight : config.pickweights) {
                ExpressConfBean.PickWeights w = new ExpressConfBean.PickWeights();
                if (i == 0) {
                    w.num = 1;
                } else {
                    w.num = weight.num;
                }
                w.select = weight.select;
                w.limit = weight.limit;
                w.discount = weight.discount;
                w.price = weight.price;
                w.cmoney = weight.cmoney;
                w.ctype = weight.ctype;
                w.name = weight.name;
                pickWeights.add(w);
                i++;
            }
            newOrderEntity.setWeights(pickWeights);
            newOrderEntity.setSiteList(siteItems);
            newOrderEntity.setSpecailNote("特别说明:" + config.pickweights.get(0).name + ",代取每件" + config.pickweights.get(0).price + "元,最多可同时下" + config.pickweights.get(0).limit + "件,大于一单时,每单优惠" + config.pickweights.get(0).discount + "元," + config.special_note);
        }
        orderList.add(newOrderEntity);
        config.firstUser = 0;
        config.firstDiscount = 0;
        binding.firstOrderLayout.setVisibility(View.GONE);
        // Re-applying config.address clears siteBean and the new entity's site choice when the
        // current address differs from it.
        setAddress2(config.address);
        updateTotalPrice();
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Handles every screen launched for a result. Result codes 501, 205 and 208 are matched
     * without looking at the request code, and each carries a TakeAwayAddressBean under "entity".
     * The address is applied, the highlight left by a failed submit is cleared, and sites are
     * reloaded for the new area.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 501) {
            Bundle addrExtra = data.getExtras();
            TakeAwayAddressBean address = (TakeAwayAddressBean) addrExtra.getSerializable("entity");
            setAddress2(address);
            addressLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            showProgressDialog();
            loadSites(0);
        } else if (resultCode == 205) {
            Bundle addrExtra = data.getExtras();
            TakeAwayAddressBean address = (TakeAwayAddressBean) addrExtra.getSerializable("entity");
            setAddress2(address);
            addressLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            showProgressDialog();
            loadSites(0);
        } else if (resultCode == 208) {
            Bundle addrExtra = data.getExtras();
            TakeAwayAddressBean address = (TakeAwayAddressBean) addrExtra.getSerializable("entity");
            setAddress2(address);
            addressLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            showProgressDialog();
            loadSites(0);
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // Camera result. The photo was written to photoPath, is scaled to fit within imgWidth
            // by imgHeight, and is then attached to currentEntity.
            if (photoPath == null)
                return;
            //读取得到的图片，根据其尺寸和显示大小进行压缩
            IntPair size = new IntPair();
            size.setSecond(imgWidth);// 设置最大宽 高
            size.setFirst(imgHeight);
            applyPhotoFile(BitmapUtils.scaleToLocalFile(photoPath, size));//得到压缩后的缩略图
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            // Point picker result. The chosen point overwrites the id, address, name, area and
            // coordinates of expressPoint while keeping any contact already entered. The returned
            // location updates the distance shown.
            Bundle addrExtra = data.getExtras();
            ExpressPointListBean point = (ExpressPointListBean) addrExtra.getSerializable("entity");
            location = (LocationEntity) addrExtra.getSerializable("locobj");//最新位置
            if (expressPoint == null) {
                expressPoint = new ExpressPointEntity();
            }
            expressPoint.id = point.id;
            expressPoint.address = point.address;
            expressPoint.name = point.pname;
            expressPoint.area_id = point.area_id;
            expressPoint.lat = point.latitude;
            expressPoint.lng = point.longitude;
            bindPoint(expressPoint);
            showProgressDialog();
            loadSites(0);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Contact result. It only applies once a point exists; without one, the entered name
            // and mobile are dropped.
            String name = data.getStringExtra("conactName");
            String mobile = data.getStringExtra("conactMobile");
            if (expressPoint != null) {
                expressPoint.contact = name;
                expressPoint.mobile = mobile;
                bindPoint(expressPoint);
            }
        }
    }

    /**
     * Requests sites for the current area, passing flag through to ExpressHelper. In mode 0
     * nothing is sent unless a delivery address with an area_id exists. In mode 1 the point's
     * area_id, or null, is sent.
     */
    public final void loadSites(int flag) {
        if (config.address_mode == 0) {
            if (addressBean != null && addressBean.area_id != null)
                ExpressHelper.getExpressSite(this, addressBean != null ? addressBean.area_id : null, 1, flag);
        } else {
            ExpressHelper.getExpressSite(this, expressPoint != null ? expressPoint.area_id : null, 1, flag);
        }
    }

    /**
     * Stores the point and updates the header. The contact line changes only when contact is
     * non-empty, so an earlier text stays otherwise. The distance is measured from location and is
     * hidden when location is null.
     */
    public final void bindPoint(ExpressPointEntity point) {
        expressPoint = point;
        if (!TextTimeUtils.isEmptyOrNull(point.contact)) {
            pointContactView.setText(point.contact + " " + point.mobile);
        }
        pointAddressView.setText(point.name);
        if (location != null) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText("距您距离：" + AppHelper.formatGeoDistance(point.lng, point.lat, location.getLng(), location.getLat()));
        } else {
            distanceView.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether leaving would lose input. It asks for confirmation when only one of
     * addressBean and config.address exists, or when their fields differ. It also asks when there
     * are two or more orders, or when the single order has a site, voucher text, a non-default
     * weight, a remark or the urgent flag. Otherwise, and on any exception, the activity finishes.
     */
    public void onBackPressed() {
        try {
            if ((addressBean == null && config != null && config.address != null || (addressBean != null && config != null && config.address == null))) {
                confirmLeave();
            } else if (addressBean != null && config.address != null && (!("" + addressBean.mobile).equals("" + config.address.mobile)
                    || !("" + addressBean.contact).equals("" + config.address.contact)
                    || !("" + addressBean.address).equals("" + config.address.address)
                    || !AddressFormatter.formatAddress(addressBean).equals(AddressFormatter.formatAddress(config.address)))) {
                // In the comparison above, "" + x turns null into the text null, so a null field
                // on both sides counts as unchanged.
                confirmLeave();
            } else if (orderList != null && !orderList.isEmpty()) {
                if (orderList.size() >= 2) {
                    confirmLeave();
                } else {
                    boolean needConfirm = false;
                    for (int i = 0; i < orderList.size(); i++) {
                        // The delete listener uses these same fields to decide whether to ask
                        // before removing an order.
                        ExpressAddOrderEntity entity = (ExpressAddOrderEntity) orderList.get(i);
                        if (entity.getExpressPoint() != null
                                || !TextTimeUtils.isEmptyOrNull(entity.getInfo())
                                || (entity.getItemWeight() != null && entity.getItemWeight().select != 0)
                                || !TextTimeUtils.isEmptyOrNull(entity.getRemark()) || entity.isFastExplain()) {
                            needConfirm = true;
                            break;
                        }
                    }
                    if (needConfirm) {
                        confirmLeave();
                    } else {
                        getActivity().finish();
                    }
                }
            } else getActivity().finish();
        } catch (Exception e) {
            getActivity().finish();
            Logger.logError(e.toString());
        }
    }

    /**
     * Only the leave button finishes the activity; the other button just closes the dialog and
     * keeps the form.
     */
    public final void confirmLeave() {
        DialogUtils.Dialogs.showCustomDialog(mContext, mContext.getString(R.string.dialog_public_title), "未提交的订单信息不会保存，确认要离开吗？", "离开", "继续填写", new VoidCallback() {
            @Override
            public void onCallBack() {
                getActivity().finish();
            }
        }, null).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any ShopCartEvent makes the place-order button clickable
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopCartEvent event) {
        binding.placeOrderText.setClickable(true);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here means events reach the fragment from view creation until onDestroy.
        binding = ExpressMainBinding.inflate(inflater, null, false);
        View view = binding.getRoot();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads location, sizes and arguments before initWidget uses them. Photos are scaled to
        // 120/375 of the screen width at a 4:3 ratio, so a 1080 px screen gives 345 by 258.
        location = LocationUtils.getCurrentLocation();
        imgWidth = (int) (NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) * 120f / 375);
        imgHeight = (int) (imgWidth * 3f / 4f);
        highlightColor = Color.parseColor("#FEE9E8");
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            // Missing arguments leave type, mergeFlag and showFlag at 0 and orderId null.
            type = getArguments().getInt("type", 0);
            orderId = getArguments().getString("orderId");
            mergeFlag = getArguments().getInt("mergeFlag", 0);
            showFlag = getArguments().getInt("showFlag", 0);
        }
        binding.privacyText.setText(PriceFormatter.getPrivacyText());
    }

    @Override
    public void initWidget(View view) {
        // Builds the header and the list, then loads the config. The list starts with one blank
        // order so the form is never empty.
        super.initWidget(view);
        applyHeaderState();
        binding.baseTitleBarLayout.baseTitlebarCenterTxt.setText("代取快递");
        ViewStyles.applyRoundedBackground(binding.placeOrderText);
        binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        inflateHeader();
        orderList = new ArrayList();
        orderList.add(new ExpressAddOrderEntity());
        // A 1 px height keeps the load-more footer from taking space.
        StaggeredGridLayoutManager.LayoutParams params2 = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Pull-to-refresh is disabled because this list only holds the order form.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.refreshLayout.getLoadMoreView().setLayoutParams(params2);
        binding.refreshLayout.setItemSpacing(0);
        adapter = new ExpressOrderAdapter(mContext, orderList, binding.refreshLayout);
        // Edits inside the adapter call back here so the total stays current.
        adapter.setChangeListener(new ExpressOrderAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                updateTotalPrice();
            }
        });
        binding.refreshLayout.setAdapter(adapter);
        // The listeners need the adapter, so this follows setAdapter.
        initAdapterListeners();

        // A cached location with a POI name is used directly. Otherwise location permission and a
        // fresh fix are tried, and the config loads in every outcome, without a location if
        // permission is refused or the fix fails.
        if (location != null && !TextTimeUtils.isEmptyOrNull(location.getPoiName())) {
            loadExpressConf();
        } else {
            PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                @Override
                public void onFailed() {
                    loadExpressConf();
                }

                @Override
                public void onSuccess() {
                    LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                        @Override
                        public void Error() {
                            loadExpressConf();
                        }

                        @Override
                        public void Success(TencentLocation tencentLocation) {
                            // A null address or name becomes an empty string, so later formatting
                            // never sees null.
                            location = new LocationEntity();
                            location.setLat(tencentLocation.getLatitude());
                            location.setLng(tencentLocation.getLongitude());
                            location.setAddress(tencentLocation.getAddress() == null ? "" : tencentLocation.getAddress());
                            location.setPoiName(tencentLocation.getName() != null ? tencentLocation.getName() : "");
                            loadExpressConf();
                        }
                    });
                }
            });
        }
        // Tapping the failure view retries the config request.
        binding.dataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadExpressConf();
            }
        });
        // The expenses text and the place-order button run the same gate. Each reads the stored
        // user, goes to login if there is none, and otherwise submits unless inside the
        // double-click window.
        binding.expensesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null) {
                    loginThenContinue();
                } else if (!isDoubleClick()) {
                    submitOrder(false);
                }
            }
        });
        binding.placeOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null) {
                    loginThenContinue();
                } else if (!isDoubleClick()) {
                    submitOrder(false);
                }
            }
        });
    }

    /**
     * Inflates the header that sits at adapter position 0 and caches its views in fields that
     * setAddress2, bindPoint and submitOrder use. Point, contact and address taps need a logged-in
     * user and open a screen for a result.
     */
    public void inflateHeader() {
        headView = LayoutInflater.from(mContext).inflate(
                R.layout.express_activity_main_head, null);
        binding.refreshLayout.setHeaderView(headView);

        distanceView = headView.findViewById(R.id.point_distance);
        addressMode1Layout = headView.findViewById(R.id.address_mode1);
        addressMode2Layout = headView.findViewById(R.id.address_mode2);
        pointLayout = headView.findViewById(R.id.point_ly);
        pointAddressView = headView.findViewById(R.id.point_address_tv);
        pointContactLayout = headView.findViewById(R.id.point_conact_ly);
        pointContactView = headView.findViewById(R.id.point_conact_name);
        bannerView = headView.findViewById(R.id.image_iv);
        // The banner height keeps a 250:1080 ratio to the screen width, so a 1080 px screen gives
        // 250 px.
        bannerView.getLayoutParams().height = (int) (NavigationBarUtils.getScreenWidth(mContext) * 250 / 1080f);
        hintView = (TextView) headView.findViewById(R.id.hint_tv);
        addressView = (TextView) headView.findViewById(R.id.address_tv);
        phoneView = (TextView) headView.findViewById(R.id.phone_tv);
        nameView = (TextView) headView.findViewById(R.id.name_tv);
        sendAddressLayout = (RelativeLayout) headView.findViewById(R.id.send_address_rl);
        addressLayout = (RelativeLayout) headView.findViewById(R.id.address_rl);

        pointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null) {
                    loginThenContinue();
                } else {
                    Intent mIntent = new Intent(mContext, ExpressPointManagerActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("locobj", location);
                    mIntent.putExtras(mBundle);
                    // The chosen point returns as request 105 in onActivityResult.
                    startActivityForResult(mIntent, 105);
                }
            }
        });
        pointContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null) {
                    loginThenContinue();
                } else {
                    Intent mIntent = new Intent(mContext, ExpressAddConactActivity.class);
                    // Any current contact is sent along so that screen can prefill it.
                    mIntent.putExtra("conactName", expressPoint != null ? expressPoint.contact : null);
                    mIntent.putExtra("conactMobile", expressPoint != null ? expressPoint.mobile : null);
                    startActivityForResult(mIntent, 1001);
                }
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null) {
                    loginThenContinue();
                } else {
                    Intent addr = new Intent(mContext, ExpressAddressManagerActivity.class);
                    addr.putExtra("entity", addressBean);
                    // onActivityResult matches the address screen's reply by result code, not by
                    // this request code.
                    startActivityForResult(addr, 501);
                }
            }
        });
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkRouter.openWebPageNoShare(mContext, UrlBuilder.expressIntroduceUrl(ServerIds.appIdA), "服务介绍", 0);
            }
        });
    }

    @Override
    public void softHideDimmiss() {
        // Hides the keyboard for the focused view. A null activity or focus throws inside the try
        // and is only logged.
        try {
            if ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                ((InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * Validates and places the order in stages. It needs an address in mode 0 or a point in mode
     * 1, then checks each order, then the urgent time window, then uploads local voucher photos,
     * and finally posts. With imgUploadComplete true, the upload stage is skipped. uploadNextImage
     * calls it that way once the queue is empty, so validation runs again just before posting.
     */
    public final void submitOrder(boolean imgUploadComplete) {
        boolean goon = true;
        int pos = -1;
        if (config.address_mode == 0) {
            // setAddress2 shows hintView when the address is null or blank, so a visible hint
            // blocks submission.
            goon = hintView.getVisibility() != View.VISIBLE;
            if (!goon) {
                addressLayout.setBackgroundColor(highlightColor);
                MessageUtils.showToastText(mContext, "请填写地址");
                binding.refreshLayout.smoothScrollToPositionAt(0);//滚动到top
                // Every order is also flagged, so the whole form highlights along with the
                // address.
                markEntriesIncomplete();
                return;
            }
        } else {
            if (expressPoint == null) {
                MessageUtils.showToastText(mContext, "请填写地址或联系人");
                binding.refreshLayout.smoothScrollToPositionAt(0);//滚动到top
                return;
            }
        }
        //快递流程开始判断
        for (int i = 0; i < orderList.size(); i++) {
            // pos becomes the 1-based number of the first incomplete order. An order is incomplete
            // with no site, with no voucher text, or with text but no photo when its site has
            // img_flag 1. Once pos is set, every later order gets the missing-site and highlight
            // flags whatever its content. Example: A complete, B without a site and C complete
            // give pos 2, and both B and C are flagged.
            ExpressAddOrderEntity entity = (ExpressAddOrderEntity) orderList.get(i);
            // Clears this flag from any earlier attempt before checking again.
            entity.setNullExpress(false);
            if (pos == -1) {
                if (entity.getExpressPoint() == null) {
                    pos = i + 1;
                    entity.setNullEtBackground(true);
                    entity.setNullExpress(true);
                } else {
                    // With voucher text missing, a missing photo is flagged too when the site
                    // needs one, so both fields highlight at once.
                    if (TextTimeUtils.isEmptyOrNull(entity.getInfo())) {//没填取机凭
                        pos = i + 1;
                        entity.setNullEtBackground(true);
                        if (TextTimeUtils.isEmptyOrNull(entity.getPzfile())
                                && TextTimeUtils.isEmptyOrNull(entity.getSpzFile())
                                && entity.getExpressPoint() != null
                                && entity.getExpressPoint().img_flag == 1) {//没填取机凭,也没传图片
                            entity.setNullImgPz(true);
                        }
                    } else {//填了取机凭,没传图片
                        if (TextTimeUtils.isEmptyOrNull(entity.getPzfile())
                                && TextTimeUtils.isEmptyOrNull(entity.getSpzFile())
                                && entity.getExpressPoint() != null
                                && entity.getExpressPoint().img_flag == 1) {
                            pos = i + 1;
                            entity.setNullImgPz(true);
                        }
                    }

                }
            } else {
                entity.setNullEtBackground(true);
                entity.setNullExpress(true);
                if (entity.getExpressPoint() != null && entity.getExpressPoint().img_flag == 1) {//高亮图凭
                    entity.setNullImgPz(true);
                }
            }
        }
        // The toast names the missing field, and the list scrolls that order to half of a
        // field-specific offset. Example: on a 2000 px screen at density 3, 290 dp is 870 px,
        // which leaves 1130 and an offset of 565.
        if (pos > -1) {
            int scrollHeight = 0;
            if (((ExpressAddOrderEntity) orderList.get(pos - 1)).isNullExpress()) {//没填快递点
                MessageUtils.showToastText(mContext, "请填写第" + pos + "个订单的快递公司");
                scrollHeight = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 290f);
            } else if (TextTimeUtils.isEmptyOrNull(((ExpressAddOrderEntity) orderList.get(pos - 1)).getInfo())) {//没填取机凭,
                MessageUtils.showToastText(mContext, "请填写第" + pos + "个订单的取件凭证");
                scrollHeight = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 340f);
            } else {
                MessageUtils.showToastText(mContext, "请上传第" + pos + "个订单的取件图片凭证");
                scrollHeight = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 420f);
            }
            binding.refreshLayout.scrollLinearToPositionWithOffset(pos, (int) (scrollHeight / 2f));
            binding.refreshLayout.notifyAdapterDataChanged();
            return;
        }

        //加急特殊时间点数据处理
        pos = -1;
        // Second pass. The first urgent order outside the allowed window loses its urgent flag.
        // Outside means checkEndTime returns false or checkStartTime returns true for
        // config.specialtime. Every later order has the flag turned off as well.
        for (int i = 0; i < orderList.size(); i++) {
            ExpressAddOrderEntity entity = (ExpressAddOrderEntity) orderList.get(i);
            if (pos == -1) {
                if (entity.isFastExplain()) {
                    if (!DateUtils.checkEndTime(config.specialtime.e)) {
                        entity.setFastExplain(false);
                        pos = i;
                    } else if (DateUtils.checkStartTime(config.specialtime.s)) {
                        entity.setFastExplain(false);
                        pos = i;
                    }
                }
            } else {
                entity.setFastExplain(false);
            }
        }
        // The dialog shows the window and the method stops there; the user has to submit again,
        // and the total is not recomputed here.
        if (pos > -1) {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", mContext.getString(R.string.express_first2_diaog, config.specialtime.s, config.specialtime.e), new VoidCallback() {
                @Override
                public void onCallBack() {
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            });
            return;
        }
        //验证通过在进行上传处理
        if (imgUploadComplete) {//都传完了
            // Posting sends the user id, the address id or 0, all orders, and the point's id,
            // mobile and contact, each null when there is no point. The button stays unclickable
            // until a reply or a ShopCartEvent arrives.
            showProgressDialog();
            String mobile = null, contact = null, eid = null;
            if (expressPoint != null) {
                eid = expressPoint.id;
                mobile = expressPoint.mobile;
                contact = expressPoint.contact;
            }
            binding.placeOrderText.setClickable(false);
            ExpressHelper.addOrder(ExpressMainFragment.this, loginUser.id,
                    addressBean != null ? addressBean.id : 0, orderList, eid, mobile, contact);
        } else {
            //再找找有没有待上传照片
            uploadQueue.clear();
            // Only orders with a local photo and no uploaded id are queued. push puts each one at
            // the head, so the last order uploads first.
            for (int i = 0; i < orderList.size(); i++) {
                ExpressAddOrderEntity entity = (ExpressAddOrderEntity) orderList.get(i);
                if (!TextTimeUtils.isEmptyOrNull(entity.getPzfile()) && TextTimeUtils.isEmptyOrNull(entity.getSpzFile())) {
                    uploadQueue.push(entity);
                }
            }
            // With nothing to upload, it posts directly and skips the second validation pass that
            // a completed upload chain would run.
            if (!uploadQueue.isEmpty()) {
                showCustomProcessDialog();
                uploadNextImage();
            } else {
                showProgressDialog();
                String mobile = null, contact = null, eid = null;
                if (expressPoint != null) {
                    eid = expressPoint.id;
                    mobile = expressPoint.mobile;
                    contact = expressPoint.contact;
                }
                binding.placeOrderText.setClickable(false);
                ExpressHelper.addOrder(ExpressMainFragment.this, loginUser.id,
                        addressBean != null ? addressBean.id : 0, orderList, eid, mobile, contact);
            }
        }
    }

    /**
     * Takes the next queued order. An empty queue, or an order without a local photo, closes the
     * dialog and re-enters submitOrder(true). An order that already has an uploaded id is skipped
     * by recursing. Once the fragment is destroyed nothing runs, which ends the chain.
     */
    private void uploadNextImage() {
        if (!isDestoryed) {
            processDialog.resetProgress();
            processDialog.setMessage("图片上传中");
            ExpressAddOrderEntity entity = (ExpressAddOrderEntity) uploadQueue.poll();
            if (entity == null || TextTimeUtils.isEmptyOrNull(entity.getPzfile())) {
                dismissCustomProcessDialog();
                submitOrder(true);
            } else if (!TextTimeUtils.isEmptyOrNull(entity.getSpzFile())) {
                uploadNextImage();
            } else {
                uploadImage(entity);

            }
        }
    }

    /**
     * Uploads one order's local photo under the Filedata part with fixed form fields. On success,
     * the text before the first | becomes the order's uploaded id, so "abc|123" stores "abc", and
     * the chain continues. Any failure closes the dialog and shows a toast while the rest of the
     * queue stays. The next submit rebuilds the queue and skips orders already uploaded.
     */
    public final void uploadImage(ExpressAddOrderEntity entity) {
        ImageUploader upl = ImageUploader.getInstance();
        upl.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onUploadSucced(String resultInfo) {
                if (!isDestoryed) {
                    if (!TextTimeUtils.isEmptyOrNull(resultInfo)) {
                        String[] onfo = resultInfo.split("\\|");
                        entity.setSpzFile(onfo[0]);
                        uploadNextImage();
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                // Progress from the uploader is passed straight to the dialog created by
                // showCustomProcessDialog.
                processDialog.setProgress(uploadSize);
                processDialog.setMessage("正在上传图片");
            }

            @Override
            public void initUpload(int fileSize) {

            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String errorInfo) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        upl.uploadWithCompress(entity.getPzfile(), "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Sums all orders. An order costs its tier price, or tier 0's price with no weight chosen.
     * That price is multiplied by getOcnt() when it is positive, and config.specialmoney is added
     * when urgent. Each order also adds its tier discount times getOcnt() - 1. Example: A with
     * price 3, discount 0.5 and ocnt 2 costs 6 and adds 0.5; urgent B with ocnt 1 and specialmoney
     * 2 costs 5. The total 11 minus 0.5 gives 10.5. For a first-order user with firstDiscount 8,
     * 11 - min(6, 8) = 5 instead.
     */
    public final void updateTotalPrice() {
        // Returns early until a config has been loaded.
        if (config == null) return;
        double price = 0;
        double discount = 0;
        double maxPrice = 0;
        for (int i = 0; i < orderList.size(); i++) {
            ExpressAddOrderEntity entity = (ExpressAddOrderEntity) orderList.get(i);
            double siglePrice = 0;
            if (entity == null || entity.getItemWeight() == null) {
                siglePrice = config.pickweights.get(0).price;
                discount += NumberFormats.multiply6(config.pickweights.get(0).discount, entity.getOcnt() - 1);//没有选重量。单数-1次优惠
            } else {
                siglePrice = entity.getItemWeight().price;
                discount += NumberFormats.multiply6(entity.getItemWeight().discount, entity.getOcnt() - 1);
            }
            if (entity.getOcnt() > 0) siglePrice = NumberFormats.multiply6(siglePrice, entity.getOcnt());
            if (entity.isFastExplain())
                siglePrice = NumberFormats.add2(siglePrice, config.specialmoney);
            maxPrice = Math.max(maxPrice, siglePrice);
            price = NumberFormats.add2(siglePrice, price);
        }
        // 首单优惠处理
        if (config.firstUser == 1 && config.firstDiscount > 0) {
            price = NumberFormats.subtract3(price, Math.min(maxPrice, config.firstDiscount));
        } else {
            price = NumberFormats.subtract3(price, discount);
        }
        binding.totalPriceText.setText(NumberFormats.formatTwoDecimalsDown(price));
    }

    /**
     * Clears siteBean and every order's site unless the old and new addresses are both non-null
     * with non-blank text, the same id and the same text. Example: id 5 with the same text on both
     * sides keeps the choices, while a different id clears them. It then stores the address and
     * shows either the hint, for null or blank, or the formatted address, mobile and contact.
     */
    public final void setAddress2(TakeAwayAddressBean address) {
        if (address == null || addressBean == null || TextTimeUtils.isEmptyOrNull(address.address) || TextTimeUtils.isEmptyOrNull(addressBean.address) || address.id != addressBean.id || !address.address.equals(addressBean.address)) {
            siteBean = null;
            //清空所有订单的快递公司
            if (orderList != null) {
                for (Object o : orderList) {
                    ExpressAddOrderEntity entity = (ExpressAddOrderEntity) o;
                    entity.setExpressPoint(null);
                    entity.setNullExpress(true);
                }
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        }
        addressBean = address;
        if (address == null || TextTimeUtils.isEmptyOrNull(address.address)) {
            sendAddressLayout.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
            sendAddressLayout.setVisibility(View.VISIBLE);
            addressView.setText(AddressFormatter.formatFullTakeAway(address));
            phoneView.setText(address.mobile);
            nameView.setText(address.contact);
        }
    }

    /**
     * Flags every order as missing its site and highlighted; submitOrder uses it when the address
     * is missing.
     */
    public final void markEntriesIncomplete() {
        for (int i = 0; i < orderList.size(); i++) {
            ((ExpressAddOrderEntity) orderList.get(i)).setNullEtBackground(true);
            ((ExpressAddOrderEntity) orderList.get(i)).setNullExpress(true);
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Dismisses any open chooser before building a new one. Both items dismiss through the field,
     * which holds the dialog created below by the time they are tapped.
     */
    public final void showPhotoChoice() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();//图片
                photoDialog.dismiss();
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();//相机
                photoDialog.dismiss();
            }
        });
        photoDialog = builder.create();
        photoDialog.show();
    }

    /**
     * After camera permission, the photo file is named by the current time in milliseconds with a
     * .png suffix, inside the photo directory. Its path goes to photoPath for request 104. From
     * Android N the camera gets a FileProvider content URI, since file URIs cannot be passed to
     * other apps there; earlier versions get a file URI. A null directory shows the storage toast,
     * and a refused permission does nothing.
     */
    public final void takePhoto() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File uploadPic = FileUtils2.getPhotoDir(mContext, false);
                if (uploadPic != null) {
                    Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(uploadPic, fileName);
                    photoPath = file.getPath();
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(getImageByCamera, 104);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Asks for album access and opens PhotoSelectDialog; only the first returned image is used.
     */
    public final void pickPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List imgs) {
                        if (imgs != null && !imgs.isEmpty()) {
                            applyPhotoFile((LocalImageHelper.LocalFile) imgs.get(0));
                        }
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Attaches a photo to currentEntity, the thumbnail for display and the original for upload.
     * Clearing the uploaded id makes submitOrder upload the new photo. Nothing happens unless an
     * order was tapped first.
     */
    private void applyPhotoFile(LocalImageHelper.LocalFile lFile) {
        if (currentEntity != null) {
            currentEntity.setPzThbFile(lFile.getThumbnailUri());//设置缩略图
            currentEntity.setPzfile(lFile.getOriginalUri());//原始图
            currentEntity.setSpzFile(null);//同步url清空
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Connects adapter callbacks to fragment state. Rows pass their order through tags, either the
     * list position or the entity stored under R.id.selected_item.
     */
    public final void initAdapterListeners() {
        adapter.setFocusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard through the activity's focused view and again through the
                // tapped view, whose focus is then cleared.
                softHideDimmiss();
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                v.clearFocus();
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // A weight change can alter both rows and price, so the list is redrawn and the total
        // recomputed.
        adapter.setWeightChangedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.notifyAdapterDataChanged();
                updateTotalPrice();
            }
        });
        // Adds an order prefilled like resetOrders when sites are cached, or blank otherwise, then
        // recomputes the total.
        adapter.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressAddOrderEntity entity = new ExpressAddOrderEntity();
                if (siteBean != null) {
                    //放入最多9个进入
                    List<ExpressSiteBean.ExpressSiteItem> siteItems = new ArrayList<>();
                    int count = 0;
                    for (ExpressSiteBean.ExpressSiteItem item : siteBean.sites) {
                        ExpressSiteBean.ExpressSiteItem it = new ExpressSiteBean.ExpressSiteItem();
                        it.id = item.id;
                        it.img_flag = item.img_flag;
                        it.remark = item.remark;
                        it.sname = item.sname;
                        it.logo = item.logo;
                        siteItems.add(it);
                        count++;
                        if (count >= 9) break;
                    }
                    List<ExpressConfBean.PickWeights> pickWeights = new ArrayList<>();
                    int i = 0;
                    for (ExpressConfBean.PickWeights weight : config.pickweights) {
                        ExpressConfBean.PickWeights w = new ExpressConfBean.PickWeights();
                        if (i == 0) {
                            w.num = 1;
                        } else {
                            w.num = weight.num;
                        }
                        w.select = weight.select;
                        w.limit = weight.limit;
                        w.discount = weight.discount;
                        w.price = weight.price;
                        w.cmoney = weight.cmoney;
                        w.ctype = weight.ctype;
                        w.name = weight.name;
                        pickWeights.add(w);
                        i++;
                    }
                    entity.setWeights(pickWeights);
                    entity.setSiteList(siteItems);
                    entity.setSpecailNote("特别说明:" + config.pickweights.get(0).name + ",代取每件" + config.pickweights.get(0).price + "元,最多可同时下" + config.pickweights.get(0).limit + "件,大于一单时,每单优惠" + config.pickweights.get(0).discount + "元," + config.special_note);
                }
                orderList.add(entity);
                binding.refreshLayout.notifyAdapterDataChanged();
                //添加马上到底部
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms later so the list has laid out the new row. With the header
                        // at position 0, the last order sits at position size, so size + 1 is just
                        // past it.
                        binding.refreshLayout.smoothScrollToPositionAt(orderList.size() + 1);
                    }
                }, 100);
                updateTotalPrice();
            }
        });
        // The tag is the order's list position, and adapter positions are one higher because of
        // the header. Empty orders are removed at once; others need confirmation first.
        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    final int position = (int) v.getTag();
                    if (orderList != null && position >= 0 && position < orderList.size()) {
                        ExpressAddOrderEntity entity = (ExpressAddOrderEntity) orderList.get(position);
                        if (entity != null) {
                            boolean clearFlag = true;
                            if (entity.getExpressPoint() != null) clearFlag = false;
                            if (!TextTimeUtils.isEmptyOrNull(entity.getInfo())) clearFlag = false;
                            if (!TextTimeUtils.isEmptyOrNull(entity.getRemark())) clearFlag = false;
                            if (entity.isFastExplain()) clearFlag = false;
                            if (entity.getItemWeight() != null && entity.getItemWeight().select != 0)
                                clearFlag = false;
                            if (clearFlag) {
                                //无数据直接删
                                orderList.remove(position);
                                binding.refreshLayout.notifyItemRemovedAt(position + 1);
                                // When rows follow the removed one, orderList.size() - position
                                // rows from position + 1 are redrawn. Example: with 3 orders,
                                // deleting position 1 leaves 2 and redraws 1 row at adapter
                                // position 2. Removing the last row schedules a full refresh 200
                                // ms later instead.
                                if (position != orderList.size()) {
                                    binding.refreshLayout.notifyItemRangeChangedAt(position + 1, orderList.size() - position);
                                } else {
                                    //不允许报错 延迟刷
                                    binding.refreshLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.refreshLayout.notifyAdapterDataChanged();
                                        }
                                    }, 200);
                                }
                                updateTotalPrice();
                            } else {
                                DialogUtils.Dialogs.showCustomDialog(mContext, mContext.getString(R.string.dialog_public_title)
                                        , "确认删除此订单", mContext.getString(R.string.dialog_public_sure_btn)
                                        , mContext.getString(R.string.dialog_public_cancel_btn), new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        // position was captured as final, so the confirmed removal
                                        // uses the list index from when the dialog opened.
                                        orderList.remove(position);
                                        binding.refreshLayout.notifyItemRemovedAt(position + 1);
                                        if (position != orderList.size()) {
                                            binding.refreshLayout.notifyItemRangeChangedAt(position + 1, orderList.size() - position);
                                        } else {
                                            //不允许报错 延迟刷
                                            binding.refreshLayout.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.refreshLayout.notifyAdapterDataChanged();
                                                }
                                            }, 200);
                                        }
                                        updateTotalPrice();
                                    }
                                }, null).show();
                            }
                        }
                    }
                }
            }
        });
        // Needs the address for the current mode first. The tag is the list position. With no
        // cached sites, a reload is requested and no picker opens on this tap, because the site
        // reply only fills each order's list.
        adapter.setSiteMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean goon = true;
                if (config.address_mode == 0) {
                    if (addressBean == null) {
                        goon = false;
                    }
                } else {
                    if (expressPoint == null) {
                        goon = false;
                    }
                }
                if (!goon) MessageUtils.showToastText(mContext, "请先选择地址");
                else {
                    int pos = (int) v.getTag();
                    siteEntity = (ExpressAddOrderEntity) orderList.get(pos);
                    if (siteBean == null) {
                        showProgressDialog();
                        loadSites(0);
                    } else {
                        showSitePicker(siteBean);
                    }
                }
            }
        });
        // A weight tap here only starts login, which then reloads the config.
        adapter.setWeightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginThenContinue();
            }
        });
        adapter.setInfoImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity comes from a tag rather than a position, so a recycled row still
                // points at its own order.
                currentEntity = (ExpressAddOrderEntity) v.getTag(R.id.selected_item);//防止复用 丢失
                showPhotoChoice();
            }
        });
        // Clears the local, thumbnail and uploaded photo so the order no longer has a voucher
        // image.
        adapter.setInfoDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressAddOrderEntity entity = (ExpressAddOrderEntity) v.getTag(R.id.selected_item);//防止复用 丢失
                entity.setPzfile(null);
                entity.setPzThbFile(null);
                entity.setSpzFile(null);
                binding.refreshLayout.notifyAdapterDataChanged();
            }
        });
    }

    /**
     * Opens the picker over copies of all sites, without the 9-item cap, with the order's current
     * site preselected. On a choice the order takes that site, and its short list marks the entry
     * whose id matches.
     */
    public final void showSitePicker(ExpressSiteBean bean) {
        List<ExpressSiteBean.ExpressSiteItem> sites = new ArrayList<>();
        if (bean.sites != null) {
            for (ExpressSiteBean.ExpressSiteItem item : bean.sites) {
                ExpressSiteBean.ExpressSiteItem st = new ExpressSiteBean.ExpressSiteItem();
                st.id = item.id;
                st.img_flag = item.img_flag;
                st.remark = item.remark;
                st.sname = item.sname;
                st.logo = item.logo;
                sites.add(st);
            }
        }
        new ExpressSiteDialog(mContext, siteEntity.getExpressPoint(), sites, new ExpressSiteDialog.OnSiteSelectListener() {
            @Override
            public void onSiteSelected(ExpressSiteBean.ExpressSiteItem item) {
                if (siteEntity != null) {
                    siteEntity.setExpressPoint(item);
                    siteEntity.setNullExpress(false);
                    if (siteEntity.getSiteList() != null && !siteEntity.getSiteList().isEmpty()) {
                        boolean find = false;
                        for (ExpressSiteBean.ExpressSiteItem it : siteEntity.getSiteList()) {
                            if (item.id.equals(it.id)) {
                                find = true;
                                it.isselect = true;
                            } else {
                                it.isselect = false;
                            }
                        }
                        // If the chosen site is not in the short list, entry 0 is overwritten with
                        // it and marked selected. Example: a list of 9 without the chosen id has
                        // its first entry replaced.
                        if (!find) {//没在前9个
                            item.isselect = true;
                            ExpressSiteBean.ExpressSiteItem lastItem = siteEntity.getSiteList().get(0);
                            lastItem.isselect = true;//第一的被排挤
                            lastItem.id = item.id;
                            lastItem.img_flag = item.img_flag;
                            lastItem.sname = item.sname;
                            lastItem.remark = item.remark;
                            lastItem.logo = item.logo;
                        }
                    }
                }

                binding.refreshLayout.notifyAdapterDataChanged();
            }
        }).show();
    }
}
