package com.talsara.wodeshaoyang.activity.takeaway;

import app.takeaway.adapter.TakeawayOrderGoodsAdapter;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import app.callback.VoidCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.binding.CommitOrderBinding;
import java.util.ArrayList;
import java.util.List;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.UploadPaths;

/**
 * Takeaway order-confirmation screen. It prices the cart under the shop's offers, switches between
 * delivery and store pickup, and shows the offer flags and the exit prompt.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    public boolean isVip;
    public boolean discountApplied;
    public Dialog dialog;
    public TakeAwayOutShopBean shop;
    public CommitOrderBinding binding;
    public TakeawayOrderGoodsAdapter adapter;
    public List<TakeAwaySubEntity> cartItems = new ArrayList<>();
    public ArrayList<TakeAwaySubEntity> coupons = new ArrayList<>();
    public double deliveryFee = 0d;
    public double totalPrice;
    public double goodsAmount = 0d;
    public double deliveryDiscount = 0d;
    public double couponDiscount = 0d;
    public CouponBean platformCoupon;
    public CouponBean selectedCoupon;
    public TakeAwayCommitOrderEntity commitOrder;
    public TakeAwayCommitOrderEntity commitOrder2;
    public List<TakeAwaySpecialOffersEntity> specialOffers2;
    public TextView payWayText;
    public TextView couponTip;
    public TextView discountTextView;
    public TakeAwayVipEntity vipEntity;
    public List<TakeAwaySubEntity> mCopyBuySubList = new ArrayList<>();

    /**
     * Rebuilds every price total and every split item list from scratch, so it can run again after
     * any change. The counters and lists are reset first; without that, a second call would add
     * the same amounts twice. commitOrder, commitOrder2 and shop must be non-null. An item list
     * that is null is simply skipped.
     */
    public final void recalculatePrices() {
        totalPrice = 0d;
        deliveryDiscount = 0d;
        goodsAmount = 0d;
        discountApplied = false;
        deliveryFee = 0d;
        cartItems.clear();
        coupons.clear();
        mCopyBuySubList.clear();
        // This pass only splits quantities on copies of commitOrder2's items into mCopyBuySubList.
        // It adds up no money; the second pass does the pricing.
        if (commitOrder2.buySubList != null) {
            for (int i = 0; i < commitOrder2.buySubList.size(); i++) {
                TakeAwaySubEntity sub = commitOrder2.buySubList.get(i);

                try {
                    // The offer split below changes goods_number and dicountGetNum on the item.
                    // Cloning first keeps commitOrder2's own list unchanged, so a later call
                    // starts again from the real quantities.
                    sub = (TakeAwaySubEntity) sub.clone();
                    if (sub != null) {
                        mCopyBuySubList.add(sub);
                    }
                } catch (CloneNotSupportedException e) {
                    Logger.logError(e.toString());
                }
                if (!TextUtils.isEmpty(sub.goods_price) && !TextUtils.isEmpty(sub.goods_number)) {
                    if (sub.moreFlag == TakeawayProductType.Discount.getSortOrder() || sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder() || sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder() || sub.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                        int num = Integer.valueOf(sub.goods_number);
                        // marketType is read as two bits. When special offers are hidden, a shop
                        // with neither bit set gives no item an offer. A shop with only bit 1
                        // gives no offer to items whose platformid is 0. A shop with only bit 2
                        // gives no offer to items whose platformid is above 0.
                        if (!isSpecialOfferVisible() && shop.marketType == 0) {
                            sub.dicountGetNum = 0;
                        } else {
                            if (!isSpecialOfferVisible()) {
                                if ((shop.marketType & 1) == 1 && sub.platformid == 0 && (shop.marketType & 2) != 2) {
                                    sub.dicountGetNum = 0;
                                    continue;
                                }
                            }
                            if (!isSpecialOfferVisible()) {
                                if ((shop.marketType & 2) == 2 && sub.platformid > 0 && (shop.marketType & 1) != 1) {
                                    sub.dicountGetNum = 0;
                                    continue;
                                }
                            }
                            if (sub.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                                if (!UploadPaths.isSupercouponUser() && !isVip) {
                                    sub.dicountGetNum = 0;
                                } else {
                                    int goodsNum = Integer.valueOf(sub.goods_number);
                                    sub.dicountGetNum = goodsNum;
                                }
                            } else {
                                // Works out how many units the offer covers. A negative kind means
                                // there is no per-kind cap, so discountNum alone applies.
                                // Otherwise the smaller of the two applies, for example kind 2 and
                                // discountNum 5 give 2. An item where either value is 0 gets no
                                // offer.
                                if (sub.kind != 0 && sub.discountNum != 0) {
                                    int disNum = 0;
                                    if (sub.kind < 0) {
                                        disNum = sub.discountNum;
                                    } else {
                                        disNum = Math.min(sub.kind, sub.discountNum);
                                    }
                                    // A half-price offer is counted in pairs, so num becomes the
                                    // number of pairs: 5 units give 2 pairs.
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        num = num / 2;
                                    }
                                    int tmp = disNum;
                                    if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                        tmp = Math.max(disNum, sub.moreCount);
                                    }
                                    if (num <= tmp) {
                                        if (sub.dicountGetNum != 0) {
                                            discountApplied = true;
                                        }
                                        // When the whole quantity fits the limit, a half-price
                                        // item is cut down to an even count and the odd unit goes
                                        // into its own line. For example, 5 units give
                                        // dicountGetNum 2, goods_number "4" and an extra line of
                                        // 1. A single unit gives "0", so the offer line is dropped
                                        // and only the extra line of 1 remains.
                                        if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            int left = Integer.valueOf(sub.goods_number) % 2;

                                            sub.dicountGetNum = num;
                                            sub.goods_number = "" + (Integer.valueOf(sub.goods_number) - left);
                                            if ("0".equals(sub.goods_number)) {
                                                mCopyBuySubList.remove(sub);
                                            }

                                            addExtraItem(sub, left);
                                        } else if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                            int disNum1 = Integer.valueOf(sub.goods_number);
                                            disNum1 = Math.min(disNum, num);
                                            sub.dicountGetNum = disNum1;
                                        } else {
                                            sub.dicountGetNum = num;
                                        }
                                    } else {
                                        int left = 0;
                                        // buy-more items keep the larger limit computed above
                                        if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            tmp = disNum * 2;
                                        } else if (sub.moreFlag != TakeawayProductType.MoreBuy.getSortOrder()) {
                                            tmp = disNum;
                                        }
                                        // Over the limit, the item keeps only the covered units
                                        // and the rest go to a separate line. Half price keeps 2
                                        // units per pair: 7 units with disNum 2 give goods_number
                                        // "4" and left 3. Buy-more keeps max(disNum, moreCount)
                                        // units. Any other offer keeps disNum units.
                                        left = Integer.valueOf(sub.goods_number) - tmp;

                                        sub.dicountGetNum = disNum;
                                        sub.goods_number = "" + tmp;

                                        addExtraItem(sub, left);
                                    }
                                } else {
                                    sub.dicountGetNum = 0;
                                }
                            }
                        }
                    } else {
                        sub.dicountGetNum = 0;
                    }
                }
            }
        }

        // This pass repeats the same offer split for commitOrder's items and also adds up the
        // amounts. goodsAmount collects units charged at goods_price. deliveryDiscount collects
        // the units priced under an offer.
        if (commitOrder.buySubList != null) {
            for (int i = 0; i < commitOrder.buySubList.size(); i++) {
                TakeAwaySubEntity sub = commitOrder.buySubList.get(i);
                // Two separate clones are taken from one item. sub2 goes into cartItems and gets
                // the split quantities. sub goes into coupons and keeps its full goods_number,
                // which the totals at the end of the loop depend on.
                TakeAwaySubEntity sub2 = commitOrder.buySubList.get(i);
                try {
                    sub2 = (TakeAwaySubEntity) sub2.clone();
                    sub = (TakeAwaySubEntity) sub.clone();
                    if (sub2 != null) {
                        cartItems.add(sub2);
                    }
                    if (sub != null) {
                        coupons.add(sub);
                    }
                } catch (CloneNotSupportedException e) {
                    Logger.logError(e.toString());
                }


                if (!TextUtils.isEmpty(sub.goods_price) && !TextUtils.isEmpty(sub.goods_number)) {
                    if (sub.moreFlag == TakeawayProductType.Discount.getSortOrder() || sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder() || sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder() || sub.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                        int num = Integer.valueOf(sub.goods_number);
                        if (!isSpecialOfferVisible() && shop.marketType == 0) {
                            sub.dicountGetNum = 0;
                            if (sub2 != null) {
                                sub2.dicountGetNum = 0;
                            }
                            goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(num, sub.goods_price));
                        } else if (!isSpecialOfferVisible() && (shop.marketType & 1) == 1 && sub.platformid == 0 && (shop.marketType & 2) != 2) {
                            sub.dicountGetNum = 0;
                            if (sub2 != null) {
                                sub2.dicountGetNum = 0;
                            }
                            goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(num, sub.goods_price));
                        } else if (!isSpecialOfferVisible() && (shop.marketType & 2) == 2 && sub.platformid > 0 && (shop.marketType & 1) != 1) {
                            sub.dicountGetNum = 0;
                            if (sub2 != null) {
                                sub2.dicountGetNum = 0;
                            }
                            goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(num, sub.goods_price));
                        } else if (sub.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                            if (!UploadPaths.isSupercouponUser() && !isVip) {
                                sub.dicountGetNum = 0;
                                if (sub2 != null) {
                                    sub2.dicountGetNum = 0;
                                }
                                goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(Integer.valueOf(sub.goods_number), sub.goods_price));
                            } else {
                                int goodsNum = Integer.valueOf(sub.goods_number);
                                sub.dicountGetNum = goodsNum;
                                if (sub2 != null) {
                                    sub2.dicountGetNum = goodsNum;
                                }
                                goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.dicountPrice));
                            }
                        } else {
                            if (sub.kind != 0 && sub.discountNum != 0) {
                                int disNum = 0;
                                if (sub.kind < 0) {
                                    disNum = sub.discountNum;
                                } else {
                                    disNum = Math.min(sub.kind, sub.discountNum);
                                }
                                if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                    num = num / 2;
                                }
                                int tmp = disNum;
                                if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                    tmp = Math.max(disNum, sub.moreCount);
                                }
                                if (num <= tmp) {
                                    sub.dicountGetNum = Math.min(disNum, num);
                                    if (sub.dicountGetNum != 0) {
                                        discountApplied = true;
                                    }
                                    // Within the limit, the covered units are added at
                                    // dicountPrice. For a plain discount item num never exceeds
                                    // disNum, so all of its units are counted this way.
                                    deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply5(Math.min(disNum, num), sub.dicountPrice));
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {

                                        // Each half-price pair adds one unit at goods_price on top
                                        // of the one at dicountPrice. The odd unit goes to
                                        // goodsAmount. With 5 units: deliveryDiscount gains
                                        // 2×dicountPrice plus 2×goods_price, and goodsAmount gains
                                        // 1×goods_price.
                                        deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(num, sub.goods_price));
                                        int left = Integer.valueOf(sub.goods_number) % 2;

                                        if (sub2 != null) {
                                            sub2.dicountGetNum = num;
                                            sub2.goods_number = "" + (Integer.valueOf(sub.goods_number) - left);
                                            if ("0".equals(sub2.goods_number)) {
                                                cartItems.remove(sub2);
                                            }
                                            addRegularItem(sub2, left);
                                        }
                                        goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(left, sub.goods_price));
                                    } else if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                        // For buy-more, the units beyond the covered count are
                                        // also added to deliveryDiscount at goods_price, not to
                                        // goodsAmount. For example, 3 units with 2 covered add
                                        // 1×goods_price.
                                        int left = Integer.valueOf(sub.goods_number) - Math.min(disNum, num);

                                        if (sub2 != null) {
                                            sub2.dicountGetNum = Math.min(disNum, num);
                                        }
                                        if (left > 0) {
                                            deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(left, sub.goods_price));
                                        }
                                    } else {
                                        if (sub2 != null) {
                                            sub2.dicountGetNum = num;
                                        }
                                    }
                                } else {
                                    int left = 0;
                                    // buy-more items keep the larger limit computed above
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        tmp = disNum * 2;
                                    } else if (sub.moreFlag != TakeawayProductType.MoreBuy.getSortOrder()) {
                                        tmp = disNum;
                                    }
                                    // Over the limit, take a buy-more item with 6 units, disNum 2
                                    // and moreCount 3. tmp is 3 and left is 3, so goodsAmount
                                    // gains 3×goods_price. deliveryDiscount gains 2×dicountPrice
                                    // plus (3−2)×goods_price.
                                    left = Integer.valueOf(sub.goods_number) - tmp;

                                    sub.dicountGetNum = disNum;
                                    if (sub2 != null) {
                                        sub2.dicountGetNum = disNum;
                                        sub2.goods_number = "" + tmp;
                                        addRegularItem(sub2, left);
                                    }
                                    goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(left, sub.goods_price));
                                    deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply5(disNum, sub.dicountPrice));

                                    // A half-price item also adds one unit at goods_price for each
                                    // of the disNum pairs. A buy-more item adds its moreCount
                                    // units above disNum.
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(sub.dicountGetNum, sub.goods_price));
                                    } else if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                        if (sub.moreCount - disNum > 0) {
                                            deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(sub.moreCount - disNum, sub.goods_price));
                                        }
                                    }

                                    // Reaching the over-limit branch always marks the order as
                                    // having an applied offer.
                                    discountApplied = true;
                                }
                            } else {
                                sub.dicountGetNum = 0;
                                if (sub2 != null) {
                                    sub2.dicountGetNum = 0;
                                }
                                goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(num, sub.goods_price));
                            }
                        }
                    } else {
                        sub.dicountGetNum = 0;
                        if (sub2 != null) {
                            sub2.dicountGetNum = 0;
                        }
                        goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(Integer.valueOf(sub.goods_number), sub.goods_price));
                    }
                }

                // These use sub's unsplit goods_number, so totalPrice is the full list price of
                // every unit plus its meal fee.
                totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(Integer.valueOf(sub.goods_number), sub.goods_price));
                totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.mealfee));
                goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.mealfee));
                // The meal fee per unit goes into totalPrice, goodsAmount and deliveryFee alike.
                // For example, 3 units with mealfee 1 add 3 to each of them.
                deliveryFee = NumberFormats.add2(deliveryFee, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.mealfee));
            }
        }
    }

    /**
     * Any dialog already showing is closed first, so the field only ever points at the one on
     * screen.
     */
    public final void showExitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback closes the dialog and finishes this screen. The second only closes
        // the dialog.
        dialog = DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                getDialog(TakeAwayNewCommitOrderActivity.this).dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                getDialog(TakeAwayNewCommitOrderActivity.this).dismiss();
            }
        });
    }

    /**
     * Returns at most one flag: the first type-3 offer, and only when special offers are visible.
     * The loop stops at that entry even when its time window has not opened or has ended, so later
     * type-3 entries are never used. The result is empty when nothing matches.
     */
    public final List<TakeAwayNewCoOrderFlagEntity> getSpecialOfferFlags() {
        List<TakeAwayNewCoOrderFlagEntity> datas = new ArrayList<>();
        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                TakeAwaySpecialOffersEntity sub = specialOffers2.get(i);
                if (sub.type == 3 && isSpecialOfferVisible()) {
                    TakeAwayNewCoOrderFlagEntity e = new TakeAwayNewCoOrderFlagEntity();
                    e.type = 3;
                    e.titleName = sub.title;
                    e.price = sub.shippingfee;
                    // The times field must be set on a type-3 entry, or this line fails.
                    if (DateUtils.isInTimeRange(sub.times.start, sub.times.end)) {
                        datas.add(e);
                    }
                    break;
                }
            }
        }
        return datas;
    }

    /**
     * The toggle only appears when cartItems holds more than 3 items. With 3 or fewer, it is
     * hidden and the adapter's expanded state is left as it was. A mode of true means expanded,
     * with the collapse text and an up arrow.
     */
    public final void updateExpandButton(boolean mode) {
        if (cartItems.size() > 3) {
            binding.showMoreTv.setVisibility(View.VISIBLE);
            if (mode) {
                adapter.setExpanded(true);
                binding.showMoreTv.setText("收起");
                Drawable drawable1 = getDrawable(R.mipmap.takeaway_list_special_up);
                // setCompoundDrawables draws nothing sensible unless the drawable already has
                // bounds, so the drawable's intrinsic size is set first.
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                binding.showMoreTv.setCompoundDrawables(null, null, drawable1, null);
            } else {
                Drawable drawable1 = getDrawable(R.mipmap.takeaway_list_special_down);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                binding.showMoreTv.setCompoundDrawables(null, null, drawable1, null);
                adapter.setExpanded(false);
                binding.showMoreTv.setText("展开更多");
            }
        } else {
            binding.showMoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the list based on the adapter's current state, not on a stored flag.
     */
    public void toggleExpand() {
        if (adapter.isExpanded()) {
            updateExpandButton(false);
        } else {
            updateExpandButton(true);
        }
    }

    /**
     * 切换配送方式
     */
    public final void switchSendMode() {
        // Lays out whichever mode's indicator image is already visible. Pickup is checked first.
        // If neither indicator is visible, the last branch falls back to platform delivery.
        if (binding.takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);

            if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 32) {
                selectedCoupon = null;
                couponDiscount = 0;
            }
            // A mode change clears both the shop coupon and the platform coupon, so couponDiscount
            // returns to 0 before the offers and shop info are refreshed.
            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0;
                updateSecondaryCouponView();
            }
            if (platformCoupon != null) {
                platformCoupon = null;
            }
            updateOfferState();
            bindShopInfo();
            hideBannerAndUpdate();

            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeawayPlatformSendName.setVisibility(View.GONE);
        } else if (binding.takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            binding.takeawayToStoreLayout.setVisibility(View.GONE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);

            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0;
                updateSecondaryCouponView();
            }
            if (platformCoupon != null) {
                platformCoupon = null;
            }
            updateOfferState();
            bindShopInfo();
            showDeliveryFeeView();
            refreshAddressCard();

            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // When send_str has text, the shop's own delivery label replaces the default name.
            // When it is empty, the default name is shown instead.
            if (!TextTimeUtils.isEmptyOrNull(shop.send_str)) {
                binding.takeawayPlatformSendName.setVisibility(View.GONE);
                binding.tvSendType.setText(shop.send_str);
                binding.tvSendType.setVisibility(View.VISIBLE);
            } else {
                binding.takeawayPlatformSendName.setVisibility(View.VISIBLE);
                binding.tvSendType.setVisibility(View.GONE);
            }
        } else {
            binding.takeawayToStoreLayout.setVisibility(View.GONE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);

            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0;
                updateSecondaryCouponView();
            }
            if (platformCoupon != null) {
                platformCoupon = null;
            }
            updateOfferState();
            bindShopInfo();
            showDeliveryFeeView();
            refreshAddressCard();
            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (!TextTimeUtils.isEmptyOrNull(shop.send_str)) {
                binding.takeawayPlatformSendName.setVisibility(View.GONE);
                binding.tvSendType.setText(shop.send_str);
                binding.tvSendType.setVisibility(View.VISIBLE);
            } else {
                binding.takeawayPlatformSendName.setVisibility(View.VISIBLE);
                binding.tvSendType.setVisibility(View.GONE);
            }
        }
    }
}
