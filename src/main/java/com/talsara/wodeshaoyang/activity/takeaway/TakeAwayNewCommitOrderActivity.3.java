package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshVipProEvent;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.CommitOrderBinding;
import app.callback.VoidCallback;
import app.config.ActionConstants;
import app.dialog.AlertDialogUtil;
import app.map2.RouteUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayScheduleUtils;
import app.util.UploadPaths;
import app.util2.TextTimeUtils;
import app.widget.OrderWidget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    public int cartCount = 0;
    public int payType = -1;
    public int requestCode = 101;
    public int couponIndex;
    public int couponSelectedPos = 0;
    public double orderDistance;
    public boolean hasDiscountCoupon = false;
    public boolean isDelivery = false;
    public String remark2 = "";
    public String cityName = "";
    public String contractUrl;

    public TakeAwayOutShopBean shop;
    public CommitOrderBinding binding;
    public androidx.viewpager.widget.a_2 pagerAdapter;

    public TakeAwayCommitOrderEntity commitOrder2;


    public BatteryGoodsEntity batteryGoods;

    public List infoList;
    public List dataList;

    public y1.a_2 couponAdapter;
    public CommitOrderReceiver commitReceiver;

    public List<TakeAwaySpecialOffersEntity> specialOffers2;
    public CouponBean selectedCoupon;

    public int calcStep = 0;

    public LoginBean loginUser;

    public TakeAwaySendTimeEntity pickupTime;
    public long countdownMillis;

    public TakeAwayVipEntity vipEntity2;

    public CardView addressCard;
    public CardView addressCard2;
    public CheckBox checkBox;
    public TextView tipTextView;
    public TextView labelTextView;
    public TextView valueTextView;
    public boolean optionChecked;
    public OrderWidget orderWidget;

    public class CommitOrderReceiver extends BroadcastReceiver {
        public CommitOrderReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {

            String orderId = ActionConstants.payOrderId;
            // Only broadcasts that arrive while no pay order id is recorded, or whose recorded id
            // matches the VIP order id, are handled. Any other pending order is ignored.
            if (TextTimeUtils.isEmptyOrNull(orderId) || (orderId.equals(getVipOrderId(TakeAwayNewCommitOrderActivity.this)))) {
                // A missing "code" extra reads as -1 and falls to the default branch, so nothing
                // happens.
                int code = intent.getIntExtra("code", -1);
                switch (code) {
                    case 200:
                        // 200 triggers a status check of the order. 201 and 202 are passed on
                        // unchanged so the failure and cancel cases can show their own message.
                        checkPayOrderStatus(TakeAwayNewCommitOrderActivity.this);
                        break;
                    case 201:
                        invokeWeixinPay(TakeAwayNewCommitOrderActivity.this, 201);
                        break;
                    case 202:
                        invokeWeixinPay(TakeAwayNewCommitOrderActivity.this, 202);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void calculateDeliveryFee(final LatLng start,
                                      LatLng end, final double distance, final TakeAwayAddressBean address) {
        RouteUtils.measureWalking(mContext, remark2, cityName, start, end,
                new RouteUtils.RouteCallback() {
                    @Override
                    public void onRouteResult(double distanceMeters, boolean isCrossCity, boolean isFallback) {
                        // Both callbacks close the progress dialog before deciding anything, so it
                        // never stays open after routing finishes.
                        cancelProgressDialog();
                        setPayWayIndex(TakeAwayNewCommitOrderActivity.this, isCrossCity ? 1 : 2);
                        // The straight-line distance is scaled by the configured rate to cap the
                        // walking route. For example, 1000 m at rate 1.5 gives 1500. A 1800 m
                        // route exceeds that, so the unscaled 1000 is used. A 1200 m route is used
                        // as is.
                        double walkingDistance2 = distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();

                        if (walkingDistance2 < distanceMeters) {
                            // This overrides the cross-city choice made above, so a capped route
                            // always ends with pay way 1.
                            setPayWayIndex(TakeAwayNewCommitOrderActivity.this, 1);
                            checkDeliveryAvailable(TakeAwayNewCommitOrderActivity.this, distance, true, address);
                        } else {
                            checkDeliveryAvailable(TakeAwayNewCommitOrderActivity.this, distanceMeters, true, address);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        cancelProgressDialog();
                        // A failed route lookup falls back to the straight-line distance and pay
                        // way 1, the same result as a capped route.
                        setPayWayIndex(TakeAwayNewCommitOrderActivity.this, 1);
                        checkDeliveryAvailable(TakeAwayNewCommitOrderActivity.this, distance, true, address);
                    }
                });
    }



    private void registerBroadReceiver() {
        // 注册广播接收器
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        couponAdapter = y1.a_2.b(mContext);
        commitReceiver = new CommitOrderReceiver();
        couponAdapter.c(commitReceiver, filter);
    }

    public static CouponBean getSelectedCoupon(TakeAwayNewCommitOrderActivity activity) {
        return activity.selectedCoupon;
    }

    public static CheckBox getCheckBox(TakeAwayNewCommitOrderActivity activity) {
        return activity.checkBox;
    }

    /**
     * Each static setter returns the value it stored, so a call can also be used as an expression.
     */
    public static CouponBean setSelectedCoupon(TakeAwayNewCommitOrderActivity activity, CouponBean bean) {
        activity.selectedCoupon = bean;
        return bean;
    }

    public static int getCalcStep(TakeAwayNewCommitOrderActivity activity) {
        return activity.calcStep;
    }

    public static int setCalcStep(TakeAwayNewCommitOrderActivity activity, int calcStep) {
        activity.calcStep = calcStep;
        return calcStep;
    }

    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        // Codes other than 201 and 202 only dismiss the progress dialog and show nothing.
        switch (code) {
            case 201:
                // The dialog cannot be dismissed without pressing the button, and pressing it does
                // nothing further.
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            case 202:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
        }
    }

    public static List getInfoList(TakeAwayNewCommitOrderActivity activity) {
        return activity.infoList;
    }

    public static boolean setOptionChecked(TakeAwayNewCommitOrderActivity activity, boolean optionChecked) {
        activity.optionChecked = optionChecked;
        return optionChecked;
    }

    public static void invokeRefreshOrderView(TakeAwayNewCommitOrderActivity activity) {
        activity.refreshOrderView();
    }


    public void openWebUrl() {
        // With no contract URL, tapping does nothing rather than opening an empty page.
        if (!TextTimeUtils.isEmptyOrNull(contractUrl)) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("uri_key", contractUrl);
            mContext.startActivity(intent);
        }
    }

    public final void updateTablewareText() {
        // A count of 0 shows the no-tableware text. Any other count shows the number followed by
        // 人.
        if (cartCount == 0) {
            binding.takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            binding.takeawayLeaveMessageHintTv.setText(cartCount + "人");
        }
    }

    public final List getReturnCouponFlags(double total) {
        List lists = new ArrayList();
        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                // Only type 1 offers count here. Other types are skipped without ending the
                // search.
                if (specialOffers2.get(i).type != 1) {
                    continue;
                }

                // The shop's market type can hide offers; the search then ends
                if (!isSpecialOfferVisible()) {
                    if (shop.marketType != 0) {
                        // When the offer is hidden, a shop with only bit 1 stops at an offer with
                        // platformid 0. A shop with only bit 2 stops at an offer with platformid
                        // above 0. With both bits set, neither check stops the search.
                        if ((shop.marketType & 0x01) == 1 && (specialOffers2.get(i).platformid == 0) && (shop.marketType & 0x02) != 2) {
                            return lists;
                        }
                        if ((shop.marketType & 0x02) == 2 && specialOffers2.get(i).platformid > 0 && (shop.marketType & 0x01) != 1) {
                            return lists;
                        }
                    } else {
                        return lists;
                    }
                }

                TakeAwaySpecialOffersEntity.ReturnCoupon returnCoupon = specialOffers2.get(i).returnCoupon;
                // An offer qualifies once the total reaches its threshold and coupons remain. For
                // example, full 30, total 35, coupon_total 9 and coupon_num 10 qualifies. If no
                // coupons remain, the next type 1 offer is tried.
                if (total >= returnCoupon.full && returnCoupon.coupon_total < returnCoupon.coupon_num) {
                    TakeAwayNewCoOrderFlagEntity returnCouponFlag = new TakeAwayNewCoOrderFlagEntity();
                    returnCouponFlag.type = 106;
                    returnCouponFlag.titleName = "满返活动";
                    returnCouponFlag.price = returnCoupon.money;
                    if (DateUtils.isNowInRange(specialOffers2.get(i).times.start, specialOffers2.get(i).times.end)) {
                        lists.add(returnCouponFlag);
                    }
                    // The search ends at the first qualifying offer even when it is outside its
                    // time range, which leaves the list empty.
                    break;
                }
            }
        }
        return lists;
    }

    public final void updateVipCouponView() {

        // True unless the selected coupon has ctype 4. Such a coupon suppresses the VIP card.
        boolean dyNotCoup = selectedCoupon == null ? true : (selectedCoupon.getCtype() != 4) ? true : false;

        // The VIP card appears only when the super VIP flag is 1, payType is not 1, and
        // requestCode is neither 0 nor 1.
        if (UploadPaths.getGalvoLioFlag2() == 1 && (payType != 1) && requestCode != 0
                && requestCode != 1 && dyNotCoup) {

            // The user is reloaded from preferences on every call, so a change to supercoupon is
            // picked up the next time this runs.
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // A user whose supercoupon is 1 never sees the offer.
            if (vipEntity2 == null || loginUser == null || loginUser.supercoupon == 1) {
                binding.superMemberCv.setVisibility(View.GONE);
                binding.joinVipMoneyTv.setVisibility(View.GONE);
                return;
            }

            binding.superMemberCv.setVisibility(View.VISIBLE);

            if (!TextTimeUtils.isEmptyOrNull(vipEntity2.getStip())) {
                SpannableString text = TextTimeUtils.highlightFirstAndLast(mContext, vipEntity2.getStip(), vipEntity2.getStipA(),
                        vipEntity2.getStipB());
                binding.joinVipCouponDesTv.setText(text);
                binding.joinVipCouponDesTv.setVisibility(View.VISIBLE);
            } else {
                binding.joinVipCouponDesTv.setVisibility(View.GONE);
            }

            if (vipEntity2.getShippingfee() > 0) {
                String fee = PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity2.getShippingfee() + ""));
                SpannableString text = TextTimeUtils.highlightFirst(mContext, "单单立减" + fee + "配送费", NumberFormats.formatDisplayPrice(vipEntity2.getShippingfee() + ""));
                binding.joinVipShippingFeeTv.setText(text);
                binding.joinVipShippingFeeTv.setVisibility(View.VISIBLE);
            } else {
                binding.joinVipShippingFeeTv.setVisibility(View.GONE);
            }

            binding.joinVipDurationTv.setText("与其他活动可同享    |   有效期" + vipEntity2.getMonth() + "个月");

            // The package row is hidden and disabled whenever the VIP card is shown.
            binding.usePackageLl.setVisibility(View.GONE);
            binding.usePackageLl.setEnabled(false);

            // supercoupon 0 is charged the first-time price. Any other value that reaches here
            // gets the regular price.
            if (loginUser != null && loginUser.supercoupon == 0) {
                binding.joinVipPriceTv.setText(NumberFormats.formatDisplayPrice(vipEntity2.getFirstPrice()));
                binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(vipEntity2.getFirstPrice())));
            } else {
                binding.joinVipPriceTv.setText(NumberFormats.formatDisplayPrice(vipEntity2.getPrice()));
                binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(vipEntity2.getPrice())));
            }
            binding.joinVipOriginalPriceTv.setText(PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(vipEntity2.getOldPrice())));
        } else {
            binding.superMemberCv.setVisibility(View.GONE);
            binding.joinVipMoneyTv.setVisibility(View.GONE);
        }
    }

    public final List getReductionFlags() {
        List lists = new ArrayList();
        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                TakeAwaySpecialOffersEntity item = specialOffers2.get(i);
                // Only the first type 0 offer is evaluated, because of the break below.
                if (item.type != 0) {
                    continue;
                }

                // The shop's market type can hide offers; the search then ends
                if (!isSpecialOfferVisible()) {
                    if (shop.marketType != 0) {
                        if ((shop.marketType & 0x01) == 1 && (specialOffers2.get(i).platformid == 0) && (shop.marketType & 0x02) != 2) {
                            return lists;
                        }
                        if ((shop.marketType & 0x02) == 2 && specialOffers2.get(i).platformid > 0 && (shop.marketType & 0x01) != 1) {
                            return lists;
                        }
                    } else {
                        return lists;
                    }
               }


                List<TakeAwaySpecialOffersEntity.Reduction> reductionList = item.reduction;
                TakeAwayNewCoOrderFlagEntity entity = null;
                if (reductionList != null && reductionList.size() > 0) {
                    // The loop does not stop at the first tier that is met, so the last met tier
                    // in list order wins. For example, tiers 20→3 and 40→8 with a total of 45 give
                    // a cut of 8.
                    for (int j = 0; j < reductionList.size(); j++) {
                        TakeAwaySpecialOffersEntity.Reduction reduction = reductionList.get(j);
                        double total = calculateDiscount();
                        if (total >= reduction.full) {
                            entity = new TakeAwayNewCoOrderFlagEntity();
                            entity.type = 0;
                            entity.titleName = item.title;
                            entity.price = reduction.cut;
                        }
                    }
                }
                // If no tier is met, or the offer is outside its time range, the list comes back
                // empty.
                if (entity != null) {
                    if (DateUtils.isNowInRange(item.times.start, item.times.end)) {
                        lists.add(entity);
                    }
                }
                break;
            }
        }
        return lists;
    }

    public final void updateSendTimeText(TakeAwaySendTimeEntity pickupTime) {
        // The date comes from the pickupTime field, and the time comes from the parameter. The
        // field must be set before this is called.
        String dateLabel = DateUtils.formatDayLabelWithWeek(this.pickupTime.date, countdownMillis);
        // Shops that only take pre-orders show a prompt until emptyTime is true. Other shops
        // always show the date and time.
        if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
            if (pickupTime.emptyTime) {
                binding.takeawayToStoreGetTimeTv.setText(dateLabel + pickupTime.time);
            } else {
                binding.takeawayToStoreGetTimeTv.setText("选择自提时间");
            }
        } else {
            binding.takeawayToStoreGetTimeTv.setText(dateLabel + pickupTime.time);
        }
    }

    /**
     * This runs on the main thread because it clicks views.
     */
    @vj.i_2(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshVipProEvent event) {

        // Events are ignored until a user has been loaded.
        if (event != null && loginUser != null) {
            // Clicking the card re-runs its own click handler. calcStep 1 uses addressCard, and
            // any other value uses addressCard2.
            if (calcStep == 1) {
                addressCard.callOnClick();
            } else {
                addressCard2.callOnClick();
            }
        }
    }

    public final List getNewGuestFlags() {
        List<TakeAwayNewCoOrderFlagEntity> lists = new ArrayList<>();

        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                if (specialOffers2.get(i).type != 4) {
                    continue;
                }
                TakeAwaySpecialOffersEntity entity = specialOffers2.get(i);
                TakeAwayNewCoOrderFlagEntity entity2 = null;

                // requestCode 0 marks the flag as platform (1) and requestCode 1 as non-platform
                // (0). Both give nothing when a ctype 4 coupon is selected.
                if (requestCode == 0) {
                    if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                        return lists;
                    }

                    entity2 = new TakeAwayNewCoOrderFlagEntity();
                    entity2.type = 4;
                    entity2.isPlatform = 1;
                    entity2.titleName = entity.title;
                    entity2.price = entity.newguest;
                    if (DateUtils.isNowInRange(entity.times.start, entity.times.end)) {
                        lists.add(entity2);
                    }
                } else if (requestCode == 1) {
                    if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                        return lists;
                    }
                    entity2 = new TakeAwayNewCoOrderFlagEntity();
                    entity2.type = 4;
                    entity2.isPlatform = 0;
                    entity2.titleName = entity.title;
                    entity2.price = entity.newguest;
                    if (DateUtils.isNowInRange(entity.times.start, entity.times.end)) {
                        lists.add(entity2);
                    }
                } else if (requestCode == -1) {
                    entity2 = new TakeAwayNewCoOrderFlagEntity();
                    entity2.type = 4;
                    entity2.isPlatform = 0;
                    entity2.titleName = entity.title;
                    entity2.price = entity.newguest;
                    if (DateUtils.isNowInRange(entity.times.start, entity.times.end)) {
                        lists.add(entity2);
                    }
                }
                // Only the first type 4 offer is considered.
                break;
            }

        }
        return lists;
    }

}
