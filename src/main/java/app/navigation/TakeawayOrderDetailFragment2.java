/*
 * Shows the detail screen of one takeaway order and keeps it in step with server replies and app
 * events. newInstance puts the order bean into the fragment arguments. initWidget reads it back,
 * builds the collapsing header and pull-to-refresh in setupViews, then calls bindOrder, which
 * fills the status, fee, info, courier and refund sections from the shared order field. Requests
 * started here are answered in dispatchNetResponse, which switches on a request code, patches
 * order locally and usually reloads the detail. The loading flag is raised before requests and
 * cleared at the end of every reply; EventBus and a local broadcast receiver are registered at
 * creation and released in onDestroyView.
 */
package app.navigation;

import adapter.CoOrderFlagAdapter;
import adapter.OrderDetailAdapter;
import adapter.RefundItemAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.map.RideRouteActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode1Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode2Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayNewOrderEvaluationActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayPayActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniCancelOrderResultActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOrderSpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayTplBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderStatusBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.enums.UniTakeawayOrderStatusType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import app.binding.PlatformOrderDetailsBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.dialog5.OrderDetailsDialog;
import app.event.BatteryPublishRecord;
import app.event.OrderPriceEvent;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.DialogUtils.Dialogs;
import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every bind method reads the order field, so the order must be set before any of them runs;
 * bindOrder assigns it first for that reason.
 */
public class TakeawayOrderDetailFragment2 extends BaseBindingFragment {

    private View rootView;
    private PlatformOrderDetailsBinding binding;
    /**
     * Set only in initWidget, and only when the arguments carry an order; reloads that use it send
     * null if no order was passed.
     */
    private String orderId;
    /**
     * Copied from the logged-in account in initWidget, not from order.user_id, unlike the
     * pull-to-refresh path.
     */
    private String userId;
    private LoginBean user;
    /**
     * Replaced by each successful detail reply; between replies, handlers change order_status and
     * append timeline nodes to it directly.
     */
    private UniTakeawayOrderBean order;
    private OrderDetailAdapter subItemAdapter;
    private int statusBarHeight;
    /**
     * Payment countdown for unpaid orders. It is cancelled before a new one starts and in
     * onDestroyView, so a stale finish callback cannot cancel and reload an order that is already
     * shown.
     */
    private CountDownTimer2 countdown;
    /**
     * True while a request is pending; onOrderDiscussEvent skips its reload while it is set, and
     * dispatchNetResponse clears it after handling any reply.
     */
    private boolean loading;
    /**
     * Sent with every detail request; if it is 1 when a successful detail reply arrives, it is
     * reset to 0 and the returned coupons are shown once.
     */
    private int couponCheck;

    private ImageView refreshIcon;
    private TextView refreshText;
    private RotateAnimation refreshAnimation;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Rotation applied to the pull icon while dragging; pivotX and pivotY hold the centre of the
     * icon's drawable so it turns in place.
     */
    private Matrix iconMatrix;
    /**
     * Set when a pull-to-refresh starts, so the detail reply knows it must end the refresh header
     * and animation.
     */
    private boolean refreshing;
    private float pivotX, pivotY;
    private UniLoginInfoBean loginInfo;

    public TakeawayOrderDetailFragment2() {
    }

    /**
     * Every detail reload goes through here so the loading flag is always raised before the
     * request leaves.
     */
    private void loadOrderDetail(final String userid, final String orderid) {
        loading=true;
        UniTakeAwayRequestHelper.getOutOrderDetail(this, userid, orderid, 1, couponCheck);
    }

    /**
     * Builds a name-to-title map from the home payment list, then maps order.pay_way to a display
     * title. For example, pay_way "weixin" with a listed title T and balance 5 gives "T + 余额支付".
     * "cash" always gives the fixed face-to-face label, and "online" gives a string resource. An
     * unknown way, or a known way with no listed title, falls back to the raw pay_way text. The
     * balance suffix is added only when a title was found.
     */
    private String getPayWayText() {
        HomeResultBean mHome = mAppcation.getHomeResult();
        Map<String, String> payway = new HashMap<>();
        if (mHome != null) {
            List<AppPaymentEntity> mlist = mHome.getmPaymentList();
            if (mlist != null) {
                for (AppPaymentEntity cc: mlist) {
                    payway.put(cc.name, cc.title);
                }
            }
        }
        String pays = "";
        if (order.pay_way.equals("alipay")) {
            pays = payway.get("alipay");
        } else if (order.pay_way.equals("weixin")) {
            pays = payway.get("weixin");
        } else if (order.pay_way.equals("cash")) {
            pays = "当面付款";
        } else if (order.pay_way.equals("stripe")) {
            pays = payway.get("stripe");
        }else if (order.pay_way.equals("online")) {
            pays = this.getResources().getString(R.string.takeaway_online_payway);
        }
        // Fallback path: the raw code is shown, and no balance suffix is added here even if
        // balance is positive.
        if (TextTimeUtils.isEmptyOrNull(pays)) {
            pays = order.pay_way;
        } else {
            if (order.balance > 0) {
                pays += " + 余额支付";
            }
        }

        return pays;
    }

    private void setupViews() {
        // AppBarLayout reports 0 when fully expanded and a negative pixel offset as it collapses.
        // Pull-to-refresh is disabled as soon as the bar moves, so the two gestures do not
        // compete. The subtitle hides past 20px: an offset of -10 keeps it visible, -30 hides it.
        binding.topicDetailAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout arg0, int arg1) {
                if (arg1 < 0) {
                    if (binding != null) {
                        if (binding.main != null)
                            binding.main.setEnabled(false);
                    }
                    if (arg1 < -20) {
                        binding.subtitleLl.setVisibility(View.GONE);
                    } else {
                        binding.subtitleLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.subtitleLl.setVisibility(View.VISIBLE);
                    if (binding != null) {
                        if (binding.main != null)
                            binding.main.setEnabled(true);
                    }
                }
            }
        });

        // Tapping the header opens a dialog built from the order held at the moment of the tap.
        binding.topicDetailAppbarlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailsDialog dialog = new OrderDetailsDialog(mContext, order);
                dialog.show();
            }
        });

        //设置顶部背景颜色
        int startColor = SkinTheme.getInstance().getThemeColor();
        int endColor = SkinTheme.getInstance().getGradientColor();

        // When the theme colour is white, or equals the gradient colour so no gradient would be
        // visible, a fixed orange-to-white pair is used instead.
        if(SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF")
                || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()){
            startColor = Color.parseColor("#EC7433");
            endColor = Color.parseColor("#FFFFFF");
        }
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(startColor, endColor, 270,
                0, 0, 0, 0, 0, 0, 0, 0);
        binding.takeawayOrderPlatformBg.setBackground(gradientDrawable);

        //设置titlebar
        int mToolBarHeight = NavigationBarUtils.dpToPx(mContext, 50);
        // With a translucent status bar, the title bar grows by the status bar height so its
        // content sits below the system bar. The subtitle margin and header background grow by the
        // same amount.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            int toobarHeight = mToolBarHeight + statusBarHeight;
            binding.topicDetailTitlebarLy.getLayoutParams().height = toobarHeight;

            ((ViewGroup.MarginLayoutParams) binding.subtitleLl.getLayoutParams())
                    .setMargins(NavigationBarUtils.dpToPx(mContext, 20), NavigationBarUtils.dpToPx(mContext, 90) + statusBarHeight, 0, 0);

            binding.collapsingToolbarLayout.setMinimumHeight(toobarHeight);
            binding.headBgView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 130) + statusBarHeight;
        } else {
            // statusBarHeight is never assigned on this path, so it adds 0 and the subtitle margin
            // is just 90dp and the header 130dp.
            binding.topicDetailTitlebarLy.getLayoutParams().height = mToolBarHeight;
            ((ViewGroup.MarginLayoutParams) binding.subtitleLl.getLayoutParams())
                    .setMargins(NavigationBarUtils.dpToPx(mContext, 20), NavigationBarUtils.dpToPx(mContext, 90) + statusBarHeight, 0, 0);

            binding.collapsingToolbarLayout.setMinimumHeight(mToolBarHeight);
            binding.headBgView.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 130) + statusBarHeight;
        }

        // Two full turns every 1200ms, restarting forever until stopRefreshAnimation clears it
        // from the icon.
        refreshAnimation = new RotateAnimation(
                0,
                720,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        refreshAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        refreshAnimation.setDuration(1200);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setRepeatMode(Animation.RESTART);
        refreshText = (TextView) rootView.findViewById(R.id.pull_to_refresh_text);
        refreshText.setText("下拉刷新...");
        refreshIcon = (ImageView) rootView.findViewById(R.id.pull_to_refresh_image);
        // MATRIX scale type is required; otherwise the view ignores the image matrix that
        // rotatePullIcon sets.
        refreshIcon.setScaleType(ImageView.ScaleType.MATRIX);
        iconMatrix = new Matrix();
        refreshIcon.setImageMatrix(iconMatrix);
        // Pivot is the centre of the drawable, rounded to whole pixels, because the matrix works
        // in drawable coordinates, not view coordinates.
        pivotX = Math.round(refreshIcon.getDrawable().getIntrinsicWidth() / 2f);
        pivotY = Math.round(refreshIcon.getDrawable().getIntrinsicHeight() / 2f);
        // Drag distance rotates the icon, crossing the release threshold flips the hint text, and
        // release starts the spinner and reloads the order.
        binding.main.setOnRefreshListener(new SwipeRefreshLayout.PullListener() {
            public void onPullMove(float distance) {
                rotatePullIcon(distance);
            }

            public void onReadyToRefreshCanceled() {
                refreshText.setText("下拉刷新...");
            }

            public void onReadyToRefresh() {
                refreshText.setText("释放即可刷新...");
            }

            public void onRefresh() {
                startRefreshAnimation();
                refreshText.setText("正在载入...");
                refreshing = true;
                // Once an order is shown, its own ids are used; order.user_id, when present,
                // overrides the logged-in id so the request is made as the order's owner.
                if (order != null) {
                    String usertoHx1 = loginInfo.getId();
                    if (!TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        usertoHx1 = order.user_id;
                    }
                    loadOrderDetail(usertoHx1, String.valueOf(order.orderid));
                } else {
                    loadOrderDetail(userId, orderId);
                }
            }
        });

        // The load view gets an empty click listener so it is clickable and consumes taps instead
        // of passing them to the content beneath it.
        binding.takeawayOrderDetailCoordinatorlayout.setEnabled(false);
        binding.loadview.setFocusable(true);
        binding.loadview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Fills the price block. The shown total is total_fee plus superMoney, for example "30" plus 5
     * gives 35. The discount line is total minus actual_fee, minus balance, minus redmoney. With
     * total 35, actual 20, balance 5 and redmoney 3 it shows 7, and it is hidden when that result
     * is 0 or less. total_fee and actual_fee are parsed with Double.valueOf, so both are numeric
     * strings. Ends by binding the item list.
     */
    private void bindFees() {

        String totalFee = "" + NumberFormats.add2(Double.valueOf(order.total_fee), order.superMoney);
        binding.takeawayStoreNameIv.setText(order.shop_name);
        if (!TextUtils.isEmpty(order.actual_fee))
            binding.acountPayMoneyTv.setText(PriceFormatter.formatPrice(
                    NumberFormats.formatDisplayPrice(totalFee)));

        //选填项，是否有上楼费
        if (order.upstair_fee >= 0) {
            binding.upstairsFeeLayout.setVisibility(View.VISIBLE);
            binding.upstairsMoney.setText(PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.upstair_fee + "")));
        } else {
            binding.upstairsFeeLayout.setVisibility(View.GONE);
        }

        //选填项，其他费
        if (order.other_fee >= 0 && !TextTimeUtils.isEmptyOrNull(order.other_name)) {
            binding.otherFeeLayout.setVisibility(View.VISIBLE);
            binding.otherMoney.setText(PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.other_fee + "")));

            binding.otherMoneyLabel.setText(order.other_name);
        } else {
            binding.otherFeeLayout.setVisibility(View.GONE);
        }

        // An empty shipping fee is shown as a formatted 0 rather than left blank.
        if (!TextUtils.isEmpty(order.shipping_fee))
            binding.tvPostageMoney.setText(PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.shipping_fee)));
        else binding.tvPostageMoney.setText(PriceFormatter.formatPrice("0"));


            // The member fee row only appears for a positive superMoney; the same amount is
            // already folded into the total above.
            if (order.superMoney <= 0) {
                binding.vipFeeLayout.setVisibility(View.GONE);
            } else {
                binding.vipMoneyTv.setText(PriceFormatter.formatPrice(
                        NumberFormats.formatDisplayPrice(order.superMoney + "")));
                binding.vipFeeLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, order.picture1);

        double total_fee_num = Double.valueOf(totalFee);
        double payable_fee_num = Double.valueOf(order.actual_fee);
        // No discount can exist when the payable amount is at least the total, so the line is
        // hidden without doing the subtraction.
        if (payable_fee_num < total_fee_num) {
            binding.costMoneyTv.setVisibility(View.VISIBLE);
            double diff = NumberFormats.subtract3(total_fee_num, payable_fee_num);
            diff = NumberFormats.subtract3(diff, order.balance);
            diff = NumberFormats.subtract3(diff, order.redmoney);
            if (diff <= 0) {
                binding.costMoneyTv.setVisibility(View.GONE);
            } else {
                binding.costMoneyTv.setText("优惠\t" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(diff + "")));
            }
        } else {
            binding.costMoneyTv.setVisibility(View.GONE);
        }

        bindSubItems();
    }

    /**
     * Fills address, remarks, order number, time, balance, red packet, payment, invoice, promotion
     * text and promotion flags from the current order.
     */
    private void bindOrderInfo() {

        binding.runerrandsNumLayout.setVisibility(View.GONE);
        // Only sendType 0 shows the delivery block. The text is "consignee\tmobile\naddress" with
        // empty parts skipped: consignee "A", no mobile and address "B" gives "A\t\nB".
        if (order.sendType == 0) {
            if (!TextUtils.isEmpty(order.planned_time)) {
                binding.toSendTimeTv.setText(order.planned_time);
            }
            StringBuilder mBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(order.consignee)) {
                mBuilder.append(order.consignee);
                mBuilder.append("\t");
            } if (!TextUtils.isEmpty(order.mobile)) {
                mBuilder.append(order.mobile);
            }
            if (!TextUtils.isEmpty(order.address)) {
                mBuilder.append("\n");
                mBuilder.append(order.address);
            }
            binding.toSendAddressTv.setText(mBuilder.toString());
            binding.toSendAddressInfoLayout.setVisibility(View.VISIBLE);

        } else {
            binding.toSendAddressInfoLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.remarks)) {
            binding.toSendRemarksTv.setText(order.remarks);
        } else {
            binding.toSendRemarksTv.setText("无");
        }

        // The copy button only appears when there is an order number to copy.
        if (!TextTimeUtils.isEmptyOrNull(order.order_no)) {
            binding.copyTv.setVisibility(View.VISIBLE);
            binding.putOrderNumTv.setText(order.order_no);
        } else {
            binding.copyTv.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(order.add_time)) {
            binding.putOrderTimeTv.setText(order.add_time);
        }


        if (order.balance > 0) {
            binding.balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.balanceMoneyPayTv.setText("-" + PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.balance + "")));
        } else
            binding.balanceMoneyUseLayout.setVisibility(View.GONE);

        //使用红包
        if (order.redmoney > 0) {
            binding.redMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.redMoneyPayTv.setText("-" + PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.redmoney + "")));
        } else binding.redMoneyUseLayout.setVisibility(View.GONE);
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee)) {
            binding.actualPayMoneyTv.setText(PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.actual_fee)));
        }

        // A zero actual fee, such as "0.00", means balance covered everything, so the fixed
        // balance label replaces getPayWayText.
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee)
                && Double.valueOf(order.actual_fee) == 0) {
            binding.putPaywayTv.setText("余额支付");
        } else {
            binding.putPaywayTv.setText(getPayWayText());
        }

        //是否有填开票信息
        if (!TextTimeUtils.isEmptyOrNull(order.invoice_title)){
            // The invoice string is split into a list: the first entry is the title and the second
            // fills the second row; any entries after the second are not shown.
            List<String> invoiceHeads = AppHelper.parseHashList(order.invoice_title);
            if (invoiceHeads != null && !invoiceHeads.isEmpty()) {
                if (invoiceHeads.size() == 1) {
                    binding.invoiceTv.setText(invoiceHeads.get(0));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.GONE);
                } else {
                    binding.invoiceTv.setText(invoiceHeads.get(0));
                    binding.dutyParagraphTv.setText(invoiceHeads.get(1));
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

        //处理满减金额信息
        List<UniTakeAwayOrderSpecialEntity> lists = order.marketAll;
        StringBuilder mBuilder = new StringBuilder();
        if (lists != null && lists.size() > 0) {
            type:
            for (int i = 0; i < lists.size(); i++) {
                UniTakeAwayOrderSpecialEntity entity = lists.get(i);
                if (entity.type == 1) {
                    mBuilder.append(entity.title);
                    break type;
                }
            }
        }

        // Reward points are appended to that line, separated by a tab only when promotion text is
        // already there; the line hides when both are absent.
        if (order.addJifen > 0) {
            if(mBuilder.length() > 0)
                mBuilder.append("\t");
            mBuilder.append(Messages.orderRewardHint(order.addJifen));
        }
        if(mBuilder.length() > 0) {
            binding.reachMoneyTv.setText(mBuilder.toString());
            binding.reachMoneyTv.setVisibility(View.VISIBLE);
        }else
            binding.reachMoneyTv.setVisibility(View.GONE);

        // Builds the flag list. orderType 1 yields one new-user flag (type 4, isPlatform 0, price
        // -1) and ignores marketAll. Otherwise marketAll types 0, 3, 4 and 5 become flags and
        // other types are dropped. Every branch appends the extra flags and shows the list, even
        // when it is empty.
        List<UniTakeAwayNewCoOrderFlagEntity> mCoFlags = new ArrayList<>();
        if (order.orderType == 1) {
            UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
            entity.type = 4;
            entity.isPlatform = 0;
            entity.titleName = "新人专享";
            entity.price = -1;
            mCoFlags.add(entity);

            addExtraFlags(mCoFlags);
            CoOrderFlagAdapter flagAdapter = new CoOrderFlagAdapter(mContext, mCoFlags);
            binding.flagInfoLv.setAdapter(flagAdapter);
            binding.flagInfoLv.setVisibility(View.VISIBLE);
        } else {
            if (lists != null && lists.size() > 0) {

                for (int i = 0; i < lists.size(); i++) {
                    UniTakeAwayOrderSpecialEntity entity = lists.get(i);
                    if (entity.type == 0) {
                        UniTakeAwayNewCoOrderFlagEntity flags = new UniTakeAwayNewCoOrderFlagEntity();
                        flags.type = entity.type;
                        flags.titleName = entity.title;
                        flags.price = entity.moneyMinus;
                        mCoFlags.add(flags);
                    } else if (entity.type == 3) {
                        UniTakeAwayNewCoOrderFlagEntity flags = new UniTakeAwayNewCoOrderFlagEntity();
                        flags.type = entity.type;
                        flags.titleName = entity.title;
                        flags.price = entity.moneyMinus;
                        mCoFlags.add(flags);
                    } else if (entity.type == 5) {
                        UniTakeAwayNewCoOrderFlagEntity flags = new UniTakeAwayNewCoOrderFlagEntity();
                        // Type 5 is re-coded to 101 for the flag adapter, while types 0, 3 and 4
                        // keep their own values.
                        flags.type = 101;
                        flags.titleName = entity.title;
                        flags.price = entity.moneyMinus;
                        mCoFlags.add(flags);
                    } else if (entity.type == 4) {
                        UniTakeAwayNewCoOrderFlagEntity flags = new UniTakeAwayNewCoOrderFlagEntity();
                        flags.type = 4;
                        flags.titleName = entity.title;
                        flags.price = entity.moneyMinus;
                        // isPlatform is the inverse of platforuser: 0 becomes 1, and any other
                        // value becomes 0.
                        if (entity.platforuser == 0) {
                            flags.isPlatform = 1;
                        } else {
                            flags.isPlatform = 0;
                        }
                        mCoFlags.add(flags);

                    }
                }

                addExtraFlags(mCoFlags);
                CoOrderFlagAdapter flagAdapter = new CoOrderFlagAdapter(mContext, mCoFlags);
                binding.flagInfoLv.setAdapter(flagAdapter);
                binding.flagInfoLv.setVisibility(View.VISIBLE);
            } else {
                addExtraFlags(mCoFlags);
                CoOrderFlagAdapter flagAdapter = new CoOrderFlagAdapter(mContext, mCoFlags);
                binding.flagInfoLv.setAdapter(flagAdapter);
                binding.flagInfoLv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws status text first, then resets the action label to the paid wording, hides the
     * countdown and cancels any running timer, and finally picks bottom-bar content by
     * order_status. Statuses matched by no branch keep whatever bar visibility the previous bind
     * left.
     */
    private void bindStatusButtons() {
        bindStatusText();

        if (!TextTimeUtils.isEmptyOrNull(order.stips)) {
            binding.destineTv.setVisibility(View.VISIBLE);
            binding.destineTv.setText(getString(R.string.takeaway_booking_reminder_hint, order.stips));
        } else
            binding.destineTv.setVisibility(View.GONE);

        binding.actualMoneyTv.setText("实付款");
        if (countdown != null) {
            countdown.cancel();
        }

        binding.countTimeTv.setVisibility(View.GONE);

        if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {// 待支付
            binding.actualMoneyTv.setText("应付款");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            binding.countTimeTv.setVisibility(View.VISIBLE);
            binding.submitBtnTv.setText("立即支付(" + PriceFormatter
                    .formatPrice(NumberFormats.formatDisplayPrice(order.actual_fee)) + ")");

            // Remaining time comes from getTime, stamped when the detail reply arrived, and the
            // order's countdown. The string "false" marks an expired window, which hides the pay
            // bar; any other value is parsed as a long for the timer.
            final String remainingTime = DateUtils.remainingSeconds(order.getTime, order.countdown);

            if (remainingTime.equals("false")) {
                binding.bottomBarLayout.setVisibility(View.GONE);
            } else {
                binding.countTimeTv.setTag(remainingTime);

                if (countdown != null)
                    countdown.cancel();
                countdown = new CountDownTimer2(Long.parseLong(remainingTime), 10, remainingTime, 2);
                countdown.start();

                // On expiry the bar is hidden, the order is marked cancelled locally and a ctype
                // 11 node is appended so the timeline reads as cancelled, then the detail is
                // reloaded for the server's view.
                countdown.setFinishListener(new CountDownTimer2.OnFinishListener() {
                    public void onFinish(String tag) {
                        if (binding != null) {
                            if (binding.bottomBarLayout != null)
                                binding.bottomBarLayout.setVisibility(View.GONE);
                        }

                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        if (order.order_process != null) {
                            UniTakeawayOrderStatusBean process = new UniTakeawayOrderStatusBean();
                            process.ctype = 11;
                            order.order_process.add(process);
                        }
                        loadOrderDetail(userId, orderId);
                    }
                });

                countdown.setTickListener(new CountDownTimer2.TimeTickListener() {
                    @Override
                    public void hourMinuteSecond(String day, String hour, String minute) {
                        binding.countTimeTv.setText(hour + ":" + minute);
                    }
                });
            }
        } else if (order.order_status == UniTakeawayOrderStatusType.ToBeSend.getFlowCode()
                || order.order_status == UniTakeawayOrderStatusType.Cash.getFlowCode()) {
            // Waiting-for-delivery and cash orders have no action; updatePayLabel may still switch
            // the label to the payable wording.
            updatePayLabel();
            binding.countTimeTv.setVisibility(View.GONE);
            binding.bottomBarLayout.setVisibility(View.GONE);
        } else if (order.order_status == UniTakeawayOrderStatusType.Sended.getFlowCode()) {//已送达
            updatePayLabel();
            binding.submitBtnTv.setText("确定收货");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
        } else if (order.order_status == UniTakeawayOrderStatusType.Finish.getFlowCode()) {//订单完成
            // The review button shows only for is_cmt 0 or 2. Its text names the points reward
            // when add_jifen_cmt is positive, for example 10 plus the points name.
            if (order.is_cmt == 0 || order.is_cmt == 2) {
                binding.bottomBarLayout.setVisibility(View.VISIBLE);
                if (order.add_jifen_cmt > 0) {
                    binding.submitBtnTv.setText("评价晒图奖励" + order.add_jifen_cmt + UploadPaths.getPointsName());
                } else {
                    binding.submitBtnTv.setText("评价订单"); //评论
                }

            } else {
                binding.bottomBarLayout.setVisibility(View.GONE);
            }

        } else if (order.order_status == UniTakeawayOrderStatusType.Applying.getFlowCode()
                || order.order_status == UniTakeawayOrderStatusType.Cancel.getFlowCode()) {
            binding.bottomBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 按当前流程节点显示订单状态标题和说明
     */
    private void bindStatusText() {

        List<UniTakeawayOrderStatusBean> timelineData = order.order_process;
        if (timelineData == null || timelineData.isEmpty())
            return;

        UniTakeawayOrderStatusBean bean = order.order_process.get(order.order_process.size() - 1);
        for (int i = 0; i < order.order_process.size(); i++) {
            if (order.order_process.get(i).local == 1) {
                bean = order.order_process.get(i);
                break;
            }
        }

        switch (bean.ctype) {
            case 1:
                // ctype 1 is shown as awaiting merchant confirmation for cash orders, since
                // nothing is left to pay, and as awaiting payment for all others.
                if (order.order_status == UniTakeawayOrderStatusType.Cash.getFlowCode()) {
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
                // If either the 0B0100 or the 0B1000 bit of buyType is set, the longer
                // courier-wait subtitle is used.
                if((order.buyType & 0B0100) == 0B0100 || (order.buyType & 0B1000) == 0B1000) {
                    binding.subtitleTv.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");
                } else {
                    binding.subtitleTv.setText("商家已开始备餐，等待配送员接单中");
                }
                break;
            case 8:
                binding.titleTv.setText("配送员已到店");
                binding.subtitleTv.setText("配送员已到店，马上完成取餐");
                break;
            case 16:case 17:case 19:case 4:case 5:
                binding.titleTv.setText("待取餐");
                binding.subtitleTv.setText("配送员已接单，正在赶往商家途中");
                break;
            // ctype 9 leaves the title and subtitle as they were.
            case 9:
                break;
            case 10:
                binding.titleTv.setText("待确认收货");
                binding.subtitleTv.setText("您的美食已完成配送，记得确认收货哦");
                break;
            // For a cancelled order, the second-to-last node decides the subtitle. If it is ctype
            // 2, cash orders or orders with pay_way_num bit 0B0100 get the plain cancelled text,
            // and the rest get the refund text. With a single node the index is -1, so the catch
            // falls back to the plain text. If status is not Cancel, the node means a cancellation
            // under review.
            case 11:
                if (order.order_status == UniTakeawayOrderStatusType.Cancel.getFlowCode()) {
                    binding.titleTv.setText("已取消");
                    try {
                        if (order.order_process.get(order.order_process.size() - 2).ctype == 2) {
                            // Operator precedence groups this as (non-empty pay_way and equal to
                            // "cash") or (bit 0B0100 set), so the bit test alone is enough.
                            if (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash")
                                    || (order.pay_way_num & 0B0100) == 0B0100  )
                                binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                            else {
                                binding.subtitleTv.setText("订单金额已完成退款，请注意查收");
                            }
                        } else {
                            binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                        }
                    }catch (Exception e){
                        binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                    }
                } else {
                    binding.titleTv.setText("取消订单审核中");
                    binding.subtitleTv.setText("商家 / 配送员可能跟您联系");
                }
                break;
            case 101:
                binding.titleTv.setText("商家已出餐");
                binding.subtitleTv.setText("美食已备好，将尽快送达到您指定位置");
                break;
            case 12:
                // Same cash-or-bit test as ctype 11, but without looking at the previous node.
                if (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash")
                            || (order.pay_way_num & 0B0100) == 0B0100  ) {
                    binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                }
                else {
                    binding.subtitleTv.setText("订单金额已完成退款，请注意查收");
                }
                    binding.titleTv.setText("已取消");
                break;
            case 13:
                binding.titleTv.setText("商家不同意取消订单");
                binding.subtitleTv.setText("您的取消申请被拒绝，订单将继续照常配送");
                break;
            case 24:
                binding.titleTv.setText("待送达");
                binding.subtitleTv.setText("您的美食正在配送中，请保持电话畅通");
                break;
            case 14:
                binding.titleTv.setText("订单已完成");
                if (order.is_cmt == 0 || order.is_cmt == 2) {
                    binding.subtitleTv.setText("享受美味的同时，记得晒图发个评论哦");
                } else {
                    binding.subtitleTv.setText("感谢您的宝贵评价，欢迎再次下单");
                }
                break;
        }
    }

    /**
     * Shows the partial refund block only when refund_status is 1 and refund_sub has entries;
     * otherwise it is hidden and nothing else is read.
     */
    private void bindRefund() {
        if (order.refund_status != 1 || order.refund_sub == null || order.refund_sub.isEmpty()) {
            binding.takeawayPartialRefund.setVisibility(View.GONE);
            return;
        } else {
            binding.takeawayPartialRefund.setVisibility(View.VISIBLE);
        }


        RefundItemAdapter refundAdapter = new RefundItemAdapter(binding.takeawayPartialRefundLv, order.refund_sub);
        binding.takeawayPartialRefundLv.setAdapter(refundAdapter);
        binding.partialRefundAmount.setText(PriceFormatter.formatPrice(
                NumberFormats.formatDisplayPrice(order.refund.refund_money)));

        // refund.time holds seconds and is scaled to milliseconds, so "60" becomes 60000 before
        // formatting.
        if (!TextTimeUtils.isEmptyOrNull(order.refund.time))
            binding.partialRefundTime.setText(DateUtils2.formatDateTime(Long.parseLong(order.refund.time)*1000));
    }

    private void bindSubItems() {
        // A null item list keeps whatever adapter was bound before.
        if (order.sub == null) return;
        subItemAdapter = new OrderDetailAdapter(mContext, order.sub);
        binding.orderNumberLv.setAdapter(subItemAdapter);
    }

    /**
     * Shows the courier card only when a sender with an id exists. The location button
     * additionally needs a pickup point and a drop-off point, each with at least one non-zero
     * coordinate, and order_status below 6.
     */
    private void bindSender() {
        if (order == null || order.sender == null || order.sender.getId() == null) {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
        } else {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());

            if (order.flat != 0 || order.flng != 0) {
                if ((order.tlat != 0 || order.tlng != 0)) {
                    if (order.order_status < 6) {
                        binding.takeawaySenderLocation.setVisibility(View.VISIBLE);
                    } else {
                        binding.takeawaySenderLocation.setVisibility(View.GONE);
                    }
                } else {
                    binding.takeawaySenderLocation.setVisibility(View.GONE);
                }
            } else {
                binding.takeawaySenderLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null order leaves "entity" out of the arguments, and initWidget then reads null from it.
     */
    public static TakeawayOrderDetailFragment2 newInstance(UniTakeawayOrderBean order) {

        TakeawayOrderDetailFragment2 fragment = new TakeawayOrderDetailFragment2();

        Bundle args = new Bundle();
        if (order != null) {
            args.putSerializable("entity", order);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the rotation left by a pull so the next pull starts from 0 degrees.
     */
    private void resetIconMatrix() {
        if (iconMatrix != null) {
            iconMatrix.reset();
            refreshIcon.setImageMatrix(iconMatrix);
        }
    }

    /**
     * Switches the amount label to the payable wording for cash status, the "cash" pay way, or
     * pay_way_num bit 0B0100, since such orders are settled later.
     */
    private void updatePayLabel() {
        if (order.order_status == UniTakeawayOrderStatusType.Cash.getFlowCode()
                || (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash"))
                || (order.pay_way_num & 0B0100) == 0B0100  ) {
            binding.actualMoneyTv.setText("应付款");
        }
    }

    /**
     * Appends a member bonus flag (type 104) and a shipping discount flag (type -1), each only
     * when its amount is positive.
     */
    private void addExtraFlags(List<UniTakeAwayNewCoOrderFlagEntity> mCoFlags) {
        if (order.bliss_money > 0) {
            UniTakeAwayNewCoOrderFlagEntity flags = new UniTakeAwayNewCoOrderFlagEntity();
            flags.type = 104;
            flags.titleName = "会员福包";
            flags.price = order.bliss_money;
            mCoFlags.add(flags);
        }
        if (order.less_shippingfee > 0) {
            UniTakeAwayNewCoOrderFlagEntity flags = new UniTakeAwayNewCoOrderFlagEntity();
            flags.type = -1;
            flags.titleName = "单单减配送费";
            flags.price = order.less_shippingfee;
            mCoFlags.add(flags);
        }
    }

    /**
     * A null order is ignored and the previous binding stays on screen. Otherwise the field is
     * replaced first, because every bind method reads it.
     */
    private void bindOrder(UniTakeawayOrderBean order) {
        if (order != null) {
            this.order = order;

            initTitleBar();
            bindStatusButtons();
            bindFees();
            bindOrderInfo();
            bindSender();
            bindRefund(); //申请退款状态

        }
    }

    /**
     * 返回事件
     */
    private void back() {

        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);

            if (getActivity() != null)
                getActivity().setResult(Activity.RESULT_OK, intent);
        }

        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Finishes the screen when an uploaded review belongs to this order; the match is on the task
     * bean's bbsforumid against orderid.
     */
    private void discussSuccedChangeState(UploadItem task) {

        if (task == null) {
            return;
        }
        if (task.getBean().bbsforumid.equals(order.orderid)) {
            if (binding != null && binding.bottomBarLayout != null) {
                binding.bottomBarLayout.setVisibility(View.GONE);
                if (getActivity() != null)
                    getActivity().finish();
            }
        }
    }

    /**
     * The cancel action is offered for unpaid orders, or when sender_status is below 2 and the
     * order is neither cancelled nor under cancel review. Otherwise its text is cleared and its
     * click listener removed, but its visibility is not changed.
     */
    private void initTitleBar() {
        binding.ivLeft.setImageResource(R.mipmap.garden_back);

        boolean reassess_flag = false;

        if (order != null) {
            if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {
                binding.ivRight.setVisibility(View.VISIBLE);
                binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel));
                reassess_flag = true;
            } else {
                if (order.sender_status >= 2 || order.order_status == UniTakeawayOrderStatusType.Cancel.getFlowCode()
                            || order.order_status == UniTakeawayOrderStatusType.Applying.getFlowCode()) {
                    binding.ivRight.setText("");
                } else {
                    binding.ivRight.setVisibility(View.VISIBLE);
                    binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel));
                    reassess_flag = true;
                }
            }
        } else binding.ivRight.setText("");

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        if (reassess_flag) {
            binding.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unpaid orders are cancelled directly after a confirm dialog; the reply is
                    // handled in the 4613 branch. Other orders open the cancel-reason screen with
                    // request code 10002, answered in onActivityResult.
                    if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) { //待支付
                        DialogHelper.showSimpleMessageDialog(mContext,
                                BaseApplication.screenWidth * 4 / 5, true, true,
                                "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {

                            @Override
                            public void onCallBack() {
                                showProgressDialog("订单取消中...");
                                loading=true;
                                OrderRequestHelper.cancelOrderUni(TakeawayOrderDetailFragment2.this, loginInfo.getId(),
                                        order.orderid, 1);
                            }
                        }, null);
                    } else {
                        CancelEntity item = new CancelEntity();
                        item.setOrderId(order.orderid);
                        item.setUserId(loginInfo.getId());
                        item.setCancelType(-1);
                        UniCancelOrderResultActivity.launchActivityForResult(TakeawayOrderDetailFragment2.this, item, 10002);
                    }
                }
            });
        } else {
            binding.ivRight.setOnClickListener(null);
        }
    }

    /**
     * Applies a locally known status without waiting for the server and redraws the title bar,
     * status and courier, but not the fees. The ToBePay value is ignored. Callers append their
     * timeline node after this call, so the status text drawn here uses the previous node until
     * the reload rebinds it.
     */
    private void updateOrderStatus(int status) {
        if (status != UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {
            order.order_status = status;
            initTitleBar();
            bindStatusButtons();
            bindSender(); //处理是否显示骑手
        }
    }

    /**
     * Asks the server for a privacy number for the courier; the reply is shown by the 19 branch of
     * dispatchNetResponse.
     */
    public void callSenderPrivacy() {
        if(order!=null&&order.sender!=null&&!TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            showProgressDialog();
            CommonRequestHelper.privacyCallUni(this, loginInfo.getId(), order.sender.getId());
        }
    }

    /**
     * Retry from the error view: shows the spinner and reloads with the ids saved in initWidget.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        binding.loadview.showLoading();
        loadOrderDetail(userId, orderId);
    }

    /**
     * Copies the order number to the clipboard and confirms with a toast; nothing happens without
     * a number.
     */
    public void copyOrderNo() {
        if (order != null && !TextTimeUtils.isEmptyOrNull(order.order_no)) {
            ClipboardManager clipboard = (ClipboardManager) mContext
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(order.order_no);
            AppToast.showShort(mContext, CommonToasts.copySuccess());
        }
    }

    /**
     * Vertical swipe action - rotate pull to refresh icon in accordance to pull amount
     */
    public void rotatePullIcon(float pixels) {
        // Rotation grows 90 degrees per 60dp pulled, with no upper limit, so a 120dp pull turns
        // the icon 180 degrees.
        float threshold = NavigationBarUtils.dpToPx(mContext, 60);
        float percent = Math.abs(Math.abs(pixels) / threshold);
        float rotation = 90f * percent;
        iconMatrix.setRotate(rotation, pivotX, pivotY);
        refreshIcon.setImageMatrix(iconMatrix);
    }

    public void chatWithSender() {
        //执行与配送员聊天
        if (order != null && order.sender != null &&
                !TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            // Chat opens only when the sender has a chat user name; the chat manager is
            // initialised before every open.
            if (!TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())
                    && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChat(order.sender.getHxuname(), false);
            }
        }
    }

    public void startRefreshAnimation() {
        refreshIcon.startAnimation(refreshAnimation);
    }

    public void stopRefreshAnimation() {
        refreshIcon.clearAnimation();
        resetIconMatrix();
    }

    public void openRouteMap() {
        //查看配送员位置
        if (order.sender != null) {
            if (order.flat == 0 && order.flng == 0) {
                return;
            }
            if (order.tlat == 0 && order.tlng == 0) {
                return;
            }
            MapPoiEntity pateEntity = new MapPoiEntity(order.flat, order.flng);
            pateEntity.setPoiname("起点");
            pateEntity.setAddress("取货位置");

            MapPoiEntity castEntity = new MapPoiEntity(order.tlat, order.tlng);
            castEntity.setAddress("送货位置");
            castEntity.setPoiname("终点");

            RideRouteActivity.launch(mContext, pateEntity, castEntity, order.sender.getId());
        }
    }

    /**
     * Acts on the bottom button by status: pay for unpaid orders, confirm receipt for delivered
     * orders, and open the review screen for finished orders not yet reviewed. Any other status
     * does nothing.
     */
    public void onActionButtonClick() {
        if (order == null)
            return;

        if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {
            UniTakeAwayPayActivity.start44(mContext, order);
        } else if (order.order_status == UniTakeawayOrderStatusType.Sended.getFlowCode()) {
            Dialogs.confirmReceiveOrder(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    LoginBean login = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    // Login info is re-read at tap time; without it no request is sent and the
                    // dialog just closes.
                    loginInfo = BaseApplication.getInstance().getUniLoginInfo();
                    if (loginInfo != null) {
                        showProgressDialog();
                        loading=true;
                        // The confirm-receipt reply is handled in the 5648 branch, which marks the
                        // order finished.
                        UniTakeAwayRequestHelper.outOrderStatus(TakeawayOrderDetailFragment2.this, loginInfo.getId(), order.orderid, 6, "");
                    }
                }
            });
        } else if (order.order_status == UniTakeawayOrderStatusType.Finish.getFlowCode()) {
            if (order.is_cmt == 0 || order.is_cmt == 2) {
                //跳转去评价
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", order);
                ActivityLauncher.startActivityWithBundle(mContext, UniTakeAwayNewOrderEvaluationActivity.class, bundle);
            }
        }
    }

    public void loadShopTemplate() {
        if (order != null) {
            showProgressDialog();
            loading=true;
            // Requests the shop's template so the right shop screen can be opened.
            UniTakeAwayRequestHelper.outShopTpl(this, order.company_id);
        }
    }

    public void openMapNavigation() {
        if (order == null) return ;
        // Navigation targets the pickup point coordinates, passed as strings.
        MapNavigator.openMap(mContext, order.flat + "", order.flng + "");
    }

    public void callToMerchant() {
        if (order == null || TextUtils.isEmpty(order.comtel))
            return;

        // The phone permission is only requested after the user confirms the call dialog.
        Dialogs.showCallPhoneDialog(mContext, order.comtel, new VoidCallback() {
            @Override
            public void onCallBack() {
                requestPhonePerssion(order.comtel);
            }
        });
    }

    public void chatToCustomerService() {
        //跳转商家客服
        if (order != null) {
            // A positive clerk_cnt opens the shop's customer service page. Otherwise the chat user
            // comhxuname is used when present, and with neither nothing opens.
            if (order.clerk_cnt > 0) {
                KeFuActivity.launcher(mContext, "" + order.company_id);
            } else if (!TextTimeUtils.isEmptyOrNull(order.comhxuname)) {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChat(order.comhxuname, false);
            }
        }
    }

    /**
     * Routes each reply by request code. "500" marks success and "-1" a network failure in these
     * branches. loading is cleared after every reply, including codes no case matches.
     */
    @Override
    public void dispatchNetResponse(final String resultCode, final int what, final String result,
                                    final Object obj) {
        super.dispatchNetResponse(resultCode, what, result, obj);

        switch (what) {
            case 4166:
                cancelProgressDialog();
                // Chooses the shop screen from the template value: "2" opens mode 3, "0" opens
                // mode 1, and anything else, null included, opens mode 2 through a bundle.
                if (resultCode.equals("500")) {
                    UniTakeAwayTplBean bean = (UniTakeAwayTplBean)
                            JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", result), UniTakeAwayTplBean.class);

                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if ("2".equals(bean.getTpl())) {
                        intent.putExtra("shop_id", order.company_id);
                        intent.setClass(mContext, UniTakeAwayMode3Activity.class);
                        mContext.startActivity(intent);
                    } else if ("0".equals(bean.getTpl())) {
                        intent.putExtra("shop_id", order.company_id);
                        intent.setClass(mContext, UniTakeAwayMode1Activity.class);
                        mContext.startActivity(intent);
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("shop_id", order.company_id);
                        ActivityLauncher.startActivityWithBundleMode(mContext,
                                UniTakeAwayMode2Activity.class,
                                mBundle, 0);
                    }
                }
                break;
            case 5641:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    UniTakeAwayOutShopBean shopBean = (UniTakeAwayOutShopBean) obj;
                    if (shopBean != null) {
                        // The order's product count is copied onto the shop bean so the shop
                        // screen can start with it.
                        shopBean.prod_count = order.prod_count;
                        IntentNavigator.openTakeawayShop(mContext, shopBean, order.prod_count, 0);
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 5648: //更改订单状态
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    // Confirm-receipt success. It broadcasts the 4114 event with the order id,
                    // stores finish_time, marks the order finished, appends a ctype 14 node titled
                    // as receipt confirmed, then reloads. A null bean skips all of this, and the
                    // progress dialog is still closed.
                    UniTakeOrderStatusBean bean = (UniTakeOrderStatusBean) obj;
                    if (bean != null) {
                        String couponMoney = null;
                        if (bean.coupon_count != 0 && !TextUtils.isEmpty(bean.coupon_money))
                            couponMoney = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(bean.coupon_money));

                        String jifenS = null;
                        if (bean.add_jifen > 0)
                            jifenS = UploadPaths.getPointsName();

                        String monneyS = null;
                        if (bean.add_money > 0)
                            monneyS = UploadPaths.getMoneyName();

                        EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                        if (TextUtils.isEmpty(couponMoney))
                            AppToast.showShort(mContext, "签收成功!");
                        else
                            AppToast.showShort(mContext, "签收成功!");
                        order.finish_time = bean.finish_time;
                        updateOrderStatus(UniTakeawayOrderStatusType.Finish.getFlowCode());
                        if (order.order_process != null) {
                            UniTakeawayOrderStatusBean process = new UniTakeawayOrderStatusBean();
                            process.ctype = 14;
                            process.ctime = bean.finish_time;
                            process.ctitle = "确认收货";
                            order.order_process.add(process);
                        }

                        loadOrderDetail(userId, orderId);
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 4613: {
                cancelProgressDialog();
                String msg = null;
                try {
                    // The reply's msg field is itself a JSON string; if either parse fails, the
                    // toast is skipped but the cancel still proceeds.
                    msg = new JSONObject(result).getString("msg");
                } catch (JSONException e1) {
                    Logger.logError(e1.toString());
                }
                if ("500".equals(resultCode)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String messageBox = jsonObject.getString("order_desc");
                        AppToast.showShort(mContext, messageBox);
                    } catch (JSONException e) {
                    }

                    // Cancel success. It broadcasts the 4112 event, marks the order cancelled,
                    // appends a ctype 11 node so bindStatusText shows the cancelled text at once,
                    // then reloads.
                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));

                    updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                    if (order.order_process != null) {
                        UniTakeawayOrderStatusBean process = new UniTakeawayOrderStatusBean();
                        process.ctype = 11;
                        order.order_process.add(process);
                    }
                    loadOrderDetail(userId, orderId);
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), result);
                }
            }
            break;
            case 5656: {
                cancelProgressDialog();
                // Detail reply. The spinner and any pull-to-refresh state are ended first,
                // whatever the result, so a failed reload does not leave the header spinning.
                binding.loadview.hideLoading();

                if (refreshing) {
                    binding.main.setRefreshing(false);
                    binding.main.scrollToStartNow();
                    refreshText.setText("下拉刷新...");
                    stopRefreshAnimation();
                    refreshing = false;
                }

                if (resultCode.equals("500")) {
                    UniTakeawayOrderBean order = (UniTakeawayOrderBean) obj;
                    // The receive time is stamped here because bindStatusButtons measures the
                    // payment countdown from it.
                    order.getTime = DateUtils.formatDateWithPattern(new Date(),"yyyy-MM-dd HH:mm:ss");
                    if (couponCheck == 1) {
                        couponCheck = 0;
                        if (order.coupons != null && !order.coupons.isEmpty()) {
                            mUserPreference.saveObject(order.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                // The coupon window is shown on whatever activity is on top; if
                                // that is not a BaseActivity, the cast fails silently and the
                                // coupons stay saved.
                                BaseActivity mActivity = (BaseActivity) ActivityStack.getInstance().getCurrentActivity();
                                mActivity.showCouponMessageWindow();
                            } catch (Exception e) {
                            }
                        }
                    }
                    bindOrder(order);

                } else if (resultCode.equals("-1")) {
                    // On failure the action button is hidden and the error view shows the server
                    // message when one came back, or a default text.
                    binding.submitBtnTv.setVisibility(View.GONE);
                    binding.loadview.showError(Messages.loadDataFailed());
                } else {
                    binding.submitBtnTv.setVisibility(View.GONE);
                    String msg = Messages.operationFailed();
                    if (obj != null)
                        msg = obj.toString();
                    binding.loadview.showError(msg);
                }
            }
            break;
            case 19: //配送员隐私通话
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    // Only a PrivacyCallBean payload opens the dial dialog; any other successful
                    // payload is reported as a failure.
                    if(obj instanceof PrivacyCallBean)
                        Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), (PrivacyCallBean) obj);
                    else
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);

                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
                }
                break;
        }
        loading=false;
    }

    @Override
    public View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        binding = PlatformOrderDetailsBinding.inflate(arg0, arg1, false);
        rootView = binding.getRoot();
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);

        //设置，配送费，服务费
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else binding.shippingFee769.setText("配送费");


        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // The order passed to newInstance is shown right away from the arguments; a later reload
        // replaces it.
        order = (UniTakeawayOrderBean) getArguments().getSerializable("entity");
        IntentFilter discussFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        // Listens for finished upload tasks so a posted review can close this screen; unregistered
        // in onDestroyView.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, discussFilter);

        if (order != null) {
            userId = loginInfo.getId();
            orderId = order.orderid;
        }

        // Content from the arguments is ready, so the loading view is hidden without waiting for a
        // request.
        binding.loadview.hideLoading();

        setupViews();
        initTitleBar();
        ViewStyles.applyRoundedBackground(binding.submitBtnTv);
        bindOrder(order);

        //***********************监听开始---------


        binding.takeawayStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShopTemplate();
            }
        });

        binding.tostoreLocationTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMapNavigation();
            }
        });

        binding.takeawayStoreMessageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });

        binding.takeawayStoreCallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });

        //点击与配送员聊天
        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行与配送员聊天
                chatWithSender();
            }
        });

        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              callSenderPrivacy();
            }
        });

        binding.takeawaySenderLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRouteMap();
            }
        });

        binding.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyOrderNo();
            }
        });

        binding.submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onActionButtonClick();
            }
        });
        //***********************监听结束---------
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from the cancel-reason screen (request 10002). For this order it broadcasts 4112,
        // marks it under cancel review, appends a ctype 11 node and reloads. With status Applying,
        // bindStatusText then shows the review wording rather than the cancelled one.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {

            Bundle bundledata = data.getExtras();
            if (bundledata != null) {
                String orderid = bundledata.getString("orderid");

                if ((order.orderid).equals(orderid)) {
                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));

                    updateOrderStatus(UniTakeawayOrderStatusType.Applying.getFlowCode());
                    if (order.order_process != null) {
                        UniTakeawayOrderStatusBean process = new UniTakeawayOrderStatusBean();
                        process.ctype = 11;
                        process.ctitle = "申请取消订单";
                        order.order_process.add(process);
                    }

                    loadOrderDetail(userId, orderId);
                }
            }
        }
    }

    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops its finish callback from updating and reloading after the
        // view is gone.
        if(countdown != null){
            countdown.cancel();
        }
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    //发表评价成功后
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only completed tasks (status 2) of the ORDER or TAKEAWAY_ORDER type reach the review
            // check.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem task = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (task.getStatus() == 2) {
                    if (task.getType() == TaskType.ORDER.getCode() || TaskType.TAKEAWAY_ORDER.getCode() == task.getType()) {
                        if (task.getStatus() == 2)
                            discussSuccedChangeState(task);
                    }
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event == null) return;
        if(order == null) return ;
        // A 4120 event for this order reloads the detail unless a request is pending. Any 4120
        // event returns here, so it never reaches the 4115 check.
        if (event.id == 4120 && !loading) {
            if (order.orderid.equals(String.valueOf(event.text))) {
                binding.loadview.showLoading();
                loadOrderDetail(userId, orderId);

            }
            return;
        }
        // A 4115 event for this order hides the action bar and closes the screen.
        if (event.id == 4115 && (event.text).equals(order.orderid)) {
            binding.bottomBarLayout.setVisibility(View.GONE);
            getActivity().finish();
        }
    }

    /**
     * 订单价格变更后刷新支付信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent event) {
        if (event == null || order == null) {
            return;
        }
        if (event.getOrderId().equals(order.orderid)) {
            // The price is only patched while the button still shows the pay wording, that is,
            // while the order is unpaid; the amount, button text and pay-way label are then
            // rewritten in place.
            if (binding.submitBtnTv.getText().toString().startsWith("立即支付")) {
                order.actual_fee = event.getPrice() + "";
                binding.submitBtnTv.setText("立即支付(" + PriceFormatter
                        .formatPrice(NumberFormats.formatDisplayPrice(order.actual_fee)) + ")");
                binding.actualPayMoneyTv.setText(PriceFormatter
                        .formatPrice(NumberFormats.formatDisplayPrice(order.actual_fee)));
                order.pay_way = event.getPayWay();
                binding.putPaywayTv.setText(getPayWayText());
            }
        }
    }
}
