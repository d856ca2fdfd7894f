package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.coupon.PackageTakeAwayActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrParamsEntity;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import app.callback.LoginCallback;
import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.binding.CommitOrderBinding;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayScheduleUtils;
import app.util.UrlBuilder;
import helper.VipHelper;
import app.strings.AppConfig;
import app.strings.OrderToasts;
import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {
    public CommitOrderBinding binding;

    public TakeAwayOutShopBean shop;
    public LoginBean loginUser;
    public ArrayList<TakeAwaySubEntity> coupons = new ArrayList<>();

    public TakeAwayExchangeCouponBean exchangeCoupon;
    public CouponBean selectedCoupon;
    public CouponBean platformCoupon;

    public List addressList;
    public TakeAwayAddressBean address;
    public TakeAwayAddressBean address2;

    public TakeAwaySendTimeEntity sendTime;
    public double baseFee = 0;
    public double couponDiscount = 0;
    public double goodsAfterDiscount = 0;
    public int requestCode = 101;
    public int couponIndex;
    public int couponCount;
    public long countdownMillis;

    public LinkedHashMap goodsMap;
    /**
     * 商家配置的特殊时间集合
     */
    public List surchargeTimes;

    public int payType = -1;
    public int tabIndex = 0;
    public boolean hasCoupon = false;
    /**
     * 之前选择的送达时间是否已不可用
     */
    public boolean timeChanged;

    public TakeAwayVipEntity secondVipEntity;
    public TakeAwayVipCouponEntity vipCoupon;
    public boolean isVip;
    public double couponAmount2 = 0.0;
    public double couponDiscount2;
    public TextView price22;
    public TextView agreeTv2;
    public TextView tipsTv;
    public TakeAwayVipEntity vipEntity2;
    public TakeAwayOutShopBean.MapEntity mapEntity;

    public int calcStep = 0;

    /**
     * 加载下单参数
     */
    public final void outOrderParam() {
        binding.loadingView.showLoading();
        TakeAwayRequestHelper.outOrderParam(this, loginUser.id, 0, 1, 1, shop.id + "", 1, 1, 1, 1, 1, 1);
    }

    /**
     * 构建下单请求对象,购物车为空或有商品不可购买时返回 null
     */
    public final TakeAwayCommitOrderEntity buildCommitOrderEntity(Context context, TakeAwayOutShopBean shopBean, BatteryGoodsEntity couponEntity, List specialOfferList) {
        TakeAwayCommitOrderEntity entity = new TakeAwayCommitOrderEntity();
        entity.shopInfoBean = shopBean;
        // An empty offer list is left unset rather than sent empty.
        if (specialOfferList != null && !specialOfferList.isEmpty()) {
            entity.specialOfferList = specialOfferList;

        }
        //商品列表
        ArrayList<TakeAwaySubEntity> goodslist = new ArrayList<>();
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(context).queryAll(String.valueOf(shopBean.id));
        if (list != null) {
            for (TakeAwayShopCartEntity750 cart : list) {
                // Cart lines with a zero count stay in the cart but are left out of the order.
                if (AppHelper.getCartCount(cart) > 0) {
                    boolean canBuy = ShopCartHelper.canAddSilently(context, cart);
                    // A single line that cannot be bought aborts the whole order with null,
                    // without the empty-cart toast.
                    if (!canBuy) {
                        return null;
                    }

                    TakeAwaySubEntity goods = new TakeAwaySubEntity();
                    goods.goods_name = cart.getProdName();
                    goods.goods_pic = cart.getProdPic();
                    goods.goods_number = cart.getShopCarCount() + "";
                    goods.goods_price = cart.getProdPrice();
                    // The product id must be numeric, since Integer.valueOf throws otherwise.
                    goods.goods_id = Integer.valueOf(cart.getProdId());
                    goods.discount = cart.getDiscount();
                    goods.discountNum = cart.getDiscountNum();
                    goods.dicountPrice = cart.getDicountPrice();
                    goods.kind = cart.getStockNum();
                    goods.mealfee = cart.getMealfee();
                    goods.tmust = cart.getTmust();
                    goods.prodClass = cart.getProdClass();
                    goods.platformid = cart.getPlatformid();
                    goods.moreFlag = cart.getMoreFlag();
                    goods.moreCount = cart.getMoreCount();

                    TakeawayCheckAttrParamsEntity checkAttr = null;
                    List<TakeawayCheckAttrNodeEntity> checkNodeList = null;
                    if (!TextTimeUtils.isEmptyOrNull(cart.getPoneId())) {
                        TakeawayCheckAttrNodeEntity node = null;
                        checkAttr = new TakeawayCheckAttrParamsEntity();
                        checkNodeList = new ArrayList<>();
                        node = new TakeawayCheckAttrNodeEntity();
                        node.setName(cart.getPoneName());
                        node.setValue(cart.getAoneName());
                        checkNodeList.add(node);
                        checkAttr.setPai1(cart.getPoneId());
                        checkAttr.setPai1name(cart.getPoneName());
                        checkAttr.setAi1(cart.getAoneId());
                        checkAttr.setAi1name(cart.getAoneName());

                        // A second attribute is read only when a first one exists. With no first
                        // attribute, goods_attr and checkAttr stay null.
                        if (!TextTimeUtils.isEmptyOrNull(cart.getPtwoId())) {
                            node = new TakeawayCheckAttrNodeEntity();
                            node.setName(cart.getPtwoName());
                            node.setValue(cart.getAtwoName());
                            checkNodeList.add(node);
                            checkAttr.setPai2(cart.getPtwoId());
                            checkAttr.setPai2name(cart.getPtwoName());
                            checkAttr.setAi2(cart.getAtwoId());
                            checkAttr.setAi2name(cart.getAtwoName());
                        }
                    }
                    goods.goods_attr = checkNodeList;
                    goods.checkAttr = checkAttr;
                    goods.additionalAttr = TakeawayCartHelper.parseAdditionalAttributes(cart.getAdditionalJson());
                    goods.extendLabel = JsonUtils.fromJsonArray(cart.getTakeAwayLabelJson(), TakeAwayLabelShop.class);
                    goodslist.add(goods);
                }
            }
        }

        if (goodslist.isEmpty()) {
            AppToast.showShort(context, OrderToasts.selectAtLeastOneItem());
            return null;
        }

        entity.buySubList = goodslist;

        if (couponEntity != null) {
            entity.goodsEntity = couponEntity;
        }
        return entity;
    }

    public void loadExchangeCoupons() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Without a stored user, the request waits for the login callback. Both paths need shop
        // and exchangeCoupon to be set.
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    loginUser = entity;
                    TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayNewCommitOrderActivity.this, loginUser.id, shop.id, exchangeCoupon.id);
                }
            });
        } else {
            TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayNewCommitOrderActivity.this, loginUser.id, shop.id, exchangeCoupon.id);
        }
    }

    /**
     * 显示配送费
     */
    public final void showDeliveryFeeView() {
        binding.deliveryFeeLayout.setVisibility(View.VISIBLE);
        updateSecondaryCouponView2(true);
    }

    /**
     * 打开套餐的相关界面
     */
    public void openPackageActivity() {
        // With a VIP coupon, the package screen opens only when scouponFlag is 1; otherwise a tip
        // is shown. Without a VIP coupon it opens only if vipEntity2 has usedBliss above 0, and
        // otherwise nothing happens.
        if (vipCoupon != null) {
            if (vipCoupon.scouponFlag == 1) {
                // The VIP id is passed as an int, 0 when there is no vipEntity2; a non-numeric id
                // throws.
                PackageTakeAwayActivity.launch(this, goodsAfterDiscount + "", shop.id + "", selectedCoupon, address2, platformCoupon, coupons, couponAmount2, isVip, vipEntity2 == null ? 0 : Integer.parseInt(vipEntity2.getId()));
            } else {
                AppToast.showShort(mActivity, AppConfig.vipCouponTip());
            }
        } else if (vipEntity2 != null && vipEntity2.getUsedBliss() > 0) {
            PackageTakeAwayActivity.launch(this, goodsAfterDiscount + "", shop.id + "", selectedCoupon, address2, platformCoupon, coupons, couponAmount2, isVip, vipEntity2 == null ? 0 : Integer.parseInt(vipEntity2.getId()));
        }
    }

    /**
     * 选择收货地址
     */
    public void chooseAddress() {
        updateExpandButton(false);
        // With no saved addresses the user goes straight to adding one (request 206). Otherwise
        // the manager opens (request 501) with the current delivery address passed in.
        if (addressList == null || addressList.isEmpty()) {
            TakeAwayAddAddressActivity.launchForResult(this, shop, 206);
        } else {
            //收货地址列表
            Intent intent = new Intent(this, TakeAwayAddressManagerActivity.class);
            intent.putExtra("entity", address2);
            intent.putExtra("info", shop);
            startActivityForResult(intent, 501);
        }
    }

    /**
     * 清除已选优惠券并刷新配送相关视图
     */
    public void resetCoupons() {
        // This acts only while self-pickup is selected. It switches back to delivery and drops
        // both coupons before offers, fees and the address card are refreshed.
        if (binding.selfPickupIndicator.getVisibility() == View.VISIBLE) {

            binding.selfPickupLayout.setVisibility(View.GONE);
            binding.deliveryAddressLayout.setVisibility(View.VISIBLE);
            binding.deliveryTimeLayout.setVisibility(View.VISIBLE);
            binding.selfPickupIndicator.setVisibility(View.INVISIBLE);

            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0.0;
                updateSecondaryCouponView();
            }
            if (platformCoupon != null) {
                platformCoupon = null;
            }

            updateOfferState();
            bindShopInfo();
            showDeliveryFeeView();
            refreshAddressCard();
            binding.deliveryTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.selfPickupTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The shop's send notice replaces the default block when the shop has one or bit 2 of
            // the ICP flag is set.
            if (!TextTimeUtils.isEmptyOrNull(shop.send_str) || (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() & 2) == 2) {
                binding.sendNoticeDefaultLayout.setVisibility(View.GONE);
                binding.sendNoticeText.setText(shop.send_str);
                binding.sendNoticeText.setVisibility(View.VISIBLE);
            } else {
                binding.sendNoticeDefaultLayout.setVisibility(View.VISIBLE);
                binding.sendNoticeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 地址层事件
     */
    public void addressClick(View v) {
        if (v.getId() == R.id.suspended_address_closed_iv) {
            address = null;
            // Closing the suggestion marks this shop as visited so it is recorded as seen.
            BaseApplication.getInstance().markKeyVisited(shop.id);
            refreshAddressCard();
        } else if (v.getId() == R.id.suspended_address_del_ll) {

            // The suggested address must be copied into address2 before address is nulled on the
            // next line.
            address2 = address;
            address = null;
            applyAddress(address2);
            refreshAddressCard();
        }
    }

    /**
     * 刷新时间列表
     */
    public void refreshSendTimes() {
        updateExpandButton(false);
        // couponDiscount2 is what slot building receives as the total fee.
        loadSendTimes(couponDiscount2);
        showSendTimeDialog();
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.outshopPayUrl());
        intent.putExtra("name", "到店自提用户协议");
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * 根据所选优惠券计算实付金额
     */
    public final double computeCouponDiscount(double amount) {
        // payType 1 skips all coupon math, so the amount is only floored at 0.
        if (payType != 1) {
            if (selectedCoupon != null && selectedCoupon.getId() != null) {
                TakeAwayNewCoOrderFlagEntity couponFlag1 = new TakeAwayNewCoOrderFlagEntity();
                couponFlag1.titleName = selectedCoupon.getCoupon_name();
                double maxPrice = 0;
                double standPrice = 0;
                if (coupons != null && !coupons.isEmpty() && (selectedCoupon.getActype() == 2 || selectedCoupon.getActype() == 3)) {
                    //选择的商品信息
                    for (TakeAwaySubEntity sub : coupons) {
                        // Gift items never count toward a coupon base.
                        if (sub.is_give == 1) {
                            continue;
                        }

                        if (selectedCoupon.getActype() == 3) {
                            //单品券
                            if (!selectedCoupon.getProId().equals(sub.goods_id + "")) {
                                continue;
                            }

                            if (sub.dicountGetNum > 0) {

                                // Once a matching item carries an active discount, bulk-buy or
                                // half-price promotion, the whole scan stops, and the base stays
                                // at what was found before it.
                                if (sub.moreFlag == TakeawayProductType.Discount.getValue()
                                        || sub.moreFlag == TakeawayProductType.MoreBuy.getValue()
                                        || sub.moreFlag == TakeawayProductType.HalfPrice.getValue()) {
                                    break;
                                }

                                // For members the VIP price, not the list price, becomes the
                                // coupon base.
                                if (sub.moreFlag == TakeawayProductType.VipPrice.getValue()) {
                                    if (VipHelper.isVipUser() == true || isVip == true) {
                                        //会员价
                                        if (sub.dicountGetNum > 0) {
                                            maxPrice = Math.max(maxPrice, sub.dicountPrice);
                                            standPrice = Math.max(standPrice, sub.dicountPrice);
                                        }
                                        continue;
                                    }
                                }
                            }
                            //原价
                            maxPrice = Math.max(maxPrice, Double.valueOf(sub.goods_price));
                            standPrice = Math.max(standPrice, Double.valueOf(sub.goods_price));
                        } else if (selectedCoupon.getActype() == 2
                                && selectedCoupon.getPtypeids() != null
                                && selectedCoupon.getPtypeids().isEmpty() == false
                                && selectedCoupon.getPtypeids().indexOf(sub.prodClass) >= 0) {

                            //已被单品券使用的商品不再计入品类券
                            if (platformCoupon != null) {
                                if (platformCoupon.getActype() == 3 && platformCoupon.getProId().equals(sub.goods_id + "")) {
                                    continue;
                                }
                            }

                            if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                // The category base is the discounted units at the discount price
                                // plus the remaining units at full price. With 3 ordered, 1
                                // discounted at 8 and a price of 10, this adds 8 + 2 × 10 = 28.
                                standPrice = NumberFormats.add2(standPrice, NumberFormats.multiply5(sub.dicountGetNum, sub.dicountPrice));
                            }
                            double usePrice = NumberFormats.subtract2(sub.goods_number, sub.dicountGetNum + "");
                            if (usePrice > 0) {
                                standPrice = NumberFormats.add2(standPrice, NumberFormats.multiply2(usePrice + "", sub.goods_price));
                            }
                        }
                    }

                    double minPrice = 0;
                    // With a blank or unparsable threshold the minimum stays 0, so any base
                    // qualifies.
                    if (!TextTimeUtils.isEmptyOrNull(selectedCoupon.getRequired_money())) {
                        try {
                            minPrice = Double.parseDouble(selectedCoupon.getRequired_money());
                        } catch (Exception e) {
                            // 门槛金额无法解析时按 0 处理
                        }
                    }

                    // The threshold is checked against the coupon base capped by the whole amount.
                    // Falling short drops the coupon, zeroes couponDiscount and returns the amount
                    // untouched.
                    if (Math.min(standPrice, amount) >= minPrice) {
                        standPrice = Math.min(standPrice, amount);
                    } else {
                        selectedCoupon = null;
                        couponDiscount = 0.0;
                        updateCouponCount();
                        return amount;
                    }
                } else {
                    // Other coupon types, or an empty item list, use the whole amount as the base
                    // and leave maxPrice at 0.
                    standPrice = amount;
                }
                if (selectedCoupon.getType() == 1) {
                    double dp = 10;
                    // Type 1 is a rate coupon on a ten-point scale, so the part taken off is (10 -
                    // discount) × 0.1 of the base. With discount 8 and base 50, dp is 0.2 and the
                    // coupon is worth 10.
                    dp = NumberFormats.subtract3(dp, Double.valueOf(selectedCoupon.getDiscount() + ""));
                    dp = NumberFormats.multiply6(dp, 0.1);
                    couponFlag1.price = NumberFormats.multiply6(standPrice, dp);
                    couponFlag1.price = NumberFormats.roundTwoDecimals(couponFlag1.price);
                    // A discount value above 10 would give a negative value, so it is floored at
                    // 0.
                    if (couponFlag1.price < 0) {
                        couponFlag1.price = 0;
                    }
                    //最大优惠额
                    if (Double.valueOf(selectedCoupon.getMoney()) != 0) {
                        couponFlag1.price = Math.min(couponFlag1.price, Double.valueOf(selectedCoupon.getMoney()));
                    }
                } else {
                    // A fixed-amount coupon is worth its money value, but never more than the base
                    // it applies to.
                    couponFlag1.price = Math.min(standPrice, Double.valueOf(selectedCoupon.getMoney()));
                }

                //计算优惠的金额
                if (maxPrice > 0) {//单品券的计算
                    // Single-item coupon: the whole top unit price is taken off the amount, and
                    // what that unit still costs after the coupon is kept in couponDiscount,
                    // floored at 0. With amount 60, maxPrice 20 and a coupon value of 5, amount
                    // becomes 40 and couponDiscount 15.
                    couponDiscount = NumberFormats.subtract3(maxPrice, couponFlag1.price);
                    if (couponDiscount < 0) {
                        couponDiscount = 0;
                    }
                    amount = NumberFormats.subtract3(amount, maxPrice);
                } else {
                    amount = NumberFormats.subtract3(amount, couponFlag1.price);
                }
                binding.couponPriceText.setText("-" + PriceFormatter.format(NumberFormats.formatDisplayPrice(couponFlag1.price + "")));
            }
        }
        // The payable amount never goes below 0.
        if (amount < 0) {
            amount = 0;
        }
        return amount;
    }

    /**
     * 加载商家配送时间
     */
    public final void loadSendTimes(double totalFee) {
        // Flag 100 is turned into hasCoupon and reset to 0, so later calls keep single-slot mode
        // through hasCoupon and group slots with flag 0.
        if (shop.nextday_flag == 100) {
            hasCoupon = true;
            shop.nextday_flag = 0;
        }

        List sendTimeList;
        if (hasCoupon) {
            sendTimeList = TakeAwayScheduleUtils.buildDeliverySlotsByDistance(shop, totalFee, address2, mapEntity, countdownMillis, couponIndex);
            List tempSendTimeList = new ArrayList();
            // Only the first slot is offered in this mode, so the builder must return at least one
            // slot here.
            tempSendTimeList.add(sendTimeList.get(0));
            sendTimeList = tempSendTimeList;

        } else {
            // Flag 101 uses the alternative slot builder.
            if (shop.nextday_flag == 101) {
                sendTimeList = TakeAwayScheduleUtils.buildDeliverySlotsByDistanceAlt(shop, totalFee, address2, mapEntity, countdownMillis, couponIndex);
            } else {
                sendTimeList = TakeAwayScheduleUtils.buildDeliverySlotsByDistance(shop, totalFee, address2, mapEntity, countdownMillis, couponIndex);
            }
        }

        //是否有特殊 配置时间功能
        if (sendTimeList != null && !sendTimeList.isEmpty()) {
            if (surchargeTimes != null && !surchargeTimes.isEmpty()) {
                //特殊价格
                for (Object item : sendTimeList) {
                    TakeAwaySendTimeEntity tasItem = (TakeAwaySendTimeEntity) item;
                    long timestamp = DateUtils2.parseWithPattern(tasItem.date + " " + tasItem.time, "yyyy-MM-dd HH:mm");
                    // The parsed time is in milliseconds, while surcharge windows are compared in
                    // seconds, inclusive at both ends.
                    timestamp = timestamp / 1000;
                    double beginFee = tasItem.fee; //初始配送费
                    // Only slots with feeflag 1 and a parsable time take a surcharge. The first
                    // matching window wins, and its fee is added to the slot's starting fee.
                    if (timestamp > 0 && tasItem.feeflag == 1) {
                        for (SurchargeTimeEntity s : (List<SurchargeTimeEntity>) surchargeTimes) {
                            if (timestamp >= s.starttime && timestamp <= s.endtime) {
                                //加上特殊时间段价格
                                tasItem.fee = NumberFormats.add2(beginFee, s.fee);
                                break;
                            }
                        }
                    }
                }
            }
        }
        goodsMap = TakeAwayScheduleUtils.groupSendTimesByDay(sendTimeList, shop.nextday_flag);

        if (goodsMap != null && goodsMap.size() > 0) {
            int selectTime = 0;
            // The slot with the same mintime as the previous choice is kept. If none matches,
            // index 0 is used and timeChanged records that the earlier time is gone.
            if (sendTime != null) {
                for (int i = 0; i < sendTimeList.size(); i++) {
                    TakeAwaySendTimeEntity item = (TakeAwaySendTimeEntity) sendTimeList.get(i);
                    if (item.mintime == sendTime.mintime) {
                        selectTime = i;
                        break;
                    }
                }
                if (((TakeAwaySendTimeEntity) sendTimeList.get(selectTime)).mintime != sendTime.mintime) {
                    timeChanged = true;
                }
                //沿用之前选择的 emptyTime
                ((TakeAwaySendTimeEntity) sendTimeList.get(selectTime)).emptyTime = sendTime.emptyTime;
            }

            sendTime = ((TakeAwaySendTimeEntity) sendTimeList.get(selectTime));
            // The delivery fee follows the chosen slot, surcharge included.
            baseFee = sendTime.fee;

            updateDeliveryTimeView(selectTime, sendTime);
            refreshOrder();
        } else {
            // With no slots at all the shop is shown as closed and no time is selected.
            sendTime = null;
            binding.sendTimeText.setText("商家已歇业");
        }
    }
}
