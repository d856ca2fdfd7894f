package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrParamsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import dialog.DialogHelper;
import app.dialog.PayWayDialog3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.AppHelper;
import app.util.DrawableFactory;
import util.PhoneDialogHelper;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.UploadPaths;
import app.util.AppToast;
import app.util.ViewStyles;
import app.binding.CommitOrderBinding;
import app.callback.VoidCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.strings.OrderToasts;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

/**
 * 外卖订单提交
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {
    public CommitOrderBinding binding;

    /**
     * 店铺信息
     */
    public TakeAwayOutShopBean shop;
    /**
     * 支付方式
     */
    public int payType = -1;
    /**
     * 送达时间
     */
    public TakeAwaySendTimeEntity sendTime;
    public boolean isVip;
    /**
     * 自提时间
     */
    public TakeAwaySendTimeEntity pickupTime;
    /**
     * 发票
     */
    public TakeAwayInvoiceBean invoice;
    /**
     * 会员卡
     */
    public TakeAwayVipEntity vipEntity2, secondVipEntity;
    /**
     * 电池
     */
    public BatteryGoodsEntity batteryGoods;
    /**
     * 超级会员
     */
    public GalvoLioBean galvoLio;
    public VipPayParameterBean vipPayParam;
    public int addressId = 0;
    public LoginBean loginUser;

    public TakeAwayCommitOrderEntity commitOrder, commitOrder2;
    public boolean alreadyShow;
    public String payOrderNo;
    public int deductionMoney = 0;
    public TakeAwayAddressBean address;
    public String remark;
    public List couponItems;
    public List specialOffers;
    public int selectedIndex2;
    public List inRangeAddresses;
    public List outOfRangeAddresses;
    public List itemList;
    public PagerAdapter pagerAdapter;
    public boolean addressInRange;
    public String contractUrl;
    public Dialog confirmDialog;
    public List goodsList;
    public boolean isSendTimeChecked;
    public TakeAwayAddressBean address2;
    public TakeAwayVipCouponEntity vipCoupon;
    public double couponDiscount2;
    public double deliveryFee2;
    public double discountAmount;
    public long countdownMillis;
    public boolean timeChanged;
    public boolean addressChanged;
    public int couponSelectedPos = 0;
    public TextView invoiceTitleText;
    public TextView firstPriceSecondView;
    public TextView couponPriceText;
    public View divider;
    public CardView addressCard;
    public CardView addressCard2;
    public CouponBean platformCoupon;
    public CouponBean selectedCoupon;
    public List addressList;
    /**
     * Sent unchanged with every order request. It is only changed through setCommitStatus.
     */
    public int commitStatus = 1;
    public int couponIndex;
    public List cartItems = new ArrayList<>();
    public LinkedHashMap couponMap;
    public ArrayList<TakeAwaySubEntity> coupons = new ArrayList<>();
    public double baseFee = 0.0;
    /**
     * Created on the thread that constructs the activity and posts to that thread's looper.
     */
    public Handler handler = new Handler();
    public boolean marketBoxEnabled = true;
    public boolean autoFill = true;

    // ===========================================================================
    // 成员访问
    // ===========================================================================
    public static TakeAwaySendTimeEntity setSendTime(TakeAwayNewCommitOrderActivity activity,
            TakeAwaySendTimeEntity sendTime) {
        // The static setters return the stored value, so callers can assign and use it in one
        // expression.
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
        activity.refreshOrder();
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
        galvoLio = new GalvoLioBean();
        galvoLio.id = dataBean.getId();
        galvoLio.firstPrice = dataBean.getSuper_coupon().getFirst_price() + "";
        galvoLio.price = dataBean.getSuper_coupon().getPrice() + "";
        // Integer.parseInt throws NumberFormatException when limit_month or rule is not a plain
        // integer.
        galvoLio.month = Integer.parseInt(dataBean.getSuper_coupon().getLimit_month());
        galvoLio.oldPrice = dataBean.getSuper_coupon().getOld_price() + "";
        galvoLio.ruleFlag = Integer.parseInt(dataBean.getRule());
        galvoLio.superFlag = dataBean.getSuper_coupon().getNopay_order();
        String monthTip = "开通" + galvoLio.month + "个月会员";
        // This uses the same first-time versus regular price rule as the order submission.
        String price = (loginUser.supercoupon == 0) ? galvoLio.firstPrice : galvoLio.price ;
        new PayWayDialog3(mContext, monthTip, price, new PayWayDialog3.PayWayListener() {
            @Override
            public void onSelect(String payway) {
                // Prefers the id of the current galvoLio and falls back to a fixed id. The remark
                // is set before the pay call.
                if (TakeAwayNewCommitOrderActivity.getGalvoLio(TakeAwayNewCommitOrderActivity.this) != null) {
                    TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                    TakeAwayNewCommitOrderActivity.setVipOrderId(activity,
                        TakeAwayNewCommitOrderActivity.getGalvoLio(activity).id);
                } else {
                    TakeAwayNewCommitOrderActivity.setVipOrderId(TakeAwayNewCommitOrderActivity.this, "eb100101010");
                }
                TakeAwayNewCommitOrderActivity.setVipRemark(TakeAwayNewCommitOrderActivity.this, payway);
                TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                TakeAwayNewCommitOrderActivity.invokeGalvoLioPay(activity,
                    TakeAwayNewCommitOrderActivity.getGalvoLio(activity), payway);
            }

            @Override
            public void onClose() {
                // Closing the pay dialog only shows a notice; the callback does nothing, and the
                // order stays unpaid.
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                    "您取消了支付!", new VoidCallback() {

                        @Override
                        public void onCallBack() {
                        }
                    });
            }
        }).show();
    }

    private void initTitleBar() {
        initStatusBar();
        binding.takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeAwayNewCommitOrderActivity.handleBack(TakeAwayNewCommitOrderActivity.this);
            }
        });

        int startColor = SkinTheme.getInstance().getThemeColor();
        int endColor = SkinTheme.getInstance().getGradientColor();
        // A white theme, or one whose two colors are equal, would give an invisible or flat
        // header. In both cases a fixed orange-to-white gradient is used instead.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF")
                || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()
        ) {
            startColor = Color.parseColor("#EC7433");
            endColor = Color.parseColor("#FFFFFF");
        }
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(startColor, endColor,
                270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.takeawayCommentHeadBg.setBackground(gradientDrawable);

        // The spacer only takes the status bar height when the bar is translucent. Otherwise it is
        // removed so the title does not shift down.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.takeawayCommentTitleStabar.getLayoutParams().height = statusBarHeight;
        } else {
            binding.takeawayCommentTitleStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyTransparentBackground(binding.takeawayOrderCommitTv);

        // Holds 10dp despite its name. It is also used as every corner radius of the address
        // background.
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
        showProgressDialog();
        // Needs vipPayParam to be set; the order status is queried by its orderId.
        CouponRequestHelper.searchDepositorder(this, loginUser.id, vipPayParam.orderId,3);
    }

    /**
     * 提交订单
     */

    private void commitOrder() {

        // When the special-offer section is visible the order is a delivery; when it is hidden it
        // is a self pickup. This is the same test that sets deliveryType to 0 or 1 below.
        if(address2==null&&isSpecialOfferVisible()){
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }
        if (address2 != null) {
            // 地址需要更换手机号时提示，并可前往地址编辑
            if (address2.changemobile == 1) {
                // A changemobile value of 1 blocks submission. Confirming opens the address
                // editor, whose result returns under request code 208.
                PhoneDialogHelper.Dialogs.showChangeMobileDialog(this, address2.mobile, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        TakeAwayNewCommitOrderActivity activity = TakeAwayNewCommitOrderActivity.this;
                        TakeAwayEditAddressActivity.startForResult(activity.mActivity,
                            TakeAwayNewCommitOrderActivity.getAddress(activity),
                            TakeAwayNewCommitOrderActivity.getOutShop(TakeAwayNewCommitOrderActivity.this), 208);
                    }
                }, null);
                return;
            }
        }
        // A shop with at least one delivery zone is checked by zone membership. Otherwise
        // couponDiscount2 is used as the address distance and compared with shop.maxkm.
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
            // A pre-order-only shop requires a slot with emptyTime set. That slot must still be in
            // the future: a time of 12:30 is compared as 12:30:00.
            if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                if (!pickupTime.emptyTime) {
                    AppToast.showShort(mContext, "请选择自提时间");
                    return;
                } else {
                    //根据时间判断是否过期
                    if (DateUtils.compareWithNow(pickupTime.date +
                        " " + pickupTime.time + ":00") < 0) {
                        AppToast.showShort(mContext, "选择的自提时间已过期，请重新选择");
                        // An expired pickup time is cleared and the fee is refreshed, so the user
                        // has to pick a new slot before submitting again.
                        pickupTime = null;
                        refreshShippingFee(true);
                        return;
                    }
                }
            }
        }
        if (isSpecialOfferVisible()) {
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
                        // An expired delivery time is cleared the same way, and the fees are
                        // recalculated before the user retries.
                        sendTime = null;
                        refreshShippingFee(true);
                        return;
                    }
                }
            }
        }

        //发票
        final StringBuilder invoiceInfo = new StringBuilder();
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
            for (int i = 0; i < coupons.size(); i++) {
                TakeAwaySubEntity coupon = coupons.get(i);
                // Items with is_give == 1 are never sent, so they don't count toward the submitted
                // goods.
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
                // exattr and exlabel are only added when they hold at least one entry, so the
                // request never carries an empty array or object.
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

        int deliveryType = 0;
        if (!isSpecialOfferVisible()) {
            deliveryType = 1;
        }
        // 支付类型
        String payType = "online";
        // Only payType 1 maps to cash. The initial -1 and every other value submit as online.
        if (this.payType == 1) {
            payType = "cash";
        }
        //附加要求
        StringBuilder remarsMsgInfo = new StringBuilder();
        // If the tableware text equals the no-tableware string, it is sent unchanged. Any other
        // choice is prefixed with 餐具:, for example 餐具:2份.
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

        // The free-text remark is joined with a slash, for example 餐具:2份/少辣. With no tableware
        // line it is sent alone.
        if (!TextTimeUtils.isEmptyOrNull(remark)) {
            if (remarsMsgInfo.length() > 0) {
                remarsMsgInfo.append("/");
            }
            remarsMsgInfo.append(remark);
        }
        double discountDis = couponDiscount2;
        try {
            // With self pickup, address2 can be null here; the resulting exception is swallowed,
            // so discountDis keeps couponDiscount2 and couponSelectedPos is left unchanged. A
            // non-numeric coordinate in parseDouble is swallowed the same way.
            if (shop.longitude.equals(address2.longitude) &&
                shop.latitude.equals(address2.latitude)) {
                discountDis = 0.0;//店铺与地址坐标相同，距离为0
                couponDiscount2 = 0.0;
            } else {
                // couponSelectedPos is sent with the order: 1 means the distance was computed here
                // from coordinates, 0 means the existing couponDiscount2 was used as is.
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
        // The member flag is sent as 1 or 0.
        int isVip = this.isVip ? 1 : 0;
        // The user is reloaded from preferences right before the request. Its id is dereferenced
        // in both branches below.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String superZeValue = null;
        int superCouponFlag = 0;
        // A user with supercoupon 0 pays the first-time price and flag 1; everyone else pays the
        // regular price and flag 0. Without a card or a user, both stay null and 0.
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

        // The pickup branch can dereference pickupTime safely because the pickup checks above
        // return early when it is null. The delivery branch likewise relies on sendTime and
        // address2 having been checked.
        if (deliveryType == 1) {
            // 到店自提
            int sendTimeSelect = 1;
            // sendTimeSelect is 1 only when the pickup is on the first listed day and the shop
            // also takes non-scheduled orders; any later day, or a pre-order-only shop, sends 2.
            if (!pickupTime.isDayOne || TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                sendTimeSelect = 2;
            }
            // For pickup, contact and coordinates are sent empty and the map id as null. The vip
            // card id is parsed to int and is 0 without a card.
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
            sendType = binding.takeawayPlatformSendTimeTagTv.getText().toString().trim();
            int sendTypeValue = 2;
            // The delivery mode is read from the tag's visible text, so changing that label's
            // wording turns every order into mode 2.
            if(sendType.equals("立即送出")){
                sendTypeValue = 1;
            }
            // Street address and detail are joined with two spaces. The map id is null when the
            // address has no map entity.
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

}
