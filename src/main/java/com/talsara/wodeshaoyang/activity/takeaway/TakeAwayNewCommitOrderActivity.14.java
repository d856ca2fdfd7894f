package com.talsara.wodeshaoyang.activity.takeaway;

import app.takeaway.adapter.TakeawayProdAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import app.binding.CommitOrderBinding;
import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import app.config.ServerIds;
import app.dialog.CouponListDialog;
import app.dialog.DialogHelper;
import app.event.AddressPair;
import app.event.ShippingFeeEvent;
import payment.ActionConstants;
import app.util2.TextTimeUtils;
import app.util.AddressFormatter2;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayScheduleUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {
    public List specialOffers;
    public boolean addressInRange;
    public String orderId;
    public String payOrderNo;
    public LoginBean loginUser;
    public CommitOrderReceiver orderReceiver;
    public CouponBean selectedCoupon;
    public CouponBean platformCoupon;
    public CommitOrderBinding binding;
    public PagerAdapter pagerAdapter;
    public TakeAwaySendTimeEntity sendTime;
    public TakeAwayVipCouponEntity vipCoupon;
    public TakeAwayVipEntity vipEntity2;
    public boolean isSendTimeChecked;
    public boolean isVip;
    public double distanceKm;
    public List<TakeAwayAddressBean> addressList;
    public TakeAwayCommitOrderEntity commitOrder;
    public List<TakeAwayAddressBean> inRangeAddresses;
    public TakeAwayOutShopBean shop;
    public TakeAwayAddressBean address;
    public long countdownMillis;
    public TakeAwayAddressBean address2;
    public double deliveryDistance;
    public CouponListDialog exchangeDialog;
    public TakeawayProdAdapter cartAdapter;
    public List<TakeawayShopProdBean> goodsProds;
    public BatteryGoodsEntity batteryGoods;
    public double shippingFee = 0.0;//配送费
    public double deliveryFee = 0.0;
    public double goodsAmount = 0.0;
    public double couponAmount = 0.0;
    public double couponDiscount = 0.0;
    /**
     * -1 means not chosen yet. updatePaymentMethod sets it on its first pass.
     */
    public int payType = -1;   //1:现金 0:在线支付
    public int discountType = 101;
    public boolean commitDirty = false;
    public String extraText = "";
    public int currentPosition = 0;
    public int lastPosition = 0;

    // discountType 为 -1 时扣除 couponAmount
    public final double getPayableGoodsAmount() {
        double amount = goodsAmount;
        // For example, goodsAmount 30 and couponAmount 5 give 25 when discountType is -1. With the
        // default 101 the coupon amount is never deducted here.
        return discountType == -1 ? NumberFormats.subtract3(amount, couponAmount) : amount;
    }

    // 刷新配送费显示，flag 为 true 时按距离重新加载送达时间
    public final void refreshShippingFee(boolean flag) {
        binding.deliveryFeeText.setText(NumberFormats.formatDisplayPrice("" + deliveryFee));

        if(deliveryFee <= 0.0) {
            binding.deliveryFeeLayout.setVisibility(View.GONE);
        }else{
            binding.deliveryFeeLayout.setVisibility(View.VISIBLE);
        }

        // When the address has map data, the fee comes only from the chosen send time; if sendTime
        // is still null, shippingFee keeps whatever value it had before.
        if(address2 != null && address2.mapEntity != null){
            if(sendTime != null){
                shippingFee = sendTime.fee;
            }
        }else{
            if(!flag){
                if(sendTime != null){
                    shippingFee =  sendTime.fee ;
                }else{
                    shippingFee =  shop.shipping_fee ;
                }
            }else{
                shippingFee =  shop.shipping_fee ;
            }
        }

        // This runs after every branch above, so when the special offer is hidden the fee is
        // always 0 no matter which source was picked.
        if(!isSpecialOfferVisible()){
            shippingFee = 0.0;
        }

        if (flag) {
            if(isSpecialOfferVisible()){
                if(address2 != null){
                    distanceKm = address2.distance;
                }else{
                    distanceKm = 0.0;
                }
                loadSendTimes(distanceKm);
                binding.shippingFeeText.setText(NumberFormats.formatDisplayPrice("" + shippingFee));
            }else{
                loadSendTimes();
            }
        }

        // Runs on every path so the totals always reflect the shippingFee just chosen.
        refreshPrices();
    }

    public void showCouponRules() {
        // Shops of type 1 accept no coupons, so they get the notice dialog and never open the
        // rules page.
        if(shop.shop_type == 1){
            DialogHelper.showNonCancelableDialog(mContext, "提示", "知道了",
                    "当前店铺是\"平价店铺\"，不支持使用任何优惠券。如有疑问，请联系平台客服。",
                    null);
            return;
        }

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.limitDescriptionUrl(ServerIds.appIdA));
        intent.putExtra("name", getResources().getString(R.string.takeaway_coupon_hint_title));
        mContext.startActivity(intent);
    }

    public final void updateCouponView() {
        // The coupon row shows only when the super-VIP flag is 1 and a user is stored under
        // APP_USER_KEY.
        if (UploadPaths.getGalvoLioFlag2() == 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null) {
                binding.vipCouponText.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                binding.vipCouponLayout.setVisibility(View.VISIBLE);
                binding.vipCouponArrow.setVisibility(View.VISIBLE);
                //如果是超级会员情况下显示
                if (loginUser.supercoupon == 1 && vipCoupon != null) {

                    if (vipCoupon.scouponNum > 0) {
                        binding.vipCouponText.setText("有" + vipCoupon.scouponNum + "张可用");
                        binding.vipCouponText.setTextColor(getResources().getColor(R.color.order_price));
                        binding.vipCouponLayout.setEnabled(true);
                    }else{
                        binding.vipCouponLayout.setEnabled(false);
                        binding.vipCouponText.setText("暂无可用");
                    }

                } else if (vipEntity2 != null && loginUser.supercoupon != 1  && isVip) {
                    if(vipEntity2.getUsedBliss()>0){

                        if(vipCoupon != null){
                            binding.vipCouponText.setText("有" + (vipEntity2.getUsedBliss()+
                                    vipCoupon.scouponNum) + "张可用");
                        }else{
                            binding.vipCouponText.setText("有" + vipEntity2.getUsedBliss() + "张可用");
                        }
                        binding.vipCouponText.setTextColor(getResources().getColor(R.color.order_price));
                        binding.vipCouponLayout.setEnabled(true);
                    }else{
                        binding.vipCouponLayout.setEnabled(false);
                        binding.vipCouponText.setText("暂无可用");
                    }

                } else if (vipCoupon != null) {
                    binding.vipCouponText.setText("有" + vipCoupon.scouponNum + "张可用");
                    binding.vipCouponText.setTextColor(getResources().getColor(R.color.order_price));
                    binding.vipCouponLayout.setEnabled(true);
                } else {
                    binding.vipCouponLayout.setVisibility(View.GONE);
                }

                // Cash payment overrides every branch above and always disables the coupon row.
                if(payType == 1){
                    binding.vipCouponLayout.setEnabled(false);
                    binding.vipCouponText.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice_pack));
                }
            } else {
                binding.vipCouponLayout.setVisibility(View.GONE);
            }
        } else {
            binding.vipCouponLayout.setVisibility(View.GONE);
        }
    }

    public final String formatAmount(String amount) {
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(amount));
    }

    // ==================== 支付方式校验 ====================
    public final void updatePaymentMethod() {
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        boolean isOpenCash = shop.cash_flag == 1 ;

        if (paymentList != null && paymentList.size() > 0) {
            boolean flag = false;
            for (int i = 0; i < paymentList.size(); i++) {
                AppPaymentEntity paymentEntity = paymentList.get(i);
                if (PayWayType.CASH_TYPE.getKey().equals(paymentEntity.name)) {
                    flag = true;
                    break; // 找到现金支付方式后就退出循环
                }
            }
            // Only a choice of several methods that includes cash lets the user switch. Otherwise
            // the first entry decides alone, so a multi-method list without cash falls through to
            // online payment.
            if (paymentList.size() > 1 && flag) {

                // -1 means no method has been picked yet, so this default to online is applied
                // only on the first pass.
                if (payType == -1) {
                    payType = 0;
                    binding.payWayText.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.commitButton.setText(getResources().getString(R.string.runerrands_order_go_pay));

                    if (!isOpenCash) {
                        binding.payWayLayout.setEnabled(false);
                        binding.payWayArrow.setVisibility(View.GONE);
                    }else if (address2 != null && address2.penalty == 1){
                        binding.payWayLayout.setEnabled(false);
                        binding.payWayArrow.setVisibility(View.GONE);
                    }

                } else {
                    // An address with penalty 1 cannot pay cash, so a cash choice is forced back
                    // to online.
                    if (address2 != null && address2.penalty == 1 && payType == 1) {
                        payType = 0;
                        binding.payWayText.setText(getResources().getString(R.string.takeaway_online_payway));
                        binding.commitButton.setText(getResources().getString(R.string.runerrands_order_go_pay));
                        if (!isOpenCash) {
                            binding.payWayLayout.setEnabled(false);
                            binding.payWayArrow.setVisibility(View.GONE);
                        }
                    }else  if (address2 != null && address2.penalty == 1) {
                        payType = 0;
                        binding.payWayText.setText(getResources().getString(R.string.takeaway_online_payway));
                        binding.commitButton.setText(getResources().getString(R.string.runerrands_order_go_pay));
                        binding.payWayLayout.setEnabled(false);
                        binding.payWayArrow.setVisibility(View.GONE);
                    }
                }

            } else {
                AppPaymentEntity paymentEntity = paymentList.get(0);
                if (PayWayType.CASH_TYPE.getKey().equals(paymentEntity.name)) {
                    payType = 1;
                    binding.payWayText.setText(getResources().getString(R.string.takeaway_cash_payway));
                    binding.payWayLayout.setEnabled(false);
                    binding.commitButton.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    binding.payWayArrow.setVisibility(View.GONE);
                } else {
                    payType = 0;
                    binding.payWayText.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.commitButton.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    binding.payWayLayout.setEnabled(false);
                    binding.payWayArrow.setVisibility(View.GONE);
                }
            }
        } else {

            if(isOpenCash){
                payType = 1;
                binding.payWayText.setText(getResources().getString(R.string.takeaway_cash_payway));
                binding.commitButton.setText(getResources().getString(R.string.takeaway_commit_order_title));
                binding.payWayArrow.setVisibility(View.GONE);
                binding.payWayLayout.setEnabled(false);
            }else{
                binding.payWayText.setText(getResources().getString(R.string.takeaway_no_open_payway));
                binding.payWayArrow.setVisibility(View.GONE);
                binding.commitButton.setEnabled(false);
                binding.payWayLayout.setEnabled(false);
                binding.commitButton.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            }
        }

        // Called on every path, after payType is final, because the secondary coupon view depends
        // on it.
        updateSecondaryCouponView();

    }

    public final void removeFromCart(TakeawayShopProdBean shopProdBean, int position) {

        int count= goodsProds.get(position).getShopcartCount();
        int moreCount= ShopCartHelper.computeRemoveCount(goodsProds.get(position).getShopcartCount(), goodsProds.get(position).getMoreCount());
        goodsProds.get(position).setShopcartCount(count-moreCount);

        // Battery goods and special offers are taken from the old entity only when it has buy
        // sub-items. Otherwise the previous field values carry into the rebuild below.
        if(commitOrder != null && commitOrder.buySubList != null && commitOrder.buySubList.size() >0){
            batteryGoods = commitOrder.goodsEntity;
            specialOffers = commitOrder.specialOfferList;
        }

        // The reduced count is saved before the order entity is rebuilt, so the rebuild sees the
        // new cart.
        saveShopCart(goodsProds.get(position));

        if(goodsProds.get(position).getIsonly() == 1){
            // The discount is C minus Sc, e.g. "12.5" and 10 give 2.5. parseDouble throws if C is
            // not numeric.
            double discount=NumberFormats.subtract3(Double.parseDouble(goodsProds.get(position).getC()),
                    goodsProds.get(position).getSc());

            TakeawayCartHelper.chooseBestDiscount(mContext, shop.id, discount, shopProdBean.getPlatformid());
        }

        commitOrder = buildCommitOrderEntity(this, shop, batteryGoods,specialOffers);
        // Marks that the order entity changed since it was last committed.
        commitDirty = true;

        switchSendMode();

        // currentCount never goes below 0.
        if((goodsProds.get(position).getCurrentCount() - 1) > 0){
            goodsProds.get(position).setCurrentCount(goodsProds.get(position).getCurrentCount() - 1);
        }else{
            goodsProds.get(position).setCurrentCount(0);
        }

        cartAdapter.notifyDataSetChanged();

    }

    public final void updateDeliveryTimeView(int position, TakeAwaySendTimeEntity item) {

        // sendTime must be non-null here, because it is dereferenced before any branch.
        String currentDateDiff = DateUtils.formatDayLabelWithWeek(sendTime.date, countdownMillis);
        binding.sendTimeText.setTextColor(mContext.getResources().getColor(R.color.privotec_btn_txtcolor));

        // 预约单处理逻辑
        if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
            binding.sendTypeText.setText("指定时间");
            binding.sendTimeText.setText(currentDateDiff + item.time + "送达");
            // For pre-order-only shops, a slot with emptyTime false shows the selection prompt
            // instead of a time.
            if(item.emptyTime){
                binding.sendTimeText.setText(currentDateDiff + item.time + "送达");
            }else{
                binding.sendTimeText.setText("选择送达时间");
                binding.sendTimeText.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

        } else {
            // 即时单处理逻辑
            binding.sendTypeText.setText("立即送出");
            // Position 0 of an instant order is the estimated arrival. Any later slot turns it
            // into a specified-time order.
            if(position == 0){
                binding.sendTimeText.setText("预计" + currentDateDiff + item.time +"送达");
            }else{
                binding.sendTypeText.setText("指定时间");
                binding.sendTimeText.setText(currentDateDiff + item.time +"送达");
            }
        }

    }

    /**
     * address2 must be non-null here. The payment method is re-checked first because the new
     * address's penalty flag can force online payment.
     */
    public final void updateAddressView() {
        updatePaymentMethod();

        StringBuilder finalAddressQ;
        finalAddressQ = new StringBuilder();
        finalAddressQ.append(address2.address);
        if (!TextTimeUtils.isEmptyOrNull(address2.detailaddr)) {
            finalAddressQ.append(address2.detailaddr);
        }

        CharSequence textContent = AddressFormatter2.applyLabelIcons(mContext, address2, finalAddressQ);

        binding.addressText.setText(textContent == null ? "":textContent);

        binding.addressText.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        binding.contactText.setVisibility(View.VISIBLE);
        binding.contactText.setText(address2.contact + "\t\t" + address2.mobile);

        // Coupons with useSelf 1 are dropped when the recipient's mobile differs from the
        // logged-in user's. The selected coupon's discount is zeroed with it.
        if (selectedCoupon != null && selectedCoupon.getUseSelf() == 1 && loginUser != null && !loginUser.mobile.equals(address2.mobile)) {
            selectedCoupon = null;
            couponDiscount = 0.0;

        }

        if (platformCoupon != null && platformCoupon.getUseSelf() == 1 && loginUser != null && !loginUser.mobile.equals(address2.mobile)) {
            platformCoupon = null;
        }

        // A confirmed address replaces any suggested one, so the suggestion is cleared and hidden.
        address =null;
        binding.suggestAddressLayout.setVisibility(View.GONE);

    }

    public final void updateSendTypeView2() {
        binding.sendHintText.setVisibility(View.GONE);
        binding.sendTipLayout.setVisibility(View.GONE);
        if(shop.send_flag != 1){

            // The platform icon is shown only when send_str is empty and bit 2 of icpFlag is
            // clear. With icpFlag 3 the bit is set, so the text view is shown even if send_str is
            // empty.
            if(TextTimeUtils.isEmptyOrNull(shop.send_str) &&
                    (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()
                            & 2) != 2){
                binding.sendStrText.setVisibility(View.GONE);
                binding.sendIcon.setVisibility(View.VISIBLE);
                binding.sendIcon.setImageResource(R.mipmap.takeaway_platform_send_icon);
            }else{
                binding.sendStrText.setText(shop.send_str);
                binding.sendStrText.setVisibility(View.VISIBLE);
                binding.sendIcon.setVisibility(View.GONE);
            }
        }else{
            binding.sendIcon.setImageResource(R.mipmap.takeaway_to_shop_send_icon);
            binding.sendStrText.setVisibility(View.GONE);
        }
    }

    public final void updateDiscountView(String distance,double phone3f2) {
        // Hidden on an empty label or a non-positive amount. In that case deliveryDistance keeps
        // its previous value.
        if (TextTimeUtils.isEmptyOrNull(distance) || phone3f2 <= 0.0) {
            binding.discountLayout.setVisibility(View.GONE);

        } else {
            binding.discountLayout.setVisibility(View.VISIBLE);
            deliveryDistance = phone3f2;
            binding.discountNameText.setText(distance);
            binding.discountAmountText.setText(NumberFormats.formatDisplayPrice(""+phone3f2));
            binding.discountUnitText.setText(PriceFormatter.getUnit());
        }
    }

    public final void refreshAddressCard() {
        // An address that is already chosen is never replaced by the suggestion or the auto-pick
        // below.
        if (address2 != null) {
            return;
        }
        // With two or more in-range addresses the user must choose. A suggestion appears only for
        // the shop's first visit, and its layout only while the address layout is visible.
        if (inRangeAddresses != null && inRangeAddresses.size() >= 2) {
            if (address != null && BaseApplication.getInstance().isFirstVisit(shop.id)) {
                if (binding.addressLayout.getVisibility() == View.VISIBLE) {
                    binding.suggestAddressLayout.setVisibility(View.VISIBLE);
                }
                StringBuilder addr = new StringBuilder();
                addr.append(!TextTimeUtils.isEmptyOrNull(address.detailaddr)
                        ? address.address + address.detailaddr : address.address);

                binding.suggestAddressText.setText(addr);
                binding.suggestContactText.setText(address.contact + "\t" + address.mobile);

                if (binding != null && binding.addressText != null) {
                    binding.contactText.setVisibility(View.GONE);
                    binding.addressText.setTextColor(getResources().getColor(R.color.base_txt_three_color));

                    if (address2 == null && addressList != null && !addressList.isEmpty()) {
                        binding.addressText.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
                    } else {
                        binding.addressText.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
                    }
                }
            } else {
                binding.suggestAddressLayout.setVisibility(View.GONE);
            }
        } else if (inRangeAddresses != null && inRangeAddresses.size() == 1) {
            address2 = inRangeAddresses.get(0);
            addressInRange = true;
            // A distance of 0 means it is not known yet, so it is computed with a progress dialog
            // showing.
            if (address2.distance != 0.0) {
                distanceKm = address2.distance;
                addressInRange = true;
            } else {
                addressInRange = true;
                showProgressDialog("距离计算中...");
                checkDeliveryDistance(shop.latitude, shop.longitude, address2.latitude, address2.longitude, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(ShippingFeeEvent event) {
        if (event == null) return;

        // Only type 1 submits. It marks the send time as checked before submitting.
        if(event.getType()==1){
            isSendTimeChecked = true;
            submitOutOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(AddressPair eventInfo) {
        if (eventInfo == null)return;
        int index = eventInfo.getIndex();
        // Index 1 adds, 2 deletes and 3 updates an address. Any other index is ignored.
        switch (index){
            case 1:
                addressList.add(eventInfo.getToAddress());
                break;
            case 2://删除
                // Only the first entry with a matching id is removed, in both lists.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).address_id == eventInfo.getToAddress().address_id) {
                        addressList.remove(i);
                        break;
                    }
                }

                if(inRangeAddresses != null && !inRangeAddresses.isEmpty()){
                    for (int i = 0; i < inRangeAddresses.size(); i++) {
                        if (inRangeAddresses.get(i).address_id == eventInfo.getToAddress().address_id) {
                            inRangeAddresses.remove(i);
                            break;
                        }
                    }
                }

                if(address2!=null && address2.address_id == eventInfo.getToAddress().address_id){
                    address2 =null;
                    // Deleting the selected address resets the selection. Deleting the suggested
                    // one rebuilds the card, which returns early if an address is still selected.
                    resetAddress();
                }
                if(address!=null && address.address_id == eventInfo.getToAddress().address_id){
                    address =null;
                    refreshAddressCard();
                }
                break;
            case 3:
                // The edited address replaces the old one at the same index, so list order is
                // kept. inRangeAddresses is not updated here.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).address_id == eventInfo.getToAddress().address_id) {
                        addressList.remove(i);
                        addressList.add(i, eventInfo.getToAddress());
                        break;
                    }
                }

                if(address2!=null && address2.address_id == eventInfo.getToAddress().address_id){
                    // An edited address that is no longer usable deselects the current address.
                    if(eventInfo.getToAddress().isuse){
                        address2 = eventInfo.getToAddress();
                        applyAddress(address2);
                    }else{
                        applyAddress(null);
                    }
                }

                if(address!=null && address.address_id == eventInfo.getToAddress().address_id){
                    if(eventInfo.getToAddress().isuse){
                        address = eventInfo.getToAddress();
                    }else{
                        address =null;
                    }
                    refreshAddressCard();
                }
                break;
        }
    }


    public class CommitOrderReceiver extends BroadcastReceiver {
        public CommitOrderReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // When ORDER_ACTION is non-empty, broadcasts are handled only if it equals the VIP
            // order id. Otherwise they are ignored.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.ORDER_ACTION)
                    && !ActionConstants.ORDER_ACTION.equals(getVipOrderId(TakeAwayNewCommitOrderActivity.this))) {
                return;
            }
            // 200 checks the paid order's status, while 201 and 202 go to WeChat payment with that
            // code. A missing code reads as -1 and is ignored.
            switch (intent.getIntExtra("code", -1)) {
                case 200:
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
