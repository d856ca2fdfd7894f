/*
 * Lists supply orders in a RecyclerView, one card per SupplyOrderListBean. bindData in
 * OrderViewHolder fills the order number, goods count, shop name, total price and a status label,
 * and feeds at most two goods into a nested OrderGoodsAdapter; a "contains N goods" label appears
 * for longer lists and opens OrderListDialog with the full list. Four operation buttons carry the
 * row position as their tag, their visibility is set by setStatusVisibility from the order status,
 * and taps are forwarded to an optional OnOperationClickListener. The constructor loads the flag
 * drawables and fixes their bounds before any row is bound.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.OrderListDialog;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.DimensionUtil;
import app.util2.LogUtil;

public class SupplyOrderListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List orders;
    //标志图标
    private Drawable groupFlag, spikeFlag, jifFlag, shareFlag, pinFlag;
    private String orderType;

    /**
     * Optional receiver for operation button taps; set through setOperationListener, and taps are
     * ignored while it is null.
     */
    private OnOperationClickListener operationListener;

    public SupplyOrderListAdapter(Context context, List orders, String type) {
        this.context = context;
        this.orders = orders;
        this.orderType = type;

        groupFlag = context.getDrawable(R.mipmap.eb_group_flag);
        spikeFlag = context.getDrawable(R.mipmap.eb_spike_flag);
        pinFlag = context.getDrawable(R.mipmap.eb_pin_flag);
        jifFlag = context.getDrawable(R.mipmap.eb_jif_flag);
        shareFlag = context.getDrawable(R.mipmap.eb_share_flag);
        // Each flag gets bounds equal to its intrinsic size because setCompoundDrawables draws a
        // drawable using its own bounds.
        groupFlag.setBounds(0, 0, groupFlag.getIntrinsicWidth(),
                groupFlag.getIntrinsicHeight());
        spikeFlag.setBounds(0, 0, spikeFlag.getIntrinsicWidth(),
                spikeFlag.getIntrinsicHeight());
        jifFlag.setBounds(0, 0, jifFlag.getIntrinsicWidth(),
                jifFlag.getIntrinsicHeight());
        shareFlag.setBounds(0, 0, shareFlag.getIntrinsicWidth(),
                shareFlag.getIntrinsicHeight());
        pinFlag.setBounds(0, 0, pinFlag.getIntrinsicWidth(),
                pinFlag.getIntrinsicHeight());
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView statusTv;
        private TextView orderNoTv;
        private IListView orderLv;
        private TextView shopNameTv;
        private TextView closeTv;
        private TextView countTv;
        private TextView pinTypeTv;
        private TextView statisticsTv;

        private TextView priceTv;

        private CircleImageView join1Iv,join2Iv;

        private TextView operationBtn1, operationBtn2, operationBtn3, operationBtn4;

        private LinearLayout operationLayout;

        public OrderViewHolder(View view) {
            super(view);
            statusTv = (TextView) view.findViewById(R.id.order_status_tv);
            orderNoTv = (TextView) view.findViewById(R.id.order_number_tv);
            orderLv = (IListView) view.findViewById(R.id.order_lv);
            shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
            closeTv = (TextView) view.findViewById(R.id.tv_is_close);
            countTv = (TextView) view.findViewById(R.id.count_order_num_tv);
            join1Iv = (CircleImageView) view.findViewById(R.id.join_num1_iv);
            pinTypeTv = (TextView) view.findViewById(R.id.pin_type_tv);
            join2Iv = (CircleImageView) view.findViewById(R.id.join_num2_iv);
            statisticsTv = (TextView) view.findViewById(R.id.statistics_num_tv);
            priceTv = (TextView) view.findViewById(R.id.order_price_tv);

            operationBtn1 = (TextView) view.findViewById(R.id.operation_btn1);
            operationBtn2 = (TextView) view.findViewById(R.id.operation_btn2);
            operationBtn3 = (TextView) view.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) view.findViewById(R.id.operation_btn4);
            operationLayout = view.findViewById(R.id.operation_btn_layout);

            // Each button passes itself to the listener; bindData tags it with the row position,
            // so the listener can read the Integer tag to find the order.
            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(view);
                    }
                }
            });
            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(view);
                    }
                }
            });
            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(view);
                    }
                }
            });
            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(view);
                    }
                }
            });

            // 弹窗查看订单的全部商品
            countTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position tag set in bindData locates the order, and the dialog gets its
                    // complete goods list, not the two-item slice shown in the row.
                    int pos = (Integer) view.getTag();
                    List<EbOrderListChildBean> list = ((SupplyOrderListBean) orders.get(pos)).getGood_list();
                    OrderListDialog dialog = new OrderListDialog(context, 0, list, 0);
                    dialog.show();
                }
            });

            // Needs context to be set, which the constructor does before any holder is created.
            orderNoTv.setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 10f));
        }

        private void bindData(SupplyOrderListBean bean, int pos) {

            orderNoTv.setText("订单编号: " + bean.getOrderno());
            statisticsTv.setText("共计" + bean.getGoods_count() + "件商品");
            // Example: an order with five goods shows the label "内含5种商品>", while the nested list
            // below shows only the first two.
            if (bean.getGood_list() != null && bean.getGood_list().size() > 2) {
                countTv.setVisibility(View.VISIBLE);
                countTv.setText("内含" + bean.getGood_list().size() + "种商品" + ">");
            } else {
                countTv.setVisibility(View.GONE);
            }
            countTv.setTag(pos);

            pinTypeTv.setVisibility(View.VISIBLE);

            LogUtil.logError("=================@==========1====");
            pinTypeTv.setVisibility(View.GONE);
            join1Iv.setVisibility(View.GONE);
            join2Iv.setVisibility(View.GONE);

            // For more than two goods a new two-item list is built from the first entries;
            // otherwise the order's list is passed as is, and it may be null, which
            // OrderGoodsAdapter counts as empty.
            if (bean.getGood_list() != null && bean.getGood_list().size() > 2) {
                List<EbOrderListChildBean> goods = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    EbOrderListChildBean childBean = bean.getGood_list().get(i);
                    goods.add(childBean);
                }
                OrderGoodsAdapter adapter = new OrderGoodsAdapter(context, goods, bean.getShopid(), bean.getOrder_status());
                orderLv.setAdapter(adapter);
            } else {
                OrderGoodsAdapter adapter = new OrderGoodsAdapter(context, bean.getGood_list(), bean.getShopid(), bean.getOrder_status());
                orderLv.setAdapter(adapter);
            }
            operationLayout.setVisibility(View.VISIBLE);
            //订单状态
            //1待支付订单，2待商家确认，3待分拣，4已配送，5待送达，6已完成，7申请取消 8取消成功
            if (bean.getOrder_status().equals("1")) {
                // Each code from 1 to 8 maps to one label; any other value leaves statusTv with
                // whatever text the recycled view held.
                statusTv.setText("待支付");
            } else if (bean.getOrder_status().equals("2")) {
                statusTv.setText("待商家确认");
            } else if (bean.getOrder_status().equals("3")) {
                statusTv.setText("待分拣");
            } else if (bean.getOrder_status().equals("4")) {
                statusTv.setText("已配送");
            } else if (bean.getOrder_status().equals("5")) {
                statusTv.setText("待送达");
            } else if (bean.getOrder_status().equals("6")) {
                statusTv.setText("已完成");
            } else if (bean.getOrder_status().equals("7")) {
                statusTv.setText("申请取消");
            } else if (bean.getOrder_status().equals("8")) {
                statusTv.setText("取消成功");
            }

            // Clears any flag icon a recycled view may still show next to the order number.
            orderNoTv.setCompoundDrawables(null, null, null, null);

            shopNameTv.setText(bean.getShop_name());
            closeTv.setVisibility(View.GONE);

            // When the goods count label is visible the shop name is limited to 13 ems to leave
            // room for it; otherwise it may take 21.
            if (countTv.getVisibility() == View.VISIBLE) {
                shopNameTv.setMaxEms(13);
            } else {
                shopNameTv.setMaxEms(21);
            }
            // The fee is turned into a string before formatting and prefixed with the currency
            // symbol from PriceFormatter.
            priceTv.setText(PriceFormatter.symbol()+NumberFormats.formatDisplayPrice(bean.getActual_fee() + ""));

            // These tags are how the operation listener learns which order a tap belongs to.
            operationBtn1.setTag(pos);
            operationBtn2.setTag(pos);
            operationBtn3.setTag(pos);
            operationBtn4.setTag(pos);
            //根据订单状态设置操作按钮的可见性
            setStatusVisibility(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, 0);
        }

    }

    /**
     * Status "2" and "1" use INVISIBLE for hidden buttons so the remaining ones keep their places;
     * every other status hides all four with GONE.
     */
    private void setStatusVisibility(SupplyOrderListBean bean, TextView btn1, TextView btn2, TextView btn3, TextView btn4, int orderType) {

        // Waiting for merchant confirmation shows only the third button, while status "1" shows
        // the third and fourth.
        if (bean.getOrder_status().equals("2")) {
            //待商家确认
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.INVISIBLE);

        } else {
            if (bean.getOrder_status().equals("1")) {
                //待支付
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);
            } else {
                // Orders in any other status offer no operations, so the buttons take no space.
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
            }
        }
    }

    //创建viewholder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.logError("==============onCreateViewHolder===================");
        View view;
        LogUtil.logError("==============onCreateViewHolder============PUBLIC_ORDER_TYPE=======");
        view = LayoutInflater.from(context).inflate(R.layout.ebussiness_supply_item_order_list, null);
        return new OrderViewHolder(view);
    }


    //绑定viewholder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        // Casts the stored item to SupplyOrderListBean; the list must hold only that type.
        viewHolder.bindData((SupplyOrderListBean) orders.get(pos), pos);
    }


    /**
     * Implemented by the screen hosting the list; it gets the tapped button, whose tag holds the
     * row position.
     */
    public interface OnOperationClickListener {
        void onOperationClick(View view);
    }

    public void setOperationListener(OnOperationClickListener listener) {
        this.operationListener = listener;
    }
}
