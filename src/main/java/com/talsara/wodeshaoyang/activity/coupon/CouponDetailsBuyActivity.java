/*
 * Shows one coupon package and lets the user buy it. initData reads the couponId, vip and optional
 * battery extras that the static open methods put into the intent. initWidget attaches the list
 * adapter and calls getData. The response arrives in dispatchNetResponse under tag 71684, where
 * apiName carries a status code. "500" with a PackagesDetailBean fills the screen through
 * bindPackageDetail, and "-1" shows a network error. purchase checks the user's purchase limit and
 * then stock before passing the bean to CouponPayActivity, and in either rejection it posts a
 * battery event when the battery flag was given.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.coupon.PackagesDetailBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import app.banner.BalanceAdView;
import app.binding.CouponDetailsBinding;
import app.callback.MenuItemCallback;
import app.event.BatteryEvent;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

import bus.EventHub;

import coupon.ui.CouponBuyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券购买页面
 *
 */
public class CouponDetailsBuyActivity extends BaseTitleBarActivity2 {

    public CouponDetailsBinding binding;

    public LoginBean loginUser;
    //传入的卡券id
    public String couponId;
    //是否是电池和vip
    public String battery;
    /**
     * A value of 1 selects the member price from getSmoney in bindPackageDetail; any other value
     * uses getMoney.
     */
    public int vip;
    //卡券详情
    public PackagesDetailBean packageDetail;
    //卡券列表数据源
    public ArrayList couponList;
    //卡券页面适配器
    public CouponBuyAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        // Uses binding, so setRootView must have inflated it before initData runs.
        binding.buttonTv.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
        // Reads the extras the static open methods put in; those methods always put couponId and
        // vip.
        couponId = getIntent().getExtras().getString("couponId");
        // The key must match the one written in openWithBattery exactly; openWithBattery leaves it
        // out when the flag is empty, so this falls back to null.
        battery = getIntent().getExtras().getString("isBtaaery",null);
        // Defaults to 0 when absent, which means the regular price.
        vip = getIntent().getExtras().getInt("vip");
        couponList = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.coupon_package_details));
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        binding.couponListLv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CouponBuyAdapter(mContext,couponList);
        binding.couponListLv.setAdapter(adapter);

        // Shows the loading state before the request; the result comes back through
        // dispatchNetResponse.
        loading();
        getData();

        binding.buttonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchase();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Tapping the failure view repeats the same load.
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String apiName, int apiTag, String msg, Object response) {
        super.dispatchNetResponse(apiName, apiTag, msg, response);
        switch (apiTag){
            default:break;
            // Here apiName holds a status code rather than an API name.
            case 71684:
                // Clears the loading state first; the branches below may then replace it with an
                // empty or failure view.
                loadSuccess();
                if ("500".equalsIgnoreCase(apiName)) {
                    if (response != null && (response instanceof PackagesDetailBean)) {
                        packageDetail = (PackagesDetailBean) response;
                        bindPackageDetail();
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equalsIgnoreCase(apiName)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    // For any other code, the response text, if present, becomes the empty-state
                    // message; otherwise a default no-coupon message is used.
                    if (response != null) {
                        loadNoData(response.toString(), null, null,R.mipmap.loadnodata_coupon_icon);
                    } else {
                        loadNoData(Messages.noClaimableCoupon(), null, null,R.mipmap.loadnodata_coupon_icon);
                    }
                }
                break;
        }
    }

    /**
     * 绑定优惠券卡券数据
     */
    public void bindPackageDetail(){
        binding.couponTitleTv.setText(packageDetail.getCouponName());
        binding.couponDescriptionTv.setText(packageDetail.getDescription());
        binding.couponCountTv.setText(getString(R.string.coupon_count,packageDetail.getCouponNum()));
        binding.couponSalesTv.setText(getString(R.string.coupon_sales,packageDetail.getActualNum()));
        // Remaining stock is group size minus sold count; for example 100 and 37 display 63.
        binding.couponSurplusTv.setText(getString(R.string.coupon_surplus,(packageDetail.getGroup_num()-packageDetail.getActualNum())));

        couponList.addAll(packageDetail.getCoupons());

        adapter.notifyDataSetChanged();

        String price = "";
        if(vip == 1){
            price = NumberFormats.formatDisplayPrice(packageDetail.getSmoney());
        }else{
            price = NumberFormats.formatDisplayPrice(packageDetail.getMoney());
        }

        binding.couponPriceTv.setText(SpanFormatter.priceSpan(mContext,price));
        // The banner height is scaled to 340/640 of the screen width; a 1080 px screen gives 1080
        // * 340 / 640 = 573.75, truncated to 573.
        BalanceAdView mAdView = new BalanceAdView(binding.balanceAdLayout,(int)(BaseApplication.getInstance().screenWidth * 340.0 / 640.0));
        List<AppAdvEntity> mDotList = new ArrayList<>();
        // A null or empty banner list starts the carousel with an empty list.
        if(packageDetail.getBanner() != null && !packageDetail.getBanner().isEmpty()){
            for (int i = 0; i < packageDetail.getBanner().size(); i++) {
                AppAdvEntity temp = new AppAdvEntity();
                temp.setImageUrl(packageDetail.getBanner().get(i));
                mDotList.add(temp);
            }
        }
        mAdView.startCarousel(mDotList);
    }

    public void getData(){
        // Dereferences loginUser.id, so a logged-in user is required here.
        CouponRequestHelper.getPackagesDetail(this,loginUser.id,couponId,4,vip);
    }

    private void showMoreItem(View view) {
        // The popup gets an empty menu and a callback that handles nothing; only the share list
        // from getShareObj fills it.
        ArrayList menuItems = new ArrayList();
        SharePopup mAppPopup = new SharePopup(this,
                menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });
        mAppPopup.showShareLists(getShareObj());
        mAppPopup.togglePopup(view);
    }

    /**
     * 获取分享业务bean
     *
     * @return
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // A share object is built only once the detail has loaded and at least one of shareUrl or
        // shareDesc is non-empty; otherwise null is returned.
        if (packageDetail != null && (!TextTimeUtils.isEmptyOrNull(packageDetail.shareUrl) || !TextTimeUtils.isEmptyOrNull(packageDetail.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(packageDetail.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(packageDetail.shareDesc);
            shareObj.setShareUrl(packageDetail.shareUrl);
            shareObj.setImgUrl(packageDetail.shareImg);
            shareObj.setShareType(29);
        }
        return shareObj;
    }

    public void purchase(){
        // Requires packageDetail to be loaded. The limit is checked before stock, so with gnum 1
        // and limitNum 1 the user sees the already-bought message even if stock remains.
        if((packageDetail.getGnum()) >= packageDetail.getLimitNum()){
            AppToast.showShort(mContext, "该券包您已经购买，请选择其它券包");

            if(!TextTimeUtils.isEmptyOrNull(battery)){
                EventHub.getInstance().post(new BatteryEvent(7));
            }
        }else if((packageDetail.getActualNum()) >= packageDetail.getGroup_num()){
            AppToast.showShort(mContext, "该券包没有库存了，请选择其它券包");

            if(!TextTimeUtils.isEmptyOrNull(battery)){
                EventHub.getInstance().post(new BatteryEvent(7));
            }
        }else{
            // The battery and vip flags are copied onto the bean so the payment screen receives
            // them together with the package.
            if(!TextTimeUtils.isEmptyOrNull(battery)){
                packageDetail.isBattery = battery;
            }
            packageDetail.isVip = vip;

            CouponPayActivity.start(mContext, packageDetail);
        }
    }


    /**
     * 启动页面
     * @param context
     * @param couponId 卡券id
     */
    public static void open(Context context, String couponId) {
        // Plain open passes no battery flag and vip 0, so the regular price is shown.
        openWithBattery(context, couponId, null,0);
    }

    public static void openWithVip(Context context, String couponId,int vip) {
        openWithBattery(context, couponId, null,vip);
    }

    public static void openWithBattery(Context context, String couponId, String battery,int vip) {
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        bundle.putInt("vip",vip);
        // The battery extra is written only when non-empty, matching the null default read in
        // initData.
        if(!TextTimeUtils.isEmptyOrNull(battery)){
            bundle.putString("isBtaaery",battery);
        }
        ActivityLauncher.startActivityWithBundle(context, CouponDetailsBuyActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = CouponDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
