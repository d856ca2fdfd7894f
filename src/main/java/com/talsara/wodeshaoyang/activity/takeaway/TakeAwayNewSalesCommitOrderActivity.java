/*
 * Runs checkout for one takeaway item. The shop reply (5641) sets up the payment, mode, goods and
 * invoice views and then requests order parameters; that reply (4150) brings server time, a
 * notice, an extra fee and the saved addresses. updateAddressList() sorts the addresses by
 * delivery polygon or by routed distance, and a resolved distance drives updateSendTimes(), which
 * picks a slot and its shipping fee before refreshTotalPrice() recomputes the sums. Delivery
 * versus pickup is read from the visibility of takeawayPlatformLocationLayoutRl. submitOrder()
 * validates and posts the order, its reply (5639) broadcasts and routes onward, and EventBus
 * events and activity results keep the selected address current.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.BBGMapPointActivity;
import com.talsara.wodeshaoyang.activity.MapPointActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MapPoint;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.takeaway.adapter.SalesAdapter;
import app.takeaway.adapter.TakeawayFlagAdapter;
import app.binding.CommitOrderBinding;
import app.callback.VoidCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.map.DeliveryFeeUtils;
import app.event.AddressPair;
import app.event.MixedRecord;
import app.image2.ImageLoader;
import app.takeaway.picker.DinnerCountDialog;
import app.takeaway.picker.PayWayDialog;
import app.takeaway.picker.SendTimeDialog;
import app.takeaway.picker.SendTimeDialog2;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AddressFormatter2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper.Dialogs;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import util.MoneyUtil;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖商品提交订单
 */
public class TakeAwayNewSalesCommitOrderActivity extends BaseActivity {


    public CommitOrderBinding binding;
    public SalesAdapter goodsAdapter;

    public TakeAwayOutShopBean shop;  //店铺详情数据
    public List<TakeAwayAddressBean> addressList;   //送货地址列表
    public TakeAwayAddressBean deliveryAddress;      //送货地址实体类
    public List<TakeAwayAddressBean> inRangeAddressList, outOfRangeAddressList;  //商家配送范围内、配送范围外地址列表
    /**
     * Slots grouped by day through TakeAwayScheduleUtils.groupSendTimesByDay(). updateSendTimes()
     * rebuilds the map and showDeliveryTimePicker() reads it, refusing to open when it is null or
     * empty.
     */
    public LinkedHashMap deliveryTimeMap; //配送时间表
    public LinkedHashMap pickupTimeMap;//自提时间表
    /**
     * The currently selected delivery and pickup slots; null means no slot was available or the
     * chosen one was rejected as expired. Their emptyTime flag is set to true when the user picks
     * a slot in a dialog, and pre-order-only shops refuse submission until it is true.
     */
    public TakeAwaySendTimeEntity deliveryTime, pickupTime;
    public TakeAwayNewSalesEntity salesEntity;
    /**
     * Distance from the shop to the selected address, as produced by the route callbacks or the
     * straight-line fallback; 0 means unknown or reset. It feeds slot building and, for shops
     * without polygons, is compared with shop.maxkm.
     */
    public double distance;
    /**
     * Set when the address lies inside one of the shop's delivery polygons. submitOrder() consults
     * it only when the shop has polygons; otherwise distance is checked against maxkm instead.
     */
    public boolean inDeliveryRange;
    public String shopId;
    /**
     * Polygon containing the device's current location, or the cheapest polygon when none contains
     * it. It is passed to the slot builders in updateSendTimes().
     */
    public TakeAwayOutShopBean.MapEntity matchedMapEntity;
    public String remarks;
    /**
     * Local clock minus server clock in milliseconds, taken from the balance reply. It is passed
     * to date formatting and slot building so that slots follow server time.
     */
    public long serverTimeOffset;
    public String shippingTip;

    public double boxFee = 0.00d;
    public int payType = -1;//支付方式 0:在线支付 1：货到付款
    public TakeAwayInvoiceBean invoice;  //发票内容
    public LoginBean loginUser;
    public Handler handler = new Handler();
    public double shippingFee = 0.00d;
    /**
     * The first refreshFeeDisplay() call copies shippingFee into initialShippingFee and clears
     * this flag. Later calls compare against that snapshot to warn the user that the fee changed.
     */
    public boolean isFirstLoad = true;
    public double initialShippingFee;
    /**
     * Sent with the order. Route callbacks set it to 1 or 0 by route success on the first attempt,
     * or to 1 or 2 on the second attempt; straight-line fallbacks set it to 1.
     */
    public int locationType = 0;
    /**
     * Taken from the balance reply and passed unchanged to the slot builders and to the order
     * request.
     */
    public int distanceFlag;
    /**
     * Latched to true when the shop arrives with nextday_flag 100. The flag is then reset to 0, so
     * this field is the only record left, and from then on only the first slot is offered.
     */
    public boolean isNextDay = false;
    /**
     * Added to the payable total only while the extra-fee row is visible, so a value left here
     * after the row is hidden does not count.
     */
    public double otherFee;

    /**
     * Route-service credentials read from preferences in initData() and passed to every RouteUtils
     * measurement in this screen.
     */
    public String lbsKey = "";
    public String lbsSecret = "";
    /**
     * 0 means the user pays personally and 1 hands the order to TakeAwayOtherPayActivity.
     * submitWithPayType() sets it just before submitOrder(), and navigateAfterOrder() reads it.
     */
    public int otherPayFlag = 0;


    /**
     * Kept in a field so the dialog's own confirm callback can dismiss it.
     */
    public Dialog discountDialog;
    /**
     * Suggested address shown in the floating banner when two or more addresses are in range. Any
     * address displayed by updateAddressView() clears it, and so does dismissing the banner.
     */
    public TakeAwayAddressBean defaultAddress;
    public Dialog exitDialog;



    //判断店铺是否营业
    private boolean isShopOpen() {
        // Returns false until the shop has loaded; after that, the closed flag, the opening hours
        // and the rest break decide.
        if (shop != null) {
            return TakeAwayScheduleUtils.isDeliveryEnabled(
                    shop.isClose,
                    shop.from_time,
                    shop.to_time,
                    shop.rest_from,
                    shop.rest_to
            );

        }
        return false;
    }

    /**
     * Launch entry point. The entity is stored under "shop_entity", the key initWidget() reads to
     * get the shop id, so both sides must change together.
     */
    public static void start(Context context, TakeAwayNewSalesEntity shop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop_entity", shop);
        ActivityLauncher.startActivityWithBundle(context, TakeAwayNewSalesCommitOrderActivity.class, bundle);
    }

    /**
     * Drops the selection and zeroes the distance, then shows a placeholder. The text is a
     * select-address prompt when saved addresses exist and an add-address prompt otherwise. It
     * leaves inDeliveryRange and the slots alone, so callers follow with updateSendTimes(0) where
     * needed.
     */
    private void clearAddress() {
        distance = 0;
        deliveryAddress = null;
        if (binding != null && binding.takeawayPlatformAddressTv != null) {
            binding.takeawayPlatformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.takeawayPlatformPhoneTv.setVisibility(View.GONE);
            if (addressList != null && !addressList.isEmpty()) {
                binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
            } else {
                binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
            }

        }
    }

    private void refreshTotalPrice() {
        // total uses the original price and finalPrice the discounted price, both plus the
        // shipping and box fees, so the saving is only the price difference. For oldPrice 20,
        // price 15, count 2, shippingFee 3 and boxFee 1, total is 44, finalPrice is 34 and the
        // saving shown is 10.
        double total = MoneyUtil.add2(MoneyUtil.add2(MoneyUtil.multiply6(salesEntity.oldPrice, salesEntity.count), shippingFee), boxFee);
        double finalPrice = MoneyUtil.add2(MoneyUtil.add2(MoneyUtil.multiply6(salesEntity.price, salesEntity.count), shippingFee), boxFee);
        double money = MoneyUtil.subtract3(total, finalPrice);
        if (money > 0) {
            binding.favMoneyTv.setVisibility(View.VISIBLE);
            binding.favMoneyTv.setText("已优惠:" + PriceFormatter.formatPrice( MoneyUtil.formatDisplayPrice(money + "")));
        } else {
            binding.favMoneyTv.setVisibility(View.GONE);
        }
        // The order-total label excludes the extra fee. The payable label adds otherFee only while
        // its row is visible, so with otherFee 2 the example above pays 36.
        binding.takeawayAcountPriceTv.setText(MoneyUtil.formatDisplayPrice(finalPrice + ""));
        if (binding.takeawayOtherfeeLy.getVisibility() == View.VISIBLE) {
            finalPrice = MoneyUtil.add2(finalPrice, otherFee);
        }
        binding.tvCopeMoney.setText(MoneyUtil.formatDisplayPrice(finalPrice + ""));

    }



    private void refreshFeeDisplay() {
        // The snapshot is taken on the first call whatever the mode, so the baseline is whatever
        // shippingFee held at that moment.
        if (isFirstLoad) {
            initialShippingFee = shippingFee;
            isFirstLoad = false;
        }
        // Pickup shows a zero fee. In delivery mode, any difference from the first-load fee raises
        // a toast, and this repeats on each later refresh while the fee stays different.
        if (!isDeliveryMode()) {
            binding.deliveryFeeTv.setText(MoneyUtil.formatDisplayPrice("0"));
        } else {
            binding.deliveryFeeTv.setText(MoneyUtil.formatDisplayPrice(shippingFee + ""));
            if (initialShippingFee != shippingFee) {
                AppToast.showShort(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
            }
        }
        refreshTotalPrice();
    }

    private void sendOrderBroadcast() {
        // Local broadcast announcing a successful order, carrying the shop id as a string extra.
        // Only receivers registered through LocalBroadcastManager see it.
        String id = String.valueOf(shop.id);
        Intent intent = new Intent("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid", id);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Selects an address and resolves its distance. A nonzero cached distance is trusted as in
     * range and refreshes the slots at once. Otherwise missing coordinates clear the selection,
     * and an address outside every polygon is cleared with a reselect prompt. An address inside a
     * polygon, or any address when the shop has no polygons, goes to calculateDistance(), which
     * finishes asynchronously. Null clears everything and rebuilds the slots at distance 0.
     */
    private void onAddressSelected(TakeAwayAddressBean entity) {
        this.deliveryAddress = entity;
        if (deliveryAddress != null) {

            // Runs before distance resolution, so the payment rules for this address apply and the
            // suggestion banner closes even if resolution later fails.
            updateAddressView();

            if (deliveryAddress.distance != 0) {
                inDeliveryRange = true;
                distance = deliveryAddress.distance;
                updateSendTimes(distance);
            } else {
                // 坐标
                if (TextTimeUtils.isEmptyOrNull(shop.latitude) || TextTimeUtils.isEmptyOrNull(shop.longitude)
                        | TextTimeUtils.isEmptyOrNull(deliveryAddress.latitude)
                        || TextTimeUtils.isEmptyOrNull(deliveryAddress.longitude)) {
                    clearAddress();
                    updateSendTimes(0);
                    return;
                }
                if (shop.map != null && shop.map.size() >= 1) {

                    LatLng ll = new LatLng(Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress.longitude));
                    TakeAwayOutShopBean.MapEntity entity1 = RouteUtils.findContainingArea(shop.map, ll);
                    if (entity1 != null) {
                        // Attaching the polygon lets refreshOrderSummary() take the fee from the
                        // chosen slot and lets submitOrder() send its mapid.
                        deliveryAddress.mapEntity = entity1;
                        inDeliveryRange = true;
                        calculateDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress.longitude));
                    } else {
                        inDeliveryRange = false;
                        clearAddress();
                        updateSendTimes(0);
                        // Choosing to reselect reopens the address picker through chooseAddress().
                        Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                chooseAddress();
                            }
                        }).show();
                    }
                } else {
                    calculateDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress.longitude));
                }
            }
        } else {
            clearAddress();
            updateSendTimes(0);
        }
    }


    /**
     * Wraps the single item in a one-element list for the adapter; the box-fee label wording
     * varies by build code.
     */
    private void initGoodsList() {
        binding.takeawaySotreNameTv.setText(shop.name);
        List<TakeAwayNewSalesEntity> mList = new ArrayList<>();
        mList.add(salesEntity);
        goodsAdapter = new SalesAdapter(this, mList);
        binding.orderDetailsLv.setAdapter(goodsAdapter);
        if (AppConfig.buildCode == 377) {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
    }

    /**
     * 刷新发票信息
     */
    private void updateInvoiceView() {

        // An invoice value of 0 disables the row. Otherwise the row starts at the
        // no-invoice-needed text until onActivityResult() receives a choice.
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
     *  刷新配送信息
     */
    private void updateDeliveryView() {

        // Showing the location layout here makes delivery the starting mode, unless the sendType 2
        // branch below hides it again.
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
        // The delivery/pickup switch appears only when sendType is 1 and the market type allows
        // this item. That means bit 1 with a platid above 0, or bit 2 with a platid of 0; && binds
        // tighter than ||, and platid must parse as an integer. With marketType 3 either case
        // passes, and the screen opens in delivery mode.
        if (shop.sendType == 1 && ((shop.marketType & 1) == 1 && Integer.parseInt(salesEntity.platid) > 0 || (shop.marketType & 2) == 2 && Integer.parseInt(salesEntity.platid) == 0)) {

            binding.takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            binding.takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shop.address);
            }
            binding.takeawayToStoreGetStoreName.setText(shop.name);

            // With a rest break, the hours read from_time-rest_from, a tab, then rest_to-to_time,
            // for example 09:00-11:30 and 13:00-21:00. Without a break they read
            // from_time-to_time.
            StringBuilder timeStr = new StringBuilder();
            timeStr.append("  (营业时间: ");
            if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                timeStr.append(shop.from_time);
                timeStr.append("-");
                timeStr.append(shop.rest_from);
                timeStr.append("\t");
                timeStr.append(shop.rest_to);
                timeStr.append("-");
                timeStr.append(shop.to_time);
                timeStr.append(")");
            } else {
                timeStr.append(shop.from_time);
                timeStr.append("-");
                timeStr.append(shop.to_time);
                timeStr.append(")");
            }
            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, timeStr.toString(), getResources().getColor(R.color.red_dark))));
            if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
            }
            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);


            // The distance label measures from the app-wide takeaway address when one is set, else
            // from the last known location, falling back to coordinates 0,0. formatGeoDistance
            // takes longitude before latitude.
            LocationEntity currentLocation = LocationUtils.getLastLocation();

            StringBuilder builder = new StringBuilder();

            builder.append("距离您");
            if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
                TakeAwayAddressBean currentAddress = BaseApplication.getInstance().getTakeAwayAddress();
                builder.append(AppHelper.formatGeoDistance(Double.parseDouble(currentAddress.longitude), Double.parseDouble(currentAddress.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            } else {
                builder.append(AppHelper.formatGeoDistance(currentLocation == null ? 0 : currentLocation.getLng(), currentLocation == null ? 0 :
                        currentLocation.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            }

            binding.takeawaySotreDistanceTv.setText(builder);
            // Adds a 4 by 6 dp arrow on the right of the distance label and gives it a white
            // rounded background with a half-dp grey stroke.
            Drawable drawableRight = mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            drawableRight.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4f), NavigationBarUtils.dpToPx(mContext, 6f));
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawableRight, null);

            int backgroundColor = mContext.getColor(android.R.color.white);
            int strokeColor = mContext.getColor(R.color.gray_e9);
            int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);
            float topLeftRadius = NavigationBarUtils.dpToPx(mContext, 10f);

            GradientDrawable background = DrawableFactory.createRoundDrawable(
                    backgroundColor,
                    strokeWidth,
                    strokeColor,
                    0,
                    0,
                    topLeftRadius,
                    topLeftRadius,
                    topLeftRadius,
                    topLeftRadius
            );
            binding.takeawaySotreDistanceTv.setBackground(background);

        } else {
            // sendType 0 is delivery only: the switch is hidden and the location layout stays
            // visible from the top of this method, so isDeliveryMode() is true.
            if (shop.sendType == 0) {

                binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
                binding.takeawayDeliveryWayLl.setVisibility(View.GONE);
                binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
                binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
                //修改距顶部的距离
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.takeawayDeliveryToStoreLayout.getLayoutParams();
                params.setMargins(0, NavigationBarUtils.dpToPx(mContext, 7f), 0, 0);
            } else if (shop.sendType == 2) {
                binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
                binding.takeawayDeliveryWayLl.setVisibility(View.GONE);
                binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
                hideAddressCard();

                updatePickupTimes();
                binding.suspendedAddressLl.setVisibility(View.GONE);
                binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
                binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
                binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
                binding.takeawayPlatformSendName.setVisibility(View.GONE);
                if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                    binding.takeawayToStoreGetAddressTv.setText(shop.address);
                }
                binding.takeawayToStoreGetStoreName.setText(shop.name);

                StringBuilder timeStr = new StringBuilder();
                timeStr.append("  (营业时间: ");
                if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                    timeStr.append(shop.from_time);
                    timeStr.append("-");
                    timeStr.append(shop.rest_from);
                    timeStr.append("\t");
                    timeStr.append(shop.rest_to);
                    timeStr.append("-");
                    timeStr.append(shop.to_time);
                    timeStr.append(")");
                } else {
                    timeStr.append(shop.from_time);
                    timeStr.append("-");
                    timeStr.append(shop.to_time);
                    timeStr.append(")");
                }
                binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, timeStr.toString(), getResources().getColor(R.color.red_dark))));
                if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                    binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                    binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
                }
                ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);
                LocationEntity currentLocation = LocationUtils.getLastLocation();

                StringBuilder builder = new StringBuilder();

                builder.append("距离您");
                if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
                    TakeAwayAddressBean currentAddress = BaseApplication.getInstance().getTakeAwayAddress();
                    builder.append(AppHelper.formatGeoDistance(Double.parseDouble(currentAddress.longitude), Double.parseDouble(currentAddress.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
                } else {
                    builder.append(AppHelper.formatGeoDistance(currentLocation == null ? 0 : currentLocation.getLng(), currentLocation == null ? 0 :
                            currentLocation.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
                }

                binding.takeawaySotreDistanceTv.setText(builder);
                Drawable drawableRight = mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
                drawableRight.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4f), NavigationBarUtils.dpToPx(mContext, 6f));
                binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawableRight, null);
                //修改背景属性
                int backgroundColor = mContext.getColor(android.R.color.white);
                int strokeColor = mContext.getColor(R.color.gray_e9);
                int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);
                float topLeftRadius = NavigationBarUtils.dpToPx(mContext, 10f);

                GradientDrawable background = DrawableFactory.createRoundDrawable(
                        backgroundColor,
                        strokeWidth,
                        strokeColor,
                        0,
                        0,
                        topLeftRadius,
                        topLeftRadius,
                        topLeftRadius,
                        topLeftRadius
                );

                binding.takeawaySotreDistanceTv.setBackground(background);

            }
        }
    }

    /**
     * Picks the polygon containing the device's current position, using 0,0 when the position is
     * unknown. When no polygon contains it, the cheapest one is used; with no polygons, the
     * previous value is kept.
     */
    private void updateMatchedMapEntity() {
        LocationEntity currentLocation = LocationUtils.getCurrentLocation();
        LatLng ll = new LatLng(currentLocation == null ? 0 : currentLocation.getLat(), currentLocation == null ? 0 : currentLocation.getLng());
        if (shop.map != null && shop.map.size() >= 1) {
            TakeAwayOutShopBean.MapEntity entity1 = RouteUtils.findContainingArea(shop.map, ll);
            if (entity1 != null) {
                matchedMapEntity = entity1;
            } else {
                TakeAwayOutShopBean.MapEntity entity2 = DeliveryFeeUtils.findCheapestEntity(shop.map);
                if (entity2 != null) {
                    matchedMapEntity = entity2;
                }
            }
        }
    }

    /**
     * Recomputes the box fee, the shipping fee and the totals. With isSend true it also rebuilds
     * the delivery or pickup slots, and in delivery mode updateSendTimes() then overwrites
     * shippingFee with the chosen slot's fee whenever slots exist.
     */
    private void refreshOrderSummary(boolean isSend) {

        showNewUserBanner();

        //餐盒费
        if (salesEntity != null) {
            // The box fee scales with quantity; for example, 0.5 per item times 3 items is 1.5.
            // Zero or less hides the row.
            boxFee = MoneyUtil.multiply6(salesEntity.boxfee, salesEntity.count);
        }
        if (boxFee <= 0) {
            binding.mealMoenyLayout.setVisibility(View.GONE);
        } else {
            binding.mealMoenyLayout.setVisibility(View.VISIBLE);
            binding.mealMoneyTv.setText(MoneyUtil.formatDisplayPrice(boxFee + ""));
        }

        // Fee source: with a polygon-matched address, the current slot's fee is used, and the fee
        // is left unchanged when there is no slot. Otherwise isSend false prefers the slot fee and
        // falls back to shop.shipping_fee, while isSend true starts from shop.shipping_fee before
        // the slots are rebuilt.
        if (deliveryAddress != null && deliveryAddress.mapEntity != null) {
            if (deliveryTime != null) shippingFee = deliveryTime.fee;
        } else {
            if (!isSend) {
                if (deliveryTime != null) {
                    shippingFee = deliveryTime.fee;
                } else {
                    shippingFee = shop.shipping_fee;
                }
            } else {
                shippingFee = shop.shipping_fee;
            }
        }

        // Pickup mode never charges shipping, whatever source was chosen above.
        if (!isDeliveryMode()) {
            shippingFee = 0;
        }

        if (isSend) {
            if (isDeliveryMode()) {
                // Overwrites distance with the address's cached value, or 0 without an address,
                // before rebuilding the delivery slots.
                distance = (deliveryAddress != null) ? deliveryAddress.distance : 0;
                updateSendTimes(distance);
                binding.deliveryFeeTv.setText(MoneyUtil.formatDisplayPrice(shippingFee + "" ));
            } else {
                updatePickupTimes();
            }
        }
        refreshTotalPrice();
    }

    /**
     * Sets payType and locks or unlocks the payment row. It works from the app's payment list, the
     * shop's cash flag and the selected address's penalty flag. It runs when the shop loads and
     * each time an address is displayed.
     */
    private void updatePaymentView() {

        // With no configured methods, a shop that accepts cash is fixed to cash payment; otherwise
        // submission is disabled and greyed out.
        List<AppPaymentEntity> payTypeList = mAppcation.getHomeResult().getmPaymentList();
        boolean hasOfflinePay = (shop.cash_flag == 1) ? true : false;
        boolean hasCash = false;
        if (payTypeList == null || payTypeList.size() <= 0) {
            if (hasOfflinePay) {
                payType = 1;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
                binding.takeawayPaywayLayout.setEnabled(false);
            } else {
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_no_open_payway));
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
                binding.takeawayOrderCommitTv.setEnabled(false);
                binding.takeawayPaywayLayout.setEnabled(false);
                binding.takeawayOrderCommitTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            }
            return;
        }
        // Looks for a cash entry by name.
        for (int i = 0; i < payTypeList.size(); i++) {
            AppPaymentEntity entity = payTypeList.get(i);
            if (PayWayType.CASH_TYPE.getKey().equals(entity.name)) {
                hasCash = true;
                break;
            }
        }


        // With one method, or several without cash, the first entry decides and the row is locked.
        // With a list of online and cash, this branch is skipped and the user may choose.
        if (payTypeList.size() <= 1 || hasCash == false) {

            AppPaymentEntity entity = payTypeList.get(0);
            if (PayWayType.CASH_TYPE.getKey().equals(entity.name)) {
                payType = 1;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                binding.takeawayPaywayLayout.setEnabled(false);
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
            } else {
                payType = 0;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                binding.takeawayPaywayLayout.setEnabled(false);
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
            }
        }
        else {
            // payType -1 means not yet set, so the default becomes online. The row stays
            // selectable only when the shop accepts cash and the address has no penalty.
            if (payType == -1) {
                payType = 0;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                if (!hasOfflinePay) {
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                    return;
                }
                if (deliveryAddress != null && deliveryAddress.penalty == 1) {
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                }
                return;
            }
            // When cash was chosen for a penalty-1 address, payment switches to online, and the
            // row is locked only if the shop does not accept cash. Penalty-1 addresses already on
            // online are locked by the next branch.
            if (deliveryAddress != null && deliveryAddress.penalty == 1 && payType == 1) {
                payType = 0;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                if (!hasOfflinePay) {
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                }
                return;
            }
            if (deliveryAddress != null && deliveryAddress.penalty == 1) {
                payType = 0;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                binding.takeawayPaywayLayout.setEnabled(false);
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The tag text written here is read back by submitOrder(): "立即送出" (deliver now) gives
     * orderType 1, and any other tag gives 2. Pre-order-only shops get the scheduled-time tag, and
     * the time appears only after the user has picked a slot. Other shops show the first slot as
     * an estimated immediate delivery and later slots as scheduled.
     */
    private void showSendTimeText(int position, TakeAwaySendTimeEntity entity) {
        // The date label comes from deliveryTime rather than the entity parameter; both callers
        // pass deliveryTime itself.
        String dateStr = DateUtils.formatDayLabelWithWeek(deliveryTime.date, serverTimeOffset);
        binding.takeawayPlatformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.privotec_btn_txtcolor));
        if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
            binding.takeawayPlatformSendTimeTagTv.setText("指定时间");
            binding.takeawayPlatformSendTimeTv.setText(dateStr + entity.time + "送达");
            if (entity.emptyTime) {
                binding.takeawayPlatformSendTimeTv.setText(dateStr + entity.time + "送达");
            } else {
                binding.takeawayPlatformSendTimeTv.setText("选择送达时间");
                binding.takeawayPlatformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            binding.takeawayPlatformSendTimeTagTv.setText("立即送出");
            if (position == 0) {
                binding.takeawayPlatformSendTimeTv.setText("预计" + dateStr + entity.time + "送达");
            } else {
                binding.takeawayPlatformSendTimeTagTv.setText("指定时间");
                binding.takeawayPlatformSendTimeTv.setText(dateStr + entity.time + "送达");
            }
        }
    }

    /**
     * Hides both mode layouts, then chooses the carrier badge. For send_flag other than 1, a
     * non-empty send_str or bit 2 of the app's icp flag shows text, otherwise the platform icon;
     * send_flag 1 shows the to-shop icon. updateDeliveryView() runs next and re-shows the layout
     * for the starting mode.
     */
    private void updateSendTypeView() {

        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
        binding.takeawayToStoreLayout.setVisibility(View.GONE);

        if (shop.send_flag != 1) {
            if (TextTimeUtils.isEmptyOrNull(shop.send_str) && (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() & 2) != 2) {
                binding.tvSendType.setVisibility(View.GONE);
                binding.takeawayPlatformSendName.setVisibility(View.VISIBLE);
                binding.takeawayPlatformSendName.setImageResource(R.mipmap.takeaway_platform_send_icon);
            } else {
                binding.tvSendType.setText(shop.send_str);
                binding.tvSendType.setVisibility(View.VISIBLE);
                binding.takeawayPlatformSendName.setVisibility(View.GONE);
            }
        } else {
            binding.tvSendType.setVisibility(View.GONE);
            binding.takeawayPlatformSendName.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendName.setImageResource(R.mipmap.takeaway_to_shop_send_icon);
        }
    }



    /**
     * With exactly one in-range address, it is selected automatically, and its distance is
     * computed through the null-entity path of validateAddressDistance() if unknown. With two or
     * more, the suggestion banner appears only on the user's first visit to this shop; otherwise
     * the banner is hidden. With none in range, nothing changes.
     */
    private void refreshAddressState() {
        if (inRangeAddressList == null || inRangeAddressList.size() < 2) {
            if (inRangeAddressList != null && inRangeAddressList.size() == 1) {
                deliveryAddress = inRangeAddressList.get(0);
                inDeliveryRange = true;
                //距离
                if (deliveryAddress.distance != 0) {
                    distance = deliveryAddress.distance;
                    inDeliveryRange = true;
                } else {
                    inDeliveryRange = true;
                    showProgressDialog("距离计算中...");
                    calculateDistanceToAddress(shop.latitude, shop.longitude, deliveryAddress.latitude, deliveryAddress.longitude, null);
                }
            }
        } else if (defaultAddress != null && BaseApplication.getInstance().isFirstVisit(shop.id)) {
            // deliveryFeeLayout visibility serves as the delivery-mode check for the banner, so
            // the banner stays hidden in pickup mode.
            if (binding.deliveryFeeLayout.getVisibility() == View.VISIBLE) {
                binding.suspendedAddressLl.setVisibility(View.VISIBLE);
            }
            StringBuilder builder = new StringBuilder();

            String address = defaultAddress.address;
            if (!TextTimeUtils.isEmptyOrNull(defaultAddress.detailaddr)) {
                address = address + defaultAddress.detailaddr;
            }
            builder.append(address);

            binding.suspendedAddressTv.setText(builder);
            binding.suspendedPhoneTv.setText(defaultAddress.contact + "\t" + defaultAddress.mobile);
            if (binding != null && binding.takeawayPlatformAddressTv != null) {
                binding.takeawayPlatformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                binding.takeawayPlatformPhoneTv.setVisibility(View.GONE);
                if (deliveryAddress == null && addressList != null && !addressList.isEmpty()) {
                    binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
                } else {
                    binding.takeawayPlatformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
                }

            }
        } else {
            binding.suspendedAddressLl.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 0 shows the no-tableware text, which submitOrder() compares against to leave out
     * the "餐具:" prefix; a count of 2 shows "2人".
     */
    private void refreshTablewareCount() {
        if (tablewareCount == 0) {
            binding.takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            binding.takeawayLeaveMessageHintTv.setText(tablewareCount + "人");
        }
    }

    /**
     * Follows the same rules as showSendTimeText() but without a tag: pre-order-only shops keep
     * prompting until a slot has been picked.
     */
    private void showPickupTimeText(TakeAwaySendTimeEntity entity) {
        String dateStr = DateUtils.formatDayLabelWithWeek(pickupTime.date, serverTimeOffset);
        if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
            if (entity.emptyTime) {
                binding.takeawayToStoreGetTimeTv.setText(dateStr + entity.time);
            } else {
                binding.takeawayToStoreGetTimeTv.setText("选择自提时间");
            }
        } else {
            binding.takeawayToStoreGetTimeTv.setText(dateStr + entity.time);
        }
    }

    /**
     * Any open exit dialog is dismissed first so only one exists. Confirming finishes the
     * activity; the other button just closes the dialog.
     */
    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
        exitDialog = Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * Opens the slot dialog only when slots exist; otherwise it reports the shop as closed and
     * clears the selection.
     */
    private void showDeliveryTimePicker() {

        if (deliveryTimeMap != null && (deliveryTimeMap == null || deliveryTimeMap.size() != 0)) {
            SendTimeDialog dialog = new SendTimeDialog(mContext, deliveryTimeMap, deliveryTime, shop, serverTimeOffset);
            dialog.show();
            dialog.setListener(new SendTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(TakeAwaySendTimeEntity time, int position) {

                    // Marks the slot as user-picked, which pre-order-only shops require. The UI
                    // update is posted to the handler so it runs after the dialog callback
                    // returns.
                    time.emptyTime = true;
                    deliveryTime = time;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fee follows the picked slot, and refreshFeeDisplay() warns if it
                            // now differs from the first-loaded fee.
                            shippingFee = deliveryTime.fee;
                            showSendTimeText(position, deliveryTime);
                            refreshFeeDisplay();
                        }
                    });
                }
            });
        } else {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            deliveryTime = null;

        }
    }


    /**
     * Pickup counterpart of showDeliveryTimePicker(), with no fee involved; an empty or null map
     * reports the shop as closed.
     */
    private void showPickupTimePicker() {
        if (pickupTimeMap != null && (pickupTimeMap == null || pickupTimeMap.size() != 0)) {
            SendTimeDialog2 sendTimeDialog2 = new SendTimeDialog2(mContext, pickupTimeMap, serverTimeOffset);
            sendTimeDialog2.show();
            sendTimeDialog2.setOnSendTimeSelectedListener(new SendTimeDialog2.OnSendTimeSelectedListener() {
                @Override
                public void onSendTimeSelected(TakeAwaySendTimeEntity entity) {
                    // Marks the pickup slot as user-picked so the pre-order-only checks in
                    // submitOrder() accept it.
                    entity.emptyTime = true;
                    pickupTime = entity;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showPickupTimeText(pickupTime);
                        }
                    });
                }
            });
        } else {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            pickupTime = null;

        }
    }

    @Override
    public void initData() {

        // Credentials for the route measurements made in calculateDistance() and its siblings,
        // read from platform preferences.
        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        binding.superMemberLl.setVisibility(View.GONE);
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadingData();
            }
        });
        // The item comes from start(). Without it, shopId stays null and loadingData() shows the
        // failure view, which the retry button re-runs.
        salesEntity = (TakeAwayNewSalesEntity) getIntent().getSerializableExtra("shop_entity");
        if (salesEntity != null) {
            shopId = salesEntity.shopId;
        }
        // The logged-in user supplies the id sent with every request and the default pickup phone;
        // dispatchNetResponse() dereferences it when the shop loads.
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");

        binding.reachMoneyTv.setVisibility(View.GONE);
        binding.takeawayCouponLayout.setVisibility(View.GONE);

        // The fee label wording depends on the build code.
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }
        binding.mealNameUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.deliveryFeeUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.takeawayAcountPriceUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.copeMoneyUnitTv.setText(PriceFormatter.getPriceUnit());
        initTitleBar();

        // The lists are created before loadingData() so that network replies and events can fill
        // them.
        inRangeAddressList = new ArrayList<>();
        outOfRangeAddressList = new ArrayList<>();
        addressList = new ArrayList<>();

        loadingData();
        binding.takeawayOtherfeeLy.setVisibility(View.GONE);
        // Dismissing the banner marks this shop as visited, so refreshAddressState() hides the
        // banner now and isFirstVisit() keeps it hidden later.
        binding.suspendedAddressClosedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultAddress = null;
                BaseApplication.getInstance().markKeyVisited(shop.id);
                refreshAddressState();
            }
        });
        // Accepting the suggestion makes it the delivery address and resolves it through
        // onAddressSelected(). defaultAddress is cleared first, so refreshAddressState() then
        // hides the banner.
        binding.suspendedAddressDelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryAddress = defaultAddress;
                defaultAddress = null;
                onAddressSelected(deliveryAddress);
                refreshAddressState();
            }
        });
        binding.takeawayPlatformSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToDelivery();
            }
        });
        binding.takeawayToStoreGetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPickup();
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
                refreshDeliveryTimes();

            }
        });
        binding.takeawayPaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPayWayDialog();
            }
        });
        binding.takeawayInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openInvoice();
            }
        });
        binding.protocolAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPickupAgreement();
            }
        });
        binding.protocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPickupAgreement();
            }
        });
        binding.takeawayToStoreGetLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });
        binding.takeawayLeaveMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTablewareDialog();
            }
        });
        binding.takeawayToStoreGetTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPickupTimePicker();
            }
        });
        binding.takeawayRemarksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openRemarks();
            }
        });
        binding.couponExplainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCoupon();
            }
        });
        // The single submit button and the self-pay button both submit with otherPayFlag 0, and
        // the other-pay button uses 1. initTitleBar() and showPayWayDialog() decide which set is
        // visible.
        binding.takeawayOrderCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                submitWithPayType(0);
            }
        });

        binding.selfPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                submitWithPayType(0);
            }
        });
        binding.otherPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitWithPayType(1);
            }
        });

    }

    /**
     * Acts only while delivery is selected. Hiding the location layout first makes
     * isDeliveryMode() false before hideAddressCard() recomputes the summary, so the shipping fee
     * drops to 0; the indicator images then swap.
     */
    public void switchToPickup() {
        if (binding.takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
            hideAddressCard();
            updatePickupTimes();
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendName.setVisibility(View.GONE);
        }
    }

    /**
     * The shop point is added only when both coordinates exist; the "my location" point carries
     * only type 0 and no coordinates.
     */
    public void openMap() {

        if (shop == null) return;
        ArrayList<MapPoint> arr = new ArrayList<>();
        if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)) {
            MapPoint p1 = new MapPoint();
            p1.lat = Double.valueOf(shop.latitude);
            p1.lng = Double.valueOf(shop.longitude);
            p1.title = "自提地址";
            p1.address = shop.address;
            p1.type = 1;
            arr.add(p1);
        }
        MapPoint p2 = new MapPoint();
        p2.title = "我的位置";
        p2.type = 0;
        arr.add(p2);
        // Some build codes open a different map screen that receives just the shop coordinates as
        // strings; all others get the point list.
        switch (AppConfig.buildCode) {
            case 61:
            case 157:
            case 337:
            case 338:
            case 343:
                Intent intent = new Intent(TakeAwayNewSalesCommitOrderActivity.this, BBGMapPointActivity.class);
                intent.putExtra("KEY_LAT_1", String.valueOf(shop.latitude));
                intent.putExtra("KEY_LNG_1", String.valueOf(shop.longitude));
                startActivity(intent);
                break;

            default:
                Intent intent1 = new Intent(TakeAwayNewSalesCommitOrderActivity.this, MapPointActivity.class);
                intent1.putParcelableArrayListExtra("csl.map.lbs.point.arr", arr);
                startActivity(intent1);
                break;
        }

    }

    /**
     * Rebuilds the slots first so the picker reflects the current time and any next-day latch.
     */
    public void openPickupTimePicker() {

        updatePickupTimes();
        showPickupTimePicker();

    }

    /**
     * Stores who pays, for navigateAfterOrder(), before running validation and submission.
     */
    public void submitWithPayType(int i) {

        this.otherPayFlag = i;
        submitOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so each launched screen must return the code
        // expected here.
        switch (resultCode) {
            case 1111:
                // Result code 1111 returns remarks; empty remarks show the default placeholder.
                remarks = data.getStringExtra("REMARKS");
                if (TextTimeUtils.isEmptyOrNull(remarks)) {
                    binding.takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                } else {
                    binding.takeawayRemarksMessageTv.setText(remarks);
                }
                break;
            case 273:
                // Result code 273 returns an invoice. An id of 0 means no invoice, so the field is
                // cleared and the row reset; otherwise the title is shown, plus tno when present.
                invoice = data.getParcelableExtra("INVOICE_NAME");
                if (invoice != null) {
                    binding.takeawayInvoiceNumTv.setVisibility(View.GONE);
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
                break;
            case 205:
                // Result code 205 returns an address; addresses with isuse false clear the
                // selection instead.
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (entity != null) {
                    if (entity.isuse) {
                        onAddressSelected(entity);
                    } else {
                        onAddressSelected(null);
                    }
                }
                break;
            case 208:
                // Result code 208 returns an edited address, which refreshAddress() resolves
                // again.
                deliveryAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                refreshAddress();
                break;

            case 501:
                // Result code 501 comes from the address manager and repeats onAddressSelected()
                // with two differences. Missing coordinates keep the address with distance 0. An
                // address outside every polygon stays selected but is marked out of range, and
                // submitOrder() then refuses it.
                deliveryAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (deliveryAddress != null) {
                    updateAddressView();

                    if (deliveryAddress.distance != 0) {
                        inDeliveryRange = true;
                        distance = deliveryAddress.distance;
                        updateSendTimes(distance);
                    } else {
                        // 坐标
                        if (TextTimeUtils.isEmptyOrNull(shop.latitude) || TextTimeUtils.isEmptyOrNull(shop.longitude)
                                | TextTimeUtils.isEmptyOrNull(deliveryAddress.latitude)
                                || TextTimeUtils.isEmptyOrNull(deliveryAddress.longitude)) {
                            distance = 0;
                            updateSendTimes(distance);
                            return;
                        }
                        if (shop.map != null && shop.map.size() >= 1) {
                            LatLng ll = new LatLng(Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress.longitude));
                            TakeAwayOutShopBean.MapEntity entity1 = RouteUtils.findContainingArea(shop.map, ll);
                            if (entity1 != null) {
                                deliveryAddress.mapEntity = entity1;
                                inDeliveryRange = true;
                                calculateDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(deliveryAddress.latitude), Double
                                        .parseDouble(deliveryAddress.longitude));
                            } else {
                                inDeliveryRange = false;

                                Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                        chooseAddress();
                                    }
                                }).show();
                            }
                        } else {
                            calculateDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress
                                    .longitude));
                        }
                    }
                } else {
                    deliveryAddress = null;
                }
                break;

        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in setRootView().
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reacts only to phone changes for the selected address: the event name must equal its mobile.
     * Clearing changemobile lifts the block in submitOrder(). In MODE_ONE, an event whose count
     * equals address_id replaces the whole address and re-resolves it; otherwise only the new
     * mobile is copied and shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord event) {

        if (event == null) return;
        if (TextTimeUtils.isEmptyOrNull(event.getName())) return;
        if (deliveryAddress == null) return;
        if (!event.getName().equals(deliveryAddress.mobile)) return;
        deliveryAddress.changemobile = 0;
        if (event.getType() == MixedRecord.MODE_ONE) {
            if (event.getCount() == deliveryAddress.address_id) {
                if (event.getTakeAwayAddress() != null) {
                    deliveryAddress = event.getTakeAwayAddress();
                    refreshAddress();

                }
            } else if (event.getName().equals(deliveryAddress.mobile)) {
                if (event.getTakeAwayAddress() != null) {
                    deliveryAddress.mobile = event.getTakeAwayAddress().mobile;
                    updateAddressView();
                }
            }
        }
    }

    /**
     * onActivityResult() handles the reply from this screen under result code 1111.
     */
    public void openRemarks() {
        Intent intent = new Intent(mContext, TakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", remarks);
        startActivityForResult(intent, 1111);
    }

    /**
     * Resolves the distance for the selected address. A straight-line distance, rounded up, is
     * computed at once, and then a bicycling route is requested. If the app sets a distance rate
     * and the route exceeds straight line times rate, calculateDrivingDistance() measures again.
     * For example, straight 2.0 and rate 1.5 give a limit of 3.0, so a route of 3.4 is re-measured
     * and one of 2.6 accepted. Every path ends in updateSendTimes().
     */
    public void calculateDistance(final double shopLat, final double shopLng, final double userLat, final double userLng) {
        showProgressDialog("距离计算中...");
        final LatLng shopPoint = new LatLng(shopLat, shopLng);
        final LatLng userPoint = new LatLng(userLat, userLng);
        final double srDistanceKM = MoneyUtil.roundUpFraction(AppHelper.calcDistanceKm(shopLng, shopLat, userLng, userLat));

        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, shopPoint, userPoint, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceMeters, boolean success, boolean fellowHostAccess) {
                double distanceRate = 0;
                if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                    distanceRate = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                }
                if (distanceRate > 0) {
                    if ((srDistanceKM * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate()) < distanceMeters) {

                        calculateDrivingDistance(shopPoint, userPoint, srDistanceKM);
                        return;
                    }
                }
                cancelProgressDialog();
                distance = MoneyUtil.roundUpFraction(distanceMeters);
                if (shop.map == null || shop.map.size() < 1) {
                    // Without polygons, an over-limit distance prompts a reselect but keeps the
                    // address; submitOrder() blocks it through the same maxkm check.
                    if (distance > shop.maxkm) {

                        Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                                chooseAddress();
                            }
                        }).show();
                    }
                }
                updateSendTimes(distance);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                cancelProgressDialog();
                // On route failure with a network available, the straight-line distance is used,
                // and a value over maxkm clears the address. Without a network, the address is
                // cleared, the slots are rebuilt at 0 and a tip is shown.
                if (AppHelper.checkNetworkOrToast(mContext)) {
                    if (shop.map == null || shop.map.size() < 1) {
                        if (srDistanceKM > shop.maxkm) {
                            clearAddress();
                            Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    chooseAddress();
                                }
                            }).show();
                        }
                    }
                    distance = srDistanceKM;
                    updateSendTimes(distance);
                } else {
                    clearAddress();
                    updateSendTimes(0);
                    Dialogs.showTipMessage(mContext, "路线计算失败,请重新选择地址!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Distance check used while scanning saved addresses; a null entity means the single selected
     * address, otherwise entity is one list member. The straight-line distance is first tested
     * with isAddAddress false, which can reject an address without a route request. The route
     * result, a retry, or the straight-line fallback on error then goes to
     * validateAddressDistance() with isAddAddress true. Callers show the progress dialog
     * themselves.
     */
    public void calculateDistanceToAddress(final String shopLat, final String shopLng, final String userLat, final String userLng, final TakeAwayAddressBean entity) {

        final double srDistanceKM = MoneyUtil.roundUpFraction(AppHelper.calcDistanceKm(Double.parseDouble(shopLng), Double.parseDouble(shopLat), Double.parseDouble(userLng), Double
                .parseDouble(userLat)));
        if (!validateAddressDistance(srDistanceKM, entity, false)) return;
        final LatLng shopPoint = new LatLng(Double.parseDouble(shopLat), Double.parseDouble(shopLng));
        final LatLng userPoint = new LatLng(Double.parseDouble(userLat), Double.parseDouble(userLng));

        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, shopPoint, userPoint, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceMeters, boolean success, boolean fellowHostAccess) {
                // locationType is 1 when the route service reports success and 0 otherwise; the
                // retry path uses 1 or 2.
                locationType = success ? 1 : 0;
                double distanceRate = 0;
                if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                    distanceRate = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                }
                if (distanceRate > 0) {
                    if ((srDistanceKM * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate()) < distanceMeters) {

                        retryDistanceCalc(shopPoint, userPoint, srDistanceKM, entity);
                        return;
                    }
                }
                cancelProgressDialog();
                double d = distanceMeters;
                validateAddressDistance(d, entity, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                cancelProgressDialog();
                locationType = 1;
                validateAddressDistance(srDistanceKM, entity, true);
            }
        });
    }

    /**
     * Second bicycling measurement after the first route looked too long. Its result is accepted
     * without another ratio check, and an error falls back to the straight-line distance.
     */
    public void retryDistanceCalc(final LatLng shopPoint, final LatLng userPoint, final double srDistanceKM, final TakeAwayAddressBean entity) {
        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, shopPoint, userPoint, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceMeters, boolean success, boolean fellowHostAccess) {
                locationType = success ? 1 : 2;
                cancelProgressDialog();
                validateAddressDistance(distanceMeters, entity, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                cancelProgressDialog();
                double d = srDistanceKM;
                locationType = 1;
                validateAddressDistance(d, entity, true);
            }
        });
    }


    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object result) {
        super.dispatchNetResponse(status, requestCode, msg, result);
        // Status "500" is the branch that reads the result, "-1" shows a network message, and
        // anything else shows a generic failure.
        switch (requestCode) {
            case 4150:
                binding.loadDataView.hideAll();
                if (status.equals("500")) {
                    TakeAwayBalanceAddressBean balanceAddressBean = (TakeAwayBalanceAddressBean) result;
                    if (balanceAddressBean != null) {

                        distanceFlag = balanceAddressBean.getDistance_flag();
                        if (balanceAddressBean.getServertime() != 0) {
                            // servertime is in seconds. With a local clock of 5,000,000 ms and a
                            // servertime of 4,990, the offset is 10,000 ms.
                            serverTimeOffset = System.currentTimeMillis() - balanceAddressBean.getServertime() * 1000L;
                        }
                        shippingTip = balanceAddressBean.getOutorderstip();
                        if (!TextTimeUtils.isEmptyOrNull(shippingTip)) {
                            binding.rlNotice.setVisibility(View.VISIBLE);
                            binding.tvNotice.setText(shippingTip);
                        } else {
                            binding.rlNotice.setVisibility(View.GONE);
                        }
                        // Address classification runs before the summary, so
                        // refreshOrderSummary(true) sees any address resolved synchronously; the
                        // extra-fee row is set last.
                        updateAddressList(balanceAddressBean);
                        refreshOrderSummary(true);
                        updateOtherFee(balanceAddressBean.getOther_name(), balanceAddressBean.getOther_fee());
                    }
                } else if (status.equals("-1")) {
                    binding.loadDataView.showFailureMsg(Messages.loadFailedCheckNetwork());
                } else {
                    binding.loadDataView.showFailure();
                }
                break;

            case 5641:

                if (status.equals("500")) {
                    // Shop detail reply; everything below depends on shop being non-null.
                    shop = (TakeAwayOutShopBean) result;
                    if (shop != null) {

                        updatePaymentView();
                        updateTablewareVisibility();
                        if (isShopOpen()) {
                            binding.takeawayBottomLayout.setVisibility(View.GONE);
                            binding.takeawayNoOpenTv.setVisibility(View.VISIBLE);
                        } else {
                            binding.takeawayBottomLayout.setVisibility(View.VISIBLE);
                            binding.takeawayNoOpenTv.setVisibility(View.GONE);
                        }
                        // Passing null clears the three address lists and recomputes the matched
                        // polygon before any addresses arrive.
                        updateAddressList(null);
                        // The send-type badges are set before updateDeliveryView(), which re-shows
                        // the layout for the starting mode.
                        updateSendTypeView();
                        updateDeliveryView();

                        initGoodsList();
                        updateInvoiceView();
                        // Requests order parameters for this shop and user; the address list,
                        // server time and extra fee handled above arrive in a
                        // TakeAwayBalanceAddressBean.
                        TakeAwayRequestHelper.outOrderParam(this, loginUser.id, 0, 1, 0, shop.id + "", 0, 0, 0, 1, 1);
                    } else {
                        binding.loadDataView.showFailure();
                    }
                } else {
                    binding.loadDataView.showFailure();
                }
                break;

            case 5639:
                cancelProgressDialog();
                if (status.equals("500")) {
                    final TakeawayOrderBean order = (TakeawayOrderBean) result;
                    // Stamps the current local time on the order before passing it on.
                    order.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // A nonzero discountFalg shows the price-restore dialog first, and navigation
                    // waits for its confirmation.
                    if (order.discountFalg == 0) {
                        // 成功
                        navigateAfterOrder(order);
                    } else {
                        discountDialog = Dialogs.showPriceRestoreDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                discountDialog.dismiss();
                                navigateAfterOrder(order);
                            }
                        });
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.operationFailed());
                } else {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), result);
                }
                break;

        }
    }

    /**
     * Broadcasts before leaving. Cash orders open details, a zero actual_fee opens the paid page,
     * and the rest go to self or other payment according to otherPayFlag. actual_fee must parse as
     * a number, and the screen finishes in every case.
     */
    private void navigateAfterOrder(TakeawayOrderBean order) {
        sendOrderBroadcast();
        if (order.pay_way.equals("cash")) {
            // 现金支付
            TakeAwayOrderDetailsActivity.start(mContext, order);

        } else if (Double.valueOf(order.actual_fee) == 0) {
            TakeAwayPaySuccessActivity.launchWithOrder(mContext, order);
        } else {
            if (otherPayFlag == 0) {
                TakeAwayPayActivity.start(mContext, order);
            } else {
                TakeAwayOtherPayActivity.launch(mContext, order);
            }
        }
        finish();
    }

    /**
     * deliveryFeeLayout visibility also gates the suggestion banner in refreshAddressState(); both
     * of these methods recompute the summary with slot rebuilding.
     */
    private void hideAddressCard() {
        binding.deliveryFeeLayout.setVisibility(View.GONE);
        refreshOrderSummary(true);
    }

    private void showAddressCard() {
        binding.deliveryFeeLayout.setVisibility(View.VISIBLE);
        refreshOrderSummary(true);
    }

    private void initTitleBar() {
        initStatusBar();


        binding.takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });


        // When the theme colour is white or equals its gradient colour, a fixed orange-to-white
        // gradient replaces the theme gradient for the header.
        int fromColor = SkinTheme.getInstance().getThemeColor();
        int toColor = SkinTheme.getInstance().getGradientColor();

        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF") || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            fromColor = Color.parseColor("#EC7433");
            toColor = Color.parseColor("#FFFFFF");
        }


        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(fromColor, toColor, 270, 0, 0, 0, 0, 0, 0, 0, 0);
        binding.takeawayCommentHeadBg.setBackground(gradientDrawable);

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            binding.takeawayCommentTitleStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.takeawayCommentTitleStabar.setVisibility(View.GONE);
        }

        ViewStyles.applyTransparentBackground(binding.takeawayOrderCommitTv);
        int dpToPx = NavigationBarUtils.dpToPx(mContext, 10);
        GradientDrawable gradientDrawable2 = DrawableFactory.createRoundDrawable(
                getResources().getColor(R.color.takeaway_transparent_30_black),
                0,
                0,
                0, 0, dpToPx, dpToPx, dpToPx, dpToPx);
        binding.suspendedAddressBg.setBackground(gradientDrawable2);


        // When UploadPaths.getWxAppId() is non-empty, the single submit button is replaced by the
        // layout holding the self-pay and other-pay buttons.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            binding.takeawayOrderCommitTv.setVisibility(View.GONE);
            binding.takeawayOrderCommitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a shop id, no request is made and the failure view is shown.
     */
    private void loadingData() {
        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
            binding.loadDataView.showLoading();
            TakeAwayRequestHelper.outShopDetail(this, shopId);
        } else {
            binding.loadDataView.showFailure();
        }
    }

    private void updateTablewareVisibility() {
        // repastFlag 0 hides the tableware row; otherwise, including when shop is null, the count
        // starts at 1.
        if (shop != null && shop.repastFlag == 0) {
            binding.takeawayLeaveMessageLayout.setVisibility(View.GONE);
        } else {
            binding.takeawayLeaveMessageLayout.setVisibility(View.VISIBLE);
            tablewareCount = 1;
            refreshTablewareCount();
        }
    }

    /**
     * Mode is read from the location layout's visibility. Fee, validation and submission logic
     * branch on this, so showing or hiding that layout switches the mode.
     */
    private boolean isDeliveryMode() {
        return binding.takeawayPlatformLocationLayoutRl.getVisibility() == View.VISIBLE;
    }

    /**
     * updatePaymentView() runs first because this address's penalty flag can force online payment.
     * The address, detail, label icons, contact and phone follow, and showing an address removes
     * the suggestion banner.
     */
    private void updateAddressView() {
        updatePaymentView();
        StringBuilder builder = new StringBuilder();
        builder.append(deliveryAddress.address);
        if (!TextTimeUtils.isEmptyOrNull(deliveryAddress.detailaddr)) {
            builder.append(deliveryAddress.detailaddr);
        }
        CharSequence address = AddressFormatter2.applyLabelIcons(mContext, deliveryAddress, builder);
        binding.takeawayPlatformAddressTv.setText(address == null ? "" : address);
        binding.takeawayPlatformPhoneTv.setText(deliveryAddress.contact + "\t\t" + deliveryAddress.mobile);
        binding.takeawayPlatformPhoneTv.setVisibility(View.VISIBLE);
        defaultAddress = null;
        binding.suspendedAddressLl.setVisibility(View.GONE);

    }

    /**
     * Returns whether a distance is acceptable and, when isAddAddress is true, records it. With a
     * null entity, the maxkm limit applies only to shops without polygons, and an accepted final
     * result is stored on deliveryAddress before the slots are rebuilt. With an entity, going over
     * maxkm moves it to the out-of-range list; otherwise it joins the in-range list and may become
     * the suggestion.
     */
    public final boolean validateAddressDistance(double distance, TakeAwayAddressBean entity, boolean isAddAddress) {

        if (entity == null) {
            cancelProgressDialog();
            if (shop.map == null || shop.map.size() < 1) {
                if (distance > shop.maxkm) {
                    clearAddress();
                    updateSendTimes(0);
                    return false;
                }
            }
            if (!isAddAddress) return true;
            if (deliveryAddress != null) {
                deliveryAddress.distance = distance;
                updateAddressView();
            }
            updateSendTimes(distance);
            return true;
        }
        if (distance > shop.maxkm) {
            outOfRangeAddressList.add(entity);
            if (isAddAddress && inRangeAddressList.size() + outOfRangeAddressList.size() == addressList.size()) {
                cancelProgressDialog();
                refreshAddressState();
            }
            return false;
        }
        if (!isAddAddress) return true;
        entity.distance = distance;
        inRangeAddressList.add(entity);


        // A flagged default wins at once; with two addresses already in range, the scan is settled
        // and returns early.
        if (entity.defaultFlag == 1) {
            defaultAddress = entity;
            if (inRangeAddressList.size() >= 2) {
                cancelProgressDialog();
                refreshAddressState();
                return true;
            }
        }

        // Otherwise the address nearest the current location becomes the suggestion, unless a
        // flagged default holds it. With A at 1.2 and B at 0.8, B replaces A, but a flagged A
        // stays.
        LocationEntity currentLocation = LocationUtils.getCurrentLocation();
        double distanceTmp = AppHelper.calcDistanceKm(currentLocation == null ? 0 : currentLocation.getLng(), currentLocation == null ? 0 : currentLocation.getLat(), Double.parseDouble(entity.longitude), Double.parseDouble(entity.latitude));
        entity.straightLine = distanceTmp;

        if (defaultAddress != null) {
            if (defaultAddress.defaultFlag != 1) {
                if (distanceTmp < defaultAddress.straightLine) {
                    defaultAddress = entity;
                }
            }
        } else {
            defaultAddress = entity;
        }

        // Results arrive in any order, so completion is detected when both lists together hold as
        // many entries as addressList.
        if (inRangeAddressList.size() + outOfRangeAddressList.size() == addressList.size()) {
            cancelProgressDialog();
            refreshAddressState();
        }
        return true;
    }

    /**
     * Hidden when the name is empty or the fee is zero or less; refreshTotalPrice() ignores a
     * hidden row even though otherFee keeps its old value.
     */
    private void updateOtherFee(String otherName, double otherFee) {
        if (TextTimeUtils.isEmptyOrNull(otherName) || otherFee <= 0) {
            binding.takeawayOtherfeeLy.setVisibility(View.GONE);
        } else {
            binding.takeawayOtherfeeLy.setVisibility(View.VISIBLE);
            this.otherFee = otherFee;
            binding.takeawayOtherfeeLabelTv.setText(otherName);
            binding.takeawayOtherfeeTv.setText(MoneyUtil.formatDisplayPrice(otherFee + ""));
            binding.takeawayOtherfeeUnitTv.setText(PriceFormatter.getPriceUnit());
        }
    }

    /**
     * Classifies the saved addresses after recomputing the matched polygon and emptying all three
     * lists; null or empty input stops there. A single address is auto-selected unless its phone
     * needs changing, then checked against the polygons, with its distance resolved
     * asynchronously. Several addresses are classified synchronously when the shop has polygons,
     * or by one distance request each when it does not.
     */
    private void updateAddressList(TakeAwayBalanceAddressBean entity) {

        updateMatchedMapEntity();

        inRangeAddressList.clear();
        outOfRangeAddressList.clear();
        addressList.clear();


        if (entity == null || entity.getAddlist() == null || entity.getAddlist().isEmpty()) {
            return;
        }
        addressList.addAll(entity.getAddlist());

        if (entity.getAddlist().size() == 1) {
            deliveryAddress = entity.getAddlist().get(0);
            //检测地址手机号
            if (deliveryAddress.changemobile == 1) {
                // changemobile 1 blocks the address until its phone is changed, so it is treated
                // as out of range and cleared.
                inDeliveryRange = false;
                clearAddress();
                return;
            }
            if (shop.map != null && shop.map.size() >= 1) {
                LatLng ll = new LatLng(Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress.longitude));
                TakeAwayOutShopBean.MapEntity entity1 = RouteUtils.findContainingArea(shop.map, ll);
                if (entity1 != null) {
                    deliveryAddress.mapEntity = entity1;
                    inDeliveryRange = true;
                    showProgressDialog("距离计算中...");
                    calculateDistanceToAddress(shop.latitude, shop.longitude, deliveryAddress.latitude, deliveryAddress.longitude, null);
                } else {
                    inDeliveryRange = false;
                    clearAddress();
                }
            } else {
                showProgressDialog("距离计算中...");
                calculateDistanceToAddress(shop.latitude, shop.longitude, deliveryAddress.latitude, deliveryAddress.longitude, null);
            }
        } else {

            showProgressDialog("距离计算中...");
            for (int i = 0; i < entity.getAddlist().size(); i++) {
                TakeAwayAddressBean address = entity.getAddlist().get(i);
                // Addresses needing a phone change count as out of range, so the completion count
                // still adds up.
                if (address.changemobile == 1) {
                    outOfRangeAddressList.add(address);
                    continue;
                }
                if (shop.map != null && shop.map.size() >= 1) {
                    LatLng ll = new LatLng(Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
                    TakeAwayOutShopBean.MapEntity entity1 = RouteUtils.findContainingArea(shop.map, ll);
                    if (entity1 != null) {
                        inRangeAddressList.add(address);
                        address.mapEntity = entity1;
                        // A flagged default inside a polygon wins. Once two addresses are in
                        // range, the scan stops early and leaves the rest unclassified.
                        if (address.defaultFlag == 1) {
                            defaultAddress = address;
                            if (inRangeAddressList.size() >= 2) {
                                cancelProgressDialog();
                                refreshAddressState();
                                return;
                            }
                        } else {
                            // Unflagged in-polygon addresses compete by straight-line distance
                            // from the current location; the nearest becomes the suggestion unless
                            // a flagged default exists.
                            LocationEntity currentLocation = LocationUtils.getCurrentLocation();
                            double distanceTmp = AppHelper.calcDistanceKm(currentLocation == null ? 0 : currentLocation.getLng(), currentLocation == null ? 0 : currentLocation.getLat(), Double.parseDouble(address.longitude), Double
                                    .parseDouble(address.latitude));
                            address.straightLine = distanceTmp;
                            if (defaultAddress != null) {
                                if (defaultAddress.defaultFlag != 1) {
                                    if (distanceTmp < defaultAddress.straightLine) {
                                        defaultAddress = address;
                                    }
                                }
                            } else {
                                defaultAddress = address;
                            }
                        }

                    } else {
                        outOfRangeAddressList.add(address);
                    }
                } else {
                    // Without polygons, each address is measured asynchronously, and
                    // validateAddressDistance() counts the results and finishes the scan.
                    calculateDistanceToAddress(shop.latitude, shop.longitude, address.latitude, address.longitude, address);
                }
            }
            // Covers the case where every address was classified synchronously inside this loop.
            if (inRangeAddressList.size() + outOfRangeAddressList.size() == entity.getAddlist().size()) {
                cancelProgressDialog();
                refreshAddressState();
            }
        }
    }

    /**
     * Rebuilds the delivery slots for a distance and selects one. nextday_flag 100 latches
     * isNextDay and offers only the first slot, 101 uses the alternative builder, and other values
     * use the standard one. A slot with the previous selection's mintime stays selected, for
     * example at index 3; with no match, index 0 is chosen. In both cases the previous emptyTime
     * is copied onto the selected slot, and that slot's fee becomes shippingFee.
     */
    private void updateSendTimes(double distance) {

        if (shop.nextday_flag == 100) {
            this.isNextDay = true;
            shop.nextday_flag = 0;
        }
        List<TakeAwaySendTimeEntity> list;
        if (isNextDay) {
            List<TakeAwaySendTimeEntity> oneTime = TakeAwayScheduleUtils.buildDeliverySlotsByDistance(shop, distance, deliveryAddress, matchedMapEntity,
                    serverTimeOffset, distanceFlag);
            list = new ArrayList<>();
            list.add(oneTime.get(0));
        } else {
            if (shop.nextday_flag == 101) {
                list = TakeAwayScheduleUtils.buildDeliverySlotsByDistanceAlt(shop, distance, deliveryAddress, matchedMapEntity,
                        serverTimeOffset, distanceFlag);
            } else {
                list = TakeAwayScheduleUtils.buildDeliverySlotsByDistance(shop, distance, deliveryAddress, matchedMapEntity,
                        serverTimeOffset, distanceFlag);
            }
        }
        deliveryTimeMap = TakeAwayScheduleUtils.groupSendTimesByDay(list, shop.nextday_flag);
        if (deliveryTimeMap != null && deliveryTimeMap.size() > 0) {
            int defaultSelect = 0;
            if (deliveryTime != null) {
                for (int i = 0; i < list.size(); i++) {
                    long sendTime = list.get(i).mintime;
                    if (sendTime == deliveryTime.mintime) {
                        defaultSelect = i;
                        break;
                    }
                }
                list.get(defaultSelect).emptyTime = deliveryTime.emptyTime;
            }
            deliveryTime = list.get(defaultSelect);
            shippingFee = deliveryTime.fee;
            showSendTimeText(defaultSelect, deliveryTime);
            refreshFeeDisplay();
        } else {
            deliveryTime = null;
            // Without slots, the label reads as closed and submitOrder() refuses delivery because
            // deliveryTime is null.
            binding.takeawayPlatformSendTimeTv.setText("商家已歇业");
        }

    }

    /**
     * Pickup counterpart of updateSendTimes(), using the prepare-slot builders with the same
     * next-day rules and the same selection matching by mintime; no fee is involved.
     */
    private void updatePickupTimes() {
        //刷新自提时间
        if (shop.nextday_flag == 100) {
            this.isNextDay = true;
            shop.nextday_flag = 0;
        }

        List<TakeAwaySendTimeEntity> list;
        if (isNextDay) {
            List<TakeAwaySendTimeEntity> oneTime = TakeAwayScheduleUtils.buildPrepareSlots(shop, serverTimeOffset);
            list = new ArrayList<>();
            list.add(oneTime.get(0));
        } else {
            if (shop.nextday_flag == 101) {
                list = TakeAwayScheduleUtils.buildPrepareSlotsAlt(shop, serverTimeOffset);
            } else {
                list = TakeAwayScheduleUtils.buildPrepareSlots(shop, serverTimeOffset);
            }
        }
        pickupTimeMap = TakeAwayScheduleUtils.groupSendTimesByDay(list, shop.nextday_flag);
        if (pickupTimeMap != null && pickupTimeMap.size() > 0) {
            int defaultSelect = 0;
            if (pickupTime != null) {
                for (int i = 0; i < list.size(); i++) {
                    long sendTime = list.get(i).mintime;
                    if (sendTime == pickupTime.mintime) {
                        defaultSelect = i;
                        break;
                    }
                }
                list.get(defaultSelect).emptyTime = pickupTime.emptyTime;
            }
            pickupTime = list.get(defaultSelect);
            // isDayOne marks the first slot, which submitOrder() turns into orderType 1 for shops
            // that are not pre-order-only.
            if (defaultSelect == 0) {
                pickupTime.isDayOne = true;
            }

            showPickupTimeText(pickupTime);
        } else {
            pickupTime = null;
            binding.takeawayToStoreGetTimeTv.setText("(商家已歇业)");
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast or dialog. The checks
     * are: an address present in delivery mode, a phone not flagged for change, an address in
     * range, then the mode-specific checks. It then builds the invoice string, goods array,
     * remarks and distance and posts the order; dispatchNetResponse() handles the reply.
     */
    private void submitOrder() {
        if (deliveryAddress == null && isDeliveryMode()) {
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }
        if (deliveryAddress != null && deliveryAddress.changemobile == 1) {
            // Offers to edit the address, opening the edit screen with code 208, which
            // onActivityResult() handles by calling refreshAddress().
            Dialogs.showUnfaithPhoneDialog(TakeAwayNewSalesCommitOrderActivity.this, deliveryAddress.mobile, new VoidCallback() {
                @Override
                public void onCallBack() {
                    TakeAwayEditAddressActivity.start37(TakeAwayNewSalesCommitOrderActivity.this, deliveryAddress, shop, 208);
                }
            }, null);
            return;
        }
        // Polygon shops rely on inDeliveryRange, and other shops compare distance with maxkm.
        if (shop.map != null && shop.map.size() >= 1) {
            if (isDeliveryMode() && !inDeliveryRange) {
                AppToast.showShort(mContext, OrderToasts.outOfDeliveryRange());
                return;
            }
        } else {
            if (isDeliveryMode() && distance > shop.maxkm) {
                AppToast.showShort(mContext, OrderToasts.outOfDeliveryRange());
                return;
            }
        }

        if (!isDeliveryMode() ) {
            String serviceStr = binding.takeawayToStoreGetPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(serviceStr)) {
                AppToast.showShort(mContext, "请填写自提号码");
                return;
            }

            if (!binding.protocolCheckIv.isChecked())
            {
                AppToast.showShort(mContext, "未同意到店自提服务协议,不能下单");
                return;
            }
            else
            {
                if (pickupTime == null) {
                    AppToast.showShort(mContext, OrderToasts.merchantClosed());
                    return;
                }

                if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                    if (pickupTime.emptyTime) {
                        // The date and time are joined as "date time:00", adding seconds to an
                        // hour:minute time. A moment before now means the slot has expired, so it
                        // is cleared and the summary is rebuilt.
                        if (DateUtils.compareWithNow(pickupTime.date + " " + pickupTime.time + ":00") < 0) {
                            AppToast.showShort(mContext, "选择的自提时间已过期，请重新选择");
                            pickupTime = null;
                            refreshOrderSummary(true);
                            return;
                        }
                    } else {
                        AppToast.showShort(mContext, "请选择自提时间");
                        return;
                    }
                }
            }
        } else {
            if (deliveryTime == null) {
                AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                return;
            }
            if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                if (deliveryTime.emptyTime) {
                    // Same expiry rule as for pickup; clearing deliveryTime forces the user to
                    // pick again.
                    if (DateUtils.compareWithNow(deliveryTime.date + " " + deliveryTime.time + ":00") < 0) {
                        AppToast.showShort(mContext, "选择的送达时间已过期，请重新选择");
                        deliveryTime = null;
                        refreshOrderSummary(true);
                        return;
                    }
                } else {
                    AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                    return;
                }
            }
        }


        // The invoice is sent as typeId#title, plus #tno when present, and as an empty string when
        // there is no invoice.
        StringBuilder invoiceMsg = new StringBuilder();
        if (invoice != null) {
            invoiceMsg.append(invoice.typeId);
            invoiceMsg.append("#");
            invoiceMsg.append(invoice.title);
            if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                invoiceMsg.append("#");
                invoiceMsg.append(invoice.tno);
            }
        }
        // The order holds exactly one goods line, shaped as [{"id": goodsId, "count": count}].
        JSONArray jsonArr = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", salesEntity.goodsId);
            jsonObj.put("count", salesEntity.count);
            jsonArr.put(jsonObj);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        int sendType = isDeliveryMode() ? 0 : 1;
        // Any payType other than 1, including -1, is sent as online.
        String payName = payType == 1 ? "cash" : "online";

        StringBuilder userRemarks = new StringBuilder();

        // Remarks combine tableware and free text; for example, a count of 2 and a typed note give
        // "餐具:2人/" followed by the note. The no-tableware text is sent without the prefix.
        if (binding.takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {

            String title = binding.takeawayLeaveMessageHintTv.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(title) || !title.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                userRemarks.append("餐具:");
            }
            userRemarks.append(binding.takeawayLeaveMessageHintTv.getText().toString());
        }


        if (!TextTimeUtils.isEmptyOrNull(remarks)) {
            if (userRemarks.length() > 0) {
                userRemarks.append("/");
            }
            userRemarks.append(remarks);
        }
        double finalDistance = distance;

        // 自提时没有收货地址，这里的空指针异常被忽略
        try {
            // Delivery to the shop's own coordinates counts as distance 0. A still-unresolved 0 is
            // replaced by the straight-line distance and flagged with locationType 1.
            if (shop.longitude.equals(deliveryAddress.longitude) && shop.latitude.equals(deliveryAddress.latitude)) {
                finalDistance = distance = 0;
            } else {
                if (distance == 0) {
                    finalDistance = AppHelper.calcDistanceKm(Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude),
                            Double.parseDouble(deliveryAddress.longitude), Double.parseDouble(deliveryAddress.latitude));
                    locationType = 1;
                }
            }
        } catch (Exception e) {

        }

        showProgressDialog("正在努力下单中...");

        if (sendType == 1) {
            //自提取货
            int orderType = 2;
            // Pickup orders default to orderType 2; the first-day slot of a shop that is not
            // pre-order-only gives 1.
            if (pickupTime.isDayOne && !TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                orderType = 1;
            }
            TakeAwayRequestHelper.outAddOrderNewGuest(this, loginUser.id, "", binding.takeawayToStoreGetPhoneEt.getText().toString().trim(), "", "", "", payName, shop.id + "", jsonArr, userRemarks.toString(), pickupTime.time, pickupTime.date, 0, finalDistance, sendType, "", orderType, invoiceMsg.toString(), locationType, distanceFlag);
        } else {
            // The delivery orderType comes from the tag text set in showSendTimeText(), so
            // changing that text changes the order type.
            int orderType = binding.takeawayPlatformSendTimeTagTv.getText().toString().trim().equals("立即送出") ? 1 : 2;
            TakeAwayRequestHelper.outAddOrderNewGuest(this, loginUser.id, deliveryAddress.contact, deliveryAddress.mobile, deliveryAddress.longitude, deliveryAddress.latitude, deliveryAddress.address + "  " + deliveryAddress.detailaddr, payName, shop.id + "", jsonArr, userRemarks.toString(), deliveryTime.time, deliveryTime.date, 0, finalDistance, sendType, deliveryAddress.mapEntity == null ? null : deliveryAddress.mapEntity.mapid, orderType, invoiceMsg.toString(), locationType, distanceFlag);
        }

    }


    /**
     * Second measurement after a bicycling route looked too long, using
     * RouteUtils.measureWalking(). Range checks, prompts and fallbacks mirror calculateDistance(),
     * and every path ends in updateSendTimes().
     */
    private void calculateDrivingDistance(final LatLng shopPoint, final LatLng userPoint, final double srDistanceKM) {
        RouteUtils.measureWalking(mContext, lbsKey, lbsSecret, shopPoint, userPoint, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceMeters, boolean success, boolean fellowHostAccess) {
                locationType = success ? 1 : 2;
                cancelProgressDialog();
                // If this route still exceeds straight line times rate, the straight-line distance
                // wins: straight 2.0, rate 1.5 and a route of 3.4 give 2.0, with locationType 1.
                if ((srDistanceKM * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate()) < distanceMeters) {

                    locationType = 1;
                    distanceMeters = srDistanceKM;
                }
                if (shop.map == null || shop.map.size() < 1) {
                    if (distanceMeters > shop.maxkm) {

                        Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                                chooseAddress();
                            }
                        }).show();
                    }
                }

                distance = distanceMeters;
                updateSendTimes(distance);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                locationType = 1;
                cancelProgressDialog();
                if (AppHelper.checkNetworkOrToast(mContext)) {
                    distance = srDistanceKM;
                    if (shop.map == null || shop.map.size() < 1) {
                        if (distance > shop.maxkm) {
                            clearAddress();
                            Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                    chooseAddress();
                                }
                            }).show();
                        }
                    }

                    updateSendTimes(distance);
                } else {
                    clearAddress();
                    updateSendTimes(0);
                    Dialogs.showTipMessage(mContext, "路线计算失败,请重新选择地址!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Opens the coupon explanation page in the web view, titled from resources.
     */
    public void openCoupon() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.limitDescriptionUrl(ServerIds.appIdA));
        intent.putExtra("name", getResources().getString(R.string.takeaway_coupon_hint_title));
        mContext.startActivity(intent);

    }

    @Override
    public void setRootView() {
        // The binding is created here and must exist before initWidget() touches its views.
        // Registering here pairs with the unregister in onDestroy().
        binding = CommitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the address lists in step with address edits, matching by address_id. Index 1 appends,
     * 2 deletes and 3 replaces. Deletion touches only addressList and the in-range list, and
     * clears the selection or the suggestion if either was the deleted address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(AddressPair event) {
        if (event == null) return;
        switch (event.getIndex()) {
            case 1:
                addressList.add(event.getToAddress());
                break;
            case 2:

                //删除
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).address_id == event.getToAddress().address_id) {
                        addressList.remove(i);
                        break;
                    }
                }
                if (inRangeAddressList != null && !inRangeAddressList.isEmpty()) {
                    for (int i = 0; i < inRangeAddressList.size(); i++) {
                        if (inRangeAddressList.get(i).address_id == event.getToAddress().address_id) {
                            inRangeAddressList.remove(i);
                            break;
                        }
                    }
                }

                if (deliveryAddress != null && deliveryAddress.address_id == event.getToAddress().address_id) {
                    deliveryAddress = null;
                    clearAddress();
                }
                if (defaultAddress != null && defaultAddress.address_id == event.getToAddress().address_id) {
                    defaultAddress = null;
                    refreshAddressState();
                }

                break;
            case 3:
                //替换
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).address_id == event.getToAddress().address_id) {
                        addressList.remove(i);
                        addressList.add(i, event.getToAddress());
                        break;
                    }
                }

                // On replacement, the current address is re-selected and re-resolved when still
                // usable (isuse) and cleared otherwise; the suggestion follows the same rule and
                // the banner is refreshed.
                if (deliveryAddress != null && deliveryAddress.address_id == event.getToAddress().address_id) {
                    if (event.getToAddress().isuse) {
                        deliveryAddress = event.getToAddress();
                        onAddressSelected(deliveryAddress);
                    } else {
                        onAddressSelected(null);

                    }
                }
                if (defaultAddress != null && defaultAddress.address_id == event.getToAddress().address_id) {
                    if (event.getToAddress().isuse) {
                        defaultAddress = event.getToAddress();
                    } else {
                        defaultAddress = null;
                    }
                    refreshAddressState();
                }
                break;
        }
    }

    /**
     * Re-resolves deliveryAddress after an edit. Inside a polygon it is re-measured; outside every
     * polygon it is only marked out of range, without a prompt. With no polygons it is measured
     * directly, and missing coordinates rebuild the slots at distance 0.
     */
    public final void refreshAddress() {

        if (deliveryAddress != null) {
            updateAddressView();
            if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude) & !TextTimeUtils.isEmptyOrNull(deliveryAddress.latitude)
                    && !TextTimeUtils.isEmptyOrNull(deliveryAddress.longitude)) {

                if (shop.map != null && shop.map.size() >= 1) {
                    LatLng ll = new LatLng(Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress.longitude));
                    TakeAwayOutShopBean.MapEntity entity1 = RouteUtils.findContainingArea(shop.map, ll);
                    if (entity1 != null) {
                        deliveryAddress.mapEntity = entity1;
                        inDeliveryRange = true;
                        calculateDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(deliveryAddress.latitude), Double
                                .parseDouble(deliveryAddress.longitude));
                    } else {
                        inDeliveryRange = false;

                    }
                } else {
                    calculateDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(deliveryAddress.latitude), Double.parseDouble(deliveryAddress
                            .longitude));
                }
            } else {
                distance = 0;
                updateSendTimes(distance);
            }
        } else {
            deliveryAddress = null;
        }
    }

    /**
     * Binds a single "新人专享" (new-user exclusive) flag with price -1 to the flag list, yet keeps
     * that list and the condition row hidden. It runs at the start of each refreshOrderSummary().
     */
    public final void showNewUserBanner() {

        binding.takeawayCondition1.setVisibility(View.GONE);
        List<TakeAwayNewCoOrderFlagEntity> entityList = new ArrayList<>();
        TakeAwayNewCoOrderFlagEntity entity1 = new TakeAwayNewCoOrderFlagEntity();
        entity1.type = 4;
        entity1.isPlatform = 0;
        entity1.titleName = "新人专享";
        entity1.price = -1;
        entityList.add(entity1);
        TakeawayFlagAdapter flagAdapter = new TakeawayFlagAdapter(mContext, entityList, true);
        binding.flagInfoLv.setAdapter(flagAdapter);
        binding.flagInfoLv.setVisibility(View.GONE);

    }

    /**
     * Tableware count; 0 means none, and updateTablewareVisibility() sets it to 1 whenever the row
     * is shown.
     */
    public int tablewareCount = 0;

    /**
     * The dialog opens at the current count, and the chosen count updates the hint text that
     * submitOrder() copies into the remarks.
     */
    public void showTablewareDialog() {

        DinnerCountDialog dinnerCountDialog = new DinnerCountDialog(mContext, tablewareCount);
        dinnerCountDialog.show();
        dinnerCountDialog.setOnCountSelectedListener(new DinnerCountDialog.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int count) {

                tablewareCount = count;
                refreshTablewareCount();
            }
        });
    }

    public void openInvoice() {
        TakeAwayInvoiceMainActivity.launchForResult(this, invoice == null);
    }

    /**
     * The choice updates the labels: cash shows the single submit button, and online restores the
     * split buttons when getWxAppId() is set. refreshOrderSummary(false) then recomputes the
     * totals without rebuilding slots.
     */
    public void showPayWayDialog() {
        PayWayDialog payWayDialog = new PayWayDialog(mContext, payType, shop.cash_flag, deliveryAddress);
        payWayDialog.show();
        payWayDialog.setOnPayWaySelectedListener(new PayWayDialog.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int payWay) {
                payType = payWay;
                if (payType == 1) {
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    if (binding.takeawayOrderCommitLayout.getVisibility() == View.VISIBLE) {
                        binding.takeawayOrderCommitLayout.setVisibility(View.GONE);
                        binding.takeawayOrderCommitTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                        binding.takeawayOrderCommitTv.setVisibility(View.GONE);
                        binding.takeawayOrderCommitLayout.setVisibility(View.VISIBLE);
                    }

                }
                refreshOrderSummary(false);
            }
        });
    }

    /**
     * Without saved addresses, opens the add-address screen with code 206. Otherwise it opens the
     * manager with the current selection and the shop, and onActivityResult() handles that result
     * under 501.
     */
    public void chooseAddress() {
        if (addressList == null || addressList.isEmpty()) {
            TakeAwayAddAddressActivity.launchForResult(this, shop, 206);

        } else {
            Intent intent = new Intent(this, TakeAwayAddressManagerActivity.class);
            intent.putExtra("entity", deliveryAddress);
            intent.putExtra("info", shop);
            startActivityForResult(intent, 501);

        }
    }

    /**
     * Mirror of switchToPickup(). Showing the location layout before showAddressCard() lets the
     * summary rebuild the delivery slots and fee, and refreshAddressState() may then show the
     * suggestion banner. The badge shows send_str text when it is set or when bit 2 of the icp
     * flag is set, otherwise the platform badge.
     */
    public void switchToDelivery() {
        if (binding.takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
            showAddressCard();
            refreshAddressState();
            binding.takeawayToStoreLayout.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(shop.send_str) || (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() & 2) == 2) {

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
     * Rebuilds the slots from the current distance first, so the picker shows times valid now.
     */
    public void refreshDeliveryTimes() {
        updateSendTimes(distance);
        showDeliveryTimePicker();
    }

    /**
     * Both protocol views open the pickup agreement page in the web view with shareflag false.
     */
    public void openPickupAgreement() {

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.outshopPayUrl());
        intent.putExtra("name", "到店自提用户协议");
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }
}
