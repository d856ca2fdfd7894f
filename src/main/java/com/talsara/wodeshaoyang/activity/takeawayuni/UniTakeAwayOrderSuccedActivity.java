/*
 * Shows the confirmation screen for a placed takeaway order from the UniTakeAwayOrderInfoEntity
 * passed in the "entity" intent extra. setRootView inflates the binding, and it has to run before
 * initWidget, which reads the extra and fills every view from it. initWidget binds the product and
 * flag lists to their adapters and renders the item count, the totals, the shipping fee and a
 * coupon-reward line. It also wires two buttons, and each one opens another screen and finishes
 * this one.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.TakeawaySubProductAdapter;
import adapter.TypeFlagAdapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOrderInfoEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;

import app.binding.OrderSucceedBinding;
import app.config.AppConfig;
import app.util.AppHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class UniTakeAwayOrderSuccedActivity extends BaseTitleBarActivity2 {
    /**
     * Assigned in setRootView; initWidget assumes it is already non-null.
     */
    public OrderSucceedBinding binding;

    public UniTakeAwayOrderInfoEntity orderInfo;
    public TakeawaySubProductAdapter subEntityAdapter;
    public TypeFlagAdapter typeFlagAdapter;

    @Override
    public void setRootView() {
        binding = OrderSucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        setTitle("订单");
        if (AppConfig.buildCode == 769) {
            binding.shippingFee.setText(getResources().getString(R.string.runerrands_shipping_fee_769));
        } else {
            binding.shippingFee.setText(getResources().getString(R.string.runerrands_shipping_fee));
        }

        // The caller must supply the entity under "entity", because every later step dereferences
        // orderInfo without a null check.
        orderInfo = (UniTakeAwayOrderInfoEntity) getIntent().getSerializableExtra("entity");
        //  商品详情
        if (orderInfo.subEntityList != null) {
            subEntityAdapter = new TakeawaySubProductAdapter(this, orderInfo.subEntityList);
            binding.orderNumberList.setAdapter(subEntityAdapter);
            // Adds up goods_number across all sub entities, and each value must parse as an int or
            // Integer.valueOf throws; for example, quantities "2" and "3" show "(5个商品)".
            int num = 0;
            for (UniTakeAwaySubEntity bean : orderInfo.subEntityList) {
                num += Integer.valueOf(bean.goods_number);
            }
            binding.orderDetailsText.setText(Html.fromHtml(
                    AppHelper.buildColoredText(
                            "订单详情\t", "(" + num + "个商品)", getResources().getColor(R.color.order_price)
                    )
            ));
        }
        // 订单总计
        if (!TextUtils.isEmpty(orderInfo.total_fee)) {
            binding.orderTotalText.setText(Html.fromHtml(
                    AppHelper.buildColoredText(
                            "订单总计\t", PriceFormatter.format(NumberFormats.formatDisplayPrice(orderInfo.total_fee)), getResources().getColor(R.color.order_price)
                    )
            ));
        }
        // 实付款
        if (!TextUtils.isEmpty(orderInfo.actual_fee)) {
            binding.actualPaymentText.setText(Html.fromHtml(
                    AppHelper.buildColoredText(
                            "实付款\t", PriceFormatter.format(NumberFormats.formatDisplayPrice(orderInfo.actual_fee)), getResources().getColor(R.color.order_price)
                    )
            ));
        }
        // 满减提示
        if (orderInfo.coupon_count == 0) {
            binding.reachMoneyText.setVisibility(View.GONE);
        } else {
            // total_fee must parse as a double here. If it is not above return_cost, the text
            // stays visible with its layout content. For example, total_fee "250", return_cost
            // 100, return_money 10 and return_money_max 15 give num = floor(2.5) = 2; 2*10 = 20
            // exceeds 15, so num becomes floor(15/10) = 1.
            if (Double.valueOf(orderInfo.total_fee) > orderInfo.return_cost) {  //  购买金额大于满减
                int num = (int) Math.floor(Double.valueOf(orderInfo.total_fee) / orderInfo.return_cost);
                double backMoneyTotal = num * orderInfo.return_money;
                if (backMoneyTotal > orderInfo.return_money_max) { // 返现金额大于最大返现金额
                    num = (int) Math.floor(orderInfo.return_money_max / orderInfo.return_money);
                }
                // The threshold shown is return_cost times the possibly capped num, so the example
                // above reads "满100返10优惠券1张".
                binding.reachMoneyText.setText("满" + PriceFormatter.format(NumberFormats.formatDisplayPrice("" + (orderInfo.return_cost * num))) + "返" + PriceFormatter.format(NumberFormats.formatDisplayPrice("" + (orderInfo.return_money))) + "优惠券" + num + "张,下次购买即可使用!");
            }
        }
        // 外卖费
        binding.postageMoneyText.setText(PriceFormatter.format(NumberFormats.formatDisplayPrice(orderInfo.shipping_fee)));

        // 标记
        if (orderInfo.typeFlagList != null) {
            typeFlagAdapter = new TypeFlagAdapter(this, orderInfo.typeFlagList);
            binding.flagInfoList.setAdapter(typeFlagAdapter);
        }

        binding.lookOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//  查看订单
                // Opens the order list at the ToBeSend position with "out" and 1; finish() then
                // drops this confirmation from the back stack.
                OrderListActivity.lanuchActivity(
                        mContext, ProductOrderStatus.ToBeSend.getPosition(), "out",
                        1
                );
                finish();
            }
        });
        binding.continueLookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the takeaway main screen, and finish() keeps this screen out of the
                // back stack.
                UniTakeAwayMainActivity.launcher(mContext);
                finish();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
