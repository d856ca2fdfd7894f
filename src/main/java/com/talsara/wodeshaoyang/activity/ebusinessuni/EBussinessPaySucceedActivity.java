/*
 * Shows the result screen after an order is paid. It reads the order, status, goods entity and
 * in-store flag from the launching bundle and shows the service code block when a verify code
 * exists. For orders that are not in-store it requests post-payment content; the response fills a
 * lottery list and then either a coupon package or an ad image. Coupon items with jump type -2 are
 * stored and trigger a further request, and its 5685 response decides between product detail and
 * shop. The buttons open the order (its detail when a status came in, otherwise the order list) or
 * return to the shop main screen, and both close this screen.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.RecommendGridAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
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

import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.AppToast;

import app.luck.LuckPayInfoAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.Logger;

import app.binding.PaySucceedBinding;

import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.analytics.CouponUtils;
import app.takeaway.adapter.CouponPackageAdapter;
import app.util2.TextTimeUtils;
import app.util2.DateUtils2;

public class EBussinessPaySucceedActivity extends BaseTitleBarActivity2 {
    private ImageLoader mManager = ImageLoader.getInstance();
    private RecommendGridAdapter mRecomProdAdatper;
    private EbOrderPayBean mEbPayOrderList;
    private EbOrderStatus mOrderStatus;
    private BatteryGoodsEntity mGoodsEntity;
    private String mUserId;
    /**
     * Coupon last clicked with jump type -2; the 5685 branch reads it, and it stays null until
     * such a click.
     */
    private CouponPackageBean mCouponBean;
    private PaySucceedBinding binding;
    //到店服务
    private boolean isInstore;

    @Override
    public void setRootView() {
        binding = PaySucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("付款结果");
        mUserId = BaseApplication.getInstance().getLoginUserId();

        // Extras and the "list" entry must be present because mEbPayOrderList is dereferenced
        // below; "orderStatus" and "Entity" may be null, and the launchers put "Entity" only when
        // it is non-null.
        mEbPayOrderList = (EbOrderPayBean) getIntent().getExtras().getSerializable("list");
        mOrderStatus = (EbOrderStatus) getIntent().getExtras().getSerializable("orderStatus");
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");

        // Defaults to false when the screen is launched through the overloads that do not pass the
        // flag.
        isInstore = getIntent().getExtras().getBoolean("isInstore", false);
        // Three columns across the screen minus 40dp: with a 1080px screen where 40dp is 120px,
        // each item is (1080 - 120) / 3 = 320px.
        int itemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 40f)) / 3;
        mRecomProdAdatper = new RecommendGridAdapter(mContext,
                itemWidth);
        binding.recommendGrid.setAdapter(mRecomProdAdatper);
        binding.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        setBgShape();

        //服务码
        if (!TextTimeUtils.isEmptyOrNull(mEbPayOrderList.getVerifyCode())) {
            binding.payInfoTv.setText("请及时确认消费");
            binding.virtualLayout.setVisibility(View.VISIBLE);
            binding.verifyCodeTv.setText("消费码:" + mEbPayOrderList.getVerifyCode());
            // The end time is multiplied by 1000L, which treats it as seconds and does the product
            // in long so a large value cannot overflow int.
            binding.timeTv.setText("有效期:"
                    + DateUtils2.formatDate(mEbPayOrderList.getConsumeEnd() * 1000L));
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

        binding.continueBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessMainActivity.class);
                finish();
            }
        });
    }

    /**
     * The retry callback also comes through here, so in-store orders never send this request, not
     * even on retry.
     */
    private void getData() {
        if (!isInstore) {
            TakeAwayRequestHelper.orderPaySuccessUni(this, mUserId,null);
        }
    }

    /**
     * With an order status this opens that order's detail, passing the goods entity, which may be
     * null; without a status it opens the order list. In-store orders launch neither, and every
     * path finishes this screen.
     */
    private void jumpOrderPage() {
        if (mOrderStatus != null) {
            if (!isInstore) {
                EbussinessOrderDetailsActivity.launchActivity(mContext,
                        mOrderStatus.getOrderId(), mOrderStatus.getOrderSource(),mGoodsEntity);
            }
        } else {
            if (!isInstore) {
                ActivityLauncher.startActivityClearTop(mContext,
                        EBussinessOrderListActivity.class);
            }
        }
        finish();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    @Override
    public void dispatchNetResponse(String UniqueMark, int netId, String errMsg, Object o) {
        // The base class handles each response first; this switch only adds handling for two
        // request ids.
        super.dispatchNetResponse(UniqueMark, netId, errMsg, o);
        switch (netId) {
            //支付成功推荐
            case 5673:
                // "500" carries the payload; "-1" shows a network-error toast; any other mark
                // shows a message AppHelper builds from errMsg, with the load-failure text as
                // fallback.
                if ("500".equals(UniqueMark)) {
                    if (o != null && o instanceof TakeawayPaySuccessBean) {
                        setData((TakeawayPaySuccessBean) o);
                    }
                } else if ("-1".equals(UniqueMark)) {
                    AppToast.showShort(mContext,Messages.networkError());
                } else {
                    MessageUtils.showToastText(mContext,
                            AppHelper.getJsonMessageOr(mActivity,
                                    Messages.loadDataFailed(), errMsg));
                }
                break;
            case 5685:
                // The payload must be a JSON string with an int status. Status 1 opens the stored
                // coupon's product detail; any other status, or a JSONException from a missing or
                // unreadable status, opens the shop by coupon type. A payload that is not a string
                // or not JSON shows a network-error toast, and marks other than "500" and "-1" are
                // ignored.
                if ("500".equals(UniqueMark)) {
                    if (o != null && o instanceof String) {
                        if (JsonUtils.isJson((String) o)) {
                            try {
                                JSONObject object = new JSONObject((String) o);
                                int status = object.getInt("status");
                                if (status == 1) {
                                    CouponUtils.launchProductDetail(mContext, mCouponBean);
                                } else {
                                    CouponUtils.openShopByType(mContext, mCouponBean);
                                }
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                                CouponUtils.openShopByType(mContext, mCouponBean);
                            }
                        } else {
                            AppToast.showShort(mActivity,
                                    Messages.networkError());
                        }
                    } else {
                        AppToast.showShort(mActivity,
                                Messages.networkError());
                    }
                } else if ("-1".equals(UniqueMark)) {
                    AppToast.showShort(mActivity,
                            Messages.networkError());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 填充抽奖、优惠券和广告
     */
    private void setData(TakeawayPaySuccessBean bean) {
        // The lottery list appears when chances remain or prizes exist. One mode 0 row holding
        // lotteryTime comes first, then one mode 1 row per prize: lotteryTime 2 with three prizes
        // gives four rows.
        if (bean.lotteryTime > 0 || (bean.prize != null && bean.prize.size() > 0)) {
            List<ProductIndexEntity> list = new ArrayList<>();
            if (bean.lotteryTime > 0) {
                ProductIndexEntity surplus = new ProductIndexEntity();
                surplus.setModeType(0);
                surplus.setDataObject(bean.lotteryTime);
                list.add(surplus);
            }
            if (bean.prize != null && bean.prize.size() > 0) {
                for (int i = 0; i < bean.prize.size(); i++) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setModeType(1);
                    entity.setDataObject(bean.prize.get(i));
                    list.add(entity);
                }
            }
            LuckPayInfoAdapter adapter = new LuckPayInfoAdapter(binding.luckList, list);
            binding.luckList.setAdapter(adapter);
            binding.luckList.setVisibility(View.VISIBLE);
        } else {
            binding.luckList.setVisibility(View.GONE);
        }

        // Type 1 shows the coupon package and hides the ad image; any other type hides the coupon
        // block and may show the ad.
        if (bean.type ==1){
            binding.imageView.setVisibility(View.GONE);
            if (bean.coupon == null || bean.coupon.isEmpty()){
                binding.parentLayout.setVisibility(View.GONE);
            }else {
                binding.parentLayout.setVisibility(View.VISIBLE);
                int headWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30f);
                binding.headImage.getLayoutParams().width =headWidth ;
                // Keeps a 640:240 aspect ratio: a width of 1050px gives 240 * 1050 / 640 = 393px
                // after integer division.
                binding.headImage.getLayoutParams().height = 240*headWidth/640;

                // bgcolor is hex without the leading '#', e.g. "F64545"; anything parseColor
                // cannot read keeps the default colours. The first coupon's color paints both the
                // list and the card.
                Integer color = null;
                try {
                    color= Color.parseColor("#"+bean.coupon.get(0).getBgcolor());
                } catch (IllegalArgumentException e) {
                    Logger.logError(e.toString());
                }
                // The header image, like the colour, comes from the first coupon only.
                mManager.loadImageAdaptive(binding.headImage, bean.coupon.get(0).getImage());
                CouponPackageAdapter adapter = new CouponPackageAdapter(binding.couponList, mContext, bean.coupon,this);
                binding.couponList.setAdapter(adapter);
                if (color != null) binding.couponList.setBackgroundColor(color);
                // Each row view carries its CouponPackageBean as its tag, and a click on a view
                // without a tag is ignored.
                adapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponPackageBean beans = (CouponPackageBean) v.getTag();
                        if (beans == null) {
                            return;
                        }
                        // Jump type -2 is not opened directly: the coupon is stored and a request
                        // with its product id goes out, and the 5685 branch picks the destination.
                        // Other jump types navigate at once.
                        if (beans.getJumpType() == -2) {
                            mCouponBean = beans;
                            TakeAwayRequestHelper.getOutProdFlagUni(EBussinessPaySucceedActivity.this,
                                    mCouponBean.getPro_id() + "");
                        } else {
                            CouponUtils.jumpByType(mContext, beans);
                        }
                    }
                });
                // The content view's background must be a GradientDrawable for this cast; its fill
                // is recoloured in place.
                if (color != null) ((GradientDrawable)binding.content.getBackground()).setColor(color);
            }
        }else {
            binding.parentLayout.setVisibility(View.GONE);
            TakeawayPaySuccessBean.Ad imageBean = bean.ad;
            // Without a URL or a positive width there is nothing to size, and the width check also
            // keeps the height division below from dividing by zero.
            if (imageBean == null || TextTimeUtils.isEmptyOrNull(imageBean.imageUrl) || imageBean.width <= 0) {
                binding.imageView.setVisibility(View.GONE);
            } else {
                // In-store orders keep the image hidden, though it is still sized and loaded.
                if (isInstore) {
                    binding.imageView.setVisibility(View.GONE);
                } else {
                    binding.imageView.setVisibility(View.VISIBLE);
                }
                int headWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30f);
                binding.imageView.getLayoutParams().width = headWidth;
                // Height follows the ad's own aspect ratio: a 750x300 ad shown 1050px wide becomes
                // 300 * 1050 / 750 = 420px.
                binding.imageView.getLayoutParams().height = imageBean.height * headWidth / imageBean.width;
                // Loads at the computed size and uses the placeholder for both the loading image
                // and the error image.
                mManager.loadImageWithCallback(mContext, binding.imageView, null,
                        imageBean.imageUrl, mManager.getPlaceholder(),
                        mManager.getPlaceholder(), headWidth,
                        binding.imageView.getLayoutParams().height, null);
            }
        }
    }


    /**
     * Both buttons get the same white drawable instance, with a thin grey outline and 20dp
     * corners, so a change to it shows on both.
     */
    private void setBgShape() {
        int toOrderColor = mContext.getResources().getColor(android.R.color.white);
        int toOrderStroke = NavigationBarUtils.dpToPx(mContext, 0.3f);
        int toOrderStrokeColor = mContext.getResources().getColor(R.color.gray_8d);
        float radius = NavigationBarUtils.dpToPx(mContext, 20f);
        GradientDrawable toOrderDrawable = DrawableFactory.createRoundDrawable(toOrderColor, toOrderStroke, toOrderStrokeColor,
                0, 0, radius, radius, radius, radius);
        binding.toOrderTv.setBackground(toOrderDrawable);

        binding.continueBuyTv.setBackground(toOrderDrawable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Launches with no goods entity, so isInstore falls back to false.
     */
    public static void launchSuccedActivity(Context context, EbOrderPayBean ebPayOrderList,
                                            EbOrderStatus status) {
        launchSuccedActivity(context, ebPayOrderList, status, null);
    }

    public static void launchSuccedActivity(Context context, EbOrderPayBean ebPayOrderList,
                                            EbOrderStatus status,BatteryGoodsEntity currentOrder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", ebPayOrderList);
        bundle.putSerializable("orderStatus", status);
        if (currentOrder!=null) {
            bundle.putSerializable("Entity",currentOrder);
        }
        ActivityLauncher.startActivityWithBundle(context,
                EBussinessPaySucceedActivity.class,
                bundle);
    }

    /**
     * Same as the four-argument overload but also stores the in-store flag, which the other
     * overloads leave unset.
     */
    public static void launchSuccedActivity(Context context, EbOrderPayBean ebPayOrderList,
                                            EbOrderStatus status,BatteryGoodsEntity currentOrder,boolean isInstsore) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", ebPayOrderList);
        bundle.putSerializable("orderStatus", status);
        if (currentOrder!=null) {
            bundle.putSerializable("Entity",currentOrder);
        }
        bundle.putBoolean("isInstore",isInstsore);
        ActivityLauncher.startActivityWithBundle(context,
                EBussinessPaySucceedActivity.class,
                bundle);
    }
}
