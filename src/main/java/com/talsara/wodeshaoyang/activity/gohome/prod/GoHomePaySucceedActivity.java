/*
 * Shows the result screen after a payment for an order that launch passes under the "list" key.
 * initWidget sets up the title bar, the recommendation grid and two buttons: one opens the first
 * order's detail page and one returns to GoHomeMainActivity, and both then close this screen. A
 * successful response with thread code 5673 goes to setData, which fills a lottery list and then
 * either a coupon package or a single ad image. Tapping a coupon with jump type -2 stores it in
 * selectedCoupon and sends getOutProdFlag; the 5685 branch then opens the product detail or the
 * shop for that stored coupon.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import app.binding.GohomePaySucceedBinding;
import app.ebusiness.RecommendGridAdapter;
import app.analytics.CouponUtils;
import app.image2.ImageLoader;
import app.luck.LuckPayInfoAdapter;
import app.map.MessageUtils;
import app.strings.Messages;
import app.takeaway.adapter.CouponPackageAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;
import com.talsara.wodeshaoyang.activity.gohome.order.GoHomeOrderDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPaySuccessBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoHomePaySucceedActivity extends BaseActivity {

    public GohomePaySucceedBinding binding;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * orderStatus and goodsEntity are read from the "orderStatus" and "Entity" extras; launch puts
     * only "list", so both are null when the screen is opened through it.
     */
    public EbOrderStatus orderStatus;
    public RecommendGridAdapter gridAdapter;
    public BatteryGoodsEntity goodsEntity;
    public String userId;
    /**
     * Set by the coupon click listener just before getOutProdFlag is called, and read by the 5685
     * branch of dispatchNetResponse; it always holds the last coupon tapped with jump type -2.
     */
    public CouponPackageBean selectedCoupon;

    public AddOrderBean addOrder;

    /**
     * The order travels as a Serializable extra under "list", the same key initWidget reads back
     * into addOrder.
     */
    public static void launch(Context context, AddOrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", orderBean);
        ActivityLauncher.startActivityWithBundle(context, GoHomePaySucceedActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = GohomePaySucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) { // 透明状态栏
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            // 隐藏状态栏占位
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        // 设置标题
        binding.titlebar.centerText.setText("付款结果");

        binding.titlebar.leftIcon.setVisibility(View.VISIBLE);
        binding.titlebar.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titlebar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTitleBar();
        userId = BaseApplication.getInstance().getLoginUserId();
        // getExtras() is dereferenced directly, so the screen must be started with a bundle, as
        // launch does.
        addOrder = (AddOrderBean) getIntent().getExtras().getSerializable("list");
        orderStatus = (EbOrderStatus) getIntent().getExtras().getSerializable("orderStatus");
        goodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        // Three grid columns share the screen width minus 40dp; if 40dp is 120px on a 1080px
        // screen, each item is (1080 - 120) / 3 = 320px wide.
        int itemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 40)) / 3;
        gridAdapter = new RecommendGridAdapter(mContext, itemWidth);
        binding.recommendProdGv.setAdapter(gridAdapter);
        binding.recommendProdGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        setBgShape();
        binding.virtualLl.setVisibility(View.GONE);


        // 查看订单
        binding.toOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOrderPage();
            }
        });
        // 回首页
        binding.continueBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, GoHomeMainActivity.class);
                finish();

            }
        });

    }



    /**
     * Opens the detail page only for the first order in the list, by its order id; with a null or
     * empty list nothing opens, yet the screen still finishes.
     */
    private void jumpOrderPage() {
        if (addOrder.getOrder() != null && addOrder.getOrder().size() > 0) {
            GoHomeOrderDetailActivity.launcher(mContext, addOrder.getOrder().get(0).getOrderid());
        }
        finish();
    }




    /**
     * Builds one rounded drawable (white 0.3dp stroke, gray_8d fill, 20dp radius) and gives that
     * same object to both buttons, so any later change to it shows on both.
     */
    private void setBgShape() {
        int storkColor = mContext.getResources().getColor(android.R.color.white);
        int storkWidth = NavigationBarUtils.dpToPx(mContext, 0.3f);
        int colorWhit = mContext.getResources().getColor(R.color.gray_8d);

        float raduis = NavigationBarUtils.dpToPx(mContext, 20);
        GradientDrawable gd = DrawableFactory.createRoundDrawable(storkColor, storkWidth, colorWhit,
                0, 0, raduis, raduis, raduis, raduis);
        binding.toOrderTv.setBackground(gd);
        binding.continueBuyTv.setBackground(gd);
    }

    @Override
    public void dispatchNetResponse(String status, int threadCode, String message, Object responseData) {
        super.dispatchNetResponse(status, threadCode, message, responseData);
        // The thread code tells which request a response belongs to; status "500" is handled as
        // success and "-1" as a network failure.
        switch (threadCode) {
            case 5673:
                if ("500".equals(status)) { // 请求成功
                    if (responseData != null && responseData instanceof TakeawayPaySuccessBean) {
                        TakeawayPaySuccessBean succe = (TakeawayPaySuccessBean) responseData;
                        setData(succe);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    MessageUtils.showToastText(mContext, AppHelper.getJsonMessageOr(mActivity,
                            Messages.loadDataFailed(), message));
                }
                break;

            case 5685:
                if ("500".equals(status)) {
                    if (responseData != null && responseData instanceof String) {
                        String json = (String) responseData;
                        if (JsonUtils.isJson(json)) {
                            try {
                                JSONObject object = new JSONObject(json);
                                // A status of 1 opens the product detail for selectedCoupon; any
                                // other value, or JSON that lacks the field or fails to parse,
                                // opens the shop for it instead.
                                int iStatus = object.getInt("status");
                                if (iStatus == 1) {
                                    CouponUtils.launchProductDetail(mContext, selectedCoupon);
                                } else {
                                    CouponUtils.openShopByType(mContext, selectedCoupon);
                                }
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                                CouponUtils.openShopByType(mContext, selectedCoupon);
                            }
                        } else {
                            // A body that is not JSON, or a payload that is not a String, is
                            // reported as a network error and nothing opens.
                            AppToast.showShort(mActivity, Messages.networkError());
                        }
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
        }
    }

    public final void setData(TakeawayPaySuccessBean data) {
        // 设置抽奖信息
        if (data.lotteryTime > 0 || (data.prize != null && data.prize.size() > 0)) {
            List<ProductIndexEntity> list = new ArrayList<>();
            if (data.lotteryTime > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setModeType(0);
                entity.setDataObject(data.lotteryTime);
                list.add(entity);
            }
            if (data.prize != null && data.prize.size() > 0) {
                for (int i = 0; i < data.prize.size(); i++) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setModeType(1);
                    entity.setDataObject(data.prize.get(i));
                    list.add(entity);
                }
            }
            LuckPayInfoAdapter adapter = new LuckPayInfoAdapter(binding.luckLv, list);
            binding.luckLv.setAdapter(adapter);
            binding.luckLv.setVisibility(View.VISIBLE);
        } else {
            binding.luckLv.setVisibility(View.GONE);
        }

        if (data.type == 1) { // 类型：1：优惠券，其他：广告
            // 显示优惠券
            binding.imgIv.setVisibility(View.GONE);
            // With a missing or empty coupon list the whole coupon block is hidden, and the ad
            // image is already hidden, so only the lottery list can show.
            if (data.coupon == null || data.coupon.isEmpty()) {
                binding.parentLayout.setVisibility(View.GONE);
            } else {
                binding.parentLayout.setVisibility(View.VISIBLE);

                int maxW = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
                binding.headIv.getLayoutParams().width = maxW;
                // The head image keeps a 640:240 ratio across the screen width less 30dp; a maxW
                // of 960 gives a height of 960 * 240 / 640 = 360.
                binding.headIv.getLayoutParams().height = maxW * 240 / 640;
                // 设置背景色
                Integer bgcolor = null;
                try {
                    // The first coupon's bgcolor has no '#', so one is prepended; a value that
                    // Color.parseColor rejects leaves bgcolor null, and then both the list and the
                    // content background keep their layout colors.
                    bgcolor = Color.parseColor("#" + data.coupon.get(0).getBgcolor());
                } catch (IllegalArgumentException e) {
                    Logger.logError(e.toString());
                }
                // 设置头图
                imageLoader.loadImageAdaptive(binding.headIv, data.coupon.get(0).getImage());
                // 设置优惠券列表
                CouponPackageAdapter adapter = new CouponPackageAdapter(binding.couponLv, mContext, data.coupon, this);

                binding.couponLv.setAdapter(adapter);
                if (bgcolor != null) binding.couponLv.setBackgroundColor(bgcolor);
                adapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each clicked view is expected to carry its CouponPackageBean as its tag;
                        // a view without one is ignored.
                        CouponPackageBean bean = (CouponPackageBean) v.getTag();
                        if (bean == null) {
                            return;
                        }
                        // Jump type -2 does not navigate here: the coupon is kept and its pro_id
                        // is sent with getOutProdFlag, and the reply decides the target. Every
                        // other type navigates at once through jumpByType.
                        if (bean.getJumpType() == -2) {
                            selectedCoupon = bean;
                            TakeAwayRequestHelper.getOutProdFlag(GoHomePaySucceedActivity.this, selectedCoupon.getPro_id() + "");
                        } else
                            CouponUtils.jumpByType(mContext, bean);
                    }

                });
                // 设置底色
                GradientDrawable drawable = (GradientDrawable) binding.contentRl.getBackground();
                // The cast above requires contentRl's background to be a GradientDrawable; its
                // fill changes only when a color was parsed.
                if (bgcolor != null) drawable.setColor(bgcolor);
            }
        } else {
            // 显示广告
            binding.parentLayout.setVisibility(View.GONE);
            // Every type other than 1 takes this ad branch, with the coupon block hidden.
            if (data.ad == null || TextTimeUtils.isEmptyOrNull(data.ad.imageUrl) || data.ad.width == 0) {
                binding.imgIv.setVisibility(View.GONE);
            } else {
                binding.imgIv.setVisibility(View.VISIBLE);
                int maxW = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
                binding.imgIv.getLayoutParams().width = maxW;
                // The height follows the server's ad dimensions, using integer division. For
                // example, maxW 1000 with a 750x300 ad gives 400. A width of 0 hides the image
                // above.
                binding.imgIv.getLayoutParams().height = maxW * data.ad.height / data.ad.width;
                // The same placeholder is used while loading and on failure, and the image is
                // requested at the computed box size, maxW by the derived height.
                imageLoader.loadImageWithCallback(mContext, binding.imgIv, null, data.ad.imageUrl,
                        imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), maxW, binding.imgIv.getLayoutParams().height, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
