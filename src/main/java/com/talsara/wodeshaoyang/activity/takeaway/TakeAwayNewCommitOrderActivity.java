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

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    public TakeAwayInvoiceBean invoice;
    public List specialOffers;
    public boolean autoFill;
    public TakeawayProdAdapter cartAdapter;
    public TakeAwayExchangeCouponBean exchangeCoupon;
    public Dialog dialog;
    public GalvoLioBean galvoLio;
    public Dialog secondDialog;
    public String payOrderNo;
    public String payWayKey;
    public VipPayParameterBean vipPayParam;
    public y1.a_2 broadcastManager;
    public LoginBean loginUser;
    public CommitOrderReceiver commitReceiver;
    public double deliveryFee;
    public String remark;
    public double totalPrice;
    public String cityName;
    public View divider;
    public View addressView;
    public List specialOffers2;
    public CardView vipCard;
    public CheckBox vipCheckBox;
    public TextView vipTitleText;
    public boolean addressInRange;
    public TextView vipPriceText;
    public CouponBean selectedCoupon;
    public TextView vipOldPriceText;
    public CouponBean platformCoupon;
    public LinearLayout vipCouponLayout;
    public TextView vipCouponText;
    public ImageView vipArrowIcon;
    public TextView vipTipText;
    public TextView vipLabelText;
    public int couponIndex;
    public TextView vipDescText;
    public TakeAwayOutShopBean.MapEntity mapEntity;
    public CardView galvoLioCard;
    public CheckBox galvoLioCheckBox;
    public TextView galvoLioTitleText;
    public TextView galvoLioPriceText;
    public CommitOrderBinding binding;
    public TextView galvoLioOldPriceText;
    public List goodsList;
    public String shopName;
    public LinearLayout galvoLioCouponLayout;
    public androidx.viewpager.widget.a_2 pagerAdapter;
    public TextView galvoLioCouponText;
    public ImageView galvoLioArrowIcon;
    public List cartItems;
    public double deliveryDistance;
    public TextView galvoLioTipText;
    public TakeAwaySendTimeEntity sendTime;
    public boolean isShopOpen;
    public TextView galvoLioLabelText;
    public boolean isVip;
    public TextView galvoLioDescText;
    public TakeAwayVipCouponEntity vipCoupon;
    public TakeAwayVipEntity vipEntity;
    public TakeAwayVipEntity vipEntity2;
    public TakeAwayVipEntity secondVipEntity;
    public TakeAwaySendTimeEntity pickupTime;
    public boolean hasCoupon;
    public boolean marketBoxEnabled;
    public double distance;
    public List inRangeAddresses;
    public int newGuestCount;
    public TakeAwayCommitOrderEntity commitOrder;
    public List outOfRangeAddresses;
    public TakeAwayCommitOrderEntity commitOrder2;
    public List addressList;
    public TakeAwayOutShopBean shop;
    public TakeAwayAddressBean address2;
    public List goodsProds;
    public long countdownMillis;
    public TextView agreeTv1;
    public TakeawayOrderGoodsAdapter goodsAdapter;
    public TextView agreeTv2;
    public TakeAwayAddressBean address;
    public double goodsTotalPrice;
    public int cartCount;
    public LinkedHashMap goodsMap;
    public CouponListDialog exchangeDialog;
    public LinkedHashMap couponMap;
    public TakeawayFlagAdapter flagAdapter;
    public List surchargeTimes;
    public BatteryGoodsEntity batteryGoods;
    public int tabIndex = 0;
    public int goodsCount = 0;
    public List cartItemsList = new ArrayList();
    public List discountedList = new ArrayList();
    public ArrayList couponList = new ArrayList();
    public double discountedGoods = 0.0;
    public double discountedTotal = 0.0;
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
    public int requestCode = 101;
    public boolean autoFillEnabled = true;
    public boolean checkEnabled = true;
    public int couponSelectedPos = 0;
    public boolean vipDiscountOn = false;
    public boolean timeChanged = false;
    public boolean commitDirty = false;
    public int payWayIndex = 1;
    public String payMethodText = "";
    public String payMethodKey = "";
    public int payWay = 0;
    public int payType = 0;

    /**
     * Receives payment results. A broadcast is dropped only when a non-empty global payOrderId
     * differs from this screen's payOrderNo. If that id is null or empty, every broadcast gets
     * through.
     */
    public class CommitOrderReceiver extends BroadcastReceiver {
        public CommitOrderReceiver() {
        }

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            // 只处理当前支付单号的结果
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(payOrderNo))
                return;

            // A missing "code" extra reads as -1 and, like any other unlisted value, is ignored.
            // 200 re-queries the order status, and 201 and 202 are passed on unchanged to
            // weixinPayToOrder.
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
     * Lists the super coupons that can be exchanged. Picking one asks for confirmation. Confirming
     * with a non-null coupon shows progress, closes the list and sends the exchange request.
     * loginUser, shop and exchangeCoupon must already be set when the user confirms.
     */
    private void showSuperCouponExchange(TakeAwayExchangeCouponListEntity paramTakeAwayExchangeCouponListEntity) {
        CouponHelper.trimDecimal(paramTakeAwayExchangeCouponListEntity.getExchange_money());

        // The final local lets both nested anonymous listeners read the entity.
        final TakeAwayExchangeCouponListEntity result2 = paramTakeAwayExchangeCouponListEntity;
        exchangeDialog = new CouponListDialog(mContext, result2.getSuper_coupon(), "福包兑换", new CouponListDialog.OnCouponSelectedListener() {
            @Override
            public void onCouponSelected(SuponCouponBean paramAnonymousSuponCouponBean) {
                String message = "确定兑换此优惠券吗?";
                Spannable spannableString = null;
                int exchangeType = result2.getExchange_type();
                // Any exchange_type other than 1 adds a red warning that the expanded coupon
                // cannot be returned.
                if (exchangeType != 1) {
                    message = message + "\n* 膨胀券膨胀成功后无法退回";
                    spannableString = buildColoredText(message, R.color.color_FF4214, "* 膨胀券膨胀成功后无法退回");
                }

                // The dialog is four fifths of the screen width, using integer division. For
                // example, 1080 gives 864. The plain message is used when no span was built.
                DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "提示",
                        spannableString == null ? message : spannableString, "确定", "取消",
                        -1, -1, new VoidCallback() {
                            public void onCallBack() {
                                if (paramAnonymousSuponCouponBean != null) {
                                    showProgressDialog();
                                    // The list is dismissed before the request, so the result
                                    // arrives with only the progress dialog on screen.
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
     * Colors only the first occurrence of result. The caller must make sure result occurs in text.
     * Otherwise indexOf returns -1 and setSpan gets a negative start, which throws.
     */
    private Spannable buildColoredText(String text, @ColorRes int colorRes, String result) {
        Spannable spannableString = new SpannableString(text);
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
     * text1 must occur in text, as in buildColoredText. text2 is optional: null or empty skips the
     * second span. Both parts color only their first occurrence, in the same color.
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
        String s = CouponHelper.trimDecimal("" + takeAwayExchangeNotVipDataBean.getDiscount_money());
        String t = CouponHelper.trimDecimal("" + takeAwayExchangeNotVipDataBean.getExchange_money());
        String str = "开通会员，本单立享" + s + "元";
        String s2 = null;
        String s3 = "立享" + s + "元";
        // The merchant-coupon clause is added only when the exchange amount is higher than the
        // member discount. Example: discount 5 and exchange 8 give "开通会员，本单立享5元，兑换商家券最高可享8元", with
        // "立享5元" and "可享8元" colored. This assumes trimDecimal yields 5 and 8.
        if (takeAwayExchangeNotVipDataBean.getDiscount_money() < takeAwayExchangeNotVipDataBean.getExchange_money()) {

            s2 = "可享" + t + "元";
            str += "，兑换商家券最高可享" + t + "元";
        }

        // s3 and s2 are substrings of str by construction, so buildDualColoredText always finds
        // them.
        Spannable spannableString = buildDualColoredText(str, R.color.color_FF4214, s3, s2);

        ExchangeNotVipDialog result = new ExchangeNotVipDialog(mContext, takeAwayExchangeNotVipDataBean, spannableString, new ExchangeNotVipDialog.OnGetVipListener() {
            @Override
            public void onGetVip() {
                // A scount of exactly "1" binds the membership here. Any other value opens the
                // super VIP page instead.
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
     * Starts Alipay with the server-issued pay info. Success re-queries the order status rather
     * than trusting the client result. A pending result only shows a toast.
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
                // Code 6001 shows the cancel text. Every other failure code shows the generic
                // message. Closing the dialog takes no further action.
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
     * Puts the order entity under "TAKEAWAY_COMMIT_DATA". The screen must read it back with the
     * same key.
     */
    public static void start(Context context, TakeAwayCommitOrderEntity takeAwayCommitOrderEntity) {
        Intent intent = new Intent(context, TakeAwayNewCommitOrderActivity.class);
        intent.putExtra("TAKEAWAY_COMMIT_DATA", takeAwayCommitOrderEntity);
        context.startActivity(intent);
    }

    //微信支付
    private void payByWeixin(VipPayParameterBean paramAddOrderEntity) {
        // Weixin is an inner class, so it needs an enclosing AddOrderEntity instance.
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
        // payOrderNo must already hold the current order number. The result receiver filters on
        // it.
        new WeixinPayer(mContext, paramAddOrderEntity.orderName, payOrderNo, paramAddOrderEntity1);
    }

    /**
     * Pays for the super VIP. The WeChat-installed check runs only for the WeChat pay way. Other
     * ways go straight to the request.
     */
    private void payGalvoLio(GalvoLioBean galvoLioBean, String weixinType) {
        // 未安装微信时提示并返回
        if (PayWayType.WEIXIN_TYPE.getKey().equals(weixinType) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }

        showProgressDialog("正在为您提交支付数据...");
        int is_back;
        // loginUser is reloaded from the application here, so supercoupon reflects the current
        // login state.
        loginUser = BaseApplication.getInstance().getLoginBean();

        String couponPrice;
        // A supercoupon of 0 means the first-purchase price with is_back 1. Any other value means
        // the regular price with is_back 0.
        if (loginUser.supercoupon == 0) {
            couponPrice = galvoLioBean.firstPrice;
            is_back = 1;
        } else {
            couponPrice = galvoLioBean.price;
            is_back = 0;
        }

        CouponRequestHelper.couponSuperPay(this, BaseApplication.getInstance().getLoginUserId(), weixinType, couponPrice, galvoLioBean.id, is_back);
    }

}
