package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.BBGMapPointActivity;
import com.talsara.wodeshaoyang.activity.MapPointActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponTakeAwayActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.MapPoint;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import app.binding.CommitOrderBinding;
import app.config.AppConfig;
import app.strings.OrderToasts;
import app.takeaway.picker.DinnerCountDialog;
import app.takeaway.picker.PayWayDialog;
import app.takeaway.picker.SendTimeDialog;
import app.takeaway.picker.SendTimeDialog2;
import app.util.AppPrefs;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    public TakeAwayInvoiceBean invoice;
    public String payOrderNo;
    public VipPayParameterBean vipPayParam;
    public double orderAmount;
    public CheckBox checkBox;
    public boolean discountApplied;
    public CouponBean coupon;
    public CouponBean secondCoupon;
    public TakeAwayOutShopBean.MapEntity mapEntity;
    public CommitOrderBinding binding;
    public TextView tipTextView;
    public String remarks;
    public PagerAdapter pagerAdapter;
    public double sendFee;
    public TakeAwaySendTimeEntity sendTime;
    public boolean sendTimeChanged;
    public TakeAwayVipCouponEntity vipCoupon;
    public TakeAwayVipEntity vipEntity;
    public TakeAwayVipEntity galvoLioEntity;
    public TakeAwaySendTimeEntity deliveryTime;
    public boolean vipOpened;
    public int deliveryMode;
    public TakeAwayCommitOrderEntity commitOrder;
    public TakeAwayCommitOrderEntity commitOrder2;
    public TakeAwayOutShopBean shop;
    public List specialOffers;
    public long countdownMillis;
    public TakeAwayAddressBean address;
    public int newGuestCount;
    public LinkedHashMap sendTimeMap;
    public LinkedHashMap deliveryTimeMap;
    public int tablewareCount = 0;
    public List cartItems = new ArrayList<>();
    public ArrayList coupons = new ArrayList<>();
    public double baseFee = 0.0;
    public double deliveryFee = 0.0;
    public double goodsAmount = 0.0;
    public double couponDiscount = 0.0;
    public double newGuestAmount = 0.0;
    public double couponAmount = 0.0;
    public double extraFee = 0.0;
    public double actualAmount = 0.0;
    public int payWay = -1;
    public int oldUserFlag = 0;
    public int newUserFlag = 0;
    /**
     * 101: no new-guest offer, 0: new user, 1: old user, -1: new-guest reduction, 2: coupons only
     */
    public int offerType = 101;
    public boolean marketBoxEnabled = true;
    public int selectedIndex = 0;
    public int payRule = 0;

    public final void showSendTimeDialog() {
        // A null or empty map means no slot can be offered, so the merchant-closed toast is shown
        // and any previous choice is dropped.
        if (sendTimeMap == null || (sendTimeMap != null && sendTimeMap.size() == 0)) {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            sendTime = null;
        } else {
            SendTimeDialog dateTimeDialog = new SendTimeDialog(mContext, sendTimeMap, sendTime, shop, countdownMillis);
            dateTimeDialog.show();
            dateTimeDialog.setOnTimeSelectedListener(new SendTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(TakeAwaySendTimeEntity entity, int position) {
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    // VIP discount is switched back on only when an earlier choice exists and its
                    // mintime differs from the new one.
                    if (getSendTimeChoice(activity) != null && entity.mintime != getSendTimeChoice(activity).mintime) {
                        setVipDiscountOn(activity, true);
                    }
                    entity.emptyTime = true;
                    setSendTime(activity, entity);
                    // The price, label and commit-state updates are posted to run after the
                    // listener returns. They re-read the stored choice rather than the callback
                    // argument.
                    getHandler(activity).post(new Runnable() {
                        @Override
                        public void run() {
                            setPayAmount(activity, getSendTimeChoice(activity).fee);
                            updateSendTime(activity, position, getSendTimeChoice(activity));
                            refreshCommitState(activity);
                        }
                    });
                }
            });
        }
    }

    public final void updateRepastVisibility() {
        // A null shop also shows tableware. Every call resets the count to 1 and overwrites any
        // earlier pick.
        if (shop == null || shop.repastFlag != 0) {
            binding.tablewareLayout.setVisibility(View.VISIBLE);
            tablewareCount = 1;
            updateTablewareText();
        } else {
            binding.tablewareLayout.setVisibility(View.GONE);
        }
    }

    public final void showDeliveryTimeDialog() {
        // An empty or null map clears the chosen delivery time and opens no dialog.
        if (deliveryTimeMap == null || (deliveryTimeMap != null && deliveryTimeMap.size() == 0)) {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            deliveryTime = null;
        } else {
            SendTimeDialog2 dateTimeDialog2 = new SendTimeDialog2(mContext, deliveryTimeMap, countdownMillis);
            dateTimeDialog2.show();
            dateTimeDialog2.setOnTimeSelectedListener(new SendTimeDialog2.OnSendTimeSelectedListener() {
                @Override
                public void onTimeSelected(TakeAwaySendTimeEntity entity) {
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    // Every picked slot is marked with emptyTime = true before it is stored.
                    entity.emptyTime = true;
                    setSendTimeEntity(activity, entity);
                    getHandler(activity).post(new Runnable() {
                        @Override
                        public void run() {
                            applySendTime(activity, getSendTimeEntity(activity));
                        }
                    });
                }
            });
        }
    }

    public final boolean isSpecialOfferVisible() {
        return binding.specialOfferLayout.getVisibility() == View.VISIBLE;
    }

    public void toggleCheckBox() {
        if (binding.checkBox.isChecked()) {
            binding.checkBox.setChecked(false);
        } else {
            binding.checkBox.setChecked(true);
        }
    }

    /**
     * offerType is reset on every call, so each result depends only on the current specialOffers,
     * the banner visibility and the user flags.
     */
    public final void updateOfferState() {
        offerType = 101;
        // leaving this block early skips the coupons-only fallback below
        offerCheck:
        {
            if (specialOffers != null && specialOffers.size() > 0) {
                for (int i = 0; i < specialOffers.size(); i++) {
                    TakeAwaySpecialOffersEntity entity = (TakeAwaySpecialOffersEntity) specialOffers.get(i);
                    if (entity.type == 4) { // 新用户优惠
                        if (!isSpecialOfferVisible()) {
                            int marketType = shop.marketType;
                            // When the offer banner is hidden, a type-4 entry is ignored if
                            // marketType is 0, or if only bit 1 is set and the entry has
                            // platformid 0, or if only bit 2 is set and platformid is above 0. For
                            // example, marketType 1 with platformid 0 is ignored, but marketType 3
                            // is never ignored here.
                            if (marketType == 0
                                    || (marketType & 1) == 1 && entity.platformid == 0 && (marketType & 2) != 2
                                    || (marketType & 2) == 2 && entity.platformid > 0 && (marketType & 1) != 1) {
                                // Leaving here keeps offerType at 101 and also skips the
                                // coupons-only fallback.
                                break offerCheck;
                            }
                        }
                        newGuestAmount = entity.newguest;
                        if (entity.platforuser == 0 && newUserFlag == 1) { // 0，新用户
                            offerType = 0;
                        } else if (entity.platforuser == 1 && oldUserFlag == 1) {
                            offerType = 1; // 1，老用户
                        } else if (entity.platforuser == -1 && oldUserFlag == 1) {
                            offerType = -1;
                        }
                        // Only the first type-4 entry is used. Leaving here skips the fallback
                        // even when no user flag matched, so offerType can stay 101 while
                        // newGuestAmount is already set.
                        break offerCheck;
                    }
                }
            }
            // This is reached only when the list has no type-4 entry.
            if (newUserFlag == 1 || oldUserFlag == 1) {
                offerType = 2;
            }
        }
        // The coupon check state is refreshed only for new-user or old-user offers. The secondary
        // coupon view is refreshed every time.
        if (offerType == 0 || offerType == 1) {
            updateCouponCheckState();
        }
        updateSecondaryCouponView();
    }

    public final void updateCouponVisibility() {
        if (vipOpened) {
            binding.vipLayout.setVisibility(View.VISIBLE);
            binding.vipDivider.setVisibility(View.VISIBLE);
            if (vipEntity != null) {
                if (coupon == null) {
                    updateCouponCount();
                }
            }
        } else {
            binding.vipLayout.setVisibility(View.GONE);
            binding.vipDivider.setVisibility(View.GONE);
            if (coupon != null) {
                // The coupon with id "-1" is only kept while VIP is open, so it is dropped here.
                if ("-1".equals(coupon.getId())) {
                    coupon = null;
                }
            }
        }
        bindShopInfo();
        refreshPrices();
    }

    public void showPickerDialog() {
        updateExpandButton(false);
        DinnerCountDialog dinnerCountDialog = new DinnerCountDialog(mContext, tablewareCount);
        dinnerCountDialog.show();
        dinnerCountDialog.setOnCountSelectedListener(new DinnerCountDialog.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int count) {
                setCartCount(TakeAwayNewCommitOrderActivity.this, count);
                refreshCartItems(TakeAwayNewCommitOrderActivity.this);
            }
        });
    }

    public final void openCouponPage() {
        double amount = getDiscountedTotal();
        // A negative total is sent as "0.0". For example, -3.5 becomes "0.0".
        String amountText = String.valueOf(amount < 0.0 ? 0.0 : amount);
        String orderAmountText = String.valueOf(orderAmount);
        String shopId = "" + shop.id;
        CouponTakeAwayActivity.start(this, amountText, orderAmountText, deliveryMode, shopId, coupon, address,
                secondCoupon, coupons, baseFee, vipOpened, vipEntity == null ? 0 : Integer.parseInt(vipEntity.getId()));
    }

    public final double calculateDiscount() {
        int type = offerType;
        double discount = 0.0;
        // The result is 0 for new-user or old-user offers, once a discount is applied, or when
        // couponDiscount is positive. Example with offerType -1, goods 30, newGuestAmount 5, no
        // coupon, marketBoxEnabled false and deliveryFee 4: 30 - 5 - 4 = 21. Any negative result
        // becomes 0.
        if (type != 0 && type != 1 && !discountApplied && !(couponDiscount > 0.0)) {
            if (coupon != null && coupon.getCtype() == 4) {
                return 0.0;
            }
            double base = goodsAmount;
            // A goods amount of zero or less skips the new-guest and coupon steps, but deliveryFee
            // can still be subtracted below.
            if (base > 0.0) {
                if (offerType == -1) {
                    base = NumberFormats.subtract(base, newGuestAmount);
                }
                if (coupon != null && deliveryMode == 1) {
                    // Bit 5 (1 << 5 = 32 = 0x20) marks a coupon that computeCouponDiscount must
                    // not apply to the base. switchToSecondTab tests the same bit.
                    boolean isDelivery = (coupon.getType() & (1 << 5)) == (1 << 5);
                    if (!isDelivery) {
                        base = computeCouponDiscount(base);
                    }
                }
            } else {
                base = 0.0;
            }
            if (!marketBoxEnabled) {
                base = NumberFormats.subtract(base, deliveryFee);
            }
            if (!(base < 0.0)) {
                discount = base;
            }
        }
        return discount;
    }

    public final void navigateAfterCommit(TakeawayOrderBean order) {
        sendOrderSuccessBroadcast();
        // The goods from the submitted order are copied onto the returned order before it is
        // handed on.
        if (commitOrder.goodsEntity != null) {
            order.goodsEntity = commitOrder.goodsEntity;
        }

        // Cash orders go straight to details. Otherwise actual_fee is parsed as a number, and an
        // amount of exactly 0 skips payment. payRule then picks which payment screen opens.
        if (order.pay_way.equals("cash")) {
            TakeAwayOrderDetailsActivity.start(mContext, order);
        } else {
            if (Double.valueOf(order.actual_fee).doubleValue() == 0.0) {
                TakeAwayPaySuccessActivity.start(mContext, order);
            } else {
                if (payRule == 0) {
                    TakeAwayPayActivity.start(mContext, order);
                } else {
                    TakeAwayOtherPayActivity.start(mContext, order);
                }
            }
        }
        // The activity finishes so that Back does not return to a form that was already submitted.
        finish();
    }

    public final void accumulateCashFee(List cashList) {
        if (cashList != null && cashList.size() > 0) {
            for (int i = 0; i < cashList.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = (TakeAwayNewCoOrderFlagEntity) cashList.get(i);
                // Only the first type-0 entry's price is subtracted, and later type-0 entries are
                // ignored. A null or empty list leaves orderAmount unchanged.
                if (entity.type == 0) {
                    orderAmount = NumberFormats.subtract(orderAmount, entity.price);
                    return;
                }
            }
        }
    }

    public void openRemarksPage() {
        updateExpandButton(false);
        Intent intent = new Intent(mContext, TakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", remarks);
        // The edited remarks come back under request code 1111.
        startActivityForResult(intent, 1111);
    }

    public final List buildGiftItems(double netAmount) {
        List gifts = new ArrayList<>();
        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                TakeAwaySpecialOffersEntity entity = (TakeAwaySpecialOffersEntity) specialOffers.get(i);
                if (entity.type == 2) {
                    if (!isSpecialOfferVisible()) {
                        int marketType = shop.marketType;
                        if (marketType == 0
                                || (marketType & 1) == 1 && entity.platformid == 0 && (marketType & 2) != 2
                                || (marketType & 2) == 2 && entity.platformid > 0 && (marketType & 1) != 1) {
                            // This applies the same marketType filter as updateOfferState, but it
                            // returns the gifts gathered so far instead of checking later entries.
                            return gifts;
                        }
                    }

                    List giftProducts = entity.giftProducts;
                    TakeAwaySpecialOffersEntity.GifProduct giftConfig = entity.giftProduct;
                    if (giftProducts != null) {
                        // The entity's own list is sorted in place by the elements' compareTo. The
                        // first gift in that order that passes both checks wins.
                        Collections.sort(giftProducts);
                    }
                    TakeAwaySpecialOffersEntity.GifNewProduct matchedGift = null;
                    if (giftProducts != null && !giftProducts.isEmpty() && giftConfig != null) {
                        for (Object item : giftProducts) {
                            TakeAwaySpecialOffersEntity.GifNewProduct gift = (TakeAwaySpecialOffersEntity.GifNewProduct) item;
                            if (netAmount >= gift.f) {
                                // A stock of -1 means no limit. Otherwise the gift count must fit
                                // what is left. For example, stock 10 and daynum 7 allow at most 3
                                // pieces.
                                if (giftConfig.stock == -1 || gift.pc <= giftConfig.stock - giftConfig.daynum) {
                                    matchedGift = gift;
                                    break;
                                }
                            }
                        }
                    }

                    if (matchedGift != null) {
                        TakeAwayNewCoOrderFlagEntity giftFlag = new TakeAwayNewCoOrderFlagEntity();
                        giftFlag.type = 105;
                        giftFlag.titleName = "赠品活动";
                        giftFlag.num = matchedGift.pc;
                        giftFlag.name = matchedGift.pn;
                        // The spec text is a1 and a2 run together, then "+" and the ext names
                        // joined by "+", then "+" and the lab values joined by "+".
                        StringBuilder specBuilder = new StringBuilder();
                        if (!TextTimeUtils.isEmptyOrNull(matchedGift.a1)) {
                            specBuilder.append(matchedGift.a1);
                        }
                        if (!TextTimeUtils.isEmptyOrNull(matchedGift.a2)) {
                            specBuilder.append(matchedGift.a2);
                        }
                        if (matchedGift.ext != null && matchedGift.ext.size() > 0) {
                            if (specBuilder.toString().length() > 0) {
                                specBuilder.append("+");
                            }
                            int count = 0;
                            for (TakeAwaySpecialOffersEntity.ExtBean ext : matchedGift.ext) {
                                if (count == matchedGift.ext.size() - 1) {
                                    if (!TextTimeUtils.isEmptyOrNull(ext.n)) {
                                        specBuilder.append(ext.n);
                                    }
                                } else if (!TextTimeUtils.isEmptyOrNull(ext.n)) {
                                    specBuilder.append(ext.n);
                                    specBuilder.append("+");
                                }
                                count++;
                            }
                        }
                        if (matchedGift.lab != null && matchedGift.lab.size() > 0) {
                            if (specBuilder.toString().length() > 0) {
                                specBuilder.append("+");
                            }
                            int count = 0;
                            for (TakeAwaySpecialOffersEntity.LabBean lab : matchedGift.lab) {
                                if (count == matchedGift.lab.size() - 1) {
                                    if (!TextTimeUtils.isEmptyOrNull(lab.v)) {
                                        specBuilder.append(lab.v);
                                    }
                                } else if (!TextTimeUtils.isEmptyOrNull(lab.v)) {
                                    specBuilder.append(lab.v);
                                    specBuilder.append("+");
                                }
                                count++;
                            }
                        }
                        giftFlag.specs = specBuilder.toString();
                        TakeAwaySpecialOffersEntity.SpecialTimes times = entity.times;
                        // A matched gift is listed only while the current time lies within the
                        // offer's start and end. entity.times must be non-null.
                        if (DateUtils.isNowInRange(times.start, times.end)) {
                            gifts.add(giftFlag);
                        }
                    }
                }
            }
        }
        return gifts;
    }

    public final void hideTipLayout() {
        binding.tipLayout.setVisibility(View.GONE);
        // Hiding the tip always triggers refreshShippingFee(true).
        refreshShippingFee(true);
    }

    public void openInvoicePage() {
        // The invoice page is told whether no invoice has been chosen yet.
        TakeAwayInvoiceMainActivity.start(this, invoice == null);
    }

    public void switchToSecondTab() {
        // This only acts while the first tab is shown, so repeated taps do nothing.
        if (binding.firstTabIndicator.getVisibility() == View.VISIBLE) {
            binding.firstTabContent.setVisibility(View.GONE);
            binding.secondTabContent.setVisibility(View.VISIBLE);
            // The banner is hidden before updateOfferState runs because isSpecialOfferVisible()
            // decides whether the marketType filter applies there.
            binding.specialOfferLayout.setVisibility(View.GONE);
            binding.firstTabIndicator.setVisibility(View.INVISIBLE);
            binding.secondTabIndicator.setVisibility(View.VISIBLE);
            // A bit-0x20 coupon is cleared without refreshing the secondary view. The next block
            // then catches any other coupon and does refresh it.
            if (coupon != null && (coupon.getType() & 0x20) == 32) {
                coupon = null;
                couponAmount = 0.0;
            }
            if (coupon != null) {
                coupon = null;
                couponAmount = 0.0;
                updateSecondaryCouponView();
            }
            if (secondCoupon != null) {
                secondCoupon = null;
            }
            // Coupons are cleared before the offer state is recomputed, so the recomputation never
            // sees them.
            updateOfferState();
            bindShopInfo();
            hideTipLayout();
            binding.firstTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.secondTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.firstTabTip.setVisibility(View.GONE);
        }
    }

    public void openShopMap() {
        if (shop == null) {
            return;
        }
        ArrayList points = new ArrayList<>();
        // The shop point is added only when both coordinates are non-empty. The "my position"
        // point is always added, without coordinates.
        if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)) {
            MapPoint shopPoint = new MapPoint();
            shopPoint.lat = Double.valueOf(shop.latitude);
            shopPoint.lng = Double.valueOf(shop.longitude);
            shopPoint.title = "自提地址";
            shopPoint.address = shop.address;
            shopPoint.type = 1;
            points.add(shopPoint);
        }
        MapPoint myPoint = new MapPoint();
        myPoint.title = "我的位置";
        myPoint.type = 0;
        points.add(myPoint);
        int buildCode = AppConfig.buildCode;
        // The build codes listed here open the other map screen, which takes the raw coordinate
        // strings instead of the point list.
        if (buildCode != 61 && buildCode != 157 && buildCode != 337 && buildCode != 338 && buildCode != 343) {
            Intent intent = new Intent(this, MapPointActivity.class);
            intent.putParcelableArrayListExtra("csl.map.lbs.point.arr", points);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BBGMapPointActivity.class);
            intent.putExtra("KEY_LAT_1", String.valueOf(shop.latitude));
            intent.putExtra("KEY_LNG_1", String.valueOf(shop.longitude));
            startActivity(intent);
        }
    }

    public void showPayWayDialog() {
        updateExpandButton(false);
        PayWayDialog payWayDialog = new PayWayDialog(mContext, payWay, shop.cash_flag, address);
        payWayDialog.show();
        payWayDialog.setOnPayWaySelectedListener(new PayWayDialog.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int index) {
                TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                setSelectedPayIndex(activity, index);
                // Index 1 is cash. Here a chosen coupon is dropped with a toast, its price is set
                // to 0, and the VIP coupon is always cleared.
                if (getSelectedPayIndex(activity) == 1) {
                    getBinding(activity).payWayText
                            .setText(activity.getResources().getString(R.string.takeaway_cash_payway));
                    getBinding(activity).commitButton
                            .setText(activity.getResources().getString(R.string.takeaway_commit_order_title));
                    StringBuilder builder = new StringBuilder();
                    if (getSelectedCoupon(activity) != null) {
                        builder.append(activity.getResources().getString(R.string.takeaway_cash_no_need_invoice));
                        setSelectedCoupon(activity, null);
                        setFinalPrice(activity, 0.0);
                    }
                    setSelectedVipCoupon(activity, null);
                    if (!TextTimeUtils.isEmptyOrNull(builder.toString())) {
                        AppToast.showShort(activity.mContext, builder.toString());
                    }
                    if (getBinding(activity).quickPayButton.getVisibility() == View.VISIBLE) {
                        getBinding(activity).quickPayButton.setVisibility(View.GONE);
                        getBinding(activity).commitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    getBinding(activity).payWayText
                            .setText(activity.getResources().getString(R.string.takeaway_online_payway));
                    getBinding(activity).commitButton
                            .setText(activity.getResources().getString(R.string.runerrands_order_go_pay));
                    // The quick-pay button replaces the commit button only when stored quick-pay
                    // info is non-empty.
                    if (!TextTimeUtils.isEmptyOrNull(AppPrefs.getQuickPayInfo())) {
                        getBinding(activity).commitButton.setVisibility(View.GONE);
                        getBinding(activity).quickPayButton.setVisibility(View.VISIBLE);
                    }
                }
                // Both branches end by refreshing VIP discount and price and by clearing the VIP
                // selection.
                refreshVipDiscount(activity);
                refreshOrderPrice(activity);
                setVipSelected(activity, false);
            }
        });
    }

    public void onDeliveryTimeClick() {
        updateExpandButton(false);
        // Send times are reloaded before the dialog reads deliveryTimeMap.
        loadSendTimes();
        showDeliveryTimeDialog();
    }
}
