/*
 * Fills the price block of an e-commerce order-details screen. setDetails ignores a null bean;
 * otherwise it fills the first-order discount, the coupon row through showCoupon, counts and
 * amounts, balance, red money, reduce fee and payment method. It derives a status from orderType
 * to hide the discount and shipping rows, and lists at most three track entries with a button that
 * opens the full track list. Optional rows are shown only when their amount is above zero.
 */
package com.talsara.wodeshaoyang.view.ebussiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.OrderTrackListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import app.binding.EbOrderDetailsPriceCenterBinding;
import app.checkout.CouponHelper;
import app.takeaway.adapter.OrderTrackAdapter;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util.UploadPaths;

/**
 * 电商订单详情价格中心
 */
public class EbOrderDetailsPriceCenter extends LinearLayout {
    public EbOrderDetailsPriceCenterBinding binding;
    /**
     * Replaced with a new adapter each time setDetails finds track entries.
     */
    public OrderTrackAdapter adapter;
    public Context context;
    /**
     * Stored only after the first-order and coupon rows are already filled from the parameter.
     */
    public EbOrderDetailsBean details;

    public EbOrderDetailsPriceCenter(Context context) {
        super(context);
        init(context);
    }

    public EbOrderDetailsPriceCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = EbOrderDetailsPriceCenterBinding.inflate(inflater, this, true);
    }

    public void setDetails(EbOrderDetailsBean details) {
        // A null bean leaves every row as it was.
        if (details == null) return;
        //首单减免
        if (details.getFirst_buy() > 0) {
            binding.firstBuyLayout.setVisibility(View.VISIBLE);
            // PriceFormatter takes a string, so the number is turned into text first; for example,
            // a double 5 becomes "5.0".
            binding.firstBuyText.setText(PriceFormatter.formatPrice(""+details.getFirst_buy()));
        } else {
            binding.firstBuyLayout.setVisibility(View.GONE);
        }
        //优惠券文字展示
        showCoupon(details.getCoupon_label(), details.getCoupon_money());

        this.details = details;
        binding.goodsCountText.setText("共计" + details.getGoodsCount() + "件商品");
        double realAmount = details.getRealAmount();
        binding.realAmountText.setText(PriceFormatter.formatPrice(""+realAmount));
        binding.actualFeeText.setText(PriceFormatter.formatPrice(""+details.getActualFee()));
        binding.shippingFeeText.setText(PriceFormatter.formatPrice(""+details.getShippingFee()));
        // Always shows a formatted zero here.
        binding.totalDiscountText.setText(PriceFormatter.formatPrice("0"));
        if (details.getBalance() > 0) {
            binding.balanceLayout.setVisibility(View.VISIBLE);
            binding.balanceText.setText(PriceFormatter.formatPrice(""+details.getBalance()));
            // The balance label comes from UploadPaths.getMoneyName rather than a fixed string.
            binding.balanceNameText.setText(UploadPaths.getMoneyName());
        } else {
            binding.balanceLayout.setVisibility(View.GONE);
        }
        if (details.getRedmoney() > 0) {
            binding.redMoneyLayout.setVisibility(View.VISIBLE);
            binding.redMoneyText.setText(PriceFormatter.formatPrice(""+details.getRedmoney()));
        } else {
            binding.redMoneyLayout.setVisibility(View.GONE);
        }
        if (details.getReduceFee() > 0) {
            //优惠字段
            binding.reduceFeeLayout.setVisibility(View.VISIBLE);
            binding.reduceFeeText.setText(PriceFormatter.formatPrice(""+details.getReduceFee()));
            //优惠名称字段
            int orderTypeFlag = OrderStatusHelper.mapFlagToStatus(details.getOrderType());
            if (2 == orderTypeFlag || 3 == orderTypeFlag) {
                binding.reduceFeeNameText.setText("减免");
            } else if (4 == orderTypeFlag) {
                binding.reduceFeeNameText.setText("返佣");
            }
        } else {
            binding.reduceFeeLayout.setVisibility(View.GONE);
        }
        binding.payWayLayout.setVisibility(View.VISIBLE);
        // Order status 1 always shows "需要付款", whatever the pay way. Otherwise getPayWay is matched
        // against the Alipay and WeChat keys, and any other value counts as cash on delivery.
        if (details.getOrderStatus() == 1) {
            binding.payWayText.setText("需要付款");
        } else {
            if (details.getPayWay().equals(PayWayType.ALIPAY_TYPE.getKey())) {
                //详情页中的支付方式，为支付宝支付
                binding.payWayText.setText("支付宝支付");
            } else if (details.getPayWay().equals(PayWayType.WEIXIN_TYPE.getKey())) {
                //详情页中的支付方式，为微信支付
                binding.payWayText.setText("微信支付");
            } else {
                // For cash on delivery, an actual fee of zero or less hides the payment row
                // entirely.
                if (details.getActualFee() <= 0) {
                    //详情页中的支付方式，货到付款且实付金额为0，隐藏
                    binding.payWayLayout.setVisibility(View.GONE);
                } else {
                    //详情页中的支付方式，货到付款且实付金额大于0，显示
                    binding.payWayText.setText("货到付款");
                }
            }
        }

        //以下订单状态隐藏相关行
        int orderTypeFlag;
        // Same derivation as the bottom section: type_id 1 with bit 64 set forces 5, otherwise
        // mapOrderStatus decides. Statuses 3–6 and 8–12 hide the total-discount and shipping rows;
        // other statuses leave those rows' visibility unchanged here.
        if (details.getType_id() == 1 && (details.getOrderType() & 64) == 64) {
            orderTypeFlag = 5;
        } else {
            orderTypeFlag = OrderStatusHelper.mapOrderStatus(details.getOrderType());
        }
        if (orderTypeFlag == 3 || orderTypeFlag == 4 || orderTypeFlag == 5 || orderTypeFlag == 6 || orderTypeFlag == 8 || orderTypeFlag == 9 || orderTypeFlag == 10 || orderTypeFlag == 11 || orderTypeFlag == 12) {
            binding.totalDiscountLayout.setVisibility(View.GONE);
            binding.shippingFeeLayout.setVisibility(View.GONE);
        }
        if (details.getRemark_list() != null && details.getRemark_list().size() > 0) {
            binding.trackLayout.setVisibility(View.VISIBLE);
            List<OrderTrackEntity> trackList = new ArrayList<>();
            //根据轨迹信息个数展示全部轨迹信息按钮
            if (details.getRemark_list().size() <= 3) {
                binding.trackMoreView.setVisibility(View.GONE);
                trackList.addAll(details.getRemark_list());
            } else {
                binding.trackMoreView.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    trackList.add(details.getRemark_list().get(i));
                }
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.trackRecyclerView.setLayoutManager(linearLayoutManager);
            adapter = new OrderTrackAdapter(trackList);
            binding.trackRecyclerView.setAdapter(adapter);
            //查看全部轨迹信息 按钮点击
            binding.trackMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderId is parsed with Integer.parseInt on click, so a non-numeric id throws
                    // NumberFormatException then.
                    OrderTrackListActivity.launcher(getHostContext(EbOrderDetailsPriceCenter.this), Integer.parseInt(details.getOrderId()), 0);
                }
            });
        } else {
            binding.trackLayout.setVisibility(View.GONE);
        }

    }

    public static Context getHostContext(EbOrderDetailsPriceCenter obj) {
        return obj.context;
    }

    /**
     * A null label hides the label and shows "无可用". Otherwise f, m and d go through
     * CouponHelper.trimDecimal, and type t picks the texts. Type 1 is a cash voucher worth m, type
     * 2 is "满f减m", and type 3 is a discount that shows the couponMoney argument instead of a value
     * computed here. Any other type hides the label and shows the currency symbol with 0.00 in
     * gray.
     */
    public final void showCoupon(EbCouponLabelBean couponLabel, String couponMoney) {
        if (couponLabel == null) {
            binding.couponLabelText.setVisibility(View.GONE);
            binding.couponMoneyText.setText("无可用");
            return;
        }
        String fullReduction = "" + couponLabel.getF();
        fullReduction = CouponHelper.trimDecimal(fullReduction);
        String subtractionNumber = "" + couponLabel.getM();
        subtractionNumber = CouponHelper.trimDecimal(subtractionNumber);
        String discount = "" + couponLabel.getD();
        discount = CouponHelper.trimDecimal(discount);
        binding.couponLabelText.setVisibility(View.VISIBLE);
        switch (couponLabel.getT()) {
            case 1://有代金券
                binding.couponLabelText.setText(subtractionNumber + "元 现金券");
                binding.couponMoneyText.setText("-" + PriceFormatter.currencySymbol() + subtractionNumber);
                binding.couponMoneyText.setTextColor(context.getResources().getColor(R.color.red_dark));
                break;
            case 2://满减
                // Example: with f and m trimmed to 100 and 20, the label reads 满100减20 and the
                // amount reads "-", then the currency symbol, then 20.
                binding.couponLabelText.setText("满" + fullReduction + "减" + subtractionNumber);
                binding.couponMoneyText.setText("-" + PriceFormatter.currencySymbol() + subtractionNumber);
                binding.couponMoneyText.setTextColor(context.getResources().getColor(R.color.red_dark));
                break;
            case 3://有打折券
                // A trimmed threshold equal to "0" means no minimum spend, so only the discount,
                // such as "8折", is shown.
                if ("0".equals(fullReduction)) {
                    binding.couponLabelText.setText(discount + "折");
                } else {
                    binding.couponLabelText.setText("满" + fullReduction + "打" + discount + "折");
                }
                binding.couponMoneyText.setText("-" + PriceFormatter.currencySymbol() + couponMoney);
                binding.couponMoneyText.setTextColor(context.getResources().getColor(R.color.red_dark));
                break;
            default:
                binding.couponLabelText.setVisibility(View.GONE);
                binding.couponMoneyText.setText(PriceFormatter.currencySymbol() + "0.00");
                binding.couponMoneyText.setTextColor(context.getResources().getColor(R.color.gray_8d));
                break;
        }
    }


}
