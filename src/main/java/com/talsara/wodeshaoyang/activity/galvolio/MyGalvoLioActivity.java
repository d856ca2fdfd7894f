/*
 * Shows the member's super VIP status. After the layout is inflated, initData fills in the avatar
 * and masked phone, and shows a success dialog when a positive MONTH extra is present. initWidget
 * styles the renewal button, sends the request for the member's VIP data and wires the navigation.
 * The reply replaces vipBean, and refreshUi redraws each section from it, most of them gated by a
 * bit of ruleFlag. vipBean and unusedCoupons are read by the click handlers, which open the
 * renewal, next-period and more-packages screens using whatever the last reply held.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.MyGalvoLioBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.dialog.VipSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.DrawableFactory;
import util.Config;
import app.util.PhoneUtils;
import app.util.ActivityLauncher;
import app.util.NumberFormats;
import app.util.AppToast;
import app.util.LocationUtils;

import app.strings.Messages;

import app.util2.NavigationBarUtils;

import app.binding.GalvoLioActivityBinding2;

import app.banner.VipCouponPager;
import app.banner.CouponLinePager;

import imageloader.ImageLoadManager;

import app.dalberio.ShopImageAdapter;

public class MyGalvoLioActivity extends BaseTitleBarActivity2 {

    public LoginBean user;
    /**
     * Months from the MONTH extra. It stays 0 when there are no extras, which skips the success
     * dialog.
     */
    public int month;
    public MyGalvoLioBean vipBean;
    /**
     * allCoupons, unusedCoupons and packages are created once in initData, and each refreshUi
     * clears and refills them rather than replacing them.
     */
    public List allCoupons;
    public VipCouponPager couponAdapter;
    public CouponLinePager packageAdapter;
    public GradientDrawable background;
    public ArrayList unusedCoupons;
    public List packages;

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
        if (getIntent().getExtras() != null) {
            month = getIntent().getExtras().getInt("MONTH");
        }

        allCoupons = new ArrayList();
        packages = new ArrayList();
        unusedCoupons = new ArrayList();
        // binding is used here, so setRootView must already have inflated the layout. With no
        // logged-in user, the header stays as laid out.
        if (user != null) {
            ImageLoadManager.getInstance().loadImageAdaptive(binding.myHeadImage, user.headimage);
            binding.telephoneText.setText(PhoneUtils.maskPhone(user.mobile));
        }

        if (month > 0) {
            VipSuccessDialog dialog = new VipSuccessDialog(mContext, month);
            dialog.show();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();
        Config.getInstance().applyTopBarHeight(mContext, binding.layoutStabar, 0);

        background = DrawableFactory.createRoundDrawable(mContext.getResources().getColor(R.color.transparent),  NavigationBarUtils.dpToPx(mContext, 1.0F), mContext.getResources().getColor(R.color.white),
                0, 0, NavigationBarUtils.dpToPx(mContext, 4.0F), NavigationBarUtils.dpToPx(mContext, 4.0F), NavigationBarUtils.dpToPx(mContext, 4.0F), NavigationBarUtils.dpToPx(mContext, 4.0F));
        binding.renewalText.setBackground(background);

        // A blank bean until the reply arrives. vipBean is only ever replaced by a non-null
        // MyGalvoLioBean, so the click handlers below never read a null vipBean.
        vipBean = new MyGalvoLioBean();

        loading();
        double myLat = 0;
        double myLng = 0;
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            myLat = lastLocation.getLat();
            myLng = lastLocation.getLng();
        }
        // The coordinates default to 0,0 when no location is cached.
        CouponRequestHelper.couponSuperMy(this, BaseApplication.getInstance().getLoginUserId(), myLat, myLng);

        binding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.belowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next-period screen opens only when the last data set nextflag to 1.
                if (vipBean != null && vipBean.nextflag == 1) {
                    ActivityLauncher.startActivityClearTop(mContext, NextTimeReceivedActivity.class);
                }
            }
        });
        binding.renewalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current expiry so the offers screen can hand it to every page.
                JoinGalvoLioActivity.start(mContext, vipBean.expireTime);
            }
        });

        binding.packageNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Uses the same key MorePackagesActivity reads. The list sent is the unused-coupon
                // list from the last refreshUi, and it is empty before any reply.
                bundle.putSerializable("MorePackagesActivity", unusedCoupons);
                ActivityLauncher.startActivityWithBundle(mContext, MorePackagesActivity.class, bundle);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        double myLat = 0;
        double myLng = 0;
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            myLat = lastLocation.getLat();
            myLng = lastLocation.getLng();
        }
        CouponRequestHelper.couponSuperMy(this, BaseApplication.getInstance().getLoginUserId(), myLat, myLng);
    }

    @Override
    public void dispatchNetResponse(String resultCode, int netTag, String res, Object entity) {
        super.dispatchNetResponse(resultCode, netTag, res, entity);
        // Only the reply tagged 71696 is handled. The title bar stays hidden only when a
        // MyGalvoLioBean arrives under "500"; every no-data or failure branch shows it again.
        if (netTag == 71696) {
            loadSuccess();
            if ("500".equals(resultCode)) {
                if (entity != null && entity instanceof MyGalvoLioBean) {
                    vipBean = (MyGalvoLioBean) entity;
                    showTitleBar(false);
                    refreshUi();
                } else {
                    showTitleBar(true);
                    loadNoData();
                }
            } else if ("-1".equals(resultCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                showTitleBar(true);
                loadFailure();
            } else {
                showTitleBar(true);
                if (entity != null) {
                    loadFailure(entity.toString());
                } else {
                    loadFailure();
                }
            }
        }
    }

    /**
     * Redraws the sections from vipBean, clearing the three lists first so a repeat reply does not
     * add to the old items. ruleFlag is a bit set: 0x01 gates the shipping-fee texts, 0x02 the
     * coupon pager and 0x04 the purchasable packages. For example, ruleFlag 6 shows the coupons
     * and packages and hides the shipping-fee block.
     */
    private void refreshUi() {
        allCoupons.clear();
        packages.clear();
        unusedCoupons.clear();
        //设置有效期
        binding.dateText.setText("有效期:" + DateUtils.formatMillis(vipBean.expireTime * 1000L, "yyyy-MM-dd"));
        if (vipBean.nextflag == 1) {
            binding.nextTimeText.setVisibility(View.VISIBLE);
        } else {
            binding.nextTimeText.setVisibility(View.GONE);
        }

        if ((vipBean.ruleFlag & 0x02) == 2) {
            if (vipBean.couponSuper != null && !vipBean.couponSuper.isEmpty()) {
                // Every coupon goes into allCoupons, but only those with status 0 go into
                // unusedCoupons and the count. Statuses 0, 1, 0 give three pages and the label
                // "2个福包没有使用".
                int unusedCount = 0;
                for (int i = 0; i < vipBean.couponSuper.size(); i++) {
                    if (vipBean.couponSuper.get(i).status == 0) {
                        unusedCoupons.add(vipBean.couponSuper.get(i));
                        unusedCount++;
                    }
                    allCoupons.add(vipBean.couponSuper.get(i));
                }
                binding.packageNumText.setText(unusedCount+"个福包没有使用");
                // A new pager is built over allCoupons on each reply.
                couponAdapter = new VipCouponPager(binding.packageLayout, getSupportFragmentManager(), allCoupons);
                couponAdapter.notifyDataChanged();
                binding.packageLayout.setVisibility(View.VISIBLE);
            } else {
                binding.packageLayout.setVisibility(View.GONE);
            }
        } else {
            binding.packageLayout.setVisibility(View.GONE);
        }

        if ((vipBean.ruleFlag & 0x04) == 4) {
            if (vipBean.packages != null && !vipBean.packages.isEmpty()) {
                packages.addAll(vipBean.packages);
                packageAdapter = new CouponLinePager(binding.buyLayout, getSupportFragmentManager(), packages, 6,1);
                packageAdapter.notifyDataChanged();
                binding.buyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.buyLayout.setVisibility(View.GONE);
            }
        } else {
            binding.buyLayout.setVisibility(View.GONE);
        }

        if ((vipBean.ruleFlag & 0x01) == 1) {
            binding.shippingFeeText.setText(mContext.getString(R.string.vip_privilege_shipping_fee, NumberFormats.formatDisplayPrice(vipBean.shippingFee)));
            // A day or month limit of -1 shows the no-limit label instead of a count, while 3
            // becomes "3次".
            binding.shippingFeeDayCountText.setText(mContext.getString(R.string.vip_privilege_shipping_free_day_cnt, vipBean.shippingFeeDay == -1 ? "不限制" : vipBean.shippingFeeDay + "次"));
            binding.shippingFeeMonthCountText.setText(mContext.getString(R.string.vip_privilege_shipping_free_month_cnt, vipBean.shippingFeeMonth == -1 ? "不限制" : vipBean.shippingFeeMonth + "次"));
        } else {
            binding.shippingFeeLayout.setVisibility(View.GONE);
        }

        // The shop grid shows whenever shopImg has entries, whatever ruleFlag holds.
        if (vipBean.shopImg != null && !vipBean.shopImg.isEmpty()) {
            binding.shopLayout.setVisibility(View.VISIBLE);
            binding.shopGrid.setAdapter(new ShopImageAdapter(binding.shopGrid, vipBean.shopImg));
        } else {
            binding.shopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public GalvoLioActivityBinding2 binding;

    @Override
    public void setRootView() {
        binding = GalvoLioActivityBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
