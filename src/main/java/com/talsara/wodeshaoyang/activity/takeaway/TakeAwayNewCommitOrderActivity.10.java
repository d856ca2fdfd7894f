package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.takeaway.adapter.TakeawayFlagAdapter;
import app.binding.CommitOrderBinding;
import app.analytics.TakeawayCartHelper;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLadderSendFeeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;

import java.util.ArrayList;
import java.util.List;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import utils.MoneyUtil;
import app.util.PriceFormatter;
import utils.ToastUtil;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {
    public double goodsPrice;
    public double discountAmount;
    public CouponBean shopCoupon; // 使用的优惠券
    public CouponBean platformCoupon; // 使用的平台优惠券
    public CommitOrderBinding binding;
    public TextView tipText;
    public LinearLayout tipLayout;
    public TextView tipTitleText;
    public ImageView tipIcon;
    public double originalShippingFee; // 原配送费
    public TextView remarkText;
    public boolean addressChanged; // 是否重新选择了配送地址
    public boolean timeChanged; // 是否重新选择了配送时间
    public TakeAwayVipCouponEntity vipCoupon; // 选中的会员配送免单券
    public TakeAwayVipEntity vipEntity;
    public TextView remarkHintText;
    public boolean vipFreeShipping;
    public int vipState;
    public TakeAwayOutShopBean shop; // 店铺基本信息
    public List<TakeAwaySpecialOffersEntity> specialOffers;
    public TextView couponText; // 优惠券
    public TakeawayFlagAdapter flagAdapter; // 适配器
    public TextView platformCouponText; // 平台优惠券
    public List<TakeAwaySubEntity> subEntityList = new ArrayList<>();
    public List<TakeAwaySubEntity> extraSubEntityList = new ArrayList<>();
    public double shippingFee = 0.0; // 配送费原价
    public double reductionAmount = 0.0;
    public double discountedPrice = 0.0;
    public double subPrice = 0.0;
    public double couponDeduction = 0.0;
    public double extraFee = 0.0;
    public double goodsPayPrice = 0.0; // 扣除优惠券折扣后的总价（在算平台券之前）
    public double couponShippingFee = 0.0; // 扣除优惠券后的配送费（在算平台券之前）
    public int deliveryType = -1;
    public int couponSelectType = 101; // 优惠券选择类型
    public boolean stackReduction = true;
    public boolean firstFeeCheck = true;
    public String lbsKey = "";
    public String lbsSecret = "";

    /**
     * 计算优惠与配送费并刷新价格显示
     */
    public final void refreshPrice() {
        binding.tipLayout.setVisibility(View.GONE);
        discountAmount = MoneyUtil.add(discountedPrice, subPrice); // 页面显示的优惠总额
        double fee = shippingFee; // 实际配送费
        double subprice = subPrice;
        double sumPrice = MoneyUtil.add(fee, goodsPrice); // 优惠前总价
        // Runs before shopCoupon and couponSelectType are read below, so the branches use the
        // chosen coupon.
        selectBestCoupon(); // 自动选最优的优惠券
        updateCouponMask(); // 设置优惠券蒙层提示
        double price = discountedPrice;
        // Floors only the starting value. Later deductions can still go negative until the clamps
        // further down.
        if (price < 0.0) {
            price = 0.0;
        }
        List<TakeAwayNewCoOrderFlagEntity> lstData = new ArrayList<>();
        int selectType = couponSelectType;
        // Branches by couponSelectType. 0 and 1 apply either the ctype-4 discount or the flat
        // deduction. -1 applies the deduction and then the ctype-4 discount. 2 applies nothing
        // here. Any other value applies only the ctype-4 discount.
        if (selectType != 0 && selectType != 1) {
            if (selectType == -1) {
                double deduction = couponDeduction;
                // A deduction larger than price leaves price negative. That negative remainder is
                // added to subprice, so the excess comes off the other part. Example: price 5,
                // deduction 8, subprice 10 gives price -3 and subprice 7.
                if (price < deduction) {
                    price = MoneyUtil.subtract(price, deduction);
                    subprice = MoneyUtil.add(subprice, price);
                    discountAmount = MoneyUtil.subtract(discountAmount, couponDeduction);
                } else {
                    price = MoneyUtil.subtract(price, deduction);
                    discountAmount = MoneyUtil.subtract(discountAmount, couponDeduction);
                }
                if (shopCoupon != null && shopCoupon.getCtype() == 4) {
                    price = computeCouponDiscount(price);
                }
            } else if (selectType != 2) {
                if (shopCoupon != null && shopCoupon.getCtype() == 4) {
                    price = computeCouponDiscount(price);
                }
            }
        } else {
            if (shopCoupon != null && shopCoupon.getCtype() == 4) {
                price = computeCouponDiscount(price);
            } else {
                double deduction = couponDeduction;
                if (price < deduction) {
                    price = MoneyUtil.subtract(price, deduction);
                    subprice = MoneyUtil.add(subprice, price);
                    discountAmount = MoneyUtil.subtract(discountAmount, couponDeduction);
                } else {
                    price = MoneyUtil.subtract(price, deduction);
                    discountAmount = MoneyUtil.subtract(discountAmount, couponDeduction);
                }
            }
        }
        // 添加优惠券项目
        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo1 = getNewGuestFlags();
        if (lstSubInfo1 != null && lstSubInfo1.size() > 0) {
            lstData.addAll(lstSubInfo1);
        }
        if (vipState != 2 || shopCoupon == null
                || shopCoupon.getType() != 10 && shopCoupon.getType() != 18 && shopCoupon.getType() != 138
                || shopCoupon.getCtype() == 4 || shopCoupon.getCtype() == 5
                || shopCoupon.getActype() != 0 && shopCoupon.getActype() != 1) {
            if (couponSelectType == 2) {
                // Bit 0x20 in the coupon type marks a shipping-fee coupon. It reduces fee instead
                // of the goods price.
                if (shopCoupon != null && (shopCoupon.getType() & 0x20) == 0x20) {
                    // 配送费返券，重新算出配送费
                    fee = computeShippingCoupon(fee);
                } else {
                    price = computeCouponDiscount(price);
                }
            } else {
                if (shopCoupon != null && shopCoupon.getCtype() != 4) {
                    if ((shopCoupon.getType() & 0x20) == 0x20) {
                        fee = computeShippingCoupon(fee);
                    } else {
                        price = computeCouponDiscount(price);
                    }
                }
            }
        }

        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo = getReductionFlags();
        if (lstSubInfo != null && lstSubInfo.size() > 0) {
            lstData.addAll(lstSubInfo);
            // 不叠加时先扣除满减优惠
            if (!stackReduction) {
                price = MoneyUtil.subtract(price, reductionAmount);
            }
            for (int i = 0; i < lstSubInfo.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = lstSubInfo.get(i);
                if (entity.type == 0) {
                    price = MoneyUtil.subtract(price, entity.price);
                    break;
                }
            }
            // 不叠加时再把满减优惠加回来
            if (!stackReduction) {
                if (price < 0.0) {
                    price = 0.0;
                }
                price = MoneyUtil.add(price, reductionAmount);
            }
        }
        showReductionFlags(lstSubInfo);
        if (price < 0.0) {
            price = 0.0;
        }
        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo2 = getSpecialOfferFlags();
        if (lstSubInfo2 != null && lstSubInfo2.size() > 0) {
            // 重新计算配送费价格
            for (int i = 0; i < lstSubInfo2.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = lstSubInfo2.get(i);
                // Only the first type-3 flag and the first type-3 offer are used.
                if (entity.type == 3) {
                    List<TakeAwaySpecialOffersEntity> offers = specialOffers;
                    if (offers != null && offers.size() > 0) {
                        for (int j = 0; j < specialOffers.size(); j++) {
                            if (specialOffers.get(j).type == 3) {
                                List<TakeAwayLadderSendFeeEntity> ladderSendFee = specialOffers.get(j).shippingFeeNew;
                                if (ladderSendFee != null && ladderSendFee.size() != 0) {
                                    // 梯度满减：取满足条件的最高档
                                    TakeAwayLadderSendFeeEntity feeEntity = null;
                                    for (int k = 0; k < ladderSendFee.size(); k++) {
                                        TakeAwayLadderSendFeeEntity ladder = ladderSendFee.get(k);
                                        double full = ladder.full;
                                        if (price >= full) {
                                            if (feeEntity != null && full > feeEntity.full) {
                                                feeEntity = ladder;
                                            }
                                            if (feeEntity == null) {
                                                feeEntity = ladder;
                                            }
                                        }
                                    }
                                    if (feeEntity != null) {
                                        fee = MoneyUtil.subtract(fee, feeEntity.cut);
                                        if (fee < 0.0) {
                                            fee = 0.0;
                                        }
                                        // The flag's title and price are overwritten with the
                                        // chosen tier, so the list shows the cut actually applied.
                                        entity.titleName = specialOffers.get(j).title;
                                        entity.price = feeEntity.cut;
                                    }
                                    break;
                                }
                                // 无梯度
                                fee = MoneyUtil.subtract(fee, entity.price);
                                if (fee < 0.0) {
                                    fee = 0.0;
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Each part is floored at zero separately, so a negative subprice cannot pull Pay_Price
        // below price.
        double Pay_Price = MoneyUtil.add(price < 0.0 ? 0.0 : price, subprice < 0.0 ? 0.0 : subprice);

        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo3 = getReturnCouponFlags(Pay_Price);
        if (lstSubInfo3 != null && lstSubInfo3.size() > 0) {
            lstData.addAll(0, lstSubInfo3);
        }
        List<TakeAwayNewCoOrderFlagEntity> lstGiftInfo = getGiftFlags(Pay_Price);
        if (lstGiftInfo != null && lstGiftInfo.size() > 0) {
            // Both lists are inserted at index 0, so gift flags end up ahead of return-coupon
            // flags, which are ahead of everything added earlier.
            lstData.addAll(0, lstGiftInfo);
        }
        if (vipState == 2) {
            if (shopCoupon != null
                    && (shopCoupon.getType() == 10 || shopCoupon.getType() == 18 || shopCoupon.getType() == 138)
                    && shopCoupon.getCtype() != 4 && shopCoupon.getCtype() != 5
                    && (shopCoupon.getActype() == 0 || shopCoupon.getActype() == 1)) {
                if (couponSelectType == 2) {
                    if (shopCoupon != null && (shopCoupon.getType() & 0x20) == 0x20) {
                        fee = computeShippingCoupon(fee);
                    } else {
                        Pay_Price = computeCouponDiscount(Pay_Price);
                    }
                } else {
                    if (shopCoupon != null && shopCoupon.getCtype() != 4) {
                        if ((shopCoupon.getType() & 0x20) == 0x20) {
                            fee = computeShippingCoupon(fee);
                        } else {
                            Pay_Price = computeCouponDiscount(Pay_Price);
                        }
                    }
                }
            }
        }
        // These are snapshots taken before the platform coupon is applied, as the field comments
        // require.
        couponShippingFee = fee;
        goodsPayPrice = Pay_Price;
        if (platformCoupon != null) {
            if ((platformCoupon.getType() & 0x20) == 0x20) {
                // 如果是配送费券，则重新算出配送费
                fee = computePlatformShippingCoupon(fee);
            } else {
                Pay_Price = computePlatformCoupon(Pay_Price);
            }
        }
        // 配送费标签：1 已减，2 会员权益，3 会员权益与优惠累加
        int feeTag;
        // The tag is based only on coupon and offer cuts, compared with shippingFee. The VIP steps
        // below then raise 0 to 2 or 1 to 3.
        if (fee < shippingFee) {
            feeTag = 1;
        } else {
            feeTag = 0;
        }
        TakeAwayVipCouponEntity coupon = vipCoupon;
        if (coupon != null) {
            double rshipping = coupon.rshipping;
            // Delivery type 1 gets no VIP shipping deduction.
            if (rshipping > 0.0 && deliveryType != 1) {
                // 会员配送免单
                fee = MoneyUtil.subtract(fee, rshipping);
                if (feeTag == 0) {
                    feeTag = 2;
                } else {
                    feeTag = 3;
                }
            }
        }
        if (vipFreeShipping) {
            TakeAwayVipEntity vip = vipEntity;
            if (vip != null && vip.getShippingfee() > 0.0 && deliveryType != 1) {
                // 会员配送免单
                fee = MoneyUtil.subtract(fee, vipEntity.getShippingfee());
                if (feeTag == 0) {
                    feeTag = 2;
                } else {
                    feeTag = 3;
                }
            }
        }
        // VIP deductions can push fee below zero, so it is floored only after both have run.
        if (fee < 0.0) {
            fee = 0.0;
        }
        double sss = MoneyUtil.add(Pay_Price, fee);
        double extra = extraFee;
        double nowprice = MoneyUtil.round(extra > 0.0 ? MoneyUtil.add(sss, extra) : sss);
        // 已优惠
        if (sumPrice != nowprice) {
            binding.discountText.setVisibility(View.VISIBLE);
            double discount_money = MoneyUtil.subtract(sumPrice, nowprice);
            binding.discountText.setText("已优惠:" + PriceFormatter.formatPrice("" + MoneyUtil.format("" + discount_money)));
        } else {
            binding.discountText.setVisibility(View.GONE);
        }
        flagAdapter = new TakeawayFlagAdapter(mContext, lstData, true);
        binding.flagList.setAdapter(flagAdapter);
        updateStoreOrderViews();
        showTotalPrice(nowprice);
        double originalFee = shippingFee;
        // A zero original fee never shows the struck-through price or the reduction text.
        if (fee != originalFee && originalFee != 0.0) {
            binding.originalFeeText.setVisibility(View.VISIBLE);
            binding.feeReduceText.setVisibility(View.VISIBLE);
            binding.originalFeeText.setText(formatStrikePrice(shippingFee + ""));
            binding.feeText.setText(MoneyUtil.format(fee + ""));
            String temp = PriceFormatter.formatReduction(MoneyUtil.format(MoneyUtil.subtract(shippingFee, fee) + ""));
            if (feeTag == 1) {
                binding.feeReduceText.setText("已减" + temp + "配送费");
            } else if (feeTag == 2) {
                binding.feeReduceText.setText("使用会员权益, 已减" + temp + "配送费");
            } else if (feeTag == 3) {
                binding.feeReduceText.setText("会员权益与优惠累加，共减" + temp + "配送费");
            }
        } else {
            binding.originalFeeText.setVisibility(View.GONE);
            binding.feeReduceText.setVisibility(View.GONE);
            binding.feeText.setText(MoneyUtil.format(fee + ""));
        }
    }

    /**
     * 计算平台配送费券抵扣后的配送费
     */
    public final double computePlatformShippingCoupon(double F1) {
        // Delivery type 1 skips the platform shipping coupon, apart from the final clamp.
        if (deliveryType != 1) {
            if (platformCoupon != null && platformCoupon.getId() != null) {
                TakeAwayNewCoOrderFlagEntity entity = new TakeAwayNewCoOrderFlagEntity();
                entity.titleName = platformCoupon.getCoupon_name();
                double money;
                // An empty or unparseable threshold counts as 0, so any fee qualifies.
                if (!TextTimeUtils.isEmptyOrNull(platformCoupon.getRequired_money())) {
                    try {
                        money = Double.parseDouble(platformCoupon.getRequired_money());
                    } catch (Exception e) {
                        money = 0.0;
                    }
                } else {
                    money = 0.0;
                }
                // Below the coupon's threshold, the platform coupon is dropped, the mask is
                // refreshed, and fee is returned unclamped and unchanged.
                if (F1 < money) {
                    platformCoupon = null;
                    updateCouponMask();
                    return F1;
                }
                if (platformCoupon.getType() == 1) {
                    // 优惠券的值 = 总价 *（10 - 折扣）* 0.1
                    double temp = MoneyUtil.round(MoneyUtil.multiply(F1, MoneyUtil.multiply(MoneyUtil.subtract(10.0, Double.valueOf("" + platformCoupon.getDiscount())), 0.1)));
                    entity.price = temp < 0.0 ? 0.0 : temp;
                    if (Double.valueOf(platformCoupon.getMoney()).doubleValue() != 0.0) {
                        entity.price = Math.min(entity.price, Double.valueOf(platformCoupon.getMoney()).doubleValue());
                    }
                } else {
                    entity.price = Double.valueOf(platformCoupon.getMoney());
                }
                F1 = MoneyUtil.subtract(F1, entity.price);
                binding.platformCouponMoney.setText("-" + PriceFormatter.formatPrice(MoneyUtil.format(entity.price + "")));
            }
        }
        // The coupon value can exceed the fee, so the result is floored at zero.
        return F1 < 0.0 ? 0.0 : F1;
    }

    /**
     * 保存菜单到购物车
     */
    public void saveToShopcart(TakeawayShopProdBean item) {
        if (item != null) {
            TakeAwayShopCartEntity750 shopcart = TakeawayCartHelper.createCartEntity(item, String.valueOf(shop.id));
            // A count of zero or below removes the item from the cart instead of saving it.
            if (shopcart.getShopCarCount() <= 0) {
                // 小于1的从购物车中删除
                TakeawayShopcartDB.getInstance(mContext).delete(shopcart);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopcart);
            }
        }
    }

    /**
     * Entries are clones, so later edits to the passed entity do not affect the list. A count of
     * zero or less is ignored. A failed clone is logged and nothing is added.
     */
    public final void addExtraSubEntity(TakeAwaySubEntity entity, int count) {
        if (count > 0) {
            TakeAwaySubEntity copy;
            try {
                copy = (TakeAwaySubEntity) entity.clone();
            } catch (Exception e) {
                Logger.log(e.toString());
                copy = null;
            }
            if (copy != null) {
                // Clears the copied discount count and sets the quantity from count.
                copy.dicountGetNum = 0;
                copy.goods_number = "" + count;
                extraSubEntityList.add(copy);
            }
        }
    }

    public final void refreshShippingFee() {
        // The first call records the baseline fee. Later calls compare against that first value,
        // not against the previous one.
        if (firstFeeCheck) {
            // 记录首次的配送费
            originalShippingFee = shippingFee;
            firstFeeCheck = false;
        }
        if (!isShippingAvailable()) {
            binding.feeText.setText(MoneyUtil.format("0"));
        } else {
            binding.feeText.setText(MoneyUtil.format(shippingFee + ""));
            if ((originalShippingFee != shippingFee) && (addressChanged || timeChanged)) {
                ToastUtil.showShort(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
            }
        }
        // The flags are cleared on every call, so the toast only follows a fresh address or time
        // change.
        addressChanged = false;
        timeChanged = false;
        // Always recomputes prices, even when shipping is unavailable and the fee shows 0.
        refreshPrice();
    }

    /**
     * Same cloning rules as addExtraSubEntity, but the copy goes into subEntityList.
     */
    public final void addSubEntity(TakeAwaySubEntity entity, int count) {
        if (count > 0) {
            TakeAwaySubEntity copy;
            try {
                copy = (TakeAwaySubEntity) entity.clone();
            } catch (Exception e) {
                Logger.log(e.toString());
                copy = null;
            }
            if (copy != null) {
                copy.dicountGetNum = 0;
                copy.goods_number = "" + count;
                subEntityList.add(copy);
            }
        }
    }

    /**
     * 发送下单成功广播
     */
    public final void sendOrderSuccessBroadcast() {
        String shopid = String.valueOf(shop.id);
        Intent intent = new Intent();
        // Receivers must register for this same action and read the shop id under this same extra
        // key.
        intent.setAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid", shopid);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void initData() {
        // Both values fall back to an empty string when the preference is absent.
        lbsKey = mPlateformPreference.getString("qLbsKey", "");
        lbsSecret = mPlateformPreference.getString("qLbsSec", "");
    }
}
