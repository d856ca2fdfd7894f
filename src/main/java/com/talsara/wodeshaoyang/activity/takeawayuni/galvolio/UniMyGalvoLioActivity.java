/*
 * Shows the user's super membership: expiry date, received coupons, packages to buy, the shipping
 * fee discount and shop images. initData fills the avatar and masked phone from the logged-in
 * user, which needs binding to be inflated already, and shows a success dialog when a positive
 * MONTH extra is given. initWidget shows the loading state and requests the membership data with
 * the login id and last location. A response with code "500" and a MyGalvoLioBean is stored in
 * galvoLioData and bound by bindVipInfo. onClick uses that bound data to open the next-period
 * screen, the join screen or the unused-coupon list.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.galvolio;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.MyGalvoLioBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.banner.VipCouponPager;
import app.binding.GalvoLioActivityBinding;
import app.dialog.VipSuccessDialog;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.dalberio.ShopImageAdapter;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.vip.ui.ProductPagerBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的超级会员
 */
public class UniMyGalvoLioActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    public GalvoLioActivityBinding binding;
    public GradientDrawable background;

    /**
     * Kept as an ArrayList so it can go into a Bundle with putSerializable when the unused-coupon
     * list is opened.
     */
    public ArrayList unusedCoupons;//未使用的福包
    public MyGalvoLioBean galvoLioData;

    public List receivedCoupons;//已领取的福包
    public List packages;//购买福包

    /**
     * From the MONTH extra; stays 0 without extras, and only a value above 0 triggers the success
     * dialog.
     */
    public int month;//开通月数
    public VipCouponPager couponAdapter;
    public ProductPagerBanner packageAdapter;

    public LoginBean loginBean;




    @Override
    public void LoadingFarlureClickCallBack() {

        LocationEntity locationEntity = LocationUtils.getLastLocation();
        double lat = 0, lng = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }

        CouponRequestHelper.couponSuperMyUni(this, BaseApplication.getInstance().getUniLoginInfo().getId(), lat, lng);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatchNetResponse(String jsnCode, int jsnWhat, String jsnDecMsg,
                                    Object jsnDecObj) {
        super.dispatchNetResponse(jsnCode, jsnWhat, jsnDecMsg, jsnDecObj);

        switch (jsnWhat) {
            case 71696:
                loadSuccess();
                if ("500".equals(jsnCode)) {
                    // A "500" response that holds anything other than a MyGalvoLioBean counts as
                    // no data.
                    if (jsnDecObj != null && jsnDecObj instanceof MyGalvoLioBean) {
                        // The title bar is hidden only while membership data is displayed; every
                        // no-data or failure branch below shows it again.
                        showTitleBar(false);
                        galvoLioData = (MyGalvoLioBean) jsnDecObj;
                        bindVipInfo();

                    } else {
                        showTitleBar(true);
                        loadNoData();
                    }
                } else if ("-1".equals(jsnCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    showTitleBar(true);
                    loadFailure();
                } else {
                    showTitleBar(true);
                    if (jsnDecObj != null) {
                        loadFailure(jsnDecObj.toString());
                    } else {
                        loadFailure();
                    }

                }
                break;

            default:
                break;
        }

    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        userInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (getIntent().getExtras() != null) {
            this.month = getIntent().getExtras().getInt("MONTH");
        }
        receivedCoupons = new ArrayList();
        packages = new ArrayList();
        unusedCoupons = new ArrayList();

        if (userInfo != null) {
            if (!TextTimeUtils.isEmptyOrNull(userInfo.getHeadimg())) {
                ImageLoader.getInstance().loadImageAdaptive(binding.myHeadImg, userInfo.getHeadimg());
            } else {
                binding.myHeadImg.setImageResource(R.mipmap.cs_my_head_default_icon);
            }
            // Uses loginBean, not userInfo, for the phone number, and runs only when userInfo is
            // present.
            binding.telephoneTv.setText(PhoneUtils.maskPhone(loginBean.mobile));
        }

        if (month > 0) {
            new VipSuccessDialog(mContext, month).show();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();

        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.layoutStabar, 0);

        background = DrawableFactory.createRoundDrawable(mContext.getResources().getColor(R.color.transparent),
                NavigationBarUtils.dpToPx(mContext, 1.0F), mContext.getResources().getColor(R.color.white)
                , 0, 0,
                NavigationBarUtils.dpToPx(mContext, 4.0F), NavigationBarUtils.dpToPx(mContext, 4.0F),
                NavigationBarUtils.dpToPx(mContext, 4.0F), NavigationBarUtils.dpToPx(mContext, 4.0F));
        binding.renewalTv.setBackground(background);

        // An empty bean until the response arrives, so onClick has an object to read nextflag
        // from.
        galvoLioData = new MyGalvoLioBean();

        //调接口
        loading();

        LocationEntity locationEntity = LocationUtils.getLastLocation();
        double lat = 0, lng = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }

        // Without login info no request is made and the screen goes straight to the no-data state
        // with the title bar shown.
        UniLoginInfoBean loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (loginInfo != null) {
            CouponRequestHelper.couponSuperMyUni(this, loginInfo.getId(), lat, lng);
        } else {
            showTitleBar(true);
            loadNoData();
        }


        binding.leftContainer.setOnClickListener(this);
        binding.belowLl.setOnClickListener(this);
        binding.renewalTv.setOnClickListener(this);
        binding.packageNumTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.below_ll) {
            // The next-period screen opens only when the bound data reports nextflag 1, the same
            // flag that makes nextTimeTv visible.
            if (galvoLioData != null && galvoLioData.nextflag == 1) {
                IntentNavigator.startActivityClearTop(mContext, UniNextTimeReceivedActivity.class);
            }
        } else if (id == R.id.renewal_tv) {
            IntentNavigator.startActivityClearTop(mContext, UniJoinGalvoLioActivity.class);

        } else if (id == R.id.package_num_tv) {
            Bundle bundle = new Bundle();
            // Passes the unused coupons collected by bindVipInfo under the key
            // UniMorePackagesActivity reads; before any data is bound this list is empty.
            bundle.putSerializable("MorePackagesActivity", unusedCoupons);
            IntentNavigator.startActivityWithExtras(mContext, UniMorePackagesActivity.class, bundle);

        } else if (id == R.id.left_container) {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = GalvoLioActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot()
        );
    }

    public UniLoginInfoBean userInfo;

    //绑定数据
    private void bindVipInfo() {

        // Clearing first keeps a second response, such as after a retry, from adding duplicate
        // entries.
        receivedCoupons.clear();
        packages.clear();
        unusedCoupons.clear();

        // expireTime is multiplied by 1000 to give milliseconds; the L suffix keeps the product in
        // long arithmetic, so 86400 becomes 86400000.
        binding.dateTv.setText("有效期:" + DateUtils.formatMillis(galvoLioData.expireTime * 1000L, "yyyy-MM-dd"));

        //显示下期可领入口
        if (galvoLioData.nextflag == 1) {
            binding.nextTimeTv.setVisibility(View.VISIBLE);
        } else {
            binding.nextTimeTv.setVisibility(View.GONE);
        }


        //有福包就填充福包
        if ((galvoLioData.ruleFlag & 0x02) == 0x02) {
            // Reached only when bit 0x02 of ruleFlag is set; ruleFlag is tested the same way with
            // 0x04 for the packages to buy and 0x01 for the shipping fee, so ruleFlag 6 shows both
            // coupon sections and hides the shipping fee row. A null or empty coupon list hides
            // the section too.
            if (galvoLioData.couponSuper != null && !galvoLioData.couponSuper.isEmpty()) {

                int unusedNum = 0;
                // Every coupon goes into receivedCoupons, and those with status 0 are also counted
                // and kept in unusedCoupons; statuses 0, 1, 0 give a count of 2 and three pager
                // entries.
                for (int i = 0; i < galvoLioData.couponSuper.size(); i++) {
                    if (galvoLioData.couponSuper.get(i).status == 0) {
                        unusedCoupons.add(galvoLioData.couponSuper.get(i));
                        unusedNum++;
                    }
                    receivedCoupons.add(galvoLioData.couponSuper.get(i));
                }
                binding.packageNumTv.setText(unusedNum + "个福包没有使用");
                // A new pager adapter is built on each bind over the refreshed receivedCoupons
                // list.
                couponAdapter = new VipCouponPager(binding.packageLl, getSupportFragmentManager(), receivedCoupons);
                couponAdapter.notifyDataChanged();
                binding.packageLl.setVisibility(View.VISIBLE);

            } else {
                binding.packageLl.setVisibility(View.GONE);
            }
        } else {
            binding.packageLl.setVisibility(View.GONE);
        }




        //买福包
        if ((galvoLioData.ruleFlag & 0x04) == 0x04) {
            if (galvoLioData.packages != null && !galvoLioData.packages.isEmpty()) {
                // Copies into the field list, so the banner holds this activity's list rather than
                // the bean's.
                packages.addAll(galvoLioData.packages);
                packageAdapter = new ProductPagerBanner(binding.buyLl, getSupportFragmentManager(), packages, 6, 1);
                packageAdapter.refreshAdapter();
                binding.buyLl.setVisibility(View.VISIBLE);

            } else {
                binding.buyLl.setVisibility(View.GONE);
            }
        } else {
            binding.buyLl.setVisibility(View.GONE);
        }


        //更新配送费
        if ((galvoLioData.ruleFlag & 0x01) == 0x01) {
            // The fee is formatted by NumberFormats and then by PriceFormatter before being
            // appended to the label.
            binding.shippingFeeTv.setText("配送费单单立减" + PriceFormatter.format(NumberFormats.formatDisplayPrice(galvoLioData.shippingFee)));
        } else {
            binding.shippingFeeLl.setVisibility(View.GONE);
        }


        //显示商家图片
        if (galvoLioData.shopImg != null && !galvoLioData.shopImg.isEmpty()) {
            // Shown only with at least one shop image; the grid gets a new ShopImageAdapter on
            // each bind.
            binding.shopLl.setVisibility(View.VISIBLE);
            ShopImageAdapter adapter = new ShopImageAdapter(binding.shopGv, galvoLioData.shopImg);
            binding.shopGv.setAdapter(adapter);
        } else {
            binding.shopLl.setVisibility(View.GONE);
        }


    }

}
