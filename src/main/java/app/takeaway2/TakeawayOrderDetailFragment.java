/*
 * Shows one takeaway order in a fragment and handles every action the buyer can take on it. The
 * order comes from the "entity" argument or from the order-detail reply, and showOrder pushes it
 * through a fixed chain of bind methods that fill the shared binding and the shop map. Buttons
 * pass the fragment to the request helpers, and dispatchNetResponse switches on the request type
 * to update the order and rebind. Several flows run in two passes: a method sends a query and
 * stores a mode or flag in a field, then the reply branch calls that method again. The event-bus
 * and local-broadcast subscriptions made while the view is created are removed in onDestroyView.
 */
package app.takeaway2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CancelOrderResultActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.OrderQRCodeActivity;
import com.talsara.wodeshaoyang.activity.map.RideRouteActivity;
import com.talsara.wodeshaoyang.activity.takeaway.OrderTrackListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewOrderEvaluationActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOtherPayActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPayActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeawayOrderDetailModifyAddressActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.entity.MenuItem;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;
import com.talsara.wodeshaoyang.data.takeaway.SuperRefundBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOrderSpecialEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TakeawayOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.takeaway.adapter.OrderDetailsAdapter;
import app.takeaway.adapter.OrderTrackAdapter;
import app.takeaway.adapter.RefundGoodsAdapter;
import app.takeaway.adapter.TakeawayFlagAdapter;
import app.binding.OrderDetailsOtherBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import bus.EventHub;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import dialog.DialogHelper;
import app.event.BatteryPublishRecord;
import app.event.OrderPriceEvent;
import app.event.StatusWrapper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import refund.RefundTipDialog;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.CountDown2Holder;
import util.MenuDialogs;
import util.MoneyUtil;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayOrderDetailFragment extends BaseBindingFragment {
    /**
     * Created in inflaterView. Every bind method and listener writes through it, so all of them
     * expect inflaterView to have run first.
     */
    public OrderDetailsOtherBinding binding;

    /**
     * Read from user preferences in initWidget. Its id goes into the cancel, revoke, privacy-call
     * and group-creation requests, so those paths expect a stored user.
     */
    public LoginBean loginUser;
    /**
     * Shop detail from the last successful 5641 reply. It is handed to the modify-address screen
     * along with the order's current address fields.
     */
    public TakeAwayOutShopBean outShopBean;

    /**
     * The order on screen. It starts as the "entity" argument, and showOrder swaps in each
     * successful detail reply. Most bind and click methods read its fields directly and rely on it
     * being non-null.
     */
    public TakeawayOrderBean order;
    /**
     * Both adapters are rebuilt from the current order's lists on every bind, not updated in
     * place.
     */
    public OrderTrackAdapter trackAdapter;
    public OrderDetailsAdapter goodsAdapter;

    /**
     * Map taken from the binding's map view in initWidget. bindShopInfoAndMap moves its camera and
     * adds the shop marker.
     */
    public TencentMap tencentMap;
    /**
     * Written only by bindShopInfoAndMap, which runs when a self-pickup order is bound. The
     * recenter button and the location listener both move the camera to it.
     */
    public LatLng shopLocation;

    /**
     * Payment countdown for unpaid orders. bindOrderStatus cancels any earlier instance before
     * starting a new one, and onDestroyView cancels the last one.
     */
    public CountDown2Holder countDownTimer;

    /**
     * Both are captured once in initWidget from the initial order and the login user. The retry
     * callback and the 4120 event reload with these values, not with the latest order.
     */
    public String orderId;
    public String userId;
    /**
     * Tells the chat-support reply which method to resume: 0 goes back to startGroupChat, any
     * other value goes to chatToCustomerService.
     */
    public int chatMode = 0; // 0 群聊, 1 客服
    /**
     * -1 means the super-refund state has not been fetched yet. handleOrderAction fills it from
     * the query reply or sets 0, and the value is reused for every later cancel tap while this
     * fragment lives.
     */
    public int superRefundChoice = -1;
    /**
     * Set before the order-changing and detail requests and reset at the end of every
     * dispatchNetResponse call. onOrderDiscussEvent skips its reload while it is true, so a second
     * detail request is not sent on top of one already out.
     */
    public boolean loadingOrder;

    /**
     * Sent with each detail request from loadOrderDetail. The first successful detail reply resets
     * it to 0, so the coupon window is offered at most once after it is set to 1.
     */
    public int couponCheckPending; // 为1时加载完成后展示订单返回的优惠券
    /**
     * Set by the modify-address button just before the shop-detail request. The 5641 branch reads
     * it to open the modify-address screen instead of the shop page, and clears it on success,
     * network error and failure alike.
     */
    public boolean openModifyAddress;  // 是否跳转修改送货地址

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so one click window is shared by every instance of this fragment in the process.
     */
    public static long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click. A rejected
     * click does not move lastClickTime. Example: a click accepted at 5000, a tap at 5600 rejected
     * (600 < 1000), a tap at 6100 accepted (1100) and now the new reference. Uses uptimeMillis, so
     * wall-clock changes do not affect the window.
     */
    public static boolean isRapidClick() {
        long curClickTime = SystemClock.uptimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    // 评论上传完成广播
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the upload action registered in initWidget. Only items with status 2
            // whose type equals the ORDER or TAKEAWAY_ORDER task code are passed on.
            // discussSuccedChangeState then checks the order id to decide whether this screen
            // closes.
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // The data extra is cast straight to UploadItem and then dereferenced, so the
                // broadcast is expected to carry one under this key.
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2) {
                    if (item.getType() == TaskType.ORDER.getCode() ||
                            (TaskType.TAKEAWAY_ORDER.getCode() == item.getType())) {
                        if (item.getStatus() == 2) {
                            discussSuccedChangeState(item);
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the fragment with the order under the "entity" key that initWidget reads. With a null
     * order the key is absent, getSerializable returns null, and initWidget skips the
     * order-specific setup.
     */
    public static TakeawayOrderDetailFragment newInstance(TakeawayOrderBean order) {
        TakeawayOrderDetailFragment instance = new TakeawayOrderDetailFragment();
        Bundle bundle = new Bundle();
        if (order != null) {
            bundle.putSerializable("entity", order);
        }
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering with EventHub here pairs with the unregister in onDestroyView, so the
        // @Subscribe handlers below receive events only while the view exists.
        binding = OrderDetailsOtherBinding.inflate(inflater, container, false);
        RelativeLayout parent = binding.getRoot();
        EventHub.getDefault().register(this);
        return parent;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The map is prepared before showOrder because binding a self-pickup order moves the
        // camera and adds a marker.
        tencentMap = binding.amapView.getMap();
        setUp(tencentMap);

        // The login user and the argument order are both read before anything below uses them.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        order = (TakeawayOrderBean) getArguments().getSerializable("entity");
        // The fee label depends on the build code alone: buildCode 769 shows "服务费" and every other
        // build shows "配送费".
        if (AppConfig.buildCode == 769) {
            binding.shippingFeeText.setText("服务费");
        } else {
            binding.shippingFeeText.setText("配送费");
        }

        // 注册相应的广播接收者
        IntentFilter intentFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        // Local-broadcast registration for the upload receiver. onDestroyView unregisters it, so
        // the two calls must stay paired.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);

        // Without an order, userId and orderId stay null, and a later retry passes those nulls to
        // the detail request.
        if (order != null) {
            userId = loginUser.id;
            orderId = order.orderid;
        }

        // initTitleBar runs here and again inside showOrder. When the order is null only this call
        // happens, so the right-hand action stays blank and has no listener.
        initTitleBar();

        setupRefresh();

        // Applies the theme style to the submit button once. Later binds change only its text and
        // visibility.
        resetPayButton();

        // showOrder ignores null, so with no order the page keeps its layout defaults until a
        // detail reply arrives.
        showOrder(order);

        // All three chat entry points are hidden when UploadPaths.isAppOutdated() is true,
        // getIcpFlag() is 1 or more, or getChatFlag() is 0. These checks only hide views, so a
        // chat view is shown only if the layout makes it visible by default.
        if (UploadPaths.isAppOutdated() ||
                BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.takeawayOrderSenderChat.setVisibility(View.GONE);
            binding.takeawayStoreMessageIcon.setVisibility(View.GONE);
            binding.supportChatLayout.setVisibility(View.GONE);
        }
        // The merchant message icon needs comhxuname, the chat account that chatToCustomerService
        // falls back to when the shop has no clerks.
        if (order != null && TextTimeUtils.isEmptyOrNull(order.comhxuname)) {
            binding.takeawayStoreMessageIcon.setVisibility(View.GONE);
        }

        if (order != null) {
            // Rider chat is hidden when there is no sender or the sender has no chat account name,
            // because chatWithSender needs that name to open a conversation.
            if (order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                binding.takeawayOrderSenderChat.setVisibility(View.GONE);
            }
        }

        // loadShopDetail requests the shop detail. Because openModifyAddress is false on this
        // path, the 5641 reply launches the shop page.
        binding.takeawayStoreLayout.setOnClickListener(new View.OnClickListener() { //商家
            @Override
            public void onClick(View v) {
                loadShopDetail();
            }
        });
        binding.orderQrText.setOnClickListener(new View.OnClickListener() {  // 订单二维码
            @Override
            public void onClick(View v) {
                openOrderQrCode();
            }
        });
        binding.tostoreLocationLayout.setOnClickListener(new View.OnClickListener() { //打开地图
            @Override
            public void onClick(View v) {
                openShopMap();
            }
        });
        // The message icon goes straight to the merchant route and skips the choice menu that the
        // support-chat row shows through startGroupChat.
        binding.takeawayStoreMessageIcon.setOnClickListener(new View.OnClickListener() { //客服
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });
        binding.takeawayStoreCallIcon.setOnClickListener(new View.OnClickListener() {//打电话商家
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });
        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {//聊天骑手
            @Override
            public void onClick(View v) {
                chatWithSender();
            }
        });
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {//电话骑手
            @Override
            public void onClick(View v) {
                callDeliveryRider();
            }
        });
        binding.takeawaySenderLocation.setOnClickListener(new View.OnClickListener() {//骑手导航
            @Override
            public void onClick(View v) {
                openRideRoute();
            }
        });
        binding.copyText.setOnClickListener(new View.OnClickListener() {
            //订单复制
            @Override
            public void onClick(View v) {
                copyOrderNo();
            }
        });
        // The main button and selfPayText both call payOrder(0). Only otherPayText passes 1, which
        // payOrder turns into the other-person payment screen while the order is unpaid. For any
        // other status the index is ignored.
        binding.submitBtnText.setOnClickListener(new View.OnClickListener() {
            // 支付提交  payOrder(0)
            @Override
            public void onClick(View v) {
                payOrder(0);
            }
        }); // 支付按钮
        binding.selfPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder(0);
            }
        }); // 支付方式选择
        binding.otherPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder(1);
            }
        }); // 他人代付
        // The link is visible only when the order has more than three track entries (see
        // bindRemarks).
        binding.lookMoreText.setOnClickListener(new View.OnClickListener() {//所有订单跟踪
            @Override
            public void onClick(View v) {
                openOrderTrack();
            }
        });
        // Recenters on shopLocation, which is set only once bindShopInfoAndMap has run for a
        // self-pickup order.
        binding.mapDingwe.setOnClickListener(new View.OnClickListener() {//移动定位到商家
            @Override
            public void onClick(View v) {
                moveCameraToOrder();
            }
        });
        binding.modifyAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared one-second guard stops a double tap from sending two shop-detail
                // requests. Unlike loadShopDetail, this path shows no progress dialog and does not
                // set loadingOrder.
                if (!isRapidClick()) {
                    openModifyAddress = true;
                    TakeAwayRequestHelper.outShopDetail(TakeawayOrderDetailFragment.this, order.company_id);
                }
            }
        });

        // Opens the support screen with the fixed argument "0". This entry works whether or not an
        // order is loaded.
        binding.supportTelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(mContext, "0");
            }
        });

        binding.supportChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGroupChat();
            }
        });
    }

    //加载商家
    public void loadShopDetail() {
        // Shows progress and sets loadingOrder before asking for the order's shop.
        // openModifyAddress is left unchanged, so the reply opens the shop page unless the address
        // button has just set the flag.
        if (order != null) {
            showProgressDialog();
            loadingOrder = true;
            TakeAwayRequestHelper.outShopDetail(this, order.company_id);
        }
    }

    // 打开地图导航到商家
    public void openShopMap() {
        if (order == null) {
            return;
        }
        // Uses the order's flat/flng pair, the same coordinates that serve as the pickup point in
        // openRideRoute and as the shop marker position.
        MapNavigator.openMap(mContext, "" + order.flat, "" + order.flng);
    }

    // 自提订单进度显示
    public final void bindSelfPickupStatus(int status) {
        // Drives the three-step self-pickup bar. bindTrackProgress passes 1 for finished, 2 for
        // accepted and -1 for not yet accepted. The 0 it passes for dispatched orders falls to
        // default, which leaves the bar as it was last bound.
        switch (status) {
            case 1:
                // 已完成
                binding.statusBar.receiverIcon.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.statusBar.completeIcon.setImageResource(R.mipmap.takeaway_order_complete_ic);
                binding.statusBar.receiverLine.setBackgroundColor(mContext.getResources().getColor(R.color.order_price));
                binding.statusBar.completeLine.setBackgroundColor(mContext.getResources().getColor(R.color.order_price));
                binding.statusBar.succeedTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                binding.statusBar.receiverTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                binding.statusBar.completeTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                binding.statusBar.succeedTime.setText(DateUtils.toShortDateTime(order.add_time));
                binding.statusBar.receiverTime.setText(DateUtils.toShortDateTime(order.accept_time));
                binding.statusBar.completeTime.setText(DateUtils.toShortDateTime(order.finish_time));
                binding.alreadySendText.setVisibility(View.GONE);

                // is_cmt 0 or 2 keeps the bottom bar for evaluation, the same two values payOrder
                // accepts. Example: with add_jifen_cmt 5 the button reads "评价晒图奖励5" followed by
                // the points name.
                if (order.is_cmt == 0 || order.is_cmt == 2) { // 未评论|允许追评
                    binding.bottomBarLayout.setVisibility(View.VISIBLE);
                    if (order.add_jifen_cmt > 0) {
                        binding.submitBtnText.setText("评价晒图奖励" + order.add_jifen_cmt + UploadPaths.getPointsName());
                    } else {
                        binding.submitBtnText.setText("评价订单");
                    }
                } else {
                    binding.bottomBarLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                //待自提
                binding.statusBar.receiverIcon.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.statusBar.completeIcon.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.statusBar.receiverLine.setBackgroundColor(mContext.getResources().getColor(R.color.order_price));
                binding.statusBar.completeLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                binding.statusBar.succeedTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                binding.statusBar.receiverTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                binding.statusBar.completeTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                binding.statusBar.succeedTime.setText(DateUtils.toShortDateTime(order.add_time));
                binding.statusBar.receiverTime.setText(DateUtils.toShortDateTime(order.accept_time));
                // No completion time exists yet, so the third step shows a fixed hint instead of a
                // date.
                binding.statusBar.completeTime.setText("(选择自行上门)");
                binding.bottomBarLayout.setVisibility(View.GONE);
                binding.alreadySendText.setVisibility(View.GONE);
                break;
            // Only the creation time is written. receiverTime and completeTime are not touched, so
            // they keep whatever an earlier bind put there.
            case -1:
                // 待接单
                binding.statusBar.receiverIcon.setImageResource(R.mipmap.takeaway_order_get_default_ic);
                binding.statusBar.completeIcon.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.statusBar.receiverLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                binding.statusBar.completeLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                binding.statusBar.succeedTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                binding.statusBar.receiverTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                binding.statusBar.completeTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                binding.statusBar.succeedTime.setText(DateUtils.toShortDateTime(order.add_time));
                binding.bottomBarLayout.setVisibility(View.GONE);
                binding.alreadySendText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //初始化标题
    private void initTitleBar() {
        // Runs again on every showOrder and updateOrderStatus call, so each step below sets the
        // bar's full state rather than adding to it.
        binding.titleBar.baseTitlebarCenterTxt.setText(getString(R.string.takeaway_order_details_title));
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            // With an immersive status bar, the spacer takes the status bar's height. Otherwise it
            // collapses to zero and is hidden.
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayoutStabar, binding.titleBar.publicTitleBarLayout);
        ViewStyles.applyIconBackgrounds(binding.titleBar.baseTitlebarCenterMain, binding.titleBar.publicTitleBarLayout);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarRightTxt);

        // 状态为  已完成或已关闭  隐藏订单操作
        boolean showOrderOpt = false;
        // Cleared first so that an action label from an earlier status does not survive a rebind
        // into the finished or cancelled state.
        binding.titleBar.baseTitlebarRightTxt.setText("");
        if (order != null) {
            // Finished and cancelled orders offer no action. An order in the applying state offers
            // revoke only when revoke_no is 0, and every other status offers cancel. The label is
            // made visible here but never hidden again; the empty text stands in for hiding.
            if (order.order_status == TakeawayOrderStatusType.Finish.getStep()
                    || order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
                binding.titleBar.baseTitlebarRightTxt.setText("");
            } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {
                if (order.revoke_no == 0) {
                    showOrderOpt = true;
                    binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
                    binding.titleBar.baseTitlebarRightTxt.setText(getResources().getString(R.string.takeaway_order_title_cancel_revoke));
                }
            } else {
                showOrderOpt = true;
                binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
                binding.titleBar.baseTitlebarRightTxt.setText(getResources().getString(R.string.takeaway_order_title_cancel));
            }
        }
        // The back button runs back(), which sets the activity result before finishing.
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The click listener is attached only when an action is offered; otherwise it is removed.
        if (showOrderOpt) {
            binding.titleBar.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOrderAction();
                }
            });
        } else {
            binding.titleBar.baseTitlebarRightMain.setOnClickListener(null);
        }
    }

    // 取消订单事件处理
    private void handleOrderAction() {
        // Picks one of three routes by status. An unpaid order is cancelled directly after a
        // confirmation dialog. An order in the applying state gets a revoke dialog. Any other
        // status goes through the super-refund check and then the cancel screen.
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) { // 待支付
            DialogHelper.showSimpleMessageDialog(mContext,
                    4 * BaseApplication.screenWidth / 5,
                    true,
                    true,
                    "温馨提示",
                    "您是否取消该订单？",
                    "确定",
                    "取消",
                    -1,
                    -1,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // 取消订单操作
                            showProgressDialog("订单取消中...");
                            // loadingOrder is set before the request and cleared when its reply
                            // passes through dispatchNetResponse.
                            loadingOrder = true;
                            OrderRequestHelper.cancelOrder(TakeawayOrderDetailFragment.this,
                                    loginUser.id, order.orderid, 1);
                        }
                    },
                    null);
        } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {  // 申请中
            DialogHelper.showMessageDialog(mContext,
                    4 * BaseApplication.screenWidth / 5,
                    true,
                    true,
                    "温馨提示",
                    "撤回申请后，订单将恢复到正常状态，平台将继续为您服务。",
                    "确定撤回",
                    "不撤回",
                    -1,
                    -1,
                    3,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // 撤回申请
                            showProgressDialog("订单取消申请撤回中...");
                            loadingOrder = true;
                            OrderRequestHelper.cancelRevokeOrder(
                                    TakeawayOrderDetailFragment.this,
                                    loginUser.id, order.orderid, 1);
                        }
                    },
                    null);
        } else {
            // Bit 0x20 of buyType decides whether the super-refund state must be fetched. Example:
            // buyType 0x21 gives 0x21 & 0x20 = 32 and triggers the query, while 0x01 gives 0 and
            // skips it. The 4168 reply stores superRefundChoice and calls this method again, which
            // then passes this check because the choice is no longer -1.
            if ((order.buyType & 0x20) == 32) {
                if (superRefundChoice == -1) {
                    showProgressDialog();
                    TakeAwayRequestHelper.outSuperRefund(this, Integer.parseInt(order.orderid));
                    return;
                }
            } else {
                // Orders without the bit always reach the cancel screen with superRefund 0.
                superRefundChoice = 0;
            }

            // A positive choice first shows RefundTipDialog preset with that value, and the state
            // the user picks is what reaches the cancel screen. A choice of 0 goes straight
            // through.
            if (superRefundChoice > 0) {
                RefundTipDialog refundDialog = new RefundTipDialog();
                refundDialog.setRefundState(superRefundChoice);
                refundDialog.setSelectionListener(new RefundTipDialog.SelectionListener() {
                    @Override
                    public void onSelected(int state) {
                        refundDialog.dismiss();
                        launchCancelOrder(state);
                    }
                });
                refundDialog.show(getChildFragmentManager(), "outSuperReundDialog");
            } else {
                launchCancelOrder(superRefundChoice);
            }
        }
    }

    // 启动取消订单界面
    public final void launchCancelOrder(int superRefund) {
        // Packs the request for the cancel screen; cancelType is always -1 from here. Request code
        // 10002 is the value onActivityResult matches to mark the order as applying.
        CancelEntity cancel = new CancelEntity();
        cancel.setOrderId(order.orderid);
        cancel.setUserId(loginUser.id);
        cancel.setCancelType(-1);
        cancel.setSuperRefund(superRefund);

        CancelOrderResultActivity.launchActivityForResult(this, cancel, 10002);
    }

    // 聊天群处理
    private void startGroupChat() {
        if (order == null) {
            return;
        }
        // tabIndex -1 means chat support is not yet known. The check request goes out with
        // chatMode 0, and its reply stores a tabIndex and calls this method again.
        if (BaseApplication.getInstance().getTabIndex() == -1) { //需要检查
            showProgressDialog();
            chatMode = 0;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }

        // tabIndex 0 forces the customer-service route by clearing group_enable on the order
        // object itself, so later chatToCustomerService calls see the change too.
        if (BaseApplication.getInstance().getTabIndex() == 0) {
            order.group_enable = 0;
        }

        // code adds 1 for a merchant chat account and 2 for a rider chat account. Example: both
        // present gives 3, which passes all three early checks and shows a menu. Only the rider
        // gives 2, which opens the rider chat directly.
        if (order.group_enable == 0) {//走客服逻辑
            int code = 0;
            if (!TextTimeUtils.isEmptyOrNull(order.comhxuname)) {//商家客服
                code = code + 1;
            }
            if (order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {//骑手
                code = code + 2;
            }
            if (code == 0) {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
                return;
            } else if (code == 1) {
                chatToCustomerService();
                return;
            } else if (code == 2) {
                chatWithSender();
                return;
            }

            // The menu entries carry types 1 and 2, which the listener below maps to the merchant
            // and rider chats.
            List<MenuItem> menuItems = new ArrayList<>();
            MenuItem mode = new MenuItem();
            mode.setTitle("商家");
            mode.setType(1);
            menuItems.add(mode);

            mode = new MenuItem();
            mode.setTitle("配送员");
            mode.setType(2);
            menuItems.add(mode);

            // createMapAppDialog serves here as a plain choice menu. The dialog is dismissed
            // before the chosen chat opens.
            MenuDialogs.createMapAppDialog(mContext, menuItems, new MenuDialogs.MenuSelectListener() {
                @Override
                public void onSelect(AlertDialog dlg, MenuItem item) {
                    dlg.dismiss();
                    if (item.getType() == 1) {
                        chatToCustomerService();
                    } else if (item.getType() == 2) {
                        chatWithSender();
                    }
                }
            }).show();
        } else {
            // Without a group_id, a group is created first. The create reply stores the returned
            // hxuname as group_id and calls this method again, which then takes the open-chat
            // branch.
            if (TextTimeUtils.isEmptyOrNull(order.group_id)) { //需要创建群
                showProgressDialog();
                CommonRequestHelper.chatCreateGroup(this, loginUser.id, Integer.parseInt(order.orderid), 1, order.comhxuname);
            } else {
                // ChatManager is initialised right before every chat this fragment opens.
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(order.group_id, true, "order", buildChatOrderMessage(), false);
            }
        }
    }

    // 建立会话数据信息,保存订单内容
    private CustomOrderMessage buildChatOrderMessage() {
        // Collects an order summary that is attached to the chat conversation as an order card.
        CustomOrderMessage chatOrderMessage = new CustomOrderMessage();
        StringBuilder goodsNamesBuilder = new StringBuilder();
        // Only items with goods_id above 0 count. Example: items A (id 7, number "2"), B (id 9,
        // number "1") and a line with id 0 give prodName "A丶B" and goodsNum 3. goods_number must
        // be integer text. With no items, prodName and goodsNum keep their defaults.
        if (order.sub != null && order.sub.size() > 0) {
            int goodsNum = 0;
            for (TakeAwaySubEntity goods : order.sub) {
                if (goods.goods_id > 0) {
                    if (goodsNamesBuilder.length() == 0) {
                        goodsNamesBuilder.append(goods.goods_name);
                    } else {
                        goodsNamesBuilder.append("丶").append(goods.goods_name);
                    }
                    goodsNum = goodsNum + Integer.parseInt(goods.goods_number);
                }
            }
            chatOrderMessage.prodName = goodsNamesBuilder.toString();
            chatOrderMessage.goodsNum = goodsNum;
        }
        // orderid is parsed as an int here and in several other places, so it must be numeric
        // text.
        chatOrderMessage.orderId = Integer.parseInt(order.orderid);
        chatOrderMessage.orderNo = order.order_no;
        chatOrderMessage.addTime = order.add_time;
        chatOrderMessage.shopName = order.shop_name;
        chatOrderMessage.prodPrice = String.valueOf(order.ordertotal);
        chatOrderMessage.prodImg = order.order_picture;
        chatOrderMessage.orderType = 1;
        chatOrderMessage.senderStatus = order.sender_status;
        chatOrderMessage.orderStatus = order.order_status;
        return chatOrderMessage;
    }

    //////////////////////////  订单信息显示处理  /////////////////////////////
    // 页面重新加载
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load uses the userId and orderId fields captured in initWidget.
        loading();
        loadOrderDetail(userId, orderId);
    }

    // 加载订单数据信息
    private void loadOrderDetail(String userId, String orderId) {
        // Sets loadingOrder and passes couponCheckPending along. The reply is handled in the 5656
        // branch.
        loadingOrder = true;
        TakeAwayRequestHelper.getOutOrderDetail(this, userId, orderId, 1, couponCheckPending);
    }

    // 刷新处理
    private void setupRefresh() {
        // Only pulling from the top refreshes. The 5656 branch ends the refresh animation on every
        // outcome.
        binding.orderDetailScrollMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderDetailScrollMain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (order != null) {
                    String user_id = loginUser.id;
                    // The order's own user_id, when present, wins over the login user's id.
                    // Without an order, the fields from initWidget are used.
                    if (!TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        user_id = order.user_id;
                    }
                    loadOrderDetail(user_id, String.valueOf(order.orderid));
                } else {
                    loadOrderDetail(userId, orderId);
                }
            }
        });
    }

    // 返回前页面 外卖订单返回
    private void back() {
        // Reports the order's latest status and id to the host activity as RESULT_OK before
        // finishing, so the screen that opened it can update. With no order, the activity finishes
        // without setting a result.
        if (order != null) {
            Bundle args = new Bundle();
            args.putInt("orderstatus", order.order_status);
            args.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(args);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // 评论成功界面退出
    private void discussSuccedChangeState(UploadItem itemTask) {
        // Closes the screen only when the uploaded item's bbsforumid equals this order's id;
        // uploads for other orders are ignored. The binding check keeps a broadcast that arrives
        // after the view is gone from touching it.
        if (itemTask != null) {
            if (itemTask.getBean().bbsforumid.equals(order.orderid)) {
                if (binding != null && binding.bottomBarLayout != null) {
                    binding.bottomBarLayout.setVisibility(View.GONE);
                    getActivity().finish();
                }
            }
        }
    }

    private void updateOrderStatus(int status) {
        // A change back to unpaid is ignored. Only the title, status area and sender block are
        // rebound; prices, details, refund and track sections keep what the last showOrder drew.
        if (status != TakeawayOrderStatusType.ToBePay.getStep()) { // 待支付状态不刷新
            order.order_status = status;
            initTitleBar();
            bindOrderStatus();
            bindSenderInfo();
        }
    }


    //////////////////////////////  界面显示信息处理  /////////////////////////////
    public final void showOrder(TakeawayOrderBean order) {
        // Null is ignored, so a reply without an order cannot clear the screen. The bind order
        // matters: bindPriceInfo also binds the goods list, and bindOrderStatus may draw the shop
        // map, which sets shopLocation.
        if (order != null) {
            this.order = order;
            initTitleBar(); // 订单信息展示初始化标题信息
            bindOrderStatus(); // 订单相关状态图标展示
            bindPriceInfo(); // 显示订单的价格
            bindOrderDetail(); // 订单数据展示
            bindSenderInfo(); // 订单配送人员信息展示
            bindRefundInfo(); // 订单退款信息展示
            bindRemarks(); // 订单跟踪信息显示
        }
    }

    // 订单状态信息绑定
    public final void bindOrderStatus() {
        // stips, when set, is inserted into the booking-reminder string resource.
        if (!TextTimeUtils.isEmptyOrNull(order.stips)) {
            binding.destineText.setVisibility(View.VISIBLE);
            binding.destineText.setText(getString(R.string.takeaway_booking_reminder_hint, order.stips));
        } else {
            binding.destineText.setVisibility(View.GONE);
        }
        // For self-pickup orders, planned_time gets ":00" appended before
        // DateUtils.toShortDateTime formats it. The other times are passed as they are.
        if (order.sendType == 1) {//自提
            binding.tostorePhoneText.setText(order.mobile);
            binding.tostoreTimeText.setText(DateUtils.toShortDateTime(order.planned_time + ":00"));
            binding.tostoreTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tostoreTimeLayout.setVisibility(View.GONE);
        }

        // Both labels are reset first. The status branches below and updatePayLabel override them
        // where needed.
        binding.actualMoneyText.setText("实付款");
        binding.cancelStatusText.setVisibility(View.GONE);
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) {//待支付
            binding.actualMoneyText.setText("应付款");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            binding.countTimeLayout.setVisibility(View.VISIBLE);
            binding.nocountTimeLayout.setVisibility(View.GONE);

            // 设置付款按钮的价格
            binding.submitBtnText.setText("立即支付" + "(" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)) + ")");

            // When UploadPaths.getWxAppId() is non-empty, the single submit button is replaced by
            // the commit layout with its own amount. That layout's buttons call payOrder with 0 or
            // 1.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                binding.submitBtnText.setVisibility(View.GONE);
                binding.takeawayOrderCommitLayout.setVisibility(View.VISIBLE);
                binding.payMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)));
                binding.payMoneyText.setVisibility(View.VISIBLE);
            }

            // 支付倒计时
            String countdown_time = DateUtils.remainingSeconds(order.getTime, order.countdown);
            // A result of "false" from remainingSeconds counts as expired and hides the pay bar.
            // Any other result must be numeric text for Long.parseLong and is also stored in the
            // view's tag. getTime comes from the device time set when the detail reply arrived.
            if (countdown_time.equals("false")) {//订单支付超时隐藏
                binding.bottomBarLayout.setVisibility(View.GONE);
            } else {
                binding.countDownTimeText.setTag(countdown_time);

                // Cancelling first keeps a rebind from leaving two timers writing into the same
                // text view.
                if (countDownTimer != null) { // 重新设定的重新刷新
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDown2Holder(Long.parseLong(countdown_time), 10, countdown_time, 2);
                countDownTimer.start();
                countDownTimer.setTimeView(binding.countDownTimeText);
                // 倒计时结束后触发
                countDownTimer.setFinishListener(new CountDown2Holder.OnFinishListener() {
                    @Override
                    public void onFinish(String countdow) {
                        // The finish callback can fire after the view is gone, hence the null
                        // checks.
                        if (binding != null && binding.bottomBarLayout != null) {
                            binding.bottomBarLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // Unpaid self-pickup orders also show the shop hours and map.
            if (order.sendType == 1) {
                showShopHours();
            }
        } else if (order.order_status == TakeawayOrderStatusType.ToBeSend.getStep()
                || order.order_status == TakeawayOrderStatusType.Cash.getStep()) { //待配送
            // Paid orders awaiting delivery switch to the step display. accept_time decides
            // whether the accepted step (2) or the waiting step (-1) is drawn.
            updatePayLabel();
            binding.orderStatusHeaderMain.setVisibility(View.VISIBLE);
            binding.countTimeLayout.setVisibility(View.GONE);
            binding.nocountTimeLayout.setVisibility(View.VISIBLE);
            if (TextTimeUtils.isEmptyOrNull(order.accept_time)) {
                bindTrackProgress(-1);
            } else {
                bindTrackProgress(2);
            }
        } else if (order.order_status == TakeawayOrderStatusType.Sended.getStep()) { //已派送
            // A dispatched order relabels the submit button as confirm-receipt, which payOrder
            // handles for this status. Step 0 makes the bottom bar visible for delivery orders.
            updatePayLabel();
            binding.orderStatusHeaderMain.setVisibility(View.VISIBLE);
            binding.submitBtnText.setText("确定收货");
            bindTrackProgress(0);
            binding.alreadySendText.setText("小哥正快马加鞭,您的订购订单正在派送中,请在收到件后确认并给出评价!");
        } else if (order.order_status == TakeawayOrderStatusType.Finish.getStep()) {//已完成
            bindTrackProgress(1);
        } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()
                || order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {//申请取消或已取消
            // Orders in the applying or cancelled state lose the bottom bar and the step header.
            // The note line shows the applying state, or for a cancelled order the refuse_reason
            // if there is one, and the shop info block is hidden. A status not named in this chain
            // leaves the area as last bound.
            binding.bottomBarLayout.setVisibility(View.GONE);
            binding.orderStatusHeaderMain.setVisibility(View.GONE);
            binding.alreadySendText.setVisibility(View.VISIBLE);
            if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {//申请中
                binding.alreadySendText.setText("取消/退款状态:  申请中");
                binding.alreadySendText.setTextColor(mContext.getColor(R.color.order_price));
            } else {
                binding.cancelStatusText.setVisibility(View.VISIBLE);
                if (TextTimeUtils.isEmptyOrNull(order.refuse_reason)) {
                    binding.alreadySendText.setVisibility(View.GONE);
                } else {
                    binding.alreadySendText.setVisibility(View.VISIBLE);
                    binding.alreadySendText.setText("取消原因: " + order.refuse_reason);
                    binding.alreadySendText.setTextColor(mContext.getColor(R.color.order_price));
                }
            }
            binding.tostoreInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after bindOrderStatus resets the label, so an order in the cash status or with pay_way
     * "cash" ends up with "应付款" instead of "实付款".
     */
    public final void updatePayLabel() {
        // 现金支付，都是文字改变
        if (order.order_status == TakeawayOrderStatusType.Cash.getStep() ||
                (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash"))) { //现金支付
            binding.actualMoneyText.setText("应付款");
        }
    }

    /**
     * Styles the submit button from the theme; only initWidget calls it.
     */
    public final void resetPayButton() {
        ViewStyles.applyThemeButton(binding.submitBtnText);
    }

    /**
     * For self-pickup orders, the delivery timeline is hidden, the shop map is shown, and the step
     * goes to bindSelfPickupStatus. Delivery orders use four steps: 1 finished, 0 dispatched, -1
     * awaiting acceptance, 2 accepted. Any other value changes only the container visibility.
     */
    public final void bindTrackProgress(int progress) {
        if (order.sendType == 1) {
            binding.statusBar.container.setVisibility(View.VISIBLE);
            binding.nocountTimeLayout.setVisibility(View.GONE);
            showShopHours();
            bindSelfPickupStatus(progress); // 自提进度
            return;
        } else {
            binding.statusBar.container.setVisibility(View.GONE);
            binding.nocountTimeLayout.setVisibility(View.VISIBLE);
        }

        switch (progress) {
            case 1:
                // 已完成
                binding.orderReceiverIcIcon.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.orderSuccedInIcIcon.setImageResource(R.mipmap.takeaway_order_succed_in_ic);
                binding.orderCompleteIcIcon.setImageResource(R.mipmap.takeaway_order_complete_ic);
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.orderReceiverIcText.setTextColor(mContext.getColor(R.color.gray_23));
                binding.orderSuccedInIcText.setTextColor(mContext.getColor(R.color.gray_23));
                binding.orderCompleteIcText.setTextColor(mContext.getColor(R.color.gray_23));
                binding.alreadySendText.setVisibility(View.GONE);
                binding.orderSuccedTimeText.setText(DateUtils.toShortDateTime(order.add_time));
                binding.orderReceiverTimeText.setText(DateUtils.toShortDateTime(order.accept_time));
                binding.orderSuccedInTimeText.setText(DateUtils.toShortDateTime(order.sent_time));
                binding.orderCompleteTimeText.setText(DateUtils.toShortDateTime(order.finish_time));

                // Same evaluation rule as for self-pickup orders, but the button text never
                // mentions the points reward.
                if (order.is_cmt == 0 || order.is_cmt == 2) { // 未评论|允许追评
                    binding.bottomBarLayout.setVisibility(View.VISIBLE);
                    binding.submitBtnText.setText("评价订单");
                } else {
                    binding.bottomBarLayout.setVisibility(View.GONE);
                }
                break;
            case 0:
                //配送中
                binding.orderReceiverIcIcon.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.orderSuccedInIcIcon.setImageResource(R.mipmap.takeaway_order_succed_in_ic);
                binding.orderCompleteIcIcon.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.orderReceiverIcText.setTextColor(mContext.getColor(R.color.gray_23));
                binding.orderSuccedInIcText.setTextColor(mContext.getColor(R.color.gray_23));
                binding.orderCompleteIcText.setTextColor(mContext.getColor(R.color.gray_8d));
                // Only the dispatched step shows both the note line and the bottom bar.
                // bindOrderStatus sets the note text.
                binding.alreadySendText.setVisibility(View.VISIBLE);
                binding.bottomBarLayout.setVisibility(View.VISIBLE);

                binding.orderSuccedTimeText.setText(DateUtils.toShortDateTime(order.add_time));
                binding.orderReceiverTimeText.setText(DateUtils.toShortDateTime(order.accept_time));
                binding.orderSuccedInTimeText.setText(DateUtils.toShortDateTime(order.sent_time));
                break;
            // Only the order time is written. Later step times are not cleared, and the receiver
            // time text is greyed instead.
            case -1:
                // 待接单
                binding.orderReceiverIcIcon.setImageResource(R.mipmap.takeaway_order_get_default_ic);
                binding.orderSuccedInIcIcon.setImageResource(R.mipmap.takeaway_order_succed_no_ic);
                binding.orderCompleteIcIcon.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.orderSuccedInIcText.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.orderCompleteIcText.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.orderReceiverTimeText.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.alreadySendText.setVisibility(View.GONE);
                binding.bottomBarLayout.setVisibility(View.GONE);

                binding.orderSuccedTimeText.setText(DateUtils.toShortDateTime(order.add_time));
                break;
            // Accepted step: the order and accept times are written and the bottom bar stays
            // hidden, so no button is offered until dispatch.
            case 2:
                // 已接单
                binding.orderReceiverIcIcon.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.orderSuccedInIcIcon.setImageResource(R.mipmap.takeaway_order_succed_no_ic);
                binding.orderCompleteIcIcon.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.orderSuccedInIcText.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.orderCompleteIcText.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.orderReceiverTimeText.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.orderReceiverIcText.setTextColor(mContext.getColor(R.color.gray_23));
                binding.alreadySendText.setVisibility(View.GONE);
                binding.bottomBarLayout.setVisibility(View.GONE);

                binding.orderSuccedTimeText.setText(DateUtils.toShortDateTime(order.add_time));
                binding.orderReceiverTimeText.setText(DateUtils.toShortDateTime(order.accept_time));
                break;
            default:
                break;
        }
    }

    // 订单跟踪信息绑定
    public final void bindRemarks() {
        // At most the first three track entries are listed. Example: five entries show three rows
        // plus the look-more link, which opens the full list by order id. Three or fewer are shown
        // whole, without the link.
        if (order.remark_list != null && order.remark_list.size() > 0) {
            binding.orderTrackLayout.setVisibility(View.VISIBLE);
            List<OrderTrackEntity> orderTrackList = new ArrayList<>();
            if (order.remark_list.size() <= 3) {
                binding.lookMoreText.setVisibility(View.GONE);
                orderTrackList.addAll(order.remark_list);
            } else {
                binding.lookMoreText.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    orderTrackList.add(order.remark_list.get(i));
                }
            }

            // A new vertical layout manager and a new adapter are set on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderTrackRecycler.setLayoutManager(layoutManager);

            trackAdapter = new OrderTrackAdapter(orderTrackList);
            binding.orderTrackRecycler.setAdapter(trackAdapter);
        } else {
            binding.orderTrackLayout.setVisibility(View.GONE);
        }
    }

    // 价格信息绑定数据显示
    public final void bindPriceInfo() {
        // The shown total is total_fee plus superMoney, e.g. "30" with superMoney 2 gives "32". It
        // is kept in a local, so the bean is not changed and rebinding it gives the same total.
        String totalFee = "" + MoneyUtil.add2(Double.valueOf(order.total_fee), order.superMoney);
        binding.takeawayStoreNameIcon.setText(order.shop_name);
        // The paid-total text is written only when actual_fee is non-empty, even though it shows
        // the combined totalFee.
        if (!TextUtils.isEmpty(order.actual_fee)) {
            binding.acountPayMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(totalFee)));
        }
        if (!TextUtils.isEmpty(order.shipping_fee)) {
            binding.postageMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.shipping_fee)));
        } else {
            binding.postageMoneyText.setText(PriceFormatter.formatPrice("0"));
        }
        // The member-fee row appears only when superMoney is positive.
        if (order.superMoney <= 0) {
            binding.vipFeeLayout.setVisibility(View.GONE);
        } else {
            binding.vipFeeLayout.setVisibility(View.VISIBLE);
            binding.vipMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.superMoney + "")));
        }
        ImageLoader.getInstance().loadImageAdaptive(binding.takeawayStoreIcon, order.picture1);
        // 优惠价格
        double total_fee = Double.valueOf(totalFee);
        // actual_fee must parse as a number here. The discount shown is total minus actual minus
        // balance minus redmoney plus superMoney. Example: total_fee "30" and superMoney 2 give
        // 32; with actual 20, balance 5 and redmoney 1, 32-20-5-1+2 = 8 is shown after "优惠". A
        // result of 0 or less hides the line, and so does an actual fee that is not below the
        // total.
        double actual_fee = Double.valueOf(order.actual_fee);
        if (actual_fee < total_fee) {
            binding.costMoneyText.setVisibility(View.VISIBLE);
            double reduce_fee = MoneyUtil.subtract3(total_fee, actual_fee);
            reduce_fee = MoneyUtil.subtract3(reduce_fee, order.balance);
            reduce_fee = MoneyUtil.subtract3(reduce_fee, order.redmoney);
            reduce_fee = MoneyUtil.add2(reduce_fee, order.superMoney);
            if (reduce_fee <= 0) {
                binding.costMoneyText.setVisibility(View.GONE);
            } else {
                binding.costMoneyText.setText("优惠\t" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(reduce_fee + "")));
            }
        } else {
            binding.costMoneyText.setVisibility(View.GONE);
        }

        // The extra-fee row needs a non-empty name. A fee of exactly 0 with a name is still shown.
        if (order.other_fee >= 0 && !TextTimeUtils.isEmptyOrNull(order.other_name)) {
            binding.otherFeeLayout.setVisibility(View.VISIBLE);
            binding.otherMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.other_fee + "")));
            binding.otherMoneyLabelText.setText(order.other_name);
        } else {
            binding.otherFeeLayout.setVisibility(View.GONE);
        }

        // The goods list is bound at the end of the price step.
        bindShopInfo(); // 绑定商品列表
    }

    // 商品列表绑定
    public final void bindShopInfo() {
        // Without items, the previous adapter stays in place.
        if (order.sub == null) {
            return;
        }
        goodsAdapter = new OrderDetailsAdapter(mContext, order.sub);
        binding.orderNumberList.setAdapter(goodsAdapter);
    }

    // 订单详细信息展示
    public final void bindOrderDetail() {
        // The code row is hidden first, then shown again only for delivery orders in the three
        // active statuses below.
        binding.runerrandsNumLayout.setVisibility(View.GONE);
        // sendType 0 is delivery, and any other value hides the address block. Elsewhere, only the
        // value 1 is treated as self-pickup.
        if (order.sendType == 0) {
            if (!TextUtils.isEmpty(order.planned_time)) {
                binding.toSendTimeText.setText(order.planned_time);
            }
            // Builds consignee, tab, mobile, newline, address, skipping empty parts. Example: name
            // N, phone P and address A give "N\tP\nA".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(order.consignee)) {
                builder.append(order.consignee);
                builder.append("\t");
            }
            if (!TextUtils.isEmpty(order.mobile)) {
                builder.append(order.mobile);
            }
            if (!TextUtils.isEmpty(order.address)) {
                builder.append("\n");
                builder.append(order.address);
            }
            binding.toSendAddressText.setText(builder.toString());

            // The modify-address link needs status 2, 3 or 5, address_switch above 0 and
            // changedadd_num 0.
            if (order.order_status == 2 || order.order_status == 3 || order.order_status == 5) {
                if (order.address_switch > 0 && order.changedadd_num == 0) {
                    binding.modifyAddressText.setVisibility(View.VISIBLE);
                } else {
                    binding.modifyAddressText.setVisibility(View.GONE);
                }
            } else {
                binding.modifyAddressText.setVisibility(View.GONE);
            }
            if (order.order_status == TakeawayOrderStatusType.ToBeSend.getStep() ||
                    order.order_status == TakeawayOrderStatusType.Cash.getStep() ||
                    order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
                binding.runerrandsNumLayout.setVisibility(View.VISIBLE);
                // The pickup and acceptance codes are written only when present; otherwise the
                // earlier text stays.
                if (!TextTimeUtils.isEmptyOrNull(order.pickUpCode)) {//取货码
                    binding.pickupNumText.setText(order.pickUpCode);
                }
                if (!TextTimeUtils.isEmptyOrNull(order.acceptCode)) {//验货码
                    binding.acceptNumText.setText(order.acceptCode);
                }
            }
            binding.toSendAddressInfoLayout.setVisibility(View.VISIBLE);
        } else {//自提
            binding.toSendAddressInfoLayout.setVisibility(View.GONE);
        }

        // An empty remark is shown as "无".
        if (!TextUtils.isEmpty(order.remarks)) {
            binding.toSendRemarksText.setText(order.remarks);
        } else {
            binding.toSendRemarksText.setText("无");
        }

        // The copy button appears only when there is an order number, which matches copyOrderNo's
        // own check.
        if (!TextTimeUtils.isEmptyOrNull(order.order_no)) {
            binding.copyText.setVisibility(View.VISIBLE);
            binding.putOrderNumText.setText(order.order_no);
        } else {
            binding.copyText.setVisibility(View.GONE);
        }

        if (!TextTimeUtils.isEmptyOrNull(order.add_time)) {
            binding.putOrderTimeText.setText(order.add_time);
        }

        // 余额显示
        if (order.balance > 0) {
            // Balance and red-packet deductions are shown with a leading minus. Amounts of zero or
            // less hide their rows.
            binding.balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.balanceMoneyPayText.setText("-" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.balance + "")));
        } else {
            binding.balanceMoneyUseLayout.setVisibility(View.GONE);
        }
        if (order.redmoney > 0) {
            binding.redMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.redMoneyPayText.setText("-" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.redmoney + "")));
        } else {
            binding.redMoneyUseLayout.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee)) {
            binding.actualPayMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)));
        }
        // An actual fee that parses to exactly 0 is labelled as balance payment. Otherwise
        // getPayWayText builds the label from pay_way.
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee) &&
                Double.valueOf(order.actual_fee) == 0) { //余额支付
            binding.putPaywayText.setText("余额支付");
        } else {
            String payTypeName = getPayWayText();
            binding.putPaywayText.setText(payTypeName);
        }
        if (!TextTimeUtils.isEmptyOrNull(order.invoice_title)) {
            // The parsed list's first entry fills the invoice title and the second fills the
            // tax-number row. Further entries are ignored, and an empty or null list hides both
            // rows.
            List<String> hashlist = AppHelper.parseHashList(order.invoice_title); // 发票信息
            if (hashlist == null || hashlist.isEmpty()) {
                binding.invoiceHeadLayout.setVisibility(View.GONE);
                binding.dutyParagraphLayout.setVisibility(View.GONE);
            } else if (hashlist.size() == 1) {
                binding.invoiceText.setText(hashlist.get(0));
                binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                binding.dutyParagraphLayout.setVisibility(View.GONE);
            } else {
                binding.invoiceText.setText(hashlist.get(0));
                binding.dutyParagraphText.setText(hashlist.get(1));
                binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                binding.dutyParagraphLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.invoiceHeadLayout.setVisibility(View.GONE);
            binding.dutyParagraphLayout.setVisibility(View.GONE);
        }

        //营销活动标签
        List<TakeAwayOrderSpecialEntity> marketsList = order.marketAll;
        // Only the first market entry of type 1 adds its title. A positive addJifen adds the
        // reward hint, separated by a tab when both exist.
        StringBuilder builderProm = new StringBuilder();
        if (marketsList != null && marketsList.size() > 0) {
            for (int i = 0; i < marketsList.size(); i++) {
                TakeAwayOrderSpecialEntity element = marketsList.get(i);
                if (element.type == 1) {
                    builderProm.append(element.title);
                    break;
                }
            }
        }

        if (order.addJifen > 0) {
            if (builderProm.length() > 0) {
                builderProm.append("\t");
            }
            builderProm.append(Messages.orderRewardHint(order.addJifen));
        }
        if (builderProm.length() > 0) {
            binding.reachMoneyText.setText(builderProm.toString());
            binding.reachMoneyText.setVisibility(View.VISIBLE);
        } else {
            binding.reachMoneyText.setVisibility(View.GONE);
        }

        //orderType 1 新人订单
        List<TakeAwayNewCoOrderFlagEntity> entities = new ArrayList<>();

        // An order with orderType 1 shows only the fixed new-user tag with price -1.0 and ignores
        // marketAll. Otherwise, market entries of types 0, 3, 4 and 5 become tags and other types
        // are dropped. Every route appends the promotion items last.
        if (order.orderType == 1) { //新人订单内容为新人专享
            TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
            newCoOrderFlagEntity.type = 4;
            newCoOrderFlagEntity.isPlatform = 0;
            newCoOrderFlagEntity.titleName = "新人专享";
            newCoOrderFlagEntity.price = -1.0;
            entities.add(newCoOrderFlagEntity);
            addPromotionItems(entities);
            TakeawayFlagAdapter adapter = new TakeawayFlagAdapter(mContext, entities);
            binding.flagInfoList.setAdapter(adapter);
        } else if (marketsList != null && marketsList.size() > 0) {
            for (int i = 0; i < marketsList.size(); i++) {
                TakeAwayOrderSpecialEntity element = marketsList.get(i);
                if (element.type == 0) {
                    TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
                    newCoOrderFlagEntity.type = 0;
                    newCoOrderFlagEntity.titleName = element.title;
                    newCoOrderFlagEntity.price = element.moneyMinus;
                    entities.add(newCoOrderFlagEntity);
                } else if (element.type == 3) {
                    TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
                    newCoOrderFlagEntity.type = 3;
                    newCoOrderFlagEntity.titleName = element.title;
                    newCoOrderFlagEntity.price = element.moneyMinus;
                    entities.add(newCoOrderFlagEntity);
                } else if (element.type == 5) {
                    TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
                    // Market type 5 becomes tag type 101; the other mapped types keep their
                    // number.
                    newCoOrderFlagEntity.type = 101;
                    newCoOrderFlagEntity.titleName = element.title;
                    newCoOrderFlagEntity.price = element.moneyMinus;
                    entities.add(newCoOrderFlagEntity);
                } else if (element.type == 4) {
                    TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
                    newCoOrderFlagEntity.type = 4;
                    newCoOrderFlagEntity.titleName = element.title;
                    newCoOrderFlagEntity.price = element.moneyMinus;
                    // platforuser is inverted: 0 gives isPlatform 1, and any other value gives 0.
                    if (element.platforuser == 0) {
                        newCoOrderFlagEntity.isPlatform = 1;
                    } else {
                        newCoOrderFlagEntity.isPlatform = 0;
                    }
                    entities.add(newCoOrderFlagEntity);
                }
            }
            addPromotionItems(entities);
            TakeawayFlagAdapter adapter = new TakeawayFlagAdapter(mContext, entities);
            binding.flagInfoList.setAdapter(adapter);
        } else {
            addPromotionItems(entities);
            TakeawayFlagAdapter adapter = new TakeawayFlagAdapter(mContext, entities);
            binding.flagInfoList.setAdapter(adapter);
        }
    }

    /**
     * Appends, after all market tags, the member-bag tag (type 104) and the per-order shipping
     * reduction (type -1) when their amounts are positive.
     */
    public final void addPromotionItems(List<TakeAwayNewCoOrderFlagEntity> entities) {
        if (order.bliss_money > 0) {
            TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
            newCoOrderFlagEntity.type = 104;
            newCoOrderFlagEntity.titleName = "会员福包";
            newCoOrderFlagEntity.price = order.bliss_money;
            entities.add(newCoOrderFlagEntity);
        }
        if (order.less_shippingfee > 0) { // 单单减
            TakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
            newCoOrderFlagEntity.type = -1;
            newCoOrderFlagEntity.titleName = "单单减配送费";
            newCoOrderFlagEntity.price = order.less_shippingfee;
            entities.add(newCoOrderFlagEntity);
        }
    }

    // 骑手信息
    public final void bindSenderInfo() {
        // The rider block needs a sender with a non-null id. The route button is hidden when
        // either coordinate pair is 0,0 or order_status is 6 or above; for example, flat 0 and
        // flng 0 hide it even with a valid destination.
        if (order != null && order.sender != null && order.sender.getId() != null) {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
            if ((order.flat == 0 && order.flng == 0) || (order.tlat == 0 && order.tlng == 0)
                    || order.order_status >= 6) {
                binding.takeawaySenderLocation.setVisibility(View.GONE);
            } else {
                binding.takeawaySenderLocation.setVisibility(View.VISIBLE);
            }
        } else {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
        }
    }

    /**
     * 退款信息
     */
    public final void bindRefundInfo() {
        // The partial-refund block needs refund_status 1 and at least one refunded item. Its
        // amounts come from order.refund.
        if (order.refund_status == 1 && order.refund_sub != null && !order.refund_sub.isEmpty()) {
            binding.takeawayPartialRefund.setVisibility(View.VISIBLE);
            RefundGoodsAdapter adapter = new RefundGoodsAdapter(binding.takeawayPartialRefundList, order.refund_sub);
            binding.takeawayPartialRefundList.setAdapter(adapter);
            boolean hasShow = false;
            StringBuilder builder = new StringBuilder();
            // The first line is the total refund. The second joins the parts with "+": the actual
            // amount with the payment title, the balance with the money name, and the deduction
            // with "(红包)". Example: actual 10, balance 3 and deduction 2 give "10(title)+3(money
            // name)+2(红包)" after formatting. With only a deduction, no plus sign is added.
            builder.append(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.refund.refund_money))).append("\n");
            if (order.refund.refund_actual > 0) {
                hasShow = true;
                // Maps payment names to display titles, built the same way as in getPayWayText.
                HomeResultBean homeResult = mAppcation.getHomeResult();
                Map<String, String> paymentMap = new HashMap<>();
                if (homeResult != null) {
                    List<AppPaymentEntity> paymentList = homeResult.getmPaymentList();
                    if (paymentList != null) {
                        for (AppPaymentEntity entity : paymentList) {
                            paymentMap.put(entity.name, entity.title);
                        }
                    }
                }

                // A pay_way outside the listed keys leaves the title empty.
                String payTypeResource = "";
                if (order.pay_way.equals("alipay")) {//支付宝支付
                    payTypeResource = paymentMap.get("alipay");
                } else if (order.pay_way.equals("weixin")) { //微信支付
                    payTypeResource = paymentMap.get("weixin");
                } else if (order.pay_way.equals("cash")) { //现金支付
                    payTypeResource = "当面付款";
                } else if (order.pay_way.equals("stripe")) {//stripe支付
                    payTypeResource = paymentMap.get("stripe");
                } else if (order.pay_way.equals("online")) {//在线支付
                    payTypeResource = this.getResources().getString(R.string.takeaway_online_payway);
                }
                builder.append(MoneyUtil.formatDisplayPrice(order.refund.refund_actual + "")).append("(").append(payTypeResource).append(")");
            }

            if (order.refund.refund_balance > 0) {
                if (hasShow) {
                    builder.append("+");
                }
                hasShow = true;
                builder.append(MoneyUtil.formatDisplayPrice(order.refund.refund_balance + "")).append("(").append(UploadPaths.getMoneyName()).append(")");
            }

            if (order.refund.refund_deduct_cost > 0) {
                if (hasShow) {
                    builder.append("+");
                }
                builder.append(MoneyUtil.formatDisplayPrice(order.refund.refund_deduct_cost + "")).append("(红包)");
            }
            binding.partialRefundAmountText.setText(builder.toString());

            // The refund time is written only when present.
            if (!TextTimeUtils.isEmptyOrNull(order.refund.time)) {
                binding.partialRefundTimeText.setText(order.refund.time);
            }
        } else {
            binding.takeawayPartialRefund.setVisibility(View.GONE);
        }
    }

    // 订单支付方式处理
    public final String getPayWayText() {
        // Turns pay_way into a label through the app's payment list, then adds suffixes. Example:
        // pay_way "cash", balance 5 and other_pay_flag 1 give "当面付款 + 余额支付(他人代付)". pay_way is
        // compared with equals, so it must be non-null.
        HomeResultBean homeResult = mAppcation.getHomeResult();
        Map<String, String> paymentMap = new HashMap<>();
        if (homeResult != null) {
            List<AppPaymentEntity> paymentList = homeResult.getmPaymentList();
            if (paymentList != null) {
                for (AppPaymentEntity entity : paymentList) {
                    paymentMap.put(entity.name, entity.title);
                }
            }
        }

        String payTypeResource = "";
        if (order.pay_way.equals("alipay")) {//支付宝支付
            payTypeResource = paymentMap.get("alipay");
        } else if (order.pay_way.equals("weixin")) { //微信支付
            payTypeResource = paymentMap.get("weixin");
        } else if (order.pay_way.equals("cash")) { //现金支付
            payTypeResource = "当面付款";
        } else if (order.pay_way.equals("stripe")) {//stripe支付
            payTypeResource = paymentMap.get("stripe");
        } else if (order.pay_way.equals("online")) {//在线支付
            payTypeResource = this.getResources().getString(R.string.takeaway_online_payway);
        }

        if (order.balance > 0) { //余额支付
            payTypeResource = payTypeResource + " + " + "余额支付";
        }

        if (order.other_pay_flag == 1) {
            payTypeResource = payTypeResource + "(他人代付)";
        }
        return payTypeResource;
    }

    //////////////////////////////  聊天通信处理  /////////////////////////////
    // 联系商家
    public void callToMerchant() {
        // Asks for a privacy call to the shop. company_id must be numeric text.
        if (order == null) {
            return;
        }
        showProgressDialog();
        CommonRequestHelper.privacyCallShop(this, loginUser.id, Integer.parseInt(order.company_id), 1);
    }

    // 与骑手聊天
    public void chatWithSender() {
        // Opens a direct chat with the rider's chat account and attaches the order card. With no
        // sender, id or account name, nothing happens.
        if (order != null) {
            if (order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getId())
                    && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())
                    && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(order.sender.getHxuname(), false, "order", buildChatOrderMessage(), false);
            }
        }
    }

    public void openOrderQrCode() {
        if (order == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("order_id", order.orderid);
        ActivityLauncher.startActivityWithBundle(mContext, OrderQRCodeActivity.class, bundle);
    }

    // 联系商家客服
    public void chatToCustomerService() {
        // Same support check as startGroupChat, but with chatMode 1 so that the reply resumes
        // here. A shop with clerks (clerk_cnt above 0) goes to the support screen by company id.
        // Otherwise a direct chat opens with comhxuname, and with neither nothing happens. Both
        // routes pass whether group_enable is 1.
        if (order != null) {
            if (BaseApplication.getInstance().getTabIndex() == -1) { //需要检查
                showProgressDialog();
                chatMode = 1;
                CommonRequestHelper.checkChatSupport(this);
                return;
            }

            if (BaseApplication.getInstance().getTabIndex() == 0) {
                order.group_enable = 0;
            }

            if (order.clerk_cnt > 0) {
                KeFuActivity.startOrderChat(mContext, "" + order.company_id, 1, buildChatOrderMessage(), order.group_enable == 1);
            } else if (!TextTimeUtils.isEmptyOrNull(order.comhxuname)) {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(order.comhxuname, false, "order", buildChatOrderMessage(), order.group_enable == 1);
            }
        }
    }

    // 通知订单详情页重新加载
    public final void reloadOrderDetails() {
        // Refreshes only when the host is TakeAwayOrderDetailsActivity. In any other host, a
        // successful revoke leaves the screen as it was.
        if (getActivity() instanceof TakeAwayOrderDetailsActivity) {
            ((TakeAwayOrderDetailsActivity) getActivity()).refreshOrder();
        }
    }

    // 支付、确认收货或评价订单
    public void payOrder(int index) {
        // Action behind the bottom button, by status. Unpaid: index 0 opens self-pay and any other
        // index opens other-person pay. Dispatched: asks to confirm receipt. Finished: opens
        // evaluation when is_cmt is 0 or 2. Other statuses do nothing.
        if (order == null) {
            return;
        }
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) { //待支付
            if (index == 0) {
                TakeAwayPayActivity.start(mContext, order);
            } else {
                TakeAwayOtherPayActivity.launch(mContext, order);
            }
        } else if (order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
            MenuDialogs.Dialogs.confirmReceiveOrder(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    // The user is read again from preferences when the receipt is confirmed, and
                    // nothing is sent if none is stored.
                    LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (user != null) {
                        showProgressDialog();
                        loadingOrder = true;
                        // Requests status 6 with an empty note. On success, the 5648 branch moves
                        // the order to finished.
                        TakeAwayRequestHelper.outOrderStatus(TakeawayOrderDetailFragment.this, user.id, order.orderid, 6, "");
                    }
                }
            });
        } else if (order.order_status == TakeawayOrderStatusType.Finish.getStep()) {
            if (order.is_cmt == 0 || order.is_cmt == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", order);
                ActivityLauncher.startActivityWithBundle(mContext, TakeAwayNewOrderEvaluationActivity.class, bundle);
            }
        }
    }

    // 电话联系骑手
    public void callDeliveryRider() {
        // Needs a sender id, then asks for a privacy call to the rider.
        if (order != null && order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            showProgressDialog();
            CommonRequestHelper.privacyCall(this, loginUser.id, order.sender.getId(), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the cancel screen's result. Only RESULT_OK for this order's id posts event 4112
        // and marks the order as applying, which rebinds the title, status and sender.
        if (requestCode == 10002
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String orderid = bundle.getString("orderid");
                if (order.orderid.equals(orderid)) { // 订单取消时修改订单状态同时发出通知
                    EventHub.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    updateOrderStatus(TakeawayOrderStatusType.Applying.getStep());
                }
            }
        }
    }

    //////////////////////////  请求结果数据处理  ///////////////////////////
    @Override
    public void dispatchNetResponse(String status, int requestType, String json, Object data) {
        // The base class sees every reply first. Each branch closes the progress dialog itself,
        // and loadingOrder is cleared after the switch for every request type, unknown ones
        // included. Throughout, status "500" is the success value and "-1" the network-failure
        // value.
        super.dispatchNetResponse(status, requestType, json, data);
        switch (requestType) {
            case 19: // 骑手隐私号通话
                cancelProgressDialog();
                // A call dialog opens only for a success reply with PrivacyCallBean data; any
                // other reply shows the JSON error.
                if ("500".equals(status) && data instanceof PrivacyCallBean) {
                    MenuDialogs.Dialogs.showPrivacyCallDialog(mContext, getChildFragmentManager(), (PrivacyCallBean) data);
                } else {
                    AppHelper.showJsonError(mActivity, Messages.requestErrorText(), json);
                }
                break;
            case 4168: // 超级退款查询
                cancelProgressDialog();
                // A success reply with SuperRefundBean data stores its refund value, and every
                // other outcome stores 0. handleOrderAction then runs again with the choice no
                // longer -1, so it does not query a second time.
                if ("500".equals(status)) {
                    if (data instanceof SuperRefundBean) {
                        superRefundChoice = ((SuperRefundBean) data).getRefund();
                    } else {
                        // If a success response carries no SuperRefundBean, the choice is 0.
                        superRefundChoice = 0;
                    }
                } else {
                    superRefundChoice = 0;
                }
                handleOrderAction();
                break;
            case 4613: { // 取消订单
                cancelProgressDialog();
                String msg;
                try {
                    // The reply's msg field is itself parsed as JSON to get order_desc. If either
                    // parse fails, no description is shown, but a success still posts 4112 and
                    // updates the status.
                    msg = new JSONObject(json).getString("msg");
                } catch (JSONException e) {
                    Logger.error(e.toString());
                    msg = null;
                }
                if ("500".equals(status)) {
                    try {
                        String orderDesc = new JSONObject(msg).getString("order_desc");
                        AppToast.showShort(mContext, orderDesc);
                    } catch (JSONException e) {
                        // 无订单描述时不提示
                    }
                    EventHub.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    updateOrderStatus(ProductOrderStatusType.Cancel.getValue());
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showJsonError(mContext, Messages.failureText(), json);
                }
                break;
            }
            case 4615: // 撤回取消申请
                cancelProgressDialog();
                try {
                    new JSONObject(json).getString("msg");
                } catch (JSONException e) {
                    Logger.error(e.toString());
                }
                // A success posts event 4131 and asks the host activity to reload instead of
                // rebinding here.
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, "撤回取消申请成功");
                    EventHub.getDefault().post(new BatteryPublishRecord(4131, order.orderid));
                    reloadOrderDetails();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showJsonError(mContext, Messages.failureText(), json);
                }
                break;
            case 5641: // 商家详情
                cancelProgressDialog();
                if (status.equals("500")) {
                    // The shop bean is stored even when null; only a non-null bean opens a screen.
                    TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) data;
                    outShopBean = shopBean;
                    if (shopBean != null) {
                        if (openModifyAddress) {
                            TakeawayOrderDetailModifyAddressActivity.start(mContext, order.consignee, order.mobile,
                                    order.address, order.address_switch, order.changeadd_num,
                                    String.valueOf(order.tlng), String.valueOf(order.tlat), order.orderid,
                                    order.company_id, outShopBean);
                        } else {
                            // The order's prod_count is copied into the shop bean and also passed
                            // to the shop screen.
                            int prodCount = shopBean.prod_count = order.prod_count;
                            ActivityLauncher.openShopDetail(mContext, shopBean, prodCount, 0);
                        }
                    }
                    openModifyAddress = false;
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                    openModifyAddress = false;
                } else {
                    AppHelper.showResultError(mContext, Messages.requestErrorText(), data);
                    openModifyAddress = false;
                }
                break;
            case 5648: // 确认收货
                cancelProgressDialog();
                if (status.equals("500")) {
                    // On success, event 4114 is posted and the bean's finish_time is copied before
                    // the status change, so bindTrackProgress(1) can show it.
                    TakeOrderStatusBean statusBean = (TakeOrderStatusBean) data;
                    if (statusBean != null) {
                        if (statusBean.coupon_count != 0 && !TextUtils.isEmpty(statusBean.coupon_money)) {
                            PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(statusBean.coupon_money));
                        }
                        if (statusBean.add_jifen > 0) {
                            UploadPaths.getPointsName();
                        }
                        if (statusBean.add_money > 0) {
                            UploadPaths.getMoneyName();
                        }
                        EventHub.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                        AppToast.showShort(mContext, "签收成功!");
                        order.finish_time = statusBean.finish_time;
                        updateOrderStatus(TakeawayOrderStatusType.Finish.getStep());
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showResultError(mContext, Messages.requestErrorText(), data);
                }
                break;
            case 5656: // 订单详情
                cancelProgressDialog();
                loadSuccess();
                binding.orderDetailScrollMain.onRefreshComplete();
                if (status.equals("500")) {
                    TakeawayOrderBean bean = (TakeawayOrderBean) data;
                    // getTime is stamped with the device time in "yyyy-MM-dd HH:mm:ss".
                    // bindOrderStatus passes it, together with countdown, to
                    // DateUtils.remainingSeconds, so the payment countdown is measured from when
                    // this reply arrived.
                    bean.getTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // With couponCheckPending 1 the flag is cleared first. Non-empty coupons are
                    // then saved under the coupon preference key and the current activity is asked
                    // to show them; if that activity is not a BaseActivity, the exception is
                    // swallowed.
                    if (couponCheckPending == 1) {
                        couponCheckPending = 0;
                        List<CouponPackageBean> coupons = bean.coupons;
                        if (coupons != null && !coupons.isEmpty()) {
                            mUserPreference.saveObject(bean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                ((BaseActivity) ActivityStack.getInstance().currentActivity()).showCouponMessageWindow();
                            } catch (Exception e) {
                                // 当前页面不支持展示优惠券时忽略
                            }
                        }
                    }
                    showOrder(bean);
                } else if (status.equals("-1")) {
                    // Both failure outcomes hide both payment controls before showing the failure
                    // page.
                    binding.submitBtnText.setVisibility(View.GONE);
                    binding.takeawayOrderCommitLayout.setVisibility(View.GONE);
                    loadFailure(Messages.failureText());
                } else {
                    binding.submitBtnText.setVisibility(View.GONE);
                    binding.takeawayOrderCommitLayout.setVisibility(View.GONE);
                    String defaultMsg = Messages.requestErrorText();
                    loadFailure(data != null ? data.toString() : defaultMsg);
                }
                break;
            case 1376263: // 聊天功能支持检查
                cancelProgressDialog();
                if ("500".equals(status) && data instanceof SupportItem) {
                    // Stores the server's support value as tabIndex, or 0 on any failure, then
                    // resumes the chat method chosen by chatMode.
                    BaseApplication.getInstance().setTabIndex(((SupportItem) data).support);
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                if (chatMode == 0) {
                    startGroupChat();
                } else {
                    chatToCustomerService();
                }
                break;
            case 1376264: // 创建订单聊天群
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (data instanceof CreateChatGroupItem) {
                        // The new group's hxuname becomes group_id before startGroupChat runs
                        // again, which now opens the chat. A success reply without
                        // CreateChatGroupItem data does nothing.
                        order.group_id = ((CreateChatGroupItem) data).hxuname;
                        startGroupChat();
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showResultError(mContext, Messages.requestErrorText(), data);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, so loadingOrder is false once any reply has been handled.
        loadingOrder = false;
    }

    ///////////////////////////  事件通知处理  ///////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyAddressEvent(StatusWrapper event) {
        // Status 1 triggers a silent reload with the coupon flag 0. Unlike loadOrderDetail, it
        // neither shows loading nor sets loadingOrder.
        if (event != null) {
            if (event.getStatus() == 1) {
                String user_id = loginUser == null ? "" : loginUser.id;
                String orderid = order == null ? "" : order.orderid;
                TakeAwayRequestHelper.getOutOrderDetail(this, user_id, orderid, 1, 0);
            }
        }
    }

    // 订单事件通知，更新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event != null) {
            if (order == null) {
                return;
            }
            // Event 4120 reloads only when its text matches this order id and no order request is
            // out. Event 4115 with a matching id hides the bottom bar and closes the screen.
            if (event.id == 4120 && !loadingOrder) {
                if (order.orderid.equals(String.valueOf(event.text))) {
                    loading();
                    loadOrderDetail(userId, orderId);
                }
            } else if (event.id == 4115) {
                if (event.text.equals(order.orderid)) {
                    binding.bottomBarLayout.setVisibility(View.GONE);
                    getActivity().finish();
                }
            }
        }
    }

    // 订单价格更新后刷新显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent event) {
        // Applies only while the button still shows the pay label set for unpaid orders.
        // actual_fee and pay_way are then replaced from the event, and the pay-way text is
        // rebuilt.
        if (event != null && order != null && event.getOrderId().equals(order.orderid)) {
            if (binding.submitBtnText.getText().toString().startsWith("立即支付")) {
                order.actual_fee = event.getPrice() + "";
                binding.submitBtnText.setText("立即支付" + "(" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)) + ")");
                binding.actualPayMoneyText.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)));
                order.pay_way = event.getPayWay();
                binding.putPaywayText.setText(getPayWayText());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the fragment, after the view-level cleanup in
        // onDestroyView has run.
        if (binding != null && binding.amapView != null) {
            binding.amapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and drops both subscriptions made while the view was created, so no
        // callback reaches the released view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventHub.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume and pause forwarded to it.
        binding.amapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.amapView.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the full track list. The order must be set and its id must be numeric text.
     */
    public void openOrderTrack() {
        OrderTrackListActivity.launcher(mContext, Integer.parseInt(order.orderid), 1);
    }

    /**
     * Uses zoom 16, the same as bindShopInfoAndMap, and expects shopLocation to have been set by
     * that method.
     */
    public void moveCameraToOrder() {
        CameraUpdate cameraSigma = CameraUpdateFactory.newLatLngZoom(shopLocation, 16f);
        tencentMap.moveCamera(cameraSigma);
    }

    public void copyOrderNo() { // 订单复制
        if (order == null || TextTimeUtils.isEmptyOrNull(order.order_no)) {
            return;
        }
        // Puts the order number on the system clipboard and confirms with a toast. An empty number
        // is ignored.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(order.order_no);
        AppToast.showShort(mContext, CommonToasts.copySuccess());
    }

    /**
     * Delegates to back(), so callers get the same activity result as the title back button.
     */
    public void onBackPressed() {
        back();
    }

    // 跳转到骑手导航界面
    public void openRideRoute() {
        // Needs a sender and both coordinate pairs: flat/flng is the start, labelled as the pickup
        // point, and tlat/tlng is the end, labelled as the delivery point. The rider id is sent
        // with them.
        if (order.sender != null) {
            if ((order.flat == 0 && order.flng == 0) || (order.tlat == 0 && order.tlng == 0)) {
                return; // 缺少取货或送货坐标
            }
            MapPoiEntity start = new MapPoiEntity(order.flat, order.flng);
            start.setPoiname("起点");
            start.setAddress("取货位置");
            MapPoiEntity end = new MapPoiEntity(order.tlat, order.tlng);
            end.setAddress("送货位置");
            end.setPoiname("终点");
            RideRouteActivity.launch(mContext, start, end, order.sender.getId());
        }
    }

    /**
     * Inflates the marker view and limits the address text width to 370/750 of the screen.
     * Example: a 1080-pixel screen gives 1080 * 370 / 750 = 532.8, cast to 532.
     */
    public View createShopMarkerView() {
        View view = View.inflate(mContext, R.layout.shop_map_info, null);
        TextView shopText = view.findViewById(R.id.shop_tv);
        int span3Width = (int) (NavigationBarUtils.getScreenWidth(mContext) * 370 / 750.0F);
        shopText.setMaxWidth(span3Width);
        shopText.setText(order.shopAddress);
        return view;
    }

    // 关闭地图自带的指南针、定位和缩放控件
    private void setUp(TencentMap tencentMap) {
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

    // 显示商家营业时间和地图
    public final void showShopHours() {
        // Shows the shop location block, then fills it with hours, address, code and map.
        binding.tostoreLocationLayout.setVisibility(View.VISIBLE);
        bindShopInfoAndMap();
    }

    public final void bindShopInfoAndMap() {
        StringBuilder srcBuilder = new StringBuilder("(营业时间: ");
        // A single range is shown when shopRFrom or shopRTo is empty; otherwise two ranges split
        // around the rest break. Example: from 09:00, rest 14:00–17:00, to 22:00 gives "(营业时间:
        // 09:00-14:00\t17:00-22:00)".
        if (TextTimeUtils.isEmptyOrNull(order.shopRFrom) || TextTimeUtils.isEmptyOrNull(order.shopRTo)) {
            srcBuilder.append(order.shopFrom).append("-").append(order.shopTo);
        } else {
            srcBuilder.append(order.shopFrom).append("-").append(order.shopRFrom);
            srcBuilder.append("\t").append(order.shopRTo).append("-").append(order.shopTo);
        }
        srcBuilder.append(")");
        binding.takeawayOpenTimeText.setText(srcBuilder);
        if (!TextTimeUtils.isEmptyOrNull(order.shopAddress)) {
            binding.tostoreAddressText.setText(order.shopAddress);
        }
        // The delivery-fee row is hidden whenever the shop info is drawn.
        binding.deliveryFeeLayout.setVisibility(View.GONE);
        // The verify code is shown when present and the status is not 1, 7 or 8.
        // AppHelper.buildColoredText wraps it in the red colour, and Html.fromHtml renders the
        // result.
        if (!TextTimeUtils.isEmptyOrNull(order.verifyCode)) {
            if (order.order_status != 1
                    && order.order_status != 7
                    && order.order_status != 8) {
                binding.tostoreInfoLayout.setVisibility(View.VISIBLE);
                Spanned spannedContent = Html.fromHtml(AppHelper.buildColoredText(
                        "验证码: ", order.verifyCode, getResources().getColor(R.color.red_df)));
                binding.verifyCodeText.setText(spannedContent);
            }
        }
        // flat/flng are converted to text and parsed back before the LatLng is built.
        double lat = order.flat;
        double lng = order.flng;
        // 商家位置的纬度经度
        shopLocation = new LatLng(Double.parseDouble(String.valueOf(lat)), Double.parseDouble(String.valueOf(lng)));

        // Moves the camera to the shop at zoom 16. Each call adds another marker without removing
        // earlier ones and replaces the marker-click and location listeners.
        CameraUpdate cameraSigma = CameraUpdateFactory.newLatLngZoom(shopLocation, 16f);
        tencentMap.moveCamera(cameraSigma);

        View shopMarkerView = createShopMarkerView();
        MarkerOptions options = new MarkerOptions()
                .position(shopLocation)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromView(shopMarkerView));
        tencentMap.addMarker(options);
        // Any marker tap opens the external map at the shop coordinates; returning true consumes
        // the tap.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (order != null) {
                    MapNavigator.openMap(mContext, "" + order.flat, "" + order.flng);
                }
                return true;
            }
        });
        // Whenever the map reports a new own location, the camera jumps back to the shop.
        tencentMap.setOnMyLocationChangeListener(new TencentMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //位置改变后，镜头移回商家位置
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(shopLocation, 16f);
                tencentMap.moveCamera(cameraUpdate);
            }
        });
    }
}
