/*
 * Shows one takeaway order's detail screen and runs the user's actions on it. The order bean
 * arrives in the fragment arguments, and bindOrder spreads it over the view binding through a
 * chain of bind methods. Buttons start requests through the request helper classes. Each reply
 * comes back to dispatchNetResponse, keyed by an action number, where the code "500" means
 * success. Successful actions patch order_status and order_process locally, then refetch the
 * detail so the screen is rebuilt from server data. EventBus, registered in inflaterView, and a
 * local upload broadcast receiver, registered in initWidget, are both released in onDestroyView.
 */
package app.takeaway2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CancelOrderResultActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TakeawayOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import app.binding.TakeawayOrderDetailsPlatformBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.event.BatteryPublishRecord;
import app.event.OrderPriceEvent;
import app.event.StatusWrapper;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import refund.RefundTipDialog;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.takeaway.adapter.OrderDetailsAdapter;
import app.takeaway.adapter.OrderTrackAdapter;
import app.takeaway.adapter.RefundGoodsAdapter;
import app.takeaway.adapter.TakeawayFlagAdapter;
import app.takeaway.picker.OrderStatusDialog;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.DialogUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TakeawayOrderDetailFragment2 extends BaseBindingFragment {
    /**
     * Passed with every detail request made through requestOrderDetail. It drops back to 0 after
     * the first successful detail reply, so coupons from later refreshes do not re-open the coupon
     * window.
     */
    public int fetchFlag;// 为1时展示优惠券消息

    /**
     * The bean every bind method reads. It is replaced wholesale by each successful detail reply,
     * and local updates write into it directly.
     */
    public TakeawayOrderBean order;
    public LoginBean loginUser;
    public String userId;
    public String orderId;

    public View rootView;

    public RotateAnimation rotateAnimation;
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public Matrix pullMatrix;
    public float pivotX;
    public float pivotY;
    public TextView pullText;
    public ImageView pullImage;
    public int statusBarHeight;
    /**
     * Set true just before most requests and cleared at the end of every dispatchNetResponse call,
     * whatever the action. onOrderDiscussEvent checks it to avoid starting a second detail request
     * while one is in flight.
     */
    public boolean requesting;
    /**
     * True only between a pull-to-refresh trigger and the next detail reply, so that reply knows
     * to stop the spinner and reset the pull header.
     */
    public boolean refreshing;

    /**
     * Routes the shop-detail reply (5641): true opens the address editor, false opens the shop
     * page. Every outcome of that reply resets it to false.
     */
    public boolean pendingModifyAddress;
    public TakeawayOrderDetailsPlatformBinding binding;
    public OrderTrackAdapter trackAdapter;
    public OrderDetailsAdapter subGoodsAdapter;
    public TakeAwayOutShopBean shopDetail;
    /**
     * Tells the chat-support reply which entry point to resume: 0 resumes onChatClick, 1 resumes
     * chatToCustomerService.
     */
    public int pendingChatAction = 0;

    /**
     * At most one timer runs, because bindStatus cancels any existing timer before building a new
     * one and onDestroyView cancels the last.
     */
    public CountDownTimer2 countDownTimer;

    /**
     * 超级退款标识：-1 未查询，>0 时弹出超级退款选择
     */
    public int superRefundAmount = -1;

    /**
     * Registers with EventBus as soon as the view is created. The matching unregister is in
     * onDestroyView, so registration lasts exactly one view lifetime.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TakeawayOrderDetailsPlatformBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Always sets an arguments Bundle, even for a null item, so getArguments() in initWidget is
     * non-null. The "entity" key is the same one initWidget reads back.
     */
    public static TakeawayOrderDetailFragment2 newInstance(TakeawayOrderBean item) {
        TakeawayOrderDetailFragment2 orderDetailFragment = new TakeawayOrderDetailFragment2();
        Bundle bundle = new Bundle();
        if (item != null) {
            bundle.putSerializable("entity", item);
        }
        orderDetailFragment.setArguments(bundle);
        return orderDetailFragment;
    }

    /**
     * Setup order matters here: the user and order are read first, and the pull and animation
     * objects are built in initViews. bindOrder then fills the views from the order. Only after
     * that are the chat entry points hidden and the click handlers attached.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        {
            if (AppConfig.buildCode == 769) {
                binding.shippingFee769.setText("服务费");
            } else {
                binding.shippingFee769.setText("配送费");
            }
        }
        // The stored login user is dereferenced for its id in several places below, so this screen
        // expects a logged-in user to be saved under this key.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        order = (TakeawayOrderBean) getArguments().getSerializable("entity");
        {
            // 注册接收图片上传完成消息
            IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
            // Listens for image-upload completions so a finished order review can close this
            // screen. The receiver is unregistered in onDestroyView.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
        }
        // userId and orderId are filled only when an order was passed. They are the ids used by
        // later refetches that do not read the live order.
        if (order != null) {
            userId = loginUser.id;
            orderId = order.orderid;
        }
        binding.loadView.hideLoading();
        initViews();
        initTitleBar();
        ViewStyles.applyRoundedBackground(binding.submitBtnTv);
        bindOrder(order);
        // All three chat entry points are hidden when the app is marked outdated, when the ICP
        // flag is at least 1, or when the chat flag is 0. The checks that follow can only hide
        // more, never show.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.takeawayOrderSenderChat.setVisibility(View.GONE);
            binding.takeawayStoreMessageIv.setVisibility(View.GONE);
            binding.supportChatLl.setVisibility(View.GONE);
        }

        // The merchant chat icon needs the merchant's chat user name, and the rider chat icon
        // needs the rider's.
        if (order != null && TextTimeUtils.isEmptyOrNull(order.comhxuname)) {
            binding.takeawayStoreMessageIv.setVisibility(View.GONE);
        }
        if (order != null) {
            if (order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                binding.takeawayOrderSenderChat.setVisibility(View.GONE);
            }
        }

        // Each listener only routes to a method below. Network-backed actions answer later in
        // dispatchNetResponse.
        binding.takeawayStoreLayout.setOnClickListener(v -> loadShopDetail());
        binding.tvPostageMoney.setOnClickListener(v -> openMap());
        binding.takeawayStoreMessageIv.setOnClickListener(v -> chatToCustomerService());
        binding.takeawayStoreCallIv.setOnClickListener(v -> callToMerchant());
        binding.takeawayOrderSenderChat.setOnClickListener(v -> chatWithSender());
        binding.takeawayOrderSenderCall.setOnClickListener(v -> onPrivacyCall());
        binding.takeawaySenderLocation.setOnClickListener(v -> openRoute());
        binding.copyTv.setOnClickListener(v -> copyOrderNo());
        binding.submitBtnTv.setOnClickListener(v -> onPayClick(0));
        binding.selfPayTv.setOnClickListener(v -> onPayClick(0));
        binding.otherPayTv.setOnClickListener(v -> onPayClick(1));
        binding.lookMoreTv.setOnClickListener(v -> openTrackList());
        // isFastClick drops a second tap within one second. The flag is set before the request, so
        // the shop-detail reply opens the address editor instead of the shop page.
        binding.modifyAddressTv.setOnClickListener(v -> {
            if (isFastClick()) return;
            pendingModifyAddress = true;
            TakeAwayRequestHelper.outShopDetail(this, order.company_id);
        });
        binding.supportTelLl.setOnClickListener(v -> KeFuActivity.launcher(mContext, "0"));
        binding.supportChatLl.setOnClickListener(v -> onChatClick());
    }

    /**
     * 订单详情跳转到订单跟踪界面
     */
    public void openTrackList() {
        // Opens the full tracking list. orderid must parse as an int, or Integer.parseInt throws.
        OrderTrackListActivity.launcher(mContext, Integer.parseInt(order.orderid), 1);
    }

    /**
     * Copies only a non-empty order number, and shows the copy toast only in that case.
     */
    public void copyOrderNo() {
        if (order != null && !TextTimeUtils.isEmptyOrNull(order.order_no)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(order.order_no);
            AppToast.showShort(mContext, CommonToasts.copySuccess());
        }
    }

    public void openMap() {
        if (order == null) return;
        // Uses the f-prefixed coordinates, the pair openRoute labels as the pickup position.
        MapNavigator.openMap(mContext, order.flat + "", order.flng + "");
    }

    /**
     * Appends up to two extra discount rows after any others: type 104 for the member pack and
     * type -1 for the shipping-fee reduction. Each is added only when its amount is positive, so
     * an order with neither adds nothing.
     */
    private void addSpecialFlags(List<TakeAwayNewCoOrderFlagEntity> list) {
        if (order.bliss_money > 0) {
            TakeAwayNewCoOrderFlagEntity flagItem = new TakeAwayNewCoOrderFlagEntity();
            flagItem.type = 104;
            flagItem.titleName = "会员福包";
            flagItem.price = order.bliss_money;
            list.add(flagItem);
        }
        if (order.less_shippingfee > 0) {
            TakeAwayNewCoOrderFlagEntity flagItem = new TakeAwayNewCoOrderFlagEntity();
            flagItem.type = -1;
            flagItem.titleName = "单单减配送费";
            flagItem.price = order.less_shippingfee;
            list.add(flagItem);
        }
    }

    /**
     * payType 0 is paying oneself and 1 is paying on someone else's behalf. What the shared bottom
     * button does depends only on order_status: pay, confirm receipt, or review.
     */
    public void onPayClick(int payType) {
        if (order == null) {
            return;
        }
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) {
            if (payType == 0) {
                TakeAwayPayActivity.start(mContext, order);
            } else {
                TakeAwayOtherPayActivity.launch(mContext, order);
            }
        } else if (order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
            // Confirming receipt re-reads the saved user instead of using loginUser. It sends
            // status 6 with an empty extra value, and the reply arrives as action 5648.
            DialogUtils.Dialogs.confirmReceiveOrder(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (user != null) {
                        showProgressDialog();
                        requesting = true;
                        TakeAwayRequestHelper.outOrderStatus(TakeawayOrderDetailFragment2.this, user.id, order.orderid, 6, "");
                    }
                }
            });
        } else if (order.order_status == TakeawayOrderStatusType.Finish.getStep()) {
            // is_cmt of 0 or 2 is the same test bindStatus uses to show the review button, so the
            // button and this branch agree.
            if (order.is_cmt == 0 || order.is_cmt == 2) {
                Bundle loginBundle = new Bundle();
                loginBundle.putSerializable("entity", order);
                ActivityLauncher.startActivityWithBundle(mContext, TakeAwayNewOrderEvaluationActivity.class, loginBundle);
            }
        }
    }

    /**
     * Shared by every instance, because lastClickTime is static. With taps at 5000 ms and 5600 ms,
     * the gap of 600 is under 1000, so the second tap returns true and the stored time stays 5000.
     * A tap at 6100 then has a gap of 1100, returns false and stores 6100.
     */
    public static boolean isFastClick() {
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static long lastClickTime;

    /**
     * The reply (5641) opens the shop page, because pendingModifyAddress is false on this path.
     */
    public void loadShopDetail() {
        if (order != null) {
            showProgressDialog();
            requesting = true;
            TakeAwayRequestHelper.outShopDetail(this, order.company_id);
        }
    }

    /**
     * Asks the server for a privacy number for the merchant. company_id must parse as an int, and
     * the reply (19) shows the dial dialog.
     */
    public void callToMerchant() {
        if (order != null) {
            showProgressDialog();
            CommonRequestHelper.privacyCallShop(this, loginUser.id, Integer.parseInt(order.company_id), 1);
        }
    }

    /**
     * A tab index of -1 means chat support is not yet known. In that case the method asks the
     * server, and the reply handler calls this method again once the index is stored.
     */
    private void onChatClick() {
        if (order == null) {
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingChatAction = 0;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }
        // An index of 0 turns group chat off by writing into the order bean, so later chats on
        // this order follow the one-to-one path.
        if (BaseApplication.getInstance().getTabIndex() == 0) {
            order.group_enable = 0;
        }
        // chatTargets is a two-bit sum: the merchant adds 1 and the rider adds 2. For example, an
        // order with a merchant chat name and a rider with a chat name gives 3, which shows the
        // picker. A value of 1 or 2 opens that one chat directly.
        if (order.group_enable == 0) {
            // 1：可联系商家，2：可联系配送员，3：两者都可
            int chatTargets = !TextTimeUtils.isEmptyOrNull(order.comhxuname) ? 1 : 0;
            TakeawaySenderEntity sender = order.sender;
            if (sender != null && !TextTimeUtils.isEmptyOrNull(sender.getHxuname())) {
                chatTargets += 2;
            }
            if (chatTargets == 0) {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
                return;
            }
            if (chatTargets == 1) {
                chatToCustomerService();
                return;
            }
            if (chatTargets == 2) {
                chatWithSender();
                return;
            }
            // Menu types 1 and 2 mirror the bit values above, so onSelect can route by type alone.
            List<MenuItem> menuItems = new ArrayList<>();
            MenuItem shopItem = new MenuItem();
            shopItem.setTitle("商家");
            shopItem.setType(1);
            menuItems.add(shopItem);
            MenuItem senderItem = new MenuItem();
            senderItem.setTitle("配送员");
            senderItem.setType(2);
            menuItems.add(senderItem);
            DialogUtils.createMapAppDialog(mContext, menuItems, new DialogUtils.MenuSelectListener() {
                @Override
                public void onSelect(AlertDialog dialog, MenuItem item) {
                    dialog.dismiss();
                    if (item.getType() == 1) {
                        chatToCustomerService();
                    } else if (item.getType() == 2) {
                        chatWithSender();
                    }
                }
            }).show();
            return;
        }
        // Group chat needs a group id. When it is empty, one is created (action 1376264), and that
        // reply stores the id and calls this method again, which then reaches the open call below.
        if (TextTimeUtils.isEmptyOrNull(order.group_id)) {
            showProgressDialog();
            CommonRequestHelper.chatCreateGroup(this, loginUser.id, Integer.parseInt(order.orderid), 1, order.comhxuname);
            return;
        }
        // Opens the group chat and attaches the order card built by buildChatMessage.
        ChatManager.getInstance().init(mContext);
        ChatManager.getInstance().openChatInternal(order.group_id, true, "order", buildChatMessage(), false);
    }

    /**
     * Leaves without feedback when the chat flag is off. Otherwise it follows the same
     * support-lookup handshake as onChatClick, with pendingChatAction set to 1 so the reply
     * resumes here.
     */
    public void chatToCustomerService() {
        if (order != null) {
            if (BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
                return;
            }
            if (BaseApplication.getInstance().getTabIndex() == -1) {
                pendingChatAction = 1;
                showProgressDialog();
                CommonRequestHelper.checkChatSupport(this);
            } else {
                if (BaseApplication.getInstance().getTabIndex() == 0) {
                    order.group_enable = 0;
                }
                // Merchants with clerks (clerk_cnt above 0) are reached through the
                // customer-service screen keyed by company id. Otherwise the merchant's own chat
                // name is used. With neither, nothing opens.
                if (order.clerk_cnt > 0) {
                    KeFuActivity.startOrderChat(mContext, order.company_id + "", 1, buildChatMessage(), order.group_enable == 1);
                } else if (!TextTimeUtils.isEmptyOrNull(order.comhxuname)) {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChatInternal(order.comhxuname, false, "order", buildChatMessage(), order.group_enable == 1);
                }
            }
        }
    }

    /**
     * Opens a one-to-one chat with the rider only when the rider has both an id and a chat user
     * name. Group mode is always off on this path.
     */
    public void chatWithSender() {
        if (order != null) {
            if (order.sender != null) {
                if (!TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
                    if (!TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                        if (!TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                            ChatManager.getInstance().init(mContext);
                            ChatManager.getInstance().openChatInternal(order.sender.getHxuname(), false, "order", buildChatMessage(), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the order card sent into chats. The product name joins the goods names with "丶", and
     * the goods count is summed, counting only lines with goods_id above 0. For example, lines A
     * with quantity "2" and B with quantity "1" give "A丶B" and 3.
     */
    private CustomOrderMessage buildChatMessage() {
        CustomOrderMessage entity = new CustomOrderMessage();
        StringBuilder prodIds = new StringBuilder();

        int goodsNumCount = 0;
        // With no goods lines, prodName and goodsNum keep their defaults. goods_number and orderid
        // must be numeric strings, or Integer.parseInt throws.
        if (order.sub != null && order.sub.size() > 0) {
            for (TakeAwaySubEntity goods : order.sub) {
                if (goods.goods_id > 0) {
                    if (prodIds.length() == 0) {
                        prodIds.append(goods.goods_name);
                    } else {
                        prodIds.append("丶").append(goods.goods_name);
                    }
                    goodsNumCount = goodsNumCount + Integer.parseInt(goods.goods_number);
                }
            }
            entity.prodName = prodIds.toString();
            entity.goodsNum = goodsNumCount;
        }
        entity.orderId = Integer.parseInt(order.orderid);
        entity.orderNo = order.order_no;
        entity.addTime = order.add_time;
        entity.shopName = order.shop_name;
        entity.prodPrice = order.ordertotal + "";
        entity.prodImg = order.order_picture;
        entity.orderType = 1;
        entity.senderStatus = order.sender_status;
        entity.orderStatus = order.order_status;
        return entity;
    }

    /**
     * Needs a rider. A coordinate pair of (0, 0) counts as unset, so the route opens only when
     * both the pickup and the delivery pair are set.
     */
    public void openRoute() {
        if (order.sender != null) {
            if (order.flat == 0 && order.flng == 0) {
                return;
            }
            if (order.tlat == 0 && order.tlng == 0) {
                return;
            }
            MapPoiEntity from = new MapPoiEntity(order.flat, order.flng);
            from.setPoiname("起点");
            from.setAddress("取货位置");
            MapPoiEntity to = new MapPoiEntity(order.tlat, order.tlng);
            to.setAddress("送货位置");
            to.setPoiname("终点");
            RideRouteActivity.launch(mContext, from, to, order.sender.getId());
        }
    }

    /**
     * Maps the pull distance to a rotation of the arrow image: 90 degrees per 60 dp. For example,
     * pulling 30 dp gives 45 degrees and 120 dp gives 180. The angle is not capped.
     */
    public void onPullProgress(float pullProgress) {
        float maxPullPixels = NavigationBarUtils.dpToPx(mContext, 60) ;
        float rotationAngle = Math.abs(Math.abs(pullProgress) / maxPullPixels) * 90;
        pullMatrix.setRotate(rotationAngle, pivotX, pivotY);
        pullImage.setImageMatrix(pullMatrix);
    }

    /**
     * Replaces the pull-driven matrix rotation with the endless spin set up in initViews.
     */
    public void startRefreshAnimation() {
        pullImage.startAnimation(rotateAnimation);
    }

    /**
     * Resets the matrix so the image returns upright after the spin stops.
     */
    private void resetPullMatrix() {
        if (pullMatrix != null) {
            pullMatrix.reset();
            pullImage.setImageMatrix(pullMatrix);
        }
    }

    public void stopRefreshAnimation() {
        pullImage.clearAnimation();
        resetPullMatrix();
    }

    /**
     * Wires the collapsing header, the theme gradient, the title bar sizing and the
     * pull-to-refresh header. It runs once from initWidget, before the first bindOrder.
     */
    private void initViews() {
        binding.topicDetailAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0). The
                // subtitle hides once the bar has collapsed by more than 20 pixels.
                if (verticalOffset < 0) {
                    if (binding != null && binding.mainRefresh != null) {
                        binding.mainRefresh.setEnabled(false);
                    }
                    if (verticalOffset < -20) {
                        binding.subtitleLl.setVisibility(View.GONE);
                    } else {
                        binding.subtitleLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.subtitleLl.setVisibility(View.VISIBLE);
                    if (binding != null && binding.mainRefresh != null) {
                        binding.mainRefresh.setEnabled(true);
                    }

                }
            }
        });

        // Tapping the header shows the status dialog for the order as it was when this listener
        // ran. The lambda reads the field, so it sees whatever order is current at tap time.
        binding.topicDetailAppbarLayout.setOnClickListener((e) -> new OrderStatusDialog(mContext, order).show());

        // Falls back to a fixed orange-to-white gradient when the theme colour is white, or when
        // it equals its own gradient colour, because either would give a flat header.
        int startColor = SkinTheme.getInstance().getThemeColor();
        int endColor = SkinTheme.getInstance().getGradientColor();
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF") ||
                SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            startColor = Color.parseColor("#EC7433");
            endColor = Color.parseColor("#FFFFFF");
        }
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(startColor, endColor, 270,
                0, 0, 0, 0,
                0f, 0f, 0f, 0f);
        binding.takeawayOrderPlatformBg.setBackground(gradientDrawable);

        // In translucent mode the title bar grows by the status-bar height. For example, a
        // 72-pixel status bar plus 50 dp at density 3 (150 pixels) gives 222 pixels. In the other
        // branch statusBarHeight is still 0 unless set earlier, so the offsets reduce to 90 dp and
        // 130 dp.
        int defaultTitleBarHeight = NavigationBarUtils.dpToPx(mContext, 50);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            int totalTitleBarHeightInt = statusBarHeight + defaultTitleBarHeight;
            binding.topicDetailTitlebarLy.getLayoutParams().height = totalTitleBarHeightInt;
            ((ViewGroup.MarginLayoutParams) binding.subtitleLl.getLayoutParams()).setMargins(NavigationBarUtils.dpToPx(mContext, 20), statusBarHeight + NavigationBarUtils.dpToPx(mContext, 90), 0, 0);
            binding.collapsingToolbarLayout.setMinimumHeight(totalTitleBarHeightInt);
            binding.headBgView.getLayoutParams().height = statusBarHeight + NavigationBarUtils.dpToPx(mContext, 130);
        } else {
            binding.topicDetailTitlebarLy.getLayoutParams().height = defaultTitleBarHeight;
            ((ViewGroup.MarginLayoutParams) binding.subtitleLl.getLayoutParams()).setMargins(NavigationBarUtils.dpToPx(mContext, 20), statusBarHeight + NavigationBarUtils.dpToPx(mContext, 90), 0, 0);
            binding.collapsingToolbarLayout.setMinimumHeight(defaultTitleBarHeight);
            binding.headBgView.getLayoutParams().height = statusBarHeight + NavigationBarUtils.dpToPx(mContext, 130);
        }

        // The spin centres on the view. It makes two full turns
        // every 1200 ms, at a constant speed, until stopRefreshAnimation clears it.
        rotateAnimation = new RotateAnimation(0.0F, 720.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(1200L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // The pull header views are looked up by id from rootView, not taken from the binding.
        pullText = rootView.findViewById(R.id.pull_to_refresh_text);
        pullText.setText("下拉刷新...");
        pullImage = rootView.findViewById(R.id.pull_to_refresh_image);
        pullImage.setScaleType(ImageView.ScaleType.MATRIX);
        pullMatrix = new Matrix();
        pullImage.setImageMatrix(pullMatrix);
        // The pivot is the centre of the drawable, for example 24, 24 for a 48 by 48 pixel
        // drawable. The layout must give this image a drawable, because getDrawable() is
        // dereferenced here.
        pivotX = Math.round((float) pullImage.getDrawable().getIntrinsicWidth() / 2.0F);
        pivotY = Math.round((float) pullImage.getDrawable().getIntrinsicHeight() / 2.0F);

        // Pull callbacks drive the header text and arrow. onRefresh starts the spin and sets
        // refreshing, which the detail reply (5656) uses to tear the refresh state down.
        binding.mainRefresh.setOnRefreshListener(new SwipeRefreshLayout.PullListener() {
            @Override
            public void onPullMove(float pullProgress) {
                TakeawayOrderDetailFragment2.this.onPullProgress(pullProgress);
            }

            @Override
            public void onRefresh() {
                TakeawayOrderDetailFragment2.this.startRefreshAnimation();
                pullText.setText("正在载入...");
                refreshing = true;
                if (order != null) {
                    String uuid = loginUser.id;
                    // Prefers the order's own user_id over the logged-in user's id when the order
                    // carries one.
                    if (!TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        uuid = order.user_id;
                    }
                    requestOrderDetail(uuid, String.valueOf(order.orderid));
                } else {
                    requestOrderDetail(userId, orderId);
                }

            }

            @Override
            public void onReadyToRefreshCanceled() {
                pullText.setText("下拉刷新...");
            }

            @Override
            public void onReadyToRefresh() {
                pullText.setText("释放即可刷新...");
            }
        });
        // The coordinator is disabled, and the load view takes focus with an empty click handler,
        // so taps on the loading or failure overlay are consumed and do not reach views
        // underneath.
        binding.takeawayOrderDetailCoordinatorLayout.setEnabled(false);
        binding.loadView.setFocusable(true);
        binding.loadView.setOnClickListener(v -> {
        });
    }

    /**
     * Every detail refetch goes through here except onModifyAddressEvent. The reply arrives as
     * action 5656.
     */
    private void requestOrderDetail(String uid, String oid) {
        requesting = true;
        TakeAwayRequestHelper.getOutOrderDetail(this, uid, oid, 1, fetchFlag);
    }

    /**
     * A null item leaves the screen untouched. Otherwise the bind steps run in a fixed order and
     * each reads the newly stored order field.
     */
    private void bindOrder(TakeawayOrderBean item) {
        if (item != null) {
            order = item;
            initTitleBar();
            bindStatus();
            bindPrice();
            bindDetails();
            bindSender();
            bindRefund();
            bindRemarks();
        }
    }

    /**
     * Sets the header texts, then reconfigures the bottom bar for the current order_status.
     * Statuses not matched below keep whatever bottom bar state an earlier bind left.
     */
    private void bindStatus() {
        bindStatusText();
        //取消原因
        if (order.order_status == 8 && !TextTimeUtils.isEmptyOrNull(order.refuse_reason)) {
            binding.subtitleTv.setText("取消原因：" + order.refuse_reason);
        }
        if (!TextTimeUtils.isEmptyOrNull(order.stips)) {
            binding.destineTv.setVisibility(View.VISIBLE);
            binding.destineTv.setText(getString(R.string.takeaway_booking_reminder_hint, order.stips));
        } else {
            binding.destineTv.setVisibility(View.GONE);
        }
        binding.actualMoneyTv.setText("实付款");
        // Any countdown from a previous bind is cancelled before its views are reused, so ticks
        // from an old timer cannot overwrite the new state.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.countTimeTv.setVisibility(View.GONE);
        // In the pay-pending state the countdown is visible. When a WeChat app id is configured,
        // the single pay button gives way to the commit layout and the amount label.
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) {
            binding.actualMoneyTv.setText("应付款");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            binding.countTimeTv.setVisibility(View.VISIBLE);
            binding.submitBtnTv.setText("立即支付" + "(" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.actual_fee)) + ")");

            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                binding.submitBtnTv.setVisibility(View.GONE);
                binding.takeawayOrderCommitLayout.setVisibility(View.VISIBLE);
                binding.payMoneyTv.setText(
                        PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.actual_fee)));
                binding.payMoneyTv.setVisibility(View.VISIBLE);
            }
            // The helper's string result "false" hides the bottom bar. Any other result is parsed
            // as a long and used as the timer's length, counted from getTime, which the detail
            // reply stamps with the current time.
            String times = DateUtils.getCountdownMillis(order.getTime, order.countdown);
            if (times.equals("false")) {
                binding.bottomBarLayout.setVisibility(View.GONE);
            } else {
                binding.countTimeTv.setTag(times);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer2(Long.parseLong(times), 10L, times, 2);
                countDownTimer.start();

                // When the countdown ends, the screen treats the order as cancelled locally. It
                // appends a ctype 11 step so bindStatusText has a step for it, then refetches for
                // the server's view.
                countDownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                    @Override
                    public void onFinish(String value) {
                        if (binding != null) {
                            if (binding.bottomBarLayout != null) {
                                binding.bottomBarLayout.setVisibility(View.GONE);
                            }
                        }
                        //回调 刷新一下订单详情
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());

                        //添加过程追踪
                        if (order.order_process != null) {
                            TakeawayOrderStatusBean processEntity = new TakeawayOrderStatusBean();
                            processEntity.ctype = 11;
                            order.order_process.add(processEntity);
                        }
                        TakeawayOrderDetailFragment2.this.requestOrderDetail(userId, orderId);
                    }
                });
                // Only minutes and seconds are shown, so any hours the timer reports are left out
                // of the text.
                countDownTimer.setTickListener(new CountDownTimer2.TimeTickListener() {

                    @Override
                    public void hourMinuteSecond(String hour, String minu, String second) {
                        binding.countTimeTv.setText(minu + ":" + second);
                    }
                });
            }
        } else if (order.order_status == TakeawayOrderStatusType.ToBeSend.getStep() || order.order_status == TakeawayOrderStatusType.Cash.getStep()) {
            updateCashPayButton();
            binding.countTimeTv.setVisibility(View.GONE);
            binding.bottomBarLayout.setVisibility(View.GONE);
        } else if (order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
            updateCashPayButton();
            binding.submitBtnTv.setText("确定收货");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
        } else if (order.order_status == TakeawayOrderStatusType.Finish.getStep()) {
            binding.takeawayOrderSenderChat.setVisibility(View.GONE);
            binding.takeawayOrderSenderCall.setVisibility(View.GONE);
            if (order.is_cmt == 0 || order.is_cmt == 2) {
                binding.bottomBarLayout.setVisibility(View.VISIBLE);
                if (order.add_jifen_cmt > 0) {
                    binding.submitBtnTv.setText("评价晒图奖励" + order.add_jifen_cmt + UploadPaths.getPointsName());
                } else {
                    binding.submitBtnTv.setText("评价订单");
                }
            } else {
                binding.bottomBarLayout.setVisibility(View.GONE);
            }
        } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()
                || order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
            // Cancellation pending or done leaves no bottom action.
            binding.bottomBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the process step that drives the header: the first step whose local field is 1, or
     * else the last step. An empty or null process list leaves the header texts untouched.
     */
    public final void bindStatusText() {
        TakeawayOrderStatusBean mStatusBean = null;

        if (order.order_process == null || order.order_process.isEmpty()) {
            return;
        }
        mStatusBean = order.order_process.get(order.order_process.size() - 1);
        for (int i = 0; i < order.order_process.size(); i++) {
            if (order.order_process.get(i).local == 1) {
                mStatusBean = order.order_process.get(i);
                break;
            }
        }

        // A ctype with no case here leaves the previous title and subtitle in place.
        switch (mStatusBean.ctype) {
            case 1:
                if (order.order_status == TakeawayOrderStatusType.Cash.getStep()) {
                    binding.titleTv.setText("待商家确认");
                    binding.subtitleTv.setText("下单成功，等待商家确认中");
                } else {
                    binding.titleTv.setText("待支付");
                    binding.subtitleTv.setText("订单倒计时：");
                }
                break;
            case 2:
                binding.titleTv.setText("待商家确认");
                binding.subtitleTv.setText("下单成功，等待商家确认中");
                break;
            case 3:
                binding.titleTv.setText("待配送员接单");
                int buyType = order.buyType;
                // Bit 4 or bit 8 of buyType selects the longer rider-acceptance message. Either
                // bit alone is enough.
                if ((buyType & 4) == 4 || (buyType & 8) == 8) {
                    binding.subtitleTv.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");
                } else {
                    binding.subtitleTv.setText("商家已开始备餐，等待配送员接单中");
                }
                break;
            case 4:
            case 5:
            case 16:
            case 17:
            case 19:
                binding.titleTv.setText("待取餐");
                binding.subtitleTv.setText("配送员已接单，正在赶往商家途中");
                break;
            case 8:
                binding.titleTv.setText("配送员已到店");
                binding.subtitleTv.setText("配送员已到店，马上完成取餐");
                break;
            case 9:
                binding.titleTv.setText("待送达");
                binding.subtitleTv.setText("您的美食正在配送中，请保持电话畅通");
                break;
            case 10:
                binding.titleTv.setText("待确认收货");
                binding.subtitleTv.setText("您的美食已完成配送，记得确认收货哦");
                break;
            case 11:
                if (order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
                    binding.titleTv.setText("已取消");
                    // The refund wording depends on the step before last being ctype 2, with cash
                    // payments excepted. When the list has only one step, get(size - 2) throws and
                    // the catch falls back to the plain cancelled message.
                    try {
                        if (order.order_process.get(order.order_process.size() - 2).ctype == 2) {
                            if (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash")) {
                                binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                            } else {
                                binding.subtitleTv.setText("订单金额已完成退款，请注意查收");
                            }
                        } else {
                            binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                        }
                    } catch (Exception e) {
                        binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                    }
                } else {
                    binding.titleTv.setText("取消订单审核中");
                    binding.subtitleTv.setText("商家 / 配送员可能跟您联系");
                }
                break;
            case 12:
                if (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash")) {
                    binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                } else {
                    binding.subtitleTv.setText("订单金额已完成退款，请注意查收");
                }
                binding.titleTv.setText("已取消");
                break;
            case 13:
                binding.titleTv.setText("商家不同意取消订单");
                binding.subtitleTv.setText("您的取消申请被拒绝，订单将继续照常配送");
                break;
            case 14:
                binding.titleTv.setText("订单已完成");
                if (order.is_cmt == 0 || order.is_cmt == 2) {
                    binding.subtitleTv.setText("享受美味的同时，记得晒图发个评论哦");
                } else {
                    binding.subtitleTv.setText("感谢您的宝贵评价，欢迎再次下单");
                }
                break;
            case 24:
                binding.titleTv.setText("您已撤回\"取消申请\"");
                binding.subtitleTv.setText("订单已恢复到正常状态，平台将继续为您服务");
                break;
            case 101:
                binding.titleTv.setText("商家已出餐");
                binding.subtitleTv.setText("美食已备好，将尽快送达到您指定位置");
                break;
        }
    }

    /**
     * Fills the money section and then the goods list. superMoney feeds the displayed total and
     * its own row, and only positive values show that row.
     */
    private void bindPrice() {
        // The shown total is total_fee plus superMoney, for example "20.00" plus 3 gives 23. It is
        // kept in a local, so the bean is not changed and rebinding it gives the same total.
        String totalFee = "" + NumberFormats.add2(Double.valueOf(order.total_fee), order.superMoney);
        binding.takeawayStoreNameIv.setText(order.shop_name);
        if (!TextUtils.isEmpty(order.actual_fee)) {
            binding.acountPayMoneyTv.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(totalFee)));
        }
        //增其它费用
        if (order.other_fee >= 0 && !TextTimeUtils.isEmptyOrNull(order.other_name)) {
            binding.otherFeeLayout.setVisibility(View.VISIBLE);
            binding.otherMoney.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.other_fee + "")));
            binding.otherMoneyLabel.setText(order.other_name);
        } else {
            binding.otherFeeLayout.setVisibility(View.GONE);
        }
        //打赏金额
        if (order.reward_money > 0) {
            binding.rewardLayoutMoney.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.reward_money + "")));
            binding.rewardLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rewardLayout.setVisibility(View.GONE);
        }
        // An empty shipping fee shows as the formatted zero amount, so the row never shows blank.
        if (!TextUtils.isEmpty(order.shipping_fee)) {
            binding.shippingFee769.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.shipping_fee)));
        } else {
            binding.shippingFee769.setText(PriceFormatter.withCurrency("0"));
        }
        //超值费用正数
        if (order.superMoney <= 0) {
            binding.vipMoneyTv.setVisibility(View.GONE);
        } else {
            binding.vipMoneyTv.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.superMoney + "")));
            binding.vipMoneyTv.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, order.picture1);

        // Savings are the total minus what was paid, minus balance and red-packet money, because
        // those count as payment and not as discount. For example, total 23 and actual 15 with
        // balance 3 and red packet 2 gives 3. A result of 0 or less hides the row.
        double total = Double.valueOf(totalFee);  //订单总额
        double actual_fee = Double.valueOf(order.actual_fee);  //实付
        if (actual_fee < total) {
            binding.costMoneyTv.setVisibility(View.VISIBLE);
            double saveMoney = NumberFormats.subtract3(total, actual_fee);
            saveMoney = NumberFormats.subtract3(saveMoney, order.balance);
            saveMoney = NumberFormats.subtract3(saveMoney, order.redmoney);
            if (saveMoney <= 0) {
                binding.costMoneyTv.setVisibility(View.GONE);
            } else {
                binding.costMoneyTv.setText("优惠\t" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice("" + saveMoney)));
            }
        } else {
            binding.costMoneyTv.setVisibility(View.GONE);
        }

        // The goods list is rebuilt from order.sub on every bind, and a null list leaves the
        // previous adapter in place.
        bindSubList();
    }

    /**
     * A new adapter is made for each bind instead of updating the old one.
     */
    private void bindSubList() {
        if (order.sub == null) {
            return;
        }
        subGoodsAdapter = new OrderDetailsAdapter(mContext, order.sub);
        binding.orderNumberLv.setAdapter(subGoodsAdapter);
    }

    /**
     * Fills delivery, payment, invoice and discount sections. The pick-up and acceptance code row
     * starts hidden and is re-shown below only for the matching statuses.
     */
    private void bindDetails() {
        binding.runerrandsNumLayout.setVisibility(View.GONE);
        //取货信息
        if (order.sendType == 0) {
            if (!TextUtils.isEmpty(order.planned_time)) {
                binding.toSendTimeTv.setText(order.planned_time);
            }
            StringBuilder addressSb = new StringBuilder();
            if (!TextUtils.isEmpty(order.consignee)) {
                addressSb.append(order.consignee).append("\t");
            }
            if (!TextUtils.isEmpty(order.mobile)) {
                addressSb.append(order.mobile);
            }
            if (!TextUtils.isEmpty(order.address)) {
                addressSb.append("\n").append(order.address);
            }
            binding.toSendAddressTv.setText(addressSb.toString());
            // The address can be changed only in statuses 2, 3 and 5, when address_switch is
            // positive and changedadd_num is still 0.
            if (order.order_status == 2 || order.order_status == 3
                    || order.order_status == 5) {
                //修改地址
                if (order.address_switch > 0 && order.changedadd_num == 0) {
                    binding.modifyAddressTv.setVisibility(View.VISIBLE);
                } else {
                    binding.modifyAddressTv.setVisibility(View.GONE);
                }
            } else {
                binding.modifyAddressTv.setVisibility(View.GONE);
            }
            //揽件码
            if (order.order_status == TakeawayOrderStatusType.ToBeSend.getStep()
                    || order.order_status == TakeawayOrderStatusType.Cash.getStep()
                    || order.order_status == TakeawayOrderStatusType.Sended.getStep()
            ) {
                // A missing code keeps whatever text the view already had.
                binding.runerrandsNumLayout.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(order.pickUpCode)) {
                    binding.pickupNumTv.setText(order.pickUpCode);
                }
                if (!TextTimeUtils.isEmptyOrNull(order.acceptCode)) {
                    binding.acceptNumTv.setText(order.acceptCode);
                }
            }
            binding.toSendAddressInfoLayout.setVisibility(View.VISIBLE);

        } else {
            binding.toSendAddressInfoLayout.setVisibility(View.GONE);
        }
        //商家备注
        if (!TextUtils.isEmpty(order.remarks)) {
            // An empty remark shows "无".
            binding.toSendRemarksTv.setText(order.remarks);
        } else {
            binding.toSendRemarksTv.setText("无");
        }
        //下单详情
        if (!TextTimeUtils.isEmptyOrNull(order.order_no)) {
            binding.copyTv.setVisibility(View.VISIBLE);
            binding.putOrderNumTv.setText(order.order_no);
        } else {
            binding.copyTv.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(order.add_time)) {
            binding.putOrderTimeTv.setText(order.add_time);
        }
        // Balance and red-packet rows show only for positive amounts, with a leading minus sign.
        if (order.balance > 0) {
            binding.balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.balanceMoneyPayTv.setText("-" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.balance + "")));
        } else {
            binding.balanceMoneyUseLayout.setVisibility(View.GONE);
        }
        if (order.redmoney > 0) {
            binding.redMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.redMoneyPayTv.setText("-" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.redmoney + "")));
        } else {
            binding.redMoneyUseLayout.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee)) {
            binding.actualPayMoneyTv.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.actual_fee)));
        }

        // A paid amount of exactly 0 is labelled as a balance payment. Any other amount takes its
        // label from getPayWayText.
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee) && Double.valueOf(order.actual_fee) == 0) {
            binding.putPaywayTv.setText("余额支付");
        } else {
            binding.putPaywayTv.setText(getPayWayText());
        }
        //发票信息
        if (!TextTimeUtils.isEmptyOrNull(order.invoice_title)) {
            // The first invoice entry is the invoice title. A second entry, if present, fills the
            // tax-number row. Entries beyond two are ignored.
            List<String> invoices = AppHelper.parseHashList(order.invoice_title);
            if (invoices != null && !invoices.isEmpty()) {
                if (invoices.size() == 1) {
                    binding.invoiceTv.setText(invoices.get(0));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.GONE);
                } else {
                    binding.invoiceTv.setText(invoices.get(0));
                    binding.dutyParagraphTv.setText(invoices.get(1));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.invoiceHeadLayout.setVisibility(View.GONE);
                binding.dutyParagraphLayout.setVisibility(View.GONE);
            }
        } else {
            binding.invoiceHeadLayout.setVisibility(View.GONE);
            binding.dutyParagraphLayout.setVisibility(View.GONE);
        }
        //顶部标签
        List<TakeAwayOrderSpecialEntity> specialEntities = order.marketAll;
        // The top label joins at most two parts with a tab: the title of the first marketing entry
        // with type 1, and the points-reward hint when addJifen is positive. With neither, the
        // label hides.
        StringBuilder stringBuilder = new StringBuilder();
        if (specialEntities != null && specialEntities.size() > 0) {
            for (int i = 0; i < specialEntities.size(); i++) {
                TakeAwayOrderSpecialEntity entity = specialEntities.get(i);
                if (entity.type == 1) {
                    stringBuilder.append(entity.title);
                    break;
                }
            }
        }
        if (order.addJifen > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\t");
            }
            stringBuilder.append(
                    Messages.orderRewardHint(order.addJifen));
        }
        if (stringBuilder.length() > 0) {
            binding.reachMoneyTv.setText(stringBuilder.toString());
            binding.reachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.reachMoneyTv.setVisibility(View.GONE);
        }

        // The flag list is always attached and made visible, even when it ends up empty.
        List<TakeAwayNewCoOrderFlagEntity> flagItems = new ArrayList<>();
        // Order type 1 shows a fixed new-user row with price -1 in place of the marketing entries,
        // then adds the special flags.
        if (order.orderType == 1) {
            //添加新人立减
            TakeAwayNewCoOrderFlagEntity newBiz = new TakeAwayNewCoOrderFlagEntity();
            newBiz.type = 4;
            newBiz.isPlatform = 0;
            newBiz.titleName = "新人专享";
            newBiz.price = -1;
            flagItems.add(newBiz);
            addSpecialFlags(flagItems);
            TakeawayFlagAdapter flagAdapter = new TakeawayFlagAdapter(mContext, flagItems);
            binding.flagInfoLv.setAdapter(flagAdapter);
            binding.flagInfoLv.setVisibility(View.VISIBLE);
        } else {
            if (specialEntities != null && specialEntities.size() > 0) {
                for (int i = 0; i < specialEntities.size(); i++) {
                    TakeAwayOrderSpecialEntity entity = specialEntities.get(i);
                    // Marketing types 0, 3 and 4 keep their type number in the flag row, type 5
                    // becomes flag type 101, and any other type is skipped.
                    if (entity.type == 0) {
                        TakeAwayNewCoOrderFlagEntity orderFlagItem = new TakeAwayNewCoOrderFlagEntity();
                        orderFlagItem.type = 0;
                        orderFlagItem.titleName = entity.title;
                        orderFlagItem.price = entity.moneyMinus;
                        flagItems.add(orderFlagItem);
                    } else if (entity.type == 3) {
                        TakeAwayNewCoOrderFlagEntity orderFlagItem = new TakeAwayNewCoOrderFlagEntity();
                        orderFlagItem.type = 3;
                        orderFlagItem.titleName = entity.title;
                        orderFlagItem.price = entity.moneyMinus;
                        flagItems.add(orderFlagItem);
                    } else if (entity.type == 5) {
                        TakeAwayNewCoOrderFlagEntity orderFlagItem = new TakeAwayNewCoOrderFlagEntity();
                        orderFlagItem.type = 101;
                        orderFlagItem.titleName = entity.title;
                        orderFlagItem.price = entity.moneyMinus;
                        flagItems.add(orderFlagItem);
                    } else if (entity.type == 4) {
                        TakeAwayNewCoOrderFlagEntity orderFlagItem = new TakeAwayNewCoOrderFlagEntity();
                        orderFlagItem.type = 4;
                        orderFlagItem.titleName = entity.title;
                        orderFlagItem.price = entity.moneyMinus;
                        // isPlatform is the inverse of platforuser: 0 becomes 1, and any other
                        // value becomes 0.
                        if (entity.platforuser == 0)
                            orderFlagItem.isPlatform = 1;
                        else
                            orderFlagItem.isPlatform = 0;
                        flagItems.add(orderFlagItem);
                    }
                }
                addSpecialFlags(flagItems);
                TakeawayFlagAdapter flagAdapter = new TakeawayFlagAdapter(mContext, flagItems);
                binding.flagInfoLv.setAdapter(flagAdapter);
                binding.flagInfoLv.setVisibility(View.VISIBLE);
            } else {
                // With no marketing entries, only the special flags, if any, fill the list.
                addSpecialFlags(flagItems);
                TakeawayFlagAdapter flagAdapter = new TakeawayFlagAdapter(mContext, flagItems);
                binding.flagInfoLv.setAdapter(flagAdapter);
                binding.flagInfoLv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns pay_way into a label. The alipay, weixin and stripe titles come from the payment list
     * in the home result, keyed by payment name. cash and online use fixed texts. Any other value
     * gives an empty label.
     */
    private String getPayWayText() {

        HomeResultBean item = mAppcation.getHomeResult();
        String paywayName = "";
        Map<String, String> paywayMap = new HashMap<String, String>();
        if (item != null) {
            List<AppPaymentEntity> paywayList = item.getmPaymentList();

            if (paywayList != null) {
                for (AppPaymentEntity entity : paywayList) {
                    paywayMap.put(entity.name, entity.title);
                }
            }
        }
        if (order.pay_way.equals("alipay")) {
            paywayName = paywayMap.get("alipay");
        } else if (order.pay_way.equals("weixin")) {
            paywayName = paywayMap.get("weixin");
        } else if (order.pay_way.equals("cash")) {
            paywayName = "当面付款";
        } else if (order.pay_way.equals("stripe")) {
            paywayName = paywayMap.get("stripe");

        } else if (order.pay_way.equals("online")) {
            paywayName = getResources().getString(R.string.takeaway_online_payway);
        }
        // Suffixes are appended in a fixed order. For example, cash with a positive balance and
        // other_pay_flag 1 gives "当面付款 + 余额支付(他人代付)".
        if (order.balance > 0) {
            paywayName = paywayName + " + 余额支付";
        }
        if (order.other_pay_flag == 1) {
            paywayName = paywayName + "(他人代付)";
        }
        return paywayName;
    }

    /**
     * Shows the rider block only when a rider with an id exists. The route button hides once
     * order_status reaches 6, or when either coordinate pair is (0, 0).
     */
    private void bindSender() {
        if (order != null && order.sender != null && order.sender.getId() != null) {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
            if ((order.flat == 0 && order.flng == 0)
                    || (order.tlat == 0 && order.tlng == 0)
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
     * Shows the partial-refund block only for refund_status 1 with refund lines. The amount text
     * is the formatted refund_money on its own line, followed by its parts joined with "+".
     */
    private void bindRefund() {
        if (order.refund_status == 1 && order.refund_sub != null && !order.refund_sub.isEmpty()) {
            binding.takeawayPartialRefund.setVisibility(View.VISIBLE);
            RefundGoodsAdapter adapter = new RefundGoodsAdapter(binding.takeawayPartialRefundLv, order.refund_sub);
            binding.takeawayPartialRefundLv.setAdapter(adapter);
            // For example, actual 10, balance 5 and deduct 2 produce "<refund_money>\n10(<pay
            // name>)+5(<money name>)+2(红包)", with each number formatted by formatDisplayPrice.
            // Parts with a zero amount are left out, and the "+" goes only between parts that are
            // present.
            String total = PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.refund.refund_money)) + "\n";
            boolean hasMoney = false;
            // The payment name here uses the same lookup as getPayWayText but without the balance
            // and other-payer suffixes.
            if (order.refund.refund_actual > 0) {
                HomeResultBean item = mAppcation.getHomeResult();
                String paywayName = "";
                Map<String, String> paywayMap = new HashMap<>();
                if (item != null) {
                    List<AppPaymentEntity> paywayList = item.getmPaymentList();
                    if (paywayList != null) {
                        for (AppPaymentEntity entity : paywayList) {
                            paywayMap.put(entity.name, entity.title);
                        }
                    }
                }
                if (order.pay_way.equals("alipay")) {
                    paywayName = paywayMap.get("alipay");
                } else if (order.pay_way.equals("weixin")) {
                    paywayName = paywayMap.get("weixin");
                } else if (order.pay_way.equals("cash")) {
                    paywayName = "当面付款";
                } else if (order.pay_way.equals("stripe")) {
                    paywayName = paywayMap.get("stripe");
                } else if (order.pay_way.equals("online")) {
                    paywayName = getResources().getString(R.string.takeaway_online_payway);
                }
                total = total + NumberFormats.formatDisplayPrice(order.refund.refund_actual + "") + "(" + paywayName + ")";
                hasMoney = true;
            }
            if (order.refund.refund_balance > 0) {
                if (hasMoney) {
                    total += "+";
                }
                total = total + NumberFormats.formatDisplayPrice(order.refund.refund_balance + "") + "(" + UploadPaths.getMoneyName() + ")";
                hasMoney = true;
            }
            if (order.refund.refund_deduct_cost > 0) {
                if (hasMoney) {
                    total += "+";
                }
                total = total + NumberFormats.formatDisplayPrice(order.refund.refund_deduct_cost + "") + "(红包)";
            }
            binding.partialRefundAmount.setText(total);
            if (!TextTimeUtils.isEmptyOrNull(order.refund.time)) {
                binding.partialRefundTime.setText(order.refund.time);
            }
        } else {
            binding.takeawayPartialRefund.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the first three tracking entries. The "look more" link appears only when there are
     * more than three, and it opens the full list through openTrackList.
     */
    private void bindRemarks() {
        if (order.remark_list != null && order.remark_list.size() > 0) {
            binding.orderTrackLl.setVisibility(View.VISIBLE);
            List<OrderTrackEntity> newItems = new ArrayList<>();
            if (order.remark_list.size() <= 3) {//进度展示前3个
                binding.lookMoreTv.setVisibility(View.GONE);
                newItems.addAll(order.remark_list);
            } else {
                binding.lookMoreTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    newItems.add(order.remark_list.get(i));
                }
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerviewOrderTrack.setLayoutManager(layoutmanager);
            trackAdapter = new OrderTrackAdapter(newItems);
            binding.recyclerviewOrderTrack.setAdapter(trackAdapter);
        } else {
            binding.orderTrackLl.setVisibility(View.GONE);
        }
    }

    /**
     * Retry from the failure view refetches with the ids saved in initWidget, not the ids of the
     * live order.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        binding.loadView.showLoading();
        requestOrderDetail(userId, orderId);
    }

    /**
     * The right-hand action is chosen by status: none for finished or cancelled orders, revoke for
     * a pending cancellation not yet revoked (revoke_no 0), and cancel for all other statuses.
     * Paths with no action only clear the text and leave visibility as it was.
     */
    private void initTitleBar() {
        binding.ivLeft.setImageResource(R.mipmap.garden_back);
        binding.ivRight.setText("");
        boolean hasMore = false;
        if (order != null) {
            if (order.order_status == TakeawayOrderStatusType.Finish.getStep() || order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
                binding.ivRight.setText("");
            } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {
                if (order.revoke_no == 0) {
                    binding.ivRight.setVisibility(View.VISIBLE);
                    binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel_revoke));
                    hasMore = true;
                }
            } else {
                binding.ivRight.setVisibility(View.VISIBLE);
                binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel));
                hasMore = true;
            }
        }
        binding.ivLeft.setOnClickListener(v -> back());
        // The click handler is attached only when an action was set above; otherwise it is removed.
        if (hasMore) {
            binding.ivRight.setOnClickListener(v -> onCancelButton());
        } else {
            binding.ivRight.setOnClickListener(null);
        }
    }

    /**
     * Returns the current status and order id to the calling activity before finishing it. With no
     * order, the activity finishes without setting a result.
     */
    private void back() {
        if (order != null) {
            Bundle bundleBack = new Bundle();
            bundleBack.putInt("orderstatus", order.order_status);
            bundleBack.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundleBack);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * What the right-hand title button does depends on the order status: cancel an unpaid order,
     * revoke a pending cancellation, or open the cancellation screen.
     */
    private void onCancelButton() {
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) {
            // The dialog is four fifths of the screen width, for example 864 pixels on a
            // 1080-pixel screen.
            DialogHelper.showSimpleMessageDialog(mContext,
                    BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示", "您是否取消该订单!",
                    "确定", "取消", -1, -1, new VoidCallback() {

                        @Override
                        public void onCallBack() {

                            showProgressDialog("订单取消中...");
                            requesting = true;
                            OrderRequestHelper.cancelOrder(
                                    TakeawayOrderDetailFragment2.this, loginUser.id,
                                    order.orderid, 1);
                        }

                    }, null);
        } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {
            // The cancellation can be revoked only once per order, and the reply arrives as action
            // 4615.
            DialogHelper.showDialog(mContext,
                    BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示", "撤回申请后，订单将恢复到正常状态，平台将继续为您服务(每个订单仅可撤回1次)。",
                    "确定撤回", "不撤回", -1, -1, 3, new VoidCallback() {

                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单取消申请撤回中...");
                            requesting = true;
                            OrderRequestHelper.cancelRevokeOrder(
                                    TakeawayOrderDetailFragment2.this, loginUser.id,
                                    order.orderid, 1);
                        }
                    }, null);
        } else {
            // 超级退款订单需先查询退款状态
            if ((order.buyType & 0x20) == 32) {
                // For orders with buyType bit 0x20, the refund option is fetched once (action
                // 4168), and that reply calls this method again. The value is not reset to -1
                // anywhere in this class, so later taps reuse the first answer.
                if (superRefundAmount == -1) {
                    showProgressDialog();
                    TakeAwayRequestHelper.outSuperRefund(this, Integer.parseInt(order.orderid));
                    return;
                }
            } else {
                // Orders without that bit skip the lookup by setting the value to 0.
                superRefundAmount = 0;
            }
            // A positive value lets the user pick a refund state in the tip dialog. Otherwise the
            // value itself, 0, goes straight to the cancellation screen.
            if (superRefundAmount > 0) {
                RefundTipDialog refundTip = new RefundTipDialog();
                refundTip.setRefundState(superRefundAmount);
                refundTip.setSelectionListener(new RefundTipDialog.SelectionListener() {
                    @Override
                    public void onSelected(int state) {
                        refundTip.dismiss();
                        launchCancelResult(state);
                    }
                });
                refundTip.show(getChildFragmentManager(), "outSuperReundDialog");
            } else {
                launchCancelResult(superRefundAmount);
            }
        }
    }

    /**
     * cancelType -1 and the chosen refund state go to the cancellation screen. Request code 10002
     * must match the check in onActivityResult.
     */
    private void launchCancelResult(int state) {
        CancelEntity cancelEntity = new CancelEntity();
        cancelEntity.setOrderId(order.orderid);
        cancelEntity.setUserId(loginUser.id);
        cancelEntity.setCancelType(-1);
        cancelEntity.setSuperRefund(state);
        CancelOrderResultActivity.launchActivityForResult(this, cancelEntity, 10002);
    }

    /**
     * Acts only on a successful cancellation result for this same order id. It marks the order as
     * applying for cancellation, appends a local ctype 11 step, then refetches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String orderid = bundle.getString("orderid");

                if (order.orderid.equals(orderid)) {
                    // Broadcasts the change on EventBus. Because this fragment is registered too,
                    // its own BatteryPublishRecord subscribers also receive the event.
                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    updateOrderStatus(TakeawayOrderStatusType.Applying.getStep());
                    if (order.order_process != null) {
                        TakeawayOrderStatusBean processEntity = new TakeawayOrderStatusBean();
                        processEntity.ctype = 11;
                        processEntity.ctitle = "申请取消订单";
                        order.order_process.add(processEntity);
                    }
                    TakeawayOrderDetailFragment2.this.requestOrderDetail(userId, orderId);
                }
            }
        }
    }

    /**
     * The single reply sink for every request started above. Whatever the action and outcome, the
     * method ends by clearing requesting.
     */
    @Override
    public void dispatchNetResponse(String code, int action, String body, Object item) {
        super.dispatchNetResponse(code, action, body, item);

        switch (action) {

            case 5656: // 订单详情
                cancelProgressDialog();
                binding.loadView.hideLoading();
                // The refresh UI is torn down before the code is checked, so the spinner stops
                // whether the fetch succeeded or failed.
                if (refreshing) {
                    binding.mainRefresh.setRefreshing(false);
                    binding.mainRefresh.scrollToStartNow();
                    pullText.setText("下拉刷新...");
                    stopRefreshAnimation();
                    refreshing = false;
                }
                if (code.equals("500")) {

                    TakeawayOrderBean newOrder = (TakeawayOrderBean) item;
                    // Stamps the fetch time, which bindStatus passes to the countdown helper as
                    // its reference time.
                    newOrder.getTime = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // The coupon window shows only for the first reply after a request made with
                    // fetchFlag 1. The flag is cleared even when there are no coupons.
                    if (fetchFlag == 1) {
                        fetchFlag = 0;
                        if (newOrder.coupons != null && !newOrder.coupons.isEmpty()) {
                            mUserPreference.putObject(newOrder.coupons, "APP_COUPON_MESSAGE_KEY");
                            // The top activity may not be a BaseActivity. In that case the cast
                            // throws, the catch swallows it, and the coupons stay saved without
                            // showing the window.
                            try {
                                ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showCouponMessageWindow();
                            } catch (Exception e) {
                            }
                        }
                    }
                    bindOrder(newOrder);
                } else if (code.equals("-1")) {
                    // Both failure paths hide the pay buttons and show the failure view. "-1"
                    // means the request itself failed. Any other code shows the reply's text when
                    // there is one.
                    binding.submitBtnTv.setVisibility(View.GONE);
                    binding.takeawayOrderCommitLayout.setVisibility(View.GONE);
                    binding.loadView.showFailure(Messages.loadDataFailed());
                } else {
                    binding.submitBtnTv.setVisibility(View.GONE);
                    binding.takeawayOrderCommitLayout.setVisibility(View.GONE);
                    String titleMessage = Messages.operationFailed();
                    if (item != null) {
                        titleMessage = item.toString();
                    }
                    binding.loadView.showFailure(titleMessage);
                }
                break;
            case 19: // 隐私号拨打
                cancelProgressDialog();
                // A success code with a reply that is not a PrivacyCallBean is treated like a
                // failure.
                if ("500".equals(code)) {
                    if (item instanceof PrivacyCallBean) {
                        DialogUtils.Dialogs.showDialPhoneDialog(this.mContext, this.getChildFragmentManager(), (PrivacyCallBean) item);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), body);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), body);
                }
                break;
            case 5641: // 店铺详情
                cancelProgressDialog();
                if (code.equals("500")) {
                    shopDetail = (TakeAwayOutShopBean) item;
                    if (shopDetail != null) {
                        // The same shop-detail reply serves two entry points, told apart by
                        // pendingModifyAddress. A null shop skips both but still clears the flag.
                        if (pendingModifyAddress) {
                            TakeawayOrderDetailModifyAddressActivity.start(mContext,
                                    order.consignee,
                                    order.mobile,
                                    order.address,
                                    order.address_switch,
                                    order.changeadd_num,
                                    String.valueOf(order.tlng),
                                    String.valueOf(order.tlat),
                                    order.orderid,
                                    order.company_id, shopDetail);
                        } else {
                            if (shopDetail != null) {
                                // The shop page receives the order's product count copied into the
                                // shop bean.
                                shopDetail.prod_count = order.prod_count;
                                ActivityLauncher.startTakeAwayShop(mContext, shopDetail, shopDetail.prod_count,0);
                            }
                        }
                    }
                    pendingModifyAddress = false;
                } else if (code.equals("-1")) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                    pendingModifyAddress = false;
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), item);
                    pendingModifyAddress = false;
                }
                break;

            case 4613: // 取消订单
                cancelProgressDialog();
                String message = null;
                JSONObject jsonobject;
                // The reply's "msg" field is itself parsed as JSON to get "order_desc". When
                // either parse fails, no description toast is shown, but the success steps still
                // run.
                try {
                    jsonobject = new JSONObject(body);
                    message = jsonobject.getString("msg");
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }

                if ("500".equals(code)) {
                    try {
                        JSONObject orderobject = new JSONObject(message);
                        message = orderobject.getString("order_desc");
                        AppToast.showShort(this.mContext, message);
                    } catch (JSONException e) {
                    }

                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));

                    // A successful cancel updates the header at once, appends a ctype 11 step,
                    // then refetches from the server.
                    updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                    //添加过程追踪
                    if (order.order_process != null) {
                        TakeawayOrderStatusBean processEntity = new TakeawayOrderStatusBean();
                        processEntity.ctype = 11;
                        order.order_process.add(processEntity);
                    }

                    TakeawayOrderDetailFragment2.this.requestOrderDetail(userId, orderId);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mContext, Messages.loadDataFailed(), body);
                }
                break;
            case 4615: // 撤回取消申请
                cancelProgressDialog();
                // The "msg" value is read and discarded, so a malformed body is only logged.
                try {
                    new JSONObject(body).getString("msg");
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                if ("500".equals(code)) {
                    AppToast.showShort(this.mContext, "撤回取消申请成功");
                    EventBus.getDefault().post(new BatteryPublishRecord(4131, order.orderid));
                    // After a successful revoke the host activity is asked to refresh, and this
                    // fragment does not refetch directly.
                    refreshOrder();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mContext, Messages.loadDataFailed(), body);
                }
                break;
            case 5648: // 确认收货
                cancelProgressDialog();
                if (code.equals("500")) {
                    TakeOrderStatusBean orderStatus = (TakeOrderStatusBean) item;
                    if (orderStatus == null) {
                        break;
                    }

                    if (orderStatus.coupon_count != 0 && !TextUtils.isEmpty(orderStatus.coupon_money)) {
                        PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(orderStatus.coupon_money));
                    }
                    if (orderStatus.add_jifen > 0) {
                        UploadPaths.getPointsName();
                    }
                    if (orderStatus.add_money > 0) {
                        UploadPaths.getMoneyName();
                    }
                    // Confirmed receipt is posted on EventBus, then the order is marked finished
                    // locally with the server's finish time, and a ctype 14 step is appended
                    // before the refetch.
                    EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                    AppToast.showShort(this.mContext, "签收成功!");

                    order.finish_time = orderStatus.finish_time;
                    updateOrderStatus(TakeawayOrderStatusType.Finish.getStep());
                    //添加过程追踪
                    if (order.order_process != null) {
                        TakeawayOrderStatusBean processEntity = new TakeawayOrderStatusBean();
                        processEntity.ctype = 14;
                        processEntity.ctime = orderStatus.finish_time;
                        processEntity.ctitle = "确认收货";
                        order.order_process.add(processEntity);
                    }
                    TakeawayOrderDetailFragment2.this.requestOrderDetail(userId, orderId);

                } else if (code.equals("-1")) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), item);
                }
                break;
            case 1376264: // 创建聊天群
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (item instanceof CreateChatGroupItem) {
                        CreateChatGroupItem item2 = (CreateChatGroupItem) item;
                        // The new group's chat name becomes group_id, so the re-entry into
                        // onChatClick skips creation and opens the chat.
                        order.group_id = item2.hxuname;
                        onChatClick();
                    }
                    break;
                }
                if (code.equals("-1")) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                    break;
                }
                AppHelper.showToastOrFallback(this.mContext, Messages.operationFailed(), item);
                break;
            case 1376263: // 查询聊天支持
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (item instanceof SupportItem) {
                        SupportItem item3 = (SupportItem) item;
                        // The stored index replaces -1, so the re-entered chat methods do not
                        // query again. A failed lookup stores 0, which forces one-to-one chat.
                        BaseApplication.getInstance().setTabIndex(item3.support);
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                // Resumes whichever chat entry point started the lookup.
                if (pendingChatAction == 0) {
                    onChatClick();
                } else {
                    chatToCustomerService();
                }

                break;
            case 4168: // 查询超级退款
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (item instanceof SuperRefundBean) {
                        SuperRefundBean bean = (SuperRefundBean) item;
                        // A failed or unexpected reply stores 0, so the re-entry into
                        // onCancelButton goes straight to the cancellation screen.
                        superRefundAmount = bean.getRefund();
                    } else {
                        superRefundAmount = 0;
                    }
                } else {
                    superRefundAmount = 0;
                }
                onCancelButton();

                break;

            default:
                break;
        }
        // Runs after every action, including unknown ones, so requesting never stays set after a
        // reply.
        requesting = false;
    }

    /**
     * Receives every BatteryPublishRecord, including those posted by this fragment, alongside
     * onOrderDiscussEvent. A positive amount shows the tip row at once and refetches. Otherwise
     * the row hides when the order has no reward money.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeawayTipEvent(BatteryPublishRecord event) {
        if (event == null || order == null) {
            return;
        }
        if (event.amount > 0) {
            binding.rewardLayoutMoney.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(event.amount + "")));
            binding.rewardLayout.setVisibility(View.VISIBLE);
            order.reward_flag = "1";
            requestOrderDetail(userId, orderId);
        } else if (order.reward_money <= 0) {
            binding.rewardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches after a status-1 address change without going through requestOrderDetail.
     * requesting stays untouched, and fetchFlag 0 is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyAddressEvent(StatusWrapper event) {
        if (event == null || event.getStatus() != 1) {
            return;
        }
        String id = loginUser == null ? "" : loginUser.id;
        TakeAwayRequestHelper.getOutOrderDetail(this, id, order != null ? order.orderid : "", 1, 0);
    }

    /**
     * 订单价格修改后更新待支付金额和支付方式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent event) {
        // Applies only to this order, and only while the button still shows the pay label, so a
        // price change that arrives after payment or cancellation is ignored. Both the amount and
        // the payment-method label are refreshed.
        if (event != null && order != null && event.getOrderId().equals(order.orderid)) {
            if (!binding.submitBtnTv.getText().toString().startsWith("立即支付"))
                return;
            order.actual_fee = event.getPrice() + "";
            binding.submitBtnTv.setText("立即支付" + "(" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.actual_fee)) + ")");
            binding.actualPayMoneyTv.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(order.actual_fee)));
            order.pay_way = event.getPayWay();
            binding.putPaywayTv.setText(getPayWayText());
        }
    }

    /**
     * Event 4120 refetches this order unless a request is already running. Event 4115 for this
     * order closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event != null && order != null) {
            if (event.id == 4120 && !requesting) {
                if (order.orderid.equals(String.valueOf(event.text))) {
                    binding.loadView.showLoading();
                    requestOrderDetail(userId, orderId);
                }
            } else if (event.id == 4115) {
                if (event.text.equals(order.orderid)) {
                    binding.bottomBarLayout.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Delegates to the host activity, and does nothing when hosted elsewhere.
     */
    private void refreshOrder() {
        if (getActivity() instanceof TakeAwayOrderDetailsActivity) {
            ((TakeAwayOrderDetailsActivity) getActivity()).refreshOrder();
        }
    }

    /**
     * Applies a status change locally and rebinds only the title bar, status and rider block. The
     * pay-pending status is ignored, so this path cannot restart the payment countdown.
     */
    private void updateOrderStatus(int status) {
        if (status != TakeawayOrderStatusType.ToBePay.getStep()) {
            order.order_status = status;
            initTitleBar();
            bindStatus();
            bindSender();
        }

    }

    /**
     * A finished review upload whose forum id equals this order id hides the bottom bar and closes
     * the screen. It does nothing when the binding is already gone.
     */
    private void discussSuccedChangeState(UploadItem item) {
        if (item == null) {
            return;
        }
        if (item.getBean().bbsforumid.equals(order.orderid)) {
            if (binding != null && binding.bottomBarLayout != null) {
                binding.bottomBarLayout.setVisibility(View.GONE);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Reuses back(), so the system back button also returns the status result to the caller.
     */
    public void onBackPressed() {
        back();
    }

    /**
     * Releases everything tied to the view: the countdown, the EventBus registration from
     * inflaterView and the upload receiver from initWidget.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * Requests a privacy number for the rider. It needs a rider with a non-empty id, and the reply
     * arrives as action 19.
     */
    public void onPrivacyCall() {
        if (order != null) {
            if (order.sender != null) {
                if (!TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
                    showProgressDialog();
                    CommonRequestHelper.privacyCall(this, loginUser.id, order.sender.getId(), 1);
                }
            }
        }
    }

    /**
     * 货到付款的订单显示为应付款
     */
    private void updateCashPayButton() {
        // Applies to cash-status orders and to any order whose pay_way is "cash". It only changes
        // the label, and bindStatus resets it to the paid label on each bind.
        if (order.order_status == TakeawayOrderStatusType.Cash.getStep() || (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash"))) {
            binding.actualMoneyTv.setText("应付款");
        }
    }

    //处理图片上传完成的广播
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only successful uploads (status 2) of order or takeaway-order type are passed on to
            // discussSuccedChangeState.
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {// 上传完成
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2) {// 成功
                    if (item.getType() == TaskType.ORDER.getCode() || TaskType.TAKEAWAY_ORDER.getCode() == item.getType()) {// 订单评论
                        if (item.getStatus() == 2) {
                            discussSuccedChangeState(item);
                        }
                    }
                }
            }
        }
    };
}
