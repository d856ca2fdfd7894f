package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.CoOrderFlagAdapter;
import adapter.TakeawaySubProductAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.TakeawayCommitOrderBinding;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.UpstairFeeDialog;
import app.dialog5.PayWayDialog2;
import app.dialog5.SendTimeDialog;
import app.dialog5.SimpleSendTimeDialog;
import app.event.MobileEvent;
import app.event.UniAddressSelection;
import app.map.MessageUtils;
import app.navigation.UniLoginHelper;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.VipToasts;
import app.takeaway.picker.DinnerCountDialog;
import app.util.AddressFormatter3;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.TakeawayTimeUtils;
import app.util.UrlBuilder;
import app.util.UserState;
import app.util.ViewStyles;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.BBGMapPointActivity;
import com.talsara.wodeshaoyang.activity.MapPointActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.coupon.UniCouponTakeAwayActivity;
import com.talsara.wodeshaoyang.activity.coupon.UniPackageTakeAwayActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MapPoint;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLadderSendFeeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialOffersEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayCheckAttrParamsEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniUpstairSetBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class UniTakeAwayNewCommitOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logged-in user, re-read from the "APP_USER_KEY" preference in several methods; its mobile is
     * compared with the address mobile to drop coupons that only the account holder may use.
     */
    public LoginBean loginUser;
    public double goodsTotal;// 商品总额，包括餐盒费
    /**
     * Set by computeGoodsTotal when any cart line gets units at a discounted price; while true,
     * computeDiscountBase returns 0, so no full-reduction tier can be reached.
     */
    public boolean discountApplied;
    public CouponBean selectedCoupon;// 普通优惠券
    public CouponBean secondCoupon;// 超级优惠券
    /**
     * Count of usable normal coupons from the order-parameter reply; refreshCouponCount adds the
     * member package's coupons to it while the join-member box is checked.
     */
    public int couponCount;
    public String remarks;
    public double initialShippingFee;// 初始配送费
    /**
     * addressChanged and sendTimeChanged only decide whether updateMoneyDisplay shows the
     * fee-changed toast; updateMoneyDisplay resets both to false after every call.
     */
    public boolean addressChanged;
    public boolean sendTimeChanged;
    public UniTakeAwayVipCouponEntity vipCouponEntity;// 超级优惠卷
    public UniTakeAwayVipEntity vipEntity;// 会员信息
    /**
     * Set when a mobile event triggers a reload, so the next parameter reply refreshes member and
     * coupon data but skips re-picking the default address and rebuilding the views; cleared once
     * that reply is handled.
     */
    public boolean refreshOnMobileEvent;
    /**
     * Server clock minus device clock in milliseconds, computed in dispatchNetResponse and passed
     * to every time-slot builder and date label so slots follow server time.
     */
    public long serverTimeOffset;
    public TakeawayCommitOrderBinding binding;
    public UniTakeAwaySendTimeEntity selectedSendTime;// 配送时间
    public UniTakeAwaySendTimeEntity selectedPickupTime;// 自提时间
    public double upstairFee;// 上楼费
    /**
     * Intent extra that supplies shopInfo, the initial specialOffers, the cart lines (buySubList)
     * and the goodsEntity sent with the order; most methods assume it is non-null.
     */
    public UniTakeAwayCommitOrderEntity commitEntity;
    public double otherFee;// 其他费用
    public UniTakeAwayOutShopBean shopInfo;
    public UniLoginInfoBean loginInfo;
    public List<UniTakeAwaySpecialOffersEntity> specialOffers;
    public CoOrderFlagAdapter offerAdapter;
    public UniAddressScBean address;
    /**
     * Slots grouped by day by TakeawayTimeUtils, rebuilt on every loadSendTimes / loadPickupTimes
     * call and handed to the time dialogs; null or empty means the shop has no slot.
     */
    public LinkedHashMap sendTimeMap;
    public LinkedHashMap pickupTimeMap;
    public UniTakeAwayInvoiceBean invoice;
    public TakeawaySubProductAdapter goodsAdapter;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public int tablewareCount = 0;// 餐具个数
    /**
     * goodsItems and subEntities are filled from separate clones of each cart line: the display
     * list may be split into discounted and full-price lines, while the order list keeps one line
     * per product with its discounted-unit count.
     */
    public List goodsItems = new ArrayList();// 展示用的商品列表
    public ArrayList<UniTakeAwaySubEntity> subEntities = new ArrayList<>();// 下单用的商品列表
    public double shippingFee = 0.0;
    public double mealFee = 0.0;// 餐盒费
    /**
     * Used to post UI updates after a time dialog reports a selection, so the refresh runs in a
     * later main-thread message.
     */
    public Handler handler = new Handler();
    /**
     * Running base for reductions: full-price units, member-price units and meal fees, excluding
     * units that computeGoodsTotal moved into discountAmount.
     */
    public double discountableTotal = 0.0;// 可减免的总额度
    public double discountAmount = 0.0;// 商品直接打折的减免总额度
    public double newGuestPrice = 0.0;// 新客立减金额
    public double couponDiscount = 0.0;
    public double discountedGoodsTotal = 0.0;// 活动优惠后的商品金额
    public double shippingFeeBeforeDiscount = 0.0;// 超级优惠券计算前的配送费
    /**
     * Stays -1 until refreshPaymentMethod picks a default; 1 (cash) disables both coupon kinds and
     * the member offer in the price code.
     */
    public int payWay = -1;// 支付方式 0在线 1现金
    /**
     * Server flags (getNewguest / getPlatguest); refreshNewGuestState reads a value of 1 as
     * qualifying for the shop-level or platform-level new-guest offer.
     */
    public int newGuestFlag = 0;
    public int platformGuestFlag = 0;
    /**
     * Set only by refreshNewGuestState. 0 and 1 mean an exclusive new-guest reduction (member
     * panel hidden, full reduction blocked); -1 means a new-guest reduction that still stacks with
     * full reduction; 2 means a new-guest flag with no new-guest offer; 101 means none of these.
     */
    public int discountMode = 101;
    public boolean marketBoxEnabled = true;// 满减是否计算餐盒费
    /**
     * True only until the first updateMoneyDisplay call, which stores the fee it sees as
     * initialShippingFee for later comparisons.
     */
    public boolean firstLoad = true;// 第一次加载 控制提示显示次数
    /**
     * Upstairs mode decided by applyUpstairFeeTime (0 means no upstairs row); switchToDelivery
     * uses a positive value to show the row again.
     */
    public int upstairFlag = -1;

    /**
     * The entity is stored under "TAKEAWAY_COMMIT_DATA" and read back in initWidget with
     * getSerializableExtra, so it must be Serializable.
     */
    public static void start(Context context, UniTakeAwayCommitOrderEntity entity) {
        Intent intent = new Intent(context, UniTakeAwayNewCommitOrderActivity.class);
        intent.putExtra("TAKEAWAY_COMMIT_DATA", entity);
        context.startActivity(intent);
    }

    /**
     * Builds the delivery slot list for the current shop, amount, address and server offset, keeps
     * the previously chosen slot when a slot with the same mintime still exists, and otherwise
     * falls back to index 0 (the nearest slot). The chosen slot's fee becomes shippingFee before
     * the upstairs row and totals are refreshed. Example: previous mintime 1200, new list mintimes
     * [1100, 1130] gives index 0 and sets sendTimeChanged.
     */
    private void loadSendTimes(double amount) {
        List<UniTakeAwaySendTimeEntity> list = TakeawayTimeUtils.buildSendTimeList(shopInfo, amount, address, serverTimeOffset);

        sendTimeMap = TakeawayTimeUtils.groupSendTimesByDay(list, shopInfo.nextday_flag);

        if (sendTimeMap != null && sendTimeMap.size() > 0) {
            // 0 also stays the index when the previous slot is not found, because the search loop
            // breaks only on a match.
            int selectedIndex = 0;//默认显示最近的时间
            // 沿用已选择的时间 不可用时改为最近的时间
            if (selectedSendTime != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).mintime == selectedSendTime.mintime) {
                        selectedIndex = i;
                        break;
                    }
                }
                // Only a real change of slot marks sendTimeChanged, so re-loading with the same
                // slot does not trigger the fee-changed toast.
                if (list.get(selectedIndex).mintime != selectedSendTime.mintime) {
                    sendTimeChanged = true;
                }
                // emptyTime records that the user picked the slot explicitly; copying it onto the
                // newly built entity keeps a scheduled-only shop from asking again.
                list.get(selectedIndex).emptyTime = selectedSendTime.emptyTime;
            }

            selectedSendTime = list.get(selectedIndex);

            shippingFee = selectedSendTime.fee;

            // Upstairs pricing needs all three address fields; upstair_flag must be an integer
            // string and upstair_fee a decimal string, otherwise parseInt / parseDouble throw.
            if (address != null && address.upstair_flag != null && address.upstair_set != null && address.upstair_fee != null) {
                applyUpstairFeeTime(Integer.parseInt(address.upstair_flag), Double.parseDouble(address.upstair_fee), selectedSendTime.time);
            } else {
                binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
            }
            refreshSendTimeText(selectedIndex, selectedSendTime);

            updateMoneyDisplay();
        } else {
            selectedSendTime = null;
            binding.takeawayPlatformSendTimeTv.setText("商家已歇业");
        }
    }

    /**
     * Shows the chosen address and re-evaluates payment first, since an address with penalty == 1
     * forces online payment. Coupons limited to the account holder (getUseSelf() == 1) are dropped
     * when the receiving mobile differs from the user's mobile.
     */
    private void applyAddress() {
        refreshPaymentMethod();
        binding.takeawayPlatformAddressTv.setText(AddressFormatter3.fullAddress(address));
        binding.takeawayPlatformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        binding.takeawayPlatformPhoneTv.setVisibility(View.VISIBLE);
        binding.takeawayPlatformPhoneTv.setText(address.contact + "\t\t" + address.mobile);
        // 仅限本人使用的优惠券 收货手机号不是本人时取消
        if (selectedCoupon != null && selectedCoupon.getUseSelf() == 1 && loginUser != null) {
            if (!loginUser.mobile.equals(address.mobile)) {
                selectedCoupon = null;
                couponDiscount = 0;
            }
        }
        if (secondCoupon != null && secondCoupon.getUseSelf() == 1 && loginUser != null) {
            if (!loginUser.mobile.equals(address.mobile)) {
                // Dropping the second coupon needs no couponDiscount reset because couponDiscount
                // is only written by applyCouponDiscount for the normal coupon.
                secondCoupon = null;
            }
        }
        // The floating address hint is hidden once a real address is shown.
        binding.suspendedAddressLl.setVisibility(View.GONE);
    }

    /**
     * Sends the shop id as a string in a local broadcast, so only receivers inside this app
     * process get it.
     */
    private void sendOrderSuccessBroadcast() {
        String shopid = String.valueOf(shopInfo.id);
        Intent intent = new Intent("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        Bundle bbbb = new Bundle();
        bbbb.putString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid", shopid);
        intent.putExtras(bbbb);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 计算普通优惠券对商品金额的减免
     */
    private double applyCouponDiscount(double disSubtotal) {
        // Cash payment or a coupon without id leaves the amount unchanged. Coupons of actype 2
        // (category) and 3 (single product) only cover matching cart lines; any other actype
        // applies to the whole passed subtotal.
        if (payWay != 1 && selectedCoupon != null
                && selectedCoupon.getId() != null) {
            UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
            entity.titleName = selectedCoupon.getCoupon_name();
            double couponMaxAmount;//参与优惠卷时 产品最大金额
            double limitAmount;
            if (subEntities != null && !subEntities.isEmpty()
                    && (selectedCoupon.getActype() == 2 || selectedCoupon.getActype() == 3)) {//该优惠卷限定部分商品
                // couponMaxAmount stays 0 for category coupons; only the single-product branch
                // sets it, and a positive value switches the subtraction mode further down.
                couponMaxAmount = 0;
                double couponCanUseAmount = 0;//该优惠劵可优惠的金额
                for (UniTakeAwaySubEntity entity1 : subEntities) {
                    // Lines with is_give == 1 are skipped by every coupon calculation here.
                    if (entity1.is_give == 1) {
                        continue;
                    }
                    // Category coupon: eligible amount is discounted units at dicountPrice plus
                    // the remaining units at goods_price. Example: goods_number "3", dicountGetNum
                    // 1, dicountPrice 8, goods_price "10" gives 8 + 2 × 10 = 28.
                    if (selectedCoupon.getActype() != 3) {// 品类券
                        if (selectedCoupon.getActype() == 2 && selectedCoupon.getPtypeids() != null
                                && !selectedCoupon.getPtypeids().isEmpty()
                                && selectedCoupon.getPtypeids().indexOf(entity1.prodClass) >= 0) {
                            // A line already claimed by the second coupon as its single product is
                            // not counted again for this category coupon.
                            if (secondCoupon != null && secondCoupon.getActype() == 3
                                    && secondCoupon.getProId().equals("" + entity1.goods_id)) {//该单品已被另一张单品券使用
                                continue;
                            }
                            if (entity1.discount > 0) {
                                int dicountGetNum = entity1.dicountGetNum;
                                if (dicountGetNum > 0) {
                                    couponCanUseAmount = NumberFormats.add2(couponCanUseAmount, NumberFormats.multiply5(dicountGetNum, entity1.dicountPrice));
                                }
                            }
                            double surplusFulPriceNum = NumberFormats.subtract2(entity1.goods_number, "" + entity1.dicountGetNum);
                            if (surplusFulPriceNum > 0) {//超出优惠数量的 取原价金额
                                couponCanUseAmount = NumberFormats.add2(couponCanUseAmount, NumberFormats.multiply2("" + surplusFulPriceNum, entity1.goods_price));
                            }
                        }
                        continue;
                    }
                    //单品券
                    if (!selectedCoupon.getProId().equals("" + entity1.goods_id)) {
                        continue;
                    }
                    // A matching line with discounted units under a Discount, MoreBuy or HalfPrice
                    // promotion stops the scan; the amounts keep what earlier matching lines gave,
                    // which is zero if none.
                    if (entity1.dicountGetNum > 0 && (entity1.moreFlag == UniTakeawayProductType.Discount.getKind()
                            || entity1.moreFlag == UniTakeawayProductType.MoreBuy.getKind()
                            || entity1.moreFlag == UniTakeawayProductType.HalfPrice.getKind())) {
                        break;
                    }
                    // The coupon covers one unit. Member price is used when the user is a member
                    // or is joining now, otherwise the full price, and the highest such unit price
                    // among matching lines wins.
                    if (entity1.moreFlag == UniTakeawayProductType.VipPrice.getKind() && (UserState.isVip() || binding.joinVipCb.isChecked())
                            && entity1.dicountGetNum > 0) {
                        couponMaxAmount = Math.max(couponMaxAmount, entity1.dicountPrice);
                        couponCanUseAmount = Math.max(couponCanUseAmount, entity1.dicountPrice);
                    } else {
                        couponMaxAmount = Math.max(couponMaxAmount, Double.valueOf(entity1.goods_price).doubleValue());
                        couponCanUseAmount = Math.max(couponCanUseAmount, Double.valueOf(entity1.goods_price).doubleValue());
                    }
                }

                // A missing or unparseable threshold counts as 0, so the coupon then has no
                // minimum.
                double requiredMoney;
                if (!TextTimeUtils.isEmptyOrNull(selectedCoupon.getRequired_money())) {
                    try {
                        requiredMoney = Double.parseDouble(selectedCoupon.getRequired_money());
                    } catch (Exception e) {
                        requiredMoney = 0.0;
                    }
                } else {
                    requiredMoney = 0.0;
                }
                // The covered amount, capped by the subtotal, must reach the threshold or the
                // coupon is removed and the subtotal returned untouched. Example: eligible 28,
                // subtotal 50, threshold 30 gives 28 < 30, so the coupon is dropped.
                if (!(Math.min(couponCanUseAmount, disSubtotal) >= requiredMoney)) {
                    selectedCoupon = null;
                    couponDiscount = 0;
                    refreshCouponCount();
                    return disSubtotal;
                }
                limitAmount = Math.min(couponCanUseAmount, disSubtotal);
            } else {
                limitAmount = disSubtotal;
                couponMaxAmount = 0;
            }

            // Type 1 takes (10 − discount) × 0.1 of the covered amount, rounded to two decimals,
            // and a non-zero getMoney caps it. Example: covered 28, discount 8 gives 28 × 0.2 =
            // 5.6; with money 5 the reduction is 5. Other types take getMoney, capped at the
            // covered amount.
            if (selectedCoupon.getType() == 1) {// 折扣券
                double tempDiscount = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(limitAmount,
                        NumberFormats.multiply6(NumberFormats.subtract3(10.0, Double.valueOf("" + selectedCoupon.getDiscount())), 0.1)));
                entity.price = tempDiscount < 0 ? 0 : tempDiscount;
                if (Double.valueOf(selectedCoupon.getMoney()).doubleValue() != 0) {
                    entity.price = Math.min(entity.price,
                            Double.valueOf(selectedCoupon.getMoney()).doubleValue());
                }
            } else {
                entity.price = Double.valueOf(selectedCoupon.getMoney()).doubleValue();
                entity.price = Math.min(limitAmount, entity.price);
            }
            // For a single-product coupon the whole unit price leaves the subtotal, and
            // couponDiscount keeps the part the coupon does not cover; recalcPrice adds
            // couponDiscount back to the total. Example: unit 15, coupon 10 gives couponDiscount
            // 5, subtotal −15, later +5, so net −10.
            if (couponMaxAmount > 0) {//单品券 优惠部分为最大金额的产品
                couponDiscount = NumberFormats.subtract3(couponMaxAmount, entity.price);
                if (couponDiscount < 0) {
                    couponDiscount = 0;
                }
                disSubtotal = NumberFormats.subtract3(disSubtotal, couponMaxAmount);
            } else {
                disSubtotal = NumberFormats.subtract3(disSubtotal, entity.price);
            }

            // The coupon row shows the reduction as a negative amount; refreshCouponCount, run
            // earlier in recalcPrice, had put the count text there.
            binding.takeawayCouponNameTv.setText("-" + PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice("" + entity.price)));
        }
        return disSubtotal < 0 ? 0 : disSubtotal;
    }

    /**
     * 刷新会员相关栏
     */
    private void refreshVipPanel() {
        //首单立减优惠券 不能开通会员
        boolean selectCoupon = (selectedCoupon == null || selectedCoupon.getCtype() != 4);

        if (UserState.getSuperCouponMode() == 1 && payWay != 1
                && discountMode != 0 && discountMode != 1 && selectCoupon) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // loginInfo is dereferenced only after loginUser and vipEntity are checked, so this
            // branch expects loginInfo to be loaded whenever both are present.
            if (vipEntity != null && loginUser != null && loginInfo.getSupercoupon() != 1) {
                binding.superMemberCv.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(vipEntity.getStip())) {
                    SpannableString vipTipEntity = TextTimeUtils.highlightFirstAndLast(mContext, vipEntity.getStip(), vipEntity.getStipA(), vipEntity.getStipB());
                    binding.joinVipCouponDesTv.setText(vipTipEntity);
                    binding.joinVipCouponDesTv.setVisibility(View.VISIBLE);
                } else {
                    binding.joinVipCouponDesTv.setVisibility(View.GONE);
                }
                if (vipEntity.getShippingfee() > 0) {
                    String fee = PriceFormatter.formatYuanPlain(NumberFormats.formatDisplayPrice("" + vipEntity.getShippingfee()));
                    SpannableString vipTipEntity = TextTimeUtils.highlightFirst(mContext, "单单立减" + fee + "配送费",
                            NumberFormats.formatDisplayPrice("" + vipEntity.getShippingfee()));
                    binding.joinVipShippingFeeTv.setText(vipTipEntity);
                    binding.joinVipShippingFeeTv.setVisibility(View.VISIBLE);
                } else {
                    binding.joinVipShippingFeeTv.setVisibility(View.GONE);
                }
                binding.joinVipDurationTv.setText("与其他活动可同享    |   有效期" + vipEntity.getMonth() + "个月");
                // The package row is hidden while the offer is shown; onVipToggle makes it visible
                // again once the box is checked.
                binding.usePackageLl.setVisibility(View.GONE);
                binding.usePackageLl.setEnabled(false);
                // getSupercoupon() == 0 selects the first-purchase price; any other value shows
                // the regular price. updatePayDisplay and submitOrder use the same rule.
                if (loginUser != null && loginInfo.getSupercoupon() == 0) {//没购买过是首购价格
                    binding.joinVipPriceTv.setText(NumberFormats.formatDisplayPrice(vipEntity.getFirstPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice(vipEntity.getFirstPrice())));
                } else {
                    binding.joinVipPriceTv.setText(NumberFormats.formatDisplayPrice(vipEntity.getPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice(vipEntity.getPrice())));
                }
                binding.joinVipOriginalPriceTv.setText(PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice(vipEntity.getOldPrice())));
                return;
            }
        }
        binding.superMemberCv.setVisibility(View.GONE);
        binding.joinVipMoneyTv.setVisibility(View.GONE);
    }

    /**
     * Available count = server coupon count plus, while joining, the member package's coupons.
     * Example: 2 normal plus 3 package gives "有5张可用". Cash payment overrides the row afterwards
     * and disables it.
     */
    private void refreshCouponCount() {
        int couponCount1 = couponCount;
        if (binding.joinVipCb.isChecked() && vipEntity != null) {
            couponCount1 += vipEntity.getUsedCoupon();
        }

        if (couponCount1 > 0) {// 有可用优惠券
            binding.takeawayCouponNameTv.setText("有" + couponCount1 + "张可用");
            binding.takeawayCouponLayout.setEnabled(true);
            binding.takeawayCouponArrow.setVisibility(View.VISIBLE);
        } else {// 无优惠券
            binding.takeawayCouponLayout.setEnabled(false);
            binding.takeawayCouponNameTv.setText("暂无可用");
            binding.takeawayCouponArrow.setVisibility(View.GONE);
        }

        if (payWay == 1) {// 现金支付 不能使用优惠券
            binding.takeawayCouponLayout.setEnabled(false);
            binding.takeawayCouponNameTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice));
            binding.takeawayCouponArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes cart totals before building a new adapter over goodsItems, because
     * computeGoodsTotal clears and refills that list; the list then starts collapsed.
     */
    private void refreshGoodsList() {
        binding.takeawaySotreNameTv.setText(shopInfo.name);
        computeGoodsTotal();
        goodsAdapter = new TakeawaySubProductAdapter(this, goodsItems);
        binding.orderDetailsLv.setAdapter(goodsAdapter);

        if (AppConfig.buildCode == 377) {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
        toggleSpecialList(false);
    }

    /**
     * With invoice == 0 the invoice row is disabled; otherwise it starts at "no invoice needed"
     * and opens the invoice screen on tap.
     */
    private void refreshInvoiceView() {
        if (shopInfo.invoice == 0) {// 商家未开通发票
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
     * Makes the address row visible, which puts the screen in delivery mode. When sendType == 1 it
     * also fills the pickup card: shop name with opening hours (split by a rest break when both
     * rest times exist), the user's mobile as pickup phone, shop picture and distance. The shop's
     * longitude and latitude must parse as doubles.
     */
    private void refreshDeliveryView() {
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);

        if (shopInfo.sendType == 1) {// 启用自提服务
            binding.takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            binding.takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(shopInfo.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shopInfo.address);
            }

            binding.takeawayToStoreGetStoreName.setText(shopInfo.name);

            StringBuilder spn = new StringBuilder();
            spn.append("  ");
            spn.append("(营业时间: ");
            // Example hours: from 09:00, rest 13:00–14:00, to 21:00 gives "  (营业时间:
            // 09:00-13:00\t14:00-21:00)"; without rest times it is "  (营业时间: 09:00-21:00)".
            if (!TextTimeUtils.isEmptyOrNull(shopInfo.rest_from) && !TextTimeUtils.isEmptyOrNull(shopInfo.rest_to)) {
                spn.append(shopInfo.from_time);
                spn.append("-");
                spn.append(shopInfo.rest_from);
                spn.append("\t");
                spn.append(shopInfo.rest_to);
                spn.append("-");
                spn.append(shopInfo.to_time);
                spn.append(")");
            } else {
                spn.append(shopInfo.from_time);
                spn.append("-");
                spn.append(shopInfo.to_time);
                spn.append(")");
            }
            // Replaces the plain name set above with the name plus the hours string in a red
            // colour, rendered from HTML.
            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shopInfo.name, spn.toString(), getResources().getColor(R.color.red_dark))));

            if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
            }

            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shopInfo.picture);

            // With no last known location, 0.0 is passed for both coordinates of the user's
            // position.
            LocationEntity location = LocationUtils.getLastLocation();
            StringBuilder s = new StringBuilder("距离您")
                    .append(AppHelper.formatGeoDistance(location == null ? 0.0 : location.getLng(), location != null ? location.getLat() : 0.0,
                            Double.parseDouble(shopInfo.longitude), Double.parseDouble(shopInfo.latitude)));
            binding.takeawaySotreDistanceTv.setText(s);
            Drawable right = mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            right.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4.0F), NavigationBarUtils.dpToPx(mContext, 6.0F));
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, right, null);

            int color_white = mContext.getResources().getColor(android.R.color.white);
            int color_stroke = mContext.getResources().getColor(R.color.gray_e9);
            int stroke_width = NavigationBarUtils.dpToPx(mContext, 0.5F);
            float corners = NavigationBarUtils.dpToPx(mContext, 10.0F);
            GradientDrawable shape = DrawableFactory.createRoundDrawable(color_white,
                    stroke_width, color_stroke, 0, 0, corners, corners, corners, corners);
            binding.takeawaySotreDistanceTv.setBackground(shape);
        } else {
            binding.takeawayDeliveryWayLl.setVisibility(View.GONE);
            binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);

            ((RelativeLayout.LayoutParams) binding.takeawayDeliveryToStoreLayout.getLayoutParams()).setMargins(0, NavigationBarUtils.dpToPx(mContext, 7.0F), 0, 0);
        }
    }

    /**
     * Re-derives discountMode from the first offer of type 4 and the server's guest flags;
     * discountMode must be current before computeDiscountBase, recalcPrice and the member panel
     * read it.
     */
    private void refreshNewGuestState() {
        discountMode = 101;
        boolean newGuestOfferFound = false;
        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                UniTakeAwaySpecialOffersEntity offer = specialOffers.get(i);
                if (offer.type == 4) {
                    newGuestOfferFound = true;
                    //到店自提时 按营销类型判断该活动是否可用
                    if (!isDeliveryMode()) {
                        int marketType = shopInfo.marketType;
                        // Pickup-mode market-type test, also used by the other offer builders and
                        // computeGoodsTotal: the offer is excluded when marketType is 0, when only
                        // bit 1 is set and the offer is shop-level (platformid 0), or when only
                        // bit 2 is set and the offer is platform-level. Example: marketType 3
                        // keeps every offer; marketType 1 with platformid 0 excludes it.
                        if (marketType == 0 || (marketType & 1) == 1 && offer.platformid == 0 && (shopInfo.marketType & 2) != 2
                                || (shopInfo.marketType & 2) == 2 && offer.platformid > 0 && (shopInfo.marketType & 1) != 1) {
                            // An excluded offer still counts as found, so discountMode stays 101
                            // here rather than becoming 2, and newGuestPrice keeps its earlier
                            // value.
                            break;
                        }
                    }

                    // platforuser 0 pairs with the platform flag (mode 0); 1 and −1 pair with the
                    // shop flag (modes 1 and −1). A mismatch leaves mode 101 while newGuestPrice
                    // is still set.
                    newGuestPrice = offer.newguest;
                    int platforuser = offer.platforuser;
                    if (platforuser == 0 && platformGuestFlag == 1) {
                        discountMode = 0;
                    } else if (platforuser == 1 && newGuestFlag == 1) {
                        discountMode = 1;
                    } else if (platforuser == -1 && newGuestFlag == 1) {
                        discountMode = -1;
                    }
                    break;
                }
            }
        }

        // Mode 2 covers a qualifying user whose shop has no new-guest offer; recalcPrice then
        // applies any selected coupon, including a first-order one.
        if (!newGuestOfferFound && (platformGuestFlag == 1 || newGuestFlag == 1)) {
            discountMode = 2;
        }

        // The exclusive modes cannot be combined with joining; unchecking fires the box's listener
        // and so runs onVipToggle.
        if (discountMode == 0 || discountMode == 1) {
            binding.joinVipCb.setChecked(false);
        }
        refreshVipPanel();
    }

    /**
     * Pickup counterpart of loadSendTimes: same slot reuse by mintime, but no fee or upstairs
     * handling. isDayOne marks the nearest slot, which submitOrder turns into goLater 1 for shops
     * that are not scheduled-only.
     */
    private void loadPickupTimes() {
        List<UniTakeAwaySendTimeEntity> list = TakeawayTimeUtils.buildPrepareSendTimeList(shopInfo, serverTimeOffset);

        pickupTimeMap = TakeawayTimeUtils.groupSendTimesByDay(list, shopInfo.nextday_flag);
        if (pickupTimeMap != null && pickupTimeMap.size() > 0) {
            int selectedIndex = 0;//默认显示最近的时间
            if (selectedPickupTime != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).mintime == selectedPickupTime.mintime) {
                        selectedIndex = i;
                        break;
                    }
                }
                // The emptyTime copy is done even when no match was found, so it then lands on
                // slot 0.
                list.get(selectedIndex).emptyTime = selectedPickupTime.emptyTime;
            }

            UniTakeAwaySendTimeEntity entity = list.get(selectedIndex);
            selectedPickupTime = entity;
            if (selectedIndex == 0) {
                entity.isDayOne = true;
            }
            refreshPickupTimeText(entity);
        } else {
            selectedPickupTime = null;
            binding.takeawayToStoreGetTimeTv.setText("(商家已歇业)");
        }
    }

    /**
     * Applies the normal coupon to a single amount, which recalcPrice passes as the shipping fee
     * when the coupon type has bit 0x20 set. Threshold and cap are checked against that amount.
     * Example: fee 5, money 3 gives 2; a threshold of 6 drops the coupon and returns 5.
     */
    private double applyCouponToAmount(double amount) {
        if (payWay != 1 && selectedCoupon != null
                && selectedCoupon.getId() != null) {
            UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
            entity.titleName = selectedCoupon.getCoupon_name();
            double requiredMoney;
            if (!TextTimeUtils.isEmptyOrNull(selectedCoupon.getRequired_money())) {
                try {
                    requiredMoney = Double.parseDouble(selectedCoupon.getRequired_money());
                } catch (Exception e) {
                    requiredMoney = 0.0;
                }
            } else {
                requiredMoney = 0.0;
            }

            if (amount < requiredMoney) {
                selectedCoupon = null;
                couponDiscount = 0;
                refreshCouponCount();
                return amount;
            }
            if (selectedCoupon.getType() == 1) {
                double tempDiscount = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(amount,
                        NumberFormats.multiply6(NumberFormats.subtract3(10.0, Double.valueOf("" + selectedCoupon.getDiscount())), 0.1)));
                entity.price = tempDiscount < 0 ? 0 : tempDiscount;
                if (Double.valueOf(selectedCoupon.getMoney()).doubleValue() != 0) {
                    entity.price = Math.min(entity.price,
                            Double.valueOf(selectedCoupon.getMoney()).doubleValue());
                }
            } else {
                entity.price = Double.valueOf(selectedCoupon.getMoney()).doubleValue();
                entity.price = Math.min(amount, entity.price);
            }
            amount = NumberFormats.subtract3(amount, entity.price);
            binding.takeawayCouponNameTv.setText("-" + PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice("" + entity.price)));
        }
        return !(amount < 0) ? amount : 0.0;
    }

    /**
     * Same as applyCouponToAmount for the second coupon, but a fixed amount is not capped before
     * subtracting; the result is floored at 0 instead. Example: fee 2, money 3 gives −1, returned
     * as 0.0. A failed threshold clears the second coupon and refreshes the package row.
     */
    private double applyCouponToAmountSecond(double amount) {
        if (payWay != 1 && secondCoupon != null
                && secondCoupon.getId() != null) {
            UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
            entity.titleName = secondCoupon.getCoupon_name();
            double requiredMoney;
            if (!TextTimeUtils.isEmptyOrNull(secondCoupon.getRequired_money())) {
                try {
                    requiredMoney = Double.parseDouble(secondCoupon.getRequired_money());
                } catch (Exception e) {
                    requiredMoney = 0.0;
                }
            } else {
                requiredMoney = 0.0;
            }

            if (amount < requiredMoney) {
                secondCoupon = null;
                refreshVipCouponCount();
                return amount;
            }
            if (secondCoupon.getType() == 1) {
                double tempDiscount = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(amount,
                        NumberFormats.multiply6(NumberFormats.subtract3(10.0, Double.valueOf("" + secondCoupon.getDiscount())), 0.1)));
                entity.price = tempDiscount < 0 ? 0 : tempDiscount;
                if (Double.valueOf(secondCoupon.getMoney()).doubleValue() != 0) {
                    entity.price = Math.min(entity.price,
                            Double.valueOf(secondCoupon.getMoney()).doubleValue());
                }
            } else {
                entity.price = Double.valueOf(secondCoupon.getMoney());
            }
            amount = NumberFormats.subtract3(amount, entity.price);
            binding.takeawayPackageTv.setText("-" + PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice("" + entity.price)));
        }
        return !(amount < 0) ? amount : 0.0;
    }

    /**
     * Any open leave dialog is dismissed before a new one is built, so repeated back presses do
     * not stack dialogs. The first callback closes the screen; the second only closes the dialog.
     */
    private void showLeaveDialog() {
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        }
        firstDialog = DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                firstDialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                firstDialog.dismiss();
            }
        });
    }

    /**
     * Second-coupon version of applyCouponDiscount: category lines claimed by a single-product
     * normal coupon are skipped, a single-product line is counted at one unit price, and the
     * reduced subtotal is returned without being floored at 0.
     */
    private double applySecondCouponList(double disSubtotal) {
        if (payWay != 1 && secondCoupon != null
                && secondCoupon.getId() != null) {
            UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
            entity.titleName = secondCoupon.getCoupon_name();
            double limitAmount;
            if (subEntities != null && !subEntities.isEmpty()
                    && (secondCoupon.getActype() == 2 || secondCoupon.getActype() == 3)) {//该优惠卷限定部分商品
                double couponCanUseAmount = 0;//该优惠劵可优惠的金额
                for (UniTakeAwaySubEntity entity1 : subEntities) {
                    if (entity1.is_give == 1) {
                        continue;
                    }
                    if (secondCoupon.getActype() != 3) {// 品类券
                        if (secondCoupon.getActype() == 2 && secondCoupon.getPtypeids() != null
                                && !secondCoupon.getPtypeids().isEmpty()
                                && secondCoupon.getPtypeids().indexOf(entity1.prodClass) >= 0) {
                            if (selectedCoupon != null && selectedCoupon.getActype() == 3
                                    && selectedCoupon.getProId().equals("" + entity1.goods_id)) {//该单品已被另一张单品券使用
                                continue;
                            }
                            if (entity1.discount > 0) {
                                int dicountGetNum = entity1.dicountGetNum;
                                if (dicountGetNum > 0) {
                                    couponCanUseAmount = NumberFormats.add2(couponCanUseAmount, NumberFormats.multiply5(dicountGetNum, entity1.dicountPrice));
                                }
                            }
                            double surplusFulPriceNum = NumberFormats.subtract2(entity1.goods_number, "" + entity1.dicountGetNum);
                            if (surplusFulPriceNum > 0) {//超出优惠数量的 取原价金额
                                couponCanUseAmount = NumberFormats.add2(couponCanUseAmount, NumberFormats.multiply2("" + surplusFulPriceNum, entity1.goods_price));
                            }
                        }
                        continue;
                    }
                    //单品券
                    if (!secondCoupon.getProId().equals("" + entity1.goods_id)) {
                        continue;
                    }
                    // A line with no discounted units counts at full unit price; Math.max keeps
                    // the highest among matching lines.
                    if (!(entity1.discount > 0) || entity1.dicountGetNum <= 0) {
                        couponCanUseAmount = Math.max(couponCanUseAmount, Double.valueOf(entity1.goods_price).doubleValue());
                        continue;
                    }
                    // When every unit of the line was bought at the discounted price, the
                    // discounted price is used and the scan stops. Example: goods_number "2",
                    // dicountGetNum 2 gives 0 < 1, so dicountPrice.
                    if (NumberFormats.subtract2(entity1.goods_number, "" + entity1.dicountGetNum) < 1.0) {
                        //全部按优惠价购买时 取优惠价
                        couponCanUseAmount = entity1.dicountPrice;
                        break;
                    }
                    couponCanUseAmount = Math.max(couponCanUseAmount, Double.valueOf(entity1.goods_price).doubleValue());
                }

                double requiredMoney;
                if (!TextTimeUtils.isEmptyOrNull(secondCoupon.getRequired_money())) {
                    try {
                        requiredMoney = Double.parseDouble(secondCoupon.getRequired_money());
                    } catch (Exception e) {
                        requiredMoney = 0.0;
                    }
                } else {
                    requiredMoney = 0.0;
                }
                // Same threshold rule as the normal coupon: covered amount, capped by the
                // subtotal, must reach the requirement or the second coupon is cleared.
                if (!(Math.min(couponCanUseAmount, disSubtotal) >= requiredMoney)) {
                    secondCoupon = null;
                    refreshVipCouponCount();
                    return disSubtotal;
                }
                limitAmount = Math.min(couponCanUseAmount, disSubtotal);
            } else {
                limitAmount = disSubtotal;
            }

            if (secondCoupon.getType() == 1) {
                double tempDiscount = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(limitAmount,
                        NumberFormats.multiply6(NumberFormats.subtract3(10.0, Double.valueOf("" + secondCoupon.getDiscount())), 0.1)));
                entity.price = tempDiscount < 0 ? 0 : tempDiscount;
                if (Double.valueOf(secondCoupon.getMoney()).doubleValue() != 0) {
                    entity.price = Math.min(entity.price,
                            Double.valueOf(secondCoupon.getMoney()).doubleValue());
                }
            } else {
                entity.price = Double.valueOf(secondCoupon.getMoney()).doubleValue();
                entity.price = Math.min(limitAmount, entity.price);
            }
            disSubtotal = NumberFormats.subtract3(disSubtotal, entity.price);

            // The package row turns to the price colour only when a reduction is shown;
            // refreshVipCouponCount resets it to the grey text colour.
            binding.takeawayPackageTv.setText("-" + PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice("" + entity.price)));
            binding.takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
        }
        return disSubtotal;
    }

    /**
     * The coupon picker receives the reduction base after the stacking new-guest amount (mode −1),
     * floored at 0, plus both coupons, the cart, the fee and the join state so it can judge which
     * coupons apply.
     */
    private void launchCouponActivity() {
        double disSubtotal = computeGoodsTotalForCoupon();
        UniCouponTakeAwayActivity.launch(this, String.valueOf(disSubtotal < 0 ? 0.0 : disSubtotal), "" + shopInfo.id,
                selectedCoupon, address, secondCoupon, subEntities, shippingFee, binding.joinVipCb.isChecked());
    }

    /**
     * Only mode −1 subtracts newGuestPrice; the result can go negative, which launchCouponActivity
     * floors.
     */
    private double computeGoodsTotalForCoupon() {
        double disSubtotal = discountableTotal;
        return discountMode == -1 ? NumberFormats.subtract3(disSubtotal, newGuestPrice) : disSubtotal;
    }

    private String formatMoney(String str) {
        return PriceFormatter.addCurrencyUnit(NumberFormats.formatDisplayPrice(str));
    }

    /**
     * Package picker for the second coupon. An existing member with scouponFlag 1 opens it without
     * the join flag; scouponFlag other than 1 gives a toast. Without member coupon data it opens
     * only when the join offer has package coupons. Both paths use discountedGoodsTotal and
     * shippingFeeBeforeDiscount, so recalcPrice must have run first.
     */
    public void openVipPackage() {
        if (this.vipCouponEntity != null) {
            if (vipCouponEntity.scouponFlag == 1) {
                UniPackageTakeAwayActivity.launch(this, String.valueOf(discountedGoodsTotal), "" + shopInfo.id,
                        selectedCoupon, address, secondCoupon, subEntities, shippingFeeBeforeDiscount, false);
            } else {
                AppToast.showShort(mActivity, VipToasts.noScouponTip());
            }
        } else if (this.vipEntity != null && vipEntity.getUsedBliss() > 0) {
            UniPackageTakeAwayActivity.launch(this, String.valueOf(discountedGoodsTotal), "" + shopInfo.id,
                    selectedCoupon, address, secondCoupon, subEntities, shippingFeeBeforeDiscount, binding.joinVipCb.isChecked());
        }
    }

    // 会员开关切换
    public void onVipToggle(boolean isChecked) {
        refreshVipPanel();
        if (isChecked) {
            binding.joinVipMoneyTv.setVisibility(View.VISIBLE);
            binding.usePackageLl.setVisibility(View.VISIBLE);
            if (vipEntity != null && selectedCoupon == null) {
                refreshCouponCount();
            }
        } else {
            binding.joinVipMoneyTv.setVisibility(View.GONE);
            binding.usePackageLl.setVisibility(View.GONE);
            if (secondCoupon != null) {
                secondCoupon = null;
            }
            if (selectedCoupon != null && "-1".equals(selectedCoupon.getId())) {
                selectedCoupon = null;
            }
        }
        refreshGoodsList();
        recalcPrice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 1111: {// 留言
                remarks = data.getStringExtra("REMARKS");
                if (TextTimeUtils.isEmptyOrNull(remarks)) {
                    binding.takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                } else {
                    binding.takeawayRemarksMessageTv.setText(remarks);
                }
            }
            break;
            case 257: {// 优惠券
                selectedCoupon = (CouponBean) data.getExtras().get("coupon");
                couponDiscount = 0;
                // Choosing a first-order coupon forces the join box off; the toast appears only if
                // it was on. setChecked fires onVipToggle when the state changes.
                if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {//首单立减券 不能与会员同享
                    if (binding.joinVipCb.isChecked()) {
                        MessageUtils.showToastText(mContext, "首单立减与会员不可同享");
                    }
                    binding.joinVipCb.setChecked(false);
                }
                refreshVipPanel();
                // A new normal coupon of the same restricted kind as the second coupon (both
                // single-product or both category) removes the second one.
                if (secondCoupon != null) {
                    if (secondCoupon.getActype() == 3) {//选择单品优惠券时
                        if (selectedCoupon != null && selectedCoupon.getActype() == 3) {
                            secondCoupon = null;
                        }
                    } else if (secondCoupon.getActype() == 2) {//选择品类券时
                        if (selectedCoupon != null && selectedCoupon.getActype() == 2) {
                            secondCoupon = null;
                        }
                    }
                }
                // false keeps the fee of the chosen slot instead of the shop's base fee.
                refreshPriceSection(false);
            }
            break;
            case 208: {// 地址
                addressChanged = true;
                address = (UniAddressScBean) data.getExtras().getSerializable("entity");
                setAddress(address);
            }
            break;
            // backType 0 adds and 1 selects; both adopt the returned address or clear it. 2 edits
            // and only replaces the address when the ids match, or clears when none is set. 3
            // deletes and clears only when the deleted id is the current one.
            case 501: {// 地址列表返回 (追加 选择 修改 删除)
                addressChanged = true;
                int backType = data.getIntExtra("backType", 0);
                if (backType == 0) {// 追加
                    address = (UniAddressScBean) data.getExtras().getSerializable("entity");
                    if (address != null) {
                        applyAddress();
                        loadSendTimes(0.0);
                    } else {
                        clearAddress();
                        loadSendTimes(0.0);
                    }
                } else {
                    UniAddressScBean uniAddressScBean = (UniAddressScBean) data.getExtras().getSerializable("entity");
                    if (backType == 1) {// 选择
                        address = (UniAddressScBean) data.getExtras().getSerializable("entity");
                        if (address != null) {
                            applyAddress();
                            loadSendTimes(0.0);
                        } else {
                            clearAddress();
                            loadSendTimes(0.0);
                        }
                    } else if (backType == 2) {// 修改
                        if (address != null && uniAddressScBean != null && address.address_id == uniAddressScBean.address_id) {// 是当前选择的地址
                            address = uniAddressScBean;
                            applyAddress();
                            loadSendTimes(0.0);
                        } else if (address == null) {
                            clearAddress();
                            loadSendTimes(0.0);
                        }
                    } else if (backType == 3) {// 删除
                        if (address != null && uniAddressScBean != null && address.address_id == uniAddressScBean.address_id) {
                            address = null;
                            clearAddress();
                            loadSendTimes(0.0);
                        }
                    }
                }
            }
            break;
            case 273: {// 开发票
                invoice = data.getParcelableExtra("INVOICE_NAME");
                if (invoice != null) {
                    binding.takeawayInvoiceNumTv.setVisibility(View.GONE);
                    // An invoice with id 0 counts as "no invoice": the field is reset to null and
                    // the row returns to its default text.
                    if (invoice.id != 0) {
                        if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                            binding.takeawayInvoiceNumTv.setVisibility(View.VISIBLE);
                            binding.takeawayInvoiceNumTv.setText(invoice.tno);
                        }
                        binding.takeawayOpenInvoiceTv.setText(invoice.title);
                        binding.takeawayInvoiceArrow.setVisibility(View.GONE);
                    } else {
                        invoice = null;
                        binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
                        binding.takeawayInvoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                        binding.takeawayInvoiceArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            case 274: {// 超级优惠券
                secondCoupon = (CouponBean) data.getExtras().get("coupon");
                refreshPriceSection(false);
            }
            break;
        }
    }

    @Override
    public void setRootView() {
        // Registers with EventBus here; onDestroy unregisters, so both must stay paired.
        binding = TakeawayCommitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Same effect as the "select" result branch: a non-null address is shown and marked as
     * changed; null clears the row. Slots are reloaded either way, which recalculates prices.
     */
    public final void setAddress(UniAddressScBean entity) {
        address = entity;
        if (address != null) {
            addressChanged = true;
            applyAddress();
            loadSendTimes(0.0);
        } else {//取消当前地址
            clearAddress();
            loadSendTimes(0.0);
        }
    }

    /**
     * Uses only the first offer of type 0. Tiers are scanned in list order and each reached tier
     * overwrites the previous one, so with ascending tiers the highest reached one wins. Example:
     * tiers (20, cut 3), (40, cut 8) and base 45 give cut 8; base 30 gives cut 3.
     * computeDiscountBase is evaluated again for every tier.
     */
    private List buildFullReduceList() {
        List list = new ArrayList();

        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                UniTakeAwaySpecialOffersEntity offer = specialOffers.get(i);
                if (offer.type == 0) {//满减
                    if (!isDeliveryMode()) {
                        int marketType = shopInfo.marketType;
                        if (marketType == 0 || (marketType & 1) == 1 && offer.platformid == 0 && (shopInfo.marketType & 2) != 2
                                || (shopInfo.marketType & 2) == 2 && offer.platformid > 0 && (shopInfo.marketType & 1) != 1) {
                            return list;
                        }
                    }
                    List<UniTakeAwaySpecialOffersEntity.Reduction> reductions = offer.reduction;
                    UniTakeAwayNewCoOrderFlagEntity entity = null;
                    if (reductions != null && reductions.size() > 0) {
                        for (int j = 0; j < reductions.size(); j++) {
                            UniTakeAwaySpecialOffersEntity.Reduction reduction = reductions.get(j);
                            if (computeDiscountBase() >= reduction.full) {
                                entity = new UniTakeAwayNewCoOrderFlagEntity();
                                entity.type = 0;
                                entity.titleName = offer.title;
                                entity.price = reduction.cut;
                            }
                        }
                    }

                    if (entity != null) {
                        // An offer outside its start–end window adds nothing, though the lookup
                        // still stops at this first full-reduction offer.
                        if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                            list.add(entity);
                        }
                    }
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * Adds the first type-4 offer as a display entry for modes 0, 1 and −1; modes 0 and 1 add
     * nothing while a first-order coupon is selected. isPlatform is 1 only for mode 0.
     */
    private List buildNewGuestList() {
        List list = new ArrayList();

        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                UniTakeAwaySpecialOffersEntity offer = specialOffers.get(i);
                if (offer.type == 4) {//新客立减
                    if (discountMode == 0) {
                        if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                            return list;
                        }
                        UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
                        entity.type = 4;
                        entity.isPlatform = 1;
                        entity.titleName = offer.title;
                        entity.price = offer.newguest;
                        if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                            list.add(entity);
                        }
                    } else if (discountMode == 1) {
                        if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                            return list;
                        }
                        UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
                        entity.type = 4;
                        entity.isPlatform = 0;
                        entity.titleName = offer.title;
                        entity.price = offer.newguest;
                        if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                            list.add(entity);
                        }
                    } else if (discountMode == -1) {
                        UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
                        entity.type = 4;
                        entity.isPlatform = 0;
                        entity.titleName = offer.title;
                        entity.price = offer.newguest;
                        if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                            list.add(entity);
                        }
                    }
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * Gift entries for type-2 offers, judged on the goods amount after offers. The pickup
     * market-type test returns the list gathered so far. Gift tiers are sorted first and the first
     * reached tier with enough stock is taken. Unlike the other builders, every type-2 offer is
     * scanned.
     */
    private List buildGiftList(double disSubtotal) {
        List list = new ArrayList();

        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                UniTakeAwaySpecialOffersEntity offer = specialOffers.get(i);
                if (offer.type == 2) {//送赠品
                    if (!isDeliveryMode()) {
                        int marketType = shopInfo.marketType;
                        if (marketType == 0 || (marketType & 1) == 1 && offer.platformid == 0 && (shopInfo.marketType & 2) != 2
                                || (shopInfo.marketType & 2) == 2 && offer.platformid > 0 && (shopInfo.marketType & 1) != 1) {
                            return list;
                        }
                    }

                    List gifProducts = offer.giftProducts;
                    UniTakeAwaySpecialOffersEntity.GifProduct giftProduct = offer.giftProduct;
                    //按照达标金额排序  一次只能赠送一个商品
                    if (gifProducts != null) {
                        Collections.sort(gifProducts);
                    }
                    UniTakeAwaySpecialOffersEntity.GifNewProduct gifNewProduct = null;
                    if (gifProducts != null && !gifProducts.isEmpty() && giftProduct != null) {
                        Iterator iterator = gifProducts.iterator();
                        while (iterator.hasNext()) {
                            UniTakeAwaySpecialOffersEntity.GifNewProduct gif = (UniTakeAwaySpecialOffersEntity.GifNewProduct) iterator.next();
                            if (disSubtotal >= gif.f) {
                                // 限量的，判断库存是否可兑换
                                int stock = giftProduct.stock;
                                // A stock of −1 means unlimited; otherwise the gift count must fit
                                // in stock minus today's handed-out count. Example: stock 10,
                                // daynum 8, pc 3 gives 3 > 2, so this tier is skipped.
                                if (stock != -1 && gif.pc > stock - giftProduct.daynum) {
                                    continue;
                                }
                                gifNewProduct = gif;
                                break;
                            }
                        }
                    }
                    if (gifNewProduct != null) {
                        UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
                        entity.type = 105;
                        entity.titleName = "赠品活动";
                        entity.num = gifNewProduct.pc;
                        entity.name = gifNewProduct.pn;
                        // Spec text joins a1, a2, then the ext names and lab values with "+".
                        // Example: a1 "大", empty a2, ext names "加蛋" and "加肠" give "大+加蛋+加肠".
                        StringBuilder spce = new StringBuilder();
                        if (!TextTimeUtils.isEmptyOrNull(gifNewProduct.a1)) {
                            spce.append(gifNewProduct.a1);
                        }
                        if (!TextTimeUtils.isEmptyOrNull(gifNewProduct.a2)) {
                            spce.append(gifNewProduct.a2);
                        }
                        List<UniTakeAwaySpecialOffersEntity.ExtBean> ext = gifNewProduct.ext;
                        if (ext != null && ext.size() > 0) {
                            if (spce.toString().length() > 0) {
                                spce.append("+");
                            }
                            int len = 0;
                            for (UniTakeAwaySpecialOffersEntity.ExtBean extBean : gifNewProduct.ext) {
                                if (len == gifNewProduct.ext.size() - 1) {
                                    if (!TextTimeUtils.isEmptyOrNull(extBean.n)) {
                                        spce.append(extBean.n);
                                    }
                                } else if (!TextTimeUtils.isEmptyOrNull(extBean.n)) {
                                    spce.append(extBean.n);
                                    spce.append("+");
                                }
                                len++;
                            }
                        }

                        List<UniTakeAwaySpecialOffersEntity.LabBean> lab = gifNewProduct.lab;
                        if (lab != null && lab.size() > 0) {
                            if (spce.toString().length() > 0) {
                                spce.append("+");
                            }
                            int len = 0;
                            for (UniTakeAwaySpecialOffersEntity.LabBean labBean : gifNewProduct.lab) {
                                if (len == gifNewProduct.lab.size() - 1) {
                                    if (!TextTimeUtils.isEmptyOrNull(labBean.v)) {
                                        spce.append(labBean.v);
                                    }
                                } else if (!TextTimeUtils.isEmptyOrNull(labBean.v)) {
                                    spce.append(labBean.v);
                                    spce.append("+");
                                }
                                len++;
                            }
                        }
                        entity.specs = spce.toString();

                        if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                            list.add(entity);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Delivery mode only: the first type-3 offer becomes an entry with the flat shippingfee;
     * recalcPrice may replace the amount and title with a ladder tier.
     */
    private List buildShippingFeeList() {
        List list = new ArrayList();

        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                UniTakeAwaySpecialOffersEntity offer = specialOffers.get(i);
                if (offer.type == 3 && isDeliveryMode()) {//减配送费
                    UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
                    entity.type = 3;
                    entity.titleName = offer.title;
                    entity.price = offer.shippingfee;
                    if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                        list.add(entity);
                    }
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * Refund-coupon entry for the first type-1 offer whose threshold is reached and whose
     * coupon_total is still below coupon_num; offers that miss either test let the scan continue
     * to later type-1 offers.
     */
    private List buildReturnCouponList(double disSubtotal) {
        List list = new ArrayList();

        if (specialOffers != null && specialOffers.size() > 0) {
            for (int i = 0; i < specialOffers.size(); i++) {
                UniTakeAwaySpecialOffersEntity offer = specialOffers.get(i);
                if (offer.type == 1) {//满返优惠券
                    if (!isDeliveryMode()) {
                        int marketType = shopInfo.marketType;
                        if (marketType == 0 || (marketType & 1) == 1 && offer.platformid == 0 && (shopInfo.marketType & 2) != 2
                                || (shopInfo.marketType & 2) == 2 && offer.platformid > 0 && (shopInfo.marketType & 1) != 1) {
                            return list;
                        }
                    }

                    UniTakeAwaySpecialOffersEntity.ReturnCoupon returnCoupon = offer.returnCoupon;
                    // returnCoupon is dereferenced without a check, so every type-1 offer must
                    // carry it.
                    if (disSubtotal >= returnCoupon.full && returnCoupon.coupon_total < returnCoupon.coupon_num) {
                        UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
                        entity.type = 106;
                        entity.titleName = "满返活动";
                        entity.price = returnCoupon.money;
                        if (DateUtils.isNowInRange(offer.times.start, offer.times.end)) {
                            list.add(entity);
                        }
                        return list;
                    }
                }
            }
        }
        return list;
    }

    /**
     * 配送区域可见时为外卖配送，否则为到店自提
     */
    private boolean isDeliveryMode() {
        // Delivery mode is the visibility of the address row itself, so every method that shows or
        // hides that row (refreshSendTypeIcon, refreshDeliveryView, switchToPickup,
        // switchToDelivery) also switches the mode seen by the price code.
        return binding.takeawayPlatformLocationLayoutRl.getVisibility() == View.VISIBLE;
    }

    private void showDeliveryFee() {
        binding.deliveryFeeLayout.setVisibility(View.VISIBLE);
        // true makes refreshPriceSection start from the shop's base fee and reload slots for the
        // current mode.
        refreshPriceSection(true);
    }

    private void hideDeliveryFee() {
        binding.deliveryFeeLayout.setVisibility(View.GONE);
        refreshPriceSection(true);
    }

    /**
     * 计算参与满减的商品金额
     */
    private double computeDiscountBase() {
        double result = 0.0;
        if (discountMode != 0 && discountMode != 1 && !discountApplied && !(discountAmount > 0)) {
            if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                return 0.0;
            }
            double subtotal = discountableTotal;
            if (subtotal > 0) {
                if (discountMode == -1) {
                    subtotal = NumberFormats.subtract3(subtotal, newGuestPrice);
                }
                // 配送券不参与商品金额计算
                if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) != 32) {
                    // Delivery coupons (type bit 0x20) are skipped here because recalcPrice
                    // applies them to the shipping fee.
                    subtotal = applyCouponDiscount(subtotal);
                }
            } else {
                subtotal = 0.0;
            }
            if (!marketBoxEnabled) {//不计算餐盒费
                subtotal = NumberFormats.subtract3(subtotal, mealFee);
            }
            if (!(subtotal < 0)) {
                result = subtotal;
            }
        }
        return result;
    }

    /**
     * false keeps the selected slot's fee; true starts from the shop's base fee and reloads slots,
     * and loadSendTimes then takes the new slot's fee again. Pickup sets the fee to 0 and reloads
     * pickup slots. In delivery with true, loadSendTimes' updateMoneyDisplay already runs
     * recalcPrice once before the call at the end.
     */
    private void refreshPriceSection(boolean applyShippingFee) {
        binding.mealMoneyTv.setText(NumberFormats.formatDisplayPrice("" + mealFee));

        if (mealFee <= 0) {//没有餐盒费的 不显示
            binding.mealMoneyLayout.setVisibility(View.GONE);
        } else {
            binding.mealMoneyLayout.setVisibility(View.VISIBLE);
        }

        if (!applyShippingFee && selectedSendTime != null) {
            shippingFee = selectedSendTime.fee;
        } else {
            shippingFee = shopInfo.shipping_fee;
        }

        if (!isDeliveryMode()) {// 到店自提没有配送费
            shippingFee = 0;
        }

        if (applyShippingFee) {
            if (isDeliveryMode()) {
                loadSendTimes(0.0);
                binding.deliveryFeeTv.setText(formatMoney("" + shippingFee));
            } else {
                loadPickupTimes();
            }
        }
        recalcPrice();
    }

    /**
     * 刷新超级优惠卷状态
     */
    private void refreshVipCouponCount() {
        if (UserState.getSuperCouponMode() == 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null) {
                binding.takeawayPackageTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                binding.usePackageLl.setVisibility(View.VISIBLE);
                binding.takeawayPackageArrow.setVisibility(View.VISIBLE);
                // getSupercoupon() == 1 marks an existing member; loginInfo must already be loaded
                // whenever a user is logged in here.
                if (loginInfo.getSupercoupon() == 1 && vipCouponEntity != null) {//超级用户 超级优惠劵
                    if (vipCouponEntity.scouponNum > 0) {
                        binding.takeawayPackageTv.setText("有" + vipCouponEntity.scouponNum + "张可用");
                        binding.takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
                        binding.usePackageLl.setEnabled(true);
                    } else {
                        binding.usePackageLl.setEnabled(false);
                        binding.takeawayPackageTv.setText("暂无可用");
                    }
                } else if (vipEntity != null && loginInfo.getSupercoupon() != 1 && binding.joinVipCb.isChecked()) {//开通会员时
                    if (vipEntity.getUsedBliss() > 0) {
                        binding.takeawayPackageTv.setText("有" + vipEntity.getUsedBliss() + "张可用");
                        binding.takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
                        binding.usePackageLl.setEnabled(true);
                    } else {
                        binding.usePackageLl.setEnabled(false);
                        binding.takeawayPackageTv.setText("暂无可用");
                    }
                } else {
                    binding.usePackageLl.setVisibility(View.GONE);
                }
                if (payWay == 1) {
                    binding.usePackageLl.setEnabled(false);
                    binding.takeawayPackageTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice_pack));
                }
            } else {
                binding.usePackageLl.setVisibility(View.GONE);
            }
        } else {
            binding.usePackageLl.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the payment way from the platform payment list and the shop's cash_flag. Several
     * entries including cash: online is the default on first call, and a penalised address
     * (penalty == 1) forces online and locks the selector. A single entry, or several without
     * cash, follows the first entry. An empty list falls back to shop cash, or disables the commit
     * button when the shop has no cash.
     */
    private void refreshPaymentMethod() {
        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        boolean hasCash = shopInfo.cash_flag == 1;// 商家开启现金支付

        if (list != null && list.size() > 0) {
            boolean cashSupport = false;// 平台是否支持现金支付
            for (int i = 0; i < list.size(); i++) {
                AppPaymentEntity appPaymentEntity = list.get(i);
                if (PayWayType.CASH_TYPE.getKey().equals(appPaymentEntity.name)) {
                    cashSupport = true;
                    break;
                }
            }

            // Later calls leave a chosen payWay alone unless the address is penalised, in which
            // case cash is switched back to online.
            if (list.size() > 1 && cashSupport) {
                int currentPayWay = payWay;
                if (currentPayWay == -1) {//默认在线支付
                    payWay = 0;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    // Without shop cash there is nothing to choose, so the selector is locked on
                    // online.
                    if (!hasCash) {
                        binding.takeawayPaywayLayout.setEnabled(false);
                        binding.takeawayPaywayArrow.setVisibility(View.GONE);
                    } else if (address != null && address.penalty == 1) {
                        binding.takeawayPaywayLayout.setEnabled(false);
                        binding.takeawayPaywayArrow.setVisibility(View.GONE);
                    }
                } else if (address != null && address.penalty == 1 && currentPayWay == 1) {
                    payWay = 0;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    if (!hasCash) {
                        binding.takeawayPaywayLayout.setEnabled(false);
                        binding.takeawayPaywayArrow.setVisibility(View.GONE);
                    }
                } else if (address != null && address.penalty == 1) {
                    payWay = 0;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                }
            } else {//只支持一种支付
                AppPaymentEntity appPaymentEntity = list.get(0);
                if (PayWayType.CASH_TYPE.getKey().equals(appPaymentEntity.name)) {//只开启了现金支付
                    payWay = 1;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                } else {
                    payWay = 0;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                }
            }
        } else if (hasCash) {
            payWay = 1;
            binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
            binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
            binding.takeawayPaywayArrow.setVisibility(View.GONE);
            binding.takeawayPaywayLayout.setEnabled(false);
        } else {
            // 无可用支付方式
            binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_no_open_payway));
            binding.takeawayPaywayArrow.setVisibility(View.GONE);
            binding.takeawayOrderCommitTv.setEnabled(false);
            binding.takeawayPaywayLayout.setEnabled(false);
            binding.takeawayOrderCommitTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
        }
        // The member panel depends on payWay, so it is refreshed after every payment decision.
        refreshVipPanel();
    }

    private void refreshSendTypeIcon() {
        // Hides both the address row and the pickup card, which leaves neither mode active until
        // refreshDeliveryView shows the address row again; dispatchNetResponse calls the two in
        // this order.
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
        binding.takeawayToStoreLayout.setVisibility(View.GONE);
        // The platform-delivery icon is used only when send_flag is 0 and the current server time
        // is inside the shop's send window; otherwise the shop-delivery icon.
        if (shopInfo.send_flag == 0 && TakeawayTimeUtils.isInSendTimeRange(shopInfo.send_fee, serverTimeOffset)) {
            binding.takeawayPlatformSendLayoutImg.setImageResource(R.mipmap.takeaway_platform_send_icon);
        } else {
            binding.takeawayPlatformSendLayoutImg.setImageResource(R.mipmap.takeaway_to_shop_send_icon);
        }
    }

    private void initTitleBar() {
        initStatusBar();

        binding.takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
        int color1 = SkinTheme.getInstance().getTitleStartColor();
        int color2 = SkinTheme.getInstance().getTitleEndColor();

        // A white or flat title theme falls back to a fixed gradient pair so the title bar still
        // shows a gradient.
        if (SkinTheme.getInstance().getTitleStartColor() == Color.parseColor("#FFFFFF")
                || SkinTheme.getInstance().getTitleStartColor() == SkinTheme.getInstance().getTitleEndColor()) {
            color1 = Color.parseColor("#EC7433");
            color2 = Color.parseColor("#FFFFFF");
        }

        GradientDrawable createGradientDrawable = DrawableFactory.createGradientDrawable(color1, color2, 270,
                0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.takeawayCommentTitleLl.setBackground(createGradientDrawable);
        //沉浸式状态栏
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            // With an immersive status bar, a spacer the height of the system status bar is shown
            // above the title.
            binding.takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            binding.takeawayCommentTitleStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.takeawayCommentTitleStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyTransparentBackground(binding.takeawayOrderCommitTv);

        int cornersPx = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int color_rect_toast = getResources().getColor(R.color.takeaway_transparent_30_black);
        float corners = cornersPx;
        GradientDrawable createRoundDrawable = DrawableFactory.createRoundDrawable(color_rect_toast, 0,
                0, 0, 0, corners, corners, corners, corners);
        binding.suspendedAddressBg.setBackground(createRoundDrawable);

        GradientDrawable createGradientDrawable2 = DrawableFactory.createGradientDrawable(Color.parseColor("#FFF9DC"), Color.parseColor("#FFFFFF"), 270,
                0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.joinVipTitleTv.setBackground(createGradientDrawable2);
    }

    /**
     * repastFlag 0 hides the tableware row, which also keeps the tableware text out of the order
     * remark; otherwise the count starts at 1.
     */
    private void refreshTableware() {
        if (shopInfo != null && shopInfo.repastFlag == 0) {//商家关闭了餐具管理
            binding.takeawayLeaveMessageLayout.setVisibility(View.GONE);
        } else {
            binding.takeawayLeaveMessageLayout.setVisibility(View.VISIBLE);
            tablewareCount = 1;
            refreshTablewareLabel();
        }
    }

    private void refreshTablewareLabel() {
        // Count 0 shows the no-tableware string, which submitOrder recognises and sends without
        // the "餐具:" prefix.
        if (tablewareCount == 0) {
            binding.takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            binding.takeawayLeaveMessageHintTv.setText(tablewareCount + "人");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("===================TakeAwayNewCommitOrderActivity========================");
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadUserAndOrderParams();
            }
        });

        // The original-fee label is struck through; recalcPrice shows it next to the reduced fee.
        binding.deliveryFeeOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.deliveryFeeOriginalTv.getPaint().setAntiAlias(true);

        commitEntity = (UniTakeAwayCommitOrderEntity) getIntent().getSerializableExtra("TAKEAWAY_COMMIT_DATA");

        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        // Without an intent entity shopInfo stays null, and refreshPaymentMethod and the request
        // below dereference it.
        if (commitEntity != null) {
            shopInfo = commitEntity.shopInfoBean;
            specialOffers = commitEntity.specialOfferList;
        }
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }

        binding.joinVipPriceUnitTv.setText(PriceFormatter.currencyUnit());
        binding.mealNameUnitTv.setText(PriceFormatter.currencyUnit());
        binding.deliveryFeeUnitTv.setText(PriceFormatter.currencyUnit());
        binding.takeawayAcountPriceUnitTv.setText(PriceFormatter.currencyUnit());
        binding.copeMoneyUnitTv.setText(PriceFormatter.currencyUnit());

        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutEntity != null) {
            // marketBox 0 excludes meal fees from the full-reduction base and 1 includes them;
            // other values or missing data keep the default true.
            switch (aboutEntity.getMarketBox()) {//餐盒费控制
                case 0:
                    marketBoxEnabled = false;
                    break;
                case 1:
                    marketBoxEnabled = true;
                    break;
            }
        }
        binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
        binding.takeawayOtherfeeLy.setVisibility(View.GONE);
        initTitleBar();
        loadUserAndOrderParams();
        refreshInvoiceView();
        refreshPaymentMethod();
        refreshTableware();

        binding.joinVipCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onVipToggle(isChecked);
            }
        });
        binding.takeawayUpstairsLabelTv.setOnClickListener(this);
        binding.showMoreTv.setOnClickListener(this);
        binding.superMemberCv.setOnClickListener(this);
        binding.takeawayUpstairsFeeLy.setOnClickListener(this);
        binding.takeawayUpstairsCb.setOnClickListener(this);
        binding.takeawayPlatformSendLayout.setOnClickListener(this);
        binding.takeawayToStoreGetLayout.setOnClickListener(this);
        binding.takeawayPlatformLocationLayout.setOnClickListener(this);
        binding.takeawayPlatformSendTimeLayout.setOnClickListener(this);
        binding.takeawayInvoiceLayout.setOnClickListener(this);
        binding.takeawayPaywayLayout.setOnClickListener(this);
        binding.protocolAgreeTv.setOnClickListener(this);
        binding.protocolTv.setOnClickListener(this);
        binding.takeawayToStoreGetLocationLayout.setOnClickListener(this);
        binding.takeawayLeaveMessageLayout.setOnClickListener(this);
        binding.takeawayToStoreGetTimeLayout.setOnClickListener(this);
        binding.takeawayRemarksLayout.setOnClickListener(this);
        binding.takeawayCouponLayout.setOnClickListener(this);
        binding.takeawayOrderCommitTv.setOnClickListener(this);
        binding.couponExplainTv.setOnClickListener(this);
        binding.usePackageLl.setOnClickListener(this);
    }

    /**
     * Picks the upstairs fee for the chosen slot time. send_flag 1 hides the row. Bands are sorted
     * by ascending fee and every band containing the time overwrites the result, so the highest
     * matching fee wins. Example: bands (fee 1, 08:00–12:00) and (fee 2, 11:00–14:00) at 11:30
     * give 2. With no band matching, flag and fee become 0.
     */
    public final void applyUpstairFeeTime(int upstairFlagNew, double upstairFeeNew, String selectedSendTimeNew) {
        if (shopInfo.send_flag == 1) {
            binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
            return;
        }
        binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
        List<UniUpstairSetBean> mList = address.upstair_set;
        if (mList != null && mList.size() > 0) {
            // 根据fee排序
            Collections.sort(mList, new Comparator<UniUpstairSetBean>() {
                @Override
                public int compare(UniUpstairSetBean o1, UniUpstairSetBean o2) {
                    if (o1.getFee() > o2.getFee()) {
                        return 1;
                    }
                    return -1;
                }
            });

            Date currentTime = DateUtils2.parseTodayTime(selectedSendTimeNew);
            boolean timeOk = false;
            for (UniUpstairSetBean bean : mList) {
                String from = bean.getFrom();
                String to = bean.getTo();
                // 判断在不在时间范围内
                if (DateUtils2.isBetween(currentTime, DateUtils2.parseTodayTime(from), DateUtils2.parseTodayTime(to))) {
                    this.upstairFlag = upstairFlagNew;
                    upstairFee = bean.getFee();
                    timeOk = true;
                }
            }
            if (!timeOk) {
                this.upstairFlag = 0;
                upstairFee = 0.0;
                upstairFlagNew = 0;
            }
        } else {
            this.upstairFlag = 0;
            upstairFee = 0.0;
            upstairFlagNew = 0;
        }

        // 0 keeps the row hidden and unchecked; 1 shows it checked; 2 shows it unchecked; 3
        // charges it with no checkbox. A zero fee hides the checkbox in modes 1 and 2.
        // updatePayDisplay adds the fee only while the row is visible and checked.
        switch (upstairFlagNew) {
            case 0://不显示
                binding.takeawayUpstairsCb.setChecked(false);
                break;
            case 1://默认选中
                binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
                binding.takeawayUpstairsCb.setChecked(true);
                binding.takeawayUpstairsCb.setVisibility(View.VISIBLE);
                binding.takeawayUpstairsFeeSubview.setVisibility(View.VISIBLE);
                if (upstairFee == 0.0) {
                    binding.takeawayUpstairsDescTv.setText("太棒了，当前不需要上楼费！");
                    binding.takeawayUpstairsCb.setVisibility(View.GONE);
                } else {
                    binding.takeawayUpstairsDescTv.setText("支付" + NumberFormats.formatDisplayPrice("" + upstairFee) + "元上楼服务费后，可以配送至详情地址喔！");
                }
                binding.takeawayUpstairsFeeTv.setText(NumberFormats.formatDisplayPrice("" + upstairFee));
                binding.takeawayUpstairsFeeUnitTv.setText(PriceFormatter.currencyUnit());
                break;
            case 2://默认不选中
                binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
                binding.takeawayUpstairsFeeSubview.setVisibility(View.VISIBLE);
                binding.takeawayUpstairsCb.setChecked(false);
                binding.takeawayUpstairsCb.setVisibility(View.VISIBLE);
                if (upstairFee == 0.0) {
                    binding.takeawayUpstairsDescTv.setText("太棒了，当前不需要上楼费！");
                    binding.takeawayUpstairsCb.setVisibility(View.GONE);
                } else {
                    binding.takeawayUpstairsDescTv.setText("亲，未选择上楼服务费，需要到指定取餐点进行取餐喔！");
                }
                binding.takeawayUpstairsFeeTv.setText(NumberFormats.formatDisplayPrice("" + upstairFee));
                binding.takeawayUpstairsFeeUnitTv.setText(PriceFormatter.currencyUnit());
                break;
            case 3://固定收取
                binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
                binding.takeawayUpstairsCb.setChecked(true);
                binding.takeawayUpstairsFeeSubview.setVisibility(View.VISIBLE);
                binding.takeawayUpstairsCb.setVisibility(View.GONE);
                if (upstairFee == 0.0) {
                    binding.takeawayUpstairsDescTv.setText("太棒了，当前不需要上楼费！");
                } else {
                    binding.takeawayUpstairsDescTv.setText("你当前需要支付" + upstairFee + "元上楼服务费");
                }
                binding.takeawayUpstairsFeeTv.setText(NumberFormats.formatDisplayPrice("" + upstairFee));
                binding.takeawayUpstairsFeeUnitTv.setText(PriceFormatter.currencyUnit());
                break;
        }
    }

    /**
     * Writes the delivery slot label and the tag. submitOrder reads the tag text "立即送出" back to
     * decide goLater, so the tag must stay in step with the slot. Scheduled-only shops show a
     * prompt until the user has picked a slot (emptyTime); other shops label index 0 as an
     * estimate and later slots as a specified time.
     */
    public final void refreshSendTimeText(int currentShowIndex, UniTakeAwaySendTimeEntity entity) {
        String time = DateUtils.formatDayLabelWithWeek(selectedSendTime.date, serverTimeOffset);

        binding.takeawayPlatformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.privotec_btn_txtcolor));

        if (TakeawayTimeUtils.isScheduledOnly(shopInfo)) {
            // 仅支持指定时间
            binding.takeawayPlatformSendTimeTagTv.setText("指定时间");
            binding.takeawayPlatformSendTimeTv.setText(time + entity.time + "送达");
            if (entity.emptyTime) {
                binding.takeawayPlatformSendTimeTv.setText(time + entity.time + "送达");
            } else {
                binding.takeawayPlatformSendTimeTv.setText("选择送达时间");
                binding.takeawayPlatformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            // 支持立即送出
            binding.takeawayPlatformSendTimeTagTv.setText("立即送出");
            if (currentShowIndex == 0) {
                binding.takeawayPlatformSendTimeTv.setText("预计" + time + entity.time + "送达");
            } else {
                binding.takeawayPlatformSendTimeTagTv.setText("指定时间");
                binding.takeawayPlatformSendTimeTv.setText(time + entity.time + "送达");
            }
        }
    }

    /**
     * Runs after the checkbox itself is tapped (it has already toggled), so only the description
     * and totals need updating; a hidden checkbox means the fee is fixed or zero and nothing
     * changes.
     */
    public void refreshUpstairAfterChange() {
        if (binding.takeawayUpstairsCb.getVisibility() == View.GONE) {
            return;
        }
        refreshPriceSectionForUpstair(upstairFee);
        //上楼费变化 金额要变化
        recalcPrice();
    }

    /**
     * Tap on the whole upstairs row: flips the checkbox manually, then updates the description and
     * totals the same way.
     */
    public void toggleUpstairFee() {
        if (binding.takeawayUpstairsCb.getVisibility() == View.GONE) {
            return;
        }
        if (binding.takeawayUpstairsCb.isChecked()) {
            binding.takeawayUpstairsCb.setChecked(false);
        } else {
            binding.takeawayUpstairsCb.setChecked(true);
        }
        refreshPriceSectionForUpstair(upstairFee);
        recalcPrice();
    }

    public final void refreshPriceSectionForUpstair(double upstairFee) {
        if (binding.takeawayUpstairsCb.isChecked()) {
            binding.takeawayUpstairsDescTv.setText("支付" + NumberFormats.formatDisplayPrice("" + upstairFee) + "元上楼服务费后，可以配送至详情地址喔！");
        } else {
            binding.takeawayUpstairsDescTv.setText("亲，未选择上楼服务费，需要到指定取餐点进行取餐喔！");
        }
    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    /**
     * The row shows only with a non-empty name and a positive fee. When hidden, otherFee keeps any
     * earlier value, but updatePayDisplay adds it only while the row is visible.
     */
    private void showOtherFee(String name, double fee) {
        if (!TextTimeUtils.isEmptyOrNull(name) && !(fee <= 0)) {
            binding.takeawayOtherfeeLy.setVisibility(View.VISIBLE);
            this.otherFee = fee;
            binding.takeawayOtherfeeLabelTv.setText(name);
            binding.takeawayOtherfeeTv.setText(NumberFormats.formatDisplayPrice("" + fee));
            binding.takeawayOtherfeeUnitTv.setText(PriceFormatter.currencyUnit());
            return;
        }
        binding.takeawayOtherfeeLy.setVisibility(View.GONE);
    }

    /**
     * Flipping the box fires onVipToggle through the listener set in initWidget.
     */
    public void toggleVipChecked() {
        if (binding.joinVipCb.isChecked()) {
            binding.joinVipCb.setChecked(false);
        } else {
            binding.joinVipCb.setChecked(true);
        }
    }

    /**
     * The flag passed tells the invoice screen whether no invoice is chosen yet; its result
     * returns with result code 273.
     */
    public void openInvoice() {
        UniTakeAwayInvoiceMainActivity.startFromActivity(this, invoice == null);
    }

    /**
     * Sets address to null itself, so callers need not clear it; the binding checks let it run
     * before the layout is complete.
     */
    private void clearAddress() {
        address = null;
        if (binding != null && binding.takeawayPlatformAddressTv != null) {
            binding.takeawayPlatformPhoneTv.setVisibility(View.GONE);
            binding.takeawayPlatformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
        }
    }

    /**
     * Shows the fee in the delivery row and warns once the fee differs from the first one seen
     * after an address or slot change. Example: initial 3, new slot fee 5, sendTimeChanged true
     * gives the toast. Pickup shows 0. Both change flags are reset and prices recalculated.
     */
    private void updateMoneyDisplay() {
        if (firstLoad) {
            initialShippingFee = shippingFee;
            firstLoad = false;
        }
        if (!isDeliveryMode()) {
            binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("0"));
        } else {
            binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("" + shippingFee));
            if (initialShippingFee != shippingFee && (addressChanged || sendTimeChanged)) {
                AppToast.showShort(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
            }
        }
        addressChanged = false;
        sendTimeChanged = false;
        recalcPrice();
    }

    /**
     * Final price pipeline. Starting from discountableTotal it applies the new-guest reduction or
     * first-order coupon by discountMode, then the normal coupon (to goods or fee), full
     * reduction, the shipping ladder, refund and gift entries, the second coupon and member fee
     * cuts. It then fills the offer list and the totals.
     */
    private void recalcPrice() {
        binding.takeawayCondition1.setVisibility(View.GONE);
        double shippingFeeDesc = this.shippingFee;
        double discount = discountAmount;
        // 原始总金额 = 配送费 + 商品总额
        double totalPrice = NumberFormats.add2(shippingFeeDesc, goodsTotal);
        // Counts are refreshed first because the coupon helpers below may drop a coupon and
        // refresh the same rows again.
        refreshCouponCount();
        refreshVipCouponCount();
        double subtotal = discountableTotal;//满减计算额度
        if (subtotal < 0) {
            subtotal = 0;
        }

        List fullList = new ArrayList();
        if (discountMode != 0 && discountMode != 1) {
            // Mode −1 subtracts newGuestPrice; when the base is smaller, the negative remainder is
            // also added to discount. Example: base 3, newGuestPrice 5, discountAmount 10 gives
            // subtotal −2 and discount 8.
            if (discountMode == -1) {
                if (subtotal < newGuestPrice) {
                    subtotal = NumberFormats.subtract3(subtotal, newGuestPrice);
                    discount = NumberFormats.add2(discount, subtotal);
                } else {
                    subtotal = NumberFormats.subtract3(subtotal, newGuestPrice);
                }
                if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                    subtotal = applyCouponDiscount(subtotal);
                }
            } else if (discountMode != 2) {
                if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                    subtotal = applyCouponDiscount(subtotal);
                }
            }
        } else {
            // Modes 0 and 1: a selected first-order coupon is used instead of the new-guest
            // amount, and the list builder then leaves the new-guest entry out.
            if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                subtotal = applyCouponDiscount(subtotal);
            } else {
                if (subtotal < newGuestPrice) {
                    subtotal = NumberFormats.subtract3(subtotal, newGuestPrice);
                    discount = NumberFormats.add2(discount, subtotal);
                } else {
                    subtotal = NumberFormats.subtract3(subtotal, newGuestPrice);
                }
            }
        }

        List newGuestList = buildNewGuestList();
        if (newGuestList != null && newGuestList.size() > 0) {
            fullList.addAll(newGuestList);
        }

        // Mode 2 applies whichever coupon is selected, first-order or not; type bit 0x20 sends it
        // to the shipping fee instead of the goods.
        if (discountMode == 2) {
            if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 32) {
                // 配送券
                shippingFeeDesc = applyCouponToAmount(shippingFeeDesc);
            } else {
                subtotal = applyCouponDiscount(subtotal);
            }
        } else {
            // Other modes apply here every coupon except first-order ones, which the block above
            // already handled.
            if (selectedCoupon != null && selectedCoupon.getCtype() != 4) {
                if ((selectedCoupon.getType() & 0x20) == 32) {
                    shippingFeeDesc = applyCouponToAmount(shippingFeeDesc);
                } else {
                    subtotal = applyCouponDiscount(subtotal);
                }
            }
        }

        List reduceList = buildFullReduceList();
        if (reduceList != null && reduceList.size() > 0) {
            fullList.addAll(reduceList);
            // With meal fees excluded they come off before the cut and are added back after,
            // floored at 0 in between. Example: subtotal 40, meal 4, cut 8 gives 36 − 8 = 28, then
            // 32.
            if (!marketBoxEnabled) {//不计算餐盒费
                subtotal = NumberFormats.subtract3(subtotal, mealFee);
            }
            for (int i = 0; i < reduceList.size(); i++) {
                UniTakeAwayNewCoOrderFlagEntity flagEntity = (UniTakeAwayNewCoOrderFlagEntity) reduceList.get(i);
                if (flagEntity.type == 0) {//满减优惠
                    subtotal = NumberFormats.subtract3(subtotal, flagEntity.price);
                    break;
                }
            }
            if (!marketBoxEnabled) {
                if (subtotal < 0) {
                    subtotal = 0;
                }
                subtotal = NumberFormats.add2(subtotal, mealFee);//满减之后 加回餐盒费
            }
        }

        if (subtotal < 0) {
            subtotal = 0;
        }

        // 减配送费活动
        List shippingList = buildShippingFeeList();
        if (shippingList != null && shippingList.size() > 0) {
            for (int i = 0; i < shippingList.size(); i++) {
                UniTakeAwayNewCoOrderFlagEntity flagEntity = (UniTakeAwayNewCoOrderFlagEntity) shippingList.get(i);
                if (flagEntity.type == 3) {
                    if (specialOffers != null && specialOffers.size() > 0) {
                        for (int j = 0; j < specialOffers.size(); j++) {
                            UniTakeAwaySpecialOffersEntity offer = specialOffers.get(j);
                            if (offer.type == 3) {
                                List<UniTakeAwayLadderSendFeeEntity> ladderList = offer.shippingFeeNew;
                                // Ladder reduction takes the reached tier with the highest
                                // threshold, regardless of order. Example: tiers (20, cut 1) and
                                // (35, cut 2), subtotal 40, fee 5 give cut 2 and fee 3. Without a
                                // ladder the flat offer amount is subtracted.
                                if (ladderList != null && ladderList.size() != 0) {
                                    // 阶梯减配送费 取满足条件的最高档
                                    UniTakeAwayLadderSendFeeEntity matched = null;
                                    for (int k = 0; k < ladderList.size(); k++) {
                                        UniTakeAwayLadderSendFeeEntity ladder = ladderList.get(k);
                                        double full = ladder.full;
                                        if (subtotal >= full) {
                                            if (matched != null && full > matched.full) {
                                                matched = ladder;
                                            }
                                            if (matched == null) {
                                                matched = ladder;
                                            }
                                        }
                                    }
                                    if (matched != null) {
                                        shippingFeeDesc = NumberFormats.subtract3(shippingFeeDesc, matched.cut);
                                        if (shippingFeeDesc < 0) {
                                            shippingFeeDesc = 0;
                                        }
                                        flagEntity.titleName = offer.title;
                                        flagEntity.price = matched.cut;
                                    }
                                    break;
                                }
                                double reduced = NumberFormats.subtract3(shippingFeeDesc, flagEntity.price);
                                shippingFeeDesc = reduced < 0 ? 0 : reduced;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Units priced by promotions are kept in discount (discountAmount), not in subtotal, so
        // both are added back to get the goods amount after offers; refund and gift thresholds are
        // judged on this sum.
        double goodsAfterDiscount = NumberFormats.add2(subtotal < 0 ? 0 : subtotal, discount < 0 ? 0 : discount);
        List returnList = buildReturnCouponList(goodsAfterDiscount);
        if (returnList != null && returnList.size() > 0) {
            // Refund and gift entries go to the front of the offer list, the gift entry ahead of
            // the refund entry.
            fullList.addAll(0, returnList);
        }

        List giftList = buildGiftList(goodsAfterDiscount);
        if (giftList != null && giftList.size() > 0) {
            fullList.addAll(0, giftList);
        }

        // Snapshot before the second coupon, used by openVipPackage as the package picker's
        // amounts.
        shippingFeeBeforeDiscount = shippingFeeDesc;
        discountedGoodsTotal = goodsAfterDiscount;

        // 超级优惠券
        if (secondCoupon != null) {
            if ((secondCoupon.getType() & 0x20) == 32) {
                shippingFeeDesc = applyCouponToAmountSecond(shippingFeeDesc);
            } else {
                goodsAfterDiscount = applySecondCouponList(goodsAfterDiscount);
            }
        }

        // payWithWhom picks the fee note: 1 means an offer or coupon cut the fee, 2 a member
        // benefit, 3 both.
        int payWithWhom = 0;
        if (shippingFeeDesc < this.shippingFee) {//优惠活动或优惠券减了配送费
            payWithWhom = 1;
        }
        if (vipCouponEntity != null) {
            double rshipping = vipCouponEntity.rshipping;
            // Existing members' per-order fee cut (rshipping) applies only to online payment; the
            // join offer's cut below applies only while the box is checked.
            if (rshipping > 0 && payWay != 1) {
                shippingFeeDesc = NumberFormats.subtract3(shippingFeeDesc, rshipping);
                if (payWithWhom == 0) {
                    payWithWhom = 2;
                } else {//优惠叠加
                    payWithWhom = 3;
                }
            }
        }

        if (binding.joinVipCb.isChecked()) {
            if (vipEntity != null && vipEntity.getShippingfee() > 0 && payWay != 1) {
                shippingFeeDesc = NumberFormats.subtract3(shippingFeeDesc, vipEntity.getShippingfee());
                if (payWithWhom == 0) {
                    payWithWhom = 2;
                } else {
                    payWithWhom = 3;
                }
            }
        }

        if (shippingFeeDesc < 0) {
            shippingFeeDesc = 0;
        }

        // couponDiscount is the uncovered part of a single-product coupon's unit price, which was
        // taken out whole in applyCouponDiscount and is added back here.
        double result = NumberFormats.add2(goodsAfterDiscount, shippingFeeDesc);
        double couponDiscount = this.couponDiscount;
        result = NumberFormats.roundTwoDecimals(couponDiscount > 0 ? NumberFormats.add2(result, couponDiscount) : result);
        // The saving shown is the undiscounted reference minus this result; upstairs, other and
        // member fees are not part of either.
        if (totalPrice != result) {
            binding.takeawayAcountPriceTv.setVisibility(View.VISIBLE);
            double acountPrice = NumberFormats.subtract3(totalPrice, result);
            binding.takeawayAcountPriceTv.setText("已优惠:" + PriceFormatter.addCurrencyUnit("" + NumberFormats.formatDisplayPrice("" + acountPrice)));
        } else {
            binding.takeawayAcountPriceTv.setVisibility(View.GONE);
        }

        // A new adapter is built on every recalculation; refreshOfferHint reads its items to
        // detect a full reduction.
        offerAdapter = new CoOrderFlagAdapter(mContext, fullList, true);
        binding.flagInfoLv.setAdapter(offerAdapter);
        refreshOfferHint();
        updatePayDisplay(result);

        // With a reduced fee the original fee is struck through and a note names the reason from
        // payWithWhom; a base fee of 0 never shows it.
        if (shippingFeeDesc != this.shippingFee && this.shippingFee != 0) {
            binding.deliveryFeeOriginalTv.setVisibility(View.VISIBLE);
            binding.shippingFeeDesTv.setVisibility(View.VISIBLE);
            binding.deliveryFeeOriginalTv.setText(formatMoney("" + this.shippingFee));
            binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("" + shippingFeeDesc));

            String couponDiscountMonney = PriceFormatter.formatYuanPlain(NumberFormats.formatDisplayPrice("" + NumberFormats.subtract3(this.shippingFee, shippingFeeDesc)));

            switch (payWithWhom) {
                case 1:
                    binding.shippingFeeDesTv.setText("已减" + couponDiscountMonney + "配送费");
                    break;
                case 2:
                    binding.shippingFeeDesTv.setText("使用会员权益, 已减" + couponDiscountMonney + "配送费");
                    break;
                case 3:
                    binding.shippingFeeDesTv.setText("会员权益与优惠累加，共减" + couponDiscountMonney + "配送费");
                    break;
            }
        } else {
            binding.deliveryFeeOriginalTv.setVisibility(View.GONE);
            binding.shippingFeeDesTv.setVisibility(View.GONE);
            binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("" + shippingFeeDesc));
        }
    }

    /**
     * reachMoneyTv shows the order amount alone; the payable amount adds the member price
     * (first-purchase price when getSupercoupon() is 0), a visible and checked upstairs fee, and a
     * visible other fee. Example: 30 + first price "9.9" + upstairs 2 gives 41.9.
     */
    private void updatePayDisplay(double result) {
        binding.reachMoneyTv.setText(NumberFormats.formatDisplayPrice("" + result));

        if (binding.joinVipCb.isChecked() && vipEntity != null && payWay != 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            loginInfo = BaseApplication.getInstance().getUniLoginInfo();
            if (loginInfo != null && loginInfo.getSupercoupon() == 0) {
                result = NumberFormats.add2(result, Double.parseDouble(vipEntity.getFirstPrice()));
            } else {
                result = NumberFormats.add2(result, Double.parseDouble(vipEntity.getPrice()));
            }
        }
        if (binding.takeawayUpstairsFeeLy.getVisibility() == View.VISIBLE && binding.takeawayUpstairsCb.isChecked()) {
            result = NumberFormats.add2(result, upstairFee);
        }

        if (binding.takeawayOtherfeeLy.getVisibility() == View.VISIBLE) {
            result = NumberFormats.add2(result, otherFee);
        }

        binding.tvCopeMoney.setText(NumberFormats.formatDisplayPrice("" + result));
    }

    /**
     * Picks one exclusivity hint. The checks run in rising priority, each overriding the last: a
     * full-reduction entry or item discounts (2), then mode 0 (1), then a first-order coupon (0);
     * none of them hides the hint.
     */
    private void refreshOfferHint() {
        int flag = discountAmount > 0 ? 2 : -1;

        List items = offerAdapter != null ? offerAdapter.getItems() : null;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (((UniTakeAwayNewCoOrderFlagEntity) items.get(i)).type == 0) {
                    flag = 2;//有满减优惠
                    break;
                }
            }
        }

        if (discountMode == 0) {
            flag = 1;
        }

        if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {//首单立减券
            flag = 0;
        }

        switch (flag) {
            case 0:
                binding.takeawayCondition1.setVisibility(View.VISIBLE);
                binding.takeawayCondition1.setText("首单支付优惠券不与满减优惠同享");
                break;
            case 1:
                binding.takeawayCondition1.setVisibility(View.VISIBLE);
                binding.takeawayCondition1.setText("首单立减与满减优惠、优惠券不能同享，已为您选中最大优惠：首单立减");
                break;
            case 2:
                binding.takeawayCondition1.setVisibility(View.VISIBLE);
                binding.takeawayCondition1.setText("满减优惠与活动商品不能同享");
                break;
            default:
                binding.takeawayCondition1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载用户信息和下单参数（是否新客、优惠券信息）
     */
    private void loadUserAndOrderParams() {
        binding.loadDataView.showLoading();
        if (loginInfo != null) {
            UniTakeAwayRequestHelper.outOrderParam(this, loginInfo.getId(), 0, 1, 1, "" + shopInfo.id, 1, 1, 1, 1);
        } else {
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean userInfo) {
                    loginInfo = userInfo;
                    mUserPreference.putObject(loginInfo, "APP_UNI_USER_KEY");
                    UniTakeAwayRequestHelper.outOrderParam(UniTakeAwayNewCommitOrderActivity.this,
                            loginInfo.getId(), 0, 1, 1, "" + shopInfo.id, 1, 1, 1, 1);
                }
            });
        }
    }

    /**
     * 计算商品总额 可减免额度 折扣额度 餐盒费
     */
    private void computeGoodsTotal() {
        goodsTotal = 0.0;
        discountAmount = 0.0;
        discountableTotal = 0.0;
        discountApplied = false;
        mealFee = 0.0;
        goodsItems.clear();
        subEntities.clear();
        List<UniTakeAwaySubEntity> items = commitEntity.buySubList;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                UniTakeAwaySubEntity item = items.get(i);
                UniTakeAwaySubEntity displayItem = items.get(i);
                try {
                    // Both lists get clones rather than the shared entries, so the dicountGetNum
                    // and count edits below leave buySubList as it was for the next call.
                    displayItem = (UniTakeAwaySubEntity) displayItem.clone();
                    item = (UniTakeAwaySubEntity) item.clone();
                    if (displayItem != null) {
                        goodsItems.add(displayItem);
                    }
                    if (item != null) {
                        subEntities.add(item);
                    }
                } catch (CloneNotSupportedException e) {
                    Logger.logError(e.toString());
                }

                // goods_number must be an integer string; Integer.valueOf throws otherwise.
                if (!TextUtils.isEmpty(item.goods_price) && !TextUtils.isEmpty(item.goods_number)) {
                    if (item.moreFlag != UniTakeawayProductType.Discount.getKind()
                            && item.moreFlag != UniTakeawayProductType.MoreBuy.getKind()
                            && item.moreFlag != UniTakeawayProductType.HalfPrice.getKind()
                            && item.moreFlag != UniTakeawayProductType.VipPrice.getKind()) {//无折扣
                        if (displayItem != null) {
                            displayItem.dicountGetNum = 0;
                        }
                        item.dicountGetNum = 0;
                        discountableTotal = NumberFormats.add2(discountableTotal,
                                NumberFormats.multiply4(Integer.valueOf(item.goods_number), item.goods_price));
                    } else {
                        int goodsNum = Integer.valueOf(item.goods_number);
                        // In pickup mode, lines excluded by the market-type test (as in
                        // refreshNewGuestState) are charged at full price with no discounted
                        // units.
                        if (!isDeliveryMode() && shopInfo.marketType == 0
                                || !isDeliveryMode() && (shopInfo.marketType & 1) == 1 && item.platformid == 0 && (shopInfo.marketType & 2) != 2
                                || !isDeliveryMode() && (shopInfo.marketType & 2) == 2 && item.platformid > 0 && (shopInfo.marketType & 1) != 1) {
                            //到店自提时 该商品不参与折扣
                            item.dicountGetNum = 0;
                            if (displayItem != null) {
                                displayItem.dicountGetNum = 0;
                            }
                            discountableTotal = NumberFormats.add2(discountableTotal,
                                    NumberFormats.multiply4(goodsNum, item.goods_price));
                        } else if (item.moreFlag == UniTakeawayProductType.VipPrice.getKind()) {//会员价
                            // Member price needs an existing membership or a checked join box;
                            // those units still count toward reductions and do not set
                            // discountApplied.
                            if (!UserState.isVip() && !binding.joinVipCb.isChecked()) {
                                item.dicountGetNum = 0;
                                if (displayItem != null) {
                                    displayItem.dicountGetNum = 0;
                                }
                                discountableTotal = NumberFormats.add2(discountableTotal,
                                        NumberFormats.multiply4(goodsNum, item.goods_price));
                            } else {
                                item.dicountGetNum = goodsNum;
                                if (displayItem != null) {
                                    displayItem.dicountGetNum = goodsNum;
                                }
                                discountableTotal = NumberFormats.add2(discountableTotal,
                                        NumberFormats.multiply5(goodsNum, item.dicountPrice));
                            }
                        } else {//折扣、第二份半价、多买
                            // k and discountNum cap the promotion units; a zero in either charges
                            // the whole line at full price. For HalfPrice, goodsNum becomes the
                            // number of pairs, and for MoreBuy the cap is the larger of the unit
                            // cap and moreCount.
                            int limitNum = item.k;
                            int discountNum;
                            if (limitNum != 0 && (discountNum = item.discountNum) != 0) {
                                int productDiscountNum = Math.min(limitNum, discountNum);
                                if (item.moreFlag == UniTakeawayProductType.HalfPrice.getKind()) {
                                    goodsNum /= 2;
                                }
                                int maxNum;
                                if (item.moreFlag == UniTakeawayProductType.MoreBuy.getKind()) {
                                    maxNum = Math.max(productDiscountNum, item.moreCount);
                                } else {
                                    maxNum = productDiscountNum;
                                }
                                // Within the cap. Example Discount: 2 bought, k 3, discountNum 5
                                // gives 2 discounted units and discountAmount += 2 × dicountPrice.
                                // Example HalfPrice: 5 bought, cap 2 gives 2 pairs at dicountPrice
                                // plus goods_price each, a display line of 4 plus a split line of
                                // 1, and 1 × goods_price into discountableTotal.
                                if (goodsNum <= maxNum) {//购买件数未超过可优惠件数
                                    if ((item.dicountGetNum = Math.min(productDiscountNum, goodsNum)) != 0) {
                                        discountApplied = true;
                                    }
                                    discountAmount = NumberFormats.add2(discountAmount,
                                            NumberFormats.multiply5(Math.min(productDiscountNum, goodsNum), item.dicountPrice));
                                    if (item.moreFlag == UniTakeawayProductType.HalfPrice.getKind()) {
                                        discountAmount = NumberFormats.add2(discountAmount,
                                                NumberFormats.multiply4(goodsNum, item.goods_price));
                                        int remainder = Integer.valueOf(item.goods_number).intValue() % 2;
                                        if (displayItem != null) {
                                            displayItem.dicountGetNum = goodsNum;
                                            displayItem.goods_number = "" + (Integer.valueOf(item.goods_number).intValue() - remainder);
                                            // With a single HalfPrice unit no pair is formed; the
                                            // zero-count display line is removed and addSplitItem
                                            // shows the unit at full price.
                                            if ("0".equals(displayItem.goods_number)) {
                                                goodsItems.remove(displayItem);
                                            }
                                            addSplitItem(displayItem, remainder);
                                        }
                                        discountableTotal = NumberFormats.add2(discountableTotal,
                                                NumberFormats.multiply4(remainder, item.goods_price));
                                    } else if (item.moreFlag == UniTakeawayProductType.MoreBuy.getKind()) {
                                        // MoreBuy: units beyond the discounted ones are charged at
                                        // full price inside discountAmount, so they stay out of
                                        // the full-reduction base.
                                        int remainder = Integer.valueOf(item.goods_number).intValue()
                                                - Math.min(productDiscountNum, goodsNum);
                                        if (displayItem != null) {
                                            displayItem.dicountGetNum = Math.min(productDiscountNum, goodsNum);
                                        }
                                        if (remainder > 0) {
                                            discountAmount = NumberFormats.add2(discountAmount,
                                                    NumberFormats.multiply4(remainder, item.goods_price));
                                        }
                                    } else if (displayItem != null) {
                                        displayItem.dicountGetNum = goodsNum;
                                    }
                                } else {//超出可优惠件数 超出部分按原价
                                    item.dicountGetNum = productDiscountNum;
                                    if (item.moreFlag == UniTakeawayProductType.HalfPrice.getKind()) {
                                        maxNum = productDiscountNum * 2;
                                    } else if (item.moreFlag != UniTakeawayProductType.MoreBuy.getKind()) {
                                        maxNum = productDiscountNum;
                                    }
                                    int remainder = Integer.valueOf(item.goods_number).intValue() - maxNum;
                                    if (displayItem != null) {
                                        displayItem.dicountGetNum = productDiscountNum;
                                        displayItem.goods_number = "" + maxNum;
                                        addSplitItem(displayItem, remainder);
                                    }
                                    discountableTotal = NumberFormats.add2(discountableTotal,
                                            NumberFormats.multiply4(remainder, item.goods_price));
                                    discountAmount = NumberFormats.add2(discountAmount,
                                            NumberFormats.multiply5(productDiscountNum, item.dicountPrice));
                                    if (item.moreFlag == UniTakeawayProductType.HalfPrice.getKind()) {
                                        discountAmount = NumberFormats.add2(discountAmount,
                                                NumberFormats.multiply4(item.dicountGetNum, item.goods_price));
                                    } else if (item.moreFlag == UniTakeawayProductType.MoreBuy.getKind()) {
                                        // MoreBuy with moreCount above the cap charges the units
                                        // between them at full price within the promotion amount.
                                        int fullPriceNum = item.moreCount - productDiscountNum;
                                        if (fullPriceNum > 0) {
                                            discountAmount = NumberFormats.add2(discountAmount,
                                                    NumberFormats.multiply4(fullPriceNum, item.goods_price));
                                        }
                                    }
                                    discountApplied = true;
                                }
                            } else {
                                discountableTotal = NumberFormats.add2(discountableTotal,
                                        NumberFormats.multiply4(goodsNum, item.goods_price));
                                item.dicountGetNum = 0;
                                if (displayItem != null) {
                                    displayItem.dicountGetNum = 0;
                                }
                            }
                        }
                    }
                }
                // goodsTotal uses full goods_price for every unit plus meal fee, making it the
                // undiscounted reference for recalcPrice's saving amount.
                goodsTotal = NumberFormats.add2(NumberFormats.add2(goodsTotal,
                                NumberFormats.multiply4(Integer.valueOf(item.goods_number), item.goods_price)),
                        NumberFormats.multiply5(Integer.valueOf(item.goods_number).intValue(), item.mealfee));
                discountableTotal = NumberFormats.add2(discountableTotal,
                        NumberFormats.multiply5(Integer.valueOf(item.goods_number).intValue(), item.mealfee));
                mealFee = NumberFormats.add2(mealFee,
                        NumberFormats.multiply5(Integer.valueOf(item.goods_number).intValue(), item.mealfee));
            }
        }
    }

    /**
     * Adds a full-price display line for units left outside a promotion; a count of 0 or less, or
     * a failed clone, adds nothing.
     */
    public final void addSplitItem(UniTakeAwaySubEntity subEntity, int remainder) {
        if (remainder > 0) {
            UniTakeAwaySubEntity tmpItem;
            try {
                tmpItem = (UniTakeAwaySubEntity) subEntity.clone();
            } catch (Exception e) {
                Logger.logError(e.toString());
                tmpItem = null;
            }
            if (tmpItem != null) {
                tmpItem.dicountGetNum = 0;
                tmpItem.goods_number = "" + remainder;
                goodsItems.add(tmpItem);
            }
        }
    }

    /**
     * The toggle only appears with more than three display lines; expanding or collapsing needs
     * goodsAdapter, which refreshGoodsList creates.
     */
    private void toggleSpecialList(boolean isshow) {
        if (goodsItems.size() <= 3) {
            binding.showMoreTv.setVisibility(View.GONE);
        } else {
            binding.showMoreTv.setVisibility(View.VISIBLE);
            if (isshow) {
                goodsAdapter.setExpanded(true);
                binding.showMoreTv.setText("收起");
                Drawable topDrawable = getDrawable(R.mipmap.takeaway_list_special_up);
                topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                binding.showMoreTv.setCompoundDrawables(null, null, topDrawable, null);
            } else {
                Drawable topDrawable = getDrawable(R.mipmap.takeaway_list_special_down);
                topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                binding.showMoreTv.setCompoundDrawables(null, null, topDrawable, null);
                goodsAdapter.setExpanded(false);
                binding.showMoreTv.setText("展开更多");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.takeawayUpstairsLabelTv.getId()) {
            if (address != null && address.upstair_set != null) {
                new UpstairFeeDialog(mContext, address.upstair_set).show();
            }
            return;
        }
        if (v.getId() == binding.showMoreTv.getId()) {
            if (goodsAdapter.isExpanded()) {
                toggleSpecialList(false);
            } else {
                toggleSpecialList(true);
            }
            return;
        }
        if (v.getId() == binding.superMemberCv.getId()) {
            toggleVipChecked();
            return;
        }
        if (v.getId() == binding.takeawayUpstairsFeeLy.getId()) {
            toggleUpstairFee();
            return;
        }
        if (v.getId() == binding.takeawayUpstairsCb.getId()) {
            refreshUpstairAfterChange();
            return;
        }
        if (v.getId() == binding.takeawayPlatformSendLayout.getId()) {
            switchToDelivery();
            return;
        }
        if (v.getId() == binding.takeawayToStoreGetLayout.getId()) {
            switchToPickup();
            return;
        }
        if (v.getId() == binding.takeawayPlatformLocationLayout.getId()) {
            openAddressList();
            return;
        }
        if (v.getId() == binding.takeawayPlatformSendTimeLayout.getId()) {
            onSendTimeClick();
            return;
        }
        if (v.getId() == binding.takeawayInvoiceLayout.getId()) {
            openInvoice();
            return;
        }
        if (v.getId() == binding.takeawayPaywayLayout.getId()) {
            openPaySelector();
            return;
        }
        if (v.getId() == binding.protocolAgreeTv.getId() || v.getId() == binding.protocolTv.getId()) {
            openUserAgreement();
            return;
        }
        if (v.getId() == binding.takeawayToStoreGetLocationLayout.getId()) {
            openMap();
            return;
        }
        if (v.getId() == binding.takeawayLeaveMessageLayout.getId()) {
            openTablewareDialog();
            return;
        }
        if (v.getId() == binding.takeawayToStoreGetTimeLayout.getId()) {
            onPickupTimeClick();
            return;
        }
        if (v.getId() == binding.takeawayRemarksLayout.getId()) {
            openRemarks();
            return;
        }
        if (v.getId() == binding.takeawayCouponLayout.getId()) {
            openCouponSelect();
            return;
        }
        if (v.getId() == binding.takeawayOrderCommitTv.getId()) {
            submitOrder();
            return;
        }
        if (v.getId() == binding.couponExplainTv.getId()) {
            openCouponRules();
            return;
        }
        if (v.getId() == binding.usePackageLl.getId()) {
            openVipPackage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView so the destroyed screen stops receiving
        // address and mobile events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Three action codes change the address. 1118467 clears it when the event's address has the
     * current id. 1118466 replaces it with the event's address when the ids match and count is
     * non-zero. 1118469 adopts the event's address, or clears it when null. Each path reloads
     * slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(UniAddressSelection event) {
        Log.i("onAddressEvent", "onAddressEvent: ");
        UniAddressScBean selected = event.address;
        int action = event.index;
        if (action == 1118467) {
            if (address != null && selected != null && address.address_id == selected.address_id) {
                clearAddress();
                loadSendTimes(0.0);
            }
        } else if (action == 1118466) {
            if (event.count != 0) {
                if (address != null && selected != null && address.address_id == selected.address_id) {
                    address = selected;
                    applyAddress();
                    loadSendTimes(0.0);
                }
            }
        } else if (action == 1118469) {
            address = selected;
            if (selected != null) {
                applyAddress();
                loadSendTimes(0.0);
            } else {
                clearAddress();
                loadSendTimes(0.0);
            }
        }
    }

    /**
     * Only type 1 triggers a reload, and the flag keeps that reload from replacing the chosen
     * address or rebuilding the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        if (event != null && event.getType() == 1) {
            refreshOnMobileEvent = true;
            loadUserAndOrderParams();
        }
    }

    /**
     * Routes the created order: pay_way "cash" opens order details, an actual_fee parsing to 0
     * opens the success page, any other fee opens online payment. The shop-id broadcast goes out
     * first and the screen closes last.
     */
    public final void onOrderCreated(UniTakeawayOrderBean result) {
        sendOrderSuccessBroadcast();
        BatteryGoodsEntity goodsEntity = commitEntity.goodsEntity;
        if (goodsEntity != null) {
            result.goodsEntity = goodsEntity;
        }
        if (result.pay_way.equals("cash")) {// 现金支付
            UniTakeAwayOrderDetailsActivity.start(mContext, result);
        } else if (Double.valueOf(result.actual_fee).doubleValue() == 0) {//实付金额为0 跳到支付成功页面
            UniTakeAwayPaySuccessActivity.launcher(mContext, result);
        } else {// 在线支付
            UniTakeAwayPayActivity.start44(mContext, result);
        }
        finish();
    }

    /**
     * Opens the coupon rules page in the web view for the configured app id, titled with the
     * coupon hint string.
     */
    public void openCouponRules() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.limitDescriptionFullUrl(ServerIds.appIdA));
        intent.putExtra("name", getResources().getString(R.string.takeaway_coupon_hint_title));
        mContext.startActivity(intent);
    }

    /**
     * Uses request code 1111, but onActivityResult switches on the result code, so the remarks
     * screen must return 1111 with a "REMARKS" extra.
     */
    public void openRemarks() {
        toggleSpecialList(false);
        Intent intent = new Intent(mContext, UniTakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", remarks);
        startActivityForResult(intent, 1111);
    }

    public void openCouponSelect() {
        toggleSpecialList(false);
        launchCouponActivity();
    }

    /**
     * The chosen count only changes the label text; submitOrder copies that text into the order
     * remark.
     */
    public void openTablewareDialog() {
        toggleSpecialList(false);
        DinnerCountDialog dishDialog = new DinnerCountDialog(mContext, tablewareCount);
        dishDialog.show();
        dishDialog.setOnCountSelectedListener(new DinnerCountDialog.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int num) {
                tablewareCount = num;
                refreshTablewareLabel();
            }
        });
    }

    /**
     * Cash payment drops the normal and second coupons, with a toast only when a normal coupon was
     * dropped. Either way the join box is unchecked (which runs onVipToggle) and prices are redone
     * with the selected slot's fee.
     */
    public void openPaySelector() {
        toggleSpecialList(false);
        PayWayDialog2 paywayDialog2 = new PayWayDialog2(mContext, payWay, shopInfo.cash_flag, address);
        paywayDialog2.show();
        paywayDialog2.setOnPayWaySelectedListener(new PayWayDialog2.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int type) {
                payWay = type;
                if (payWay == 1) {
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));

                    StringBuilder appendStr = new StringBuilder();
                    if (selectedCoupon != null) {// 现金支付不能使用优惠券
                        appendStr.append(getResources().getString(R.string.takeaway_cash_no_need_invoice));
                        selectedCoupon = null;
                        couponDiscount = 0;
                    }
                    secondCoupon = null;
                    if (!TextTimeUtils.isEmptyOrNull(appendStr.toString())) {
                        AppToast.showShort(mContext, appendStr.toString());
                    }
                } else {
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                }
                binding.joinVipCb.setChecked(false);
                refreshVipPanel();
                //切换支付方式 优惠变化
                refreshPriceSection(false);
            }
        });
    }

    /**
     * The address list returns with result code 501, handled by backType in onActivityResult.
     */
    public void openAddressList() {
        toggleSpecialList(false);
        UniAddressListActivity.launch(this, address, 501);
    }

    /**
     * Acts only when pickup is current (pickup marker visible). Both coupons are dropped. The
     * new-guest mode and the goods lines are re-derived because the pickup market-type exclusions
     * no longer apply, then the fee row is shown with the base fee and slots reloaded.
     */
    public void switchToDelivery() {
        if (binding.takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            binding.takeawayToStoreLayout.setVisibility(View.GONE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (upstairFlag > 0) {
                binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
            }
            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0;
                refreshVipPanel();
            }
            if (secondCoupon != null) {
                secondCoupon = null;
            }
            refreshNewGuestState();
            refreshGoodsList();
            showDeliveryFee();
            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(1));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(0));
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds map points: the pickup point only when the shop has coordinates, plus a "my location"
     * point without coordinates. A few build codes open a different map screen that takes the shop
     * coordinates as strings instead.
     */
    public void openMap() {
        if (shopInfo == null) {
            return;
        }

        ArrayList<MapPoint> pointList = new ArrayList<>();
        if (!TextTimeUtils.isEmptyOrNull(shopInfo.latitude) && !TextTimeUtils.isEmptyOrNull(shopInfo.longitude)) {
            MapPoint p = new MapPoint();
            p.lat = Double.valueOf(shopInfo.latitude);
            p.lng = Double.valueOf(shopInfo.longitude);
            p.title = "自提地址";
            p.address = shopInfo.address;
            p.type = 1;
            pointList.add(p);
        }
        MapPoint p2 = new MapPoint();
        p2.title = "我的位置";
        p2.type = 0;
        pointList.add(p2);
        int buildCode = AppConfig.buildCode;
        if (buildCode != 61 && buildCode != 157 && buildCode != 337 && buildCode != 338 && buildCode != 343) {
            Intent intent = new Intent(this, MapPointActivity.class);
            intent.putParcelableArrayListExtra("csl.map.lbs.point.arr", pointList);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BBGMapPointActivity.class);
            intent.putExtra("KEY_LAT_1", String.valueOf(shopInfo.latitude));
            intent.putExtra("KEY_LNG_1", String.valueOf(shopInfo.longitude));
            startActivity(intent);
        }
    }

    /**
     * Slots are rebuilt right before the dialog so past slots drop out and the dialog map is
     * current.
     */
    public void onPickupTimeClick() {
        toggleSpecialList(false);
        loadPickupTimes();
        showPickupTimeDialog();
    }

    @Override
    public void dispatchNetResponse(String method_code, int flagFalg,
                                    String resultDesc, Object resultObj) {
        super.dispatchNetResponse(method_code, flagFalg, resultDesc, resultObj);
        // Flag 4165 is the order-parameter reply: "500" applies the data, "-1" shows the network
        // message and any other code shows the generic failure view.
        if (flagFalg == 4165) {// 下单参数
            binding.loadDataView.showContent();
            if (method_code.equals("500")) {
                UniTakeAwayBalanceAddressBean uniTakeAwayBalanceAddressBean = (UniTakeAwayBalanceAddressBean) resultObj;
                if (uniTakeAwayBalanceAddressBean != null) {
                    if (uniTakeAwayBalanceAddressBean.getServertime() != 0L) {
                        // Example: server time 1000 s and device time 999000 ms give an offset of
                        // 1000 ms; a server time of 0 keeps the previous offset.
                        serverTimeOffset = uniTakeAwayBalanceAddressBean.getServertime() * 1000L - System.currentTimeMillis();
                    }
                    newGuestFlag = uniTakeAwayBalanceAddressBean.getNewguest();
                    platformGuestFlag = uniTakeAwayBalanceAddressBean.getPlatguest();
                    couponCount = uniTakeAwayBalanceAddressBean.getCouponNum();
                    vipCouponEntity = uniTakeAwayBalanceAddressBean.getScoupon();
                    vipEntity = uniTakeAwayBalanceAddressBean.getSuperCoupon();
                    refreshVipPanel();
                    refreshVipCouponCount();
                    refreshCouponCount();

                    // The server's offer list replaces the one from the intent only when it is
                    // non-empty.
                    if (uniTakeAwayBalanceAddressBean.getMarketAll() != null && uniTakeAwayBalanceAddressBean.getMarketAll().size() > 0) {
                        specialOffers = uniTakeAwayBalanceAddressBean.getMarketAll();
                    }
                    showOtherFee(uniTakeAwayBalanceAddressBean.getOther_name(), uniTakeAwayBalanceAddressBean.getOther_fee());
                }
                // First-load path: the first address with isDefault == 1 is applied; reaching the
                // last address without one clears the row. An empty or missing list leaves the
                // address unchanged.
                if (!refreshOnMobileEvent) {
                    if (uniTakeAwayBalanceAddressBean != null && uniTakeAwayBalanceAddressBean.getAddlist() != null && !uniTakeAwayBalanceAddressBean.getAddlist().isEmpty()) {
                        for (int i = 0; i < uniTakeAwayBalanceAddressBean.getAddlist().size(); i++) {
                            if (uniTakeAwayBalanceAddressBean.getAddlist().get(i).isDefault == 1) {
                                address = uniTakeAwayBalanceAddressBean.getAddlist().get(i);
                                applyAddress();
                                loadSendTimes(0.0);
                                break;
                            }
                            if (i == uniTakeAwayBalanceAddressBean.getAddlist().size() - 1) {//没有默认地址
                                clearAddress();
                                loadSendTimes(0.0);
                            }
                        }
                    }

                    // Order matters: the send-type call hides the address row and
                    // refreshDeliveryView shows it again, so the mode checks in the new-guest,
                    // goods and price steps see delivery mode.
                    refreshSendTypeIcon();
                    refreshDeliveryView();
                    refreshNewGuestState();
                    refreshGoodsList();
                    refreshPriceSection(true);
                }

                refreshOnMobileEvent = false;
            } else if (method_code.equals("-1")) {
                binding.loadDataView.showError(Messages.loadFailedCheckNetwork());
            } else {// 加载失败
                binding.loadDataView.showFailed();
            }
        } else if (flagFalg == 5639) {// 提交订单
            cancelProgressDialog();
            if (method_code.equals("500")) {
                UniTakeawayOrderBean result = (UniTakeawayOrderBean) resultObj;
                if (result == null) {
                    return;
                }
                result.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                if (result.discountFalg == 0) {
                    onOrderCreated(result);
                } else {// 订单价格有变化 提示后再继续
                    secondDialog = DialogHelper.Dialogs.showPriceRestoreDialog(mContext,
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    secondDialog.dismiss();
                                    onOrderCreated(result);
                                }
                            });
                }
            } else if ("-1".equals(method_code)) {
                AppToast.showShort(mContext, Messages.operationFailed());
            } else if ("517".equals(method_code)) {//会员信息失效
                AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), resultObj);
                vipEntity = null;
                secondCoupon = null;
                if (selectedCoupon != null && "-1".equals(selectedCoupon.getId())) {
                    selectedCoupon = null;
                    couponDiscount = 0;
                }
                binding.joinVipCb.setChecked(false);
                refreshVipPanel();
            } else if ("518".equals(method_code)) {//已是会员
                AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), resultObj);
                if (mAppcation.getLoginBean() != null) {
                    mAppcation.getLoginBean().supercoupon = 1;
                    mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                }
                Intent intent = new Intent();
                intent.setAction("csl.loginchangstate.broadcast");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                secondCoupon = null;
                if (selectedCoupon != null && "-1".equals(selectedCoupon.getId())) {
                    selectedCoupon = null;
                    couponDiscount = 0;
                }
                //刷新会员信息
                loadUserAndOrderParams();
            } else {
                AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), resultObj);
            }
        }
    }

    /**
     * Reloading slots first refreshes the fee and totals for the current time before the dialog
     * opens.
     */
    public void onSendTimeClick() {
        toggleSpecialList(false);
        loadSendTimes(0.0);
        showSendTimeDialog();
    }

    /**
     * Acts only when delivery is current. Both coupons and the upstairs row are dropped, the
     * new-guest mode and goods lines are re-derived under the pickup market-type rules, and the
     * fee row is hidden; hideDeliveryFee zeroes the fee and reloads pickup slots.
     */
    public void switchToPickup() {
        if (binding.takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
            if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 32) {//到店自提 不可用配送券
                selectedCoupon = null;
                couponDiscount = 0;
            }
            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0;
                refreshVipPanel();
            }
            if (secondCoupon != null) {
                secondCoupon = null;
            }
            refreshNewGuestState();
            refreshGoodsList();
            hideDeliveryFee();
            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(0));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(1));
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
        }
    }

    /**
     * A picked slot is marked emptyTime (chosen by the user) and the label is updated in a posted
     * message; with no slots a toast is shown and the selection cleared.
     */
    private void showPickupTimeDialog() {
        if (pickupTimeMap != null && pickupTimeMap.size() != 0) {
            SimpleSendTimeDialog sendTimeDialog = new SimpleSendTimeDialog(mContext, pickupTimeMap, serverTimeOffset);
            sendTimeDialog.show();
            sendTimeDialog.setOnSimpleTimeSelectedListener(new SimpleSendTimeDialog.OnSimpleTimeSelectedListener() {
                @Override
                public void onSimpleTimeSelected(UniTakeAwaySendTimeEntity entity) {
                    entity.emptyTime = true;
                    selectedPickupTime = entity;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshPickupTimeText(selectedPickupTime);
                        }
                    });
                }
            });
            return;
        }
        AppToast.showShort(mContext, OrderToasts.merchantClosed());
        selectedPickupTime = null;
    }

    /**
     * The date comes from selectedPickupTime and the time from the argument; every caller passes
     * selectedPickupTime itself.
     */
    public final void refreshPickupTimeText(UniTakeAwaySendTimeEntity entity) {
        String time = DateUtils.formatDayLabelWithWeek(selectedPickupTime.date, serverTimeOffset);
        if (TakeawayTimeUtils.isScheduledOnly(shopInfo)) {
            if (entity.emptyTime) {
                binding.takeawayToStoreGetTimeTv.setText(time + entity.time);
            } else {
                binding.takeawayToStoreGetTimeTv.setText("选择自提时间");
            }
        } else {
            binding.takeawayToStoreGetTimeTv.setText(time + entity.time);
        }
    }

    public void openUserAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.outshopPayUrl());
        intent.putExtra("name", "到店自提用户协议");
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * A picked slot sets sendTimeChanged when its mintime differs, then the posted update takes
     * its fee, redraws the label and upstairs row and recalculates through updateMoneyDisplay.
     */
    private void showSendTimeDialog() {
        if (sendTimeMap != null && sendTimeMap.size() != 0) {
            SendTimeDialog sendTimeDialog = new SendTimeDialog(mContext, sendTimeMap, selectedSendTime, shopInfo, serverTimeOffset);
            sendTimeDialog.show();
            sendTimeDialog.setOnTimeSelectedListener(new SendTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(UniTakeAwaySendTimeEntity entity, final int currentShowIndex) {
                    if (selectedSendTime != null && entity.mintime != selectedSendTime.mintime) {
                        sendTimeChanged = true;
                    }
                    entity.emptyTime = true;
                    selectedSendTime = entity;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            shippingFee = selectedSendTime.fee;
                            refreshSendTimeText(currentShowIndex, selectedSendTime);
                            if (address != null && address.upstair_flag != null && address.upstair_set != null && address.upstair_fee != null) {
                                applyUpstairFeeTime(Integer.parseInt(address.upstair_flag), Double.parseDouble(address.upstair_fee), selectedSendTime.time);
                            } else {
                                binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
                            }
                            updateMoneyDisplay();
                        }
                    });
                }
            });
            return;
        }
        AppToast.showShort(mContext, OrderToasts.merchantClosed());
        selectedSendTime = null;
    }

    /**
     * Validates and sends the order. Delivery needs an address and a slot; pickup needs a phone,
     * the agreement checkbox and a slot. Scheduled-only shops also need an explicitly picked slot
     * that is not in the past, and an expired slot is cleared and slots reloaded.
     */
    private void submitOrder() {
        if (address == null && isDeliveryMode()) {
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }
        String contact;
        if (!isDeliveryMode()) {// 到店自提
            contact = binding.takeawayToStoreGetPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(contact)) {
                AppToast.showShort(mContext, "请填写自提号码");
                return;
            }
            if (!binding.protocolCheckIv.isChecked()) {
                AppToast.showShort(mContext, "未同意到店自提服务协议,不能下单");
                return;
            }
            if (selectedPickupTime == null) {
                AppToast.showShort(mContext, OrderToasts.merchantClosed());
                return;
            }
            if (TakeawayTimeUtils.isScheduledOnly(shopInfo)) {
                if (!selectedPickupTime.emptyTime) {
                    AppToast.showShort(mContext, "请选择自提时间");
                    return;
                }
                // The slot is compared as "date time:00", e.g. a time "12:30" becomes "12:30:00"
                // after the date.
                if (DateUtils.compareWithNow(selectedPickupTime.date + " " + selectedPickupTime.time + ":00") < 0) {
                    AppToast.showShort(mContext, "选择的自提时间已过期，请重新选择");
                    selectedPickupTime = null;
                    refreshPriceSection(true);
                    return;
                }
            }
        } else {// 外卖配送
            if (selectedSendTime == null) {
                AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                return;
            }
            if (TakeawayTimeUtils.isScheduledOnly(shopInfo)) {
                if (!selectedSendTime.emptyTime) {
                    AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                    return;
                }
                if (DateUtils.compareWithNow(selectedSendTime.date + " " + selectedSendTime.time + ":00") < 0) {
                    AppToast.showShort(mContext, "选择的送达时间已过期，请重新选择");
                    selectedSendTime = null;
                    refreshPriceSection(true);
                    return;
                }
            }
            contact = "";
        }

        // Invoice field format is typeId#title, with #tno appended when a taxpayer number exists;
        // empty when no invoice is chosen.
        StringBuilder invoiceSpn = new StringBuilder();
        if (invoice != null) {
            invoiceSpn.append(invoice.typeId);
            invoiceSpn.append("#");
            invoiceSpn.append(invoice.title);
            if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {//纳税人识别号
                invoiceSpn.append("#");
                invoiceSpn.append(invoice.tno);
            }
        }
        JSONArray sub_str = new JSONArray();
        //赠品不提交
        try {
            // One JSON object per non-gift line with id, count and discounted-unit count, plus the
            // selected attributes, extra attribute ids ("exattr") and label id-to-value pairs
            // ("exlabel") when present.
            for (int i = 0; i < subEntities.size(); i++) {
                UniTakeAwaySubEntity item2 = subEntities.get(i);
                if (item2.is_give != 1) {
                    JSONObject child = new JSONObject();
                    child.put("id", item2.goods_id);
                    child.put("count", item2.goods_number);
                    child.put("discount", item2.dicountGetNum);

                    UniTakeawayCheckAttrParamsEntity checkAttr = item2.checkAttr;
                    if (checkAttr != null) {
                        child.put("pai1", checkAttr.getPai1());
                        child.put("ai1", item2.checkAttr.getAi1());
                        child.put("pai2", item2.checkAttr.getPai2());
                        child.put("ai2", item2.checkAttr.getAi2());
                    }
                    List<UniTakeAwayAdditionalAttributes> attributes = item2.additionalAttr;
                    if (attributes != null && attributes.size() > 0) {// 额外属性
                        JSONArray array = new JSONArray();
                        for (UniTakeAwayAdditionalAttributes attributesEntity : attributes) {
                            array.put(attributesEntity.getI());
                        }
                        if (array.length() > 0) {
                            child.put("exattr", array);
                        }
                    }

                    List<UniTakeAwayLabelShop> labelList = item2.extendLabel;
                    if (labelList != null && labelList.size() > 0) {// 标签
                        JSONObject jo_ = new JSONObject();
                        for (UniTakeAwayLabelShop labelShop : labelList) {
                            jo_.put(labelShop.getI(), labelShop.getV());
                        }
                        if (jo_.length() > 0) {
                            child.put("exlabel", jo_);
                        }
                    }
                    sub_str.put(child);
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        int pickupFlag = !isDeliveryMode() ? 1 : 0;
        String wallet_type = payWay == 1 ? "cash" : "online";
        StringBuilder remarkSou = new StringBuilder();
        // Remark = tableware label (prefixed "餐具:" unless it is the no-tableware text), then "/"
        // and the user's remark. Example: 2 people and "少辣" give "餐具:2人/少辣".
        if (binding.takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {
            String tableTipsTv = binding.takeawayLeaveMessageHintTv.getText().toString();
            if (!TextTimeUtils.isEmptyOrNull(tableTipsTv) && tableTipsTv.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                remarkSou.append(binding.takeawayLeaveMessageHintTv.getText().toString());
            } else {
                remarkSou.append("餐具:");
                remarkSou.append(binding.takeawayLeaveMessageHintTv.getText().toString());
            }
        }

        String selfRemark = remarks;
        if (!TextTimeUtils.isEmptyOrNull(selfRemark)) {
            if (remarkSou.length() > 0) {
                remarkSou.append("/");
            }
            remarkSou.append(selfRemark);
        }

        showProgressDialog("正在努力下单中...");
        int checkedVip = binding.joinVipCb.isChecked() ? 1 : 0;

        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        int firstBuy;
        String vipPrice;
        // Member price and first-purchase flag follow the same getSupercoupon() == 0 rule as the
        // display; without member data both are empty.
        if (loginInfo != null && vipEntity != null) {
            if (loginInfo.getSupercoupon() == 0) {//首购
                vipPrice = vipEntity.getFirstPrice();
                firstBuy = 1;
            } else {
                vipPrice = vipEntity.getPrice();
                firstBuy = 0;
            }
        } else {
            firstBuy = 0;
            vipPrice = null;
        }

        String lineUserCouponNo;
        if (selectedCoupon != null) {
            selectedCoupon.getId();
            lineUserCouponNo = selectedCoupon.getCoupon_no();
        } else {
            lineUserCouponNo = null;
        }
        String sid;
        String sCouponNo;
        if (secondCoupon != null) {
            sid = secondCoupon.getId();
            sCouponNo = secondCoupon.getCoupon_no();
        } else {
            sid = null;
            sCouponNo = null;
        }

        if (pickupFlag == 1) {//到店自提 传自提号码
            // Pickup sends goLater 1 only for the nearest slot of a shop that is not
            // scheduled-only, otherwise 2; contact fields carry only the pickup phone.
            int goLater = selectedPickupTime.isDayOne && !TakeawayTimeUtils.isScheduledOnly(shopInfo) ? 1 : 2;
            UniTakeAwayRequestHelper.outAddOrder(this, loginInfo.getId(), "", contact, "", "", "", "", "", "",
                    wallet_type, shopInfo.id, selectedCoupon != null ? selectedCoupon.getId() : null, sub_str, remarkSou.toString(),
                    selectedPickupTime.time, selectedPickupTime.date, invoiceSpn.toString(), 0, pickupFlag, shopInfo.buyLocation, goLater,
                    commitEntity.goodsEntity, sid, checkedVip, firstBuy, vipPrice, lineUserCouponNo, sCouponNo, 0);
        } else {//外卖
            // Delivery derives goLater from the tag text set in refreshSendTimeText; the upstairs
            // flag is 1 only when the row is visible and checked.
            int goLater = binding.takeawayPlatformSendTimeTagTv.getText().toString().trim().equals("立即送出") ? 1 : 2;
            int upstairChecked = binding.takeawayUpstairsFeeLy.getVisibility() == View.VISIBLE && binding.takeawayUpstairsCb.isChecked() ? 1 : 0;
            UniTakeAwayRequestHelper.outAddOrder(this, loginInfo.getId(), address.contact, address.mobile, address.longitude,
                    address.latitude, address.schoolId, address.dormId, address.floorId, AddressFormatter3.detailAddress(address),
                    wallet_type, shopInfo.id, selectedCoupon != null ? selectedCoupon.getId() : null, sub_str, remarkSou.toString(),
                    selectedSendTime.time, selectedSendTime.date, invoiceSpn.toString(), 0, pickupFlag, shopInfo.buyLocation, goLater,
                    commitEntity.goodsEntity, sid, checkedVip, firstBuy, vipPrice, lineUserCouponNo, sCouponNo, upstairChecked);
        }
    }
}
