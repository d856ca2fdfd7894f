package com.talsara.wodeshaoyang.activity.takeaway;

import app.takeaway.adapter.TakeawayFlagAdapter;
import app.takeaway.adapter.TakeawayProdAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import app.callback.VoidCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.OrderUniqueBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipCouponEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import app.binding.CommitOrderBinding;
import dialog.TipDialogs;
import event.RefreshEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import prompt.PromptUtils;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {
    public TakeAwayInvoiceBean invoice;
    public TakeAwayExchangeCouponBean exchangeCoupon;
    public Dialog dialog;
    public GalvoLioBean galvoLio;
    public Dialog confirmDialog;
    public String payWay;
    public VipPayParameterBean vipPayParameter;
    public LoginBean loginUser;
    public String contractUrl;
    public double goodsAmount;
    public String outOrderTips;
    public List couponItems;
    public CouponBean selectedCoupon;
    public CouponBean platformCoupon;
    public int couponCount;
    public CommitOrderBinding binding;
    public LinearLayout tipLayout;
    public PagerAdapter pagerAdapter;
    public TextView tipTextView;
    public List surchargeTimes;
    public boolean isTimeChecked;
    public TakeAwayVipCouponEntity vipCoupon; // 超级优惠券
    public TakeAwayVipEntity vipEntity2;
    public TakeAwaySendTimeEntity pickupTime; // 选中的时间
    public boolean isSendTimeChecked;
    public double couponDiscount2;
    public List addressList;
    public int selectedIndex2;
    public TakeAwayCommitOrderEntity commitOrder; // 提交订单参数
    public List timeList;
    public List flagList;
    public TakeAwayOutShopBean shop;
    public TakeAwayAddressBean address;
    public List specialOffers2;
    public long countdownMillis;
    public TakeawayFlagAdapter adapter2;
    public TakeAwayAddressBean address2;
    public int couponIndex;
    public TakeawayProdAdapter cartAdapter; // 热销商品适配器
    public List goodsProds;
    public int selectedIndex = 0;
    public List prodList = new ArrayList<>();
    public ArrayList coupons = new ArrayList<>(); // 优惠券可使用的商品列表
    public double deliveryFee = 0.0;
    public double packageFee = 0.0;
    public double couponDiscount = 0.0;
    public double couponAmount = 0.0;
    public int payType = -1;
    public int newGuestCount = 0;
    public int tabIndex = 0;
    public int commitStatus = 1;
    public String remark = "";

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
                                updateShopProd(TakeAwayNewCommitOrderActivity.this, item, position);
                            }
                        });
                        cartAdapter.setReduceListener(new TakeawayProdAdapter.OnReduceClickListener() {
                            @Override
                            public void onItemClick(TakeawayShopProdBean item, int position) {
                                updateShopProdCount(TakeAwayNewCommitOrderActivity.this, item, position);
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
                        TipDialogs.showNonCancelableDialog(mContext, "", "", "", new VoidCallback() {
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
                        confirmDialog = DialogHelper.Dialogs.showPriceRestoreDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                getLoadingDialog(TakeAwayNewCommitOrderActivity.this).dismiss();
                                showOrderBean(TakeAwayNewCommitOrderActivity.this, order);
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
                    submitOutOrder();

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
                    DialogHelper.Dialogs.showRunErrandsDialog(mContext, "" + orderUniqueBean.getAddtime() + "支付了一笔相同商品的订单,请确定是否再次支付", "", "", null, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            TakeAwayNewCommitOrderActivity.setSelectedIndex(TakeAwayNewCommitOrderActivity.this, 0);
                            TakeAwayNewCommitOrderActivity.this.setAddressId(TakeAwayNewCommitOrderActivity.getDeliveryState(TakeAwayNewCommitOrderActivity.this));
                        }
                    }).show();
                } else {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), rspData);
                }
                break;
            case 5688:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    PromptUtils.show(mContext, "");
                    EventBus.getDefault().post(new RefreshEvent(0));
                    submitOutOrder();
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
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
                        payByAlipay(vipPayParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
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
                for (TakeAwaySubEntity item : (ArrayList<TakeAwaySubEntity>) coupons) {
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
}
