/*
 * Fragment that gates a goods storefront behind login, partner application and a paid membership,
 * and shows the goods once all of these pass. initData checks the stored login, then
 * loadEcommerceGoods requests the page data, and dispatchNetResponse routes each reply by its
 * method id: renderPage picks one of several status screens or builds the tabs. Membership payment
 * runs startDistributorPay, then the order reply starts an Alipay or WeChat payment, and a success
 * from either ends in getSubmitPayOrderStatus. WeChat results arrive through a local broadcast
 * receiver that is registered in initWidget and removed in onDestroyView. The fields ebussBean,
 * payWayType, payOrderId and orderId carry state between these asynchronous steps, so each must be
 * set before the step that reads it.
 */
package app.goods;

import app.ebusiness.FragmentPageAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondarySearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryEbussBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryFirstCatBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryPayBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.dialog.DialogHelper;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.SecondaryProductBinding;
import app.image2.ImageLoader;
import app.pay.ui.PayWayDialog;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.weixin.WeixinPayer;
import app.wxpay.ActionConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons, tabs and the payment broadcast all report back to this one instance, which keeps the
 * state between network replies in its public fields.
 */
public class PelvoLorFragment extends BaseFragment {


    /**
     * Read from BaseApplication in initData. It is null when nobody is logged in, and every
     * request built from loginBean.id depends on it.
     */
    public LoginBean loginBean;
    /**
     * Created in inflaterView. Every other method reaches its views through it, so none of them
     * may run before the view is inflated.
     */
    public SecondaryProductBinding binding;

    /**
     * Pages for the view pager, kept in the same order as the tabs and as ebussBean.firstCat after
     * populateTabs has filtered it.
     */
    public List fragments;
    /**
     * Index of the highlighted tab. The value -1 means the separate takeaway header above the tabs
     * is highlighted instead.
     */
    public int currentTab;

    /**
     * Values matched against the int extra "code" of the payment broadcast in PayResultReceiver.
     */
    public final static int PAY_SUCCED = 200;
    public final static int PAY_FAILED = 201;
    public final static int PAY_CANCEL = 202;

    /**
     * The one action the local receiver is registered for. Senders must use this exact string.
     */
    public final static String PAY_SUCCED_BROADCAST_NAME = "csl.find.shop.pay.succed.broadcast";

    /**
     * Registered in registerBroadReceiver and unregistered in onDestroyView, so it only receives
     * while the view exists.
     */
    public PayResultReceiver payReceiver;
    public LocalBroadcastManager localBroadcastManager;

    /**
     * Order id from the pay-order reply. getSubmitPayOrderStatus sends it, so it must be set
     * before either payment path can report success.
     */
    public String payOrderId;
    /**
     * Set only in startWeixinPay. PayResultReceiver compares it with ActionConstants.wxPayOrderId,
     * and it starts as "" rather than null.
     */
    public String orderId = "";
    /**
     * Key of the payment method picked in PayWayDialog. The pay-order reply reads it to choose
     * between the Alipay and WeChat paths.
     */
    public String payWayType;
    /**
     * Last page data received. renderPage, getShareObj and startDistributorPay all read it, so
     * none of them work before the first load succeeds.
     */
    public SecondaryEbussBean ebussBean;
    /**
     * Cached by getShareObj on the first valid build and returned unchanged on later calls.
     */
    public ShareObj shareObj;


    /**
     * The binding is created here and kept in a field. Its root view is what the fragment
     * displays.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SecondaryProductBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Styles the title bar and the empty-state button, and routes the title and header clicks to
     * onClick.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayoutStabar, 0);
        // 20 dp converted to pixels once and reused for the corner radii of both drawables below.
        int radiusDp = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable titlechongzhi = DrawableFactory.createRoundDrawable(getResources().getColor(R.color.base_bg_color), 0, 0, 0, 0, radiusDp, radiusDp, radiusDp, radiusDp);
        binding.baseTitlebarCenterMain.setBackground(titlechongzhi);
        // The receiver is registered here and unregistered in onDestroyView, so the two calls come
        // in pairs for every view the fragment creates.
        registerBroadReceiver();
        // Pages only change through the setCurrentItem calls in the tab listener and in the header
        // click handler.
        binding.viewpager.setNoScroll(true);

        binding.noDataTv.setTextColor(SkinTheme.getInstance().getThemeColor());
        // Transparent fill with a 2-pixel outline in the theme color, so the button matches the
        // theme-colored text set just above.
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, 2, SkinTheme.getInstance().getThemeColor(), 0, 0, radiusDp, radiusDp, radiusDp, radiusDp);
        binding.noDataTv.setBackground(drawable);
        binding.baseTitlebarLeftContainer.setOnClickListener(this);
        binding.baseTitlebarRightContainer.setOnClickListener(this);
        binding.baseTitlebarCenterMain.setOnClickListener(this);
        binding.takeawayLl.setOnClickListener(this);
    }

    /**
     * Without a login it shows only a login prompt. With a login it shows the loading state and
     * requests the page data.
     */
    @Override
    public void initData() {
        super.initData();

        // Read once per initData. A login made later reaches this screen only because the callback
        // below restarts the host activity.
        this.loginBean = BaseApplication.getInstance().getLoginBean();
        // With no login, the tabs, pager, search box and share icon are hidden, and only the
        // empty-state block with a login button is shown.
        if (null == loginBean) {

            binding.baseTitlebarCenterMain.setVisibility(View.GONE);
            binding.baseTitlebarRightIcon.setVisibility(View.GONE);
            binding.tabLl.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            binding.noDataLl.setVisibility(View.VISIBLE);
            binding.tabLl.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            binding.hintTv.setVisibility(View.GONE);
            binding.noDataLl.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().loadImageResource(mContext, binding.noDataIv, R.mipmap.secondary_login);
            binding.hintTitleTv.setText("登录成功后才能体验此功能");
            binding.noDataTv.setText("立即登录");
            binding.noDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a successful login, the callback closes the host activity and starts
                    // BatteryMainActivity with the same argument that is used after a payment, so
                    // the page loads again with the new login.
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            getActivity().finish();
                            BatteryMainActivity.startAt(mContext, 1013);
                        }
                    });
                }
            });

        } else {
            // The retry listener set below also reloads, so a failed load can be retried from the
            // failure view.
            binding.loadDataView.showLoading();
            loadEcommerceGoods();
        }

        // Registered in both branches, and every retry shows the loading state again before it
        // requests.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                loadEcommerceGoods();
            }
        });
    }

    /**
     * Requests the goods page for the logged-in user. loginBean must be non-null, and this
     * fragment is passed as the first argument.
     */
    private void loadEcommerceGoods() {

        SecondaryHelper.getEcommerceGoods(this, loginBean.id, "0", "0", null, null, 0, 0);
    }

    /**
     * Takes no arguments. All data is loaded later, in initData.
     */
    public static PelvoLorFragment newInstance() {
        PelvoLorFragment fragment = new PelvoLorFragment();
        return fragment;
    }

    /**
     * Checks that WeChat is installed when WeChat is chosen, then requests a pay order for
     * ebussBean.applyMoney. payWayType must already hold the chosen key, because the reply reads
     * it.
     */
    private void startDistributorPay(String payType) {
        // Only the WeChat key gets the install check. Any other key goes straight to the request.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            if (!wxapi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        // The progress dialog is closed by the cancelProgressDialog call in the pay-order case of
        // dispatchNetResponse.
        showProgressDialog("正在为您提交支付数据...");
        SecondaryHelper.getDistriPay(this, loginBean.id, payType, ebussBean.applyMoney);
    }

    /**
     * Copies the WeChat fields of the pay reply into a Weixin payment object and hands it to
     * WeixinPayer. The payment result comes back later as a local broadcast.
     */
    private void startWeixinPay(SecondaryPayBean payBean) {

        // Weixin is an inner class, so it needs an enclosing AddOrderEntity instance to be
        // created.
        AddOrderEntity.Weixin weixinPayInfo = new AddOrderEntity().new Weixin();
        weixinPayInfo.setAppid(payBean.wx_appid);
        weixinPayInfo.setApikey(payBean.wx_apikey);
        weixinPayInfo.setNoncestr(payBean.wx_noncestr);
        weixinPayInfo.setPartnerid(payBean.wx_partnerid);
        weixinPayInfo.setPrepayid(payBean.wx_prepayid);
        weixinPayInfo.setSign(payBean.wx_sign);
        weixinPayInfo.setTimestamp(payBean.wx_timestamp);
        weixinPayInfo.setWpackage(payBean.wx_package);

        // Stored before the payment starts so that PayResultReceiver can match the broadcast's
        // wxPayOrderId against this order.
        this.orderId = payBean.orderId;
        weixinPayInfo.setWxAppage(payBean.wxAppage);
        weixinPayInfo.setWxApplets(payBean.wxApplets);

        // The object is not kept. Its effect and result are reported only through the broadcast.
        new WeixinPayer(mContext, payBean.orderName, orderId, weixinPayInfo);
    }


    /**
     * Starts an Alipay payment from the URL and type in the pay reply. Success confirms the order
     * with the server, and failure or a pending result only informs the user.
     */
    private void startAlipayPay(SecondaryPayBean payBean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payBean.aliPlayInfo);
        payOrder.setPayType(payBean.getAl_type());
        AlipayHelper helper = new AlipayHelper(getActivity());
        // The callbacks below run whenever the helper reports a result, and only onPaySuccess goes
        // on to confirm the order.
        helper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder order) {
                // The order status is confirmed with the server instead of trusting the client
                // result. This uses payOrderId, which was set before this method was called.
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int errCode) {

                String tip = "支付失败";
                // Error code 6001 switches the text to the alipay_cancel_pay string, and every
                // other code keeps the generic failure text.
                if (errCode == 6001) {

                    tip = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", tip, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPayWaitResult() {

                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Builds the share data for the current page and caches it. When no valid data can be built it
     * returns null and caches nothing, so the next call tries again.
     */
    private ShareObj getShareObj() {
        // Once one valid object exists, later calls return it even after the tab changes.
        if (shareObj != null) {
            return shareObj;
        }
        String shareDetail[] = null;
        // A share array is expected as {url, content, title, image}. It is used only when it has
        // exactly 4 entries and a non-empty url.
        // With the takeaway header highlighted (currentTab = -1) the pager shows page 0.
        int tab = currentTab == -1 ? 0 : currentTab;
        if (fragments.get(tab) instanceof TakeAwayListFragment) {
            shareDetail = ((TakeAwayListFragment) fragments.get(tab)).getShareInfo();
        } else if (tab == 0) {

            shareDetail = new String[]{ebussBean.shareUrl, ebussBean.shareContent, ebussBean.shareTitle, ebussBean.shareImg};
        } else {

            shareDetail = ((SecondaryGoodsFragment) fragments.get(tab)).getShareParams();
        }
        // Example: {"", text, title, img} has an empty url, so nothing is built and the method
        // returns null.
        if (shareDetail != null && shareDetail.length == 4 && !TextTimeUtils.isEmptyOrNull(shareDetail[0])) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareDetail[2]);
            shareObj.setContent(shareDetail[1]);
            shareObj.setImgUrl(shareDetail[3]);
            shareObj.setShareType(33);
            shareObj.setShareUrl(shareDetail[0]);

            // Reads firstCat at the same index as fragments. This works because populateTabs keeps
            // the two lists aligned when it drops entries.
            String firstCatId = ebussBean.firstCat.get(tab).id;
            String typeId = ebussBean.firstCat.get(tab).type_id;
            // Mini-program fields are added only for types "1" and "2", and only when a WeChat app
            // id is configured.
            if ((typeId.equals("1") || typeId.equals("2")) && !TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {

                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.retailIndexPath(ServerIds.appIdA, firstCatId, typeId, ebussBean.did));


                // Captures the current fragment view as a bitmap and rounds its corners by 5 dp.
                // If the capture returns null, no image data is set.
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    bitmap = BitmapUtils.roundBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap);
                }
            }

        }
        return shareObj;
    }

    /**
     * Handles the title bar buttons, the search box and the takeaway header.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.base_titlebar_left_container) {
            getActivity().finish();
        } else if (vId == R.id.base_titlebar_right_container) {
            showMoreItem(v);
        } else if (vId == R.id.base_titlebar_center_main) {
            SecondarySearchActivity.launch(mContext);
        } else if (vId == R.id.takeaway_ll) {

            // Clicking the header while it is already highlighted (currentTab is -1) does nothing.
            if (currentTab != -1) {
                TabLayout.Tab tabTwo = binding.deliveryTab.getTabAt(currentTab);
                View item_viewTwo = tabTwo.getCustomView();
                TextView txtTitleTwo = (TextView) item_viewTwo.findViewById(R.id.txt_title);
                txtTitleTwo.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                txtTitleTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtTitleTwo.getPaint().setFakeBoldText(false);
                item_viewTwo.findViewById(R.id.img_title).setVisibility(View.GONE);

                // Example: with currentTab 2, tab 2 is dimmed to 14 sp, currentTab becomes -1, the
                // pager moves to item 0 and the header is enlarged to 15 sp.
                currentTab = -1;
                int currentItem = currentTab + 1;
                binding.viewpager.setCurrentItem(currentItem);
                binding.imgTitle.setVisibility(View.VISIBLE);
                binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                binding.txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            }

        }

    }

    /**
     * Routes network replies by method id, and for each id it branches on the result code string.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int method, String desc, Object result) {
        switch (method) {
            // Handles the page-data reply. It hides the loading view and closes any progress
            // dialog, including the one opened by the refresh button.
            case 610305:
                binding.loadDataView.hideAll();
                cancelProgressDialog();
                if ("500".equals(resultCode)) {

                    // The result is rendered only when the code is "500" and the result is a
                    // SecondaryEbussBean. Anything else under "500" shows the no-data view.
                    if (null != result && result instanceof SecondaryEbussBean) {
                        this.ebussBean = (SecondaryEbussBean) result;
                        renderPage(ebussBean);

                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    // Any other code shows the server message. If result is non-null, its text
                    // replaces the default failure message.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), desc);
                    if (result != null) {
                        binding.loadDataView.showFailureMsg(result.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                }
                break;
            // Handles the pay-order reply that follows startDistributorPay.
            case 610320:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    SecondaryPayBean payBean = (SecondaryPayBean) result;
                    if (payBean == null) {
                        return;
                    }

                    // A payBean.orderStatus of 2 skips the payment and restarts the host screen,
                    // the same way a confirmed payment does.
                    if (payBean.orderStatus == 2) {

                        getActivity().finish();
                        BatteryMainActivity.startAt(mContext, 1013);
                        return;
                    }

                    // Stored so that getSubmitPayOrderStatus can confirm this order after either
                    // payment path reports success.
                    payOrderId = payBean.orderId;
                    // The branch is chosen by payWayType, which was set in the dialog's onSelect.
                    // Any other key starts no payment.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayType)) {
                        startAlipayPay(payBean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {
                        startWeixinPay(payBean);
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), desc);
                }
                break;
            // Handles the reply to the order-status confirmation sent by getSubmitPayOrderStatus.
            case 610309:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    AppToast.showShort(mContext, "支付成功!");
                    // The cached login is updated locally instead of being reloaded: isPay becomes
                    // 1, and isDistributor changes from "0" to "2" only when it was "0".
                    loginBean.isPay = 1;
                    if ("0".equals(loginBean.isDistributor)) {
                        loginBean.isDistributor = "2";
                    }

                    // The login is saved to preferences and to the application object before the
                    // activity is restarted, so the new screen sees the paid state.
                    mUserPreference.saveObject(loginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginBean);
                    getActivity().finish();
                    BatteryMainActivity.startAt(mContext, 1013);
                } else if ("-1".equals(resultCode)) {

                    // On "-1" and on any other code, confirming the dialog sends the status check
                    // again. This repeats until a "500" reply arrives.
                    DialogHelper.showHtmlDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });

                } else {
                    DialogHelper.showHtmlDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks one screen from the freeze flag, distributor flag, application status and payment
     * flag. The branches are checked in order, and the first match wins.
     */
    public final void renderPage(SecondaryEbussBean ebussBean) {

        // A frozen account is checked first, so it overrides every application and payment state.
        // The action button is hidden.
        if (ebussBean.isFreeze == 1) {

            binding.baseTitlebarCenterMain.setVisibility(View.GONE);
            binding.baseTitlebarRightIcon.setVisibility(View.GONE);
            binding.tabLl.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            binding.noDataLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageResource(mContext, binding.noDataIv, R.mipmap.secondary_apply);
            binding.hintTitleTv.setText("非常抱歉,我们暂时无法为您提供云享购服务");
            binding.hintTv.setText("您可以联系在线客服(我的-客服)咨询相关问题");
            binding.hintTv.setVisibility(View.VISIBLE);
            binding.noDataTv.setVisibility(View.GONE);

        } else {

            // Example: isDistributor "0" with applyStatus 1 lands here. With isDistributor "0" and
            // any applyStatus other than -1, 0, 1 or 2, none of the status branches match and the
            // goods content is shown.
            if ("0".equals(ebussBean.isDistributor) && (-1 == ebussBean.applyStatus
                    || 1 == ebussBean.applyStatus)) {

                binding.baseTitlebarCenterMain.setVisibility(View.GONE);
                binding.baseTitlebarRightIcon.setVisibility(View.GONE);
                binding.tabLl.setVisibility(View.GONE);
                binding.viewpager.setVisibility(View.GONE);
                binding.noDataLl.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageResource(mContext, binding.noDataIv, R.mipmap.secondary_apply);
                binding.hintTitleTv.setText("自购省钱，分享赚钱；");
                binding.hintTv.setText("欢迎申请成为云享购合伙人");
                binding.hintTv.setVisibility(View.VISIBLE);
                binding.noDataTv.setText("立即申请");
                binding.noDataTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle extras = new Bundle();
                        // Opens applyUrl in WebViewActivity with the title text and shareflag
                        // true. The reapply branch below passes false.
                        extras.putString("uri_key", ebussBean.applyUrl);
                        extras.putString("name", "申请");
                        extras.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(mContext,
                                WebViewActivity.class, extras);
                    }
                });

            } else if ("0".equals(ebussBean.isDistributor) && ebussBean.applyStatus == 0) {
                // The application is pending. The refresh button reloads the page data with a
                // progress dialog, and the reply closes that dialog.
                binding.baseTitlebarCenterMain.setVisibility(View.GONE);
                binding.baseTitlebarRightIcon.setVisibility(View.GONE);
                binding.tabLl.setVisibility(View.GONE);
                binding.viewpager.setVisibility(View.GONE);
                binding.noDataLl.setVisibility(View.VISIBLE);
                binding.hintTv.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImageResource(mContext, binding.noDataIv, R.mipmap.secondary_apply);
                binding.hintTitleTv.setText("你的申请我们正在加速审核中,请耐心等待");
                binding.noDataTv.setText("刷新试试");
                binding.noDataTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        loadEcommerceGoods();
                    }
                });
            } else if ("0".equals(ebussBean.isDistributor) && 2 == ebussBean.applyStatus) {

                // The application was not approved. The button reopens the application page.
                binding.baseTitlebarCenterMain.setVisibility(View.GONE);
                binding.baseTitlebarRightIcon.setVisibility(View.GONE);
                binding.tabLl.setVisibility(View.GONE);
                binding.viewpager.setVisibility(View.GONE);
                binding.hintTv.setVisibility(View.GONE);

                binding.noDataLl.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageResource(mContext, binding.noDataIv, R.mipmap.secondary_apply);
                binding.hintTitleTv.setText("你的申请暂未批准，你可以尝试再次申请");
                binding.noDataTv.setText("再次申请");
                binding.noDataTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putString("uri_key", ebussBean.applyUrl);
                        extras.putString("name", "申请");
                        extras.putBoolean("shareflag", false);
                        ActivityLauncher.startActivityWithBundle(mContext,
                                WebViewActivity.class, extras);
                    }
                });

            } else if (!"0".equals(ebussBean.isDistributor) && ebussBean.isPay == 0) {
                // Any distributor value other than "0" with isPay 0 lands here and shows the
                // payment button.
                binding.baseTitlebarCenterMain.setVisibility(View.GONE);
                binding.baseTitlebarRightIcon.setVisibility(View.GONE);
                binding.tabLl.setVisibility(View.GONE);
                binding.viewpager.setVisibility(View.GONE);
                binding.noDataLl.setVisibility(View.VISIBLE);
                binding.hintTv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageResource(mContext, binding.noDataIv, R.mipmap.secondary_no_apply);
                binding.hintTitleTv.setText("你的钻石合伙人申请已通过");
                binding.hintTv.setText("付费成功后才可能体验此功能");
                binding.noDataTv.setText("立即付费");
                binding.noDataTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stops with a toast when the application's payment list is null or empty,
                        // so the dialog never opens without options.
                        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                            return;
                        }
                        // The dialog shows ebussBean.applyMoney, and its listener either starts
                        // the payment or reports a cancel.
                        PayWayDialog dialog = new PayWayDialog(mContext, ebussBean.applyMoney, 0, new PayWayDialog.PayListener() {

                            @Override
                            public void onSelect(String status) {

                                // Set before startDistributorPay so that the pay-order reply can
                                // tell which payment path to take.
                                payWayType = status;
                                startDistributorPay(status);
                            }

                            @Override
                            public void onClose() {
                                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                });


            } else {
                // Every gate has passed, so the tab area and pager are shown and the tabs are
                // built from the page data.
                binding.baseTitlebarCenterMain.setVisibility(View.VISIBLE);
                binding.baseTitlebarRightIcon.setVisibility(View.VISIBLE);
                binding.tabLl.setVisibility(View.VISIBLE);
                binding.viewpager.setVisibility(View.VISIBLE);
                // A fresh list is made on every full render. populateTabs then clears it again
                // before filling it.
                fragments = new ArrayList();
                populateTabs(ebussBean);
            }
        }

    }

    /**
     * Types "0" and "2" get a tab with a goods fragment, "1" a tab with a takeaway list. Entries of
     * any other type are removed from firstCat and get no tab.
     */
    public final void populateTabs(SecondaryEbussBean ebussBean) {
        // Clearing here also makes the method safe to call on a list that is already filled.
        fragments.clear();

        // No categories means the no-data view, and no adapter or tab listener is set up.
        if (ebussBean.firstCat == null || ebussBean.firstCat.isEmpty()) {

            binding.loadDataView.showNoData();

        } else if (ebussBean.firstCat != null && !ebussBean.firstCat.isEmpty()) {

            // The index is used both for firstCat and for choosing the first tab's extras, so the
            // removal below has to keep it aligned.
            for (int i = 0; i < ebussBean.firstCat.size(); i++) {

                SecondaryFirstCatBean catBean = ebussBean.firstCat.get(i);
                if (catBean.type_id.equals("0") || catBean.type_id.equals("2")) {

                    SecondaryGoodsFragment fragment = null;
                    // Only the first kept category gets ebussBean.goods as preloaded data. Every
                    // other goods tab gets null.
                    if (i == 0) {
                        fragment = SecondaryGoodsFragment.newInstance(catBean.id, catBean.type_id, ebussBean.goods, null);
                    } else {

                        fragment = SecondaryGoodsFragment.newInstance(catBean.id, catBean.type_id, null, null);
                    }
                    fragments.add(fragment);

                } else if (catBean.type_id.equals("1")) {

                    TakeAwayListFragment fragment = TakeAwayListFragment.newInstance(catBean.id);
                    fragments.add(fragment);
                } else {
                    // The entry is removed and i is decremented, so the next entry, which now sits
                    // at the same index, is visited next. Example: types ["0","5","1"] end as
                    // firstCat ["0","1"] with a goods page and a takeaway page.
                    ebussBean.firstCat.remove(i--);
                    continue;
                }

                View item_view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
                TextView txtTitle = (TextView) item_view.findViewById(R.id.txt_title);
                txtTitle.setText(catBean.title);

                // Tabs are added unselected, so the first tab is styled by hand here to match
                // currentTab being set to 0 after the loop.
                if (i == 0) {
                    txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    txtTitle.getPaint().setFakeBoldText(true);
                    item_view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                }

                // Passing false keeps the tab unselected, so the selection listener added later is
                // not triggered for these tabs.
                binding.deliveryTab.addTab(binding.deliveryTab.newTab().setCustomView(item_view), false);
            }


            // The adapter gets the same list object, so pages follow the order of the tabs.
            FragmentPageAdapter madapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
            binding.viewpager.setAdapter(madapter);
            // Highlights the new tab, dims whichever tab or header was highlighted before, and
            // moves the pager to the same position.
            binding.deliveryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    binding.viewpager.setCurrentItem(tab.getPosition());
                    View item_view = tab.getCustomView();
                    TextView txtTitle = (TextView) item_view.findViewById(R.id.txt_title);
                    txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    txtTitle.getPaint().setFakeBoldText(true);
                    item_view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                    // Dims the previous tab, or the header when currentTab is -1, before
                    // currentTab is overwritten below.
                    if (currentTab != -1) {
                        TabLayout.Tab tabTwo = binding.deliveryTab.getTabAt(currentTab);
                        View item_viewTwo = tabTwo.getCustomView();
                        TextView txtTitleTwo = (TextView) item_viewTwo.findViewById(R.id.txt_title);
                        txtTitleTwo.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                        txtTitleTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        txtTitleTwo.getPaint().setFakeBoldText(false);
                        item_viewTwo.findViewById(R.id.img_title).setVisibility(View.GONE);

                    } else {
                        binding.imgTitle.setVisibility(View.GONE);
                        binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        binding.txtTitle.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                    }


                    // Updated last, because the dimming above needs the old value.
                    currentTab = tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // A reselect of the tab that is already current is ignored. Reselecting it
                    // after the header was clicked restores its highlight.
                    if (currentTab == tab.getPosition()) {
                        return;
                    }
                    binding.viewpager.setCurrentItem(tab.getPosition());
                    View item_view = tab.getCustomView();
                    TextView txtTitle = (TextView) item_view.findViewById(R.id.txt_title);
                    txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    txtTitle.getPaint().setFakeBoldText(true);
                    item_view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                    if (currentTab != -1) {
                        TabLayout.Tab tabTwo = binding.deliveryTab.getTabAt(currentTab);
                        View item_viewTwo = tabTwo.getCustomView();
                        TextView txtTitleTwo = (TextView) item_viewTwo.findViewById(R.id.txt_title);
                        txtTitleTwo.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                        txtTitleTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        txtTitleTwo.getPaint().setFakeBoldText(false);
                        item_viewTwo.findViewById(R.id.img_title).setVisibility(View.GONE);

                    } else {
                        binding.imgTitle.setVisibility(View.GONE);
                        binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        binding.txtTitle.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                    }

                    currentTab = tab.getPosition();
                }
            });

            // Matches the manual styling given to index 0 in the loop.
            currentTab = 0;
            binding.viewpager.setCurrentItem(0);
        } else if (ebussBean.firstCat == null || ebussBean.firstCat.isEmpty()) {

            // Sets an adapter over the current list, selects page 0 and highlights the header.
            binding.viewpager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), fragments));
            currentTab = 0;
            binding.viewpager.setCurrentItem(currentTab);

            binding.imgTitle.setVisibility(View.VISIBLE);
            binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            binding.txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        }
    }


    /**
     * Opens the share popup with an empty menu list and a callback that always returns false. The
     * share content comes from getShareObj.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<>();
        SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItems,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        return false;
                    }
                }, false, false, true);
        // getShareObj may return null when no valid share data exists for the page.
        popup.setShareObj(getShareObj());
        popup.show(view);
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app's process
     * arrive here.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PAY_SUCCED_BROADCAST_NAME);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * Inner class, so it reads the fragment's orderId and calls the fragment's payment methods
     * directly.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only handle results that belong to the order started here
            if (TextTimeUtils.isEmptyOrNull(ActionConstants.wxPayOrderId) || ActionConstants.wxPayOrderId.equals(orderId)) {

                // A missing extra gives -1, which matches no case, so such a broadcast is ignored.
                int payCode = intent.getIntExtra("code", -1);
                switch (payCode) {
                    case PAY_FAILED:
                        weixinPayToOrder(PAY_FAILED);
                        break;
                    case PAY_CANCEL:
                        weixinPayToOrder(PAY_CANCEL);
                        break;
                    case PAY_SUCCED:
                        getSubmitPayOrderStatus();
                        break;
                }
            }

        }

    }

    /**
     * Removes the receiver registered in initWidget, so a destroyed view gets no more payment
     * callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    /**
     * Closes the progress dialog and shows a failure or cancel notice. The PAY_SUCCED case does
     * nothing, because success is routed to getSubmitPayOrderStatus instead.
     */
    private void weixinPayToOrder(int payStatus) {
        cancelProgressDialog();
        switch (payStatus) {

            case PAY_SUCCED:
                break;
            case PAY_FAILED:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
            case PAY_CANCEL:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
        }

    }

    /**
     * Asks the server to confirm payOrderId, with a progress dialog that the reply case in
     * dispatchNetResponse closes.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        SecondaryHelper.getCallPay(this, payOrderId);
    }


}
