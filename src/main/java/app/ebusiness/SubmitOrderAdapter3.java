/*
 * Backs a ListView on an order-submission screen with one row per shop order (EbSubmitOrderBean).
 * Each row holds a nested list of its commodities, a coupon line, the delivery method and time,
 * the invoice and a remark field. getView inflates or reuses a row, then bindItem and bindCoupon
 * fill it from the bean and from the selected-coupon state in CheckoutCache. User actions pass
 * through small listener classes to the callbacks the host registers with the setters; these
 * classes read the adapter's fields at click time, so a callback set after binding still takes
 * effect. Row positions are stored as view tags, which the remark watcher reads back to find its
 * bean.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponSelectedBean;
import com.talsara.wodeshaoyang.view.IListView;

import java.util.List;

import app.checkout.CheckoutCache;
import app.checkout.CouponHelper;
import app.checkout.OrderSubmitHelper;
import app.dialog.DialogHelper;
import app.display.OrderTextFormatter;
import app.util.NumberFormats;
import app.util2.LogUtil;
import app.util2.StringUtil;

public class SubmitOrderAdapter3 extends BaseAdapter {
    private Context context;
    private List items;

    private View.OnClickListener invoiceClickListener;// 发票点击事件
    /**
     * Reached through OnCommodityClickListenerImpl, which the nested commodity adapter receives as
     * its number-change listener.
     */
    private View.OnClickListener commodityClickListener;// 商品点击事件
    private View.OnClickListener sendTimeClickListener;// 配送时间点击事件
    /**
     * Receives clicks on the nested list's content views, forwarded by
     * SubmitOrderItemOnClickListener.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Told which shop, row and shipping way are involved when the delivery method text is tapped.
     */
    private DeliveryModeListener deliveryModeListener;
    private CouponListener coupListener;

    public SubmitOrderAdapter3(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * position is this adapter's row index. shippingWay is the bean's own field captured at bind
     * time, not the way held in its shipping bean.
     */
    public interface DeliveryModeListener {
        // 选择配送方式
        public void selectDeliveryMode(String id, int position, int shippingWay);
    }

    /**
     * popWindow receives the business id of the row's first commodity.
     */
    public interface CouponListener {
        //@行为 弹出可用优惠券
        public void popWindow(String businessId);
        //@行为 显示优惠券描述
        public void onShowCouponDescription();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers that need the order must read the
        // list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCommodityClickListener(View.OnClickListener commodityClickListener) {
        this.commodityClickListener = commodityClickListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSendTimeClickListener(View.OnClickListener sendTimeClickListener) {
        this.sendTimeClickListener = sendTimeClickListener;
    }

    public void setOnInvoiceClickListener(View.OnClickListener invoiceClickListener) {
        this.invoiceClickListener = invoiceClickListener;
    }

    public void setDeliveryModeListener(DeliveryModeListener deliveryModeListener) {
        this.deliveryModeListener = deliveryModeListener;
    }

    public void setCouponListener(CouponListener listener) {
        this.coupListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every element must be an EbSubmitOrderBean.
        final EbSubmitOrderBean bean = (EbSubmitOrderBean) items.get(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.ebussiness_supply_item_submit_order, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.deliveryMethodTv = (TextView) convertView.findViewById(R.id.tv_delivery_method); // 配送方式
            viewHolder.couponDescriptionTv = (TextView) convertView.findViewById(R.id.tv_coupon_description); // 优惠券描述
            viewHolder.couponLabelTv = (TextView) convertView.findViewById(R.id.tv_coupon_lable); // 优惠券标签
            viewHolder.couponTv = (TextView) convertView.findViewById(R.id.tv_coupon); // 优惠券
            viewHolder.expectServiceTimeTv = (TextView) convertView.findViewById(R.id.expect_service_time);
            viewHolder.distributionModeTv = (TextView) convertView.findViewById(R.id.distribution_mode_tv);
            viewHolder.deliveryMethodLayout = (RelativeLayout) convertView.findViewById(R.id.delivery_method_layout);
            viewHolder.sendTimeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_send_time);
            viewHolder.sendTimeTv = (TextView) convertView.findViewById(R.id.send_time_tv);
            viewHolder.sendTimeNameTv = (TextView) convertView.findViewById(R.id.tv_send_time_name);
            viewHolder.remarkEt = (EditText) convertView.findViewById(R.id.et_remarks);
            viewHolder.listView = (IListView) convertView.findViewById(R.id.order_item_lv);
            viewHolder.invoiceLayout = (RelativeLayout) convertView.findViewById(R.id.invoice_information_layout);
            viewHolder.invoiceTv = (TextView) convertView.findViewById(R.id.invoice_information_tv);
            viewHolder.arrowIv = (ImageView) convertView.findViewById(R.id.ebussiness_iv_arrow_right);
            viewHolder.sendTimeLine = convertView.findViewById(R.id.send_time_line);

            // The watcher is attached once per inflated row and stays with that view through
            // reuse. It finds the current bean through the position tag that bindItem puts on the
            // EditText.
            TextWatcher watcher = new RemarkWatcher(viewHolder);
            viewHolder.remarkEt.addTextChangedListener(watcher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These listeners are rebuilt on every call so that a reused row captures the bean it now
        // shows, not the bean it was first inflated for.
        viewHolder.sendTimeLayout.setOnClickListener(new OnSendTimeClickListenerImpl(bean));
        viewHolder.invoiceLayout.setOnClickListener(new OnInvoiceClickListenerImpl(bean));

        bindItem(viewHolder, bean, position);
        return convertView;
    }

    /**
     * Reads commodityClickListener when the click happens, so the host may set or replace it after
     * rows are bound.
     */
    private final class OnCommodityClickListenerImpl implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (commodityClickListener != null) {
                commodityClickListener.onClick(v);
            }
        }
    }

    private final class SubmitOrderItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both tags must be Integers set on the clicked view, or the unboxing casts throw
            // before the host callback runs.
            final int position = (Integer) v.getTag();
            final int mode = (Integer) v.getTag(v.getId());

            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    }

    private final class CouponDescriptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LogUtil.logError("==================OnCouponDescriptionClickListenerImpl==============1===");
            if (coupListener != null) {
                LogUtil.logError("==================OnCouponDescriptionClickListenerImpl===========2======");
                coupListener.onShowCouponDescription();
            }
        }
    }

    /**
     * Holds the business id captured when the row was bound.
     */
    private final class CouponPopClickListener implements View.OnClickListener {
        private String businessId;

        CouponPopClickListener(String shopId) {
            this.businessId = shopId;
        }

        @Override
        public void onClick(View v) {
            if (null != coupListener) {
                coupListener.popWindow(businessId);
            }
        }
    }

    private class RemarkWatcher implements TextWatcher {
        ViewHolder viewHolder;

        RemarkWatcher(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public void afterTextChanged(Editable s) {
            // Relies on the position tag that bindItem sets before it calls setText. setText
            // itself fires this watcher and writes the same trimmed remark back into the bean.
            int position = (Integer) viewHolder.remarkEt.getTag();
            EbSubmitOrderBean bean = (EbSubmitOrderBean) items.get(position);
            // The trimmed text is stored. The bold check uses the untrimmed text, so input of only
            // spaces still turns the field bold if StringUtil treats it as non-empty.
            bean.setRemark(s.toString().trim());

            if (!StringUtil.isEmptyOrNull(s.toString())) {
                viewHolder.remarkEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                viewHolder.remarkEt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Picks the coupon line from three sources in turn: the coupon selected in CheckoutCache for
     * the first commodity's business id; if there is no selection, the shared couponLabel on
     * EBussinessContinuePayOrderActivity; otherwise the text 无可用. At least one commodity is
     * required, because get(0) is read directly.
     */
    private void bindCoupon(ViewHolder viewHolder, EbSubmitOrderBean orderBean) {
        //获取当前选中的优惠券
        EbCouponSelectedBean couponSelected = CheckoutCache.getCouponSelected(
                orderBean.getCommodity().get(0).getBusinessId());
        //如果选中的优惠券为空
        if (null == couponSelected) {
            EbCouponLabelBean couponLabel = EBussinessContinuePayOrderActivity.couponLabel;
            if (null != couponLabel) {
                // The label's numeric fields become strings through concatenation and are then
                // passed through CouponHelper.trimDecimal.
                String fullMoney = CouponHelper.trimDecimal("" + couponLabel.getF());
                String money = CouponHelper.trimDecimal("" + couponLabel.getM());
                String discount = CouponHelper.trimDecimal("" + couponLabel.getD());
                viewHolder.couponLabelTv.setVisibility(View.VISIBLE);
                viewHolder.couponTv.setText("切换其他");
                // Type 1 is a cash coupon, 2 is a spend-threshold reduction and 3 is a discount
                // with or without a threshold; any other type hides the label. For example, with
                // fullMoney "100" and money "10", type 2 shows 满100减10.
                switch (couponLabel.getT()) {
                    case 1:
                        viewHolder.couponLabelTv.setText(money + "元 现金券");
                        break;
                    case 2:
                        viewHolder.couponLabelTv.setText("满" + fullMoney + "减" + money);
                        break;
                    case 3:
                        // An empty threshold, or one that is not above zero, drops the 满 part. For
                        // example, discount "8" with fullMoney "0" shows 8折. The threshold must
                        // parse as a double, or parseDouble throws.
                        if (!StringUtil.isEmptyOrNull(fullMoney) && Double.parseDouble(fullMoney) > 0) {
                            viewHolder.couponLabelTv.setText("满" + fullMoney + "打" + discount + "折");
                        } else {
                            viewHolder.couponLabelTv.setText(discount + "折");
                        }
                        break;
                    default:
                        viewHolder.couponLabelTv.setVisibility(View.GONE);
                        viewHolder.couponTv.setText("无可用");
                }
            } else {
                viewHolder.couponLabelTv.setVisibility(View.GONE);
                viewHolder.couponTv.setText("无可用");
            }
        } else {
            // Uses the same label rules as the fallback branch, but reads the values from the
            // selected coupon bean.
            if (null != couponSelected.getBean()) {
                EbCouponBean coupon = couponSelected.getBean();
                String fullMoney = CouponHelper.trimDecimal(coupon.getFullmoney());
                String money = CouponHelper.trimDecimal(coupon.getMoney());
                String discount = CouponHelper.trimDecimal(coupon.getDiscount());
                viewHolder.couponLabelTv.setVisibility(View.VISIBLE);
                viewHolder.couponTv.setText("切换其他");
                switch (coupon.getType()) {
                    case 1:
                        viewHolder.couponLabelTv.setText(money + "元 现金券");
                        break;
                    case 2:
                        viewHolder.couponLabelTv.setText("满" + fullMoney + "减" + money);
                        break;
                    case 3:
                        if (!StringUtil.isEmptyOrNull(fullMoney) && Double.parseDouble(fullMoney) > 0) {
                            viewHolder.couponLabelTv.setText("满" + fullMoney + "打" + discount + "折");
                        } else {
                            viewHolder.couponLabelTv.setText(discount + "折");
                        }
                        break;
                    default:
                        viewHolder.couponLabelTv.setVisibility(View.GONE);
                        viewHolder.couponTv.setText("无可用");
                }
            } else {
                // A selection with no concrete coupon shows only the available count. With a count
                // of zero, the row shows 无可用.
                if (couponSelected.getNumCoupons() > 0) {
                    viewHolder.couponLabelTv.setVisibility(View.GONE);
                    viewHolder.couponTv.setText("有" + couponSelected.getNumCoupons() + "张可用");
                } else {
                    viewHolder.couponLabelTv.setVisibility(View.GONE);
                    viewHolder.couponTv.setText("无可用");
                }
            }
        }

        // Reset on every bind so that the popup receives this row's business id rather than one
        // left from a recycled row.
        viewHolder.couponDescriptionTv.setOnClickListener(new CouponDescriptionClickListener());
        viewHolder.couponTv.setOnClickListener(new CouponPopClickListener(
                orderBean.getCommodity().get(0).getBusinessId()));
    }

    private void bindItem(ViewHolder viewHolder, EbSubmitOrderBean bean, int position) {
        // A null bean leaves a reused row showing its earlier content.
        if (bean == null) return;

        bindCoupon(viewHolder, bean); // 优惠券显示

        //配送方式
        int currentWay = (bean.getShippingBean() != null) ? bean.getShippingBean().getShippingWay() : bean.getShippingWay();
        String deliveryMethod = OrderSubmitHelper.getDeliveryTypeName(currentWay);

        viewHolder.deliveryMethodTv.setText(deliveryMethod);
        viewHolder.sendTimeLayout.setTag(position);
        viewHolder.deliveryMethodLayout.setTag(position);
        // The tag must be set before setText further down, because setText triggers RemarkWatcher.
        // The watcher has to read this row's position, or the remark would be written into the
        // bean that previously used the view.
        viewHolder.remarkEt.setTag(position);
        viewHolder.invoiceLayout.setTag(position);

        //隐藏配送时间
        viewHolder.sendTimeLayout.setVisibility(View.GONE);
        // sendTimeLine is visible by default. It is hidden only for order type 8, or when the
        // first commodity's type is non-zero.
        viewHolder.sendTimeLine.setVisibility(View.VISIBLE);

        if (bean.getOrderType() == 8) {
            viewHolder.sendTimeLayout.setVisibility(View.GONE);
            viewHolder.sendTimeLine.setVisibility(View.GONE);
        }

        // 13: 自提
        if (null != bean.getShippingBean() && bean.getShippingBean().shippingWay == 13) {
            viewHolder.sendTimeNameTv.setText("自提时间");
        } else {
            viewHolder.sendTimeNameTv.setText("配送时间");
        }

        if (null != bean.getCommodity()
                && bean.getCommodity().size() > 0) {
            if (bean.getCommodity().get(0).getCommodityType() != 0) {
                viewHolder.sendTimeLayout.setVisibility(View.GONE);
                viewHolder.sendTimeLine.setVisibility(View.GONE);
            }
        }

        // Whatever the checks above decided, the send-time row always ends up hidden here; only
        // sendTimeLine keeps its earlier state.
        viewHolder.sendTimeLayout.setVisibility(View.GONE);
        // The hint appears only for a shipping way other than pickup with a positive time in
        // hours. A time of 24 or less is shown in hours; a longer time is shown in days.
        if (null != bean.getShippingBean() && bean.getShippingBean().shippingWay != 13 && bean.getShippingBean().shippingTime > 0) {
            viewHolder.expectServiceTimeTv.setVisibility(View.VISIBLE);
            if (bean.getShippingBean().shippingTime <= 24) {
                viewHolder.expectServiceTimeTv.setText("预计送达时间: " + bean.getShippingBean().shippingTime + "小时内");
            } else {
                // Rounds up to whole days. For example, 30 hours gives ceil(30 / 24f) = 2.0, which
                // formatDisplayPrice formats before 天内 is appended.
                double day = Math.ceil(bean.getShippingBean().shippingTime / 24f);
                String price = NumberFormats.formatDisplayPrice(day + "");
                viewHolder.expectServiceTimeTv.setText("预计送达时间: " + price + "天内");
            }
        } else {
            viewHolder.expectServiceTimeTv.setVisibility(View.GONE);
        }


        LogUtil.logError("===========~~~~~~~~================1============" + OrderTextFormatter.formatExpectTime(bean));
        //配送时间等信息
        if (bean.getShippingBean() != null) {
            // The send-time text is cleared for the way named 平台极速达. In every other case,
            // including a missing shipping bean, it shows the formatted expected time. The name
            // lookup must not return null here.
            String typeNameResult = CheckoutCache.getDeliveryTypeName(bean.getShippingBean().shippingWay);
            if (!typeNameResult.equals("平台极速达")) {
                viewHolder.sendTimeTv.setText(OrderTextFormatter.formatExpectTime(bean)); // 送达时间
            } else {
                viewHolder.sendTimeTv.setText("");
            }

        } else {
            viewHolder.sendTimeTv.setText(OrderTextFormatter.formatExpectTime(bean)); // 送达时间
        }

        //发票信息
        if (bean.getInvoice() == 1) {
            viewHolder.arrowIv.setVisibility(View.VISIBLE);
            viewHolder.invoiceTv.setText(bean.getInvoiceTitle());
        } else {
            viewHolder.arrowIv.setVisibility(View.GONE);
            viewHolder.invoiceTv.setText("暂不提供发票 ");
        }

        viewHolder.remarkEt.setText(bean.getRemark());
        // Order source 1 locks the remark. OnSendTimeClickListenerImpl also ignores taps for this
        // source.
        if (bean.getOrderSource() == 1) {
            viewHolder.remarkEt.setEnabled(false);
        } else {
            viewHolder.remarkEt.setEnabled(true);
        }

        // The colour is reset first because a recycled row may still be red from a closed shop.
        viewHolder.distributionModeTv.setTextColor(this.context.getResources().getColor(R.color.base_txt_two_color));

        if (bean.getIsClose() == 1) {//门店暂停营业
            viewHolder.distributionModeTv.setText("店铺暂停营业，订单可能不会及时发货哦！");
            viewHolder.distributionModeTv.setTextColor(this.context.getResources().getColor(R.color.red));
        } else {//否则就在营业
            // The shipping way name is shown when the order has an id, or when a single commodity
            // sits in a single-row list; otherwise the text is 查看. For example, two rows with one
            // commodity each both show 查看, because getCount() is 2.
            if (!StringUtil.isEmptyOrNull(bean.getOrderId())) {
                if (null != bean.getShippingBean()) {
                    EbShippingBean _ebShippingBean = bean.getShippingBean();
                    viewHolder.distributionModeTv.setText(OrderTextFormatter.getDeliveryWayName(_ebShippingBean.shippingWay, _ebShippingBean.isLocal));
                } else {
                    viewHolder.distributionModeTv.setText("查看");
                }
            } else {
                if (null != bean.getCommodity() && bean.getCommodity().size() > 1) {
                    viewHolder.distributionModeTv.setText("查看");
                } else {
                    if (getCount() > 1) {
                        viewHolder.distributionModeTv.setText("查看");
                    } else {
                        if (null != bean.getShippingBean()) {
                            EbShippingBean _ebShippingBean = bean.getShippingBean();
                            viewHolder.distributionModeTv.setText(OrderTextFormatter.getDeliveryWayName(_ebShippingBean.shippingWay, _ebShippingBean.isLocal));
                        } else {
                            viewHolder.distributionModeTv.setText("查看");
                        }
                    }
                }
            }
        }
        // A new nested adapter is created on every bind and given the row position as its mode.
        // The listener below needs at least one commodity for get(0).
        SubmitOrderAdapter adapter = new SubmitOrderAdapter(context, bean.getCommodity());
        adapter.setMode(position);
        adapter.setContentClickListener(new SubmitOrderItemOnClickListener());
        adapter.setNumberChangeListener(new OnCommodityClickListenerImpl());
        viewHolder.listView.setAdapter(adapter);
        // Captures bean.getShippingWay(), which may differ from the shipping-bean way shown in
        // deliveryMethodTv.
        viewHolder.deliveryMethodTv.setOnClickListener(new
                DeliveryModeListenerImpl(bean.getCommodity().get(0).getBusinessId(), position, bean.getShippingWay()));
    }

    private final class DeliveryModeListenerImpl implements View.OnClickListener {
        private String shopId;
        private int position;
        private int shippingWay;

        DeliveryModeListenerImpl(String shopId, int position, int shippingWay) {
            this.shopId = shopId;
            this.position = position;
            this.shippingWay = shippingWay;
        }

        @Override
        public void onClick(View v) {
            if (deliveryModeListener != null) {
                LogUtil.logError("=============点击选择配送方式按钮================" +
                        "position=" + position + " shippingWay =" + shippingWay);
                deliveryModeListener.selectDeliveryMode(shopId, position, shippingWay);
            }
        }
    }


    /**
     * Caches one row's child views and is stored as that row's tag, so a reused row skips the
     * findViewById calls.
     */
    static final class ViewHolder {
        IListView listView;
        TextView couponTv;
        TextView couponLabelTv;
        TextView deliveryMethodTv;
        EditText remarkEt;
        RelativeLayout sendTimeLayout;// 配送时间
        RelativeLayout invoiceLayout;// 发票信息
        TextView sendTimeTv;// 送达时间
        TextView invoiceTv;// 发票
        TextView couponDescriptionTv;// 优惠券描述
        TextView distributionModeTv;
        TextView sendTimeNameTv;
        RelativeLayout deliveryMethodLayout;
        TextView expectServiceTimeTv;
        ImageView arrowIv;
        View sendTimeLine;
    }

    /**
     * Ignores taps when the order source is 1. For the 平台极速达 way, it shows an information dialog
     * instead of calling the host callback.
     */
    private final class OnSendTimeClickListenerImpl implements View.OnClickListener {
        EbSubmitOrderBean mBean;

        OnSendTimeClickListenerImpl(EbSubmitOrderBean bean) {
            mBean = bean;
        }

        @Override
        public void onClick(View v) {
            if (mBean != null && mBean.getOrderSource() != 1) {
                LogUtil.logError("=============OnSendTimeClickListenerImpl=============1=========");
                LogUtil.logError("=============OnSendTimeClickListenerImpl=============3========" + "mBean=" + mBean.toString());
                if (mBean != null && mBean.getShippingBean() != null &&
                        "平台极速达".equals(CheckoutCache.getDeliveryTypeName(mBean.getShippingBean().shippingWay))) {
                    LogUtil.logError("=============OnSendTimeClickListenerImpl===========4===========");
                    DialogHelper.showNonCancelableDialog(context, "", "我知道了", "平台极速配送，不支持自定义配送时间。", null);
                    return;
                }

                LogUtil.logError("=============OnSendTimeClickListenerImpl==============5========");
                if (sendTimeClickListener != null) {
                    LogUtil.logError("=============OnSendTimeClickListenerImpl============6==========");
                    sendTimeClickListener.onClick(v);
                }
            }
        }
    }

    private final class OnInvoiceClickListenerImpl implements View.OnClickListener {
        EbSubmitOrderBean mBean;

        OnInvoiceClickListenerImpl(EbSubmitOrderBean bean) {
            mBean = bean;
        }

        @Override
        public void onClick(View v) {
            // A tap is ignored only when the invoice value is 0; any other value, not just 1,
            // reaches the host callback.
            if (mBean == null || mBean.getInvoice() == 0) return;
            if (invoiceClickListener != null) {
                invoiceClickListener.onClick(v);
            }
        }
    }
}
