/*
 * Drives the courier-sending screen: it loads a server config with the fee, the list of couriers
 * and a default sender address, lets the user pick sender, receiver, courier, pickup time and an
 * optional coupon, then places an order and opens the payment or success screen. Network results
 * all come back through dispatchNetResponse, keyed by request id, and results from launched
 * screens come back through onActivityResult and EventBus subscribers. The chosen courier lives in
 * expressId and in the isTmpCheck flags of expressList. The chosen coupon lives in
 * selectedCouponId, selectedCouponType and selectedCouponMoney, and updatePriceView turns
 * serviceFee and that coupon money into the shown total. The config request fires at once unless
 * serviceType is 2; in that case it waits for setUserVisibleHint to report the page as visible.
 */
package express.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddAddressActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPayActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressSendMainActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendAddAddressActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendAddressListActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendEditAddressActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressBean;
import com.talsara.wodeshaoyang.data.express.SendExpressConfigBean;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.ExpressSendMainBinding;
import app.callback.LoginCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.dialog.DateTimePickerDialog;
import app.event.AddressPair;
import app.event.ShopCartEvent;
import app.event.TakeAwayAddressSelection;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import express.dialog.CouponPickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：快递代寄件首页
 */
public class ExpressSendFragment extends BaseFragment {

    /**
     * Read from the "type" argument in initData; value 1 makes the back button invisible, value 2
     * hides the title bar and delays the first config load until the page becomes visible.
     */
    private int serviceType;
    /**
     * Read from the "showFlag" argument; value 1 hides the whole title bar container in
     * bindViewStates.
     */
    private int showFlag;
    private LoginBean loginUser;
    private LocationEntity location;
    /**
     * Couriers shown in the grid, at most eight, and the list the adapter draws from; each
     * element's isTmpCheck flag marks the single selected courier.
     */
    private List<ExpressBean> expressList;
    private ExpressTypeAdapter expressAdapter;
    private SendExpressConfigBean expressConfig;
    /**
     * Last order returned by the place-order request; its fee decides between the payment screen
     * and the success screen.
     */
    private ExpressAddOrderBean order;
    /**
     * Sender used in the order request; filled from the config's delivery address, from the
     * address screen result or from an address event.
     */
    private TakeAwayAddressBean senderAddress;
    /**
     * Receiver used in the order request; resetOrderForm sets it back to null after each placed
     * order.
     */
    private TakeAwayAddressBean receiverAddress;

    /**
     * View binding created in inflaterView; every UI method here goes through it, so none of them
     * may run before inflation.
     */
    protected ExpressSendMainBinding _t;
    /**
     * Passed unchanged to ExpressPayActivity; the shown code never assigns it another value.
     */
    private boolean payFlag = true;
    /**
     * Raw list of CouponBean objects filled by the coupon response; null means the coupons were
     * never loaded, and an empty list means the load returned none.
     */
    private List coupons;

    /**
     * These three fields together identify the applied coupon: its id, its coupon_type and the
     * money it takes off; all zero means no coupon.
     */
    private int selectedCouponId;
    private int selectedCouponType;
    private double selectedCouponMoney;
    /**
     * Fee after any first-order discount, set in applyConfig; coupon values are computed against
     * it and the total is derived from it.
     */
    private double serviceFee;

    /**
     * Skips the request when coupons are already loaded unless forceRefresh is set, and sends
     * nothing without a logged-in user; the progress dialog opened here is cancelled in the coupon
     * response branch.
     */
    private void requestCoupons(boolean forceRefresh) {
        if (this.coupons == null || forceRefresh) {
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            if (loginBean != null) {
                showProgressDialog();
                ExpressHelper.sendCoupons(this, loginBean.id);
            }
        }
    }
    /**
     * Stores the mode under "type" so initData can read it back after the fragment is recreated;
     * showFlag then reads as 0.
     */
    public static ExpressSendFragment newInstance(int type) {
        ExpressSendFragment sendActivity = new ExpressSendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sendActivity.setArguments(bundle);
        return sendActivity;
    }

    /**
     * Same as the one-argument factory but also stores "showFlag", which decides whether the title
     * bar container is hidden.
     */
    public static ExpressSendFragment newInstance(int type, int showFlag) {
        ExpressSendFragment sendActivity = new ExpressSendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("showFlag",showFlag);
        sendActivity.setArguments(bundle);
        return sendActivity;
    }

    /**
     * 状态显示控制
     */
    private void bindViewStates() {
        // Mode 1 keeps the back button's space but hides it, while mode 2 removes the whole title
        // bar layout.
        if (serviceType == 1) {
            _t.baseTitlebarLayout.baseTitlebarLeftMain.setVisibility(View.INVISIBLE);
        } else if (serviceType == 2) {
            _t.baseTitlebarLayout.publicTitleBarLayout.setVisibility(View.GONE);
        }
        if (showFlag == 1) {
            _t.baseTitlebar.setVisibility(View.GONE);
        }
        // Outside mode 2 the spacer above the title bar is shown and sized to the status bar
        // height; changing lp in place relies on the view applying it at its next layout pass.
        if (serviceType != 2) {
            _t.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = _t.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams();
            lp.height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            _t.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        // Theme styling is applied to both the title bar and the status bar spacer so they match
        // the current skin.
        ViewStyles.applyIconBackgrounds(_t.baseTitlebarLayout.publicTitleBarLayout, _t.baseTitlebarLayout.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(_t.baseTitlebarLayout.publicTitleBarLayoutStabar, _t.baseTitlebarLayout.baseTitlebarLine);
        ViewStyles.applyThemeTextColor(_t.baseTitlebarLayout.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(_t.baseTitlebarLayout.baseTitlebarLeftTxt);
        _t.baseTitlebarLayout.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        ViewStyles.applyThemeTextColor(_t.baseTitlebarLayout.baseTitlebarRightTxt);
        _t.baseTitlebarLayout.baseTitlebarRightIcon.setVisibility(View.GONE);
        _t.baseTitlebarLayout.baseTitlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getRightIcon());

        _t.baseTitlebarLayout.baseTitlebarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Back only acts when hosted by ExpressSendMainActivity; in any other host the tap does
        // nothing.
        _t.baseTitlebarLayout.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null && getActivity() instanceof ExpressSendMainActivity) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    //---------------------------------------------------------------------快递类型列表

    private int expressId;
    /**
     * Full courier list from the config or the courier-list response; passed to the "more
     * couriers" screen and used to rebuild expressList after a pick from it.
     */
    private List<ExpressBean> expressTypes; // 快递类型
    private GradientDrawable selectedBackground; //选中背景
    private GradientDrawable normalBackground;//非选中背景
    private int selectedTextColor; //选中文字
    private int normalTextColor; //非选中文字

    /**
     * Static, so one click clock is shared by every instance of this fragment.
     */
    public static long lastClickTime;

    /**
     * Returns true for any tap less than 1000 ms after the last accepted tap; the clock only moves
     * on accepted taps, so taps at 5000, 5400 and 5900 ms give false, true, true, and the next tap
     * at 6000 ms is accepted again.
     */
    public static boolean isDoubleClick() {
        long currentTime = SystemClock.uptimeMillis();
        long timeDif = Long.valueOf(currentTime - lastClickTime);
        //如果两次操作事件的间隔大于1S,则认为不是双击操作
        if (timeDif < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Both heights are computed in initData from the screen width; the shown code does not read
     * them anywhere else.
     */
    private int bannerShortHeight;
    private int bannerHeight;

    /**
     * 是否对用户可见
     */
    private boolean visibleToUser;
    /**
     * 是否已经请求过数据
     */
    private boolean dataRequested;


    /**
     * 填充寄件人信息
     */
    private void showSenderInfo(TakeAwayAddressBean address) {
        // The label joins address and detailaddr with no separator; the place request then needs
        // loginUser to be set, because requestExpressPlaces reads loginUser.id.
        String all = address.address + address.detailaddr;
        _t.head.senderAddress.setText(all);
        _t.head.senderContact.setText(address.contact);
        _t.head.senderPhone.setText(address.mobile);
        requestExpressPlaces(address);
    }

    /**
     * 下单
     */
    private void submitOrder() {
        // All checks run inside the login callback, so they use the user it delivers and stop at
        // the first missing item: sender, receiver, courier, pickup time, then the agreement
        // checkbox.
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginUser = user;
                if (senderAddress == null ) {
                    AppToast.showShort(mContext, "请填写寄件信息");
                    return;
                }
                if (receiverAddress == null ) {
                    AppToast.showShort(mContext, "请填写收件信息");
                    return;
                }
                if (expressId == 0) {
                    AppToast.showShort(mContext, "请填写物流信息");
                    return;
                }
                // "未设置" is the placeholder that onMessageEvent puts back into the date label, so
                // seeing it means no pickup time was chosen.
                String pickupTimeStr = _t.info.tvDateValue.getText().toString().trim();
                if (pickupTimeStr.equals("未设置")) {
                    AppToast.showShort(mContext, "请选择取件时间");
                    return;
                }
                if (!_t.checkIv.isChecked()) {
                    AppToast.showShort(mContext, "请您还没有同意服务说明");
                    return;
                }
                // The goods-info field and the special-notes field are sent in the order request's
                // senderName and senderMobile slots, each trimmed and sent as an empty string when
                // blank.
                String senderName = TextTimeUtils.isEmptyOrNull(_t.info.etGoodsInfo.getText().toString().trim()) ? "" : _t.info.etGoodsInfo.getText().toString().trim();
                String senderMobile = TextTimeUtils.isEmptyOrNull(_t.info.etSpecial.getText().toString().trim()) ? "" : _t.info.etSpecial.getText().toString().trim();
                // Coordinates stay 0 when the sender has no latitude or longitude text; otherwise
                // Double.parseDouble reads them.
                double sLatitude = 0;
                double sLongitude = 0;
                if (!TextTimeUtils.isEmptyOrNull(senderAddress.latitude)) {
                    sLatitude = Double.parseDouble(senderAddress.latitude);
                }
                if (!TextTimeUtils.isEmptyOrNull(senderAddress.longitude)) {
                    sLongitude = Double.parseDouble(senderAddress.longitude);
                }
                // The loading view shown here is hidden in the place-order response branch,
                // whatever the result.
                _t.loadDataView.showLoading();
                // The sender is sent by address_id and address text, but the receiver by its id
                // and detailaddr; the coupon is sent by both its id and coupon_type, which are 0
                // when none is chosen.
                ExpressHelper.sendExpressAddorder(ExpressSendFragment.this, user.id, senderAddress.address_id + "", senderAddress.contact,
                        senderAddress.mobile, senderAddress.address, sLatitude, sLongitude, receiverAddress.id + "", receiverAddress.contact, receiverAddress.mobile
                        , receiverAddress.detailaddr, expressId, senderName, senderMobile, _t.info.tvDateValue.getText().toString().trim(),selectedCouponId,selectedCouponType);
            }
        };
        LoginActivity.loginWithListener(mContext, loginCallback);
    }

    /**
     * Returns how much the coupon takes off prePrice, or 0 when it cannot apply; each path writes
     * a reason code through setInvalid (0 usable, 1 used, 4 courier not covered, 2 minimum not
     * met, 3 used up), and usable coupons also get setRealMoney.
     */
    private double calculateCouponValue(CouponBean coupon, double prePrice, int express_id, boolean isSelected, double selectExpress){
        // The reason code is reset first so a code left over from an earlier check does not stick
        // when the coupon is usable now.
        coupon.setInvalid(0);
        double usedPrice = prePrice;
        double usePrice;
        // 如果优惠券已选中并且已经被使用
        if (isSelected && coupon.isUsed()){
            coupon.setInvalid(1);
            return 0;
        }

        //如果是部分
        if (coupon.getAll_flag() == 0) {
            // A coupon with all_flag 0 only covers the couriers whose ids appear in getShops; an
            // empty or missing list means it covers none of them.
            if (coupon.getShops() == null || coupon.getShops().isEmpty()){
                coupon.setInvalid(4);
                return 0;
            }
            if (!coupon.getShops().contains(express_id)) {
                coupon.setInvalid(4);
                return 0;
            }
        }
        // A required money of 0 means no minimum; with a required money of 20 and a price of 15
        // the coupon is marked 2 and gives nothing.
        if (coupon.getRequiredMoneyD() > 0 && coupon.getRequiredMoneyD() > usedPrice) {
            coupon.setInvalid(2); //不满足条件的优惠券
            return 0;
        }

        // selectExpress is taken off the already-used money; showCouponPicker passes the applied
        // coupon's money and also stores the same amount as usedMoneyD, so for that coupon 5 minus
        // 5 gives 0 and its full balance counts again.
        double usedMoney = coupon.getUsedMoneyD();
        if (selectExpress > 0) {
            usedMoney = NumberFormats.subtract(usedMoney, selectExpress);
        }

        // For type bit 0x80 the coupon is marked 3 when its money is not above what has been used,
        // for example 10 with 10 already used.
        if ((coupon.getType() & 0x80) == 0x80 && coupon.getMoneyD() <= usedMoney) {
            coupon.setInvalid(3);
            return 0;
        }

        //折扣
        if ((coupon.getType() & 0x01) == 0x01){
            // Bit 0x01 selects the multiplicative form money times price times discount times
            // 0.10; for example money 1, price 10, discount 8 gives 1 x 10 x 8 x 0.10 = 8.
            usePrice = NumberFormats.multiply(NumberFormats.multiply(NumberFormats.multiply(coupon.getMoneyD(), usedPrice), coupon.getDiscount()), 0.10);
        } else {
            //使用过的优惠券

            double realMoney = coupon.getMoneyD();
            // With bit 0x80 only the unused part counts: money 15 with 12 used leaves 3.
            if ((coupon.getType() & 0x80) == 0x80) {
                realMoney = NumberFormats.subtract(coupon.getMoneyD(), usedMoney);
            }
            // The amount is capped at the price, so a 15 coupon on a 10 fee gives 10 and the total
            // cannot go below zero because of it.
            if (realMoney > usedPrice){
                usePrice = usedPrice;
            } else {
                usePrice = realMoney;
            }
        }
        coupon.setRealMoney(usePrice);
        return usePrice;

    }

    /**
     * Clears the courier choice, receiver, text fields, agreement checkbox and coupon choice so
     * that the next order starts blank; it is called after a placed order and after a login
     * change.
     */
    private void resetOrderForm(boolean needReload) {
        for (int i = 0; i < expressList.size(); i++) {
            expressList.get(i).isTmpCheck = false;
        }
        expressAdapter.notifyDataSetChanged();

        _t.head.receiverAddress.setText("收件人信息");
        _t.head.receiverContact.setText("从地址薄添加或导入");
        _t.head.receiverPhone.setText("");
        receiverAddress = null;
        // expressId is cleared together with the isTmpCheck flags so that the submit check and the
        // grid agree that no courier is picked.
        expressId = 0;

        _t.info.etGoodsInfo.setText("");
        _t.info.etSpecial.setText("");
        _t.checkIv.setChecked(false);
        _t.list.rlCoupon.setVisibility(View.GONE);

        if (needReload) {
            // 查询优惠券
            if (coupons != null && coupons.size() > 0) {
                // A reload is only asked for when coupons were loaded and not empty, and it is
                // forced because requestCoupons would otherwise skip a loaded list.
                requestCoupons(true);
            }
        }
        // The coupon selection is cleared after the reload request is sent; the reload response
        // does not read these fields, so the order of these steps does not change the result.
        selectedCouponId = 0;
        selectedCouponType = 0;
        selectedCouponMoney = 0;
        _t.list.rlCoupon.setVisibility(View.GONE);
        _t.list.tvCouponValue.setText("请选择");
        // updatePriceView reads expressConfig, so the total is only refreshed once the config has
        // been loaded.
        if (expressConfig != null) {
            updatePriceView(false);
        }
        
    }

    private void requestExpressConfig() {
        //联网获取配置
        _t.loadDataView.showLoading();
        // Without a user the request sends an empty id, and without a known location it sends 0
        // for both coordinates.
        String userId = this.loginUser == null ? "" : this.loginUser.id;
        double latitude = this.location == null ? 0 : this.location.getLat();
        double longitude = this.location == null ? 0 : this.location.getLng();
        ExpressHelper.sendExpressconfig(this, userId , latitude, longitude);
    }

    /**
     * Single entry point for network results: id chooses which request answered, and tagType
     * chooses the branch, with "500" read as data to parse, "-1" answered with a network-error
     * toast, and any other value handled per case.
     */
    @Override
    public void dispatchNetResponse(String tagType, int id, String responseData, Object response) {
        switch (id) {
            case 618519: // 快递配置
                if (tagType.equals("500")) {
                    // The loading view is hidden before parsing so it does not stay up on the
                    // no-data path.
                    _t.loadDataView.hideAll();
                    Log.d("dispatchNetResponse", "dispatchNetResponse: " + responseData);
                    // A config that does not parse leaves the page showing no data; a parsed one
                    // is applied, and then the coupons are force-reloaded so they match the
                    // current user.
                    String datas = AppHelper.getJsonMessageOr(mContext, "", responseData);
                    this.expressConfig = JsonUtils.fromJson(datas, SendExpressConfigBean.class);
                    if (this.expressConfig != null) {
                        applyConfig(this.expressConfig);
                        // 查询优惠券
                        this.requestCoupons(true);
                    } else {
                        _t.loadDataView.showNoData();
                    }
                } else if (tagType.equals("-1")) {
                    // Any tagType other than "500" or "-1" is shown as the "服务未开通" message instead
                    // of an error toast.
                    _t.loadDataView.showNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    _t.loadDataView.showNoDataMsg("服务未开通");
                }
                break;
            case 618528: // 快递列表
                if ("500".equals(tagType)) {
                    // Replaces the grid with the first eight couriers from the response, while
                    // expressTypes keeps the full list; an empty response leaves the grid as it
                    // was.
                    List list = JsonUtils.fromJsonList(AppHelper.getJsonMessageOr(mContext, "", responseData), ExpressBean.class);
                    if (list != null && list.size() > 0) {
                        this.expressTypes = list;
                        expressList.clear();
                        // size is min(8, list size): 12 couriers fill 8 cells, and 5 fill 5.
                        int size = 8;
                        if (list.size() <= 8) {
                            size = list.size();
                        }
                        for (int i = 0; i < size; i++) {
                            expressList.add((ExpressBean) list.get(i));
                        }
                        expressAdapter.notifyDataSetChanged();
                    }
                } else if ("-1".equals(tagType)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseData);
                }
                break;
            case 618529: // 下单
                // The loading view shown by submitOrder is hidden before the result is checked, so
                // it is cleared on failure too.
                _t.loadDataView.hideAll();
                Log.i("dispatchNetResponse", "dispatchNetResponse:SEND_EXPRESS_ADD_ORDER " + responseData);
                if ("500".equals(tagType)) {
                    order = (ExpressAddOrderBean) response;
                    // A zero fee goes straight to the success screen; any other fee opens payment
                    // with the order and the sender and receiver details.
                    if (order.fee == 0) {
                        TakeAwayPaySuccessActivity.launchExpressSend(mContext, order.orderNo, TakeAwayPaySuccessActivity.maxImageCount, 0, true);
                    } else {
                        // The receiver details are copied into a new bean carrying only mobile,
                        // address and contact, and this is done before resetOrderForm sets
                        // receiverAddress to null.
                        TakeAwayAddressBean entity = new TakeAwayAddressBean();
                        entity.mobile = receiverAddress.mobile;
                        entity.address = receiverAddress.address;
                        entity.contact = receiverAddress.contact;
                        ExpressPayActivity.launchExpressSend(mContext, order, null, entity, 0, payFlag, senderAddress.address, senderAddress.contact, senderAddress.mobile);
                    }
                    // Resetting after launching the next screen means that on return the form is
                    // blank and the coupon list has been refreshed.
                    resetOrderForm(true);
                } else if ("-1".equals(tagType)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseData);
                }
                break;
            case 618563: // 优惠券
                // Cancels the progress dialog opened by requestCoupons, for every tagType.
                cancelProgressDialog();
                if ("500".equals(tagType)) {
                    if (response != null && response instanceof List<?>) {
                        // A response that is not a List gives an empty list rather than null, so
                        // requestCoupons will not reload it unless forced.
                        coupons = (List<CouponBean>) response;
                    } else {
                        coupons = new ArrayList<CouponBean>();
                    }
                    for (CouponBean coupon : (List<CouponBean>)coupons) {
                        // Coupons with an empty end time get a fixed to_time string so later code
                        // can treat every coupon's to_time as non-empty.
                        if (TextTimeUtils.isEmptyOrNull(coupon.getTo_time())) {
                            coupon.setTo_time("9999-01-01");
                        }
                        // Used money is reset to 0 for type bit 0x80 when the list loads;
                        // showCouponPicker later sets it again for the applied coupon.
                        if ((coupon.getType() & 0x80) == 0x80) {
                            coupon.setUsedMoneyD(0);
                        }
                        // Money and required money arrive as strings and are parsed once here into
                        // the double fields that calculateCouponValue reads; a non-numeric value
                        // would throw from Double.parseDouble.
                        coupon.setMoneyD(Double.parseDouble(coupon.getMoney()));
                        coupon.setRequiredMoneyD(Double.parseDouble(coupon.getRequired_money()));
                    }

                }
                break;

        }
    }

    /**
     * 寄件人附加地址信息
     */
    private void requestExpressPlaces(TakeAwayAddressBean addressEntity) {
        // The place request sends the sender by address_id with both coordinates fixed at 0.
        double latitude = 0;
        double longitude= 0;
        ExpressHelper.sendExpressPlaceList(this, loginUser.id, addressEntity.address_id + "", latitude, longitude);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; registration is guarded because EventBus throws when the same
        // subscriber registers twice, and onDestroy undoes it.
        _t = ExpressSendMainBinding.inflate(inflater, null, false);
        View view = _t.getRoot();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        softHideDimmiss();
        // The banner is 120 units high on a 375-unit-wide screen, scaled to the real width: 1080
        // px gives (int) 345.6 = 345, and the short height is (int) 258.75 = 258.
        bannerHeight = (int) (120 * NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) / 375f);
        bannerShortHeight = (int) (bannerHeight * 3f / 4f);

        _t.expressSendMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // One selected drawable and one outlined drawable are built once here and shared by every
        // grid cell the adapter creates.
        int selectedBgColor = Color.parseColor("#FF4214");
        int normalBgColor = Color.parseColor("#FFFFFF");
        int normalStrokeColor = Color.parseColor("#E8E8E8");
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0f);
        selectedTextColor = Color.parseColor("#FFFFFF");
        normalTextColor = Color.parseColor("#5E6064");
        selectedBackground = DrawableFactory.createRoundDrawable(selectedBgColor, GradientDrawable.RECTANGLE, selectedBgColor, 0, 0, radius, radius, radius, radius);
        normalBackground = DrawableFactory.createRoundDrawable(normalBgColor, 1, normalStrokeColor, 0, 0, radius, radius, radius, radius);

        // The user and last location are taken before any config request, since
        // requestExpressConfig reads both.
        this.loginUser = BaseApplication.getInstance().getLoginBean();
        this.location = LocationUtils.getLastLocation();
        expressList = new ArrayList();
        expressAdapter = new ExpressTypeAdapter();
        _t.list.dialogTypeLv.setAdapter(expressAdapter);
        // Without arguments serviceType stays 0, which behaves like any mode other than 2.
        if (getArguments() != null) {
            serviceType = getArguments().getInt("type", 0);
            showFlag = getArguments().getInt("showFlag", 0);
        }
        // Outside mode 2 the page counts as visible at once, so the config loads here without
        // waiting for setUserVisibleHint.
        if (this.serviceType != 2) {
            this.visibleToUser = true;
        }
        // 尚未请求过且可见时加载配置
        if (!dataRequested && (visibleToUser || serviceType != 2)) {
            if (_t != null) {
                requestExpressConfig();
            }
        }
        _t.list.rlCoupon.setVisibility(View.GONE);

    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        bindViewStates();
        _t.baseTitlebarLayout.baseTitlebarCenterTxt.setText("代寄快递");
        ViewStyles.applyPlainBackground(_t.placeOrderTv);

        ViewGroup.LayoutParams spaceParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Tapping the failure view retries the config request.
        _t.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() { //加载失败点击事件
            @Override
            public void onclick() {
                requestExpressConfig();
            }
        });
        // Without a user this only logs in and reloads the config; with a user it opens the
        // add-address screen, whose answer is matched on result code 1110 in onActivityResult.
        _t.head.senderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser == null ) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            requestExpressConfig();
                        }
                    });
                }else{
                    Intent intent = new Intent(mContext, EBussinessAddAddressActivity.class);
                    startActivityForResult(intent, 1110);
                }
            }
        });
        _t.head.senderTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //设置收件人信息
        _t.head.receiverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing receiver is edited under request 102 and handled on result code 206;
                // otherwise a new one is added under request 205.
                if (loginUser == null ) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            requestExpressConfig();
                        }
                    });
                } else {
                    if (receiverAddress != null) {
                        Intent intent = new Intent(getActivity(), ExpressSendEditAddressActivity.class);
                        intent.putExtra("code", 207);
                        intent.putExtra("entity", receiverAddress);
                        startActivityForResult(intent, 102);
                    } else {
                        ExpressSendAddAddressActivity.startForResult(getActivity(), 205);
                    }
                }
            }
        });
        
        _t.head.senderAddressList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address list screen is started with clear-top and without a result; a sender
                // picked there comes back through onEbAddressEvent.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                    }
                });
            }
        });
        _t.head.receiverAddressList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current receiver, which may be null, is passed in, and the choice returns on
                // result code 502.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        Intent intent = new Intent(mContext, ExpressSendAddressListActivity.class);
                        intent.putExtra("entity",receiverAddress);
                        startActivityForResult(intent, 502);
                    }
                });
            }
        });
        // Does the same as tapping the receiver area, but also passes "type" 1 to the edit screen.
        _t.head.rightIconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            requestExpressConfig();
                        }
                    });
                } else {
                    if (receiverAddress != null) {
                        Intent intent = new Intent(getActivity(), ExpressSendEditAddressActivity.class);
                        intent.putExtra("code", 207);
                        intent.putExtra("entity", receiverAddress);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 102);
                    } else {
                        ExpressSendAddAddressActivity.startForResult(getActivity(), 205);
                    }
                }
            }
        });
        _t.servePrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service page only opens after the config has been loaded.
                if (expressConfig != null) {
                    LinkRouter.openWebPageNoShare(mContext, UrlBuilder.deliveryExplainUrl(ServerIds.appIdA), "服务介绍", 0);
                }
            }
        });

        //选择取件时间
        _t.info.rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder is passed as an empty string so the picker gets no start value,
                // and an empty pick leaves the label unchanged.
                String oldVal = _t.info.tvDateValue.getText().toString();
                if (oldVal.equals("未设置")) {
                    oldVal = "";
                }
                DateTimePickerDialog dialog = new DateTimePickerDialog(mContext, oldVal, new DateTimePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        if (!TextTimeUtils.isEmptyOrNull(date)) {
                            _t.info.tvDateValue.setText(date);
                        }
                    }
                });
                dialog.show();
            }
        });

        //确认并提交订单
        _t.placeOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick drops taps within one second, so one tap sends at most one order
                // request.
                if (isDoubleClick()) {
                    return;
                }
                submitOrder();
            }
        });
        //更多快递
        _t.list.rlCommandAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full courier list is passed along, with expressId only when a courier is
                // already chosen; the pick comes back under request 101 with RESULT_OK.
                Intent intent = new Intent(getActivity(), ExpressSendListActivity.class);
                intent.putExtra("bean", (Serializable) expressTypes);
                if (expressId > 0) {
                    intent.putExtra("expressId", expressId);
                }
                startActivityForResult(intent, 101);

            }
        });

        // 优惠券
        _t.list.rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponPicker();
            }
        });
    }

    /**
     * Re-checks coupons after the courier changes: with no coupons or no courier the coupon row is
     * hidden and the selection is cleared by updatePriceView(false).
     */
    private void updateCouponChecked() {
        if (this.coupons == null || this.coupons.size() == 0) {
            updatePriceView(false);
        } else {
            // The selected courier is found from the isTmpCheck flags rather than expressId; 0
            // means none is checked.
            int express_id = 0;
            for (ExpressBean e : expressList){
                if (e.isTmpCheck) {
                    express_id = e.getId();
                    break;
                }
            }
            if (express_id == 0) {
                updatePriceView(false);
                return;
            }
            // validCoupon becomes true when at least one coupon covers this courier, either
            // through all_flag 1 or through its shop list, and that alone decides whether the
            // coupon row is shown.
            boolean validCoupon = false;
            for (CouponBean c : (List<CouponBean>)coupons) {
                if (c.getAll_flag() == 1 || (c.getShops() != null && !c.getShops().isEmpty())) {
                    if (c.getAll_flag() == 1 || c.getShops().contains(express_id)) {
                        validCoupon = true;
                    }
                }
                // A chosen coupon that no longer covers the courier is unchosen, and the applied
                // selection is cleared only when its id and coupon_type match this coupon.
                if (c.isChosen()) {
                    if (!(c.getAll_flag() == 1 || (c.getShops() != null && !c.getShops().isEmpty())) ||
                            !(c.getAll_flag() == 1 || c.getShops().contains(express_id))) {
                        c.setChosen(false);
                        // Both fields must match because coupons are identified by id together
                        // with coupon_type.
                        if (selectedCouponId == Integer.parseInt(c.getId()) && selectedCouponType == c.getCoupon_type()) {
                            selectedCouponId = 0;
                            selectedCouponType = 0;
                            selectedCouponMoney = 0;
                        }
                    }
                }
            }
            if (validCoupon) {
                updatePriceView(true);
            } else {
                updatePriceView(false);
            }
        }
    }
    
    /**
     * Turns a parsed config into screen state: payment tip, banner image, courier grid, fee and
     * default sender; it expects a non-null config.
     */
    private void applyConfig(SendExpressConfigBean config) {
        // The payment tip shows only when pay_mode is exactly "1"; an empty or any other value
        // hides it.
        if (!TextTimeUtils.isEmptyOrNull(config.getPay_mode())) {
            if (config.getPay_mode().equals("1")) {
                _t.tvPayTips.setVisibility(View.VISIBLE);
            } else {
                _t.tvPayTips.setVisibility(View.GONE);
            }
        } else {
            _t.tvPayTips.setVisibility(View.GONE);
        }
        // 服务介绍用来显示配图
        if (TextTimeUtils.isEmptyOrNull(config.getService_pic())) {
            _t.head.image.setBackground(this.mContext.getDrawable(R.mipmap.express_banner));
        } else {
            ImageLoader.getInstance().loadImage(this.mContext,
                    _t.head.image, null, config.getService_pic(), null, null, 0, 0, null);
        }

        // 快件类型
        if (config.getExpress() != null && config.getExpress().size() > 0) {
            // The full courier list is kept in expressTypes and the first eight go to the grid;
            // courier choices are not restored here.
            this.expressTypes = config.getExpress();
            expressList.clear();
            int size = 8;
            if (config.getExpress().size() <= 8) {
                size = config.getExpress().size();
            }
            for (int i = 0; i < size; i++) {
                expressList.add(config.getExpress().get(i));
            }
            expressAdapter.notifyDataSetChanged();
        }

        // fee must parse as a number; with fee 12, first_user "1" and first_discount 5, serviceFee
        // becomes 7.
        this.serviceFee = Double.parseDouble(config.getFee());
        if (config.getFirst_user().equals("1")) {
            this.serviceFee = NumberFormats.subtract(Double.parseDouble(config.getFee()), Double.parseDouble(config.getFirst_discount()));
        }
        // 总计
        updatePriceView(false);


        // When the config carries a delivery address, it is shown and copied into a new
        // senderAddress, replacing any sender picked earlier.
        if (config.getDelivery() != null) {
            String all = config.getDelivery().getAddress() + config.getDelivery().getDetailaddr();
            _t.head.senderAddress.setText(all);
            _t.head.senderContact.setText(config.getDelivery().getContact());
            _t.head.senderPhone.setText(config.getDelivery().getMobile());
            TakeAwayAddressBean entity = new TakeAwayAddressBean();
            entity.address = config.getDelivery().getAddress();
            entity.contact = config.getDelivery().getContact();
            entity.mobile = config.getDelivery().getMobile();
            entity.detailaddr = config.getDelivery().getDetailaddr();
            entity.latitude = config.getDelivery().getLatitude();
            entity.longitude = config.getDelivery().getLongitude();
            entity.addressType = config.getDelivery().getAddress_type();
            entity.defaultFlag = config.getDelivery().getDefault_flag();
            entity.address_id = config.getDelivery().getAddress_id();
            this.senderAddress = entity;
        }
    }

    /**
     * Builds the coupon list for the picker: usable coupons first, then unusable ones, and nothing
     * opens when there are no coupons, the fee is 0 or below, or no courier is checked.
     */
    private void showCouponPicker() {
        if (this.coupons == null || this.coupons.isEmpty()) {
            return;
        }
        if (serviceFee <= 0) {
            AppToast.showShort(mContext, "当前服务费等于0，无需使用优惠券");
            return;
        }
        // 1. 检查是否已选快递类型
        int express_id = 0;
        for (ExpressBean e : expressList){
            if (e.isTmpCheck) {
                express_id = e.getId();
                break;
            }
        }
        if (express_id == 0) {
            AppToast.showShort(mContext, "请先选择快递服务");
            return;
        }
        // 2. 过滤卡券
        List<CouponBean> couponList = new ArrayList<CouponBean>();
        List<Integer> invalidIdList = new ArrayList<Integer>();
        for (CouponBean coupon : (List<CouponBean>)coupons){
            // Start-of-invalid markers from the previous opening are cleared first, so only one
            // coupon carries it this time.
            coupon.setInvalidStartPosition(false);
            int id = Integer.parseInt(coupon.getId());
            // usedMoney stays 0 unless this coupon is the applied one, in which case its applied
            // amount is handed to calculateCouponValue, which subtracts it again.
            double usedMoney = 0;
            if ((coupon.getType() & 0x80) == 0x80) {
                coupon.setUsedMoneyD(0);
            }
            // 计算可用的卡券
            if (id == this.selectedCouponId && coupon.getCoupon_type() == this.selectedCouponType) {
                // The applied coupon is matched by id and coupon_type and marked chosen; every
                // other coupon is unmarked.
                coupon.setChosen(true);
                usedMoney = this.selectedCouponMoney;
                if ((coupon.getType() & 0x80) == 0x80) {
                    coupon.setUsedMoneyD(this.selectedCouponMoney);
                }
            } else {
                coupon.setChosen(false);
            }

            // 不能使用的卡券
            if (coupon.isUsed() && !coupon.isChosen()) {
                // A used coupon that is not the applied one goes straight to the unusable group
                // with reason code 1 and skips the value calculation.
                invalidIdList.add(id);
                coupon.setInvalid(1);
                continue; // 剔除不可用的
            }
            // Values are computed against serviceFee, the fee after any first-order discount, and
            // a result of exactly 0 puts the coupon in the unusable group.
            double couponValue = calculateCouponValue(coupon, this.serviceFee, express_id, false, usedMoney);
            if (couponValue == 0) {
                invalidIdList.add(id);
                continue;
            }
            couponList.add(coupon);
        }
        // 不可用的卡券排在可用卡券之后
        if (invalidIdList.size() > 0) {
            // Unusable coupons are added after the usable ones in their original order, and only
            // the first of them is flagged as the start of that group.
            boolean invalidStartFlag = true;
            for (CouponBean coupon : (List<CouponBean>) coupons) {
                // Membership is tested by id alone, so a coupon whose id equals a rejected
                // coupon's id is also added to the unusable group.
                if (!invalidIdList.contains(Integer.parseInt(coupon.getId()))) {
                    continue;
                }
                if (invalidStartFlag) {
                    coupon.setInvalidStartPosition(true);
                    invalidStartFlag = false;
                }
                couponList.add(coupon);
            }
        }
        // The picker gets the ordered list, the courier and the fee, and is shown anchored to the
        // bottom bar.
        CouponPickerDialog dialog = new CouponPickerDialog(mActivity, couponList, express_id, this.serviceFee);
        dialog.setOnCouponSelectListener(new CouponPickerDialog.CouponSelectListener() {
            @Override
            public void onCouponSelected(CouponBean coupon) {
                // A picked coupon stores its id, coupon_type and the realMoney written by
                // calculateCouponValue; null means the user cleared the coupon.
                if (coupon != null) {
                    selectedCouponId = Integer.parseInt(coupon.getId());
                    selectedCouponType = coupon.getCoupon_type();
                    selectedCouponMoney = coupon.getRealMoney();
                    coupon.setChosen(true);
                } else {
                    selectedCouponId = 0;
                    selectedCouponType = 0;
                    selectedCouponMoney = 0;
                }
                // updateCouponChecked redraws the price and drops the selection if the coupon no
                // longer covers the checked courier.
                updateCouponChecked();
                dialog.dismiss();
            }
        });
        dialog.showAt(_t.bottomLl);
    }
    /**
     * 更新优惠券显示
     */
    private void updatePriceView(boolean useCoupon) {
        // Starts from serviceFee; with useCoupon false the row is hidden and the coupon selection
        // is cleared, so every call with false also clears any chosen coupon.
        double showPrice = this.serviceFee;
        if (useCoupon) {
            _t.list.rlCoupon.setVisibility(View.VISIBLE);
            if (selectedCouponMoney > 0) {
                // For example a 10 fee with a 3 coupon shows 7, and the label shows the raw
                // double, such as "-3.0元".
                showPrice = NumberFormats.subtract(this.serviceFee, selectedCouponMoney);
                _t.list.tvCouponValue.setText("-" + selectedCouponMoney + "元");
            } else {
                _t.list.tvCouponValue.setText("请选择");
            }
        } else {
            _t.list.rlCoupon.setVisibility(View.GONE);
            _t.list.tvCouponValue.setText("请选择");

            selectedCouponId = 0;
            selectedCouponType = 0;
            selectedCouponMoney = 0;
        }
        // The total is clamped, so an 8 fee with a 10 coupon shows 0.
        if (showPrice < 0) showPrice = 0;
        // Reads expressConfig without a null check, so callers must only reach this after a config
        // has loaded.
        if (expressConfig.getFirst_user().equals("1")) {
            _t.firstOrderLl.setVisibility(View.VISIBLE);
            _t.firstOrderPriceTv.setText("-" + PriceFormatter.format("" + expressConfig.getFirst_discount()));
        } else {
            _t.firstOrderLl.setVisibility(View.GONE);
        }
        _t.totalPriceTv.setText(PriceFormatter.format("" + showPrice));
    }

    /**
     * The switch looks at resultCode first; only when it matches none of 502, 501 or 1110 is
     * requestCode checked, and each branch reads the returned intent, so data must not be null
     * there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 502: {
                // Result 502 from the receiver list replaces the receiver, and a null entity
                // clears the receiver labels.
                receiverAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (receiverAddress != null) {
                    _t.head.receiverAddress.setText(receiverAddress.address);
                    _t.head.receiverContact.setText(receiverAddress.contact);
                    _t.head.receiverPhone.setText(receiverAddress.mobile);
                } else {
                    _t.head.receiverAddress.setText("收件人信息");
                    _t.head.receiverContact.setText("从地址薄添加或导入");
                    _t.head.receiverPhone.setText("");
                }
                break;
            } case 501:
                // 不处理
                break;
            case 1110: {//寄件信息返回
                // Result 1110 replaces the sender with the returned entity and then reloads the
                // config for that sender.
                senderAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");

                if (senderAddress != null) {
                    String all = senderAddress.address + senderAddress.detailaddr;
                    _t.head.senderAddress.setText(all);
                    _t.head.senderContact.setText(senderAddress.contact);
                    _t.head.senderPhone.setText(senderAddress.mobile);
                }
                requestExpressConfig();
                break;
            } default: {
                // Request 205 only updates the receiver labels from the returned entity.
                if (requestCode == 205) {
                    TakeAwayAddressBean address = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                    if (address != null) {
                        _t.head.receiverAddress.setText(address.address);
                        _t.head.receiverContact.setText(address.contact);
                        _t.head.receiverPhone.setText(address.mobile);
                    }
                } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                    //选择更多快递

                    ExpressBean bean = (ExpressBean) data.getSerializableExtra("entity");
                    // index is where the pick sits in the full list; it defaults to -1 when the
                    // extra is absent.
                    int index = data.getIntExtra("index", -1);
                    if (bean != null) {
                        this.expressId = bean.getId();
                        // contains uses ExpressBean equality; when the pick is already on the grid
                        // it is moved to the front and checked, and all other cells are unchecked.
                        if (this.expressList.contains(bean)) {
                            for (int i = 0; i < this.expressList.size(); i++) {
                                if (this.expressId == this.expressList.get(i).getId()) {
                                    this.expressList.remove(this.expressList.get(i));
                                    bean.isTmpCheck = true;
                                    this.expressList.add(0, bean);
                                } else {
                                    this.expressList.get(i).isTmpCheck = false;
                                }
                            }
                            expressAdapter.notifyDataSetChanged();
                        } else {
                            // Otherwise the grid is rebuilt from the first eight couriers and the
                            // pick takes the front slot, so the grid stays at eight cells.
                            this.expressList.clear();
                            for (int i = 0; i < this.expressTypes.size(); i++) {
                                if (i < 8) {
                                    this.expressList.add(this.expressTypes.get(i));
                                }
                            }
                            // 选中项置顶，其余取消选中
                            if (index < 8) {
                                // A pick from the first eight replaces its own cell: with index 3
                                // that entry is removed before the pick goes to the front.
                                this.expressList.remove(index);
                                for (int i = 0; i < this.expressList.size(); i++) {
                                    this.expressList.get(i).isTmpCheck = false;
                                }
                                bean.isTmpCheck = true;
                                this.expressList.add(0, bean);
                                expressAdapter.notifyDataSetChanged();
                            } else {
                                // A pick from beyond the eighth drops the last grid cell to make
                                // room: with index 10 the eighth entry is removed and the pick
                                // goes to the front.
                                this.expressList.remove(this.expressList.size() - 1);
                                for (int i = 0; i < this.expressList.size(); i++) {
                                    this.expressList.get(i).isTmpCheck = false;
                                }
                                bean.isTmpCheck = true;
                                this.expressList.add(0, bean);
                                expressAdapter.notifyDataSetChanged();
                            }
                        }
                        // 有改变顺便判断优惠券选择
                        updateCouponChecked();
                    }
                } else if (requestCode == 102 && resultCode == 206) {
                    // Request 102 with result 206 updates the receiver labels from the edited
                    // entity, showing its detailaddr as the address text.
                    TakeAwayAddressBean address = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                    if (address != null) {
                        _t.head.receiverAddress.setText(address.detailaddr);
                        _t.head.receiverContact.setText(address.contact);
                        _t.head.receiverPhone.setText(address.mobile);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in inflaterView so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新收寄件地址显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection ebAddressEvent) {
        // Only events whose index equals the constant checked here set the sender; showSenderInfo
        // then shows it and asks for its place list.
        if (ebAddressEvent == null) {
            return;
        }
        if (ebAddressEvent.index == 1118465) {
            senderAddress = ebAddressEvent.address;
            showSenderInfo(senderAddress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (TextTimeUtils.isEmptyOrNull(event)) {
            return;
        }
        // A login change reloads the user and the config, then resets the form without forcing a
        // coupon reload, because a successful config response reloads coupons anyway.
        if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = BaseApplication.getInstance().getLoginBean();
            requestExpressConfig();
            resetOrderForm(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopCartEvent shopCartEvent) {
        // Any ShopCartEvent reloads the config and clears the pickup time and agreement, so the
        // user must set both again before submitOrder passes.
        requestExpressConfig();
        _t.info.tvDateValue.setText("未设置");
        _t.checkIv.setChecked(false);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeAwayAddressEvent(AddressPair event) {
        if (event == null) {
            return;
        }
        // Only index 1 sets the receiver; the label joins address and detailaddr, and a null
        // address leaves the labels as they were.
        if (event.getIndex() == 1) {
            receiverAddress = event.getToAddress();
            if (receiverAddress != null) {
                _t.head.receiverAddress.setText(receiverAddress.address + receiverAddress.detailaddr);
                _t.head.receiverContact.setText(receiverAddress.contact);
                _t.head.receiverPhone.setText(receiverAddress.mobile);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // 首次可见且视图已创建时请求配置
        if (!dataRequested && isVisibleToUser) {
            // Loads at most once through this path, and only after the binding exists;
            // dataRequested is set before the request so later visibility changes do not repeat
            // it.
            if (_t != null) {
                dataRequested = true;
                requestExpressConfig();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void softHideDimmiss() {
        try {
            // Any exception, such as a missing activity or no focused view, is caught and only
            // logged.
            if ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * Draws expressList as selectable courier cells; a tap toggles one cell and keeps at most one
     * checked.
     */
    class ExpressTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return expressList == null ? 0 : expressList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the courier bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position and convertView is not reused, so every
            // call gets fresh view and listener objects.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_express_send_item_layout, null);
            TextView nameTv = convertView.findViewById(R.id.dialog_type_item_name_tv);

            nameTv.setText(expressList.get(position).getCname());

            if (expressList.get(position).isTmpCheck) {
                convertView.setBackground(selectedBackground);
                nameTv.setTextColor(selectedTextColor);
            } else {
                convertView.setBackground(normalBackground);
                nameTv.setTextColor(normalTextColor);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked cell unchecks it and sets expressId to 0; tapping
                    // another cell checks it, stores its id and unchecks every other cell.
                    if (expressList.get(position).isTmpCheck) {
                        expressList.get(position).isTmpCheck = false;
                        expressId = 0;
                    } else {
                        expressList.get(position).isTmpCheck = true;
                        expressId = expressList.get(position).getId();
                        for (int i = 0; i < expressList.size(); i++) {
                            if (i != position) {
                                expressList.get(i).isTmpCheck = false;
                            }
                        }
                    }
                    // Coupons are re-checked only when some are loaded; notifyDataSetChanged then
                    // redraws all cells with their new colours.
                    if (coupons != null && coupons.size() > 0) {
                        updateCouponChecked();
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }




}
