/*
 * Shows the result of a paid in-store order. initWidget reads the pay bean, order status and
 * optional goods from the extras, fills the consumption code block, styles both buttons and calls
 * getData. The reply to that request (code 5673) goes to setData, which shows lottery rows and
 * either a coupon package or an ad image. Tapping a coupon with jump type -2 stores it in
 * selectedCoupon and sends a second request (code 5685), whose reply picks product detail or shop
 * for that coupon. The buttons lead to order details or the e-business home and finish this
 * screen.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import app.ebusiness.RecommendGridAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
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

import app.image2.ImageLoader;

import app.analytics.CouponUtils;

import app.takeaway.adapter.CouponPackageAdapter;

import app.luck.LuckPayInfoAdapter;

import app.map.MessageUtils;

import app.binding.PaySucceedBinding;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 到店-订单支付成功
 */

public class PeldaLinPaySucceedActivity extends BaseTitleBarActivity2 {

    public PaySucceedBinding binding;
    /**
     * Login user id sent with the pay success request.
     */
    public String sessionId;
    public RecommendGridAdapter gridAdapter;
    public EbOrderPayBean payBean;
    public BatteryGoodsEntity goods;
    public EbOrderStatus orderStatus;
    /**
     * Set just before the 5685 request and read when its reply arrives, so a reply always acts on
     * the coupon tapped last.
     */
    public CouponPackageBean selectedCoupon;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure view repeats the pay success request.
        getData();
    }

    @Override
    public void dispatchNetResponse(String requestKey, int requestCode, String errorMsg, Object object) {
        super.dispatchNetResponse(requestKey, requestCode, errorMsg, object);
        if (requestCode == 5673) {
            // 获取数据
            if ("500".equals(requestKey)) {
                // Only a TakeawayPaySuccessBean payload is shown; any other success payload leaves
                // the screen as it is.
                if(object != null && object instanceof TakeawayPaySuccessBean){
                    setData((TakeawayPaySuccessBean) object);
                }
            } else if ("-1".equals(requestKey)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                MessageUtils.showToastText(mContext, AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), errorMsg));
            }
        } else if(requestCode == 5685){
            if ("500".equals(requestKey)) {
                if (object != null && object instanceof String) {
                    if (JsonUtils.isJson((String) object)) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) object);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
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
            } else if ("-1".equals(requestKey)) {
                AppToast.showShort(mActivity, Messages.networkError());
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("付款结果");
        sessionId = BaseApplication.getInstance().getLoginUserId();
        // Read under the keys written by launchSuccedActivity; "Entity" is missing when no goods
        // were passed, which leaves goods null.
        payBean = (EbOrderPayBean) getIntent().getExtras().getSerializable("list");
        orderStatus = (EbOrderStatus) getIntent().getExtras().getSerializable("orderStatus");
        goods = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        // Three columns share the screen width minus 40dp. For example, a 1080px screen at density
        // 3 gives (1080 - 120) / 3 = 320px per item.
        int width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext,40)) / 3;
        gridAdapter = new RecommendGridAdapter(mContext,width);
        binding.recommendGrid.setAdapter(gridAdapter);
        binding.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        setBgShape();
        // A non-empty verify code shows the consumption block. With bit 0x40000 in the order type
        // it shows a booking time from consumeEnd as given; otherwise it shows a validity date
        // from consumeEnd times 1000L, a long product.
        if (!TextTimeUtils.isEmptyOrNull(payBean.getVerifyCode())) {
            binding.payInfoTv.setText("请及时确认消费");
            binding.virtualLayout.setVisibility(View.VISIBLE);
            binding.verifyCodeTv.setText("消费码:" + payBean.getVerifyCode());
            if (  ( payBean.getOrderType() &0x40000) == 0x40000) {
                binding.timeTv.setText("预定时间:" + DateUtils2.formatDateMinute(payBean.getConsumeEnd()));
            } else {
                binding.timeTv.setText("有效期:" + DateUtils2.formatDate(payBean.getConsumeEnd() * 1000L));
            }
        } else {
            binding.virtualLayout.setVisibility(View.GONE);
        }

        getData();

        binding.toOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOrderPage();
            }
        });

        //返回对应首页
        binding.continueBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessMainActivity.class);
                finish();
            }
        });
    }

    private void getData() {
        // Depends on orderStatus from the extras, whose order id names the paid order for the 5673
        // request.
        TakeAwayRequestHelper.orderPaySuccess(this,sessionId,orderStatus.getOrderId(), 8);
    }

    private void jumpOrderPage() {
        // With an order status, this opens that order's details and passes the goods through;
        // without one it falls back to the order list. Either way finish() closes this result
        // screen.
        if (orderStatus != null) {
            PeldaLinOrderDetailsActivity.launchActivity(mContext, orderStatus.getOrderId(), orderStatus.getOrderSource(),goods);
        } else {
            ActivityLauncher.startActivityClearTop(mContext, EBussinessOrderListActivity.class);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PaySucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Same launch with no goods, so the "Entity" extra is left out.
     */
    public static void launchSuccedActivity(Context context, EbOrderPayBean payBean, EbOrderStatus orderStatus) {
        launchSuccedActivity(context, payBean, orderStatus,null);
    }

    public static void launchSuccedActivity(Context context, EbOrderPayBean payBean, EbOrderStatus orderStatus, BatteryGoodsEntity goods) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", payBean);
        bundle.putSerializable("orderStatus", orderStatus);
        if (goods != null) {
            bundle.putSerializable("Entity", goods);
        }
        ActivityLauncher.startActivityWithBundle(context, PeldaLinPaySucceedActivity.class, bundle);
    }

    private void setBgShape(){
        int solidColor = mContext.getResources().getColor(android.R.color.white);
        int rectStrokeWidth = NavigationBarUtils.dpToPx(mContext,0.3f);
        int rectStokeColor = mContext.getResources().getColor(R.color.gray_8d);
        float deltaRadius = NavigationBarUtils.dpToPx(mContext,20);
        // A white rounded drawable with a 0.3dp gray stroke gets 20dp for its four radius
        // arguments. Both buttons share this one instance.
        GradientDrawable bgDrawable = DrawableFactory.createRoundDrawable(solidColor,rectStrokeWidth,rectStokeColor,0,0,deltaRadius,deltaRadius,deltaRadius,deltaRadius);
        binding.toOrderTv.setBackground(bgDrawable);
        binding.continueBuyTv.setBackground(bgDrawable);
    }

    private void setData(TakeawayPaySuccessBean bean){
        boolean hasLuck;
        // Lottery rows show when the lottery time is positive or at least one prize exists. For
        // example, lotteryTime 2 with three prizes gives four rows: a mode 0 row holding the time,
        // then mode 1 rows in prize order.
        if(bean.lotteryTime > 0 || (bean.prize != null && bean.prize.size() > 0)){
            hasLuck = true;
        }else{
            hasLuck = false;
        }

        if(hasLuck){
            List<ProductIndexEntity> luckData = new ArrayList<>();
            if(bean.lotteryTime >0){
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setModeType(0);
                entity.setDataObject(bean.lotteryTime);
                luckData.add(entity);
            }
            if(bean.prize != null && bean.prize.size() >0){
                for(int i = 0;i<bean.prize.size();i++){
                    ProductIndexEntity secondEntity = new ProductIndexEntity();
                    secondEntity.setModeType(1);
                    secondEntity.setDataObject(bean.prize.get(i));
                    luckData.add(secondEntity);
                }
            }
            LuckPayInfoAdapter luckadapter = new LuckPayInfoAdapter(binding.luckList,luckData);
            binding.luckList.setAdapter(luckadapter);
            binding.luckList.setVisibility(View.VISIBLE);
        }else{
            binding.luckList.setVisibility(View.GONE);
        }

        // Type 1 shows the coupon package and hides the ad image; any other type hides the coupon
        // area and may show the ad.
        if (bean.type == 1){
            binding.imageView.setVisibility(View.GONE);
            if(bean.coupon == null || bean.coupon.isEmpty()){
                binding.parentLayout.setVisibility(View.GONE);
            }else{
                binding.parentLayout.setVisibility(View.VISIBLE);
                int width = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext,30);
                binding.headImage.getLayoutParams().width = width;
                // The header keeps a 640:240 ratio of screen width minus 30dp. For example, a
                // 1050px width gives 1050 * 240 / 640 = 393px after integer division.
                binding.headImage.getLayoutParams().height = width * 240 / 640;
                // The first coupon supplies the background colour and header image. bgcolor is hex
                // without '#'; text Color.parseColor cannot read keeps the default colours.
                Integer bgColor = null;
                try {
                    bgColor = Color.parseColor("#" + bean.coupon.get(0).getBgcolor());
                } catch (IllegalArgumentException e) {
                    Logger.logError(e.toString());
                }
                imageLoader.loadImageAdaptive(binding.headImage,bean.coupon.get(0).getImage());
                CouponPackageAdapter adapter = new CouponPackageAdapter(binding.couponList,mContext,bean.coupon,this);
                binding.couponList.setAdapter(adapter);
                if (bgColor != null) binding.couponList.setBackgroundColor(bgColor);
                adapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each coupon view carries its CouponPackageBean as its tag; a view
                        // without one does nothing on click.
                        CouponPackageBean info = (CouponPackageBean) v.getTag();
                        if(info == null){
                            return;
                        }
                        if(info.getJumpType() == -2){
                            selectedCoupon = info;
                            TakeAwayRequestHelper.getOutProdFlag(PeldaLinPaySucceedActivity.this,"" + selectedCoupon.getPro_id());
                        }else{
                            CouponUtils.jumpByType(mContext,info);
                        }
                    }
                });
                // The content view's background must be a GradientDrawable for this cast; it is
                // tinted only when bgcolor parsed.
                GradientDrawable drawable = (GradientDrawable) binding.content.getBackground();
                if (bgColor != null) drawable.setColor(bgColor);
            }
        }else{
            binding.parentLayout.setVisibility(View.GONE);
            // The ad image is hidden when there is no ad, no image URL, or a zero width.
            if(bean.ad == null || TextTimeUtils.isEmptyOrNull(bean.ad.imageUrl) || bean.ad.width == 0){
                binding.imageView.setVisibility(View.GONE);
            }else{
                binding.imageView.setVisibility(View.VISIBLE);
                int imageWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext,30);
                binding.imageView.getLayoutParams().width = imageWidth;
                // Height follows the ad's aspect ratio in integer maths, multiplying first to keep
                // precision. Example: 750x300 ad at 1000px width gives 400px. An ad width of 0
                // hides the image above.
                binding.imageView.getLayoutParams().height = bean.ad.height * imageWidth / bean.ad.width;
                // The placeholder serves for both loading and error, and the computed width and
                // height are passed as the target size.
                imageLoader.loadImageWithCallback(mContext, binding.imageView, null, bean.ad.imageUrl, imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), imageWidth,binding.imageView.getLayoutParams().height,null);
            }
        }
    }
}
