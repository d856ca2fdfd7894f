/*
 * Drives the order-confirmation screen of a checkout. It reads an EbSubmitOrderMainBean from the
 * launching intent, shows one of several header panels (delivery address, add-address prompt,
 * pick-up point or consignee), lists the orders through SubmitOrderAdapter2, and totals goods,
 * shipping and coupons in the footer. Quantity changes, address events and delivery-mode picks set
 * shared state (operation, mIsChangeAddress, mExpressId, mSelfid) and then call addAndSubNum to
 * ask again for shipping options; virtual or in-store items get a locally built answer instead.
 * Answers are handled in dispatchNetResponse and flow through setData into CheckoutCache,
 * setShippingData, showAddress and updateAdapter. Submitting yields an EbOrderPayBean that either
 * leads straight to order pages or opens PaymentDialog, and Alipay or a WeChat Pay broadcast then
 * triggers a payment-status check.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.binding.SubmitOrderBinding;
import app.callback.VoidCallback;
import app.checkout.CheckoutCache;
import app.dialog.DeliveryTimeDialog;
import app.dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.dialog.ShippingDialog;
import app.ebusiness.SubmitOrderAdapter2;
import app.event.AddressSelection;
import app.event.BatteryEvent;
import app.event.ShopCartEvent;
import app.event.TakeAwayAddressSelection;
import app.event.UserSummary;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import alipay.AlipayHelper;
import alipay.PayOrder;
import popup.CouponDescriptionPopup;
import popup.CouponPopup;
import app.span.TagSpan;
import weixin.WeixinPayer;
import constants.ActionConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.AddressScBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShippingListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.popwindow.ebussiness.EBussinessDistributionModeWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen state lives in instance fields and in the static CheckoutCache. initWidget clears
 * that cache first so choices from an earlier checkout are not reused.
 */
public class EBussinessSubmitOrderActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView. initWidget reads its included address and footer roots, so
     * setRootView must run first.
     */
    private SubmitOrderBinding binding;

    /**
     * Header panel for a chosen delivery address. Each of showDeliveryAddress, showPickUpAddress
     * and showOtherAddress makes one of the four header panels visible and hides the rest.
     */
    private LinearLayout ll_delivery_address;
    /**
     * Prompt panel shown when mAddressBean is null. Tapping it or the delivery panel opens the
     * address list, unless the order is in-store consumption.
     */
    private LinearLayout ll_add_address;

    /**
     * Pick-up panel filled by showPickUpAddress from the chosen pick-up point and the saved
     * UniLoginInfoBean.
     */
    private LinearLayout ll_self_pick_up;

    /**
     * Consignee-only panel shown by showOtherAddress for virtual, in-store or special-commodity
     * orders.
     */
    private LinearLayout ll_vitical;

    //收货人信息
    private TextView consigneeNameTv;
    private TextView labelTv;
    private TextView addressDesTv;
    private TextView addressPhoneTv;

    /**
     * The tv_self_pick_up_* views are written only by showPickUpAddress. The select-address view
     * also anchors the delivery-mode window.
     */
    private TextView tv_self_pick_up_time;
    private TextView tv_self_pick_up_phone;
    private TextView tv_self_pick_up_consignee;
    private TextView tv_self_pick_up_consignee_phone;
    private TextView tv_self_pick_up_address;
    private TextView tv_self_pick_up_select_address;

    /**
     * Filled with the saved account's nickname and the login mobile, and only when a
     * UniLoginInfoBean is stored under APP_UNI_USER_KEY.
     */
    private TextView tv_vitical_consignee;
    private TextView tv_vitical_mobile;


    // 共计件数：2件商品
    private TextView intoalNumTv;
    // 商品总金额：￥100
    private TextView intoalPriceTv;
    // 物流运费：￥10
    private TextView feePriceTv;
    // 优惠券：￥10
    private TextView couponPriceTv;
    // 物流运费：标题
    private TextView freightTitleTv;

    //是否是单品
    private boolean mSingleProduct = true;
    /**
     * Orders to display and submit, one entry per shop. Its elements are the same objects as in
     * ebSubmitOrderBean.getOrderList(), so changes that setShippingData makes through the main
     * bean show up here. updateAdapter refills it in place with clear and addAll, so the list
     * object handed to the adapter stays the same.
     */
    private List<EbSubmitOrderBean> mEbSubmitOrderList = new ArrayList<>();
    /**
     * Main bean from the intent. setShippingData writes the latest shipping fee back into it. Its
     * group type and again-buy flag steer pricing in calculationCountMoney and the footer badges.
     */
    private EbSubmitOrderMainBean ebSubmitOrderBean;

    /**
     * Orders created by the last submission, copied in singleProSubmitOrder. jumpOrderPage picks
     * the list page when there are several, otherwise the detail page of the first.
     */
    private List<EbOrderStatus> mEbPayOrderList = new ArrayList<>();

    /**
     * Created in initAdapter. Both the shipping response handlers and the listeners call
     * notifyDataSetChanged on it, so it must exist before the first response arrives.
     */
    private SubmitOrderAdapter2 mSubmitOrderAdapter;

    //重新获取配送方式(true: 默认)
    private boolean mIsChangeAddress = true;
    //运费
    private String countShippingFee;

    /**
     * Result of the order submission. It is passed on to the pay-success screen.
     */
    private EbOrderPayBean mPayBean;
    /**
     * Payment parameters from the pay response. getSubmitPayOrderStatus reads orderId, payType and
     * mergeFlag from it, so the status check only makes sense after this is set.
     */
    private EbPayParameterBean payParameterBean;

    /**
     * Shop the single-item submission and its coupon lookup refer to. showAddress sets it when the
     * response covers one shop, and popWindowToSelectDelivery sets it to the shop whose mode is
     * being changed.
     */
    private String mShopId;
    /**
     * Express id of the chosen delivery option. It is reset from CheckoutCache after an address
     * change, matched against options in showAddress, and sent with single-item orders.
     */
    private String mExpressId;
    /**
     * Id of the chosen pick-up point. showDeliveryAddress and a delivery choice empty it. In the
     * cart branch, a non-empty value makes submit drop the address id.
     */
    private String mSelfid;
    //自提点选中的位置
    private int mSelectPositionForPickUp;
    //广播接收者
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    //广播管理
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Starts as the login bean id and is replaced by the UniLoginInfoBean id, either at startup or
     * when the login response arrives. Every EbussinessHelper request is sent with it.
     */
    private String mUserid;
    //优你商城账号信息
    private UniLoginInfoBean mUniLoginBean;

    //选中的支付方式
    private String mPayWay;
    /**
     * Payment type picked in PaymentDialog. The same value goes to onPay, which maps it to the
     * pays_a and pays_c flags.
     */
    private int mPaymentType;
    //微信支付commodityId
    private String wxCommodityId = "";
    // 是否是初始化，初始化不提示配送费变化
    private boolean init;
    //虚拟类型数据单独处理
    private boolean isFictitious;
    //是否为到店消费
    private boolean isShopConsumption;
    //记录发票位置
    private int invoicePosition = -1;
    /**
     * 购物车Id,为-1时表示不是购物车下单
     */
    private int cartid = -1;
    //1表示点击了加数量按钮,2表示点击了减数量按钮，-1表示没有点击加减数量按钮
    private int operation = -1;
    //记录加减的商品
    private EbSubmitCommodityEntity operationCommodityEntity;

    /**
     * Header mode chosen in getIntentData. Several orders give TYPE_DELIVERY. A single order gives
     * TYPE_ALL for tab numbers 0 to 2 and keeps the TYPE_ALL default for any other tab number.
     */
    public enum TopAddressShowType {

        TYPE_ALL,

        /**
         * 配送地址(因为可能是一个购物车下单配送多家商家)
         */
        TYPE_DELIVERY,

        /**
         * 自提地址
         */
        TYPE_PICK_UP
    }

    /**
     * Fallback given to an order in setShippingData when none of its commodities picked a fastest
     * multi-product option.
     */
    private EbShippingBean mShippingBean = null;

    /**
     * Starts as TYPE_ALL and is only switched to TYPE_DELIVERY when the intent carries more than
     * one order.
     */
    private TopAddressShowType mTopAddressShowType = TopAddressShowType.TYPE_ALL;

    //计算运费使用地址信息
    private EbAddressShippingBean mEbAddressShippingBean;

    /**
     * Set when an adapter content click forwards a UserSummary. It is cleared again on every
     * shipping response in setShippingData.
     */
    private boolean isGetFree;

    /**
     * Read from the first commodity in getIntentData and replaced by the pay bean's note id after
     * submission. When it is non-empty, success goes to SpellGroupSucceedActivity or the order
     * detail page, and the free-item deduction in calculationCountMoney is skipped.
     */
    private String noteId;

    /**
     * Sent with every shipping request. getProArray sets it to 0 once any promoted commodity
     * carries a numeric, non-zero market id, and nothing in this class sets it back to 1.
     */
    private int mProBuyType = 1;

    /**
     * 包邮时直接计算金额，否则请求配送方式
     */
    private void showShippingFee(){
        // When shipping is free, no request is sent. init is cleared and the bean's own fee is
        // totalled directly. Otherwise initLoading sets init so the first response does not raise
        // the fee-changed toast.
        if (ebSubmitOrderBean.isShippingFree()) {
            init = false;
            countShippingFee = ebSubmitOrderBean.getCountShippingFee();
            calculationCountMoney();
        } else {
            initLoading();
        }
    }

    /**
     * Reads the intent bean and the user id, then derives the single-product, virtual and in-store
     * flags from the first order's first commodity. It must run before getShopCartId, which reads
     * the same list.
     */
    private void getIntentData() {
        //最主要的传递类对象
        ebSubmitOrderBean = (EbSubmitOrderMainBean) getIntent().getSerializableExtra(EB_ORDER_DATA);
        //set address
        if (ebSubmitOrderBean != null && ebSubmitOrderBean.getAddress() != null && !ebSubmitOrderBean.isAgainBuy()) {
            // An address is taken from the bean only for a first purchase. A repeat buy starts
            // with mAddressBean null, so the header shows the add-address prompt until the server
            // or the user supplies one.
            mAddressBean = ebSubmitOrderBean.getAddress();
        } else {
            //set null so do not show address
            mAddressBean = null;
        }

        // With no saved UniLoginInfoBean, loginUni is started here. Its response is handled in the
        // dispatchNetResponse branch that casts the result to UniLoginInfoBean and then updates
        // mUserid.
        mUserid = BaseApplication.getInstance().getLoginBean().id;
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        if (null != mUniLoginBean) {
            mUserid = mUniLoginBean.getId();
        } else {
            //用手机号登录优你获取mUserid
            UserRemoteRequestHelper.loginUni(EBussinessSubmitOrderActivity.this,BaseApplication.getInstance().getLoginBean().mobile);
        }

        // With no orders, the method returns with the defaults: mSingleProduct true, isFictitious
        // and isShopConsumption false.
        if (ebSubmitOrderBean == null || ebSubmitOrderBean.getOrderList() == null
                || ebSubmitOrderBean.getOrderList().size() <= 0) {
            return;
        } else {
            //这里是处理单多品数据
            mEbSubmitOrderList.addAll(ebSubmitOrderBean.getOrderList());
            if (mEbSubmitOrderList != null) {
                // The switch sets TYPE_ALL for tab numbers 0, 1 and 2. Any other tab keeps the
                // field's initial TYPE_ALL.
                if (mEbSubmitOrderList.size() == 1) {
                    int tabNum = mEbSubmitOrderList.get(0).getTabNum();
                    switch (tabNum) {

                        case 0:
                            mTopAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        case 1:
                            mTopAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        case 2:
                            mTopAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        default:
                            break;
                    }
                } else if (mEbSubmitOrderList.size() > 1) {
                    mTopAddressShowType = TopAddressShowType.TYPE_DELIVERY;
                }
            }

            // Several shops' orders can never be a single product.
            if (ebSubmitOrderBean.getOrderList().size() > 1) {
                mSingleProduct = false;
            }
            // Only the first order's commodities are inspected. For example, one order holding two
            // commodities clears mSingleProduct, and an empty commodity list returns before noteId
            // or the type flags are set.
            List<EbSubmitCommodityEntity> commodity = mEbSubmitOrderList.get(0).getCommodity();
            if (commodity == null || commodity.size() <= 0) {
                return;
            } else {
                //判断是否为单品
                EbSubmitCommodityEntity ebSubmitCommodityEntity = commodity.get(0);
                if (commodity.size() >= 2 && mSingleProduct) {
                    mSingleProduct = false;
                }
                noteId = ebSubmitCommodityEntity.getNoteId();

                // Any non-zero commodity type sets both flags together. With them set, shipping
                // requests, order submission and status checks are skipped, and addAndSubNum
                // builds in-store shipping data locally.
                if (ebSubmitCommodityEntity.getCommodityType() != 0) {
                    isFictitious = true;
                    isShopConsumption = true;
                }

            }
        }
    }

    /**
     * Current delivery address. It comes from the intent, the server response, address events or
     * the add-address result, and is null when none is known.
     */
    private TakeAwayAddressBean mAddressBean;

    //商品下单数量信息
    private JSONArray getProArray() {

        // Builds one JSON object per commodity across all orders for the shipping request. Keys
        // are i (commodity id), c (cart id, or 0 for direct purchase with a as the attribute id),
        // n (quantity), u (1 on the line being changed), g (promotion kind from buyType bits) and
        // m (market id). A pending plus or minus is already reflected in n even though the entity
        // keeps its old buyNum.
        if (mEbSubmitOrderList == null) return null;

        JSONArray proArr = new JSONArray();

        for (int j = 0; j < mEbSubmitOrderList.size(); j++) {

            List<EbSubmitCommodityEntity> commodity = mEbSubmitOrderList.get(j).getCommodity();

            for (int i = 0; i < commodity.size(); i++) {

                JSONObject obj = new JSONObject();
                EbSubmitCommodityEntity ebSubmitCommodityEntity = commodity.get(i);
                try {
                    obj.put("i", ebSubmitCommodityEntity.getCommodityId());
                    // cartid above -1 marks a cart order. Only direct purchases send the attribute
                    // id a, and only when the commodity has an attribute.
                    if (cartid > -1) {
                        obj.put("c", ebSubmitCommodityEntity.getCartId());
                    } else {
                        obj.put("c", 0);
                        if (ebSubmitCommodityEntity.getAttr() != null) {
                            obj.put("a", ebSubmitCommodityEntity.getAttr().getId());
                        }
                    }
                    // A line counts as the one being changed when the commodity id matches and
                    // either both sides lack an attribute, both attribute ids are empty, or both
                    // ids are equal. For example, buyNum 3 sends n 4 for operation 1 and n 2 for
                    // operation 2, while buyNum 1 with operation 2 still sends 1.
                    if (operation != -1 && operationCommodityEntity != null &&
                            operationCommodityEntity.getCommodityId().equals(ebSubmitCommodityEntity.getCommodityId())) {
                        if (operationCommodityEntity.getAttr() == null && ebSubmitCommodityEntity.getAttr() == null
                                || TextTimeUtils.isEmptyOrNull(operationCommodityEntity.getAttr().getId()) && TextTimeUtils.isEmptyOrNull(ebSubmitCommodityEntity.getAttr().getId())) {
                            int buyNum = ebSubmitCommodityEntity.getBuyNum();
                            if (operation == 1) {
                                buyNum += 1;
                            } else if (operation == 2) {
                                buyNum = buyNum - 1 < 1 ? 1 : buyNum - 1;
                            }
                            obj.put("n", buyNum);
                        } else if (!TextTimeUtils.isEmptyOrNull(operationCommodityEntity.getAttr().getId())
                                && !TextTimeUtils.isEmptyOrNull(ebSubmitCommodityEntity.getAttr().getId())
                                && ebSubmitCommodityEntity.getAttr().getId().equals(operationCommodityEntity.getAttr().getId())) {
                            int buyNum = ebSubmitCommodityEntity.getBuyNum();
                            if (operation == 1) {
                                buyNum += 1;
                            } else if (operation == 2) {
                                buyNum = buyNum - 1 < 1 ? 1 : buyNum - 1;
                            }
                            obj.put("n", buyNum);
                        } else {
                            obj.put("n", ebSubmitCommodityEntity.getBuyNum());
                        }
                    } else {
                        obj.put("n", ebSubmitCommodityEntity.getBuyNum());
                    }

                    // The u flag uses the same matching as the quantity, so the server can tell
                    // which line carries the prospective number.
                    if (operation != -1 && operationCommodityEntity != null &&
                            operationCommodityEntity.getCommodityId().equals(ebSubmitCommodityEntity.getCommodityId())) {
                        if (operationCommodityEntity.getAttr() == null && ebSubmitCommodityEntity.getAttr() == null) {
                            obj.put("u", 1);
                        } else if (!TextTimeUtils.isEmptyOrNull(operationCommodityEntity.getAttr().getId())
                                && !TextTimeUtils.isEmptyOrNull(ebSubmitCommodityEntity.getAttr().getId())
                                && ebSubmitCommodityEntity.getAttr().getId().equals(operationCommodityEntity.getAttr().getId())) {
                            obj.put("u", 1);
                        } else if (TextTimeUtils.isEmptyOrNull(operationCommodityEntity.getAttr().getId())
                                && TextTimeUtils.isEmptyOrNull(ebSubmitCommodityEntity.getAttr().getId())) {
                            obj.put("u", 1);
                        } else {
                            obj.put("u", 0);
                        }
                    } else {
                        obj.put("u", 0);
                    }

                    // Bits are tested in the order 4, 2, 8. For example, buyType 6 has both bit 2
                    // and bit 4 set and yields g 1, because bit 4 wins.
                    if ((ebSubmitCommodityEntity.getBuyType() & 4) == 4) {
                        obj.put("g", 1);
                    } else if ((ebSubmitCommodityEntity.getBuyType() & 2) == 2) {
                        obj.put("g", 2);
                    } else if ((ebSubmitCommodityEntity.getBuyType() & 8) == 8) {
                        obj.put("g", 3);
                    } else {
                        obj.put("g", 0);
                    }
                    // Plain items get market id 0. Promoted items send their market id as a
                    // string.
                    if ((int) obj.get("g") == 0) {
                        obj.put("m", 0);
                    } else {
                        String marketId = ebSubmitCommodityEntity.getMarketId();
                        obj.put("m", marketId);
                        // isNumeric accepts only digit strings. A value such as "0" parses to zero
                        // and leaves mProBuyType alone, while "12" flips it to 0.
                        if (!TextTimeUtils.isEmptyOrNull(marketId) && isNumeric(marketId)) {
                            if (Double.parseDouble(marketId) != 0) {
                                mProBuyType = 0;
                            }
                        }
                    }
                    proArr.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return proArr;
    }

    /**
     * 每行必须以一个JSON对象，记录一个商家所有商品的下单数量信息：
     * [{
     * "sid":"商家ID",
     * "ed":"送货物流id",
     * "seid":"自提物流id",
     * "cid":[下单的购物车id],
     * "iv":"发票抬头/票号",
     * "pd":"期望配送日期",
     * "pt":"期望配送时间",
     * "mk":"备注"}]
     */
    private void submit() {

        // Gives up silently when there is nothing to order.
        if (mEbSubmitOrderList == null || mEbSubmitOrderList.size() <= 0) return;

        // Only the first order's close flag is checked. setShippingData sets it when a shop's
        // first shipping option reports isClose 1.
        if (mEbSubmitOrderList.get(0).getIsClose() == 1) {
            AppToast.showShort(mContext, "店铺暂停营业，无法为您发货!");
            return;
        }

        //配送地址
        String addrid = "";
        String contact = "";
        String mobile = "";

        String schoolId = "";
        String dormId = "";
        String floorId = "";
        String address = "";


        String latitude = "";
        String longitude = "";

        // Every address field stays empty without an address. The + "" concatenations turn the
        // values into strings, and a null becomes the text "null".
        if (mAddressBean != null) {
            addrid = mAddressBean.address_id + "";
            contact = mAddressBean.contact;
            mobile = mAddressBean.mobile;

            schoolId = mAddressBean.schoolId + "";
            dormId = mAddressBean.dormId + "";
            floorId = mAddressBean.floorId + "";
            address = mAddressBean.address + "";

            latitude = mAddressBean.latitude + "";
            longitude = mAddressBean.longitude + "";
        }
        //有特殊商品时, 收货人信息从优你用户中获取
        if (CheckoutCache.hasSpecialCommodity(mEbSubmitOrderList)) {
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            UniLoginInfoBean uniLoginInfoBean = (UniLoginInfoBean) mUserPreference.get("APP_UNI_USER_KEY");
            if (uniLoginInfoBean != null) {
                contact = uniLoginInfoBean.getNickname();
                mobile = loginBean.mobile;
            } else {
                contact = "";
                mobile = "";
            }
        }

        // The progress dialog is shown only when a request will be sent. Cart orders are always
        // sent, while direct purchases are sent only for goods that are neither virtual nor
        // in-store.
        if (cartid != -1 || (!isFictitious && !isShopConsumption)) {
            showProgressDialog("正在为您提交订单中...");
        }

        // A direct purchase uses only the first order and its first commodity for the single-item
        // fields.
        if (cartid == -1) {//非购物车下单状态
            //单个商品下单
            EbSubmitOrderBean ebSubmitOrderBean = mEbSubmitOrderList.get(0);
            String marketId;
            // The order-level market id wins, and the first commodity's market id is the fallback.
            if (!TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getMarketId())) {
                marketId = ebSubmitOrderBean.getMarketId();
            } else {
                marketId = ebSubmitOrderBean.getCommodity().get(0).getMarketId();
            }
            Logger.logError("==================单个商品下单======================marketId=" + marketId + " bean.getMarketId=" +
                    ebSubmitOrderBean.getMarketId());
            String commodityId = ebSubmitOrderBean.getCommodity().get(0).getCommodityId();
            String specsId = ebSubmitOrderBean.getCommodity().get(0).getAttr() != null ? ebSubmitOrderBean.getCommodity().get(0).getAttr().getId() : "";
            String num = ebSubmitOrderBean.getCommodity().get(0).getBuyNum() + "";
            String buyType = ebSubmitOrderBean.getCommodity().get(0).getBuyType() + "";
            String noteId = ebSubmitOrderBean.getCommodity().get(0).getNoteId();
            String groupType = ebSubmitOrderBean.getCommodity().get(0).getGroupType() + "";
            String invoiceName = "";
            // The invoice is sent as "title/number", as the title alone when there is no number,
            // and as empty when there is no title. For example, title T and number N send "T/N".
            if (!TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getInvoiceTitle())) {
                invoiceName = ebSubmitOrderBean.getInvoiceTitle() + "";
                if (!TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getInvoiceNo()))
                    invoiceName = invoiceName + "/" + ebSubmitOrderBean.getInvoiceNo();
            }

            // Special-commodity orders are sent without an address id. The consignee set above
            // identifies the receiver instead.
            if (CheckoutCache.hasSpecialCommodity(mEbSubmitOrderList)) {
                addrid = "";
            }
            // A repeat buy sends mode "2" with every commodity as JSON, where a missing attribute
            // becomes "0". A first purchase sends mode "1" with the single commodity's own fields.
            if (this.ebSubmitOrderBean.isAgainBuy()) {
                Logger.logError("==================再次购买=======================");
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
                        List<EbSubmitCommodityEntity> commodity = mEbSubmitOrderList.get(i).getCommodity();
                        for (EbSubmitCommodityEntity commodityEntity : commodity) {
                            JSONObject jsonobj = new JSONObject();
                            jsonobj.put("i", commodityEntity.getCommodityId());

                            if (commodityEntity.getAttr() != null && !TextTimeUtils.isEmptyOrNull(commodityEntity.getAttr().getId())) {
                                jsonobj.put("a", commodityEntity.getAttr().getId());
                            } else {
                                jsonobj.put("a", "0");
                            }

                            jsonobj.put("n", commodityEntity.getBuyNum());
                            jsonobj.put("m", commodityEntity.getMarketId());
                            jsonArray.put(jsonobj);
                        }
                    }
                    // Virtual and in-store repeat buys send nothing. No dialog was shown for them
                    // either.
                    if (!isFictitious && !isShopConsumption) {
                        EbussinessHelper.submitSingleAddOrderUni(EBussinessSubmitOrderActivity.this, mUserid,
                                mShopId, "2", ebSubmitOrderBean.getOrderType() + "",
                                invoiceName, ebSubmitOrderBean.getExpectDate(), ebSubmitOrderBean.getExpectTime(), ebSubmitOrderBean.getRemark(),
                                contact, mobile, mExpressId, mSelfid,
                                jsonArray, addrid, schoolId, dormId, floorId, address, latitude, longitude,
                                num, buyType, marketId, groupType, CheckoutCache.getSelectedCouponId(mShopId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.logError("==================首次购买=======================mExpressId = " + mExpressId + " mSelfid=" + mSelfid);
                // Uses mExpressId and mSelfid as chosen in the header or the delivery-mode window.
                if (!isFictitious && !isShopConsumption) {
                    EbussinessHelper.submitSingleAddOrderUni(EBussinessSubmitOrderActivity.this, mUserid,
                            mShopId, "1", commodityId, specsId,
                            num, buyType, noteId,
                            marketId, groupType, invoiceName,
                            ebSubmitOrderBean.getExpectDate(), ebSubmitOrderBean.getExpectTime(), ebSubmitOrderBean.getRemark(),
                            addrid, contact, mobile, mExpressId, mSelfid, CheckoutCache.getSelectedCouponId(mShopId));
                }
            }

        } else {
            // Cart order: one JSON object per order whose first commodity's business id matches a
            // CheckoutCache shipping entry, and one object for each matching entry. An order with
            // no matching cache entry is left out of mealsArr.
            Logger.logError("==================购物车下单=======================");
            JSONArray mealsArr = new JSONArray();

            try {

                for (int j = 0; j < mEbSubmitOrderList.size(); j++) {

                    EbSubmitOrderBean ebSubmitOrderBean = mEbSubmitOrderList.get(j);
                    EbSubmitCommodityEntity ebSubmitCommodityEntity = ebSubmitOrderBean.getCommodity().get(0);
                    if (ebSubmitCommodityEntity != null) {
                        for (EbShippingCacheBean ebShippingCacheBean : CheckoutCache.shippingCacheList) {
                            //比较一下商品和配送方式描述的商家是不是同一个
                            if (ebSubmitCommodityEntity.getBusinessId().equals(ebShippingCacheBean.getShopId())) {
                                //总结商品信息
                                EbSubmitCommodityEntity ebSubmitCommodityEntity1 = ebSubmitOrderBean.getCommodity().get(0);
                                JSONObject mealsObj = new JSONObject();
                                mealsObj.put("sid", !TextTimeUtils.isEmptyOrNull(ebSubmitCommodityEntity1.getBusinessId()) ?
                                        ebSubmitCommodityEntity1.getBusinessId() : "");
                                mealsObj.put("ed", !TextTimeUtils.isEmptyOrNull(ebShippingCacheBean.getExpressId()) ?
                                        ebShippingCacheBean.getExpressId() : "");
                                mealsObj.put("seid", !TextTimeUtils.isEmptyOrNull(ebShippingCacheBean.getSelfId()) ?
                                        ebShippingCacheBean.getSelfId() : "");
                                List<EbSubmitCommodityEntity> commodity = ebSubmitOrderBean.getCommodity();

                                JSONArray cartArr = new JSONArray();

                                // cid lists the cart ids of every commodity in that order, not
                                // only the first one.
                                if (commodity != null && commodity.size() > 0) {
                                    for (EbSubmitCommodityEntity entity : commodity) {
                                        cartArr.put(entity.getCartId());
                                    }
                                }
                                mealsObj.put("cid", cartArr);

                                String invoiceName = "";
                                if (!TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getInvoiceTitle())) {
                                    invoiceName = ebSubmitOrderBean.getInvoiceTitle() + "";
                                    if (!TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getInvoiceNo()))
                                        invoiceName = invoiceName + "/" + ebSubmitOrderBean.getInvoiceNo();
                                }
                                if (TextTimeUtils.isEmptyOrNull(invoiceName)) {
                                    invoiceName = "";
                                }
                                mealsObj.put("iv", invoiceName);
                                mealsObj.put("pd", !TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getExpectDate()) ? ebSubmitOrderBean.getExpectDate() : "");
                                mealsObj.put("pt", !TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getExpectTime()) ? ebSubmitOrderBean.getExpectTime() : "");
                                mealsObj.put("mk", !TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getRemark()) ? ebSubmitOrderBean.getRemark() : "");
                                // Each shop sends its own selected coupon id from CheckoutCache.
                                mealsObj.put("coupon_id", CheckoutCache.getSelectedCouponId(ebSubmitCommodityEntity1.getBusinessId()));
                                mealsArr.put(mealsObj);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                Logger.logError(e.toString());
            } catch (Exception e) {
                Logger.logError("多商品下单解析错误!");
            }
            // With a pick-up point chosen or a special commodity present, the cart order goes
            // without an address id.
            if (CheckoutCache.hasSpecialCommodity(mEbSubmitOrderList) || !TextTimeUtils.isEmptyOrNull(mSelfid)) {
                addrid = "";
            }
            EbussinessHelper.submitAddOrderUni(EBussinessSubmitOrderActivity.this, mUserid, mealsArr, addrid, contact, mobile);
        }

    }

    /**
     * Tints the submit button with the skin's primary colour.
     */
    private void initTheme() {
        binding.submitOrderTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
    }

    /**
     * Intent extra key under which the main bean travels from launchEbSubmitOrderActivity to
     * getIntentData.
     */
    public static final String EB_ORDER_DATA = "order_data";

    /**
     * The bean must be non-null, because it is logged through toString before it is bundled.
     */
    public static void launchEbSubmitOrderActivity(Context context, EbSubmitOrderMainBean ebSubmitOrderBean

    ) {
        Logger.logError("===============launchEbSubmitOrderActivity============EbSubmitOrderMainBean=" + ebSubmitOrderBean.toString());
        Bundle b = new Bundle();
        b.putSerializable(EB_ORDER_DATA, ebSubmitOrderBean);
        ActivityLauncher.startActivityWithBundle(context, EBussinessSubmitOrderActivity.class, b);
    }

    /**
     * Broadcasts the login-state change locally, then stores the account in the field, in
     * preferences under APP_UNI_USER_KEY and in the application. showPickUpAddress,
     * showOtherAddress and submit all read that preference key back.
     */
    private void loginUniSuccess(UniLoginInfoBean mUniLoginBean) {
        if (mUniLoginBean == null) {
            Logger.logError("登录返回信息为空！");
            return;
        }
        //通知优你登录状态变化
        Intent intent = new Intent();
        intent.setAction("csl.uniloginchangstate.broadcast");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        this.mUniLoginBean = mUniLoginBean;
        mUserPreference.saveObject(mUniLoginBean, "APP_UNI_USER_KEY");
        BaseApplication.getInstance().setUniLoginInfo(mUniLoginBean);
    }

    /**
     * Binds the header views from the included address layout. Both the add prompt and the
     * delivery panel open the address list, and the pick-up select text opens the delivery-mode
     * window for shop index 0.
     */
    private void addHeadAddress() {

        //address layout
        View addressLayout = binding.address.getRoot();

        ll_delivery_address = addressLayout.findViewById(R.id.ll_delivery_address);
        ll_add_address = addressLayout.findViewById(R.id.ll_add_address);
        //consignee name
        consigneeNameTv = addressLayout.findViewById(R.id.consignee_name_tv);
        labelTv = addressLayout.findViewById(R.id.label_tv);
        //consignee address
        addressPhoneTv = addressLayout.findViewById(R.id.address_phone_tv);
        addressDesTv = addressLayout.findViewById(R.id.address_des_tv);

        //自提信息
        ll_self_pick_up = addressLayout.findViewById(R.id.ll_self_pick_up);
        tv_self_pick_up_address = addressLayout.findViewById(R.id.tv_self_pick_up_address);
        tv_self_pick_up_time = addressLayout.findViewById(R.id.tv_self_pick_up_time);
        tv_self_pick_up_phone = addressLayout.findViewById(R.id.tv_self_pick_up_phone);
        tv_self_pick_up_consignee = addressLayout.findViewById(R.id.tv_self_pick_up_consignee);
        tv_self_pick_up_consignee_phone = addressLayout.findViewById(R.id.tv_self_pick_up_consignee_phone);
        tv_self_pick_up_select_address = addressLayout.findViewById(R.id.tv_self_pick_up_select_address);

        ll_vitical = addressLayout.findViewById(R.id.ll_vitical);
        tv_vitical_consignee = addressLayout.findViewById(R.id.tv_vitical_consignee);
        tv_vitical_mobile = addressLayout.findViewById(R.id.tv_vitical_mobile);


        ll_add_address.setOnClickListener(new OnSelectAddressListenerImpl());
        ll_delivery_address.setOnClickListener(new OnSelectAddressListenerImpl());
        tv_self_pick_up_select_address.setOnClickListener(new OnSelfPickUpSelectAddressClickListenerImpl());
    }

    /**
     * Applies a shipping response. Fee list and coupons go into CheckoutCache, then
     * setShippingData assigns per-order shipping and recomputes totals. Delivery caches are
     * rebuilt only after an address change, and then the header and the adapter are refreshed from
     * those caches.
     */
    private void setData(EbAddressShippingBean bean) {
        if (bean == null) {
            return;
        }
        CheckoutCache.extraList = CheckoutCache.buildShippingFeeList(mEbSubmitOrderList, bean.shippingFeeList);
        CheckoutCache.fillCouponSelectedList(bean.coupon);
        CheckoutCache.fillCouponPopList(bean);
        setShippingData(bean);
        //地址变化后重新初始化配送方式缓存
        if (mIsChangeAddress) {
            mIsChangeAddress = false;
            CheckoutCache.buildDeliveryTypeCache(mEbSubmitOrderList, bean.shippingList);
            CheckoutCache.fillShippingCache(bean);
            // After an address change the express id is reset from the rebuilt cache, so an
            // earlier choice does not carry over.
            mExpressId = CheckoutCache.getSingleExpressId(bean);
            CheckoutCache.printDeliveryTypeCache();
            CheckoutCache.fillProdShippingList(mEbSubmitOrderList, bean);
            CheckoutCache.updateShopDeliveryList(mEbSubmitOrderList);
        }
        showAddress(bean);
        updateAdapter(bean);
    }

    /**
     * Assigns each order a shipping option from the response, applies the pending quantity change,
     * and refreshes totals and the list.
     */
    private void setShippingData(EbAddressShippingBean bean) {
        if (bean == null) {
            return;
        }
        // 非初始化时配送费变化需提示用户
        if (!TextUtils.equals(bean.shippingFee, countShippingFee) && !init) {
            MessageUtils.showToastText(mContext,
                    "由于购买数量、收货地址、配送方式发生变更，您的配送费也发生了变化。");
        }
        init = false;
        isGetFree = false;
        // Maps each shop id to its option list. If a shop id appears twice, the later entry wins.
        HashMap<String, List<EbShippingBean>> shippingMap = new HashMap<>();
        List<EbProdShippingListBean> shippingList = bean.shippingList;
        if (shippingList != null && !shippingList.isEmpty()) {
            for (int i = 0; i < bean.shippingList.size(); i++) {
                EbProdShippingListBean ebProdShippingListBean = bean.shippingList.get(i);
                shippingMap.put(ebProdShippingListBean.shopId, ebProdShippingListBean.shipping);
            }
            // Each order and commodity is cleared before reassignment. A shop missing from the
            // response therefore ends with no selection and no list.
            for (int i = 0; i < ebSubmitOrderBean.getOrderList().size(); i++) {
                EbSubmitOrderBean orderBean = ebSubmitOrderBean.getOrderList().get(i);
                orderBean.setShippingBean(null);
                //多品时取配送时间最短的方式
                EbShippingBean fastestShipping = null;
                for (int j = 0; j < orderBean.getCommodity().size(); j++) {
                    EbSubmitCommodityEntity entity = orderBean.getCommodity().get(j);
                    entity.setShippingList(null);
                    entity.setShippingSel(null);
                    List<EbShippingBean> shipping = shippingMap.get(entity.getBusinessId());
                    if (shipping != null) {
                        // A closed shop marks its order as closed and selects the first option
                        // without offering a list. submit refuses to proceed when the first order
                        // is closed.
                        if (shipping.get(0).isClose == 1) {
                            orderBean.setIsClose(1);
                            orderBean.setShippingBean(shipping.get(0));
                            entity.setShippingSel(shipping.get(0));
                        } else if (mSingleProduct) {
                            entity.setShippingList(shipping);
                            orderBean.setShippingBean(shipping.get(0));
                            entity.setShippingSel(shipping.get(0));
                        } else {
                            entity.setShippingSel(shipping.get(0));
                            entity.setShippingList(shipping);
                            if (fastestShipping == null) {
                                fastestShipping = shipping.get(0);
                            } else if (fastestShipping.shippingTime > shipping.get(0).shippingTime) {
                                fastestShipping = shipping.get(0);
                            }
                        }
                    }
                }
                if (fastestShipping != null) {
                    orderBean.setShippingBean(fastestShipping);
                } else {
                    orderBean.setShippingBean(mShippingBean);
                }
            }
        }
        // The fee is stored both here and in the main bean. calculationCountMoney reads the field.
        countShippingFee = bean.shippingFee;
        ebSubmitOrderBean.setCountShippingFee(countShippingFee);
        // The pending plus or minus is applied to the entity only now that the server has
        // answered. A decrease never goes below 1, so buyNum 1 with operation 2 stays 1. The new
        // quantity is then posted on the EventBus with the line's cart id.
        if (operationCommodityEntity != null) {
            if (operation == 1) {
                operationCommodityEntity.setBuyNum(operationCommodityEntity.getBuyNum() + 1);
            } else if (operation == 2) {
                int buyNum = operationCommodityEntity.getBuyNum() - 1;
                operationCommodityEntity.setBuyNum(buyNum >= 1 ? buyNum : 1);
            }
            if (operation != -1) {
                EventBus.getDefault().post(new UserSummary(1118211, operationCommodityEntity.getCartId(),
                        operationCommodityEntity.getBuyNum()));
                mSubmitOrderAdapter.notifyDataSetChanged();
            }
        }
        calculationCountMoney();
        mSubmitOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses which header panel to show. With exactly one shop in the response it follows the
     * selected option's way, and with several shops it shows delivery or consignee.
     */
    private void showAddress(EbAddressShippingBean ebBillShippingBean) {
        if (ebBillShippingBean == null) {
            return;
        }
        if (ebBillShippingBean.addressdata != null) {
            // An address supplied by the server replaces the local one.
            mAddressBean = ebBillShippingBean.addressdata;
        }

        List<EbProdShippingListBean> shippingList = ebBillShippingBean.shippingList;

        if (shippingList != null && !shippingList.isEmpty() && shippingList.size() == 1) {

            EbProdShippingListBean ebProdShippingListBean = shippingList.get(0);
            if (ebProdShippingListBean == null) return;
            // The one shop in the response becomes the current shop for submission and coupons.
            mShopId = ebBillShippingBean.shippingList.get(0).shopId;

            List<EbShippingBean> shipping = ebBillShippingBean.shippingList.get(0).shipping;

            if (shipping == null) return;

            EbShippingBean ebShippingBean = null;

            for (int i = 0; i < shipping.size(); i++) {

                // Keeps the option whose express id equals mExpressId, falls back to the first
                // option, then records the chosen express id.
                if (!TextTimeUtils.isEmptyOrNull(mExpressId) && mExpressId.equals(shipping.get(i).expressId)) {

                    ebShippingBean = shipping.get(i);
                    break;
                }
            }

            if (ebShippingBean == null) {
                ebShippingBean = shipping.get(0);
            }

            if (ebShippingBean == null) return;

            if (!TextTimeUtils.isEmptyOrNull(ebShippingBean.expressId)) {
                mExpressId = ebShippingBean.expressId;
            }

            // Virtual and in-store orders always show the consignee panel, whatever the shipping
            // way.
            if (isFictitious || isShopConsumption) {
                // 虚拟商品或到店消费显示用户信息
                showOtherAddress();
                return;
            }

            //自提
            if (ebShippingBean.shippingWay == 13) {
                List<EbShippingBean.PickUpBean> pickUpBeanList = ebShippingBean.pickUp;
                int position = 0;
                if (pickUpBeanList == null || pickUpBeanList.size() <= 0) {
                    return;
                } else {
                    // A remembered pick-up index is used only when it is above 0 and inside the
                    // list. For example, index 2 with two points falls back to 0.
                    if (mSelectPositionForPickUp > 0 && pickUpBeanList.size() > mSelectPositionForPickUp) {
                        position = mSelectPositionForPickUp;
                    } else {
                        position = 0;
                    }

                    EbShippingBean.PickUpBean bean = pickUpBeanList.get(position);
                    if (bean == null) return;
                    showPickUpAddress(bean);
                }

            } else {
                if (CheckoutCache.hasSpecialCommodity(mEbSubmitOrderList)) {//特殊商品
                    showOtherAddress();
                } else {
                    //配送
                    showDeliveryAddress(mAddressBean);
                }
            }
        } else {

            if (CheckoutCache.hasSpecialCommodity(mEbSubmitOrderList))
                showOtherAddress();
            else
                showDeliveryAddress(mAddressBean);
        }
    }

    /**
     * Records the pick-up point id so submit sends it, then shows the point's address, hours and
     * phone.
     */
    private void showPickUpAddress(EbShippingBean.PickUpBean bean) {
        mSelfid = bean.getId();

        ll_add_address.setVisibility(View.GONE);
        ll_delivery_address.setVisibility(View.GONE);
        ll_vitical.setVisibility(View.GONE);
        ll_self_pick_up.setVisibility(View.VISIBLE);

        tv_self_pick_up_address.setText(bean.getAddress());
        tv_self_pick_up_time.setText(bean.getBussinesstime());
        tv_self_pick_up_phone.setText(bean.getMobile());


        // Consignee lines are filled from the saved account. Without one they keep their previous
        // text.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        UniLoginInfoBean uniLoginInfoBean = (UniLoginInfoBean) mUserPreference.get("APP_UNI_USER_KEY");
        if (uniLoginInfoBean != null) {
            tv_self_pick_up_consignee.setText(uniLoginInfoBean.getNickname());
            tv_self_pick_up_consignee_phone.setText(loginBean.mobile);

            tv_vitical_consignee.setText(uniLoginInfoBean.getNickname());
            tv_vitical_mobile.setText(loginBean.mobile);
        }
    }

    /**
     * A null address shows the add prompt. A real address clears mSelfid, so delivery takes
     * precedence over any earlier pick-up choice.
     */
    private void showDeliveryAddress(TakeAwayAddressBean mAddressBean) {
        if (mAddressBean == null) {
            //select address
            ll_add_address.setVisibility(View.VISIBLE);
            ll_self_pick_up.setVisibility(View.GONE);
            ll_vitical.setVisibility(View.GONE);
            ll_delivery_address.setVisibility(View.GONE);
        } else {

            mSelfid = "";

            ll_add_address.setVisibility(View.GONE);
            ll_self_pick_up.setVisibility(View.GONE);
            ll_vitical.setVisibility(View.GONE);
            ll_delivery_address.setVisibility(View.VISIBLE);

            String consignee = "收货人:" + mAddressBean.contact;
            consigneeNameTv.setText(consignee);
            //default label
            String labelStr = "";
            // defaultFlag 1 gives a padded label. Any other value leaves the label empty and hides
            // it.
            switch (mAddressBean.defaultFlag) {
                case 1:
                    labelStr = " 默认   ";
                    break;
                case 0:
                    labelStr = "";

                    break;
            }
            SpannableString string = new SpannableString(labelStr);

            if (!TextUtils.isEmpty(labelStr)) {
                labelTv.setVisibility(View.VISIBLE);
                // Both spans stop two characters before the end so the trailing padding stays
                // outside the tag. For example, the six-character default label gets spans over
                // its first four characters.
                string.setSpan(new AbsoluteSizeSpan(12, true), 0, labelStr.length() - 2, Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe),Color.WHITE),
                        0, labelStr.length() - 2, Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);

                labelTv.setText(string);
            } else
                labelTv.setVisibility(View.GONE);

            if (!TextTimeUtils.isEmptyOrNull(mAddressBean.mobile))
                addressPhoneTv.setText(mAddressBean.mobile);

            // Joins school, floor, dorm, address and detail with spaces, skipping empty parts.
            StringBuilder destStr = new StringBuilder();

            if (!TextTimeUtils.isEmptyOrNull(mAddressBean.schoolName)) {
                destStr.append(mAddressBean.schoolName);
                destStr.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(mAddressBean.floorName)) {
                destStr.append(mAddressBean.floorName);
                destStr.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(mAddressBean.dormName)) {
                destStr.append(mAddressBean.dormName);
                destStr.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(mAddressBean.address)) {
                destStr.append(mAddressBean.address);
                destStr.append(" ");
            }

            if (!TextTimeUtils.isEmptyOrNull(mAddressBean.detailaddr)) {
                destStr.append(mAddressBean.detailaddr);
            }
            addressDesTv.setText(destStr.toString());
        }
    }

    /**
     * Shows only the consignee panel. Its text comes from the saved account and is left unchanged
     * when none is stored.
     */
    private void showOtherAddress() {
        ll_add_address.setVisibility(View.GONE);
        ll_delivery_address.setVisibility(View.GONE);
        ll_self_pick_up.setVisibility(View.GONE);
        ll_vitical.setVisibility(View.VISIBLE);
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        UniLoginInfoBean uniLoginInfoBean = (UniLoginInfoBean) mUserPreference.get("APP_UNI_USER_KEY");
        if (uniLoginInfoBean != null) {
            tv_vitical_consignee.setText(uniLoginInfoBean.getNickname());
            tv_vitical_mobile.setText(loginBean.mobile);
        }
    }

    /**
     * Creates the adapter over mEbSubmitOrderList and wires its callbacks for coupons, delivery
     * mode, send time, quantity, per-item shipping and invoices.
     */
    private void initAdapter() {
        /*** 多个商品整体合集适配器 */
        mSubmitOrderAdapter = new SubmitOrderAdapter2(mContext, mEbSubmitOrderList);

        // 设置子列表的layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderInfoLv.setLayoutManager(layoutManager);
        binding.orderInfoLv.setAdapter(mSubmitOrderAdapter);
        //优惠券说明及选择弹窗
        mSubmitOrderAdapter.setCouponDescriptionListener(new SubmitOrderAdapter2.CouponDescriptionListener() {
            @Override
            public void onShowCouponDescription() {
                CouponDescriptionPopup couponDescriptionPopup = new CouponDescriptionPopup(mActivity);
                couponDescriptionPopup.showAtView(binding.orderInfoLv);
            }

            @Override
            public void popWindow(String couponText) {
                CouponPopup couponPopup = new CouponPopup(mActivity, couponText);
                couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the coupon popup recomputes totals, because the selected coupon
                        // total in CheckoutCache may have changed.
                        mSubmitOrderAdapter.notifyDataSetChanged();
                        calculationCountMoney();
                    }
                });
                couponPopup.showAtView(binding.orderInfoLv);
            }
        });
        mSubmitOrderAdapter.setDeliveryModeListener(new SubmitOrderAdapter2.DeliveryModeListener() {
            @Override
            public void selectDeliveryMode(String businessId, int position, int isClose) {
                // Resetting operation stops the reply to this change from re-applying an earlier
                // quantity step. The window opens only once the delivery caches have been filled,
                // and position is used as the shop index.
                operation = -1;

                if (CheckoutCache.shopDeliveryList != null && CheckoutCache.shopDeliveryList.size() > 0 &&
                        CheckoutCache.prodShippingList.size() > 0){
                    popWindowToSelectDelivery(CheckoutCache.shopDeliveryList.get(position), position);
                }
            }
        });
        mSubmitOrderAdapter.setSendTimeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the index of the order whose delivery time is edited. The dialog
                // changes the bean directly, so only a redraw follows and no new request is sent.
                int j = (int) v.getTag();
                EbSubmitOrderBean ebSubmitOrderBean = mEbSubmitOrderList.get(j);
                DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog(mContext, ebSubmitOrderBean, new DeliveryTimeDialog.OnDeliveryTimeListener() {
                    @Override
                    public void onDeliveryTimeListener(EbSubmitOrderBean ebSubmitOrderBean) {
                        mSubmitOrderAdapter.notifyDataSetChanged();
                    }
                });
                deliveryTimeDialog.show();
            }
        });
        mSubmitOrderAdapter.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag keyed by the view id carries a UserSummary. It is handled like an
                // EventBus quantity event, after isGetFree is set.
                if (v.getTag(v.getId()) instanceof UserSummary) {
                    final UserSummary forumsReplyEntity = (UserSummary) v.getTag(v.getId());
                    isGetFree = true;
                    onBuyNumberEvent(forumsReplyEntity);
                }
            }
        });
        mSubmitOrderAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain tag is passed to ShippingDialog, and the tag keyed by the view id is
                // the order index. After a choice, shipping is requested again with no quantity
                // step pending.
                int tag = (int) v.getTag();
                int k = (int) v.getTag(v.getId());
                EbSubmitOrderBean ebSubmitOrderBean = mEbSubmitOrderList.get(k);
                ShippingDialog shippingDialog = new ShippingDialog(mContext, ebSubmitOrderBean, tag, new ShippingDialog.DeliveryListener() {
                    @Override
                    public void onDelivery(EbSubmitOrderBean ebSubmitOrderBean) {
                        mSubmitOrderAdapter.notifyDataSetChanged();
                        showProgressDialog();
                        operation = -1;
                        addAndSubNum();
                    }
                });
                shippingDialog.show();
            }
        });

        mSubmitOrderAdapter.setInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers which order's invoice is being edited. The result handler in
                // onActivityResult writes to that index, and isEmpty tells the invoice screen
                // whether a title already exists.
                invoicePosition = (int) v.getTag();
                boolean isEmpty = TextTimeUtils.isEmptyOrNull(mEbSubmitOrderList.get(invoicePosition).getInvoiceTitle());
                TakeAwayInvoiceMainActivity.launchForResult(EBussinessSubmitOrderActivity.this, isEmpty);
            }
        });
    }

    /**
     * 选择配送方式
     */
    private void popWindowToSelectDelivery(EbShopDeliveryBean ebShopDelivery, int shopIndex) {
        // Opens the mode window for one shop, anchored at the pick-up select view, with that
        // shop's cached type. Either choice updates CheckoutCache and asks for shipping again.
        if (ebShopDelivery == null) return;
        mShopId = ebShopDelivery.getShopId();

        EbDeliveryTypeCacheBean typeCacheBean = CheckoutCache.getDeliveryTypeCache(shopIndex);

        EBussinessDistributionModeWindow distributionModeWindow = new EBussinessDistributionModeWindow(mActivity,
                CheckoutCache.filterShopDelivery(ebShopDelivery, mShopId), typeCacheBean);
        distributionModeWindow.showAtView(tv_self_pick_up_select_address);
        distributionModeWindow.setListener(new EBussinessDistributionModeWindow.DistributionListener() {
            @Override
            public void onReturnDistributionInfo(EbShippingBean bean, EbDeliveryTypeCacheBean cacheBean) {

                Logger.logError("===============选择配送返回=================bean=" + bean.toString() +
                        " cacheBean = " + cacheBean.toString());
                // A delivery choice records its express id and clears any pick-up id, both here
                // and in the shop's cache entry.
                mExpressId = bean.expressId;
                mSelfid = "";

                Logger.logError("===============选择配送返回===========mExpressId = " + mExpressId +
                        " mSelfid = " + mSelfid + " bean.getShippingTime() = " + bean.getShippingTime());

                CheckoutCache.updateShippingCache(bean.getShopId(), bean.getExpressId(), "");
                CheckoutCache.updateDeliveryTypeCache(cacheBean);
                CheckoutCache.printDeliveryTypeCache();
                loading();
                addAndSubNum();

            }

            @Override
            public void onReturnPickUpInfo(EbShippingBean.PickUpBean bean, EbDeliveryTypeCacheBean cacheBean) {
                Logger.logError("===============选择自提返回=================bean=" + bean.toString() + " cacheBean = " + cacheBean.toString());
                // A pick-up choice looks up the pick-up express id for this shop index, keeps the
                // point id, and remembers its list position for showAddress.
                mExpressId = CheckoutCache.findPickUpExpressId(mEbSubmitOrderList, CheckoutCache.prodShippingList, shopIndex);
                mSelfid = bean.getId();
                mSelectPositionForPickUp = cacheBean.getSelectPositionForPickUp();
                Logger.logError("===============选择自提返回===========" + " shopIndex = " + shopIndex +
                        " mExpressId = " + mExpressId + " mSelfid = " + mSelfid);
                CheckoutCache.updateShippingCache(bean.getShopId(), mExpressId, mSelfid);
                CheckoutCache.updateDeliveryTypeCache(cacheBean);
                loading();
                addAndSubNum();
            }
        });
    }

    /**
     * Used for the first load and for the retry button. With init set, the reply skips the
     * fee-changed toast, and a failure shows the full-page error instead of a toast.
     */
    private void initLoading() {
        init = true;
        loading();
        addAndSubNum();
    }

    /**
     * Central re-request after any change. It sends the current address, quantities and cached
     * shipping choices, and the reply goes to setData through dispatchNetResponse. Virtual and
     * in-store orders get the same treatment with locally built data instead.
     */
    private void addAndSubNum() {
        if (!init) {
            showProgressDialog();
        }

        int address_id = 0;
        String schoolId = "0";
        String dormId = "0";
        String floorId = "0";
        String longitude = "0";
        String latitude = "0";
        // A saved address (id above 0) is sent by id only. Otherwise its school, dorm, floor and
        // coordinates are sent. Without an address all of them stay 0 and the no-address argument
        // is 1.
        if (mAddressBean != null) {
            address_id = mAddressBean.address_id;
            if (mAddressBean.address_id <= 0) {
                schoolId = mAddressBean.schoolId;
                dormId = mAddressBean.dormId;
                floorId = mAddressBean.floorId;
                longitude = mAddressBean.longitude;
                latitude = mAddressBean.latitude;
            }
        }

        // Must run before the request below, because it may lower mProBuyType, which is sent in
        // that same request.
        JSONArray proArr = getProArray();

        /*** 虚拟商品及到店消费不请求配送方式 */
        if (!isFictitious && !isShopConsumption) {
            // 获取基本配送方式
            EbussinessHelper.getEbEcommerceShopSendUni(this, mUserid, cartid > -1 ? 1 : 2, proArr, address_id,
                    schoolId, dormId, floorId, longitude, latitude, mAddressBean == null ? 1
                            : 0,
                    mProBuyType, 1, CheckoutCache.buildShippingJson(), 1);
        } else {
            // 本地构造到店消费的配送数据
            cancelProgressDialog();
            loadSuccess();

            EbAddressShippingBean ebAddressShippingBean = new EbAddressShippingBean();

            List<EbAddressShippingBean.ShippingFeeBean> shippingFeeList = new ArrayList<>();
            EbAddressShippingBean.ShippingFeeBean shippingFeeBean = new EbAddressShippingBean.ShippingFeeBean();
            shippingFeeBean.setShippingFee("0");
            shippingFeeBean.setShippingRole(null);
            shippingFeeBean.setShopId(ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getBusinessId());
            shippingFeeList.add(shippingFeeBean);
            ebAddressShippingBean.shippingFeeList = shippingFeeList;

            ebAddressShippingBean.shippingFee = "0";

            List<EbProdShippingListBean> ebProdShippingListBeans = new ArrayList<>();
            EbProdShippingListBean ebProdShippingListBean = new EbProdShippingListBean();
            ebProdShippingListBean.shopId = ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getBusinessId();
            List<EbShippingBean> shipping = new ArrayList<>();
            EbShippingBean ebShippingBean = new EbShippingBean();
            ebShippingBean.expressId = "0";
            ebShippingBean.shippingName = "到店消费";
            ebShippingBean.isClose = 0;
            ebShippingBean.shippingTime = 0;
            ebShippingBean.shippingWay = 14;
            shipping.add(ebShippingBean);
            ebProdShippingListBean.shipping = shipping;
            ebProdShippingListBeans.add(ebProdShippingListBean);
            ebAddressShippingBean.shippingList = ebProdShippingListBeans;
            setData(ebAddressShippingBean);
        }
    }

    /**
     * Scans from the last character backwards and returns true once every character is a digit. An
     * empty string returns true at once, but the only caller checks for empty first.
     */
    private boolean isNumeric(String str) {
        int i = str.length();
        do {
            --i;
            if (i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    /**
     * Sums quantities and price times quantity over every commodity, adds shipping unless the
     * order is a presale, subtracts the selected coupons, and writes the footer and total labels.
     */
    private void calculationCountMoney() {

        if (mEbSubmitOrderList == null) return;

        double totalPrice = 0;
        int totalNum = 0;

        for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
            //单品内的信息
            List<EbSubmitCommodityEntity> commodity = mEbSubmitOrderList.get(i).getCommodity();

            // 计算每个商家的商品总额
            for (int j = 0; j < commodity.size(); j++) {
                EbSubmitCommodityEntity ebSubmitCommodityEntity = commodity.get(j);
                totalNum += ebSubmitCommodityEntity.getBuyNum();
                double itemMoney;
                //计算合计：单价×数量的和
                if (ebSubmitOrderBean.getGroupType() == 3 && TextTimeUtils.isEmptyOrNull(noteId)) {
                    //首次购买时减去一件赠品
                    if (ebSubmitOrderBean.isAgainBuy()) {
                        itemMoney = NumberFormats.multiply5(ebSubmitCommodityEntity.getBuyNum(),
                                ebSubmitCommodityEntity.getPrice());
                    } else {
                        itemMoney = NumberFormats.multiply5(ebSubmitCommodityEntity.getBuyNum() - 1,
                                ebSubmitCommodityEntity.getPrice());
                    }
                } else if (ebSubmitOrderBean.getGroupType() == 5) {
                    //预售的合计就是定金
                    totalPrice = ebSubmitCommodityEntity.getPrice();
                    itemMoney = 0;
                } else
                    itemMoney = NumberFormats.multiply5(ebSubmitCommodityEntity.getBuyNum(),
                            ebSubmitCommodityEntity.getPrice());
                totalPrice = NumberFormats.add2(totalPrice, itemMoney);
            }
        }

        // 计算总件数
        String intoalNumStr = "共计" + totalNum + "件商品";
        intoalNumTv.setText(intoalNumStr);

        // 合计金额
        String intoalPriceStr;
        intoalPriceStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(totalPrice + "");
        intoalPriceTv.setText(intoalPriceStr);

        // 运费
        String shippingFeeStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(countShippingFee + "");

        // 预售不加运费
        if (ebSubmitOrderBean == null || ebSubmitOrderBean.getGroupType() != 5) {
            totalPrice = NumberFormats.add2(totalPrice, Double.parseDouble(TextTimeUtils.isEmptyOrNull(countShippingFee) == true ? "0" : countShippingFee));
        }
        feePriceTv.setText(shippingFeeStr);
        // The freight info icon is shown only for a positive fee. It hints at the fee-detail
        // dialog opened from the same title.
        if (!TextTimeUtils.isEmptyOrNull(countShippingFee)) {
            if (Double.parseDouble(countShippingFee) <= 0) {
                freightTitleTv.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable rightAssist = mContext.getDrawable(R.mipmap.icon_coupon_description);
                rightAssist.setBounds(0, 0, rightAssist.getMinimumWidth(), rightAssist.getMinimumHeight());
                freightTitleTv.setCompoundDrawables(null, null, rightAssist, null);
            }
        } else {
            freightTitleTv.setCompoundDrawables(null, null, null, null);
        }

        //计算优惠券
        double totalCouponMoney = CheckoutCache.totalSelectedCouponMoney();
        if (totalCouponMoney == 0) {

            String totalPriceStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(totalPrice + "");
            binding.totalPriceTv.setText(totalPriceStr);

            String couponPrice = "-" + PriceFormatter.getCurrencySymbol() + "0";
            couponPriceTv.setText(couponPrice);

        } else {
            String totalPriceStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(NumberFormats.subtract3(totalPrice, totalCouponMoney) + "");
            binding.totalPriceTv.setText(totalPriceStr);
            String discounts = "-" + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(totalCouponMoney + "");
            couponPriceTv.setText(discounts);

        }
    }

    /**
     * Binds the footer views and starts the discount and coupon labels at zero. It also shows the
     * free-item badge for a first group-3 purchase without a note id, or the deposit badge for a
     * presale.
     */
    private void addFooterView() {
        View addressLayout = binding.footer.getRoot();
        freightTitleTv = (TextView) addressLayout.findViewById(R.id.freight_title_tv);
        // 共计件数
        intoalNumTv = (TextView) addressLayout.findViewById(R.id.intoal_num_tv);
        // 商品合计
        intoalPriceTv = (TextView) addressLayout.findViewById(R.id.intoal_price_tv);
        // 运费
        feePriceTv = (TextView) addressLayout.findViewById(R.id.freight_price_tv);
        // 折扣
        TextView discountPriceTv = (TextView) addressLayout.findViewById(R.id.discount_price_tv);
        // 优惠券
        couponPriceTv = (TextView) addressLayout.findViewById(R.id.coupon_price_tv);

        discountPriceTv.setText(PriceFormatter.getCurrencySymbol() + "0");
        couponPriceTv.setText(PriceFormatter.getCurrencySymbol() + "0");
        if (ebSubmitOrderBean != null && ebSubmitOrderBean.getGroupType() == 3 && TextTimeUtils.isEmptyOrNull(noteId) && !ebSubmitOrderBean.isAgainBuy()) {
            binding.freeChargeTv.setVisibility(View.VISIBLE);
        } else if (ebSubmitOrderBean != null && ebSubmitOrderBean.getGroupType() == 5) {
            binding.depositTv.setVisibility(View.VISIBLE);
        }

        freightTitleTv.setOnClickListener(new OnFreightDescriptionClickListenerImpl());
    }

    /**
     * Listens locally for the payment broadcast that WXPaySuccedReceiver filters. onDestroy
     * unregisters it.
     */
    private void registerBroadReceiver() {
        // 创建过滤器
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        // 注册广播接收者
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, intentFilter);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("确认订单");

        // Order matters here. Caches are cleared before anything fills them, intent data is read
        // before getShopCartId, and the header and footer views must exist before showShippingFee,
        // which ends by writing footer labels.
        CheckoutCache.clearCaches();
        initTheme();
        registerBroadReceiver();
        getIntentData();
        getShopCartId();
        addHeadAddress();
        addFooterView();
        initAdapter();
        showShippingFee();

        binding.submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }


    /**
     * The retry button reloads as a first load, with init set again.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        initLoading();
    }

    /**
     * Derives cartid from the first commodity's cart id. A non-empty id makes this a cart order,
     * and otherwise cartid keeps -1.
     */
    private void getShopCartId() {
        if (mEbSubmitOrderList != null && mEbSubmitOrderList.size() > 0) {
            List<EbSubmitCommodityEntity> commodity = mEbSubmitOrderList.get(0).getCommodity();
            if (commodity != null && commodity.size() > 0) {
                String cartId = commodity.get(0).getCartId();
                if (!TextTimeUtils.isEmptyOrNull(cartId)) {
                    cartid = Integer.valueOf(cartId);
                }
            } else {
                cartid = -1;
            }
        }

    }

    /**
     * Switches on the result code rather than the request code. The code 1110 is also the request
     * code used when EBussinessAddAddressActivity is launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {


            case 1110:
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                boolean refresh = data.getExtras().getBoolean("submit_address");
                // Only an address returned with submit_address set replaces the current one. It
                // also forces the delivery caches to be rebuilt.
                if (entity != null && refresh) {
                    mAddressBean = entity;
                    showDeliveryAddress(entity);
                    mIsChangeAddress = true;
                    addAndSubNum();
                }

                break;

            // The invoice result goes to the order saved in invoicePosition. A missing bean clears
            // both title and number.
            case 273:

                TakeAwayInvoiceBean bean = data.getParcelableExtra("INVOICE_NAME");
                if (bean != null) {
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle(bean.title);
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceNo(bean.tno);
                } else {
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle("");
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceNo("");

                }
                mSubmitOrderAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }

    /**
     * Routes each response by its request code t. Within each branch, "500" means success.
     * loadSuccess runs at the end for every response except those that return early.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int t, String msg, Object result) {
        super.dispatchNetResponse(responseCode, t, msg, result);

        switch (t) {

            // Shipping-options reply. "-1" reveals the no-delivery-address bar, and "502" shows an
            // error page linking to the address list. "505" opens the add-address screen at once
            // and again from the error page. Any other code shows a full-page failure on the first
            // load and a toast afterwards.
            case 1151001:
                Logger.logError("======1============获取店铺配送方式========responsecode=" + responseCode);
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    loadSuccess();
                    mEbAddressShippingBean = (EbAddressShippingBean) result;
                    setData(mEbAddressShippingBean);
                } else if ("-1".equals(responseCode)) {
                    // Each failure branch clears operation so the refused quantity step is not
                    // applied by a later reply.
                    operation = -1;
                    binding.llNoSettingDeliveryAddress.setVisibility(View.VISIBLE);
                } else if ("502".equals(responseCode)) {
                    operation = -1;
                    if (result != null) {
                        loadNoData(result.toString(), null, "重新选择地址",
                                R.mipmap.eb_order_detail_err);
                    } else {
                        loadNoData("重新选择地址", null, "重新选择地址",
                                R.mipmap.eb_order_detail_err);
                    }
                    setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                        @Override
                        public void onclick() {

                            ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                        }
                    });
                } else if ("505".equals(responseCode)) {
                    operation = -1;
                    if (result != null) {
                        loadNoData(result.toString(), null, "重新选择地址",
                                R.mipmap.eb_order_detail_err);
                    } else {
                        loadNoData("重新选择地址", null, "重新选择地址",
                                R.mipmap.eb_order_detail_err);
                    }
                    setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                        @Override
                        public void onclick() {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("submit_address", true);
                            ActivityLauncher.startActivityForResultWithBundle(EBussinessSubmitOrderActivity.this,
                                    EBussinessAddAddressActivity.class, bundle, 1110);

                        }
                    });

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("submit_address", true);
                    ActivityLauncher.startActivityForResultWithBundle(EBussinessSubmitOrderActivity.this,
                            EBussinessAddAddressActivity.class, bundle, 1110);
                } else {
                    binding.llNoSettingDeliveryAddress.setVisibility(View.VISIBLE);
                    operation = -1;
                    if (init) {
                        if (result != null) {
                            loadFailure(result.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    }
                }
                break;

            // Payment-parameter reply. An orderId of "0" skips payment and goes to the success
            // screen chosen by noteId. Otherwise it hands over to Alipay or WeChat Pay, depending
            // on the way picked in PaymentDialog.
            case 1151008:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {

                    payParameterBean = (EbPayParameterBean) result;

                    if (payParameterBean == null) return;
                    //免费机会定单放完了提示没有订单可以生成了
                    if ("0".equals(payParameterBean.orderId)) {
                        if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                            mEbPayOrderList.get(0).setOrderId(payParameterBean.orderIdNew);
                            mEbPayOrderList.get(0).setOrderSource(payParameterBean.orderSource);
                            SpellGroupSucceedActivity.launchActivity(mContext, mEbPayOrderList.get(0), noteId, true);
                        } else {
                            EBussinessPaySucceedActivity.launchSuccedActivity(mContext, mPayBean, mEbPayOrderList.get(0));
                        }
                        finish();
                        return;
                    }
                    //跳转支付页面
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(mPayWay))
                        toAliPay(payParameterBean);
                    else if (PayWayType.WEIXIN_TYPE.getKey().equals(mPayWay)) {
                        toWxPay(payParameterBean);
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;

            // Payment-status reply. On success it notifies battery listeners and finishes, opening
            // the pay-success screen only without a note id. Any failure offers a blocking dialog
            // that leads to the order page.
            case 1151016:

                cancelProgressDialog();
                if ("500".equals(responseCode)) {

                    AppToast.showShort(mContext, "支付成功!");

                    if (ebSubmitOrderBean.getIsBattery() != null) {
                        EventBus.getDefault().post(new BatteryEvent(1));
                    }

                    EbOrderStatus ebOrderStatus = null;
                    if (result != null && result instanceof EbOrderStatus) {
                        ebOrderStatus = (EbOrderStatus) result;
                    }
                    if (TextTimeUtils.isEmptyOrNull(noteId))
                        EBussinessPaySucceedActivity.launchSuccedActivity(mContext, mPayBean, ebOrderStatus, ebSubmitOrderBean.getIsBattery());

                    finish();

                } else if ("-1".equals(responseCode)) {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;

            // Order-submission reply. A cart order posts ShopCartEvent so the cart can refresh,
            // then singleProSubmitOrder decides between paying and showing the order.
            case 1151000:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    mPayBean = (EbOrderPayBean) result;
                    if (cartid > -1) EventBus.getDefault().post(new ShopCartEvent());
                    //跳转成功页面
                    singleProSubmitOrder(mPayBean);

                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }

                break;
            // Login reply for the UniLoginInfoBean requested in getIntentData. It replaces mUserid
            // before storing the account.
            case 1299:

                cancelProgressDialog();
                if (responseCode.equals("500")) {

                    mUniLoginBean = (UniLoginInfoBean) result;
                    mUserid = mUniLoginBean.getId();
                    loginUniSuccess(mUniLoginBean);

                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            default:
                break;
        }
        loadSuccess();
    }

    /**
     * Records the created orders and note id. A pay flag of 0 means nothing is due, so the user
     * goes straight to the order. Otherwise PaymentDialog opens, provided payment ways are
     * configured.
     */
    private void singleProSubmitOrder(EbOrderPayBean bean) {

        if (bean == null) return;
        noteId = bean.getNoteId();
        mEbPayOrderList.clear();
        mEbPayOrderList.addAll(bean.getOrder());
        //不等于0就是需要跳转支付页面
        if (bean.getPayFlag() == 0) {
            if (ebSubmitOrderBean.getIsBattery() != null) {
                EventBus.getDefault().post(new BatteryEvent(1));
            }
            if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                EbussinessOrderDetailsActivity.launchActivity(mContext, mEbPayOrderList.get(0).getOrderId(),
                        mEbPayOrderList.get(0).getOrderSource(), ebSubmitOrderBean.getIsBattery());
                finish();
            } else {
                jumpOrderPage();
            }
        } else {
            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() != null && BaseApplication
                    .getInstance().getHomeResult().getmPaymentList().size() != 0) {
                new PaymentDialog(mContext, bean, 0, null, new PaymentDialog.PaymentListener() {
                    @Override
                    public void onClose() {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!",
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        jumpOrderPage();
                                    }
                                });
                    }

                    @Override
                    public void onPayment(String payWay, int paymentType, List number) {
                        // The first order id becomes the WeChat commodity id that
                        // WXPaySuccedReceiver compares against, with a fixed fallback when there
                        // are no orders.
                        if (bean.getOrder() != null) {
                            wxCommodityId = bean.getOrder().get(0).getOrderId();
                        } else {
                            wxCommodityId = "eb100101010";
                        }
                        mPayWay = payWay;
                        mPaymentType = paymentType;
                        onPay(bean, payWay, paymentType, number);
                    }
                }).show();
            } else {
                AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            }
        }
    }

    /*** 检查订单支付状态 */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        String aid = null;
        int atype = 1;

        if (ebSubmitOrderBean != null && ebSubmitOrderBean.getIsBattery() != null) {
            aid = ebSubmitOrderBean.getIsBattery().getAid();
            atype = ebSubmitOrderBean.getIsBattery().getAtype();
        }

        if (!isFictitious && !isShopConsumption) {
            EbussinessHelper.getPayOrderStatusUni(EBussinessSubmitOrderActivity.this, mUserid, payParameterBean.
                            orderId, payParameterBean.payType, payParameterBean.mergeFlag,
                    aid, atype);
        }
    }

    /**
     * Several orders open the order list, and one order opens its detail page, with an extra flag
     * for virtual or in-store orders. The screen finishes in both cases.
     */
    private void jumpOrderPage() {

        if (mEbPayOrderList.size() > 1) {
            ActivityLauncher.startActivityClearTop(mContext, EBussinessOrderListActivity.class);
        } else {
            if (!isFictitious && !isShopConsumption) {
                EbussinessOrderDetailsActivity.launchActivity(mContext, mEbPayOrderList.get(0).getOrderId(),
                        mEbPayOrderList.get(0).getOrderSource(), ebSubmitOrderBean.getIsBattery(),
                        1);
            } else {
                EbussinessOrderDetailsActivity.launchActivity(mContext, mEbPayOrderList.get(0).getOrderId(),
                        mEbPayOrderList.get(0).getOrderSource(), ebSubmitOrderBean.getIsBattery(),
                        1, true);
            }
        }
        finish();
    }

    /**
     * Without WeChat installed, a WeChat payment goes to the order page instead. Otherwise every
     * created order's id and source are sent with the chosen way.
     */
    private void onPay(EbOrderPayBean result, String payWay, int value, List<Integer> number) {

        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            if (!WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");

        JSONArray orderIdArray = new JSONArray();
        List<EbOrderStatus> ebPayOrderList = result.getOrder();
        if (ebPayOrderList != null && ebPayOrderList.size() > 0) {

            for (int i = 0; i < ebPayOrderList.size(); i++) {

                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", ebPayOrderList.get(i).getOrderId());
                    object.put("order_source", ebPayOrderList.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                orderIdArray.put(object);
            }
        }

        int pays_c = 0;
        int pays_a = 0;

        // The payment type maps to two flags: 1 sets pays_a, 2 sets pays_c, 3 sets both, and
        // anything else sends both as 0.
        switch (value) {

            case 1:
                pays_a = 1;
                break;

            case 2:
                pays_c = 1;
                break;

            case 3:
                pays_a = 1;
                pays_c = 1;
                break;

            default:
                break;
        }


        if (!isFictitious && !isShopConsumption) {
            EbussinessHelper.submitMerceOrderPayUni(EBussinessSubmitOrderActivity.this, orderIdArray, result.getOrderType(), payWay,mUserid,pays_a,pays_c);
        }
    }


    private void toAliPay(EbPayParameterBean payParameterBean) {
        PayOrder order = new PayOrder();
        order.setPayUrl(payParameterBean.aliPlayInfo);
        order.setPayType(payParameterBean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                String msg;
                // Result status 6001 gets the cancellation text, and every other failure gets a
                // generic message. Both lead to the order page after the dialog.
                if (resultStatus == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Copies the WeChat Pay fields from the server parameters and starts payment under the first
     * commodity's business name. The outcome comes back through WXPaySuccedReceiver.
     */
    private void toWxPay(EbPayParameterBean payParameterBean) {

        AddOrderEntity addOrderEntity = new AddOrderEntity();

        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(payParameterBean.wx_appid);
        weixin.setApikey(payParameterBean.wx_apikey);
        weixin.setNoncestr(payParameterBean.wx_noncestr);
        weixin.setPartnerid(payParameterBean.wx_partnerid);
        weixin.setPrepayid(payParameterBean.wx_prepayid);
        weixin.setSign(payParameterBean.wx_sign);
        weixin.setTimestamp(payParameterBean.wx_timestamp);

        if (mEbSubmitOrderList.size() == 0) return;
        EbSubmitCommodityEntity ebSubmitCommodityEntity = mEbSubmitOrderList.get(0).getCommodity().get(0);

        String mallBusinessName = ebSubmitCommodityEntity.getBusinessName();
        weixin.setWxAppage(payParameterBean.wxAppage);
        weixin.setWxApplets(payParameterBean.wxApplets);

        new WeixinPayer(mContext, mallBusinessName, wxCommodityId, weixin);
    }

    /**
     * Sets each order's shipping way and option from CheckoutCache. Without a cache it uses the
     * shop's first option, and with one it uses the option whose express id the cache holds.
     * Orders whose first commodity has no business id are left out of the rebuilt list.
     */
    private void updateAdapter(EbAddressShippingBean bean) {
        if (bean != null && bean.shippingList != null && mEbSubmitOrderList != null) {
            List<EbSubmitOrderBean> orderList = new ArrayList<>();
            for (EbSubmitOrderBean orderBean : mEbSubmitOrderList) {
                String businessId = orderBean.getCommodity().get(0).getBusinessId();
                if (TextTimeUtils.isEmptyOrNull(businessId)) {
                    continue;
                }
                CheckoutCache.printDeliveryTypeCache();
                for (EbProdShippingListBean ebProdShippingListBean : bean.shippingList) {
                    if (!businessId.equals(ebProdShippingListBean.shopId)) {
                        continue;
                    }
                    List cacheList = CheckoutCache.shippingCacheList;
                    //没有缓存时使用第一种配送方式
                    if (cacheList == null) {
                        orderBean.setShippingWay(ebProdShippingListBean.shipping.get(0).getShippingWay());
                        orderBean.setShippingBean(ebProdShippingListBean.shipping.get(0));
                        break;
                    }
                    for (EbShippingCacheBean cacheBean : (List<EbShippingCacheBean>) cacheList) {
                        if (cacheBean != null && businessId.equals(cacheBean.getShopId())) {
                            String expressId = cacheBean.getExpressId();
                            if (TextTimeUtils.isEmptyOrNull(expressId)) {
                                continue;
                            }
                            for (EbShippingBean ebShippingBean : ebProdShippingListBean.shipping) {
                                if (ebShippingBean != null && expressId.equals(ebShippingBean.expressId)) {
                                    orderBean.setShippingWay(ebShippingBean.getShippingWay());
                                    orderBean.setShippingBean(ebShippingBean);
                                    break;
                                }
                            }
                        }
                    }
                }
                orderList.add(orderBean);
            }
            mEbSubmitOrderList.clear();
            mEbSubmitOrderList.addAll(orderList);
            mSubmitOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always opens the mode window for the first shop, and only once prodShippingList has been
     * filled.
     */
    public final class OnSelfPickUpSelectAddressClickListenerImpl implements View.OnClickListener {

        private OnSelfPickUpSelectAddressClickListenerImpl() {
        }

        @Override
        public void onClick(View v) {
            List prodShippingList = CheckoutCache.prodShippingList;
            if (prodShippingList != null && prodShippingList.size() > 0 && CheckoutCache.prodShippingList.get(0) != null) {
                List<EbShippingBean> shipping = CheckoutCache.prodShippingList.get(0).shipping;
                if (shipping != null) {
                    shipping.size();
                }
                popWindowToSelectDelivery(CheckoutCache.shopDeliveryList.get(0), 0);
            }
        }
    }

    /**
     * In-store consumption needs no address, so the tap does nothing then.
     */
    public final class OnSelectAddressListenerImpl implements View.OnClickListener {

        private OnSelectAddressListenerImpl() {
        }

        @Override
        public void onClick(View v) {
            if (!isShopConsumption) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
            }
        }
    }

    /**
     * Registers for EventBus quantity and address events. onDestroy unregisters.
     */
    @Override
    public void setRootView() {
        binding = SubmitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Quantity step request. The name must equal a commodity id. An empty avatar matches any
     * attribute, otherwise it must equal the attribute id. Only the first match in each order is
     * handled. One code sets operation to 1 and the other to 2; the request is sent only when the
     * step is allowed, and the entity changes when the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyNumberEvent(UserSummary summary) {
        if (summary == null || mEbSubmitOrderList == null) return;
        if (TextTimeUtils.isEmptyOrNull(summary.getName())) return;
        if (summary.getAge() == 1118209 || summary.getAge() == 1118210) {

            for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
                //单品内的信息
                List<EbSubmitCommodityEntity> commodity = mEbSubmitOrderList.get(i).getCommodity();
                if (commodity == null || commodity.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < commodity.size(); j++) {
                    EbSubmitCommodityEntity ebSubmitCommodityEntity = commodity.get(j);
                    if (ebSubmitCommodityEntity.getCommodityId().equals(summary.getName())
                            && (TextTimeUtils.isEmptyOrNull(summary.getAvatar())
                            || !TextTimeUtils.isEmptyOrNull(summary.getAvatar()) && ebSubmitCommodityEntity.getAttr() != null &&
                            summary.getAvatar().equals(ebSubmitCommodityEntity.getAttr().getId()))) {
                        operationCommodityEntity = ebSubmitCommodityEntity;
                        //库存量
                        int onhand = operationCommodityEntity.getOnhand();
                        //购买量
                        int buyNum = operationCommodityEntity.getBuyNum();
                        if (summary.getAge() == 1118209) {
                            operation = 1;
                            //活动量
                            int activityNum = TextTimeUtils.isEmptyOrNull(operationCommodityEntity.getActivityNum()) ? 0 : Integer.valueOf(operationCommodityEntity.getActivityNum());
                            // Bit 8 items are checked against box limits, while other items use
                            // the cap in clampQuantityTo200. Missing limit strings count as 0.
                            if ((operationCommodityEntity
                                    .getBuyType() & 8) == 8) {
                                int boxNum = TextTimeUtils.isEmptyOrNull(operationCommodityEntity
                                        .getBn()) ? 0 : Integer.valueOf(operationCommodityEntity.getBn());
                                int lowBoxNum = TextTimeUtils.isEmptyOrNull(operationCommodityEntity
                                        .getLa()) ? 0 : Integer.valueOf(operationCommodityEntity.getLa());
                                int onceBoxNum = TextTimeUtils.isEmptyOrNull(operationCommodityEntity
                                        .getBa()) ? 0 : Integer.valueOf(operationCommodityEntity.getBa());
                                int lowOnceBoxNum = TextTimeUtils.isEmptyOrNull(operationCommodityEntity
                                        .getLo()) ? 0 : Integer.valueOf(operationCommodityEntity.getLo());
                                int maxOnceBoxNum = TextTimeUtils.isEmptyOrNull(operationCommodityEntity
                                        .getBo()) ? 0 : Integer.valueOf(operationCommodityEntity.getBo());
                                buyNum = ForumUtils.validateQuantityWithLimits(mContext, buyNum + 1, onhand, activityNum,
                                        boxNum, lowBoxNum, onceBoxNum, lowOnceBoxNum, maxOnceBoxNum);
                            } else {
                                buyNum = ForumUtils.clampQuantityTo200(mContext, buyNum + 1, onhand, activityNum);
                            }
                            // The request goes out only when validation left buyNum + 1 untouched,
                            // meaning no limit was hit.
                            if (buyNum == (operationCommodityEntity.getBuyNum() + 1))
                                addAndSubNum();
                        } else if (summary.getAge() == 1118210) {
                            operation = 2;
                            // A decrease is requested only above 1, because a quantity never drops
                            // below 1.
                            if (buyNum > 1)
                                addAndSubNum();

                        } else {
                            operation = -1;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Acts only when ActionConstants.commodityId is empty or equals wxCommodityId, so results for
     * another payment are ignored. Code 200 checks the order status, while 201 and 202 show the
     * failure or cancel dialog.
     */
    public class WXPaySuccedReceiver extends BroadcastReceiver {

        private WXPaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.commodityId) && !ActionConstants.commodityId.equals(wxCommodityId))
                return;
            int code = intent.getIntExtra("code", -1);

            switch (code) {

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
     * Clears the progress dialog and shows a blocking failure (201) or cancel (202) message. The
     * message leads to the order page.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {

            case 201:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;

            case 202:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * Shows the per-shop fee list that setData built into CheckoutCache.extraList.
     */
    public final class OnFreightDescriptionClickListenerImpl implements View.OnClickListener {

        private OnFreightDescriptionClickListenerImpl() {
        }

        @Override
        public void onClick(View v) {
            DialogHelper.showShippingFeeDialog(mContext, CheckoutCache.extraList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消广播注册
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(AddressSelection event) {
        if (event == null) return;

        if (event.index == 1118465) {
            //select address
            AddressScBean scBean = event.address;

            // Only the listed fields are copied. School, dorm and floor ids and coordinates are
            // not, and addAndSubNum sends those only when address_id is 0 or less.
            TakeAwayAddressBean entity = new TakeAwayAddressBean();
            entity.dormName = scBean.dormName;
            entity.floorName = scBean.floorName;
            entity.schoolName = scBean.schoolName;
            entity.address = scBean.address;
            entity.address_id = scBean.address_id;

            //address_type
            entity.atype = scBean.atype;
            entity.contact = scBean.contact;
            entity.userid = scBean.userid;
            entity.mobile = scBean.mobile;
            entity.defaultFlag = scBean.isDefault;
            entity.atypeName = scBean.atypeName;

            mAddressBean = entity;
            showDeliveryAddress(mAddressBean);
        } else if (event.index == 1118466 && mAddressBean != null) {

            AddressScBean scBean = event.address;

            TakeAwayAddressBean entity = new TakeAwayAddressBean();
            entity.dormName = scBean.dormName;
            entity.floorName = scBean.floorName;
            entity.schoolName = scBean.schoolName;
            entity.address = scBean.address;
            entity.address_id = scBean.address_id;

            //address_type
            entity.atype = scBean.atype;
            entity.contact = scBean.contact;
            entity.userid = scBean.userid;
            entity.mobile = scBean.mobile;
            entity.defaultFlag = scBean.isDefault;
            entity.atypeName = scBean.atypeName;

            if (mAddressBean.address_id == entity.address_id) {
                mAddressBean = entity;
                showDeliveryAddress(mAddressBean);
            }

        } else if (event.index == 1118467 && mAddressBean != null) {
            mAddressBean = null;
            ll_delivery_address.setVisibility(View.GONE);
            ll_add_address.setVisibility(View.VISIBLE);
            //consignee name
            consigneeNameTv.setText("");
            labelTv.setVisibility(View.GONE);
            addressPhoneTv.setText("");
            addressDesTv.setText("");
        }
        // Forces setData to rebuild the delivery caches, and discards any pending quantity step
        // before the new request.
        mIsChangeAddress = true;
        operation = -1;
        CheckoutCache.shippingCacheList.clear();
        addAndSubNum();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection event) {
        if (event == null) return;

        if (event.index == 1118465) {
            //select address
            TakeAwayAddressBean aBean = event.address;
            mAddressBean = aBean;
            showDeliveryAddress(mAddressBean);
        } else if (event.index == 1118466 && mAddressBean != null) {

            TakeAwayAddressBean aBean = event.address;

            if (mAddressBean.address_id == aBean.address_id) {
                mAddressBean = aBean;
                showDeliveryAddress(mAddressBean);
            }

        } else if (event.index == 1118467 && mAddressBean != null) {
            mAddressBean = null;
            ll_delivery_address.setVisibility(View.GONE);
            ll_add_address.setVisibility(View.VISIBLE);
            //consignee name
            consigneeNameTv.setText("");
            labelTv.setVisibility(View.GONE);
            addressPhoneTv.setText("");
            addressDesTv.setText("");
        }

        mIsChangeAddress = true;
        operation = -1;
        //添加或修改地址后重新获取配送方式
        CheckoutCache.shippingCacheList.clear();
        addAndSubNum();

    }
}
