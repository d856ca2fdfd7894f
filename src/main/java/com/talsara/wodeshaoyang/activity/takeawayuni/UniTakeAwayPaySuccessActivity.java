/*
 * Shows the payment-success screen after an order is paid, for takeaway orders and, when no order
 * bean is passed, other order kinds. initData reads the intent extras, and initWidget starts the
 * pay-success request unless entryType is SPECIAL_TYPE. The answer arrives in dispatchNetResponse
 * by task id, and updateView fills the message, the lottery list, and either a coupon card or an
 * ad image. A coupon click with jumpType -2 stores that coupon in a field and sends a second
 * request, whose answer decides between product detail and shop. onClick routes the three buttons
 * by view id and order kind.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import adapter.CouponPackageAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayPaySuccessBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.CouponJumpHelper;
import app.binding.PaySuccessBinding;
import app.image2.ImageLoader;
import app.luck.LuckPayInfoAdapter;
import app.navigation.ActionRouter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UniTakeAwayPaySuccessActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    /**
     * When entryType equals this value, no pay-success request is made and the title stays hidden.
     */
    public static int SPECIAL_TYPE = 502;
    public PaySuccessBinding binding;
    /**
     * When present, the screen treats the order as takeaway, and its orderid replaces any orderId
     * extra.
     */
    public UniTakeawayOrderBean orderBean;
    public LoginBean loginUser;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public UniLoginInfoBean loginInfo;
    public String orderId;
    public int entryType;
    /**
     * Kept from the successful 5673 response, because the ad-image click reads ad.mapping from it.
     */
    public UniTakeawayPaySuccessBean paySuccessBean;
    /**
     * Set just before the product-flag request, so that the 5685 response knows which coupon to
     * open.
     */
    public CouponPackageBean coupon;
    public int mergeFlag;
    public boolean isExpressSend;

    public static void launcher(Context context, UniTakeawayOrderBean bean) {
        Intent intent = new Intent(context, UniTakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", bean);
        // Tests one bit of buyType, so 0x21 passes and 0x01 does not. On a match it marks the
        // stored login bean with supercoupon = 1, saves it under APP_USER_KEY, and sends a local
        // broadcast so that listeners reload login state.
        if ((bean.buyType & 0x20) == 0x20) {
            if (BaseApplication.getInstance().getLoginBean() != null) {   //  更新登录信息
                BaseApplication.getInstance().getLoginBean().supercoupon = 1;
                BaseApplication.getInstance().getUserPreference(context).saveObject(BaseApplication.getInstance().getLoginBean(), "APP_USER_KEY");
            }
            //  发广播更新登录信息
            Intent locaIntent = new Intent();
            String ACTION = "csl.loginchangstate.broadcast";
            locaIntent.setAction(ACTION);
            LocalBroadcastManager.getInstance(context).sendBroadcast(locaIntent);
        }
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = PaySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        orderBean = (UniTakeawayOrderBean) getIntent().getSerializableExtra("entity");
        orderId = getIntent().getStringExtra("orderId");
        entryType = getIntent().getIntExtra("type", 0);
        mergeFlag = getIntent().getIntExtra("mergeFlag", 0);
        isExpressSend = getIntent().getBooleanExtra("isExpressSend", false);
        // The entity's orderid takes precedence over a separately passed orderId extra.
        if (orderBean != null) {
            orderId = orderBean.orderid;
        }
        // A failure-view tap shows loading again and repeats the same request.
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
        // In the SPECIAL_TYPE case nothing is requested, so updateView never runs for that entry.
        if (entryType != SPECIAL_TYPE) {
            binding.loadDataView.showLoading();
            getData();
        } else {
            binding.loadDataView.hideAll();
            binding.titleText.setVisibility(View.INVISIBLE);
        }
        ViewStyles.applyRoundedBackground(binding.homeText);

        // 边框与文字颜色依赖当前皮肤
        int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5f);
        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        int bgColor = Color.parseColor("#FFFFFF");
        GradientDrawable strokeBg = DrawableFactory.createRoundDrawable(
                bgColor,
                strokeWidth,
                primaryColor,
                0,
                0,
                radius, radius, radius, radius
        );
        binding.orderDetailsText.setBackground(strokeBg);
        binding.orderDetailsText.setTextColor(primaryColor);
        binding.orderDetailsText.setOnClickListener(this);
        binding.homeText.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
    }

    private void updateView(UniTakeawayPaySuccessBean dataBean) {
        if (orderBean != null) {
            // sendType 0 builds a delivery message with need_time; any other value builds a pickup
            // reminder. A non-empty stips in either case appends a note that the merchant is
            // resting until that time.
            if (orderBean.sendType == 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("您的美食点好了，预计").append(dataBean.need_time).append("送达。");
                if (!TextTimeUtils.isEmptyOrNull(dataBean.stips)) {
                    stringBuilder.append("注意：商家此刻还在休息中，您的订单可能要等到")
                            .append(dataBean.stips)
                            .append("开始营业后，商家才会确认，请留意订单状态的变化。");
                }
                binding.titleText.setText(stringBuilder.toString());
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("您的美食点好了，别忘了及时去取餐哦。");
                if (!TextTimeUtils.isEmptyOrNull(dataBean.stips)) {
                    stringBuilder.append("注意：商家此刻还在休息中，您的订单可能要等到")
                            .append(dataBean.stips)
                            .append("开始营业后，商家才会确认，请留意订单状态的变化。");
                }
                binding.titleText.setText(stringBuilder.toString());
            }

        } else {
            // Without an order bean, SPECIAL_TYPE hides the title; otherwise an errand message
            // with need_time is shown.
            if (entryType == SPECIAL_TYPE) {
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.titleText.setText("跑腿小哥正在接单中，" + "预计"
                        + dataBean.need_time + "送达");
            }
        }

        // The list is hidden only when there is neither a positive lotteryTime nor any prize.
        // Otherwise a lottery-time row (mode 0) comes first, then one mode 1 row per prize in
        // order, so lotteryTime 30 with two prizes gives three rows.
        if (dataBean.lotteryTime <= 0 && (dataBean.prize == null || dataBean.prize.size() <= 0)) {
            binding.luckListView.setVisibility(View.GONE);
        } else {
            List<ProductIndexEntity> list_LuckPayInfo = new ArrayList<>();
            if (dataBean.lotteryTime > 0) {
                ProductIndexEntity prodEty = new ProductIndexEntity();
                prodEty.setModeType(0);
                prodEty.setDataObject(dataBean.lotteryTime);
                list_LuckPayInfo.add(prodEty);
            }
            if (dataBean.prize != null && dataBean.prize.size() > 0) {
                for (int i = 0; i < dataBean.prize.size(); i++) {
                    ProductIndexEntity prodEty = new ProductIndexEntity();
                    prodEty.setModeType(1);
                    prodEty.setDataObject(dataBean.prize.get(i));
                    list_LuckPayInfo.add(prodEty);
                }
            }
            LuckPayInfoAdapter luckPayInfoAdapter = new LuckPayInfoAdapter(binding.luckListView, list_LuckPayInfo);
            binding.luckListView.setAdapter(luckPayInfoAdapter);
            binding.luckListView.setVisibility(View.VISIBLE);
        }


        // Type 1 shows the coupon card and hides the ad. Any other type hides the card and may
        // show the ad.
        if (dataBean.type == 1) {
            // 隐藏广告图
            binding.imageView.setVisibility(View.GONE);

            // 展示赠送优惠券
            List<CouponPackageBean> list = dataBean.coupon;
            if (list != null && !list.isEmpty()) {
                binding.parentCard.setVisibility(View.VISIBLE);

                // The header spans the screen minus 30dp at a 240:640 ratio with integer division,
                // so a width of 1050 gives a height of 393.
                int mediawidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
                ViewGroup.LayoutParams srcLayoutParams5 = binding.headIcon.getLayoutParams();
                srcLayoutParams5.width = mediawidth;
                srcLayoutParams5.height = mediawidth * 240 / 640;

                // bgcolor is expected as hex digits without '#'; any other format keeps the default
                // colours. The first coupon's color and image apply to the whole card.
                String colorstr = "#" + dataBean.coupon.get(0).getBgcolor();
                // Stays null when parsing fails, and the later background calls are then skipped.
                Integer couponcolor = null;
                try {
                    couponcolor = Color.parseColor(colorstr);
                } catch (IllegalArgumentException e) {
                    Logger.logError(e.toString());
                }

                imageLoader.loadImageFitCenter(binding.headIcon, dataBean.coupon.get(0).getImage());
                CouponPackageAdapter mAdapter = new CouponPackageAdapter(binding.couponListView, mContext, dataBean.coupon, this);
                binding.couponListView.setAdapter(mAdapter);
                if (couponcolor != null) binding.couponListView.setBackgroundColor(couponcolor);
                mAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each item view carries its CouponPackageBean as its tag; a view with no
                        // tag is ignored.
                        CouponPackageBean bean = (CouponPackageBean) view.getTag();
                        if (bean == null) {
                            return;
                        }
                        // Only jumpType -2 needs the server flag first; the result is handled
                        // under task 5685.
                        if (bean.getJumpType() == -2) {
                            coupon = bean;
                            UniTakeAwayRequestHelper.getOutProdFlag(UniTakeAwayPaySuccessActivity.this, "" + bean.getPro_id());
                        } else {
                            //  其他情况的跳转逻辑统一处理
                            CouponJumpHelper.jumpByType(mContext, bean);
                        }
                    }
                });
                // Assumes the card's background is a GradientDrawable, because the cast throws
                // otherwise.
                GradientDrawable bgDrawable5 = (GradientDrawable) binding.contentLayout.getBackground();
                if (couponcolor != null) bgDrawable5.setColor(couponcolor);
            } else {
                binding.parentCard.setVisibility(View.GONE);
            }
        } else {
            // 隐藏赠送优惠券
            binding.parentCard.setVisibility(View.GONE);

            // 如果广告图存在则展示广告图
            UniTakeawayPaySuccessBean.Ad ad = dataBean.ad;
            if (ad != null && !TextTimeUtils.isEmptyOrNull(ad.imageUrl) && ad.width != 0) {
                binding.imageView.setVisibility(View.VISIBLE);

                // The ad gets the same screen-minus-30dp width as the coupon header.
                int maxWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
                binding.imageView.getLayoutParams().width = maxWidth;
                ViewGroup.LayoutParams params = binding.imageView.getLayoutParams();
                // The ad height is scaled to the fitted width; a zero ad.width is hidden above. For
                // example, a 750x300 ad at width 1050 becomes 420 high.
                params.height = ad.height * maxWidth / ad.width;

                // Loads the ad at the fitted width and the scaled height set just above, with the
                // loader's placeholder for both loading and error.
                imageLoader.loadImageWithCallback(
                        mContext,
                        binding.imageView,
                        null,
                        ad.imageUrl,
                        imageLoader.getPlaceholder(),
                        imageLoader.getPlaceholder(),
                        maxWidth,
                        binding.imageView.getLayoutParams().height,
                        null
                );
            } else {
                binding.imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String result, int taskId, String message, Object content) {
        // The base handling runs first, and the loading overlay is hidden for every task id before
        // the switch.
        super.dispatchNetResponse(result, taskId, message, content);
        // 隐藏加载时显示的rootView
        binding.loadDataView.hideAll();
        switch (taskId) {
            case 5673: // 支付成功信息
                // Only a UniTakeawayPaySuccessBean payload fills the view. "-1" shows a network
                // toast and the retry-capable failure view, and other codes show content as the
                // failure text when present.
                if ("500".equals(result)) {
                    if (content != null && content instanceof UniTakeawayPaySuccessBean) {
                        paySuccessBean = (UniTakeawayPaySuccessBean) content;
                        updateView((UniTakeawayPaySuccessBean) content);
                    } else {
                        binding.loadDataView.hideAll();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    if (content != null) {
                        binding.loadDataView.showFailureMsg(content.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                }
                break;
            case 5685: // 优惠券商品标记
                if ("500".equals(result)) {
                    if (content instanceof String) {
                        // A status of 1 opens the package product detail and any other status
                        // opens the shop. A JSON parse error also falls back to the shop, while
                        // non-JSON content only shows a network toast.
                        if (JsonUtils.isJson((String) content)) {
                            try {
                                JSONObject object = new JSONObject((String) content);
                                if (object.getInt("status") == 1) {
                                    CouponJumpHelper.openPackageProductDetail(mContext, coupon);
                                } else {
                                    CouponJumpHelper.openPackageShop(mContext, coupon);
                                }
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                                CouponJumpHelper.openPackageShop(mContext, coupon);
                            }
                        } else {
                            AppToast.showShort(mActivity, Messages.networkError());
                        }
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Any other result code shows the server message, with an operation-failed
                    // default.
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public void getData() {
        // With no loginInfo no request is sent, so the loading view stays as it is.
        if (loginInfo != null) {
            UniTakeAwayRequestHelper.orderPaySuccess(this, loginInfo.getId(), orderId);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Takeaway orders open their detail screen. SPECIAL_TYPE opens the "speed" order list when
        // mergeFlag is 1, otherwise express-send or express detail. All other orders open errand
        // detail at the ToBeSend code. The non-takeaway branches dereference loginInfo.
        if (id == R.id.order_details_tv) {
            if (orderBean != null) {
                UniTakeAwayOrderDetailsActivity.start(mContext, orderBean);
            } else if (entryType == SPECIAL_TYPE) {
                if (mergeFlag == 1) {
                    OrderListActivity.lanuchActivity(
                            mContext, ProductOrderStatus.ToBeSend.getPosition(), "speed",
                            1
                    );
                } else if (isExpressSend) {
                    ExpressSendOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderId);
                } else {
                    ExpressOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderId);
                }
            } else {
                RunErrandsNewOrderDetailsActivity.launchWithStatus(mContext, loginInfo.getId(), orderId, RunnerOrderStatusType.ToBeSend.getCode() + "");
            }
            finish();
        } else if (id == R.id.home_tv) {
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and
            // go_home 1010 goes along as an extra; this screen is not finished explicitly.
            Intent intent2 = new Intent(mContext, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("go_home", 1010);
            mContext.startActivity(intent2);
        } else if (id == R.id.img_iv) {
            // Acts only after a successful 5673 response supplied an ad with a mapping; otherwise
            // the tap does nothing.
            if (paySuccessBean != null && paySuccessBean.ad != null && paySuccessBean.ad.mapping != null) {
                ActionRouter.dispatchMapping(mContext, paySuccessBean.ad.title, paySuccessBean.ad.mapping);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
