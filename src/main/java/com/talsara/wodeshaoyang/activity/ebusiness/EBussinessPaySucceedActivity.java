/*
 * Shows the screen that follows a payment. The launch overloads pack the pay bean, order status,
 * optional battery goods and an order type into a Bundle, and initWidget reads them back.
 * initWidget then shows the consume-code block if the bean has a verify code, and requests extra
 * pay info by order id. The reply comes back through dispatchNetResponse task 5673, and setData
 * builds the lottery and prize list and then either a coupon package or an ad image. A coupon with
 * jump type -2 is kept in selectedCoupon while task 5685 fetches a product flag that decides where
 * the coupon opens.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.analytics.CouponUtils;
import app.binding.PaySucceedBinding;
import app.ebusiness.RecommendGridAdapter;
import app.image2.ImageLoader;
import app.luck.LuckPayInfoAdapter;
import app.map.MessageUtils;
import app.strings.Messages;
import app.takeaway.adapter.CouponPackageAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.AppToast;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPaySuccessBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EBussinessPaySucceedActivity extends BaseTitleBarActivity2 {
    public PaySucceedBinding binding;
    public EbOrderPayBean payBean;
    public RecommendGridAdapter gridAdapter;
    public EbOrderStatus orderStatus;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public String userId;
    /**
     * Assigned just before the getOutProdFlag request and read when task 5685 answers, so it
     * always refers to the last coupon clicked with jump type -2.
     */
    public CouponPackageBean selectedCoupon;
    public BatteryGoodsEntity batteryGoods;
    /**
     * Decides which details screen jumpOrderPage opens. The shorter launch overloads always pass
     * 0.
     */
    public int orderType;

    /**
     * Passes no battery goods, so the "Entity" key is never written and batteryGoods reads back as
     * null.
     */
    public static void launchSuccedActivity(Context context, EbOrderPayBean mData, EbOrderStatus status) {
        launchSuccedActivity(context, mData, status, null);
    }

    /**
     * Uses order type 0, which routes the order button to the e-business details.
     */
    public static void launchSuccedActivity(Context context, EbOrderPayBean mData, EbOrderStatus status, BatteryGoodsEntity battery) {
        launchPaySuccess(context, mData, status, battery, 0);

    }

    /**
     * The keys "list", "orderStatus", "Entity" and "orderType" must match the reads in initWidget.
     * A null battery is left out rather than stored, so the read side gets null either way.
     */
    public static void launchPaySuccess(Context context, EbOrderPayBean mData, EbOrderStatus status, BatteryGoodsEntity battery, int orderType) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("list", mData);
        bundle.putSerializable("orderStatus", status);
        if (battery != null) {
            bundle.putSerializable("Entity", battery);
        }
        bundle.putInt("orderType", orderType);
        ActivityLauncher.startActivityWithBundle(context, EBussinessPaySucceedActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = PaySucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("付款结果");
        // Read before getData runs below, because the pay-info request sends this id.
        userId = BaseApplication.getInstance().getLoginUserId();

        payBean = (EbOrderPayBean) getIntent().getExtras().getSerializable("list");
        orderStatus = (EbOrderStatus) getIntent().getExtras().getSerializable("orderStatus");
        batteryGoods = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        orderType = getIntent().getIntExtra("orderType", 0);

        // Three grid cells share the screen width less 40 dp. For example, a width of 1080 less
        // 120 px gives 960, so each cell is 320 px.
        int imageShowWidth = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 40)) / 3;
        gridAdapter = new RecommendGridAdapter(mContext, imageShowWidth);
        binding.recommendGrid.setAdapter(gridAdapter);
        binding.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        setBgShape();
        // A non-empty verify code means there is something to consume, so the code and its
        // validity block are shown. Otherwise the block is hidden.
        if (!TextTimeUtils.isEmptyOrNull(payBean.getVerifyCode())) {
            binding.payInfoTv.setText("请及时确认消费");
            binding.virtualLayout.setVisibility(View.VISIBLE);
            binding.verifyCodeTv.setText("消费码:" + payBean.getVerifyCode());
            // The end time is multiplied by 1000L so the product is computed as a long. For
            // example, 86400 becomes 86400000 for the date formatter.
            binding.timeTv.setText("有效期:" + DateUtils2.formatDate(payBean.getConsumeEnd() * 1000L));
        } else {
            binding.virtualLayout.setVisibility(View.GONE);
        }
        // Must run after orderStatus and userId are set, since getData reads both.
        getData();
        binding.toOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpOrderPage();
            }
        });
        binding.continueBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessMainActivity.class);
                // Finishing after the clear-top launch removes this result screen, so Back does
                // not return to it.
                finish();
            }
        });
    }

    /**
     * Opens a details screen when orderStatus is known and falls back to the order list when it is
     * null. Every path finishes this screen.
     */
    private void jumpOrderPage() {
        if (orderStatus != null) {
            // orderType 0 is the value the shorter launch overloads pass, and it routes to the
            // e-business details. Any other value routes to the PeldaLin details.
            if (orderType == 0) {
                EbussinessOrderDetailsActivity.launchActivity(mContext, orderStatus.getOrderId(), orderStatus.getOrderSource(), batteryGoods);
            } else {
                PeldaLinOrderDetailsActivity.launchActivity(mContext, orderStatus.getOrderId(), orderStatus.getOrderSource(), batteryGoods);
            }
        } else {
            ActivityLauncher.startActivityClearTop(mContext, EBussinessOrderListActivity.class);
        }
        finish();
    }


    /**
     * Both buttons get the same white rounded drawable: a 0.3 dp gray stroke and four 20 dp radii,
     * all converted to pixels first.
     */
    private void setBgShape() {
        int bgColor = mContext.getResources().getColor(android.R.color.white);
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.3f);
        int strokeColor = mContext.getResources().getColor(R.color.gray_8d);
        float radius2 = NavigationBarUtils.dpToPx(mContext, 20);
        GradientDrawable leftDrawable = DrawableFactory.createRoundDrawable(bgColor, strokeWidth, strokeColor, 0, 0, radius2, radius2, radius2, radius2);
        binding.toOrderTv.setBackground(leftDrawable);
        binding.continueBuyTv.setBackground(leftDrawable);
    }

    /**
     * A retry after a load failure repeats the same pay-info request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    /**
     * Both the first load and the retry after a loading failure request by the order id from
     * orderStatus. Without orderStatus nothing is requested.
     */
    private void getData() {
        if (orderStatus == null) {
            return;
        }
        TakeAwayRequestHelper.orderPaySuccess(this, userId, orderStatus.getOrderId(), 0);
    }

    /**
     * The luck list gets one mode-0 entry for lotteryTime, placed first, then one mode-1 entry for
     * each prize in order. For example, lotteryTime 2 with three prizes gives four rows. The list
     * is hidden when there are neither.
     */
    private void setData(TakeawayPaySuccessBean bean) {
        if (bean.lotteryTime > 0 || (bean.prize != null && bean.prize.size() > 0)) {
            List<ProductIndexEntity> mData = new ArrayList<>();
            if (bean.lotteryTime > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setModeType(0);
                entity.setDataObject(bean.lotteryTime);
                mData.add(entity);
            }
            if (bean.prize != null && bean.prize.size() > 0) {
                for (int i = 0; i < bean.prize.size(); i++) {
                    ProductIndexEntity entity1 = new ProductIndexEntity();
                    entity1.setModeType(1);
                    entity1.setDataObject(bean.prize.get(i));
                    mData.add(entity1);
                }
            }
            LuckPayInfoAdapter adapter = new LuckPayInfoAdapter(binding.luckList, mData);
            binding.luckList.setAdapter(adapter);
            binding.luckList.setVisibility(View.VISIBLE);
        } else {
            binding.luckList.setVisibility(View.GONE);
        }
        // Type 1 shows the coupon package and hides the ad image. Any other type hides the coupon
        // package and may show the ad instead, so at most one of the two is visible.
        if (bean.type == 1) {
            binding.imageView.setVisibility(View.GONE);
            if (bean.coupon != null && !bean.coupon.isEmpty()) {
                binding.parentLayout.setVisibility(View.VISIBLE);
                int imageShowWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
                binding.headImage.getLayoutParams().width = imageShowWidth;
                // The header keeps a 640:240 ratio. For example, a width of 960 gives a height of
                // 360.
                binding.headImage.getLayoutParams().height = imageShowWidth * 240 / 640;

                // The first coupon supplies the header image and background color. If the color
                // string fails to parse, bgColor stays null and both color updates below are
                // skipped.
                Integer bgColor = null;
                try {
                    bgColor = Color.parseColor("#" + bean.coupon.get(0).getBgcolor());
                } catch (IllegalArgumentException e) {
                    Logger.logError(e.toString());
                }
                imageLoader.loadImage(binding.headImage, bean.coupon.get(0).getImage());
                CouponPackageAdapter adapter = new CouponPackageAdapter(binding.couponList, mContext, bean.coupon, this);
                binding.couponList.setAdapter(adapter);
                if (bgColor != null) binding.couponList.setBackgroundColor(bgColor);
                adapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each item view carries its coupon as its tag. Clicks on views without a
                        // tag are ignored.
                        CouponPackageBean item = (CouponPackageBean) view.getTag();
                        if (item == null) return;
                        // Jump type -2 needs the server's product flag before it can navigate, and
                        // the answer arrives as task 5685. Every other type navigates at once.
                        if (item.getJumpType() == -2) {
                            selectedCoupon = item;
                            TakeAwayRequestHelper.getOutProdFlag(EBussinessPaySucceedActivity.this, selectedCoupon.getPro_id() + "");
                        } else {
                            CouponUtils.jumpByType(mContext, item);
                        }

                    }
                });
                // Requires the content view's background to be a GradientDrawable, or this cast
                // throws.
                if (bgColor != null) ((GradientDrawable) binding.content.getBackground()).setColor(bgColor);
            } else {
                binding.parentLayout.setVisibility(View.GONE);
            }
        } else {
            binding.parentLayout.setVisibility(View.GONE);
            // The width > 0 check keeps the height division below from dividing by zero. An ad
            // with no image URL is not shown.
            if (bean.ad != null && !TextTimeUtils.isEmptyOrNull(bean.ad.imageUrl) && bean.ad.width > 0) {
                binding.imageView.setVisibility(View.VISIBLE);
                int imageShowWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
                binding.imageView.getLayoutParams().width = imageShowWidth;
                // Scales the ad to the view width. For example, a 750x300 ad at a width of 960
                // gets a height of 384.
                binding.imageView.getLayoutParams().height = imageShowWidth * bean.ad.height / bean.ad.width;
                // The computed width and height are passed in so the loaded image matches the
                // view's size.
                imageLoader.loadImageWithCallback(mContext, binding.imageView, null, bean.ad.imageUrl, imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), imageShowWidth, binding.imageView.getLayoutParams().height, null);
            } else {
                binding.imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String CallState, int NetTaskID, String message, Object obj) {
        super.dispatchNetResponse(CallState, NetTaskID, message, obj);
        switch (NetTaskID) {
            // pay success info
            case 5673:
                // Only the "500" state renders data. An object that is not a
                // TakeawayPaySuccessBean is dropped without any message.
                if ("500".equals(CallState)) {
                    if (obj != null && obj instanceof TakeawayPaySuccessBean) {
                        setData((TakeawayPaySuccessBean) obj);
                    }
                } else if ("-1".equals(CallState)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // For other states, the server message is shown, with the generic load-failure
                    // text as the fallback.
                    MessageUtils.showToastText(mContext, AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), message));
                }
                break;
            // product flag of the selected coupon
            case 5685:
                // The reply must be a JSON string whose "status" is 1 to open the product detail.
                // Any other status, or a JSON parse error, opens the shop. A non-JSON or
                // non-string reply only shows a network toast. States other than "500" and "-1" do
                // nothing.
                if ("500".equals(CallState)) {
                    if (obj != null && obj instanceof String) {
                        if (JsonUtils.isJson((String) obj)) {
                            try {
                                JSONObject object = new JSONObject((String) obj);
                                int productFlag = object.getInt("status");
                                if (productFlag == 1) {
                                    CouponUtils.launchProductDetail(mContext, selectedCoupon);
                                } else {
                                    CouponUtils.openShopByType(mContext, selectedCoupon);
                                }
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                                CouponUtils.openShopByType(mContext, selectedCoupon);
                            }
                        } else {
                            AppToast.showShort(mActivity, Messages.networkError());
                        }
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(CallState)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
