/*
 * Shows the result page after paying for a takeaway, errand or express order. It fetches the
 * payment result and fills in a title, prize entries, and either a coupon package or an ad image.
 * Four static launchers clear back to any existing instance and pass either a whole
 * TakeawayOrderBean or an order id with type, merge, express and speed flags. initData reads these
 * extras; initWidget then starts the fetch, or for type equal to maxImageCount skips it and posts
 * a ShopCartEvent. dispatchNetResponse hands the fetched TakeawayPaySuccessBean to setData, and a
 * second response decides where a tapped coupon opens, while onClick routes the details button by
 * which extras were present.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPaySuccessBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import app.util.AnalyticsUtil;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.luck.LuckPayInfoAdapter;
import app.strings.Messages;
import app.image2.ImageLoader;
import app.takeaway.adapter.CouponPackageAdapter;
import app.analytics.CouponUtils;
import app.router.LinkRouter;
import app.binding.TakeawayPaySuccessBinding;
import app.event.ShopCartEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * @description: 订单支付成功页
 */
public class TakeAwayPaySuccessActivity extends BaseTitleBarActivity2 {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public TakeawayPaySuccessBinding binding;
    public LoginBean user;
    public TakeawayOrderBean orderBean;
    /**
     * Taken from the intent, but replaced by the bean's orderid whenever a bean was passed.
     */
    public String orderId;
    /**
     * Compared only against maxImageCount. When they are equal no fetch happens, and the details
     * button goes to an express page.
     */
    public int type;
    public int mergeFlag;
    /**
     * Serves only as the type value compared in initWidget, setData and onClick.
     */
    public static int maxImageCount = 502;
    public TakeawayPaySuccessBean successBean;
    /**
     * Set by the coupon click handler just before the out-product flag request, and read back when
     * the 5685 response arrives.
     */
    public CouponPackageBean selectedCoupon;
    public boolean isExpressSend;
    /**
     * A value of 1 picks the speed express details page; any other value picks the plain express
     * page.
     */
    public int speedFlag;

    /**
     * Passes the whole order, so initData takes orderId from it and the details button opens the
     * takeaway details.
     */
    public static void launchWithOrder(Context context, TakeawayOrderBean bean) {
        AnalyticsUtil.track();
        Intent intent = new Intent(context, TakeAwayPaySuccessActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK an existing instance and
        // everything above it is cleared, and a non-activity Context can start the page. Every
        // launcher here uses the same pair.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", bean);
        if ((bean.buyType & 32) == 32) { // buyType 含 0x20 表示超级红包
            // The in-memory login bean is updated and saved back under "APP_USER_KEY", so later
            // reads see supercoupon = 1. The local broadcast is sent even when no login bean
            // exists.
            if (BaseApplication.getInstance().getLoginBean() != null) {
                BaseApplication.getInstance().getLoginBean().supercoupon = 1;
                BaseApplication.getInstance().getUserInfoStore(context).saveObject(BaseApplication.getInstance().getLoginBean(), "APP_USER_KEY");
            }

            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("csl.loginchangstate.broadcast");
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        }

        context.startActivity(intent);
    }

    /**
     * Only this launcher and launchWithOrder call AnalyticsUtil.track. This id-only launcher
     * leaves type, mergeFlag and speedFlag at their 0 defaults, which sends onClick to the errand
     * details.
     */
    public static void launcher(Context context, String orderId) {
        AnalyticsUtil.track();
        Intent intent = new Intent(context, TakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * With type equal to maxImageCount and mergeFlag 1, the details button opens the merged order
     * list instead of a single order.
     */
    public static void launchByOrderId(Context context, String orderId, int type, int mergeFlag) {
        Intent intent = new Intent(context, TakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("mergeFlag", mergeFlag);
        context.startActivity(intent);
    }

    public static void launchExpressSend(Context context, String orderId, int type, int mergeFlag, boolean isExpressSend) {
        Intent intent = new Intent(context, TakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("mergeFlag", mergeFlag);
        intent.putExtra("isExpressSend", isExpressSend);
        context.startActivity(intent);
    }

    /**
     * speedFlag matters only when type equals maxImageCount, mergeFlag is not 1 and isExpressSend
     * is false.
     */
    public static void launchSpeedExpress(Context context, String orderId, int type, int mergeFlag, boolean isExpressSend, int speedFlag) {
        Intent intent = new Intent(context, TakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("mergeFlag", mergeFlag);
        intent.putExtra("isExpressSend", isExpressSend);
        intent.putExtra("speedFlag", speedFlag);
        context.startActivity(intent);
    }


    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object response) {
        // The loading view is hidden first for every request code, so each branch below only has
        // to show a failure state where one applies.
        super.dispatchNetResponse(status, requestCode, msg, response);
        binding.loadDataView.hideAll();
        switch (requestCode) {
            // Only a "500" status with a TakeawayPaySuccessBean fills the page, and that bean is
            // kept as successBean for the ad click. "-1" gives the network-error toast and a retry
            // view. Any other status shows the response text as the failure message, or a plain
            // failure when there is none.
            case 5673:
                if ("500".equals(status)) {
                    if (response != null && response instanceof TakeawayPaySuccessBean) {
                        successBean = (TakeawayPaySuccessBean) response;
                        setData(successBean);
                    } else {
                        binding.loadDataView.hideAll();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    if (response != null) {
                        binding.loadDataView.showFailureMsg(response.toString());
                        return;
                    }
                    binding.loadDataView.showFailure();
                }
                break;
            // Depends on selectedCoupon set by the coupon click handler. A JSON string whose
            // "status" is 1 opens that coupon's product detail. Any other status, or a
            // JSONException from a missing or non-integer "status", falls back to opening the shop
            // by coupon type.
            case 5685:
                if ("500".equals(status)) {
                    if (response instanceof String) {
                        if (JsonUtils.isJson((String) response)) {
                            try {
                                JSONObject json = new JSONObject((String) response);
                                if (json.getInt("status") == 1) {
                                    CouponUtils.launchProductDetail(mContext, selectedCoupon);
                                } else
                                    CouponUtils.openShopByType(mContext, selectedCoupon);
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                                CouponUtils.openShopByType(mContext, selectedCoupon);
                            }
                        } else
                            AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Other statuses go to showJsonMessageToast with both the operation-failed
                    // text and the server's msg.
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }
    }


    /**
     * The title follows the first case that applies. A passed order bean gives the takeaway text:
     * the delivery time when sendType is 0, a pickup reminder otherwise, each extended with the
     * rest notice when stips is set. Type equal to maxImageCount hides the title, and anything
     * else shows the errand text with need_time.
     */
    private void setData(TakeawayPaySuccessBean entity) {
        if (orderBean != null) {
            if (orderBean.sendType == 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("您的美食点好了，预计");
                sb.append(entity.need_time);
                sb.append("送达。");
                if (!TextTimeUtils.isEmptyOrNull(entity.stips)) {
                    sb.append("注意：商家此刻还在休息中，您的订单可能要等到").append(entity.stips).append("开始营业后，商家才会确认，请留意订单状态的变化。");
                }
                binding.titleTv.setText(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("您的美食点好了，别忘了及时去取餐哦。");
                if (!TextTimeUtils.isEmptyOrNull(entity.stips)) {
                    sb.append("注意：商家此刻还在休息中，您的订单可能要等到").append(entity.stips).append("开始营业后，商家才会确认，请留意订单状态的变化。");
                }
                binding.titleTv.setText(sb.toString());
            }
        } else if (type == maxImageCount) {
            binding.titleTv.setVisibility(View.GONE);
        } else {
            binding.titleTv.setText("跑腿小哥正在接单中，预计" + entity.need_time + "送达");
        }
        //各种中奖
        if (entity.lotteryTime > 0 || entity.prize != null && entity.prize.size() > 0) {
            List<ProductIndexEntity> nowPrizes = new ArrayList<>();
            if (entity.lotteryTime > 0) {
                ProductIndexEntity prizesModule = new ProductIndexEntity();
                prizesModule.setModeType(0);
                prizesModule.setDataObject(entity.lotteryTime);
                nowPrizes.add(prizesModule);
            }
            if (entity.prize != null && entity.prize.size() > 0) {
                for (int i = 0; i < entity.prize.size(); i++) {
                    ProductIndexEntity prizesModule1 = new ProductIndexEntity();
                    prizesModule1.setModeType(1);
                    prizesModule1.setDataObject(entity.prize.get(i));
                    nowPrizes.add(prizesModule1);
                }
            }
            LuckPayInfoAdapter luckRecordsAdapter = new LuckPayInfoAdapter(binding.luckLv, nowPrizes);
            binding.luckLv.setAdapter(luckRecordsAdapter);
            binding.luckLv.setVisibility(View.VISIBLE);
        } else {
            binding.luckLv.setVisibility(View.GONE);
        }

        // Type 1 shows the coupon package and hides the ad image. Any other type hides the package
        // and may show the ad.
        if (entity.type == 1) {
            binding.imgIv.setVisibility(View.GONE);
            if (entity.coupon != null && !entity.coupon.isEmpty()) {

                binding.parentLayout.setVisibility(View.VISIBLE);

                int width = NavigationBarUtils.getScreenWidth(mContext);//获取手机屏幕宽度
                // The header spans the screen minus 30dp, with a 640:240 ratio in integer maths. A
                // 1080px screen at 3x density gives 1080 - 90 = 990px wide and 990 * 240 / 640 =
                // 371px high.
                width = width - NavigationBarUtils.dpToPx(mContext, 30);
                ViewGroup.LayoutParams params = binding.headIv.getLayoutParams();
                params.width = width;
                params.height = width * 240 / 640;//计算图片的高度
                // bgcolor is stored without '#'; a value Color.parseColor rejects keeps the default.
                // Only the first coupon's colour and image are used, for the header, the list and
                // the root background.
                Integer colorInt = null;
                try {
                    colorInt = Color.parseColor("#" + entity.coupon.get(0).getBgcolor());
                } catch (IllegalArgumentException e) {
                    Logger.logError(e.toString());
                }
                imageLoader.loadImageAdaptive(binding.headIv, entity.coupon.get(0).getImage());

                CouponPackageAdapter adapter = new CouponPackageAdapter(binding.couponLv, mContext, entity.coupon, this);
                binding.couponLv.setAdapter(adapter);
                if (colorInt != null) binding.couponLv.setBackgroundColor(colorInt);
                adapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each coupon row carries its bean as the view tag, and rows without one
                        // are ignored. jumpType -2 first asks the server for the product flag and
                        // defers the jump to the 5685 response. Every other jump type goes
                        // straight through CouponUtils.jumpByType.
                        CouponPackageBean bean = (CouponPackageBean) v.getTag();
                        if (bean == null) return;
                        if (bean.getJumpType() == -2) {
                            selectedCoupon = bean;
                            TakeAwayRequestHelper.getOutProdFlag(TakeAwayPaySuccessActivity.this, bean.getPro_id() + "");
                        } else
                            CouponUtils.jumpByType(mContext, bean);

                    }
                });
                // Tints the root's background, which has to be a GradientDrawable for this cast to
                // succeed.
                if (colorInt != null) ((GradientDrawable) binding.rootView.getBackground()).setColor(colorInt);
            } else {
                binding.parentLayout.setVisibility(View.GONE);
            }
        } else {
            binding.parentLayout.setVisibility(View.GONE);
            // The non-zero width check keeps the ratio below from dividing by zero. A 750 x 300 ad
            // in a 990px-wide slot gets 990 * 300 / 750 = 396px of height.
            if (entity.ad != null && !TextTimeUtils.isEmptyOrNull(entity.ad.imageUrl) && entity.ad.width != 0) {
                binding.imgIv.setVisibility(View.VISIBLE);
                int width = NavigationBarUtils.getScreenWidth(mContext);//获取手机屏幕宽度
                width = width - NavigationBarUtils.dpToPx(mContext, 30);
                ViewGroup.LayoutParams params = binding.imgIv.getLayoutParams();
                params.width = width;
                ViewGroup.LayoutParams params1 = binding.imgIv.getLayoutParams();
                params1.height = width * entity.ad.height / entity.ad.width;
                // The computed width and height are passed on to the loader, with the loader's
                // default placeholder in both placeholder slots.
                imageLoader.loadImageWithCallback(mContext, binding.imgIv, null, entity.ad.imageUrl, imageLoader.getPlaceholder(),
                        imageLoader.getPlaceholder(), width, binding.imgIv.getLayoutParams().height, null);
            } else {
                binding.imgIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without a stored user nothing is requested, so the loading view shown by initWidget or by
     * the retry click stays up.
     */
    public void getData() {
        if (user != null)
            TakeAwayRequestHelper.orderPaySuccess(this, user.id, orderId, 1);
    }


    @Override
    public void initData() {
        super.initData();
        // The user must be loaded here before getData or the id-based detail routes in onClick use
        // it.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        orderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("entity");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        mergeFlag = getIntent().getIntExtra("mergeFlag", 0);
        isExpressSend = getIntent().getBooleanExtra("isExpressSend", false);
        speedFlag = getIntent().getIntExtra("speedFlag", 0);
        // A passed bean takes priority over any orderId extra.
        if (orderBean != null) {
            orderId = orderBean.orderid;
        }
        // Retry on the failure view shows loading again and repeats the same fetch.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                getData();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // Relies on type already having been read by initData. For maxImageCount nothing is
        // fetched: the loader is hidden, the title made invisible and a ShopCartEvent posted.
        if (type != maxImageCount) {
            binding.loadDataView.showLoading();
            getData();
        } else {
            binding.loadDataView.hideAll();
            binding.titleTv.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new ShopCartEvent());
        }
        ViewStyles.applyRoundedBackground(binding.homeTv);
        // The details button gets a white rounded background with a 0.5dp stroke in the theme's
        // primary colour and 5dp corners, and its text takes the same colour.
        int stroke = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        int padding = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int color = SkinTheme.getInstance().getPrimaryColor();
        int bgColor = Color.parseColor("#FFFFFF");
        float radius = padding;
        GradientDrawable bg = DrawableFactory.createRoundDrawable(bgColor, stroke, color, 0, 0, radius, radius, radius, radius);
        binding.orderDetailsTv.setBackgroundDrawable(bg);
        binding.orderDetailsTv.setTextColor(color);
        // All three clickable views share onClick, which tells them apart by view id.
        binding.orderDetailsTv.setOnClickListener(this);
        binding.homeTv.setOnClickListener(this);
        binding.imgIv.setOnClickListener(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_iv) {
            // The ad opens only when the fetched result carries a mapping, and only then is this
            // page finished.
            if (successBean != null && successBean.ad != null && successBean.ad.mapping != null) {
                LinkRouter.launchAdvMapping(mContext, successBean.ad.title, successBean.ad.mapping);
                finish();
            }
        } else if (id == R.id.home_tv) {
            // Home does not finish this page. CLEAR_TOP removes any activities above an existing
            // MainActivity in its task.
            Intent it = new Intent(mContext, MainActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("go_home", 1010);
            mContext.startActivity(it);
        } else if (id == R.id.order_details_tv) {
            // The branches mirror the launchers. A passed bean opens the takeaway details.
            // Otherwise, type maxImageCount picks the merged list (mergeFlag 1), express-send
            // details, speed express (speedFlag 1) or plain express. All other types open the
            // errand details with the ToBeSend status. The id-based routes read user.id.
            if (orderBean != null)
                TakeAwayOrderDetailsActivity.start(mContext, orderBean);
            else {
                if (type == maxImageCount) {
                    if (mergeFlag == 1) {//查询合单订单列表
                        OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getValue(), "speed", 1);
                    } else {
                        if (isExpressSend) {
                            ExpressSendOrderDetailsActivity.launcher(mContext, user.id, orderId);
                        } else {
                            if (speedFlag == 1)
                                SpeedExpressOrderDetailsActivity.launcher(mContext, user.id, orderId);
                            else
                                ExpressOrderDetailsActivity.launcher(mContext, user.id, orderId);
                        }
                    }
                } else {
                    RunErrandsNewOrderDetailsActivity.launchWithStatus(mContext, user.id, orderId, "" + RunnerOrderStatusType.ToBeSend.getValue());
                }
            }
            // The page finishes after every details route, including the merged list.
            finish();
        }
    }

    @Override
    public void setRootView() {
        // Every other method reaches its views through this binding, so it has to be set before
        // them.
        binding = TakeawayPaySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
