/*
 * Shows one coupon package fetched from the network and lets the user move on to pay for it.
 * launch, launchWithVip and start pack the package id, vip flag and optional "isBtaaery" value
 * into extras, which initData reads back together with the cached login objects. initWidget wires
 * the list adapter and starts getData, and dispatchNetResponse turns the reply into either
 * bindDetail or a no-data/failure screen. goToPay and the share popup both read packagesDetail, so
 * they only have content after a response has been bound.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.galvolio;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.coupon.CouponPayActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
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
import org.greenrobot.eventbus.EventBus;
import app.callback.MenuItemCallback;
import app.event.BatteryEvent;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

import coupon.ui.CouponBuyAdapter;

import java.util.ArrayList;

public class UniCouponDetailsBuyActivity extends BaseTitleBarActivity2 {

    public String couponId;
    public String battery;
    public int vip;
    public CouponDetailsBinding binding;
    public LoginBean loginBean;
    public PackagesDetailBean packagesDetail;
    public ArrayList coupons;
    public CouponBuyAdapter adapter;
    public UniLoginInfoBean uniLoginInfo;

    /**
     * Plain entry point: no battery value and vip 0, so the normal price is shown and no battery
     * event is posted.
     */
    public static void launch(Context mContext, String couponId) {
        start(mContext, couponId, null, 0);
    }

    public static void launchWithVip(Context context, String couponId, int vip) {
        start(context, couponId, null, vip);
    }

    /**
     * The battery extra is only written when non-empty, so initData's null default stands for "not
     * from the battery flow" and every later battery check sees empty.
     */
    public static void start(Context mContext, String couponId, String battery, int vip) {
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        bundle.putInt("vip", vip);
        if (!TextTimeUtils.isEmptyOrNull(battery)) {
            bundle.putString("isBtaaery", battery);
        }
        IntentNavigator.startActivityWithExtras(mContext, UniCouponDetailsBuyActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView((binding = CouponDetailsBinding.inflate(getLayoutInflater())).getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        this.loginBean = BaseApplication.getInstance().getLoginBean();
        this.uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        binding.buttonTv.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
        // getExtras() is dereferenced directly, so this screen must be opened through start or
        // another caller that supplies extras.
        this.couponId = getIntent().getExtras().getString("couponId");
        this.battery = getIntent().getExtras().getString("isBtaaery", null);
        this.vip = getIntent().getExtras().getInt("vip");
        // The same list is given to the adapter in initWidget, and bindDetail fills it later.
        this.coupons = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.coupon_package_details));
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        binding.couponListLv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CouponBuyAdapter(mContext, coupons);
        binding.couponListLv.setAdapter(adapter);
        // The loading state is shown before the request so dispatchNetResponse can replace it with
        // success, no-data or failure.
        loading();
        getData();

        // Taps call goToPay, which reads packagesDetail; that field is only assigned when a
        // response is bound.
        binding.buttonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
            }
        });

    }


    /**
     * Returns null unless details are loaded and at least one of shareUrl or shareDesc is
     * non-empty; title and image alone are not enough.
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        if (this.packagesDetail != null && (!TextTimeUtils.isEmptyOrNull(this.packagesDetail.shareUrl) || !TextTimeUtils.isEmptyOrNull(this.packagesDetail.shareDesc))) {
            obj = new ShareObj();
            obj.setTitle(this.packagesDetail.shareTitle);
            obj.setShareId("0");
            obj.setContent(this.packagesDetail.shareDesc);
            obj.setShareUrl(this.packagesDetail.shareUrl);
            obj.setImgUrl(this.packagesDetail.shareImg);
            obj.setShareType(29);
        }
        return obj;
    }
    private void showMoreItem(View view) {
        // The popup gets an empty menu list and a callback that answers false for every item, so
        // only the share list passed below has content.
        SharePopup mPopup = new SharePopup(this, new ArrayList(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem omi, int pos) {
                return false;
            }
        });
        mPopup.showShareLists(getShareObj());
        mPopup.togglePopup(view);

    }


    /**
     * Purchase limit is checked before stock, so a user at the limit sees the "already bought"
     * message even when stock is also gone. In both refusal cases a BatteryEvent is posted only
     * for the battery flow; otherwise vip and battery are copied onto the bean for
     * CouponPayActivity.
     */
    public void goToPay() {
        if (packagesDetail.getGnum() >= packagesDetail.getLimitNum()) {
            AppToast.showShort(mContext, "该券包您已经购买，请选择其它券包");
            if (!TextTimeUtils.isEmptyOrNull(battery)) {
                EventBus.getDefault().post(new BatteryEvent(7));
            }
        } else if (packagesDetail.getActualNum() >= packagesDetail.getGroup_num()) {
            AppToast.showShort(mContext, "该券包没有库存了，请选择其它券包");
            if (!TextTimeUtils.isEmptyOrNull(battery)) {
                EventBus.getDefault().post(new BatteryEvent(7));
            }
        } else {
            if (!TextTimeUtils.isEmptyOrNull(battery)) {
                packagesDetail.isBattery = battery;
            }
            packagesDetail.isVip = vip;
            CouponPayActivity.start(mContext, packagesDetail);
        }
    }

    public void bindDetail() {
        binding.couponTitleTv.setText(packagesDetail.getCouponName());
        binding.couponDescriptionTv.setText(packagesDetail.getDescription());
        binding.couponCountTv.setText(getString(R.string.coupon_count, packagesDetail.getCouponNum()));
        binding.couponSalesTv.setText(getString(R.string.coupon_sales, packagesDetail.getActualNum()));
        // Remaining count is group_num minus actualNum, e.g. 100 in the group with 30 sold shows
        // 70.
        binding.couponSurplusTv.setText(getString(R.string.coupon_surplus, packagesDetail.getGroup_num() - packagesDetail.getActualNum()));
        // Appends to the list handed to the adapter, then notifies it so the rows appear.
        coupons.addAll(packagesDetail.getCoupons());
        adapter.notifyDataSetChanged();
        String price;
        // Only vip == 1 gets the smoney price; any other value, including the default 0, shows
        // money.
        if (vip == 1) {
            price = NumberFormats.formatDisplayPrice(packagesDetail.getSmoney());
        } else {
            price = NumberFormats.formatDisplayPrice(packagesDetail.getMoney());
        }
        binding.couponPriceTv.setText(SpanFormatter.priceSpan(mContext, price));

        // The banner keeps a 340:640 ratio of screen width, e.g. a 1080 px screen gives 1080 * 340
        // / 640 = 573.75, truncated to 573.
        int width = (int) (BaseApplication.getInstance().screenWidth * 340d / 640);
        BalanceAdView adView = new BalanceAdView(binding.balanceAdLayout, width);
        ArrayList<AppAdvEntity> datas = new ArrayList<>();
        // Each banner URL becomes an AppAdvEntity; with a null or empty banner list the carousel
        // starts with no entries.
        if (packagesDetail.getBanner() != null && !packagesDetail.getBanner().isEmpty()) {
            for (int i = 0, s = packagesDetail.getBanner().size(); i < s; i++) {
                AppAdvEntity entity = new AppAdvEntity();
                entity.setImageUrl(packagesDetail.getBanner().get(i));
                datas.add(entity);
            }
        }
        adView.startCarousel(datas);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String responseCode, int what,
                                    String message, Object object) {
        super.dispatchNetResponse(responseCode, what, message, object);
        switch (what) {
            // Only this request id is handled here; other ids fall through to the superclass
            // handling above. loadSuccess runs first so the loading state ends whatever the code.
            case 71684:
                loadSuccess();
                // "500" is the branch that binds data, and only when the payload is a
                // PackagesDetailBean; any other payload shows the plain no-data state.
                if ("500".equalsIgnoreCase(responseCode)) {
                    if (object != null && object instanceof PackagesDetailBean) {
                        packagesDetail = (PackagesDetailBean) object;
                        bindDetail();
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equalsIgnoreCase(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    // Any other code shows the payload's text as the empty-state message, or a
                    // default message when the payload is null.
                    if (object != null) {
                        loadNoData(object.toString(), null, null, R.mipmap.loadnodata_coupon_icon);
                    } else {
                        loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                    }
                }
                break;
        }
    }

    public void getData() {
        // Needs uniLoginInfo from initData; a null login object would throw here.
        CouponRequestHelper.getPackagesDetailUni(this, uniLoginInfo.getId(), couponId, 4, vip);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
