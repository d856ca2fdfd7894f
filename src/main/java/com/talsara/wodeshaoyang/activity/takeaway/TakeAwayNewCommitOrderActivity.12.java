package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.takeaway.adapter.TakeawayOrderGoodsAdapter;
import app.takeaway.adapter.TakeawayProdAdapter;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.TakeAwayScheduleUtils;
import app.config.AppConfig;
import app.binding.CommitOrderBinding;
import app.event.MixedRecord;
import app.map2.RouteUtils;
import app.map.MessageUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖确认订单页面
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    /**
     * 发票
     */
    public TakeAwayInvoiceBean invoice;
    public boolean addressInRange;
    public TakeawayOrderGoodsAdapter adapter;
    public TakeAwayExchangeCouponBean exchangeCoupon;
    public String orderId;
    public LoginBean loginUser;
    /**
     * 优惠券
     */
    public CouponBean selectedCoupon;
    public CouponBean platformCoupon;
    public LinearLayout couponLayout;
    public TextView couponLabel;
    public ImageView arrowImage;
    public TextView normalTextView;
    public TextView firstPriceSecondView;
    public int couponCount;
    public TextView invoiceLabel;
    public CommitOrderBinding binding;
    public String remark;
    public LinearLayout couponLayout2;
    public androidx.viewpager.widget.a_2 pager;
    public List surchargeTimes;
    public TakeAwaySendTimeEntity sendTime;
    public boolean addressChanged;
    /**
     * 外卖vip
     */
    public TakeAwayVipEntity vipEntity;
    public TakeAwayVipEntity vipEntity2;
    public TakeAwayVipEntity otherVipEntity;
    public TakeAwaySendTimeEntity pickupTime;
    public boolean isVip;
    public double couponDiscount2;
    public List addressList;
    public int selectIndex;
    public List inRangeAddresses;
    /**
     * 外卖结算信息
     */
    public TakeAwayCommitOrderEntity commitOrder2;
    public List outOfRangeAddresses;
    /**
     * 外卖商家信息
     */
    public TakeAwayOutShopBean shop;
    /**
     * 外卖地址
     */
    public TakeAwayAddressBean address;
    public long countdownMillis;
    public TakeAwayAddressBean address2;
    public double deliveryDistance;
    public int orderType;
    public LinkedHashMap couponMap;
    public TakeawayProdAdapter prodAdapter;
    public List discountedSubList = new ArrayList<>();
    public ArrayList coupons = new ArrayList<>();
    /**
     * 优惠券
     */
    public double couponDiscount = 0.0;
    public int payType = -1;
    public boolean autoFill = true;
    public boolean hasCoupon = false;
    public boolean selfPickup = false;
    public boolean commitDirty = false;
    public int pageNo = 1;
    public String remark2 = "";
    public String cityName = "";
    public int calcStep = 0;
    public int addressId = 0;

    /**
     * entity 为空时按传入距离处理当前地址，否则校验地址列表中的一项是否在配送范围内。
     */
    public final boolean handleAddressDistance(double distance, boolean searchOrParse, TakeAwayAddressBean entity) {
        double distance_rate = 0d;
        if (entity != null) {
            // In list mode the range test reads couponDiscount2, the distance stored by the
            // single-address branch or by route results, not the distance argument. An entry
            // beyond shop.maxkm goes to outOfRangeAddresses and the call returns false.
            if (couponDiscount2 > shop.maxkm) {
                outOfRangeAddresses.add(entity);
                return false;
            } else if (searchOrParse) {
                entity.distance = couponDiscount2;
                inRangeAddresses.add(entity);
                if (entity.defaultFlag == 1) {
                    address = entity;
                    // A default in-range address ends the scan early once at least two in-range
                    // entries exist, without computing its straight-line distance.
                    if (inRangeAddresses.size() >= 2) {
                        cancelProgressDialog();
                        refreshAddressCard();
                        return true;
                    }
                }
                LocationEntity mCurrentLocation = LocationUtils.getCurrentLocation();
                if (mCurrentLocation != null) {
                    // distance_rate stays 0 without a current location, so no later entry can beat
                    // an earlier one. Non-numeric coordinates throw NumberFormatException.
                    distance_rate = AppHelper.calcDistanceKm(mCurrentLocation.getLng(), mCurrentLocation.getLat(), Double.parseDouble(entity.longitude), Double.parseDouble(entity.latitude));
                }
                entity.straightLine = distance_rate;
                if (address != null) {
                    // A default-flagged address is never replaced. Otherwise the entry nearest the
                    // user's current location wins, and ties keep the earlier entry.
                    if (address.defaultFlag != 1 && distance_rate < address.straightLine) {
                        address = entity;
                    }
                } else {
                    address = entity;
                }
                // The address card is refreshed only once every entry of addressList has landed in
                // one of the two lists. An in-range call with searchOrParse false adds to neither
                // list, so it never counts toward this total.
                if ((inRangeAddresses.size() + outOfRangeAddresses.size()) == addressList.size()) {
                    cancelProgressDialog();
                    refreshAddressCard();
                }
                return true;
            }
        } else {
            couponDiscount2 = distance;
            // When the shop defines delivery areas in map, maxkm is not enforced here. Only shops
            // without areas reject by distance, and the fee is reset to 0.
            if ((shop.map == null || shop.map.size() < 1) && couponDiscount2 > shop.maxkm) {
                resetAddress();
                updateDistanceFee(0.0);
                return false;
            } else if (searchOrParse) {
                if (address2 != null) {
                    address2.distance = couponDiscount2;
                    updateAddressView();
                }
                updateDistanceFee(couponDiscount2);
            }
        }
        return true;
    }

    public final void updateTotalPrice(double price) {
        // This label shows the price before the VIP card price and the extra fee are added.
        binding.takeawayAcountPriceTv.setText(NumberFormats.formatDisplayPrice(price + ""));
        // The VIP card price is added unless payType is 1. firstPrice applies when the stored user
        // has supercoupon 0, otherwise price.
        if (isVip && vipEntity2 != null && payType != 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null && loginUser.supercoupon == 0) {
                price = NumberFormats.add2(price, Double.parseDouble(vipEntity2.getFirstPrice()));
            } else {
                price = NumberFormats.add2(price, Double.parseDouble(vipEntity2.getPrice()));
            }
        }
        // deliveryDistance is added as an amount only while the other-fee row is visible, so that
        // row's visibility controls whether it is charged.
        if (binding.takeawayOtherfeeLy.getVisibility() == View.VISIBLE) {
            price = NumberFormats.add2(price, deliveryDistance);
        }
        binding.tvCopeMoney.setText(NumberFormats.formatDisplayPrice(price + ""));
        if (sendTime == null || sendTime.feeflag != 1 || surchargeTimes == null || surchargeTimes.isEmpty()) {
            binding.shippingFeeSurchargeTip.setVisibility(View.GONE);
            return;
        }
        long sendTimeMillis = DateUtils2.parseWithPattern(sendTime.date + " " + sendTime.time, "yyyy-MM-dd HH:mm");
        // Surcharge windows are compared in seconds. For example, 1,700,000,123,456 ms becomes
        // 1,700,000,123 s and the milliseconds are dropped.
        long sendTimeSeconds = sendTimeMillis / 1000;
        // A non-positive result is treated as an unparsable send time, and the tip is hidden.
        if (sendTimeSeconds <= 0) {
            binding.shippingFeeSurchargeTip.setVisibility(View.GONE);
            return;
        }
        Iterator iterator = surchargeTimes.iterator();
        do {
            if (!iterator.hasNext()) {
                binding.shippingFeeSurchargeTip.setVisibility(View.GONE);
                return;
            }
            SurchargeTimeEntity surchargeTimeEntity = (SurchargeTimeEntity) iterator.next();
            // Windows include both ends. The first match shows the tip; with no match it stays
            // hidden.
            if (sendTimeSeconds >= surchargeTimeEntity.starttime && sendTimeSeconds <= surchargeTimeEntity.endtime) {
                binding.shippingFeeSurchargeTip.setVisibility(View.VISIBLE);
                return;
            }
        } while (true);
    }

    public final void updateCouponCount() {
        int couponCount2 = this.couponCount;
        if (isVip && vipEntity2 != null) {
            couponCount2 += vipEntity2.getUsedCoupon();
        }
        if (couponCount2 > 0) {
            binding.takeawayCouponTv.setText("有" + couponCount2 + "张可用");
            binding.takeawayCouponLayout.setEnabled(true);
            binding.takeawayCouponArrow.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayCouponLayout.setEnabled(false);
            binding.takeawayCouponTv.setText("暂无可用");
            binding.takeawayCouponArrow.setVisibility(View.GONE);
        }
        // This must stay after the count branch, because payType 1 overrides the text, state and
        // arrow set above.
        if (payType == 1) {
            binding.takeawayCouponLayout.setEnabled(false);
            binding.takeawayCouponTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice));
            binding.takeawayCouponArrow.setVisibility(View.GONE);
        }
    }


    /**
     * 根据商家 nextday_flag 构建时间段列表，存入 couponMap，
     * 并选中与 pickupTime 的 mintime 相同的时段（默认第一条）。
     */
    public final void loadSendTimes() {

        // Flag 100 is turned into hasCoupon once and reset to 0. Later calls keep hasCoupon true
        // and group the slots with flag 0.
        if (shop.nextday_flag == 100) {
            hasCoupon = true;
            shop.nextday_flag = 0;
        }
        List<TakeAwaySendTimeEntity> sendTimes;

        if (hasCoupon) {
            // 只保留第一个时段
            List<TakeAwaySendTimeEntity> reqTimes = TakeAwayScheduleUtils.buildPrepareSlots(shop, countdownMillis);
            sendTimes = new ArrayList<>();
            // Only the first prepared slot is kept. An empty slot list throws
            // IndexOutOfBoundsException here.
            TakeAwaySendTimeEntity newReqTime = reqTimes.get(0);
            sendTimes.add(newReqTime);
        } else if (shop.nextday_flag == 101) {
            sendTimes = TakeAwayScheduleUtils.buildPrepareSlotsAlt(shop, countdownMillis);
        } else {
            sendTimes = TakeAwayScheduleUtils.buildPrepareSlots(shop, countdownMillis);
        }

        couponMap = TakeAwayScheduleUtils.groupSendTimesByDay(sendTimes, shop.nextday_flag);
        if (couponMap != null && couponMap.size() > 0) {
            int sendIndex = 0;
            if (pickupTime != null) {
                // 找到与 pickupTime 匹配的时段（通过 mintime 比对）
                for (int i = 0; i < sendTimes.size(); i++) {
                    // Slots are matched on mintime only. With no match the first slot is used, and
                    // emptyTime is still carried over from the old pickupTime.
                    if (sendTimes.get(i).mintime == pickupTime.mintime) {
                        sendIndex = i;
                        break;
                    }
                }
                //先恢复等待时间
                sendTimes.get(sendIndex).emptyTime = pickupTime.emptyTime;
            }
            pickupTime = sendTimes.get(sendIndex);
            //首条时段标记为 isDayOne
            if (sendIndex == 0) {
                pickupTime.isDayOne = true;
            }
            updateSendTimeText(pickupTime);
        } else {
            // With no time slots, pickupTime is null and the shop is shown as closed.
            pickupTime = null;
            binding.takeawayToStoreGetTimeTv.setText("(商家已歇业)");

        }
    }

    public final void bindShopInfo() {
        binding.takeawaySotreNameTv.setText(shop.name);
        recalculatePrices();
        // While commitDirty is set, the existing goods adapter and expand state are kept. The flag
        // is cleared below, so it affects only one call.
        if (!commitDirty) {
            adapter = new TakeawayOrderGoodsAdapter(this, discountedSubList);
            binding.orderDetailsLv.setAdapter(adapter);
        }
        if (AppConfig.buildCode == 377) {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
        if (!commitDirty) {
            updateExpandButton(false);
        }
        commitDirty = false;
    }


    public final void updateExpansionTip() {
        if (exchangeCoupon != null) {
            binding.exchangeLl.setVisibility(View.VISIBLE);
            binding.exchangeTv.setText("最高膨胀至" + CouponHelper.trimDecimal(String.valueOf(exchangeCoupon.money)) + "元");
        } else {
            binding.exchangeLl.setVisibility(View.GONE);
        }
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
        // The id must be stored before commitOrder runs.
        commitOrder();
    }

    public final void updateInvoiceView() {
        // Shops with invoice 0 cannot open the invoice page.
        if (shop.invoice == 0) {
            binding.takeawayInvoiceLayout.setEnabled(false);
            binding.takeawayInvoiceArrow.setVisibility(View.GONE);
            binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_open_invoice));
        } else {
            binding.takeawayInvoiceLayout.setEnabled(true);
            binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
            binding.takeawayInvoiceArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算商家到地址的距离
     */
    public void calculateRouteDistance(double srcLat, double srcLng, double toLat, double toLng) {
        showProgressDialog("距离计算中...");
        LatLng mPos = new LatLng(srcLat, srcLng);
        LatLng addressPos = new LatLng(toLat, toLng);
        // calcDistanceKm takes longitude before latitude, the reverse of LatLng. The rounded
        // straight line is captured here so both callbacks can use it.
        final double straightLine = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(srcLng, srcLat, toLng, toLat));
        RouteUtils.measureBicycling(mContext, remark2, cityName, mPos, addressPos, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceKm, boolean outOfStore, boolean outOfSendRange) {
                double factor = 0;
                // The factor stays 0 when the home result has no about data or a non-positive
                // distance_rate. With a factor of 0 the route distance is always accepted.
                if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                    factor = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                }
                // A cycling route longer than straightLine times the factor is rejected, and the
                // straight-line distance is passed to updateDistance instead. For example,
                // straight 2.0 km with factor 1.5 gives a 3.0 km limit: a 3.4 km route is rejected
                // and a 2.8 km route is kept.
                if (factor > 0 && straightLine * factor < distanceKm) {
                    TakeAwayNewCommitOrderActivity.updateDistance(TakeAwayNewCommitOrderActivity.this, mPos, addressPos, straightLine);
                } else {
                    TakeAwayNewCommitOrderActivity.this.cancelProgressDialog();
                    // The range dialog only offers a reselect. The distance is stored and applied
                    // below whether or not it is shown.
                    if ((TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this).map == null
                            || TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this).map.size() < 1)
                            && distanceKm > TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this).maxkm) {
                        TakeAwayNewCommitOrderActivity.refreshCommitButton(TakeAwayNewCommitOrderActivity.this);
                        DialogHelper.Dialogs.showReselectDialog(TakeAwayNewCommitOrderActivity.this.mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                TakeAwayNewCommitOrderActivity.this.chooseAddress();
                            }
                        }).show();
                    }
                    TakeAwayNewCommitOrderActivity.setCouponDiscount(TakeAwayNewCommitOrderActivity.this, distanceKm);
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    TakeAwayNewCommitOrderActivity.applyDiscount(activity, TakeAwayNewCommitOrderActivity.getCouponDiscount(activity));
                }
            }

            @Override
            public void onError(int code, String message) {
                TakeAwayNewCommitOrderActivity.this.cancelProgressDialog();
                boolean hasNetwork = AppHelper.checkNetworkOrToast(TakeAwayNewCommitOrderActivity.this.mContext);
                // If the route call fails but the network is up, the straight-line distance is
                // used. Without a network, 0 is applied and the user is asked to choose again.
                if (hasNetwork) {
                    if ((TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this).map == null
                            || TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this).map.size() < 1)
                            && straightLine > TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this).maxkm) {
                        TakeAwayNewCommitOrderActivity.refreshCommitButton(TakeAwayNewCommitOrderActivity.this);
                        DialogHelper.Dialogs.showReselectDialog(TakeAwayNewCommitOrderActivity.this.mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                TakeAwayNewCommitOrderActivity.this.chooseAddress();
                            }
                        }).show();
                    }
                    TakeAwayNewCommitOrderActivity.setCouponDiscount(TakeAwayNewCommitOrderActivity.this, straightLine);
                    TakeAwayNewCommitOrderActivity.applyDiscount(TakeAwayNewCommitOrderActivity.this, straightLine);
                } else {
                    TakeAwayNewCommitOrderActivity.refreshCommitButton(TakeAwayNewCommitOrderActivity.this);
                    TakeAwayNewCommitOrderActivity.applyDiscount(TakeAwayNewCommitOrderActivity.this, 0.0);
                    DialogHelper.Dialogs.showTipMessage(TakeAwayNewCommitOrderActivity.this.mContext, "路线计算失败,请重新选择地址!", new VoidCallback() {
                        @Override
                        public void onCallBack() {}
                    }).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, onMobileEvent receives no further events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit dialog instead of finishing directly.
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // calcStep starts from 0 each time the page comes back to the foreground.
        calcStep = 0;
    }

    /**
     * 接收地址、优惠券、发票、留言等子页面回传结果，驱动对应区域刷新与价格联动。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. data is dereferenced without a check, so
        // every handled code must come with an intent.
        switch (resultCode) {
            //填写备注
            case 1111:
                remark = data.getStringExtra("REMARKS");
                if (TextTimeUtils.isEmptyOrNull(remark)) {
                    binding.takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                } else {
                    binding.takeawayRemarksMessageTv.setText(remark);
                }
                break;
            //地址选择完成
            case 205:
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (entity != null) {
                    // An address marked not usable is applied as null.
                    if (entity.isuse) {
                        applyAddress(entity);
                    } else {
                        applyAddress(null);
                    }
                }
                break;
            case 208:
                addressChanged = true;
                address2 = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                applyAddress(address2);
                break;
            case 501:
                addressChanged = true;
                address2 = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (address2 != null) {
                    updateAddressView();
                    double straightLine = address2.distance;
                    // A non-zero distance from the address page is trusted as is. Zero means the
                    // distance must be measured again.
                    if (straightLine != 0) {
                        addressInRange = true;
                        couponDiscount2 = straightLine;
                        updateDistanceFee(straightLine);
                    } else {
                        if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)
                                & !TextTimeUtils.isEmptyOrNull(address2.latitude) && !TextTimeUtils.isEmptyOrNull(address2.longitude)) {
                            // With delivery areas, the address must fall inside one before the
                            // route is measured. Outside every area, the selection is reset and
                            // the user is asked to reselect.
                            if (shop.map != null && shop.map.size() >= 1) {
                                LatLng addressPos = new LatLng(
                                        Double.parseDouble(address2.latitude),
                                        Double.parseDouble(address2.longitude));
                                TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(shop.map, addressPos);
                                if (mapEntity != null) {
                                    address2.mapEntity = mapEntity;
                                    addressInRange = true;
                                    calculateRouteDistance(
                                            Double.parseDouble(shop.latitude),
                                            Double.parseDouble(shop.longitude),
                                            Double.parseDouble(address2.latitude),
                                            Double.parseDouble(address2.longitude));
                                } else {
                                    addressInRange = false;
                                    resetAddress();
                                    updateDistanceFee(0.0);
                                    DialogHelper.Dialogs.showReselectDialog(
                                            mContext,
                                            "您选择的地址不在配送范围内，是否重新选择?",
                                            new VoidCallback() {
                                                @Override
                                                public void onCallBack() {
                                                    TakeAwayNewCommitOrderActivity.this.chooseAddress();
                                                }
                                            }
                                    ).show();
                                }
                            } else {
                                // Without delivery areas, the route result is later checked
                                // against maxkm.
                                calculateRouteDistance(
                                        Double.parseDouble(shop.latitude),
                                        Double.parseDouble(shop.longitude),
                                        Double.parseDouble(address2.latitude),
                                        Double.parseDouble(address2.longitude));
                            }
                        } else {
                            resetAddress();
                            updateDistanceFee(0.0);
                        }
                    }
                } else {
                    resetAddress();
                    updateDistanceFee(0.0);
                }
                break;
            //选择优惠券
            case 257:
                selectedCoupon = (CouponBean) data.getExtras().get("coupon");
                // The previous discount is cleared before the new coupon is evaluated.
                couponDiscount = 0;
                if (selectedCoupon != null) {
                    if (selectedCoupon.getCtype() == 4) {
                        if (isVip) {
                            MessageUtils.showToastText(mContext, "首单立减与会员不可同享");
                        }
                        updateCouponCheckState();
                    }
                }
                updateSecondaryCouponView();

                // The platform coupon is dropped only when the newly selected coupon shares its
                // actype, 2 or 3. Other combinations are kept.
                if (platformCoupon != null) {
                    if (platformCoupon.getActype() == 3) {
                        if (selectedCoupon != null && selectedCoupon.getActype() == 3) {
                            platformCoupon = null;
                        }
                    } else if (platformCoupon.getActype() == 2) {
                        if (selectedCoupon != null && selectedCoupon.getActype() == 2) {
                            platformCoupon = null;
                        }
                    }
                }

                refreshShippingFee(false);
                break;
            //选择发票完成
            case 273:
                invoice = data.getParcelableExtra("INVOICE_NAME");
                if (invoice != null) {
                    binding.takeawayInvoiceNumTv.setVisibility(View.GONE);
                    // An invoice with id 0 stands for the no-invoice choice and is stored as null.
                    if (invoice.id == 0) {
                        invoice=null;
                        binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
                        binding.takeawayInvoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                        binding.takeawayInvoiceArrow.setVisibility(View.VISIBLE);
                    } else {
                        // The tax number row is shown only when tno is non-empty.
                        if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                            binding.takeawayInvoiceNumTv.setVisibility(View.VISIBLE);
                            binding.takeawayInvoiceNumTv.setText(invoice.tno);
                        }
                        binding.takeawayOpenInvoiceTv.setText(invoice.title);
                        binding.takeawayInvoiceArrow.setVisibility(View.GONE);
                    }
                }
                break;
            case 274:
                platformCoupon = (CouponBean) data.getExtras().get("coupon");
                refreshShippingFee(false);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord mobileEvent) {
        // Only events whose name equals the current address's mobile are handled.
        if (mobileEvent != null && !TextTimeUtils.isEmptyOrNull(mobileEvent.getName()) && address2 != null && mobileEvent.getName().equals(address2.mobile)) {
            // changemobile is cleared for any matching event, before the type is checked.
            address2.changemobile = 0;
            if (mobileEvent.getType() == MixedRecord.MODE_ONE) {
                // For the same address_id the whole address is replaced and re-applied. For any
                // other id only the mobile number is copied and prices are refreshed.
                if (mobileEvent.getCount() == address2.address_id) {
                    if (mobileEvent.getTakeAwayAddress() != null) {
                        address2 = mobileEvent.getTakeAwayAddress();
                        applyAddress(address2);
                    }
                } else {
                    if (mobileEvent.getName().equals(address2.mobile)) {
                        if (mobileEvent.getTakeAwayAddress() != null) {
                            address2.mobile = mobileEvent.getTakeAwayAddress().mobile;
                            updateAddressView();
                            refreshPrices();
                        }
                    }
                }
            }
        }
    }
}
