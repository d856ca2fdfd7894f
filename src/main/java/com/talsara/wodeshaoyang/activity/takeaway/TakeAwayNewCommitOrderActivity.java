/*
 * Runs a takeaway checkout screen. It takes the cart entity passed to start and loads order
 * parameters from the server. The user picks delivery or self-pickup, an address, a time slot,
 * shop and platform coupons, an optional member plan and a pay way; the screen shows the prices
 * and submits the order, and can also buy a membership through Alipay or WeChat Pay. initWidget
 * reads the intent and calls outOrderParam; the 4150 branch of dispatchNetResponse then stores
 * flags, offers and member plans and runs address, mode, offer and price setup in turn. Prices are
 * worked out in two stages: bindShopInfo calls recalculatePrices, which splits each cart line into
 * discounted and full-price parts, and refreshShippingFee then settles shippingFee and calls
 * refreshPrice to apply offers, coupons and member savings. Whether specialOfferLayout is visible
 * is the shared delivery-versus-pickup flag that most checks read, and most coupon, cart or mode
 * changes clear the chosen coupons and rerun that chain.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.CommitOrderBinding;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.constants.ActionConstants;
import app.dialog.CouponListDialog;
import app.dialog.DialogHelper;
import app.dialog.ExchangeNotVipDialog;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TakeawayFlagAdapter;
import app.takeaway.adapter.TakeawayOrderGoodsAdapter;
import app.takeaway.adapter.TakeawayProdAdapter;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util2.TextTimeUtils;
import app.weixin.WeixinPayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import androidx.viewpager.widget.PagerAdapter;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrParamsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import app.dialog.PayWayDialog3;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.UploadPaths;
import app.util.ViewStyles;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.strings.OrderToasts;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import android.content.IntentFilter;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshVipProEvent;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialOffersEntity;
import app.dialog.AlertDialogUtil;
import app.map2.RouteUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.widget.OrderWidget;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import app.util.LocationUtils;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import app.config.ServerIds;
import helper.OrderHelper;
import com.talsara.wodeshaoyang.activity.galvolio.JoinGalvoLioContractWebViewActivity;
import com.talsara.wodeshaoyang.activity.BBGMapPointActivity;
import com.talsara.wodeshaoyang.activity.MapPointActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponTakeAwayActivity;
import com.talsara.wodeshaoyang.data.MapPoint;
import app.config.AppConfig;
import app.takeaway.picker.DinnerCountDialog;
import app.takeaway.picker.PayWayDialog;
import app.takeaway.picker.SendTimeDialog;
import app.takeaway.picker.SendTimeDialog2;
import java.util.Collections;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.PackageTakeAwayActivity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrNodeEntity;
import app.callback.LoginCallback;
import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.util.JsonUtils;
import app.util.UrlBuilder;
import app.util2.DateUtils2;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.takeaway.OrderUniqueBean;
import event.RefreshEvent;
import java.util.Date;
import org.greenrobot.eventbus.EventBus;
import app.strings.Messages;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLadderSendFeeEntity;
import app.util.MoneyUtil;
import app.util.ToastUtil;
import android.graphics.Paint;
import android.widget.CompoundButton;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import java.util.Comparator;
import java.util.HashMap;
import component.OrderComponent;
import app.util.ToastHelper;
import app.event.MixedRecord;
import app.map.MessageUtils;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import android.text.Html;
import android.widget.RelativeLayout;
import app.image2.ImageLoader;
import app.map.DeliveryFeeUtils;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import app.event.AddressPair;
import app.event.ShippingFeeEvent;
import app.util.AddressFormatter2;

/**
 * All screen state lives in public fields shared by the pricing, address and slot methods; check
 * what each method writes into a field before relying on its name.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    /**
     * Invoice chosen on the invoice page (result 273); null means none, and commitOrder then sends
     * an empty invoice string.
     */
    public TakeAwayInvoiceBean invoice;
    /**
     * Untyped view of the same offer list as specialOffers2 after initWidget or the parameter
     * response; addProdToCart and removeFromCart reset it from commitOrder.
     */
    public List specialOffers;
    public boolean autoFill = true;
    /**
     * Adapter for the horizontal hot-product row built in the 5689 branch; its add and reduce taps
     * call addProdToCart and removeFromCart with the item position.
     */
    public TakeawayProdAdapter cartAdapter;
    /**
     * Exchange coupon from the order parameters; its id goes with both the exchange list request
     * and the exchange confirm request, and updateExpansionTip shows the exchange row only while
     * it is non-null.
     */
    public TakeAwayExchangeCouponBean exchangeCoupon;
    /**
     * Exit confirmation dialog; showExitDialog dismisses any showing instance before building a
     * new one.
     */
    public Dialog dialog;
    /**
     * Membership plan built by bindGalvoLio for a direct purchase; its id becomes payOrderNo and
     * its month count is passed to the membership page after a successful status.
     */
    public GalvoLioBean galvoLio;
    public Dialog secondDialog;
    /**
     * Identifier used to match pay results: onReceive ignores broadcasts whose
     * ActionConstants.payOrderId is set and differs from it, and payByWeixin hands it to
     * WeixinPayer.
     */
    public String payOrderNo;
    /**
     * Pay way key chosen in PayWayDialog3; the 71689 branch compares it with the Alipay and WeChat
     * keys to pick the payment call.
     */
    public String payWayKey;
    public LocalBroadcastManager broadcastManager;
    /**
     * Logged-in user; many methods reload it from mUserPreference under APP_USER_KEY before use,
     * and its supercoupon value picks first-time or regular member prices.
     */
    public LoginBean loginUser;
    /**
     * Receiver registered in registerBroadReceiver and unregistered in onDestroy.
     */
    public CommitOrderReceiver commitReceiver;
    /**
     * Holds the meal-fee total: recalculatePrices adds count × mealfee for each cart line.
     * refreshShippingFee shows it and hides its row when it is 0 or less, and refreshPrice and
     * calculateDiscount subtract it while marketBoxEnabled is false.
     */
    public double deliveryFee;
    /**
     * Free-text remark from the remarks page (result 1111); commitOrder adds it after the
     * tableware text, with a slash between them.
     */
    public String remark = "";
    /**
     * Pre-discount total: count × goods_price plus count × mealfee over every line of commitOrder.
     * refreshPrice adds shippingFee to it to get the starting price for the saved amount.
     */
    public double totalPrice;
    public View divider;
    public View addressView;
    /**
     * Typed offer list; the flag builders scan it for type 0 (reduction), 1 (return coupon), 3
     * (shipping) and 4 (new guest).
     */
    public List<TakeAwaySpecialOffersEntity> specialOffers2;
    public CardView vipCard;
    public CheckBox vipCheckBox;
    public TextView vipTitleText;
    /**
     * True once the chosen address lies inside a delivery area or carries a stored distance;
     * commitOrder refuses delivery orders for shops with areas while it is false.
     */
    public boolean addressInRange;
    public TextView vipPriceText;
    /**
     * Shop coupon from the coupon page (result 257). ctype 4 hides the member cards and new-guest
     * flags. A type with bit 0x20 is applied to the shipping fee instead of the goods. Id "-1" is
     * dropped when membership is removed.
     */
    public CouponBean selectedCoupon;
    public TextView vipOldPriceText;
    /**
     * Platform coupon (result 274); refreshPrice applies it after the shop coupon, to the fee when
     * its type has bit 0x20 and to the goods otherwise.
     */
    public CouponBean platformCoupon;
    public LinearLayout vipCouponLayout;
    public TextView vipCouponText;
    public ImageView vipArrowIcon;
    public TextView vipTipText;
    public TextView vipLabelText;
    /**
     * Distance flag from the order parameters, passed to the slot builders and with the order.
     */
    public int couponIndex;
    public TextView vipDescText;
    /**
     * Delivery area chosen by selectShopMapEntity from the current location, falling back to the
     * cheapest area; loadSendTimes(double) passes it to the slot builder.
     */
    public TakeAwayOutShopBean.MapEntity mapEntity;
    public CardView galvoLioCard;
    public CheckBox galvoLioCheckBox;
    public TextView galvoLioTitleText;
    public TextView galvoLioPriceText;
    /**
     * View binding inflated in setRootView; every view access goes through it, so it must exist
     * before initWidget runs.
     */
    public CommitOrderBinding binding;
    public TextView galvoLioOldPriceText;
    /**
     * Holds the member card views that the pager adapter in setupVipCards pages through, one view
     * per plan.
     */
    public List goodsList;
    public String shopName;
    public LinearLayout galvoLioCouponLayout;
    public PagerAdapter pagerAdapter;
    public TextView galvoLioCouponText;
    public ImageView galvoLioArrowIcon;
    /**
     * Display copy of the cart built by recalculatePrices: each discounted line is cut to its
     * discounted count, and addSubEntity appends the full-price remainder as a separate line.
     */
    public List cartItems = new ArrayList<>();
    /**
     * Other-fee amount set by updateDiscountView; updateTotalPrice adds it to the payable figure
     * only while takeawayOtherfeeLy is visible.
     */
    public double deliveryDistance;
    public TextView galvoLioTipText;
    /**
     * Selected delivery slot. Its fee becomes shippingFee and its date and time go into the order.
     * For pre-order-only shops, emptyTime true marks that the user has confirmed the slot.
     */
    public TakeAwaySendTimeEntity sendTime;
    public boolean isShopOpen;
    public TextView galvoLioLabelText;
    /**
     * True while a member card box is checked. It adds the plan price to the payable amount,
     * unlocks VIP-price lines and the plan's used coupons, and lets the plan cut the delivery fee.
     */
    public boolean isVip;
    public TextView galvoLioDescText;
    /**
     * Super coupon data from the parameters: rshipping cuts the delivery fee, scouponNum feeds the
     * VIP coupon row, and scouponFlag decides whether the package page opens.
     */
    public TakeAwayVipCouponEntity vipCoupon;
    /**
     * First member plan, filled by setupVipCards and shown on the first card.
     */
    public TakeAwayVipEntity vipEntity;
    /**
     * Member plan currently chosen: the first plan when parameters load, later the tapped card's
     * plan. Its id, price and shipping cut go into the order and the price.
     */
    public TakeAwayVipEntity vipEntity2;
    /**
     * Second member plan, present only when two plans are offered.
     */
    public TakeAwayVipEntity secondVipEntity;
    /**
     * Selected self-pickup slot; loadSendTimes() restores it by mintime and marks the first slot
     * isDayOne, which commitOrder uses to send time-select 1 or 2.
     */
    public TakeAwaySendTimeEntity pickupTime;
    /**
     * Set once when nextday_flag 100 is seen. Both slot loaders rewrite that flag to 0, so from
     * then on this field alone makes them keep only the first slot.
     */
    public boolean hasCoupon;
    /**
     * Market box setting from the app's about data: 0 sets false, 1 sets true, any other value
     * keeps true. When false, meal fees are taken out before reduction thresholds are checked.
     */
    public boolean marketBoxEnabled = true;
    public double distance;
    /**
     * In-range addresses found by refreshAddressList and handleAddressDistance. With two or more,
     * refreshAddressCard can show a suggestion card; with exactly one, it selects that address
     * outright.
     */
    public List<TakeAwayAddressBean> inRangeAddresses;
    /**
     * New-guest flag from the parameters; 1 enables offerType 0 and the coupons-only fallback.
     */
    public int newGuestCount;
    /**
     * Cart entity from the intent, rebuilt from the cart database by buildCommitOrderEntity after
     * hot-list edits; the second pass of recalculatePrices prices its lines.
     */
    public TakeAwayCommitOrderEntity commitOrder;
    /**
     * Addresses out of range or needing a new phone; its size plus inRangeAddresses' size is
     * compared with the address count to tell when classification is done.
     */
    public List outOfRangeAddresses;
    /**
     * Cart entity exactly as received by the intent, not rebuilt here; the first pass of
     * recalculatePrices works on clones of its lines.
     */
    public TakeAwayCommitOrderEntity commitOrder2;
    /**
     * All of the user's addresses from the parameter response, also changed by AddressPair events;
     * empty means chooseAddress opens the add-address page.
     */
    public List<TakeAwayAddressBean> addressList;
    /**
     * Shop data from the cart entity; nearly every method reads it, so the intent must carry the
     * entity.
     */
    public TakeAwayOutShopBean shop;
    /**
     * Address the order is sent to; null in pickup mode or before a valid choice. applyAddress
     * sets it and resetAddress clears it.
     */
    public TakeAwayAddressBean address2;
    /**
     * Hot products from the 5689 response, indexed by position in addProdToCart and
     * removeFromCart.
     */
    public List<TakeawayShopProdBean> goodsProds;
    /**
     * Server clock minus device clock in milliseconds, from servertime (seconds) × 1000 minus now;
     * a server 10 s ahead gives 10000. Passed to the slot builders and day labels.
     */
    public long countdownMillis;
    public TextView agreeTv1;
    public TakeawayOrderGoodsAdapter goodsAdapter;
    public TextView agreeTv2;
    /**
     * Suggested address: the default in-range address, or else the in-range one nearest the device
     * in a straight line. refreshAddressCard shows it and updateAddressView clears it.
     */
    public TakeAwayAddressBean address;
    public double goodsTotalPrice;
    /**
     * Tableware count from DinnerCountDialog; 0 shows the no-tableware text, any other n shows
     * "n人".
     */
    public int cartCount;
    /**
     * Delivery slots grouped by day for SendTimeDialog; null or empty means the shop is closed.
     */
    public LinkedHashMap goodsMap;
    /**
     * Exchange list dialog; it is dismissed when the user confirms an exchange.
     */
    public CouponListDialog exchangeDialog;
    /**
     * Pickup slots grouped by day for SendTimeDialog2; null or empty means closed.
     */
    public LinkedHashMap couponMap;
    /**
     * Flag list adapter rebuilt by each refreshPrice; updateCouponTip reads its entries to choose
     * which tip to show.
     */
    public TakeawayFlagAdapter flagAdapter;
    /**
     * SurchargeTimeEntity windows, with start and end in epoch seconds and an extra fee; slots
     * with feeflag 1 that fall inside a window get that fee added.
     */
    public List surchargeTimes;
    /**
     * goodsEntity carried over from commitOrder so that rebuilt cart entities keep it.
     */
    public BatteryGoodsEntity batteryGoods;
    /**
     * Platform-guest flag from the parameters; 1 enables offerType 1 or -1 and the coupons-only
     * fallback.
     */
    public int tabIndex = 0;
    public int goodsCount = 0;
    public List cartItemsList = new ArrayList();
    public List discountedList = new ArrayList();
    public ArrayList couponList = new ArrayList();
    public double discountedGoods = 0.0;
    public double discountedTotal = 0.0;
    /**
     * Main-thread handler used to run slot updates after the time dialogs return.
     */
    public Handler handler = new Handler();
    public double couponDiscountTotal = 0.0;
    public double platformDiscount = 0.0;
    public double shopDiscount = 0.0;
    public double goodsDiscount = 0.0;
    public double goodsTotal = 0.0;
    public double goodsSum = 0.0;
    public int payIndex = -1;
    public int selectedIndex = 0;
    public int selectedIndex2 = 0;
    public boolean autoFillEnabled = true;
    public boolean checkEnabled = true;
    public int couponSelectedPos = 0;
    public boolean vipDiscountOn = false;
    public boolean timeChanged = false;
    public boolean commitDirty = false;
    public int payWayIndex = 1;
    public String payMethodText = "";
    public String payMethodKey = "";
    /**
     * Pay way: -1 until updatePaymentMethod picks one, 0 online, 1 cash. Cash disables coupons and
     * member offers, and commitOrder sends "cash" for 1 and "online" otherwise.
     */
    public int payType = -1;

    /**
     * Listens for the membership pay-result local broadcast registered in registerBroadReceiver;
     * the code extra decides whether to query the member order or show a failure dialog.
     */
    public class CommitOrderReceiver extends BroadcastReceiver {
        public CommitOrderReceiver() {
        }

        /**
         * When ActionConstants.payOrderId is empty, every broadcast is handled; otherwise only
         * those matching payOrderNo are.
         */
        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            // 只处理当前支付单号的结果
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(payOrderNo))
                return;

            // Code 200 re-queries the member order, which needs vipPayParameter from the 71689
            // response; 201 and 202 show the fail and cancel dialogs. Any other code, including a
            // missing extra read as -1, is ignored.
            switch (paramIntent.getIntExtra("code", -1)) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Shows the exchangeable super coupons from the 5687 response; picking one asks for
     * confirmation and then sends the exchange confirm request with the shop, exchange coupon and
     * picked coupon ids.
     */
    private void showSuperCouponExchange(TakeAwayExchangeCouponListEntity paramTakeAwayExchangeCouponListEntity) {
        CouponHelper.trimDecimal(paramTakeAwayExchangeCouponListEntity.getExchange_money());

        final TakeAwayExchangeCouponListEntity result2 = paramTakeAwayExchangeCouponListEntity;
        exchangeDialog = new CouponListDialog(mContext, result2.getSuper_coupon(), "福包兑换", new CouponListDialog.OnCouponSelectedListener() {
            @Override
            public void onCouponSelected(SuponCouponBean paramAnonymousSuponCouponBean) {
                String message = "确定兑换此优惠券吗?";
                Spannable spannableString = null;
                // Any exchange type other than 1 appends a warning line and colours it; type 1
                // keeps the plain message.
                int exchangeType = result2.getExchange_type();
                if (exchangeType != 1) {
                    message = message + "\n* 膨胀券膨胀成功后无法退回";
                    spannableString = buildColoredText(message, R.color.color_FF4214, "* 膨胀券膨胀成功后无法退回");
                }

                // The dialog is four fifths of the screen width; 1080 px gives 864 px.
                DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "提示",
                        spannableString == null ? message : spannableString, "确定", "取消",
                        -1, -1, new VoidCallback() {
                            public void onCallBack() {
                                if (paramAnonymousSuponCouponBean != null) {
                                    // The list dialog closes before the request. Confirming needs
                                    // loginUser, shop and exchangeCoupon to be set.
                                    showProgressDialog();
                                    exchangeDialog.dismiss();
                                    TakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(TakeAwayNewCommitOrderActivity.this, loginUser.id, shop.id, exchangeCoupon.id,  // 兑换券的id
                                            paramAnonymousSuponCouponBean.getId()); // 优惠券 id
                                }
                            }
                        }, null).show();
            }
        });
        exchangeDialog.show();
    }



    /**
     * Colours the first occurrence of result inside text. result must occur in text, because
     * indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private Spannable buildColoredText(String text, @ColorRes int colorRes, String result) {
        Spannable spannableString = new SpannableString(text);
        // For text "AB*C" and result "*C", start is 2 and end is 4.
        int startIndex = text.indexOf(result);
        int endIndex = startIndex + result.length();

        spannableString.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(colorRes)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    /**
     * Colours the first occurrences of text1 and, when given, text2 in the same colour; both must
     * occur in text.
     */
    private Spannable buildDualColoredText(String text, @ColorRes int colorRes, String text1, String text2) {
        Spannable spannableString = new SpannableString(text);

        // 处理第一段文本的范围
        int startIndex1 = text.indexOf(text1);
        int endIndex1 = startIndex1 + text1.length();
        spannableString.setSpan(
                new ForegroundColorSpan(mContext.getColor(colorRes)),
                startIndex1,
                endIndex1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 如果有第二段文本，用同一颜色着色
        if (text2 != null && !text2.isEmpty()) {
            // text2 is null when there is no second phrase, which leaves a single span.
            int startIndex2 = text.indexOf(text2);
            int endIndex2 = startIndex2 + text2.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getColor(colorRes)),
                    startIndex2,
                    endIndex2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }

    /**
     * 非vip 挂的优惠券
     */
    private void showNotVipExchangeDialog(TakeAwayExchangeNotVipDataBean takeAwayExchangeNotVipDataBean) {
        // Builds the non-member exchange message. The member saving is always coloured. When the
        // discount is below the exchange amount, an exchange clause is appended and coloured too;
        // if the two values trim to 5 and 8, 立享5元 and 可享8元 are coloured.
        String s = CouponHelper.trimDecimal("" + takeAwayExchangeNotVipDataBean.getDiscount_money());
        String t = CouponHelper.trimDecimal("" + takeAwayExchangeNotVipDataBean.getExchange_money());
        String str = "开通会员，本单立享" + s + "元";
        String s2 = null;
        String s3 = "立享" + s + "元";
        if (takeAwayExchangeNotVipDataBean.getDiscount_money() < takeAwayExchangeNotVipDataBean.getExchange_money()) {

            s2 = "可享" + t + "元";
            str += "，兑换商家券最高可享" + t + "元";
        }

        Spannable spannableString = buildDualColoredText(str, R.color.color_FF4214, s3, s2);

        ExchangeNotVipDialog result = new ExchangeNotVipDialog(mContext, takeAwayExchangeNotVipDataBean, spannableString, new ExchangeNotVipDialog.OnGetVipListener() {
            @Override
            public void onGetVip() {
                // A scount of "1" starts a direct membership purchase; any other value opens the
                // membership page. getScount must not return null here.
                if (takeAwayExchangeNotVipDataBean.getScount().equals("1")) {
                    bindGalvoLio(takeAwayExchangeNotVipDataBean);
                } else {
                    ActivityLauncher.openGalvoLio(mContext);
                }
            }
        });
        result.show();
    }

    /**
     * Pays for a membership through the Alipay helper. Success queries the order status and a wait
     * result only shows a toast. Code 6001 shows the cancel text; other failures show the generic
     * message.
     */
    private void payByAlipay(VipPayParameterBean vipPayParam) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(vipPayParam.aliPlayInfo);
        payOrder.setPayType(vipPayParam.getAl_type());
        AlipayHelper pay = new AlipayHelper(this);
        pay.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }

            @Override
            public void onPaySuccess(PayOrder paramPayOrder) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int code) {
                String msg = "支付失败";
                if (6001 == code) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }

                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    public void onCallBack() {

                    }
                });
            }
        });
    }

    /**
     * Opens this screen with the cart entity under TAKEAWAY_COMMIT_DATA, which initWidget reads
     * back with getSerializableExtra.
     */
    public static void start(Context context, TakeAwayCommitOrderEntity takeAwayCommitOrderEntity) {
        Intent intent = new Intent(context, TakeAwayNewCommitOrderActivity.class);
        intent.putExtra("TAKEAWAY_COMMIT_DATA", takeAwayCommitOrderEntity);
        context.startActivity(intent);
    }

    //微信支付
    private void payByWeixin(VipPayParameterBean paramAddOrderEntity) {
        // Copies the WeChat pay fields from the parameter response into a Weixin entity;
        // WeixinPayer is given payOrderNo so the later broadcast can be matched in onReceive.
        AddOrderEntity.Weixin paramAddOrderEntity1 = new AddOrderEntity().new Weixin();
        paramAddOrderEntity1.setAppid(paramAddOrderEntity.wx_appid);
        paramAddOrderEntity1.setApikey(paramAddOrderEntity.wx_apikey);
        paramAddOrderEntity1.setNoncestr(paramAddOrderEntity.wx_noncestr);
        paramAddOrderEntity1.setPartnerid(paramAddOrderEntity.wx_partnerid);
        paramAddOrderEntity1.setPrepayid(paramAddOrderEntity.wx_prepayid);
        paramAddOrderEntity1.setSign(paramAddOrderEntity.wx_sign);
        paramAddOrderEntity1.setTimestamp(paramAddOrderEntity.wx_timestamp);
        paramAddOrderEntity1.setWxAppage(paramAddOrderEntity.wxAppage);
        paramAddOrderEntity1.setWxApplets(paramAddOrderEntity.wxApplets);
        new WeixinPayer(mContext, paramAddOrderEntity.orderName, payOrderNo, paramAddOrderEntity1);
    }

    /**
     * Requests membership pay parameters for galvoLioBean. The 71689 branch receives them and
     * calls the Alipay or WeChat path according to payWayKey. WeChat is refused up front when its
     * app is not installed.
     */
    private void payGalvoLio(GalvoLioBean galvoLioBean, String weixinType) {
        // 未安装微信时提示并返回
        if (PayWayType.WEIXIN_TYPE.getKey().equals(weixinType) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }

        showProgressDialog("正在为您提交支付数据...");
        int is_back;
        loginUser = BaseApplication.getInstance().getLoginBean();

        String couponPrice;
        // supercoupon 0 pays firstPrice with is_back 1; any other value pays price with is_back 0.
        if (loginUser.supercoupon == 0) {
            couponPrice = galvoLioBean.firstPrice;
            is_back = 1;
        } else {
            couponPrice = galvoLioBean.price;
            is_back = 0;
        }

        CouponRequestHelper.couponSuperPay(this, BaseApplication.getInstance().getLoginUserId(), weixinType, couponPrice, galvoLioBean.id, is_back);
    }

    /**
     * Last value passed to setAddressId; the duplicate-order dialog resubmits with it.
     */
    public int addressId = 0;

    public boolean alreadyShow;

    public int deductionMoney = 0;

    public List couponItems;

    public List itemList;

    /**
     * Member contract URL from the parameters; when empty, the explain arrows are hidden and card
     * taps skip the contract step.
     */
    public String contractUrl;

    public Dialog confirmDialog;

    public boolean isSendTimeChecked;

    /**
     * Distance in km from the shop to address2. commitOrder compares it with maxkm and sends it,
     * and resetAddress sets it to 0.
     */
    public double couponDiscount2;

    public double deliveryFee2;

    public double discountAmount;

    /**
     * Set when the address changes so that refreshShippingFee() can warn about a fee change;
     * cleared there.
     */
    public boolean addressChanged;

    public TextView invoiceTitleText;

    public TextView firstPriceSecondView;

    public TextView couponPriceText;

    /**
     * First member card view; CartEvent taps it when calcStep is 1.
     */
    public CardView addressCard;

    /**
     * Second member card view; CartEvent taps it for any calcStep other than 1.
     */
    public CardView addressCard2;

    /**
     * Sent with every order: 1 normally, 0 for a confirmed resubmit after a duplicate-order reply,
     * and back to 1 on success.
     */
    public int commitStatus = 1;

    /**
     * Second-pass clones of commitOrder's lines, with full counts and discount counts; used to
     * pack the goods JSON and to compute coupon bases.
     */
    public ArrayList<TakeAwaySubEntity> coupons = new ArrayList<>();

    /**
     * Fee of the slot chosen in loadSendTimes(double).
     */
    public double baseFee = 0.0;

    // ===========================================================================
    // 成员访问
    // ===========================================================================
    public static TakeAwaySendTimeEntity setSendTime(TakeAwayNewCommitOrderActivity activity,
            TakeAwaySendTimeEntity sendTime) {
        // The static accessors in this block let the anonymous listeners read and write activity
        // state through an activity reference; each setter returns the value it stored.
        activity.sendTime = sendTime;
        return sendTime;
    }

    public static boolean setTimeChanged(TakeAwayNewCommitOrderActivity activity, boolean timeChanged) {
        activity.timeChanged = timeChanged;
        return timeChanged;
    }

    public static TakeAwayVipEntity getVipEntity(TakeAwayNewCommitOrderActivity activity) {
        return activity.vipEntity2;
    }

    public static double setBaseFee(TakeAwayNewCommitOrderActivity activity, double baseFee) {
        activity.baseFee = baseFee;
        return baseFee;
    }

    public static TakeAwayVipEntity setVipEntity(TakeAwayNewCommitOrderActivity activity,
            TakeAwayVipEntity vipEntity) {
        activity.vipEntity2 = vipEntity;
        return vipEntity;
    }

    public static void accessUpdateDeliveryTimeView(TakeAwayNewCommitOrderActivity activity, int orderType,
            TakeAwaySendTimeEntity entity) {
        activity.updateDeliveryTimeView(orderType, entity);
    }

    public static void accessRefreshOrder(TakeAwayNewCommitOrderActivity activity) {
        activity.refreshShippingFee();
    }

    public static Dialog getConfirmDialog(TakeAwayNewCommitOrderActivity activity) {
        return activity.confirmDialog;
    }

    public static void accessNavigateAfterCommit(TakeAwayNewCommitOrderActivity activity, TakeawayOrderBean bean) {
        activity.navigateAfterCommit(bean);
    }

    public static int setCommitStatus(TakeAwayNewCommitOrderActivity activity, int commitStatus) {
        activity.commitStatus = commitStatus;
        return commitStatus;
    }

    public static int getDeductionMoney(TakeAwayNewCommitOrderActivity activity) {
        return activity.deductionMoney;
    }

    public static void accessAddProdToCart(TakeAwayNewCommitOrderActivity activity, TakeawayShopProdBean prod,
            int count) {
        activity.addProdToCart(prod, count);
    }

    public static void accessRemoveFromCart(TakeAwayNewCommitOrderActivity activity, TakeawayShopProdBean prod,
            int count) {
        activity.removeFromCart(prod, count);
    }

    public static String getContractUrl(TakeAwayNewCommitOrderActivity activity) {
        return activity.contractUrl;
    }

    // ===========================================================================
    // 业务方法
    // ===========================================================================
    private void bindGalvoLio(TakeAwayExchangeNotVipDataBean dataBean) {
        // Builds a plan from the non-member exchange data and opens PayWayDialog3 at the
        // first-time or regular price. Integer.parseInt on limit month and rule throws
        // NumberFormatException for non-numeric text.
        galvoLio = new GalvoLioBean();
        galvoLio.id = dataBean.getId();
        galvoLio.firstPrice = dataBean.getSuper_coupon().getFirst_price() + "";
        galvoLio.price = dataBean.getSuper_coupon().getPrice() + "";
        galvoLio.month = Integer.parseInt(dataBean.getSuper_coupon().getLimit_month());
        galvoLio.oldPrice = dataBean.getSuper_coupon().getOld_price() + "";
        galvoLio.ruleFlag = Integer.parseInt(dataBean.getRule());
        galvoLio.superFlag = dataBean.getSuper_coupon().getNopay_order();
        String monthTip = "开通" + galvoLio.month + "个月会员";
        // Same price rule as payGalvoLio: supercoupon 0 shows firstPrice, otherwise price.
        String price = (loginUser.supercoupon == 0) ? galvoLio.firstPrice : galvoLio.price ;
        new PayWayDialog3(mContext, monthTip, price, new PayWayDialog3.PayWayListener() {
            @Override
            public void onSelect(String payway) {
                // Prefers the id of the current galvoLio and falls back to a fixed id. The remark
                // is set before the pay call.
                if (galvoLio != null) {
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    activity.payOrderNo =
                        activity.galvoLio.id;
                } else {
                    payOrderNo = "eb100101010";
                }
                // payWayKey must be set before payGalvoLio, because the 71689 branch reads it when
                // the pay parameters arrive.
                payWayKey = payway;
                TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                activity.payGalvoLio(
                    activity.galvoLio, payway);
            }

            @Override
            public void onClose() {
                // Closing the pay dialog only shows a cancel notice; no request is sent.
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                    "您取消了支付!", new VoidCallback() {

                        @Override
                        public void onCallBack() {
                        }
                    });
            }
        }).show();
    }

    /**
     * Styles the title bar: a vertical theme gradient, an optional status-bar spacer and a rounded
     * translucent address background. When a WeChat app id is configured, it also swaps in the
     * alternate commit layout.
     */
    private void initTitleBar() {
        initStatusBar();
        binding.takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        int startColor = SkinTheme.getInstance().getThemeColor();
        int endColor = SkinTheme.getInstance().getGradientColor();
        // A white theme colour, or a theme whose gradient colour equals its main colour, would
        // give a flat header, so a fixed orange-to-white gradient is used instead.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF")
                || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()
        ) {
            startColor = Color.parseColor("#EC7433");
            endColor = Color.parseColor("#FFFFFF");
        }
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(startColor, endColor,
                270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.takeawayCommentHeadBg.setBackground(gradientDrawable);

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            // The spacer takes the status-bar height only when the theme uses a translucent bar;
            // otherwise it is removed from layout.
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.takeawayCommentTitleStabar.getLayoutParams().height = statusBarHeight;
        } else {
            binding.takeawayCommentTitleStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyTransparentBackground(binding.takeawayOrderCommitTv);

        // 10 dp in pixels, used for all four corner radii of the floating address background.
        int padding_16dp = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int subTitleColor = getResources().getColor(R.color.takeaway_transparent_30_black);
        float radius = padding_16dp;
        GradientDrawable bg = DrawableFactory.createRoundDrawable(subTitleColor,
                0, 0, 0, 0, radius, radius, radius, radius);
        binding.suspendedAddressBg.setBackground(bg);
        GradientDrawable bg2 = DrawableFactory.createGradientDrawable(Color.parseColor("#FFF9DC"),
                Color.parseColor("#FFFFFF"),
                270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.llJoinVipTitle.setBackground(bg2);
        // 配置了该值时隐藏提交订单按钮，显示另一提交布局
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            binding.takeawayOrderCommitTv.setVisibility(View.GONE);
            binding.takeawayOrderCommitLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 查询超级会员支付订单状态
     */
    private void getSubmitPayOrderStatus() {
        // Shows progress and queries the member order. The order id comes from vipPayParameter, so
        // this may run only after the 71689 response has stored it.
        showProgressDialog();
        // Needs vipPayParameter to be set; the order status is queried by its orderId.
        CouponRequestHelper.searchDepositorder(this, loginUser.id, vipPayParameter.orderId,3);
    }

    /**
     * 提交订单
     */

    private void commitOrder() {

        // Validates in a fixed order and stops at the first failure: address for delivery, phone
        // re-verification, range, then pickup phone, agreement and slot, then the delivery slot.
        // It then packs invoice, goods, remark, distance, member and coupon data into one
        // outAddOrder call, whose result is handled in the 5639 branch.
        if(address2==null&&isSpecialOfferVisible()){
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }
        // An address flagged changemobile 1 must be re-verified first. Confirming opens the
        // address editor, passing 208; result code 208 in onActivityResult reapplies the returned
        // address.
        if (address2 != null) {
            // 地址需要更换手机号时提示，并可前往地址编辑
            if (address2.changemobile == 1) {
                app.util.DialogHelper.Dialogs.showUnfaithPhoneDialog(this, address2.mobile, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                        TakeAwayEditAddressActivity.start37(activity.mActivity,
                            activity.address2,
                            shop, 208);
                    }
                }, null);
                return;
            }
        }
        // Shops with delivery areas rely on addressInRange from the area lookup. Shops without
        // areas compare the stored distance with maxkm, so 6.2 km against a maxkm of 5 is refused.
        if (shop.map != null && shop.map.size() >= 1) {
            //地址不在范围内
            if (isSpecialOfferVisible() && !addressInRange) {
                AppToast.showShort(mContext, OrderToasts.outOfDeliveryRange());
                return;
            }
        } else {
            //无配送区域时按最大配送距离判断
            if (isSpecialOfferVisible() && couponDiscount2 > this.shop.maxkm) {
                AppToast.showShort(mContext, OrderToasts.outOfDeliveryRange());
                return;
            }
        }
        String pickupPhoneNumber = "";
        if (!isSpecialOfferVisible()) {
            //自提 首先验证自提号码
            pickupPhoneNumber = binding.takeawayToStoreGetPhoneEt.getText().toString().trim();
            // Pickup needs a non-empty trimmed phone, the agreement box checked and a slot,
            // checked in that order.
            if (TextUtils.isEmpty(pickupPhoneNumber)) {
                AppToast.showShort(mContext, "请填写自提号码");
                return;
            }
            if (!binding.protocolCheckIv.isChecked()) {
                AppToast.showShort(mContext, "未同意到店自提服务协议,不能下单");
                return;
            }
            if (pickupTime == null) {
                AppToast.showShort(mContext, OrderToasts.selectPickupTime());
                return;
            }
            // For pre-order-only shops, emptyTime false means the slot was only defaulted, not
            // picked, so the user is asked to choose one.
            if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                if (!pickupTime.emptyTime) {
                    AppToast.showShort(mContext, "请选择自提时间");
                    return;
                } else {
                    //根据时间判断是否过期
                    if (DateUtils.compareWithNow(pickupTime.date +
                        " " + pickupTime.time + ":00") < 0) {
                        // A past slot is dropped, and refreshShippingFee(true) reloads slots so
                        // that a fresh one is defaulted.
                        AppToast.showShort(mContext, "选择的自提时间已过期，请重新选择");
                        pickupTime = null;
                        refreshShippingFee(true);
                        return;
                    }
                }
            }
        }
        if (isSpecialOfferVisible()) {
            // Delivery is checked the same way: a slot is required, must be picked for
            // pre-order-only shops, and must not lie in the past.
            if (sendTime == null) {
                AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                return;
            }
            if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                if (!sendTime.emptyTime) {
                    AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                    return;
                } else {
                    //根据时间判断是否过期
                    if (DateUtils.compareWithNow(sendTime.date + " " + sendTime.time + ":00") < 0) {
                        AppToast.showShort(mContext, "选择的送达时间已过期，请重新选择");
                        sendTime = null;
                        refreshShippingFee(true);
                        return;
                    }
                }
            }
        }

        //发票
        final StringBuilder invoiceInfo = new StringBuilder();
        // Invoice text is typeId#title, plus #tno when a tax number exists; type 1, title X and
        // tno 91 give 1#X#91.
        if (invoice != null) {
            invoiceInfo.append(invoice.typeId);
            invoiceInfo.append("#").append(invoice.title);
            if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                invoiceInfo.append("#").append(invoice.tno);
            }
        }
        // 商品
        JSONArray prodsData = new JSONArray();
        try {
            // Each non-gift line becomes an object with id, count and discounted count. Spec ids
            // are added when checkAttr exists, extra-attribute ids as exattr and label pairs as
            // exlabel, each only when non-empty. A JSONException ends the loop and is logged;
            // lines packed before it are still sent.
            for (int i = 0; i < coupons.size(); i++) {
                TakeAwaySubEntity coupon = coupons.get(i);
                // Gift lines (is_give 1) are not sent.
                if(coupon.is_give==1){
                    continue;
                }
                JSONObject dishObj = new JSONObject();
                dishObj.put("id", coupon.goods_id);
                dishObj.put("count", coupon.goods_number);
                dishObj.put("discount", coupon.dicountGetNum);
                TakeawayCheckAttrParamsEntity checkAttr = coupon.checkAttr;
                if(checkAttr!=null){
                    dishObj.put("pai1",  checkAttr.getPai1());
                    dishObj.put("ai1",  coupon.checkAttr.getAi1());
                    dishObj.put("pai2",  coupon.checkAttr.getPai2());
                    dishObj.put("ai2",  coupon.checkAttr.getAi2());
                }
                if (coupon.additionalAttr != null && coupon.additionalAttr.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (TakeAwayAdditionalAttributes attr : coupon.additionalAttr) {
                        array.put(attr.getI());
                    }

                    if (array.length() > 0) {
                        dishObj.put("exattr", array);
                    }
                }

                if (coupon.extendLabel != null && coupon.extendLabel.size() > 0) {
                    JSONObject array = new JSONObject();
                    for (TakeAwayLabelShop attr : coupon.extendLabel) {
                        array.put(attr.getI(), attr.getV());
                    }
                    if (array.length() > 0) {
                        dishObj.put("exlabel", array);
                    }
                }
                prodsData.put(dishObj);
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        // These locals shadow the fields of the same names: deliveryType 0 is delivery and 1 is
        // pickup. payType becomes cash when the field is 1 and online otherwise.
        int deliveryType = 0;
        if (!isSpecialOfferVisible()) {
            deliveryType = 1;
        }
        // 支付类型
        String payType = "online";
        if (this.payType == 1) {
            payType = "cash";
        }
        //附加要求
        StringBuilder remarsMsgInfo = new StringBuilder();
        // Tableware text is sent as is when it reads no tableware, otherwise with a 餐具: prefix. A
        // remark is then appended after a slash, giving for example 餐具:2人/少辣.
        if (binding.takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {
            String select_right = binding.takeawayLeaveMessageHintTv.getText().toString();
            if (!TextTimeUtils.isEmptyOrNull(select_right) &&
                select_right.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                remarsMsgInfo.append(binding.takeawayLeaveMessageHintTv.getText().toString());
            } else {
                remarsMsgInfo.append("餐具:").
                    append(binding.takeawayLeaveMessageHintTv.getText().toString());
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(remark)) {
            if (remarsMsgInfo.length() > 0) {
                remarsMsgInfo.append("/");
            }
            remarsMsgInfo.append(remark);
        }
        // Distance sent with the order: 0 when the shop and address coordinates are equal strings.
        // Otherwise it is the stored km, or a straight-line km with couponSelectedPos 1 when the
        // stored value is 0. Any exception here, such as a null address2 in pickup mode or an
        // unparsable coordinate, is swallowed and the stored distance is sent.
        double discountDis = couponDiscount2;
        try {
            if (shop.longitude.equals(address2.longitude) &&
                shop.latitude.equals(address2.latitude)) {
                discountDis = 0.0;//店铺与地址坐标相同，距离为0
                couponDiscount2 = 0.0;
            } else {
                if (couponDiscount2 == 0.00) {//尚无距离时按坐标计算
                    discountDis = AppHelper.calcDistanceKm(Double.parseDouble(shop.longitude),
                        Double.parseDouble(shop.latitude),
                        Double.parseDouble(address2.longitude), Double.parseDouble(address2.latitude));
                    couponSelectedPos = 1;
                } else {
                    couponSelectedPos = 0;
                }
            }
        } catch (Exception e) {

        }

        //发起网络请求
        showProgressDialog("正在努力下单中...");
        int isVip = this.isVip ? 1 : 0;
        // The user is reloaded from preferences just before submitting.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String superZeValue = null;
        int superCouponFlag = 0;
        // The plan price goes with the order only when a plan is chosen: supercoupon 0 sends
        // firstPrice with flag 1, otherwise price with flag 0. With no plan they stay null and 0.
        if(loginUser!=null&&vipEntity2!=null){
            if (loginUser.supercoupon == 0) {
                superZeValue = vipEntity2.getFirstPrice();
                superCouponFlag = 1;
            } else {
                superZeValue = vipEntity2.getPrice();
                superCouponFlag = 0;
            }
        }
        String couponNoOrderType2 = null;
        String couponNoOrderType21 = null;
        // Shop and platform coupons are each sent as id plus coupon number, or null when not
        // chosen.
        if (selectedCoupon != null) {
            couponNoOrderType2= selectedCoupon.getId();
            couponNoOrderType21= selectedCoupon.getCoupon_no();
        }
        String couponNoOrderType3 = null;
        String couponNoOrderType31 = null;
        if (platformCoupon != null) {
            couponNoOrderType3= platformCoupon.getId();
            couponNoOrderType31= platformCoupon.getCoupon_no();
        }

        if (deliveryType == 1) {
            // 到店自提
            int sendTimeSelect = 1;
            // Pickup time-select is 1 for a first-slot pick at a shop that is not pre-order-only,
            // and 2 otherwise. pickupTime is non-null here because of the checks above.
            if (!pickupTime.isDayOne || TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                sendTimeSelect = 2;
            }
            // Pickup sends the pickup phone but no contact, coordinates, address or area id.
            TakeAwayRequestHelper.outAddOrder(
                this, loginUser.id, "", pickupPhoneNumber,"", "",
                "", payType, shop.id, couponNoOrderType2, prodsData,
                remarsMsgInfo.toString(), pickupTime.time,pickupTime.date, invoiceInfo.toString(),
                0, discountDis, deliveryType, null, shop.buyLocation,sendTimeSelect,commitOrder.goodsEntity,
                couponNoOrderType3, isVip,vipEntity2==null?0:Integer.parseInt(vipEntity2.getId()),
                superCouponFlag,superZeValue,couponNoOrderType21,couponNoOrderType31, couponSelectedPos,couponIndex,commitStatus);
        } else {
            // 配送
            String sendType;
            // Delivery time-select is 1 only when the slot tag reads 立即送出, otherwise 2.
            sendType = binding.takeawayPlatformSendTimeTagTv.getText().toString().trim();
            int sendTypeValue = 2;
            if(sendType.equals("立即送出")){
                sendTypeValue = 1;
            }
            // Delivery sends contact, phone, coordinates, the address and detail joined by two
            // spaces, and the area id when the address has one.
            TakeAwayRequestHelper.outAddOrder(
                this, loginUser.id, address2.contact, address2.mobile, address2.longitude,
                address2.latitude, address2.address + "  " + address2.detailaddr, payType, shop.id,
                couponNoOrderType2, prodsData,
                remarsMsgInfo.toString(),sendTime.time,sendTime.date, invoiceInfo.toString(),0, discountDis, deliveryType,
                    address2.mapEntity==null?null:address2.mapEntity.mapid, shop.buyLocation,sendTypeValue,commitOrder.goodsEntity,
                couponNoOrderType3, isVip,vipEntity2==null?0:Integer.parseInt(vipEntity2.getId()),
                superCouponFlag,superZeValue,couponNoOrderType21,couponNoOrderType31,couponSelectedPos,couponIndex,commitStatus);
        }
    }

    public double orderDistance;

    public boolean hasDiscountCoupon = false;

    public boolean isDelivery = false;

    public List dataList;

    /**
     * Holds the LocalBroadcastManager through which commitReceiver is registered, and unregistered
     * again in onDestroy.
     */
    public LocalBroadcastManager couponAdapter;

    /**
     * Records which member card opened the contract page: 0 none, 1 the first, 2 the second. A tap
     * with 0 and a contract URL opens the page and stores the number instead of checking the box.
     * CartEvent then taps that card again; onResume resets the value to 0.
     */
    public int calcStep = 0;

    public CheckBox checkBox;

    public TextView tipTextView;

    public TextView labelTextView;

    public TextView valueTextView;

    public boolean optionChecked;

    public OrderWidget orderWidget;

    /**
     * Re-measures with a walking route after the cycling route looked too long, then passes a
     * distance to handleAddressDistance. If straight km × distance_rate is below the walking km,
     * the straight km is used, otherwise the walking km. With straight 2 km and rate 1.5, walking
     * 3.4 km gives 2 km and walking 2.8 km gives 2.8 km. An error also falls back to the straight
     * km.
     */
    private void calculateDeliveryFee(final LatLng start,
                                      LatLng end, final double distance, final TakeAwayAddressBean address) {
        RouteUtils.measureWalking(mContext, lbsKey, lbsSecret, start, end,
                new RouteUtils.RouteCallback() {
                    @Override
                    public void onRouteResult(double distanceMeters, boolean isCrossCity, boolean isFallback) {
                        cancelProgressDialog();
                        payWayIndex = isCrossCity ? 1 : 2;
                        double walkingDistance2 = distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();

                        if (walkingDistance2 < distanceMeters) {
                            payWayIndex = 1;
                            handleAddressDistance(distance, true, address);
                        } else {
                            handleAddressDistance(distanceMeters, true, address);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        cancelProgressDialog();
                        payWayIndex = 1;
                        handleAddressDistance(distance, true, address);
                    }
                });
    }

    /**
     * Registers commitReceiver for the membership pay-result broadcast; initWidget calls it first
     * so that results arriving at any point during the screen's life are seen.
     */
    private void registerBroadReceiver() {
        // 注册广播接收器
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        couponAdapter = LocalBroadcastManager.getInstance(mContext);
        commitReceiver = new CommitOrderReceiver();
        couponAdapter.registerReceiver(commitReceiver, filter);
    }

    public static CouponBean getSelectedCoupon(TakeAwayNewCommitOrderActivity activity) {
        return activity.selectedCoupon;
    }

    public static CheckBox getCheckBox(TakeAwayNewCommitOrderActivity activity) {
        return activity.checkBox;
    }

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

    /**
     * Closes progress and shows the WeChat failure (201) or cancel (202) notice; other codes do
     * nothing.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {
            case 201:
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
        return activity.goodsList;
    }

    public static boolean setOptionChecked(TakeAwayNewCommitOrderActivity activity, boolean optionChecked) {
        activity.optionChecked = optionChecked;
        return optionChecked;
    }

    public static void invokeRefreshOrderView(TakeAwayNewCommitOrderActivity activity) {
        activity.refreshPrice();
    }

    /**
     * Opens the member contract in the web view when the parameters supplied a URL; without one
     * the tap does nothing.
     */
    public void openWebUrl() {
        if (!TextTimeUtils.isEmptyOrNull(contractUrl)) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("uri_key", contractUrl);
            mContext.startActivity(intent);
        }
    }

    /**
     * cartCount 0 shows the no-tableware string; 2 shows 2人.
     */
    public final void updateTablewareText() {
        if (cartCount == 0) {
            binding.takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            binding.takeawayLeaveMessageHintTv.setText(cartCount + "人");
        }
    }

    /**
     * Builds at most one return-coupon flag (type 106). It comes from the first type-1 offer whose
     * threshold total meets and whose coupons are not used up; an offer below its threshold lets
     * the search move on. The flag is dropped when now is outside the offer's window.
     */
    public final List getReturnCouponFlags(double total) {
        List lists = new ArrayList();
        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                if (specialOffers2.get(i).type != 1) {
                    continue;
                }

                // The shop's market type can hide offers; the search then ends
                if (!isSpecialOfferVisible()) {
                    // In pickup mode marketType decides which offers count. 0 allows none; bit 1
                    // alone excludes platformid 0 offers; bit 2 alone excludes platformid > 0
                    // offers. So marketType 1 with a platformid 0 offer returns empty, while
                    // marketType 3 keeps both kinds.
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

                TakeAwaySpecialOffersEntity.ReturnCoupon returnCoupon = specialOffers2.get(i).returnCoupon;
                // coupon_total below coupon_num means return coupons remain; full 30, a total of
                // 35 and 8 of 10 given yields a flag worth money.
                if (total >= returnCoupon.full && returnCoupon.coupon_total < returnCoupon.coupon_num) {
                    TakeAwayNewCoOrderFlagEntity returnCouponFlag = new TakeAwayNewCoOrderFlagEntity();
                    returnCouponFlag.type = 106;
                    returnCouponFlag.titleName = "满返活动";
                    returnCouponFlag.price = returnCoupon.money;
                    if (DateUtils.isNowInRange(specialOffers2.get(i).times.start, specialOffers2.get(i).times.end)) {
                        lists.add(returnCouponFlag);
                    }
                    break;
                }
            }
        }
        return lists;
    }

    /**
     * Fills the plan's tip, shipping cut, term and prices into the main-layout member card, or
     * hides the card together with the included-fee text.
     */
    public final void updateVipCouponView() {

        // dyNotCoup is false only when the chosen shop coupon has ctype 4, which hides the card.
        boolean dyNotCoup = selectedCoupon == null ? true : (selectedCoupon.getCtype() != 4) ? true : false;

        // The VIP card appears only when the super VIP flag is 1, payType is not 1, and
        // offerType is neither 0 nor 1.
        if (UploadPaths.getGalvoLioFlag2() == 1 && (payType != 1) && offerType != 0
                && offerType != 1 && dyNotCoup) {

            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // No plan, no logged-in user, or supercoupon 1 hides the card.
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

            // The shipping-cut line appears only when the plan's shipping fee is positive.
            if (vipEntity2.getShippingfee() > 0) {
                String fee = PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity2.getShippingfee() + ""));
                SpannableString text = TextTimeUtils.highlightFirst(mContext, "单单立减" + fee + "配送费", NumberFormats.formatDisplayPrice(vipEntity2.getShippingfee() + ""));
                binding.joinVipShippingFeeTv.setText(text);
                binding.joinVipShippingFeeTv.setVisibility(View.VISIBLE);
            } else {
                binding.joinVipShippingFeeTv.setVisibility(View.GONE);
            }

            binding.joinVipDurationTv.setText("与其他活动可同享    |   有效期" + vipEntity2.getMonth() + "个月");

            binding.usePackageLl.setVisibility(View.GONE);
            binding.usePackageLl.setEnabled(false);

            // supercoupon 0 shows firstPrice as the plan price and any other value shows the
            // regular price; the old price is shown beside it for comparison.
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

    /**
     * Builds at most one full-reduction flag (type 0) from the first type-0 offer. Each tier whose
     * full is at most calculateDiscount() overwrites the earlier match, so the last matching tier
     * wins: tiers 20→3 and 40→8 give 8 at 45 and 3 at 30. The search stops after that offer even
     * without a match.
     */
    public final List getReductionFlags() {
        List lists = new ArrayList();
        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                TakeAwaySpecialOffersEntity item = specialOffers2.get(i);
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
                    for (int j = 0; j < reductionList.size(); j++) {
                        TakeAwaySpecialOffersEntity.Reduction reduction = reductionList.get(j);
                        // calculateDiscount returns 0 while offerType is 0 or 1, any line is
                        // discounted or a coupon remainder exists, so then no tier with a positive
                        // full can match.
                        double total = calculateDiscount();
                        if (total >= reduction.full) {
                            entity = new TakeAwayNewCoOrderFlagEntity();
                            entity.type = 0;
                            entity.titleName = item.title;
                            entity.price = reduction.cut;
                        }
                    }
                }
                if (entity != null) {
                    // The flag is kept only while now lies in the offer's time window.
                    if (DateUtils.isNowInRange(item.times.start, item.times.end)) {
                        lists.add(entity);
                    }
                }
                break;
            }
        }
        return lists;
    }

    /**
     * Shows the pickup slot. The day label is read from the pickupTime field, not the parameter,
     * so callers pass that field. Pre-order-only shops show the prompt until a slot has been
     * picked.
     */
    public final void updateSendTimeText(TakeAwaySendTimeEntity pickupTime) {
        String dateLabel = DateUtils.formatDayLabelWithWeek(this.pickupTime.date, countdownMillis);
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
     * On a RefreshVipProEvent with a logged-in user, taps the card recorded in calcStep again (1
     * the first, any other value the second). Because calcStep is no longer 0, the tap now checks
     * the box. Needs the cards built by setupVipCards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshVipProEvent event) {

        if (event != null && loginUser != null) {
            if (calcStep == 1) {
                addressCard.callOnClick();
            } else {
                addressCard2.callOnClick();
            }
        }
    }

    /**
     * Builds at most one new-guest flag (type 4), worth the first type-4 offer's newguest, when
     * offerType is 0, 1 or -1 and now lies in the offer's window.
     */
    public final List getNewGuestFlags() {
        List<TakeAwayNewCoOrderFlagEntity> lists = new ArrayList<>();

        if (specialOffers2 != null && specialOffers2.size() > 0) {
            for (int i = 0; i < specialOffers2.size(); i++) {
                if (specialOffers2.get(i).type != 4) {
                    continue;
                }
                TakeAwaySpecialOffersEntity entity = specialOffers2.get(i);
                TakeAwayNewCoOrderFlagEntity entity2 = null;

                // offerType 0 marks the flag as platform (1) and offerType 1 as non-platform
                // (0). Both give nothing when a ctype 4 coupon is selected.
                if (offerType == 0) {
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
                } else if (offerType == 1) {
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
                } else if (offerType == -1) {
                    // offerType -1 also builds a non-platform flag but, unlike 0 and 1, keeps it
                    // even when a ctype-4 coupon is chosen.
                    entity2 = new TakeAwayNewCoOrderFlagEntity();
                    entity2.type = 4;
                    entity2.isPlatform = 0;
                    entity2.titleName = entity.title;
                    entity2.price = entity.newguest;
                    if (DateUtils.isNowInRange(entity.times.start, entity.times.end)) {
                        lists.add(entity2);
                    }
                }
                break;
            }

        }
        return lists;
    }

    /**
     * True when recalculatePrices gave any line a discounted count; calculateDiscount then returns
     * 0.
     */
    public boolean discountApplied;

    /**
     * Adapter over cartItems for the order lines; bindShopInfo replaces it only when the cart was
     * not just edited from the hot list.
     */
    public TakeawayOrderGoodsAdapter adapter;

    /**
     * Full-price part of the order: units at goods_price, or VIP lines at dicountPrice for
     * members, plus every line's meal fee. refreshPrice starts its price from this.
     */
    public double goodsAmount = 0d;

    /**
     * Discounted part of the order: discounted units at dicountPrice, plus the paired full-price
     * units of half-price and buy-more lines. refreshPrice adds it back in as subprice.
     */
    public double deliveryDiscount = 0d;

    /**
     * Remaining price of the product that a single-product shop coupon covers, set by
     * computeCouponDiscount; a positive value makes calculateDiscount return 0. Reset whenever the
     * shop coupon is cleared.
     */
    public double couponDiscount = 0d;

    public TextView payWayText;

    public TextView couponTip;

    public TextView discountTextView;

    /**
     * Clones of commitOrder2's lines with discount counts set, from the first pass; half-price
     * lines cut to zero units are removed.
     */
    public List<TakeAwaySubEntity> mCopyBuySubList = new ArrayList<>();

    /**
     * Recomputes the cart split in two passes. The first, over clones of commitOrder2's lines,
     * only sets discount counts in mCopyBuySubList and parks full-price remainders in
     * extraSubEntityList. The second, over commitOrder's lines, fills coupons and cartItems and
     * adds money into goodsAmount, deliveryDiscount, totalPrice and the meal total in deliveryFee.
     */
    public final void recalculatePrices() {
        // Totals and lists are reset first, so the method can run on every refresh without double
        // counting.
        totalPrice = 0d;
        deliveryDiscount = 0d;
        goodsAmount = 0d;
        discountApplied = false;
        deliveryFee = 0d;
        cartItems.clear();
        coupons.clear();
        mCopyBuySubList.clear();
        if (commitOrder2.buySubList != null) {
            for (int i = 0; i < commitOrder2.buySubList.size(); i++) {
                TakeAwaySubEntity sub = commitOrder2.buySubList.get(i);

                try {
                    // If cloning throws, sub still points at commitOrder2's own line, and the
                    // writes below change that line in place.
                    sub = (TakeAwaySubEntity) sub.clone();
                    if (sub != null) {
                        mCopyBuySubList.add(sub);
                    }
                } catch (CloneNotSupportedException e) {
                    Logger.logError(e.toString());
                }
                if (!TextUtils.isEmpty(sub.goods_price) && !TextUtils.isEmpty(sub.goods_number)) {
                    // Only Discount, MoreBuy, HalfPrice and VipPrice lines can carry a discount
                    // count; all others get 0.
                    if (sub.moreFlag == TakeawayProductType.Discount.getSortOrder() || sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder() || sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder() || sub.moreFlag == TakeawayProductType.VipPrice.getSortOrder()) {
                        int num = Integer.valueOf(sub.goods_number);
                        // In pickup mode, marketType 0 turns every discount off; the two checks
                        // below turn off platformid 0 or platformid > 0 lines under the same bit
                        // rules as the offer flags.
                        if (!isSpecialOfferVisible() && shop.marketType == 0) {
                            sub.dicountGetNum = 0;
                        } else {
                            if (!isSpecialOfferVisible()) {
                                if ((shop.marketType & 1) == 1 && sub.platformid == 0 && (shop.marketType & 2) != 2) {
                                    sub.dicountGetNum = 0;
                                    // continue skips the rest of this line's handling in this
                                    // pass.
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
                                // VIP-price lines are discounted in full for super-coupon users
                                // and for anyone with a member card checked, and not at all
                                // otherwise.
                                if (!UploadPaths.isSupercouponUser() && !isVip) {
                                    sub.dicountGetNum = 0;
                                } else {
                                    int goodsNum = Integer.valueOf(sub.goods_number);
                                    sub.dicountGetNum = goodsNum;
                                }
                            } else {
                                // k comes from the cart row's stock number, negative meaning
                                // unlimited. disNum is discountNum capped by it: k 5 and
                                // discountNum 2 give 2, and k -1 gives discountNum.
                                if (sub.k != 0 && sub.discountNum != 0) {
                                    int disNum = 0;
                                    if (sub.k < 0) {
                                        disNum = sub.discountNum;
                                    } else {
                                        disNum = Math.min(sub.k, sub.discountNum);
                                    }
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        // Half price counts pairs, so 5 units give 2.
                                        num = num / 2;
                                    }
                                    int tmp = disNum;
                                    // Buy-more lines compare with the larger of the limit and
                                    // moreCount.
                                    if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                        tmp = Math.max(disNum, sub.moreCount);
                                    }
                                    if (num <= tmp) {
                                        // This reads the count the copy already carried, before it
                                        // is overwritten below.
                                        if (sub.dicountGetNum != 0) {
                                            discountApplied = true;
                                        }
                                        if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            // Odd half-price units become a full-price remainder:
                                            // 5 units keep 4 and add 1 extra. 1 unit keeps 0, so
                                            // that line is removed and 1 extra added.
                                            int left = Integer.valueOf(sub.goods_number) % 2;

                                            sub.dicountGetNum = num;
                                            sub.goods_number = "" + (Integer.valueOf(sub.goods_number) - left);
                                            if ("0".equals(sub.goods_number)) {
                                                mCopyBuySubList.remove(sub);
                                            }

                                            addExtraSubEntity(sub, left);
                                        } else if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                            int disNum1 = Integer.valueOf(sub.goods_number);
                                            disNum1 = Math.min(disNum, num);
                                            sub.dicountGetNum = disNum1;
                                        } else {
                                            sub.dicountGetNum = num;
                                        }
                                    } else {
                                        // Over the limit, the line keeps tmp units: 2 × limit for
                                        // half price, the limit for plain discount, max(limit,
                                        // moreCount) for buy-more. The rest becomes a remainder,
                                        // so plain discount with 3 units and limit 2 gives 2
                                        // discounted and 1 extra.
                                        int left = 0;
                                        // buy-more items keep the larger limit computed above
                                        if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            tmp = disNum * 2;
                                        } else if (sub.moreFlag != TakeawayProductType.MoreBuy.getSortOrder()) {
                                            tmp = disNum;
                                        }
                                        left = Integer.valueOf(sub.goods_number) - tmp;

                                        sub.dicountGetNum = disNum;
                                        sub.goods_number = "" + tmp;

                                        addExtraSubEntity(sub, left);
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

        // Second pass: sub feeds coupons, used for the order JSON and coupon bases, and sub2 feeds
        // cartItems, used for display.
        if (commitOrder.buySubList != null) {
            for (int i = 0; i < commitOrder.buySubList.size(); i++) {
                TakeAwaySubEntity sub = commitOrder.buySubList.get(i);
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
                            // Lines excluded in pickup mode are priced in full into goodsAmount.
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
                                // For members, VIP-price lines go into goodsAmount at
                                // dicountPrice, not into deliveryDiscount.
                                goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.dicountPrice));
                            }
                        } else {
                            if (sub.k != 0 && sub.discountNum != 0) {
                                int disNum = 0;
                                if (sub.k < 0) {
                                    disNum = sub.discountNum;
                                } else {
                                    disNum = Math.min(sub.k, sub.discountNum);
                                }
                                if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                    num = num / 2;
                                }
                                int tmp = disNum;
                                if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                    tmp = Math.max(disNum, sub.moreCount);
                                }
                                // Within the limit, every counted unit is discounted; 2 units with
                                // limit 2 and dicountPrice 8 add 16 to deliveryDiscount.
                                if (num <= tmp) {
                                    sub.dicountGetNum = Math.min(disNum, num);
                                    if (sub.dicountGetNum != 0) {
                                        discountApplied = true;
                                    }
                                    deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply5(Math.min(disNum, num), sub.dicountPrice));
                                    // Half price also adds the paired full-price units. 5 units,
                                    // price 10, dicountPrice 5: 2 pairs add 2×5 + 2×10 = 30 to
                                    // deliveryDiscount, and the odd unit adds 10 to goodsAmount.
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {

                                        deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(num, sub.goods_price));
                                        int left = Integer.valueOf(sub.goods_number) % 2;

                                        if (sub2 != null) {
                                            sub2.dicountGetNum = num;
                                            sub2.goods_number = "" + (Integer.valueOf(sub.goods_number) - left);
                                            // A display line cut to zero units is removed; its
                                            // remainder is still appended below.
                                            if ("0".equals(sub2.goods_number)) {
                                                cartItems.remove(sub2);
                                            }
                                            addSubEntity(sub2, left);
                                        }
                                        goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(left, sub.goods_price));
                                    } else if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                        // Buy-more: units beyond the discounted count also go into
                                        // deliveryDiscount, at full price; 3 units, 1 discounted
                                        // at 6, price 10 give 6 + 20.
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
                                    // Over the limit, the remainder goes into goodsAmount at full
                                    // price and the limit into deliveryDiscount at dicountPrice.
                                    // Half price also adds its paired units, and buy-more adds
                                    // moreCount minus the limit at full price. Half price, 7
                                    // units, limit 2, price 10, dicountPrice 5: goodsAmount +30,
                                    // deliveryDiscount 10 + 20.
                                    int left = 0;
                                    // buy-more items keep the larger limit computed above
                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        tmp = disNum * 2;
                                    } else if (sub.moreFlag != TakeawayProductType.MoreBuy.getSortOrder()) {
                                        tmp = disNum;
                                    }
                                    left = Integer.valueOf(sub.goods_number) - tmp;

                                    sub.dicountGetNum = disNum;
                                    if (sub2 != null) {
                                        sub2.dicountGetNum = disNum;
                                        sub2.goods_number = "" + tmp;
                                        addSubEntity(sub2, left);
                                    }
                                    goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply4(left, sub.goods_price));
                                    deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply5(disNum, sub.dicountPrice));

                                    if (sub.moreFlag == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(sub.dicountGetNum, sub.goods_price));
                                    } else if (sub.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()) {
                                        if (sub.moreCount - disNum > 0) {
                                            deliveryDiscount = NumberFormats.add2(deliveryDiscount, NumberFormats.multiply4(sub.moreCount - disNum, sub.goods_price));
                                        }
                                    }

                                    // Any over-limit split counts as a discount applied.
                                    discountApplied = true;
                                }
                            } else {
                                // With no stock or no discount quota, the whole line is full
                                // price.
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

                // Totals at original prices over every unit, whatever was discounted: 3 units at
                // 10 with meal fee 1 add 33 to totalPrice, and 3 each to goodsAmount and the meal
                // total.
                totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(Integer.valueOf(sub.goods_number), sub.goods_price));
                totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.mealfee));
                goodsAmount = NumberFormats.add2(goodsAmount, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.mealfee));
                deliveryFee = NumberFormats.add2(deliveryFee, NumberFormats.multiply5(Integer.valueOf(sub.goods_number), sub.mealfee));
            }
        }
    }

    /**
     * Asks whether to leave the checkout: confirming finishes the activity and cancelling only
     * closes the dialog. The back key and the title back icon both come here.
     */
    public final void showExitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = app.util.DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds at most one shipping flag (type 3), worth the first type-3 offer's shippingfee and
     * only in delivery mode; refreshPrice may replace its title and price with a ladder tier.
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
                    // Uses isInTimeRange, a different helper from the isNowInRange the other flag
                    // builders use.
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
     * The expand control shows only for more than three lines. mode true expands the list and
     * shows the collapse text with the up arrow; false collapses it.
     */
    public final void updateExpandButton(boolean mode) {
        if (cartItems.size() > 3) {
            binding.showMoreTv.setVisibility(View.VISIBLE);
            if (mode) {
                adapter.setExpanded(true);
                binding.showMoreTv.setText("收起");
                Drawable drawable1 = getDrawable(R.mipmap.takeaway_list_special_up);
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
        // Re-applies whichever mode is selected after the cart changed: pickup when the pickup
        // indicator is visible, otherwise delivery. Every chosen coupon is dropped because its
        // base may have changed, then offers, lines and fees are recomputed.
        if (binding.takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);

            // A fee coupon is dropped first. If one was dropped here, the next check is skipped,
            // so the member labels are not refreshed.
            if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 32) {
                selectedCoupon = null;
                couponDiscount = 0;
            }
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
            // hideTipLayout runs refreshShippingFee(true), which in this mode reloads pickup
            // slots.
            hideTipLayout();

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
            // showDeliveryFeeView runs refreshShippingFee(true), reloading delivery slots for the
            // current distance.
            showDeliveryFeeView();
            refreshAddressCard();

            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // A shop-supplied send string replaces the default delivery name.
            if (!TextTimeUtils.isEmptyOrNull(shop.send_str)) {
                binding.takeawayPlatformSendName.setVisibility(View.GONE);
                binding.tvSendType.setText(shop.send_str);
                binding.tvSendType.setVisibility(View.VISIBLE);
            } else {
                binding.takeawayPlatformSendName.setVisibility(View.VISIBLE);
                binding.tvSendType.setVisibility(View.GONE);
            }
        } else {
            // When neither indicator is visible, as for a delivery-only shop, the screen is
            // treated as delivery.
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


    /**
     * 调整 用户收货地址
     */
    public final void refreshAddressList(TakeAwayBalanceAddressBean response) {
        // Classifies the user's addresses once parameters arrive. A single address becomes
        // address2 and is checked. With several, each goes into the in-range or out-of-range list,
        // and the suggestion is the default in-range address, else the nearest. Area checks are
        // synchronous; without areas, checkDeliveryDistance finishes later through
        // handleAddressDistance, which refreshes the card once all are classified.
        if (response == null) {
            return;
        }
        // The delivery area is picked before any slots are loaded.
        selectShopMapEntity();
        inRangeAddresses.clear();
        outOfRangeAddresses.clear();
        addressList.clear();
        if (response.getAddlist() != null && !response.getAddlist().isEmpty()) {
            addressList.addAll(response.getAddlist());
            if (response.getAddlist().size() == 1) {
                address2 = response.getAddlist().get(0);
                // An address that needs phone re-verification is left unselected.
                if (address2.changemobile == 1) {
                    addressInRange = false;
                    resetAddress();
                } else {
                    // Without areas, range is judged by route distance in checkDeliveryDistance;
                    // with areas, the address must lie inside one, which also becomes its
                    // mapEntity.
                    if (shop.map == null || shop.map.size() < 1) {
                        showProgressDialog("距离计算中...");
                        checkDeliveryDistance(shop.latitude, shop.longitude, address2.latitude, address2.longitude, null);
                    } else {
                        LatLng point = new LatLng(Double.parseDouble(address2.latitude), Double.parseDouble(address2.longitude));
                        TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(shop.map, point);
                        if (mapEntity != null) {
                            address2.mapEntity = mapEntity;
                            addressInRange = true;
                            showProgressDialog("距离计算中...");
                            checkDeliveryDistance(shop.latitude, shop.longitude, address2.latitude, address2.longitude, null);
                        } else {
                            addressInRange = false;
                            resetAddress();
                        }
                    }
                }

            } else {
                showProgressDialog("距离计算中...");
                for (int i = 0; i < response.getAddlist().size(); i++) {
                    TakeAwayAddressBean entity = response.getAddlist().get(i);
                    // Addresses that need a new phone join the out-of-range list, so they are
                    // never suggested.
                    if (entity.changemobile == 1) {
                        // 不在配送范围
                        outOfRangeAddresses.add(entity);
                    } else {
                        if (shop.map == null || shop.map.size() < 1) {
                            checkDeliveryDistance(shop.latitude, shop.longitude, entity.latitude, entity.longitude, entity);
                        } else {
                            LatLng point = new LatLng(Double.parseDouble(entity.latitude), Double.parseDouble(entity.longitude));
                            TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(shop.map, point);
                            if (mapEntity != null) {
                                // 配送范围内
                                inRangeAddresses.add(entity);
                                entity.mapEntity = mapEntity;
                                if (entity.defaultFlag == 1) {
                                    address = entity;
                                    // Once a default address is found with two in-range entries,
                                    // the card refreshes at once and the remaining addresses are
                                    // not classified.
                                    if (inRangeAddresses.size() >= 2) {
                                        // 拿到所有地址是否在配送范围内的结果 刷新地址卡片
                                        cancelProgressDialog();
                                        refreshAddressCard();
                                        return;
                                    }
                                } else {
                                    double distanceKm = 0;
                                    // Non-default addresses are compared by straight-line km from
                                    // the device; with no location every distance is 0.
                                    LocationEntity locationEntity = LocationUtils.getCurrentLocation();
                                    if (locationEntity != null) {
                                        distanceKm = AppHelper.calcDistanceKm(locationEntity.getLng(), locationEntity.getLat()
                                                , Double.parseDouble(entity.longitude), Double.parseDouble(entity.latitude));
                                    }
                                    entity.straightLine = distanceKm;
                                    if (address != null) {
                                        // A default suggestion is never replaced; a closer
                                        // non-default address replaces a farther one.
                                        if (address.defaultFlag != 1) {
                                            if (distanceKm < address.straightLine) {
                                                address = entity;
                                            }
                                        }
                                    } else {
                                        address = entity;
                                    }
                                }
                            } else {
                                outOfRangeAddresses.add(entity);
                            }
                        }
                    }
                }
                // The card refreshes here only when every address was classified synchronously.
                int size = inRangeAddresses.size() + outOfRangeAddresses.size();
                if (size == response.getAddlist().size()) {
                    // 拿到所有地址是否在配送范围内的结果 刷新地址卡片
                    cancelProgressDialog();
                    refreshAddressCard();
                }
            }
        }

    }

    // 按商家类型显示优惠券栏
    public final void updateShopTypeViews() {
        // shop_type 1 hides the coupon row; the member row is hidden for every type.
        if (shop != null) {
            if (shop.shop_type == 1) {
                binding.takeawayCouponLayout.setVisibility(View.GONE);
                binding.superMemberLl.setVisibility(View.GONE);
            } else {
                binding.takeawayCouponLayout.setVisibility(View.VISIBLE);
                binding.superMemberLl.setVisibility(View.GONE);
            }
        }
    }

    // 更新优惠限制提示
    public final void updateCouponTip() {
        // Later checks override earlier ones, so the priority is ctype-4 coupon, then offerType 0,
        // then reductions; a discounted line together with offerType 0 shows the first-order tip.
        int type = -1; // 0 首单支付优惠券，1 首单立减，2 满减优惠
        if (deliveryDiscount > 0) {
            type = 2;
        }
        List<TakeAwayNewCoOrderFlagEntity> list = flagAdapter != null ? flagAdapter.getEntities() : null;
        if (list != null && list.size() > 0) { // 根据活动判断
            for (int i = 0; i < list.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = list.get(i);
                if (entity.type == 0) { // 活动
                    type = 2;
                    break;
                }
            }
        }
        if (offerType == 0) { // 首单立减
            type = 1;
        }
        if (selectedCoupon != null && selectedCoupon.getCtype() == 4) { // 优惠券
            type = 0;
        }
        // 根据最终类型设置提示
        switch (type) {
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

    public TextView invoiceLabel;

    public TextView couponLabel;

    public TextView oldPriceView;

    public TextView couponText;

    public TextView normalTextView;

    public ImageView arrowImage ;

    public TextView remarkText;
    public TextView discountLabel;
    public TextView balanceText;

    public ImageView arrowIcon;

    public GalvoLioBean vipBean;

    public LinearLayout couponLayout;
    public LinearLayout couponLayout2;

    public CheckBox useCouponCheckBox;
    public CheckBox secondCheckBox;

    // Builds one or two super-member cards, wires their clicks and shows them in the pager.
    public final void setupVipCards() {
        // Rebuilds the member cards from couponItems: one card for one plan, two for two, none for
        // any other size. A card tap toggles its box, handles the contract step, keeps the two
        // boxes exclusive, sets vipEntity2 and isVip, drops the chosen coupons and reprices.
        if(goodsList!=null){goodsList.clear();}
        goodsList = new ArrayList<>();
        String homeName;
        // The home name in the agreement is the app name when appIdB is "0", else the about data's
        // dname, or cname when dname is empty.
        if (ServerIds.appIdB.equalsIgnoreCase("0")) {
            homeName = getString(R.string.app_name);
        } else {
            homeName = mAppcation.getAppConfig().getAbout().dname;
            if (TextTimeUtils.isEmptyOrNull(homeName)) {
                homeName = mAppcation.getAppConfig().getAbout().cname;
            }
        }

        if (couponItems.size() == 1) {
            vipEntity = (TakeAwayVipEntity) couponItems.get(0);
            addressView = getLayoutInflater().inflate(R.layout.item_super_member_cv1, null);
            addressCard = addressView.findViewById(R.id.super_member_cv1);
            useCouponCheckBox = addressView.findViewById(R.id.join_vip_cb1);
            oldPriceView = addressView.findViewById(R.id.join_vip_original_price_tv1);

            couponPriceText = addressView.findViewById(R.id.join_vip_price_unit_tv1);
            couponText = addressView.findViewById(R.id.join_vip_price_tv1);
            couponLayout = addressView.findViewById(R.id.ll_join_vip_title1);
            normalTextView = addressView.findViewById(R.id.join_vip_title_tv1);
            arrowImage = addressView.findViewById(R.id.iv_explain1);
            couponLabel = addressView.findViewById(R.id.join_vip_coupon_des_tv1);
            agreeTv1 = addressView.findViewById(R.id.tv_is_agree1);
            invoiceLabel = addressView.findViewById(R.id.join_vip_shipping_fee_tv1);
            discountTextView = addressView.findViewById(R.id.join_vip_duration_tv1);
            // With a contract URL, 《服务协议》 is appended and the last 6 characters, exactly that
            // title, are underlined.
            String agreement="超级会员权益仅限\""+homeName+"\"使用，我已知晓并同意";
            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){
                agreement+="《服务协议》";
                SpannableString spannableString=new SpannableString(agreement);
                spannableString.setSpan(new UnderlineSpan(),agreement.length()-6,agreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreeTv1.setText(spannableString);
            }else{agreeTv1.setText(agreement);}

            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){arrowImage.setVisibility(View.VISIBLE);}else{arrowImage.setVisibility(View.GONE);}
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextTimeUtils.isEmptyOrNull(getContractUrl(TakeAwayNewCommitOrderActivity.this))){
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("uri_key", getContractUrl(TakeAwayNewCommitOrderActivity.this));
                        mContext.startActivity(intent);
                    }
                }
            });
            addressCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useCouponCheckBox.isChecked()) {
                        useCouponCheckBox.setChecked(false);
                    } else {
                        if(getCalcStep(TakeAwayNewCommitOrderActivity.this)==0){
                            if(!TextTimeUtils.isEmptyOrNull(getContractUrl(TakeAwayNewCommitOrderActivity.this))){
                                Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                                intent.putExtra("uri_key", getContractUrl(TakeAwayNewCommitOrderActivity.this));
                                mContext.startActivity(intent);
                                setCalcStep(TakeAwayNewCommitOrderActivity.this,1);
                                return;
                            }
                        }else{
                            setCalcStep(TakeAwayNewCommitOrderActivity.this,0);
                        }
                        useCouponCheckBox.setChecked(true);
                        setVipEntity(TakeAwayNewCommitOrderActivity.this, (TakeAwayVipEntity) couponItems.get(0));
                    }
                    if (useCouponCheckBox.isChecked()) {
                        isVip = true;
                    } else {
                        isVip = false;
                    }
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                        couponDiscount = 0;
                    }
                    if (platformCoupon != null) {
                        platformCoupon = null;
                    }

                    bindShopInfo();
                    refreshShippingFee(false);
                }
            });

            updateSuperCouponView();

            goodsList.add(addressView);

        } else if (couponItems.size() == 2) {
            vipEntity = (TakeAwayVipEntity) couponItems.get(0);
            secondVipEntity = (TakeAwayVipEntity) couponItems.get(1);
            addressView = getLayoutInflater().inflate(R.layout.item_super_member_cv1, null);
            addressCard = addressView.findViewById(R.id.super_member_cv1);
            useCouponCheckBox = addressView.findViewById(R.id.join_vip_cb1);
            oldPriceView = addressView.findViewById(R.id.join_vip_original_price_tv1);

            couponPriceText = addressView.findViewById(R.id.join_vip_price_unit_tv1);
            couponText = addressView.findViewById(R.id.join_vip_price_tv1);
            couponLayout = addressView.findViewById(R.id.ll_join_vip_title1);
            normalTextView = addressView.findViewById(R.id.join_vip_title_tv1);
            arrowImage = addressView.findViewById(R.id.iv_explain1);
            couponLabel = addressView.findViewById(R.id.join_vip_coupon_des_tv1);
            agreeTv1 = addressView.findViewById(R.id.tv_is_agree1);
            invoiceLabel = addressView.findViewById(R.id.join_vip_shipping_fee_tv1);
            discountTextView = addressView.findViewById(R.id.join_vip_duration_tv1);
            goodsList.add(addressView);


            divider = getLayoutInflater().inflate(R.layout.item_super_member_cv2, null);
            addressCard2 = divider.findViewById(R.id.super_member_cv2);
            secondCheckBox = divider.findViewById(R.id.join_vip_cb2);
            balanceText= divider.findViewById(R.id.join_vip_original_price_tv2);
            firstPriceSecondView= divider.findViewById(R.id.join_vip_price_unit_tv2);
            discountLabel= divider.findViewById(R.id.join_vip_price_tv2);
            couponLayout2 = divider.findViewById(R.id.ll_join_vip_title2);
            remarkText = divider.findViewById(R.id.join_vip_title_tv2);
            arrowIcon = divider.findViewById(R.id.iv_explain2);
            payWayText = divider.findViewById(R.id.join_vip_coupon_des_tv2);
            agreeTv2 = divider.findViewById(R.id.tv_is_agree2);
            String agreement="超级会员权益仅限\""+homeName+"\"使用，我已知晓并同意";
            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){
                agreement+="《服务协议》";
                SpannableString spannableString=new SpannableString(agreement);
                spannableString.setSpan(new UnderlineSpan(),agreement.length()-6,agreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreeTv1.setText(spannableString); SpannableString spannableString2=new SpannableString(agreement);
                spannableString2.setSpan(new UnderlineSpan(),agreement.length()-6,agreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreeTv2.setText(spannableString2);
            }else{agreeTv1.setText(agreement);agreeTv2.setText(agreement);}

            couponTip = divider.findViewById(R.id.join_vip_shipping_fee_tv2);
            invoiceTitleText = divider.findViewById(R.id.join_vip_duration_tv2);

            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){arrowImage.setVisibility(View.VISIBLE);arrowIcon.setVisibility(View.VISIBLE);}else{arrowImage.setVisibility(View.GONE);arrowIcon.setVisibility(View.GONE);}
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextTimeUtils.isEmptyOrNull(getContractUrl(TakeAwayNewCommitOrderActivity.this))){
                        Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                        intent.putExtra("uri_key", getContractUrl(TakeAwayNewCommitOrderActivity.this));
                        mContext.startActivity(intent);
                    }
                }
            });

            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextTimeUtils.isEmptyOrNull(getContractUrl(TakeAwayNewCommitOrderActivity.this))){
                        Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                        intent.putExtra("uri_key", getContractUrl(TakeAwayNewCommitOrderActivity.this));
                        mContext.startActivity(intent);
                    }
                }
            });

            addressCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useCouponCheckBox.isChecked()) {
                        useCouponCheckBox.setChecked(false);
                    } else {
                        if(getCalcStep(TakeAwayNewCommitOrderActivity.this)==0){
                            if(!TextTimeUtils.isEmptyOrNull(getContractUrl(TakeAwayNewCommitOrderActivity.this))){
                                Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                                intent.putExtra("uri_key", getContractUrl(TakeAwayNewCommitOrderActivity.this));
                                mContext.startActivity(intent);
                                setCalcStep(TakeAwayNewCommitOrderActivity.this,1);
                                return;
                            }
                        }else{
                            setCalcStep(TakeAwayNewCommitOrderActivity.this,0);
                        }
                        useCouponCheckBox.setChecked(true);
                        secondCheckBox.setChecked(false);
                        setVipEntity(TakeAwayNewCommitOrderActivity.this, (TakeAwayVipEntity) couponItems.get(0));
                    }
                    if (useCouponCheckBox.isChecked()||secondCheckBox.isChecked()) {
                        isVip = true;
                    } else {
                        isVip = false;
                    }
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                        couponDiscount = 0;
                    }
                    if (platformCoupon != null) {
                        platformCoupon = null;
                    }

                    bindShopInfo();
                    refreshShippingFee(false);
                }
            });
            addressCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondCheckBox.isChecked()) {
                        secondCheckBox.setChecked(false);
                    } else {
                        if(getCalcStep(TakeAwayNewCommitOrderActivity.this)==0){
                            if(!TextTimeUtils.isEmptyOrNull(getContractUrl(TakeAwayNewCommitOrderActivity.this))){
                                Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                                intent.putExtra("uri_key", getContractUrl(TakeAwayNewCommitOrderActivity.this));
                                mContext.startActivity(intent);
                                setCalcStep(TakeAwayNewCommitOrderActivity.this,2);
                                return;
                            }
                        }else{
                            setCalcStep(TakeAwayNewCommitOrderActivity.this,0);
                        }
                        secondCheckBox.setChecked(true);
                        useCouponCheckBox.setChecked(false);
                        setVipEntity(TakeAwayNewCommitOrderActivity.this, (TakeAwayVipEntity) couponItems.get(1));
                    }
                    if (useCouponCheckBox.isChecked()||secondCheckBox.isChecked()) {
                        isVip = true;
                    } else {
                        isVip = false;
                    }
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                        couponDiscount = 0;
                    }
                    if (platformCoupon != null) {
                        platformCoupon = null;
                    }

                    bindShopInfo();
                    refreshShippingFee(false);
                }
            });
            updateSecondaryCouponView();
            goodsList.add(divider);

        }

        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return goodsList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView((View) (goodsList.get(position)));
                return goodsList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) (goodsList.get(position)));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return (view == object);
            }
        };

        binding.superMemberPager.setAdapter(pagerAdapter);
        binding.superMemberIndicatorLayout.removeAllViews();
        binding.superMemberIndicatorLayout.setVisibility(View.GONE);
        if (goodsList.size() > 1) {
            binding.superMemberIndicatorLayout.setVisibility(View.VISIBLE);
            binding.superMemberIndicatorLayout.setIndicatorCount(goodsList.size());
            selectedIndex = 0;
            binding.superMemberIndicatorLayout.setSelPosition(selectedIndex);
        }
        binding.superMemberPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (goodsList.size() > 0) {
                    selectedIndex = position % goodsList.size();
                    binding.superMemberIndicatorLayout.setSelPosition(selectedIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

    }

    public double couponAmount = 0.0;

    public boolean vipCheck = false;

    public CouponBean selectedVipCoupon;

    public OrderHelper orderHelper;

    public double orderAmount;

    public double sendFee;

    public boolean sendTimeChanged;

    public TakeAwayVipEntity galvoLioEntity;

    public int tablewareCount = 0;

    public double newGuestAmount = 0.0;

    public double extraFee = 0.0;

    public double actualAmount = 0.0;

    /**
     * 101: no new-guest offer, 0: new user, 1: old user, -1: new-guest reduction, 2: coupons only
     */
    public int offerType = 101;

    public final void showSendTimeDialog() {
        if (goodsMap == null || (goodsMap != null && goodsMap.size() == 0)) {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            sendTime = null;
        } else {
            SendTimeDialog dateTimeDialog = new SendTimeDialog(mContext, goodsMap, sendTime, shop, countdownMillis);
            dateTimeDialog.show();
            dateTimeDialog.setListener(new SendTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(TakeAwaySendTimeEntity entity, int position) {
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    if (activity.sendTime != null && entity.mintime != activity.sendTime.mintime) {
                        setTimeChanged(activity, true);
                    }
                    entity.emptyTime = true;
                    setSendTime(activity, entity);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.shippingFee = activity.sendTime.fee;
                            accessUpdateDeliveryTimeView(activity, position, activity.sendTime);
                            accessRefreshOrder(activity);
                        }
                    });
                }
            });
        }
    }

    public final void updateRepastVisibility() {
        if (shop == null || shop.repastFlag != 0) {
            binding.tablewareLayout.setVisibility(View.VISIBLE);
            tablewareCount = 1;
            updateTablewareText();
        } else {
            binding.tablewareLayout.setVisibility(View.GONE);
        }
    }

    public final void showDeliveryTimeDialog() {
        if (couponMap == null || (couponMap != null && couponMap.size() == 0)) {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            pickupTime = null;
        } else {
            SendTimeDialog2 dateTimeDialog2 = new SendTimeDialog2(mContext, couponMap, countdownMillis);
            dateTimeDialog2.show();
            dateTimeDialog2.setOnSendTimeSelectedListener(new SendTimeDialog2.OnSendTimeSelectedListener() {
                @Override
                public void onSendTimeSelected(TakeAwaySendTimeEntity entity) {
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    entity.emptyTime = true;
                    activity.pickupTime = entity;
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.updateSendTimeText(activity.pickupTime);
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
        if (binding.joinVipCb.isChecked()) {
            binding.joinVipCb.setChecked(false);
        } else {
            binding.joinVipCb.setChecked(true);
        }
    }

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
                            if (marketType == 0
                                    || (marketType & 1) == 1 && entity.platformid == 0 && (marketType & 2) != 2
                                    || (marketType & 2) == 2 && entity.platformid > 0 && (marketType & 1) != 1) {
                                break offerCheck;
                            }
                        }
                        newGuestAmount = entity.newguest;
                        if (entity.platforuser == 0 && newGuestCount == 1) { // 0，新用户
                            offerType = 0;
                        } else if (entity.platforuser == 1 && tabIndex == 1) {
                            offerType = 1; // 1，老用户
                        } else if (entity.platforuser == -1 && tabIndex == 1) {
                            offerType = -1;
                        }
                        break offerCheck;
                    }
                }
            }
            if (newGuestCount == 1 || tabIndex == 1) {
                offerType = 2;
            }
        }
        if (offerType == 0 || offerType == 1) {
            updateCouponCheckState();
        }
        updateSecondaryCouponView();
    }

    public final void updateCouponVisibility() {
        if (isVip) {
            binding.vipLayout.setVisibility(View.VISIBLE);
            binding.vipDivider.setVisibility(View.VISIBLE);
            if (vipEntity != null) {
                if (selectedCoupon == null) {
                    updateCouponCount();
                }
            }
        } else {
            binding.vipLayout.setVisibility(View.GONE);
            binding.vipDivider.setVisibility(View.GONE);
            if (selectedCoupon != null) {
                if ("-1".equals(selectedCoupon.getId())) {
                    selectedCoupon = null;
                }
            }
        }
        bindShopInfo();
        refreshPrice();
    }

    public void showPickerDialog() {
        updateExpandButton(false);
        DinnerCountDialog dinnerCountDialog = new DinnerCountDialog(mContext, tablewareCount);
        dinnerCountDialog.show();
        dinnerCountDialog.setOnCountSelectedListener(new DinnerCountDialog.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int count) {
                cartCount = count;
                updateTablewareText();
            }
        });
    }

    public final void openCouponPage() {
        double amount = calculateDiscount();
        String amountText = String.valueOf(amount < 0.0 ? 0.0 : amount);
        String orderAmountText = String.valueOf(orderAmount);
        String shopId = "" + shop.id;
        CouponTakeAwayActivity.launchForResult(this, amountText, orderAmountText, selectedIndex2, shopId, selectedCoupon, address,
                platformCoupon, coupons, shippingFee, isVip, vipEntity == null ? 0 : Integer.parseInt(vipEntity.getId()));
    }

    public final double calculateDiscount() {
        int type = offerType;
        double discount = 0.0;
        if (type != 0 && type != 1 && !discountApplied && !(couponDiscount > 0.0)) {
            if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                return 0.0;
            }
            double base = goodsAmount;
            if (base > 0.0) {
                if (offerType == -1) {
                    base = NumberFormats.subtract(base, newGuestAmount);
                }
                if (selectedCoupon != null && selectedIndex2 == 1) {
                    boolean isDelivery = (selectedCoupon.getType() & (1 << 5)) == (1 << 5);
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
        if (commitOrder.goodsEntity != null) {
            order.goodsEntity = commitOrder.goodsEntity;
        }

        // Cash orders go straight to details. Otherwise actual_fee is parsed as a number, and an
        // amount of exactly 0 skips payment. The order's other_pay_flag then picks which payment screen opens.
        if (order.pay_way.equals("cash")) {
            TakeAwayOrderDetailsActivity.start(mContext, order);
        } else {
            if (Double.valueOf(order.actual_fee).doubleValue() == 0.0) {
                TakeAwayPaySuccessActivity.launchWithOrder(mContext, order);
            } else {
                if (order.other_pay_flag == 0) {
                    TakeAwayPayActivity.start(mContext, order);
                } else {
                    TakeAwayOtherPayActivity.launch(mContext, order);
                }
            }
        }
        finish();
    }

    public final void accumulateCashFee(List cashList) {
        orderAmount = goodsAmount;
        if (cashList != null && cashList.size() > 0) {
            for (int i = 0; i < cashList.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = (TakeAwayNewCoOrderFlagEntity) cashList.get(i);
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
        intent.putExtra("REMARKS", remark);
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
                            return gifts;
                        }
                    }

                    List giftProducts = entity.giftProducts;
                    TakeAwaySpecialOffersEntity.GifProduct giftConfig = entity.giftProduct;
                    if (giftProducts != null) {
                        Collections.sort(giftProducts);
                    }
                    TakeAwaySpecialOffersEntity.GifNewProduct matchedGift = null;
                    if (giftProducts != null && !giftProducts.isEmpty() && giftConfig != null) {
                        for (Object item : giftProducts) {
                            TakeAwaySpecialOffersEntity.GifNewProduct gift = (TakeAwaySpecialOffersEntity.GifNewProduct) item;
                            if (netAmount >= gift.f) {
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
        refreshShippingFee(true);
    }

    public void openInvoicePage() {
        TakeAwayInvoiceMainActivity.launchForResult(this, invoice == null);
    }

    public void switchToSecondTab() {
        if (binding.firstTabIndicator.getVisibility() == View.VISIBLE) {
            binding.firstTabContent.setVisibility(View.GONE);
            binding.secondTabContent.setVisibility(View.VISIBLE);
            binding.specialOfferLayout.setVisibility(View.GONE);
            binding.firstTabIndicator.setVisibility(View.INVISIBLE);
            binding.secondTabIndicator.setVisibility(View.VISIBLE);
            deliveryType = 1;
            if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 32) {
                selectedCoupon = null;
                couponAmount = 0.0;
            }
            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponAmount = 0.0;
                updateSecondaryCouponView();
            }
            if (platformCoupon != null) {
                platformCoupon = null;
            }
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
        PayWayDialog payWayDialog = new PayWayDialog(mContext, payType, shop.cash_flag, address);
        payWayDialog.show();
        payWayDialog.setOnPayWaySelectedListener(new PayWayDialog.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int index) {
                TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                activity.payType = index;
                if (activity.payType == 1) {
                    activity.binding.payWayText
                            .setText(activity.getResources().getString(R.string.takeaway_cash_payway));
                    activity.binding.commitButton
                            .setText(activity.getResources().getString(R.string.takeaway_commit_order_title));
                    StringBuilder builder = new StringBuilder();
                    if (getSelectedCoupon(activity) != null) {
                        builder.append(activity.getResources().getString(R.string.takeaway_cash_no_need_invoice));
                        setSelectedCoupon(activity, null);
                        activity.couponDiscount = 0.0;
                    }
                    activity.platformCoupon = null;
                    if (!TextTimeUtils.isEmptyOrNull(builder.toString())) {
                        AppToast.showShort(activity.mContext, builder.toString());
                    }
                    if (activity.binding.takeawayOrderCommitLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.takeawayOrderCommitLayout.setVisibility(View.GONE);
                        activity.binding.commitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.binding.payWayText
                            .setText(activity.getResources().getString(R.string.takeaway_online_payway));
                    activity.binding.commitButton
                            .setText(activity.getResources().getString(R.string.runerrands_order_go_pay));
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                        activity.binding.commitButton.setVisibility(View.GONE);
                        activity.binding.takeawayOrderCommitLayout.setVisibility(View.VISIBLE);
                    }
                }
                activity.updateVipCouponView();
                activity.refreshShippingFee(false);
                activity.binding.joinVipCb.setChecked(false);
            }
        });
    }

    public void onDeliveryTimeClick() {
        updateExpandButton(false);
        // Send times are reloaded before the dialog reads couponMap.
        loadSendTimes();
        showDeliveryTimeDialog();
    }

    public int couponCount;

    public TextView price22;

    public TextView tipsTv;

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
        if (specialOfferList != null && !specialOfferList.isEmpty()) {
            entity.specialOfferList = specialOfferList;

        }
        //商品列表
        ArrayList<TakeAwaySubEntity> goodslist = new ArrayList<>();
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(context).queryAll(String.valueOf(shopBean.id));
        if (list != null) {
            for (TakeAwayShopCartEntity750 cart : list) {
                if (AppHelper.getCartCount(cart) > 0) {
                    boolean canBuy = ShopCartHelper.canAddSilently(context, cart);
                    if (!canBuy) {
                        return null;
                    }

                    TakeAwaySubEntity goods = new TakeAwaySubEntity();
                    goods.goods_name = cart.getProdName();
                    goods.goods_pic = cart.getProdPic();
                    goods.goods_number = cart.getShopCarCount() + "";
                    goods.goods_price = cart.getProdPrice();
                    goods.goods_id = Integer.valueOf(cart.getProdId());
                    goods.discount = cart.getDiscount();
                    goods.discountNum = cart.getDiscountNum();
                    goods.dicountPrice = cart.getDicountPrice();
                    goods.k = cart.getStockNum();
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
        refreshShippingFee(true);
    }

    /**
     * 打开套餐的相关界面
     */
    public void openPackageActivity() {
        if (vipCoupon != null) {
            if (vipCoupon.scouponFlag == 1) {
                PackageTakeAwayActivity.launchForResult(this, goodsPayPrice + "", shop.id + "", selectedCoupon, address2, platformCoupon, coupons, couponShippingFee, isVip, vipEntity2 == null ? 0 : Integer.parseInt(vipEntity2.getId()));
            } else {
                AppToast.showShort(mActivity, app.strings.AppConfig.vipCouponTip());
            }
        } else if (vipEntity2 != null && vipEntity2.getUsedBliss() > 0) {
            PackageTakeAwayActivity.launchForResult(this, goodsPayPrice + "", shop.id + "", selectedCoupon, address2, platformCoupon, coupons, couponShippingFee, isVip, vipEntity2 == null ? 0 : Integer.parseInt(vipEntity2.getId()));
        }
    }

    /**
     * 选择收货地址
     */
    public void chooseAddress() {
        updateExpandButton(false);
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
        if (binding.selfPickupIndicator.getVisibility() == View.VISIBLE) {

            binding.selfPickupLayout.setVisibility(View.GONE);
            binding.deliveryAddressLayout.setVisibility(View.VISIBLE);
            binding.deliveryTimeLayout.setVisibility(View.VISIBLE);
            binding.selfPickupIndicator.setVisibility(View.INVISIBLE);
            binding.specialOfferLayout.setVisibility(View.VISIBLE);
            binding.firstTabIndicator.setVisibility(View.VISIBLE);
            deliveryType = 0;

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
            BaseApplication.getInstance().markKeyVisited(shop.id);
            refreshAddressCard();
        } else if (v.getId() == R.id.suspended_address_del_ll) {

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
        if (payType != 1) {
            if (selectedCoupon != null && selectedCoupon.getId() != null) {
                TakeAwayNewCoOrderFlagEntity couponFlag1 = new TakeAwayNewCoOrderFlagEntity();
                couponFlag1.titleName = selectedCoupon.getCoupon_name();
                double maxPrice = 0;
                double standPrice = 0;
                if (coupons != null && !coupons.isEmpty() && (selectedCoupon.getActype() == 2 || selectedCoupon.getActype() == 3)) {
                    //选择的商品信息
                    for (TakeAwaySubEntity sub : coupons) {
                        if (sub.is_give == 1) {
                            continue;
                        }

                        if (selectedCoupon.getActype() == 3) {
                            //单品券
                            if (!selectedCoupon.getProId().equals(sub.goods_id + "")) {
                                continue;
                            }

                            if (sub.dicountGetNum > 0) {

                                if (sub.moreFlag == TakeawayProductType.Discount.getValue()
                                        || sub.moreFlag == TakeawayProductType.MoreBuy.getValue()
                                        || sub.moreFlag == TakeawayProductType.HalfPrice.getValue()) {
                                    break;
                                }

                                if (sub.moreFlag == TakeawayProductType.VipPrice.getValue()) {
                                    if (UploadPaths.isSupercouponUser() == true || isVip == true) {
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
                                standPrice = NumberFormats.add2(standPrice, NumberFormats.multiply5(sub.dicountGetNum, sub.dicountPrice));
                            }
                            double usePrice = NumberFormats.subtract2(sub.goods_number, sub.dicountGetNum + "");
                            if (usePrice > 0) {
                                standPrice = NumberFormats.add2(standPrice, NumberFormats.multiply2(usePrice + "", sub.goods_price));
                            }
                        }
                    }

                    double minPrice = 0;
                    if (!TextTimeUtils.isEmptyOrNull(selectedCoupon.getRequired_money())) {
                        try {
                            minPrice = Double.parseDouble(selectedCoupon.getRequired_money());
                        } catch (Exception e) {
                            // 门槛金额无法解析时按 0 处理
                        }
                    }

                    if (Math.min(standPrice, amount) >= minPrice) {
                        standPrice = Math.min(standPrice, amount);
                    } else {
                        selectedCoupon = null;
                        couponDiscount = 0.0;
                        updateCouponCount();
                        return amount;
                    }
                } else {
                    standPrice = amount;
                }
                if (selectedCoupon.getType() == 1) {
                    double dp = 10;
                    dp = NumberFormats.subtract3(dp, Double.valueOf(selectedCoupon.getDiscount() + ""));
                    dp = NumberFormats.multiply6(dp, 0.1);
                    couponFlag1.price = NumberFormats.multiply6(standPrice, dp);
                    couponFlag1.price = NumberFormats.roundTwoDecimals(couponFlag1.price);
                    if (couponFlag1.price < 0) {
                        couponFlag1.price = 0;
                    }
                    //最大优惠额
                    if (Double.valueOf(selectedCoupon.getMoney()) != 0) {
                        couponFlag1.price = Math.min(couponFlag1.price, Double.valueOf(selectedCoupon.getMoney()));
                    }
                } else {
                    couponFlag1.price = Math.min(standPrice, Double.valueOf(selectedCoupon.getMoney()));
                }

                //计算优惠的金额
                if (maxPrice > 0) {//单品券的计算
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
        if (amount < 0) {
            amount = 0;
        }
        return amount;
    }

    /**
     * 加载商家配送时间
     */
    public final void loadSendTimes(double totalFee) {
        if (shop.nextday_flag == 100) {
            hasCoupon = true;
            shop.nextday_flag = 0;
        }

        List sendTimeList;
        if (hasCoupon) {
            sendTimeList = TakeAwayScheduleUtils.buildDeliverySlotsByDistance(shop, totalFee, address2, mapEntity, countdownMillis, couponIndex);
            List tempSendTimeList = new ArrayList();
            tempSendTimeList.add(sendTimeList.get(0));
            sendTimeList = tempSendTimeList;

        } else {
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
                    timestamp = timestamp / 1000;
                    double beginFee = tasItem.fee; //初始配送费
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
            baseFee = sendTime.fee;

            updateDeliveryTimeView(selectTime, sendTime);
            refreshShippingFee();
        } else {
            sendTime = null;
            binding.sendTimeText.setText("商家已歇业");
        }
    }

    public VipPayParameterBean vipPayParameter;

    public String outOrderTips;

    public LinearLayout tipLayout;

    public boolean isTimeChecked;

    public List timeList;

    public List flagList;

    public List prodList = new ArrayList<>();

    public double packageFee = 0.0;

    @Override
    public void dispatchNetResponse(String tag, int msgType, String jsonData, Object rspData) {
        super.dispatchNetResponse(tag, msgType, jsonData, rspData);
        switch (msgType) {
            case 4150:
                binding.loadDataView.finishLoading();
                if (tag.equals("500")) {
                    TakeAwayBalanceAddressBean datas = (TakeAwayBalanceAddressBean) rspData;
                    if (datas != null) {
                        couponIndex = datas.getDistance_flag();
                        // 配送附加费用时间段
                        surchargeTimes = datas.getSurchargeList();
                        if (surchargeTimes == null || surchargeTimes.isEmpty()) {
                            binding.shippingFeeSurchargeTip.setVisibility(View.GONE);// 隐藏配送费附加费用时间
                        } else {
                            loadSendTimes(0.0);// 初始化配送时间
                        }
                        if (datas.getServertime() != 0L) {
                            countdownMillis = (datas.getServertime() * 1000L) - System.currentTimeMillis();
                        }
                        newGuestCount = datas.getNewguest();// 新用户福利
                        tabIndex = datas.getPlatguest();// 平台新客立减
                        couponCount = datas.getCouponNum();// 平台可用优惠券总数
                        vipCoupon = datas.getScoupon();// 超级优惠券
                        couponItems = datas.getSuperCoupon();// 平台超级优惠券列表
                        selectedIndex2 = datas.getCoupon_stack();// 是否允许优惠叠加
                        contractUrl = datas.getSuper_url();// 超级会员的协议
                        if (couponItems != null && couponItems.size() > 0) {
                            vipEntity2 = (TakeAwayVipEntity) couponItems.get(0);
                            setupVipCards();
                        } else {
                            binding.superMemberLl.setVisibility(View.GONE);// 隐藏超级会员信息
                        }
                        exchangeCoupon = datas.getExchange_coupon();// 超级兑换券
                        outOrderTips = datas.getOutorderstip(); // 配送异常提示
                        if (!TextTimeUtils.isEmptyOrNull(contractUrl)) {
                            binding.ivExplain.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivExplain.setVisibility(View.GONE);
                        }
                        if (!TextTimeUtils.isEmptyOrNull(outOrderTips)) {
                            binding.rlNotice.setVisibility(View.VISIBLE);
                            binding.tvNotice.setText(outOrderTips);
                        } else {
                            binding.rlNotice.setVisibility(View.GONE);
                        }
                        // 初始化优惠券、其他费用简述
                        updateSecondaryCouponView();
                        updateCouponView();
                        updateCouponCount();
                        updateExpansionTip();

                        if (datas.getMarketAll() != null && datas.getMarketAll().size() > 0) {
                            specialOffers2 = datas.getMarketAll();
                            specialOffers = specialOffers2;
                        }
                        updateDiscountView(datas.getOther_name(), datas.getOther_fee());
                    }
                    if (!isSendTimeChecked) {
                        // 初始化地址信息
                        refreshAddressList(datas);
                        // 初始化配送方式信息
                        updateSendTypeView2();
                        updateSendTypeView();
                        // 初始化活动信息
                        updateOfferState();
                        // 初始化店信息
                        bindShopInfo();
                        // 初始化配送信息
                        refreshShippingFee(true);
                    }
                    isSendTimeChecked = false;
                    if (shop.buyLocation != 1) {
                        // 查询热销商品
                        TakeAwayRequestHelper.getOutProdHotlist(this, loginUser.id, shop.id);
                    }
                } else if (tag.equals("-1")) {
                    binding.loadDataView.showNetError(Messages.loadFailed());
                } else {
                    binding.loadDataView.showLoadFailed();
                }
                break;
            case 5689:
                // 查询热销商品
                binding.loadDataView.finishLoading();
                if (tag.equals("500")) {
                    goodsProds = JsonUtils.fromJsonArray(
                            AppHelper.getJsonMessageOr(TakeAwayNewCommitOrderActivity.this, "", jsonData),
                            TakeawayShopProdBean.class);
                    if (goodsProds != null && goodsProds.size() > 0) {
                        binding.rlHotProd.setVisibility(View.VISIBLE);
                        binding.recyclerviewCommand.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.recyclerviewCommand.setLayoutManager(linearLayoutManager);
                        cartAdapter = new TakeawayProdAdapter(goodsProds);
                        binding.recyclerviewCommand.setAdapter(cartAdapter);
                        cartAdapter.setAddListener(new TakeawayProdAdapter.OnAddClickListener() {
                            @Override
                            public void onItemClick(TakeawayShopProdBean item, int position) {
                                accessAddProdToCart(TakeAwayNewCommitOrderActivity.this, item, position);
                            }
                        });
                        cartAdapter.setReduceListener(new TakeawayProdAdapter.OnReduceClickListener() {
                            @Override
                            public void onItemClick(TakeawayShopProdBean item, int position) {
                                accessRemoveFromCart(TakeAwayNewCommitOrderActivity.this, item, position);
                            }
                        });
                    } else {
                        binding.rlHotProd.setVisibility(View.GONE);
                        binding.recyclerviewCommand.setVisibility(View.GONE);
                    }
                } else if (tag.equals("-1")) {
                    binding.loadDataView.showNetError(Messages.loadFailed());
                } else {
                    binding.loadDataView.showLoadFailed();
                }
                break;
            case 4870:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    ForumUpdateorderEntity forumUpdateOrderBean = (ForumUpdateorderEntity) rspData;
                    if (forumUpdateOrderBean != null && forumUpdateOrderBean.getOrder_status() == 2) {

                        if (mAppcation.getLoginUser() != null) {// 刷新本地会员状态
                            mAppcation.getLoginUser().supercoupon = 1;
                            mUserPreference.putObject(mAppcation.getLoginUser(), "APP_USER_KEY");
                        }
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        Bundle bundle = new Bundle();
                        bundle.putInt("MONTH", galvoLio.month);
                        ActivityLauncher.startActivityWithBundle(mContext, MyGalvoLioActivity.class, bundle);
                        finish();
                    } else {
                        // 订单状态不为2时
                        DialogHelper.showNonCancelableDialog(mContext, "", "", "", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonData);
                }
                break;
            case 5687:
                String data = AppHelper.getJsonMessageOr(mContext, "", jsonData);
                TakeAwayExchangeCouponListEntity takeawayExchangeCouponListEntity = (TakeAwayExchangeCouponListEntity) JsonUtils.fromJson2(data, TakeAwayExchangeCouponListEntity.class);
                if (takeawayExchangeCouponListEntity != null) {
                    if (takeawayExchangeCouponListEntity.getResult_type().equals("1")) {
                        showSuperCouponExchange(takeawayExchangeCouponListEntity);
                    } else {
                        TakeAwayExchangeNotVipDataBean exchangeNotVipDataBean = (TakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(data, TakeAwayExchangeNotVipDataBean.class);
                        if (exchangeNotVipDataBean != null) {
                            showNotVipExchangeDialog(exchangeNotVipDataBean);
                        }
                    }
                } else {
                    TakeAwayExchangeNotVipDataBean exchangeNotVipDataBean = (TakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(data, TakeAwayExchangeNotVipDataBean.class);
                    if (exchangeNotVipDataBean != null) {
                        showNotVipExchangeDialog(exchangeNotVipDataBean);
                    }
                }
                break;
            case 5639:
                // 提交订单
                cancelProgressDialog();
                if (tag.equals("500")) {
                    commitStatus = 1;
                    TakeawayOrderBean order = (TakeawayOrderBean) rspData;
                    if (order == null) {
                        return;
                    }
                    order.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                    if (order.discountFalg == 0) {
                        navigateAfterCommit(order);// 下单成功
                    } else {
                        confirmDialog = util.DialogHelper.Dialogs.showPriceRestoreDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                getConfirmDialog(TakeAwayNewCommitOrderActivity.this).dismiss();
                                accessNavigateAfterCommit(TakeAwayNewCommitOrderActivity.this, order);
                            }
                        });
                    }
                } else if (tag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.operationFailed());
                } else if ("518".equals(tag)) {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), rspData);
                    if (mAppcation.getLoginUser() != null) {
                        mAppcation.getLoginUser().supercoupon = 1;
                        mUserPreference.putObject(mAppcation.getLoginUser(), "APP_USER_KEY");
                    }
                    Intent intent = new Intent();
                    intent.setAction("csl.loginchangstate.broadcast");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    platformCoupon = null;
                    if (selectedCoupon != null && "-1".equals(selectedCoupon.getId())) {
                        selectedCoupon = null;
                        couponDiscount = 0;
                    }
                    outOrderParam();

                } else if ("517".equals(tag)) {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), rspData);
                    vipEntity2 = null;
                    platformCoupon = null;
                    if (selectedCoupon != null && "-1".equals(selectedCoupon.getId())) {
                        selectedCoupon = null;
                        couponDiscount = 0;
                    }
                    updateCouponCheckState();
                    updateSecondaryCouponView();
                } else if ("530".equals(tag)) {
                    String dataJson = AppHelper.getJsonMessageOr(mContext, "", jsonData);
                    // 订单重复
                    OrderUniqueBean orderUniqueBean = (OrderUniqueBean) JsonUtils.fromJson2(dataJson, OrderUniqueBean.class);
                    util.DialogHelper.Dialogs.showRunErrandsDialog(mContext, "" + orderUniqueBean.getAddtime() + "支付了一笔相同商品的订单,请确定是否再次支付", "", "", null, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            TakeAwayNewCommitOrderActivity.setCommitStatus(TakeAwayNewCommitOrderActivity.this, 0);
                            TakeAwayNewCommitOrderActivity.this.setAddressId(addressId);
                        }
                    }).show();
                } else {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), rspData);
                }
                break;
            case 5688:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    AppToast.showShort(mContext, "");
                    EventBus.getDefault().post(new RefreshEvent(0));
                    outOrderParam();
                }
                break;
            case 71689:
                // 超级会员支付参数
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    vipPayParameter = (VipPayParameterBean) rspData;
                    if (vipPayParameter == null) {
                        return;
                    }
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayKey)) {
                        payByAlipay(vipPayParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayKey)) {
                        payByWeixin(vipPayParameter);
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 使用店铺优惠券
     */
    public final double applyShopCoupon(double num) {
        if (payType != 1 && selectedCoupon != null && selectedCoupon.getId() != null) {// 使用优惠券
            TakeAwayNewCoOrderFlagEntity entity = new TakeAwayNewCoOrderFlagEntity();
            entity.titleName = selectedCoupon.getCoupon_name();
            double requirePrice = 0;
            if (!TextTimeUtils.isEmptyOrNull(selectedCoupon.getRequired_money())) {
                try {
                    requirePrice = Double.parseDouble(selectedCoupon.getRequired_money());
                } catch (Exception e) {
                    requirePrice = 0;
                }
            }
            if (num < requirePrice) {// 未达到使用条件则置优惠券为空
                selectedCoupon = null;
                couponDiscount = 0;
                updateCouponCount();
                return num;
            } else {
                if (selectedCoupon.getType() == 1) {
                    // 折扣
                    entity.price = NumberFormats.round(NumberFormats.multiply(num, (NumberFormats.multiply(NumberFormats.subtract(10d, Double.valueOf("" + selectedCoupon.getDiscount())), 0.1d))));
                    if (entity.price < 0) entity.price = 0;// 不能小于0
                    if (Double.valueOf(selectedCoupon.getMoney()) != 0)
                        entity.price = Math.min(entity.price, Double.valueOf(selectedCoupon.getMoney()));
                } else {
                    // 金额
                    entity.price = Math.min(num, entity.price = Double.valueOf(selectedCoupon.getMoney()));
                }
                num = NumberFormats.subtract(num, entity.price);
                binding.takeawayCouponTv.setText("-" + PriceFormatter.formatPrice(NumberFormats.formatAmount("" + entity.price)));
            }
        }

        return num < 0 ? 0 : num;
    }

    /**
     * 重置地址
     */
    public final void resetAddress() {
        couponDiscount2 = 0d;
        address2 = null;
        if (binding != null && binding.takeawayPlatformAddressTv != null) {
            binding.takeawayPlatformPhoneTv.setVisibility(View.GONE);
            binding.takeawayPlatformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            if (null != addressList && !addressList.isEmpty()) {
                binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
            } else {
                binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
            }
        }
    }

    /**
     * 使用平台优惠券
     */
    public final double applyPlatformCoupon(double num) {
        if (payType != 1 && platformCoupon != null && platformCoupon.getId() != null) {
            TakeAwayNewCoOrderFlagEntity entity = new TakeAwayNewCoOrderFlagEntity();
            entity.titleName = platformCoupon.getCoupon_name();
            double tempNum;
            if (null != coupons && !coupons.isEmpty()
                    && (platformCoupon.getActype() == 2 || platformCoupon.getActype() == 3)) {
                // 只统计优惠券可使用商品的金额
                tempNum = 0;
                for (TakeAwaySubEntity item : coupons) {
                    if (item.is_give == 1)
                        continue;
                    if (platformCoupon.getActype() == 3) {
                        // 指定商品
                        if (!platformCoupon.getProId().equals("" + item.goods_id))
                            continue;
                        if (item.discount > 0 && item.dicountGetNum > 0) {
                            if (NumberFormats.subtractStrings(item.goods_number, "" + item.dicountGetNum) < 1) {
                                tempNum = item.dicountPrice;
                                break;
                            } else {
                                tempNum = Math.max(tempNum, Double.valueOf(item.goods_price));
                            }
                        } else {
                            tempNum = Math.max(tempNum, Double.valueOf(item.goods_price));
                        }
                    } else if (platformCoupon.getActype() == 2) {
                        // 物品类别
                        if (null != platformCoupon.getPtypeids() && !platformCoupon.getPtypeids().isEmpty()
                                && platformCoupon.getPtypeids().indexOf(item.prodClass) >= 0) {
                            // 店铺优惠券指定的商品不计入
                            if (null != selectedCoupon && selectedCoupon.getActype() == 3
                                    && selectedCoupon.getProId().equals("" + item.goods_id))
                                continue;
                            // 折扣部分按折扣价计算
                            if (item.discount > 0 && item.dicountGetNum > 0) {
                                tempNum = NumberFormats.add(tempNum, NumberFormats.multiplyCount(item.dicountGetNum, item.dicountPrice));
                            }
                            // 其余数量按一般价格计算
                            double remainNum = NumberFormats.subtractStrings(item.goods_number, "" + item.dicountGetNum);
                            if (remainNum > 0) {
                                tempNum = NumberFormats.add(tempNum, NumberFormats.multiplyStrings("" + remainNum, item.goods_price));
                            }
                        }
                    }
                }
                double requirePrice = 0;
                if (!TextTimeUtils.isEmptyOrNull(platformCoupon.getRequired_money())) {
                    try {
                        requirePrice = Double.parseDouble(platformCoupon.getRequired_money());
                    } catch (Exception e) {
                        requirePrice = 0;
                    }
                }
                if (!(Math.min(tempNum, num) >= requirePrice)) {
                    platformCoupon = null;
                    updateCouponView();
                    return num;
                }
                tempNum = Math.min(tempNum, num);
            } else {
                tempNum = num;
            }
            if (platformCoupon.getType() == 1) {
                // 折扣
                entity.price = NumberFormats.round(NumberFormats.multiply(tempNum, (NumberFormats.multiply(NumberFormats.subtract(10d, Double.valueOf("" + platformCoupon.getDiscount())), 0.1d))));
                if (entity.price < 0)
                    entity.price = 0;// 不能小于0
                if (Double.valueOf(platformCoupon.getMoney()) != 0)
                    entity.price = Math.min(entity.price, Double.valueOf(platformCoupon.getMoney()));
            } else {
                // 金额
                entity.price = Math.min(tempNum, entity.price = Double.valueOf(platformCoupon.getMoney()));
            }
            num = NumberFormats.subtract(num, entity.price);
            binding.takeawayPackageTv.setText("-" + PriceFormatter.formatPrice(NumberFormats.formatAmount("" + entity.price)));
            binding.takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
        }
        return num;
    }


    public TextView tipText;

    public TextView tipTitleText;

    public ImageView tipIcon;

    public double originalShippingFee;

    public TextView remarkHintText;

    public TextView platformCouponText;

    public List<TakeAwaySubEntity> extraSubEntityList = new ArrayList<>();

    public double shippingFee = 0.0;

    public double discountedPrice = 0.0;

    public double subPrice = 0.0;

    public double goodsPayPrice = 0.0;

    public double couponShippingFee = 0.0;

    public int deliveryType = -1;


    public boolean firstFeeCheck = true;

    public String lbsKey = "";

    public String lbsSecret = "";

    /**
     * 计算优惠与配送费并刷新价格显示
     */
    public final void refreshPrice() {
        binding.tipLayout.setVisibility(View.GONE);
        discountAmount = MoneyUtil.add(goodsAmount, deliveryDiscount); // 页面显示的优惠总额
        double fee = shippingFee; // 实际配送费
        double subprice = deliveryDiscount;
        double sumPrice = MoneyUtil.add(fee, totalPrice); // 优惠前总价
        // Runs before selectedCoupon and offerType are read below, so the branches use the
        // chosen coupon.
        updateCouponCount(); // 自动选最优的优惠券
        updateCouponView(); // 设置优惠券蒙层提示
        double price = goodsAmount;
        if (price < 0.0) {
            price = 0.0;
        }
        List<TakeAwayNewCoOrderFlagEntity> lstData = new ArrayList<>();
        int selectType = offerType;
        // Branches by offerType. 0 and 1 apply either the ctype-4 discount or the flat
        // deduction. -1 applies the deduction and then the ctype-4 discount. 2 applies nothing
        // here. Any other value applies only the ctype-4 discount.
        if (selectType != 0 && selectType != 1) {
            if (selectType == -1) {
                double deduction = newGuestAmount;
                if (price < deduction) {
                    price = MoneyUtil.subtract(price, deduction);
                    subprice = MoneyUtil.add(subprice, price);
                    discountAmount = MoneyUtil.subtract(discountAmount, newGuestAmount);
                } else {
                    price = MoneyUtil.subtract(price, deduction);
                    discountAmount = MoneyUtil.subtract(discountAmount, newGuestAmount);
                }
                if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                    price = computeCouponDiscount(price);
                }
            } else if (selectType != 2) {
                if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                    price = computeCouponDiscount(price);
                }
            }
        } else {
            if (selectedCoupon != null && selectedCoupon.getCtype() == 4) {
                price = computeCouponDiscount(price);
            } else {
                double deduction = newGuestAmount;
                if (price < deduction) {
                    price = MoneyUtil.subtract(price, deduction);
                    subprice = MoneyUtil.add(subprice, price);
                    discountAmount = MoneyUtil.subtract(discountAmount, newGuestAmount);
                } else {
                    price = MoneyUtil.subtract(price, deduction);
                    discountAmount = MoneyUtil.subtract(discountAmount, newGuestAmount);
                }
            }
        }
        // 添加优惠券项目
        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo1 = getNewGuestFlags();
        if (lstSubInfo1 != null && lstSubInfo1.size() > 0) {
            lstData.addAll(lstSubInfo1);
        }
        if (selectedIndex2 != 2 || selectedCoupon == null
                || selectedCoupon.getType() != 10 && selectedCoupon.getType() != 18 && selectedCoupon.getType() != 138
                || selectedCoupon.getCtype() == 4 || selectedCoupon.getCtype() == 5
                || selectedCoupon.getActype() != 0 && selectedCoupon.getActype() != 1) {
            if (offerType == 2) {
                if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 0x20) {
                    // 配送费返券，重新算出配送费
                    fee = applyShopCoupon(fee);
                } else {
                    price = computeCouponDiscount(price);
                }
            } else {
                if (selectedCoupon != null && selectedCoupon.getCtype() != 4) {
                    if ((selectedCoupon.getType() & 0x20) == 0x20) {
                        fee = applyShopCoupon(fee);
                    } else {
                        price = computeCouponDiscount(price);
                    }
                }
            }
        }

        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo = getReductionFlags();
        if (lstSubInfo != null && lstSubInfo.size() > 0) {
            lstData.addAll(lstSubInfo);
            // 满减不含餐盒费时(market_box 0)先扣除餐盒费
            if (!marketBoxEnabled) {
                price = MoneyUtil.subtract(price, deliveryFee);
            }
            for (int i = 0; i < lstSubInfo.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = lstSubInfo.get(i);
                if (entity.type == 0) {
                    price = MoneyUtil.subtract(price, entity.price);
                    break;
                }
            }
            // 再把餐盒费加回来
            if (!marketBoxEnabled) {
                if (price < 0.0) {
                    price = 0.0;
                }
                price = MoneyUtil.add(price, deliveryFee);
            }
        }
        accumulateCashFee(lstSubInfo);
        if (price < 0.0) {
            price = 0.0;
        }
        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo2 = getSpecialOfferFlags();
        if (lstSubInfo2 != null && lstSubInfo2.size() > 0) {
            // 重新计算配送费价格
            for (int i = 0; i < lstSubInfo2.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = lstSubInfo2.get(i);
                if (entity.type == 3) {
                    List<TakeAwaySpecialOffersEntity> offers = specialOffers;
                    if (offers != null && offers.size() > 0) {
                        for (int j = 0; j < specialOffers.size(); j++) {
                            if (offers.get(j).type == 3) {
                                List<TakeAwayLadderSendFeeEntity> ladderSendFee = offers.get(j).shippingFeeNew;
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
                                        entity.titleName = offers.get(j).title;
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
        double Pay_Price = MoneyUtil.add(price < 0.0 ? 0.0 : price, subprice < 0.0 ? 0.0 : subprice);

        List<TakeAwayNewCoOrderFlagEntity> lstSubInfo3 = getReturnCouponFlags(Pay_Price);
        if (lstSubInfo3 != null && lstSubInfo3.size() > 0) {
            lstData.addAll(0, lstSubInfo3);
        }
        List<TakeAwayNewCoOrderFlagEntity> lstGiftInfo = buildGiftItems(Pay_Price);
        if (lstGiftInfo != null && lstGiftInfo.size() > 0) {
            lstData.addAll(0, lstGiftInfo);
        }
        if (selectedIndex2 == 2) { // coupon_stack 2: these coupons come off last (as CouponTakeAwayActivity)
            if (selectedCoupon != null
                    && (selectedCoupon.getType() == 10 || selectedCoupon.getType() == 18 || selectedCoupon.getType() == 138)
                    && selectedCoupon.getCtype() != 4 && selectedCoupon.getCtype() != 5
                    && (selectedCoupon.getActype() == 0 || selectedCoupon.getActype() == 1)) {
                if (offerType == 2) {
                    if (selectedCoupon != null && (selectedCoupon.getType() & 0x20) == 0x20) {
                        fee = applyShopCoupon(fee);
                    } else {
                        Pay_Price = computeCouponDiscount(Pay_Price);
                    }
                } else {
                    if (selectedCoupon != null && selectedCoupon.getCtype() != 4) {
                        if ((selectedCoupon.getType() & 0x20) == 0x20) {
                            fee = applyShopCoupon(fee);
                        } else {
                            Pay_Price = computeCouponDiscount(Pay_Price);
                        }
                    }
                }
            }
        }
        couponShippingFee = fee;
        goodsPayPrice = Pay_Price;
        if (platformCoupon != null) {
            if ((platformCoupon.getType() & 0x20) == 0x20) {
                // 如果是配送费券，则重新算出配送费
                fee = computePlatformShippingCoupon(fee);
            } else {
                Pay_Price = applyPlatformCoupon(Pay_Price);
            }
        }
        // 配送费标签：1 已减，2 会员权益，3 会员权益与优惠累加
        int feeTag;
        if (fee < shippingFee) {
            feeTag = 1;
        } else {
            feeTag = 0;
        }
        TakeAwayVipCouponEntity coupon = vipCoupon;
        if (coupon != null) {
            double rshipping = coupon.rshipping;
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
        if (isVip) {
            TakeAwayVipEntity vip = vipEntity2;
            if (vip != null && vip.getShippingfee() > 0.0 && deliveryType != 1) {
                // 会员配送免单
                fee = MoneyUtil.subtract(fee, vipEntity2.getShippingfee());
                if (feeTag == 0) {
                    feeTag = 2;
                } else {
                    feeTag = 3;
                }
            }
        }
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
        updateCouponTip();
        updateTotalPrice(nowprice);
        double originalFee = shippingFee;
        if (fee != originalFee && originalFee != 0.0) {
            binding.originalFeeText.setVisibility(View.VISIBLE);
            binding.feeReduceText.setVisibility(View.VISIBLE);
            binding.originalFeeText.setText(formatAmount(shippingFee + ""));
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
        if (deliveryType != 1) {
            if (platformCoupon != null && platformCoupon.getId() != null) {
                TakeAwayNewCoOrderFlagEntity entity = new TakeAwayNewCoOrderFlagEntity();
                entity.titleName = platformCoupon.getCoupon_name();
                double money;
                if (!TextTimeUtils.isEmptyOrNull(platformCoupon.getRequired_money())) {
                    try {
                        money = Double.parseDouble(platformCoupon.getRequired_money());
                    } catch (Exception e) {
                        money = 0.0;
                    }
                } else {
                    money = 0.0;
                }
                if (F1 < money) {
                    platformCoupon = null;
                    updateCouponView();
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
        return F1 < 0.0 ? 0.0 : F1;
    }

    /**
     * 保存菜单到购物车
     */
    public void saveToShopcart(TakeawayShopProdBean item) {
        if (item != null) {
            TakeAwayShopCartEntity750 shopcart = TakeawayCartHelper.createCartEntity(item, String.valueOf(shop.id));
            if (shopcart.getShopCarCount() <= 0) {
                // 小于1的从购物车中删除
                TakeawayShopcartDB.getInstance(mContext).delete(shopcart);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopcart);
            }
        }
    }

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
                copy.dicountGetNum = 0;
                copy.goods_number = "" + count;
                extraSubEntityList.add(copy);
            }
        }
    }

    public final void refreshShippingFee() {
        if (firstFeeCheck) {
            // 记录首次的配送费
            originalShippingFee = shippingFee;
            firstFeeCheck = false;
        }
        if (!isSpecialOfferVisible()) {
            binding.feeText.setText(MoneyUtil.format("0"));
        } else {
            binding.feeText.setText(MoneyUtil.format(shippingFee + ""));
            if ((originalShippingFee != shippingFee) && (addressChanged || timeChanged)) {
                ToastUtil.showShort(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
            }
        }
        addressChanged = false;
        timeChanged = false;
        refreshPrice();
    }

    /**
     * Same cloning rules as addExtraSubEntity, but the copy goes into cartItems.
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
                cartItems.add(copy);
            }
        }
    }

    /**
     * 发送下单成功广播
     */
    public final void sendOrderSuccessBroadcast() {
        String shopid = String.valueOf(shop.id);
        Intent intent = new Intent();
        intent.setAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid", shopid);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void initData() {
        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
    }

    public LocalBroadcastManager localBroadcastManager;

    public CardView cardView;

    public boolean optionFlag;

    public TextView infoTv;

    public TextView hintTv;

    public TextView titleTv;

    public TextView subTitleTv;

    public CardView infoCardView;

    public CheckBox optionCheckBox;

    public TextView priceTv;

    public TextView timeTv;

    public TextView statusTv;

    public TextView labelTv;

    public TextView descTv;

    public OrderComponent orderComponent;

    @Override
    public void initWidget() {
        super.initWidget();
        registerBroadReceiver();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                outOrderParam();
            }
        });
        binding.deliveryFeeOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.deliveryFeeOriginalTv.getPaint().setAntiAlias(true);//抗锯齿
        commitOrder = (TakeAwayCommitOrderEntity) getIntent().getSerializableExtra("TAKEAWAY_COMMIT_DATA");
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (commitOrder != null) {
            shop = commitOrder.shopInfoBean;
            specialOffers2 = commitOrder.specialOfferList;
            specialOffers = commitOrder.specialOfferList;
            commitOrder2 = commitOrder;
        }
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }
        binding.joinVipPriceUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.mealNameUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.deliveryFeeUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.takeawayAcountPriceUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.copeMoneyUnitTv.setText(PriceFormatter.getPriceUnit());
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            int marketBox = about.getMarketBox();
            switch (marketBox) {
                case 0:
                    marketBoxEnabled = false;
                    break;
                case 1:
                    marketBoxEnabled = true;
                    break;
                default:
                    break;
            }
        }

        inRangeAddresses = new ArrayList<>();
        outOfRangeAddresses = new ArrayList<>();
        addressList = new ArrayList<>();

        initTitleBar();

        outOrderParam();
        updateInvoiceView();
        updatePaymentMethod();
        updateRepastVisibility();
        updateShopTypeViews();
        binding.takeawayOtherfeeLy.setVisibility(View.GONE);

        //Vip开关监听
        binding.joinVipCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateVipCouponView();
                if (isChecked) {
                    binding.joinVipMoneyTv.setVisibility(View.VISIBLE);
                    binding.usePackageLl.setVisibility(View.VISIBLE);
                    if (getVipEntity(TakeAwayNewCommitOrderActivity.this) != null
                            && getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) == null) {
                        updateCouponCount();
                    }
                } else {
                    binding.joinVipMoneyTv.setVisibility(View.GONE);
                    binding.usePackageLl.setVisibility(View.GONE);
                    // 取消勾选时清除id为"-1"的优惠券
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null
                            && "-1".equals(getSelectedCoupon(TakeAwayNewCommitOrderActivity.this).getId())) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                    }
                }
                bindShopInfo();
                refreshPrice();
            }
        });

        binding.suspendedAddressClosedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address = null;
                BaseApplication.getInstance().markKeyVisited(shop.id);
                refreshAddressCard();
            }
        });
        binding.suspendedAddressDelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address2 = address;
                address = null;
                applyAddress(address2);
                refreshAddressCard();
            }
        });

        binding.showMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        binding.ivExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebUrl();
            }
        });
        binding.superMemberCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckBox();
            }
        });
        binding.takeawayPlatformSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCoupons();
            }
        });
        binding.takeawayToStoreGetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToSecondTab();
            }
        });
        binding.takeawayPlatformLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAddress();
            }
        });
        binding.takeawayPlatformSendTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSendTimes();
            }
        });
        binding.takeawayInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInvoicePage();
            }
        });
        binding.takeawayPaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayWayDialog();
            }
        });
        binding.confirmDialogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });
        binding.protocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });
        binding.takeawayToStoreGetLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShopMap();
            }
        });
        binding.takeawayLeaveMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog();
            }
        });
        binding.takeawayToStoreGetTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeliveryTimeClick();
            }
        });
        binding.takeawayRemarksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRemarksPage();
            }
        });
        binding.takeawayCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshOrderState();
            }
        });
        binding.selfPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddressId(0);
            }
        });
        binding.otherPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddressId(0);
            }
        });
        binding.takeawayOrderCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddressId(1);
            }
        });
        binding.couponExplainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponRules();
            }
        });
        binding.usePackageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackageActivity();
            }
        });
        binding.exchangeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExchangeCoupons();
            }
        });
    }

    /**
     * @param i 商品在goodsProds集合中的下标
     */
    public final void addProdToCart(TakeawayShopProdBean prodBean, int i) {
        if (prodBean.getO() != 1) {
            AppToast.showShort(mContext, OrderToasts.goodsSoldOut());
            return;
        }
        // 更新商品数量 判断是否超出库存
        List<TakeAwayShopCartEntity750> items = TakeawayShopcartDB.getInstance(mContext).queryAll(shop.id);
        HashMap<String, Integer> prodIdCountMap = new HashMap<>();
        Integer count;
        // 累加相同商品在购物车中的数量
        for (TakeAwayShopCartEntity750 cartItem : items) {
            count = prodIdCountMap.get(cartItem.getProdId());
            if (count == null) {
                count = cartItem.getShopCarCount();
            } else {
                count += cartItem.getShopCarCount();
            }
            prodIdCountMap.put(cartItem.getProdId(), count);
        }
        // 判断库存
        int moreCount = prodBean.getMoreCount();
        if (prodBean.getK() != -1 && moreCount > prodBean.getK()) {
            AppToast.showShort(mContext, "所购商品" + prodBean.getN() + "库存不足");
            return;
        } else if (prodBean.getK() == 0) {
            AppToast.showShort(mContext, "所购商品" + prodBean.getN() + "库存不足");
            return;
        } else if (prodIdCountMap.size() > 0) {
            //遍历prodIdCountMap集合
            for (String key : prodIdCountMap.keySet()) {
                if (prodBean.getI().equals(key)) {
                    if (prodBean.getK() != -1 && prodBean.getK() <= prodIdCountMap.get(key)) {
                        AppToast.showShort(mContext, "所购商品" + prodBean.getN() + "库存不足");
                        return;
                    }
                }
            }
        }
        if (commitOrder != null) {
            if (commitOrder.buySubList != null && commitOrder.buySubList.size() > 0) {
                //Set counts to goods_number attribute
                batteryGoods = commitOrder.goodsEntity;
                specialOffers = commitOrder.specialOfferList;
                for (int j = 0; j < commitOrder.buySubList.size(); j++) {
                    if (goodsProds.get(i).getI().equals("" + commitOrder.buySubList.get(j).goods_id) && !TextTimeUtils.isEmptyOrNull(commitOrder.buySubList.get(j).goods_number)) {
                        goodsProds.get(i).setShopcartCount(Integer.parseInt(commitOrder.buySubList.get(j).goods_number));
                    }
                }
            }
        }
        // 添加商品到数据库
        if (ShopCartHelper.addBeanToCart(mContext, goodsProds.get(i))) {
            commitDirty = true;
            if (goodsProds.get(i).getIsonly() == 1) {
                List<TakeAwayShopCartEntity750> entity750List2 = TakeawayShopcartDB.getInstance(mContext).queryAllObjAttributeDiscount(shop.id);
                if (entity750List2 != null) {
                    if (entity750List2.size() == 0) {
                        goodsProds.get(i).setDiscountNum(1);
                    } else {
                        List<TakeAwayShopCartEntity750> entity750s = new ArrayList<TakeAwayShopCartEntity750>();
                        TakeAwayShopCartEntity750 tag = null;
                        for (TakeAwayShopCartEntity750 entity750 : entity750List2) {
                            if (goodsProds.get(i).getPlatformid() == entity750.getPlatformid()) {
                                if (entity750.getDiscount() < 10) {
                                    tag = entity750;
                                    entity750s.add(tag);
                                }
                            }
                        }
                        if (entity750s.size() > 0) {
                            //按优惠金额从小到大排序
                            Collections.sort(entity750s, new Comparator<TakeAwayShopCartEntity750>() {
                                @Override
                                public int compare(TakeAwayShopCartEntity750 o1, TakeAwayShopCartEntity750 o2) {
                                    double reduce1 = NumberFormats.subtract3(Double.parseDouble(o1.getProdPrice()), o1.getDicountPrice());
                                    double reduce2 = NumberFormats.subtract3(Double.parseDouble(o2.getProdPrice()), o2.getDicountPrice());
                                    if (reduce1 > reduce2)
                                        return 1;
                                    else
                                        return -1;
                                }
                            });
                            //得到商品的最大折扣
                            TakeAwayShopCartEntity750 entity750_de = entity750s.get(entity750s.size() - 1);
                            boolean isEquals = false;
                            for (int k = 0; k < entity750s.size(); k++) {
                                if (goodsProds.get(i).getI().equals(entity750s.get(k).getProdId())) {
                                    isEquals = true;
                                }
                            }
                            //如果只有一个商品,勾选为活动,新加也是活动
                            boolean isSate = false;
                            if (isEquals && entity750s.size() == 1) {
                                goodsProds.get(i).setDiscountNum(1);
                            }
                            else {
                                double newdefPrice = NumberFormats.subtract3(Double.parseDouble(goodsProds.get(i).getC()), goodsProds.get(i).getSc());
                                double olddefPrice = NumberFormats.subtract3(Double.parseDouble(entity750_de.getProdPrice()), entity750_de.getDicountPrice());
                                if (newdefPrice < olddefPrice) {
                                    goodsProds.get(i).setDiscountNum(0);
                                } else if (newdefPrice == olddefPrice) {
                                    //查找当前商品在列表中的位置
                                    int idx = 0;
                                    for (int k = 0; k < entity750s.size(); k++) {
                                        if (goodsProds.get(i).getI().equals(entity750s.get(k).getProdId())) {
                                            idx = k;
                                            isSate = true;
                                        }
                                    }
                                    if (isSate)
                                        goodsProds.get(i).setDiscountNum(entity750s.get(idx).getDiscountNum());
                                    else
                                        goodsProds.get(i).setDiscountNum(0);
                                } else {
                                    //将以前所有勾选变为不勾选
                                    for (TakeAwayShopCartEntity750 entity750 : entity750s) {
                                        entity750.setDiscountNum(0);
                                        TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity750);
                                    }
                                    ToastHelper.showShort("已为您选择最大优惠的活动商品");
                                    goodsProds.get(i).setDiscountNum(1);
                                }
                            }
                        } else {
                            goodsProds.get(i).setDiscountNum(1);
                        }
                    }
                } else {
                    goodsProds.get(i).setDiscountNum(1);
                }
                saveToShopcart(goodsProds.get(i));
            } else {
                saveToShopcart(goodsProds.get(i));
            }
            commitOrder = buildCommitOrderEntity(TakeAwayNewCommitOrderActivity.this, shop, batteryGoods, specialOffers);
            switchSendMode();
        }


        // 更新商品列表对应的购物车数量
        goodsProds.get(i).setCurrentCount(goodsProds.get(i).getCurrentCount() + 1);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * 设置收货地址并据此更新配送信息
     */
    public final void applyAddress(TakeAwayAddressBean address) {
        this.address2 = address;
        if (address2 != null) {
            addressChanged = true;
            updateAddressView();
            // A nonzero stored distance is used directly, as the distance and for send times,
            // without any area lookup or route calculation.
            if (address2.distance != 0) {
                addressInRange = true;
                couponDiscount2 = address2.distance;
                loadSendTimes(address2.distance);
            } else {
                if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)
                        & !TextTimeUtils.isEmptyOrNull(address2.latitude)
                        && !TextTimeUtils.isEmptyOrNull(address2.longitude)) {
                    if (shop.map != null && shop.map.size() >= 1) {
                        // 查找收货地址所在的配送区域
                        LatLng shopLatLng = new LatLng(
                                Double.parseDouble(address2.latitude),
                                Double.parseDouble(address2.longitude));
                        TakeAwayOutShopBean.MapEntity area = RouteUtils.findContainingArea(shop.map, shopLatLng);
                        if (area != null) {
                            address2.mapEntity = area;
                            addressInRange = true;
                            calculateRouteDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude),
                                    Double.parseDouble(address2.latitude), Double.parseDouble(address2.longitude));
                        } else {
                            addressInRange = false;
                            resetAddress();
                            loadSendTimes(0);
                            Dialog dialog = app.util.DialogHelper.Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    chooseAddress();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        calculateRouteDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude),
                                Double.parseDouble(address2.latitude), Double.parseDouble(address2.longitude));
                    }
                } else {
                    resetAddress();
                    loadSendTimes(0);
                }
            }
        } else {
            resetAddress();
            loadSendTimes(0);
        }
    }

    public String orderId;

    public PagerAdapter pager;

    public TakeAwayVipEntity otherVipEntity;

    public int selectIndex;

    public int orderType;

    public TakeawayProdAdapter prodAdapter;

    public List discountedSubList = new ArrayList<>();

    public boolean selfPickup = false;

    public int pageNo = 1;

    /**
     * entity 为空时按传入距离处理当前地址，否则校验地址列表中的一项是否在配送范围内。
     */
    public final boolean handleAddressDistance(double distance, boolean searchOrParse, TakeAwayAddressBean entity) {
        double distance_rate = 0d;
        if (entity != null) {
            // In list mode the range test reads the distance argument measured for this entry. An
            // entry beyond shop.maxkm goes to outOfRangeAddresses and the call returns false.
            if (distance > shop.maxkm) {
                outOfRangeAddresses.add(entity);
                return false;
            } else if (searchOrParse) {
                entity.distance = distance;
                inRangeAddresses.add(entity);
                if (entity.defaultFlag == 1) {
                    address = entity;
                    if (inRangeAddresses.size() >= 2) {
                        cancelProgressDialog();
                        refreshAddressCard();
                        return true;
                    }
                }
                LocationEntity mCurrentLocation = LocationUtils.getCurrentLocation();
                if (mCurrentLocation != null) {
                    distance_rate = AppHelper.calcDistanceKm(mCurrentLocation.getLng(), mCurrentLocation.getLat(), Double.parseDouble(entity.longitude), Double.parseDouble(entity.latitude));
                }
                entity.straightLine = distance_rate;
                if (address != null) {
                    if (address.defaultFlag != 1 && distance_rate < address.straightLine) {
                        address = entity;
                    }
                } else {
                    address = entity;
                }
                if ((inRangeAddresses.size() + outOfRangeAddresses.size()) == addressList.size()) {
                    cancelProgressDialog();
                    refreshAddressCard();
                }
                return true;
            }
        } else {
            couponDiscount2 = distance;
            if ((shop.map == null || shop.map.size() < 1) && couponDiscount2 > shop.maxkm) {
                resetAddress();
                loadSendTimes(0.0);
                return false;
            } else if (searchOrParse) {
                if (address2 != null) {
                    address2.distance = couponDiscount2;
                    updateAddressView();
                }
                loadSendTimes(couponDiscount2);
            }
        }
        return true;
    }

    public final void updateTotalPrice(double price) {
        binding.takeawayAcountPriceTv.setText(NumberFormats.formatDisplayPrice(price + ""));
        if (isVip && vipEntity2 != null && payType != 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null && loginUser.supercoupon == 0) {
                price = NumberFormats.add2(price, Double.parseDouble(vipEntity2.getFirstPrice()));
            } else {
                price = NumberFormats.add2(price, Double.parseDouble(vipEntity2.getPrice()));
            }
        }
        if (binding.takeawayOtherfeeLy.getVisibility() == View.VISIBLE) {
            price = NumberFormats.add2(price, deliveryDistance);
        }
        binding.tvCopeMoney.setText(NumberFormats.formatDisplayPrice(price + ""));
        if (sendTime == null || sendTime.feeflag != 1 || surchargeTimes == null || surchargeTimes.isEmpty()) {
            binding.shippingFeeSurchargeTip.setVisibility(View.GONE);
            return;
        }
        long sendTimeMillis = DateUtils2.parseWithPattern(sendTime.date + " " + sendTime.time, "yyyy-MM-dd HH:mm");
        long sendTimeSeconds = sendTimeMillis / 1000;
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

        if (shop.nextday_flag == 100) {
            hasCoupon = true;
            shop.nextday_flag = 0;
        }
        List<TakeAwaySendTimeEntity> sendTimes;

        if (hasCoupon) {
            // 只保留第一个时段
            List<TakeAwaySendTimeEntity> reqTimes = TakeAwayScheduleUtils.buildPrepareSlots(shop, countdownMillis);
            sendTimes = new ArrayList<>();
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
            pickupTime = null;
            binding.takeawayToStoreGetTimeTv.setText("(商家已歇业)");

        }
    }

    public final void bindShopInfo() {
        binding.takeawaySotreNameTv.setText(shop.name);
        recalculatePrices();
        if (!commitDirty) {
            adapter = new TakeawayOrderGoodsAdapter(this, cartItems);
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
        commitOrder();
    }

    public final void updateInvoiceView() {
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
        final double straightLine = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(srcLng, srcLat, toLng, toLat));
        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, mPos, addressPos, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceKm, boolean outOfStore, boolean outOfSendRange) {
                double factor = 0;
                if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                    factor = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                }
                if (factor > 0 && straightLine * factor < distanceKm) {
                    calculateRouteDistance(mPos, addressPos, straightLine);
                } else {
                    TakeAwayNewCommitOrderActivity.this.cancelProgressDialog();
                    if ((shop.map == null
                            || shop.map.size() < 1)
                            && distanceKm > shop.maxkm) {
                        resetAddress();
                        app.util.DialogHelper.Dialogs.showReselectDialog(TakeAwayNewCommitOrderActivity.this.mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                TakeAwayNewCommitOrderActivity.this.chooseAddress();
                            }
                        }).show();
                    }
                    couponDiscount2 = distanceKm;
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    activity.loadSendTimes(activity.couponDiscount2);
                }
            }

            @Override
            public void onError(int code, String message) {
                TakeAwayNewCommitOrderActivity.this.cancelProgressDialog();
                boolean hasNetwork = AppHelper.checkNetworkOrToast(TakeAwayNewCommitOrderActivity.this.mContext);
                if (hasNetwork) {
                    if ((shop.map == null
                            || shop.map.size() < 1)
                            && straightLine > shop.maxkm) {
                        resetAddress();
                        app.util.DialogHelper.Dialogs.showReselectDialog(TakeAwayNewCommitOrderActivity.this.mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                TakeAwayNewCommitOrderActivity.this.chooseAddress();
                            }
                        }).show();
                    }
                    couponDiscount2 = straightLine;
                    loadSendTimes(straightLine);
                } else {
                    resetAddress();
                    loadSendTimes(0.0);
                    app.util.DialogHelper.Dialogs.showTipMessage(TakeAwayNewCommitOrderActivity.this.mContext, "路线计算失败,请重新选择地址!", new VoidCallback() {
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
        EventBus.getDefault().unregister(this);
        if (couponAdapter != null && commitReceiver != null) {
            couponAdapter.unregisterReceiver(commitReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        calcStep = 0;
    }

    /**
     * 接收地址、优惠券、发票、留言等子页面回传结果，驱动对应区域刷新与价格联动。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                    if (straightLine != 0) {
                        addressInRange = true;
                        couponDiscount2 = straightLine;
                        loadSendTimes(straightLine);
                    } else {
                        if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)
                                & !TextTimeUtils.isEmptyOrNull(address2.latitude) && !TextTimeUtils.isEmptyOrNull(address2.longitude)) {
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
                                    loadSendTimes(0.0);
                                    app.util.DialogHelper.Dialogs.showReselectDialog(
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
                                calculateRouteDistance(
                                        Double.parseDouble(shop.latitude),
                                        Double.parseDouble(shop.longitude),
                                        Double.parseDouble(address2.latitude),
                                        Double.parseDouble(address2.longitude));
                            }
                        } else {
                            resetAddress();
                            loadSendTimes(0.0);
                        }
                    }
                } else {
                    resetAddress();
                    loadSendTimes(0.0);
                }
                break;
            //选择优惠券
            case 257:
                selectedCoupon = (CouponBean) data.getExtras().get("coupon");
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
                    if (invoice.id == 0) {
                        invoice=null;
                        binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
                        binding.takeawayInvoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                        binding.takeawayInvoiceArrow.setVisibility(View.VISIBLE);
                    } else {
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
        if (mobileEvent != null && !TextTimeUtils.isEmptyOrNull(mobileEvent.getName()) && address2 != null && mobileEvent.getName().equals(address2.mobile)) {
            address2.changemobile = 0;
            if (mobileEvent.getType() == MixedRecord.MODE_ONE) {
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
                            refreshPrice();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setRootView() {
        binding = CommitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(TakeAwayNewCommitOrderActivity.this);
    }

    /**
     * 刷新订单状态
     */
    public void refreshOrderState() {

        updateExpandButton(false);
        openCouponPage();
    }

    /**
     * 根据配送方式显示/隐藏相关布局
     */
    public final void updateSendTypeView() {
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
        if (shop.sendType == 1) {
            //配送方式
            binding.takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            binding.takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shop.address);
            }
            binding.takeawayToStoreGetStoreName.setText(shop.name);

            Integer color = getResources().getColor(R.color.red_dark);
            StringBuilder sb = new StringBuilder();
            sb.append("  ");
            sb.append("(营业时间: ");
            if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.rest_from);
                sb.append("\t");
                sb.append(shop.rest_to);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            } else {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            }

            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, sb.toString(), color)));

            if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
            }
            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);

            LocationEntity myLocal = LocationUtils.getLastLocation();

            StringBuilder sb2 = new StringBuilder();
            sb2.append("距离您");
            if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
                TakeAwayAddressBean localAddress = BaseApplication.getInstance().getTakeAwayAddress();

                sb2.append(AppHelper.formatGeoDistance(Double.parseDouble(localAddress.longitude), Double.parseDouble(localAddress.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            } else {
                sb2.append(AppHelper.formatGeoDistance(myLocal == null ? 0.0 : myLocal.getLng(), myLocal == null ? 0.0 : myLocal.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            }
            binding.takeawaySotreDistanceTv.setText(sb2);

            Drawable drawable = mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4),
                    NavigationBarUtils.dpToPx(mContext, 6));
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawable, null);

            int corner = NavigationBarUtils.dpToPx(mContext, 10);
            GradientDrawable gd = DrawableFactory.createRoundDrawable(
                    mContext.getColor(android.R.color.white),
                    NavigationBarUtils.dpToPx(mContext, 0.5f),
                    mContext.getColor(R.color.gray_e9),
                    0,
                    0,
                    corner, corner, corner, corner
            );

            binding.takeawaySotreDistanceTv.setBackground(gd);

        } else if (shop.sendType == 0) {
            binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
            binding.takeawayDeliveryWayLl.setVisibility(View.GONE);

            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
            //store layout
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.takeawayDeliveryToStoreLayout.getLayoutParams();
            rlp.setMargins(0, NavigationBarUtils.dpToPx(mContext, 7), 0, 0);


        } else if (shop.sendType == 2) {
            binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
            binding.takeawayDeliveryWayLl.setVisibility(View.GONE);
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);

            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);


            if (selectedCoupon != null && (selectedCoupon.getType() & 32) == 32) {
                selectedCoupon = null;
                couponDiscount = 0;
            }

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
            hideTipLayout();

            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(0));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(1));

            binding.takeawayPlatformSendName.setVisibility(View.GONE);


            if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shop.address);
            }
            binding.takeawayToStoreGetStoreName.setText(shop.name);

            Integer color = getResources().getColor(R.color.red_dark);

            StringBuilder sb = new StringBuilder();
            sb.append("  ");
            sb.append("(营业时间: ");
            if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.rest_from);
                sb.append("\t");
                sb.append(shop.rest_to);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            } else {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            }

            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, sb.toString(), color)));


            if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
            }
            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);

            LocationEntity myLocal = LocationUtils.getLastLocation();

            StringBuilder sb2 = new StringBuilder();
            sb2.append("距离您");
            if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
                TakeAwayAddressBean localAddress = BaseApplication.getInstance().getTakeAwayAddress();

                sb2.append(AppHelper.formatGeoDistance(Double.parseDouble(localAddress.longitude), Double.parseDouble(localAddress.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            } else {
                sb2.append(AppHelper.formatGeoDistance(myLocal == null ? 0.0 : myLocal.getLng(), myLocal == null ? 0.0 : myLocal.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            }
            binding.takeawaySotreDistanceTv.setText(sb2);


            Drawable drawable = mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4),
                    NavigationBarUtils.dpToPx(mContext, 6));
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawable, null);


            int corner = NavigationBarUtils.dpToPx(mContext, 10);
            GradientDrawable gd = DrawableFactory.createRoundDrawable(
                    mContext.getColor(android.R.color.white),
                    NavigationBarUtils.dpToPx(mContext, 0.5f),
                    mContext.getColor(R.color.gray_e9),
                    0,
                    0,
                    corner, corner, corner, corner
            );

            binding.takeawaySotreDistanceTv.setBackground(gd);
        }
    }

    /**
     * 处理地址检查与配送费计算
     */
    public void checkDeliveryDistance(final String origin_lat, final String origin_lng, final String latitude, final String longitude, final TakeAwayAddressBean addressBean) {

        double distance = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(Double.parseDouble(origin_lng), Double.parseDouble(origin_lat), Double.parseDouble(longitude), Double.parseDouble(latitude)));

        if (!handleAddressDistance(distance, false, addressBean)) {
            cancelProgressDialog();
            return;
        }
        LatLng fromLatLng = new LatLng(Double.parseDouble(origin_lat), Double.parseDouble(origin_lng));
        LatLng toLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, fromLatLng, toLatLng, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(final double routeDistance, boolean isCross, boolean isBicycling) {
                payWayIndex = isCross ? 1 : 0;

                double aboutRate = BaseApplication.getInstance().getHomeResult().getAbout() == null ? 0 : (BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() <= 0 ? 0 : BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate());

                if (aboutRate > 0 && distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < routeDistance) {
                    calculateDeliveryFee(fromLatLng, toLatLng, distance, addressBean);
                } else {
                    cancelProgressDialog();
                    handleAddressDistance(routeDistance, true, addressBean);
                }
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                payWayIndex = 1;
                handleAddressDistance(distance, true, addressBean);
            }
        });
    }

    public final void updateCouponCheckState() {
        if (couponItems == null) {
            return;
        }
        if (couponItems.size() == 1) {
            useCouponCheckBox.setChecked(false);
            updateCouponVisibility();
        } else if (couponItems.size() == 2) {
            useCouponCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            updateCouponVisibility();
        }
    }

    public final void selectShopMapEntity() {
        LocationEntity location = LocationUtils.getCurrentLocation();
        LatLng currentLatLng = new LatLng(location == null ? 0.0 : location.getLat(), location == null ? 0.0 : location.getLng());
        if (shop.map != null && shop.map.size() >= 1) {
            TakeAwayOutShopBean.MapEntity matchedEntity = RouteUtils.findContainingArea(shop.map, currentLatLng);
            if (matchedEntity != null) {
                mapEntity = matchedEntity;
            } else {
                TakeAwayOutShopBean.MapEntity closestEntity = DeliveryFeeUtils.findCheapestEntity(shop.map);
                if (closestEntity != null) {
                    mapEntity = closestEntity;
                }
            }
        }
    }

    public final void calculateRouteDistance(final LatLng fromLatLng, final LatLng toLatLng, final double distance) {
        RouteUtils.measureWalking(mContext, lbsKey, lbsSecret, fromLatLng, toLatLng, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double routeDistance, boolean isCross, boolean isBicycling) {
                cancelProgressDialog();
                payWayIndex = isCross == true ? 1 : 2;
                //获取返回的行走距离
                double d = routeDistance;

                if (distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < d) {
                    d = distance;
                    payWayIndex = 1;
                }


                if (shop.map == null || shop.map.size() < 1) {
                    //判断距离是否超出配送范围
                    if (d > shop.maxkm) {
                        resetAddress();
                        app.util.DialogHelper.Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                chooseAddress();
                            }
                        }).show();
                    }

                }

                couponDiscount2 = d;
                loadSendTimes(d);
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                payWayIndex = 1;
                boolean isNetworkConnected = AppHelper.checkNetworkOrToast(mContext);
                if (isNetworkConnected) {
                    if (shop.map == null || shop.map.size() < 1) {
                        //判断距离是否超出配送范围
                        if (distance > shop.maxkm) {
                            resetAddress();
                            app.util.DialogHelper.Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    chooseAddress();
                                }
                            }).show();
                        }
                    }
                    couponDiscount2 = distance;
                    loadSendTimes(couponDiscount2);

                } else {
                    resetAddress();
                    loadSendTimes(0.0);
                    app.util.DialogHelper.Dialogs.showTipMessage(mContext, "路线计算失败,请重新选择地址!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 根据优惠劵类型更新UI标签
     */
    public final void updateSuperCouponView() {
        if (couponItems == null) {
            return;
        }

        int useCouponCheckBoxChecked = 1;
        if (selectedCoupon != null) {
            if (selectedCoupon.getCtype() == 4) {
                useCouponCheckBoxChecked = 0;
            }
        }
        if (UploadPaths.getGalvoLioFlag2() == 1 && payType != 1 && offerType != 0 && offerType != 1 && useCouponCheckBoxChecked != 0 && shop.shop_type != 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (vipEntity != null && loginUser != null && loginUser.supercoupon != 1) {
                binding.takeawayProtocolLayout.setVisibility(View.VISIBLE);

                if (!TextTimeUtils.isEmptyOrNull(vipEntity.getStip())) {
                    SpannableString spannableString = TextTimeUtils.highlightFirstAndLast(mContext,
                            vipEntity.getStip(),
                            vipEntity.getStipA(),
                            vipEntity.getStipB());
                    couponLabel.setText(spannableString);
                    couponLabel.setVisibility(View.VISIBLE);
                } else {
                    couponLabel.setVisibility(View.GONE);
                }

                if (vipEntity.getShippingfee() > 0) {
                    String format =
                            PriceFormatter.formatFee(NumberFormats.formatDisplayPrice(vipEntity.getShippingfee() + ""));
                    String text = "单单立减" + format + "配送费";
                    SpannableString spanInvoice =
                            TextTimeUtils.highlightFirst(mContext,
                                    text,
                                    NumberFormats.formatDisplayPrice(vipEntity.getShippingfee() + ""));
                    invoiceLabel.setText(spanInvoice);
                    invoiceLabel.setVisibility(View.VISIBLE);
                } else {
                    invoiceLabel.setVisibility(View.GONE);
                }

                String validDays = "有效期" + vipEntity.getMonth() + "个月";
                discountTextView.setText("与其他活动可同享    |   " + validDays);

                binding.usePackageLl.setVisibility(View.GONE);
                binding.usePackageLl.setEnabled(false);

                if (loginUser != null && loginUser.supercoupon == 0) {
                    couponText.setText(NumberFormats.formatDisplayPrice(vipEntity.getFirstPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity.getFirstPrice())));

                } else {
                    couponText.setText(NumberFormats.formatDisplayPrice(vipEntity.getPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity.getPrice())));
                }

                oldPriceView.setText(PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity.getOldPrice())));
            } else {
                binding.takeawayProtocolLayout.setVisibility(View.GONE);
                binding.joinVipMoneyTv.setVisibility(View.GONE);
            }
        } else {
            binding.takeawayProtocolLayout.setVisibility(View.GONE);
            binding.joinVipMoneyTv.setVisibility(View.GONE);
        }
    }

    /**
     * 列表多于一项时更新第二组会员标签，
     * 否则隐藏
     */
    public final void updateSecondaryCouponView() {
        updateSuperCouponView();
        if (couponItems == null || couponItems.size() <= 1) {
            return;
        }

        int useCouponCheckBoxChecked = 1;
        if (selectedCoupon != null) {
            if (selectedCoupon.getCtype() == 4) {
                useCouponCheckBoxChecked = 0;
            }
        }
        if (UploadPaths.getGalvoLioFlag2() == 1 && payType != 1 && offerType != 0 && offerType != 1 && useCouponCheckBoxChecked != 0 && shop.shop_type != 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (secondVipEntity != null && loginUser != null && loginUser.supercoupon != 1) {
                binding.takeawayProtocolLayout.setVisibility(View.VISIBLE);

                if (!TextTimeUtils.isEmptyOrNull(secondVipEntity.getStip())) {
                    SpannableString spannableString = TextTimeUtils.highlightFirstAndLast(mContext,
                            secondVipEntity.getStip(),
                            secondVipEntity.getStipA(),
                            secondVipEntity.getStipB());
                    payWayText.setText(spannableString);
                    payWayText.setVisibility(View.VISIBLE);
                } else {
                    payWayText.setVisibility(View.GONE);
                }

                if (secondVipEntity.getShippingfee() > 0) {
                    String format =
                            PriceFormatter.formatFee(NumberFormats.formatDisplayPrice(secondVipEntity.getShippingfee() + ""));
                    String text = "单单立减" + format + "配送费";
                    SpannableString spanInvoice =
                            TextTimeUtils.highlightFirst(mContext,
                                    text,
                                    NumberFormats.formatDisplayPrice(secondVipEntity.getShippingfee() + ""));
                    couponTip.setText(spanInvoice);
                    couponTip.setVisibility(View.VISIBLE);
                } else {
                    couponTip.setVisibility(View.GONE);
                }

                String validDays = "有效期" + secondVipEntity.getMonth() + "个月";
                invoiceTitleText.setText("与其他活动可同享    |   " + validDays);

                binding.usePackageLl.setVisibility(View.GONE);
                binding.usePackageLl.setEnabled(false);

                if (loginUser != null && loginUser.supercoupon == 0) {
                    discountLabel.setText(NumberFormats.formatDisplayPrice(secondVipEntity.getFirstPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity2.getFirstPrice())));
                } else {
                    discountLabel.setText(NumberFormats.formatDisplayPrice(secondVipEntity.getPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity2.getPrice())));
                }

                balanceText.setText(PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(secondVipEntity.getOldPrice())));
            } else {
                binding.takeawayProtocolLayout.setVisibility(View.GONE);
                binding.joinVipMoneyTv.setVisibility(View.GONE);
            }
        } else {
            binding.takeawayProtocolLayout.setVisibility(View.GONE);
            binding.joinVipMoneyTv.setVisibility(View.GONE);
        }
    }

    public CommitOrderReceiver orderReceiver;

    public double distanceKm;

    public int discountType = 101;

    public String extraText = "";

    public int currentPosition = 0;

    public int lastPosition = 0;

    // discountType 为 -1 时扣除 couponAmount
    public final double getPayableGoodsAmount() {
        double amount = goodsAmount;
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

        refreshPrice();
    }

    public void showCouponRules() {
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
            if (paymentList.size() > 1 && flag) {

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

        updateSecondaryCouponView();

    }

    public final void removeFromCart(TakeawayShopProdBean shopProdBean, int position) {

        int count= goodsProds.get(position).getShopcartCount();
        int moreCount= ShopCartHelper.computeRemoveCount(goodsProds.get(position).getShopcartCount(), goodsProds.get(position).getMoreCount());
        goodsProds.get(position).setShopcartCount(count-moreCount);

        if(commitOrder != null && commitOrder.buySubList != null && commitOrder.buySubList.size() >0){
            batteryGoods = commitOrder.goodsEntity;
            specialOffers = commitOrder.specialOfferList;
        }

        saveToShopcart(goodsProds.get(position));

        if(goodsProds.get(position).getIsonly() == 1){
            double discount=NumberFormats.subtract3(Double.parseDouble(goodsProds.get(position).getC()),
                    goodsProds.get(position).getSc());

            TakeawayCartHelper.chooseBestDiscount(mContext, shop.id, discount, shopProdBean.getPlatformid());
        }

        commitOrder = buildCommitOrderEntity(this, shop, batteryGoods,specialOffers);
        commitDirty = true;

        switchSendMode();

        if((goodsProds.get(position).getCurrentCount() - 1) > 0){
            goodsProds.get(position).setCurrentCount(goodsProds.get(position).getCurrentCount() - 1);
        }else{
            goodsProds.get(position).setCurrentCount(0);
        }

        cartAdapter.notifyDataSetChanged();

    }

    public final void updateDeliveryTimeView(int position, TakeAwaySendTimeEntity item) {

        String currentDateDiff = DateUtils.formatDayLabelWithWeek(sendTime.date, countdownMillis);
        binding.sendTimeText.setTextColor(mContext.getResources().getColor(R.color.privotec_btn_txtcolor));

        // 预约单处理逻辑
        if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
            binding.sendTypeText.setText("指定时间");
            binding.sendTimeText.setText(currentDateDiff + item.time + "送达");
            if(item.emptyTime){
                binding.sendTimeText.setText(currentDateDiff + item.time + "送达");
            }else{
                binding.sendTimeText.setText("选择送达时间");
                binding.sendTimeText.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

        } else {
            // 即时单处理逻辑
            binding.sendTypeText.setText("立即送出");
            if(position == 0){
                binding.sendTimeText.setText("预计" + currentDateDiff + item.time +"送达");
            }else{
                binding.sendTypeText.setText("指定时间");
                binding.sendTimeText.setText(currentDateDiff + item.time +"送达");
            }
        }

    }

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

        if (selectedCoupon != null && selectedCoupon.getUseSelf() == 1 && loginUser != null && !loginUser.mobile.equals(address2.mobile)) {
            selectedCoupon = null;
            couponDiscount = 0.0;

        }

        if (platformCoupon != null && platformCoupon.getUseSelf() == 1 && loginUser != null && !loginUser.mobile.equals(address2.mobile)) {
            platformCoupon = null;
        }

        address =null;
        binding.suggestAddressLayout.setVisibility(View.GONE);

    }

    public final void updateSendTypeView2() {
        binding.sendHintText.setVisibility(View.GONE);
        binding.sendTipLayout.setVisibility(View.GONE);
        if(shop.send_flag != 1){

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
        if (address2 != null) {
            return;
        }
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

        if(event.getType()==1){
            isSendTimeChecked = true;
            outOrderParam();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(AddressPair eventInfo) {
        if (eventInfo == null)return;
        int index = eventInfo.getIndex();
        switch (index){
            case 1:
                addressList.add(eventInfo.getToAddress());
                break;
            case 2://删除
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
                    resetAddress();
                }
                if(address!=null && address.address_id == eventInfo.getToAddress().address_id){
                    address =null;
                    refreshAddressCard();
                }
                break;
            case 3:
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).address_id == eventInfo.getToAddress().address_id) {
                        addressList.remove(i);
                        addressList.add(i, eventInfo.getToAddress());
                        break;
                    }
                }

                if(address2!=null && address2.address_id == eventInfo.getToAddress().address_id){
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
}
