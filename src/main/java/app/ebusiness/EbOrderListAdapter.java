/*
 * Shows a list of order beans in a RecyclerView and picks one of three row layouts for each item:
 * one-card consumption rows (order type exactly 128), rows whose order source is 3, and ordinary
 * order rows. getItemViewType decides the type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder works out the type again and calls that holder's static bind,
 * which hands off to its bindOrder. The source-3 and ordinary holders share setOperationButtons,
 * which sets the visibility and labels of four action buttons from the bean's state; ordinary rows
 * also call setStatusText for the status label. Button taps go to one OperationClickListener
 * installed through setListener, and all holders read items back from the shared orders list by a
 * position stored in view tags.
 */
package app.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.config.ServerIds;
import app.dialog.OrderListDialog;
import app.util.ActivityLauncher;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;
import app.image2.ImageLoader;

public class EbOrderListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate row layouts, resolve string resources for button labels, build dialogs and
     * start activities.
     */
    public Context context;
    /**
     * Raw list; every read casts the element to EbOrderListBean, so any other element type fails
     * at bind time. A null list is reported as zero rows.
     */
    public List orders;
    /**
     * May stay null; each click handler checks it at click time and does nothing while it is
     * unset.
     */
    public OperationClickListener listener;

    public EbOrderListAdapter(Context context, List orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never asks for a type or a bind, so the
        // other methods only run against a non-null list.
        if (orders == null) {
            return 0;
        } else {
            return orders.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
          // Compared with == rather than as a bit flag, so a type that has 128 combined with other
          // bits does not get a one-card row. This test runs first, so a one-card order with
          // source 3 still gets type 2.
          if (((EbOrderListBean)orders.get(position)).getOrderType()==128){//一卡通消费
              // The numbers returned here must match onCreateViewHolder: 1 gives the source-3
              // holder, 0 the ordinary holder, and any other value the one-card holder.
              return  2;
          }else  if(((EbOrderListBean)orders.get(position)).getOrderSource() == 3){
              return  1;
          }else{
              return 0;
          }
    }

    /**
     * Writes one status label into orderStatusTv. The ordinary holder passes the raw order type,
     * not the mapped one used for buttons. A platform self-run flag of 1 takes priority, then
     * shipping ways 13 and 14, then the plain status switch. Afterwards, order types 5 and 12 may
     * overwrite the result based on write-off state.
     */
    public final void setStatusText(TextView orderStatusTv, int orderType, int status, int ShippingWay,int
            write_off,int plat_self,int send_status) {
        // Category for the order type: 1, 3 and 11 give 1; 5 and 12 give 2; anything else stays 0.
        // Only category 2 changes the label later.
        int t = 0;
        switch (orderType) {
            case 1:// 普通团
            case 3:// 团长免单
            case 11:// 阶梯团
                t = 1;
                break;
            case 5:// 拼手气团
            case 12:// 普通券包团
                t = 2;
                break;
        }
        // The order status is checked before send_status. Statuses 8, 7, 6 and 1 always win.
        // Otherwise send_status 0, 1-2 and 3 choose the delivery labels, and any other value
        // clears the text. Example: status 2 with send_status 1 shows the in-delivery label.
        if(plat_self==1){
            // This starting value is replaced on every path of the chain below, so it never
            // reaches the TextView unchanged.
            String status_str = "申请取消";
            if(status == 8)
                status_str = "已取消";
            else if(status == 7)
                status_str = "申请取消";
            else if(status == 6)
                status_str = "已完成";
            else if (status == 1)
                status_str = "待支付";
            else if(send_status == 0)
                status_str = "待配送";
            else if(send_status == 1 || send_status == 2)
                status_str = "配送中";
            else if(send_status == 3)
                status_str = "待自提";
            else
                status_str = "";
            orderStatusTv.setText(status_str);
        }else if (ShippingWay == 13 || ShippingWay==14){// 核销单
            switch (status) {
                case 6:
                    orderStatusTv.setText("已完成");
                    break;
                case 5:
                    orderStatusTv.setText("待收货");
                    break;
                case 7:
                    orderStatusTv.setText("申请取消");
                    break;
                case 1:
                    orderStatusTv.setText("待付款");
                    break;
                case 8:
                    orderStatusTv.setText("已取消");
                    break;
                default:
                    orderStatusTv.setText("待核销");
                    break;
            }
        } else {
            // Statuses that are not listed here, such as 3 or 4, leave the TextView with the text
            // it already had.
            switch (status) {
                case 2:// 已付款
                    orderStatusTv.setText("待发货");
                    break;
                case 1:// 未付款
                    orderStatusTv.setText("待付款");
                    break;
                case 5:// 已发货
                    orderStatusTv.setText("待收货");
                    break;
                case 6:// 已关闭
                    orderStatusTv.setText("已完成");
                    break;
                case 7:// 申请撤单
                    orderStatusTv.setText("申请取消");
                    break;
                case 8:// 已撤单
                    orderStatusTv.setText("已取消");
                    break;
            }
        }
        // Runs after the branches above and replaces whatever they wrote. Example: order type 5,
        // status 2 and write_off 2 shows the write-off-in-progress label whatever the shipping way
        // is.
        if (t == 2) {// 拼手气核销单
            switch (status) {
                case 6:// 已关闭
                    orderStatusTv.setText("已完成");
                    break;
                case 1:// 未付款
                    orderStatusTv.setText("待付款");
                    break;
                case 5:// 已发货
                case 2:// 已付款
                    // A write_off value other than 1, 2 or 3 leaves the label set by the earlier
                    // branch.
                    switch (write_off) {
                        case 3:
                            orderStatusTv.setText("已完成");
                            break;
                        case 2:
                            orderStatusTv.setText("核销中");
                            break;
                        case 1:
                            orderStatusTv.setText("待核销");
                            break;
                    }
                    break;
                // Every other status, including 7 and 8, ends up with the pending write-off label
                // for these order types.
                default:
                    orderStatusTv.setText("待核销");
                    break;
            }
        }
    }

    /**
     * 设置操作按钮
     */
    public final void setOperationButtons(EbOrderListBean bean, TextView bt1, TextView bt2, TextView bt3, TextView bt4,
                                     int orderType) {
        // All four buttons start INVISIBLE so they keep their space in the row. Later blocks turn
        // on only the ones they need, and GONE is used only to collapse the whole button row. The
        // orderType parameter is the mapped type from OrderStatusHelper.mapOrderStatus, while the
        // bit tests below read the raw bean.getOrderType().
        bt1.setVisibility(View.INVISIBLE);
        bt2.setVisibility(View.INVISIBLE);
        bt3.setVisibility(View.INVISIBLE);
        bt4.setVisibility(View.INVISIBLE);
         // In the freeBuy 2 branch everything starts GONE. Statuses other than 5, 6, 7 and 8
         // therefore show no buttons and take no space, and each status block below switches back
         // to INVISIBLE/VISIBLE only for its own case.
         if (bean.getFreeBuy() == 2){//助力享免单
             bt1.setVisibility(View.GONE);
             bt2.setVisibility(View.GONE);
             bt3.setVisibility(View.GONE);
             bt4.setVisibility(View.GONE);
             /**
              *待收货
              */
             if (bean.getOrderStatus() == 5) {
                 // Status 5 shows only the confirm-receipt action, on the rightmost button.
                 bt1.setVisibility(View.INVISIBLE);
                 bt2.setVisibility(View.INVISIBLE);
                 bt3.setVisibility(View.INVISIBLE);
                 bt4.setVisibility(View.VISIBLE);
                 bt4.setText(context.getString(R.string.eb_order_confirm_receipt));
             }
             /**
              * 免单订单已完成状态
              */
             if (bean.getOrderStatus() == 6 && bean.getFreeBuy() == 1) {//已完成

                 bt1.setVisibility(View.INVISIBLE);
                 bt2.setVisibility(View.VISIBLE);
                 bt3.setVisibility(View.VISIBLE);
                 bt4.setVisibility(View.VISIBLE);

                 bt2.setText(context.getString(R.string.runerrands_order_del));
                 bt3.setText(context.getString(R.string.eb_order_buy_again));
                 bt4.setText(context.getString(R.string.eb_order_evaluation));
             }
             // A completed order shows only delete, on bt4.
             if (bean.getOrderStatus() == 6 && bean.getFreeBuy() == 2) {//已完成

                 bt4.setVisibility(View.VISIBLE);
                 bt1.setVisibility(View.INVISIBLE);
                 bt2.setVisibility(View.INVISIBLE);
                 bt3.setVisibility(View.INVISIBLE);
                 bt4.setText(context.getString(R.string.runerrands_order_del));
             }
             if (bean.getOrderStatus() == 8) {//已取消关闭

                 // While the refund status is 1, all buttons are collapsed. Any other refund value
                 // shows only delete on bt4.
                 if (bean.getRefundStatus() != 1/*是否等待退款确认 0未申请，1：申请中，2：用户收到，3：处理过了*/) {

                     bt4.setVisibility(View.VISIBLE);
                     bt1.setVisibility(View.INVISIBLE);
                     bt2.setVisibility(View.INVISIBLE);
                     bt3.setVisibility(View.INVISIBLE);
                     bt4.setText(context.getString(R.string.runerrands_order_del));
                 } else {//不显示任何按钮

                     bt1.setVisibility(View.GONE);
                     bt2.setVisibility(View.GONE);
                     bt3.setVisibility(View.GONE);
                     bt4.setVisibility(View.GONE);
                 }
             }
             if (bean.getOrderStatus() == 7/*已申请撤单*/) {

                 bt4.setVisibility(View.VISIBLE);
                 bt1.setVisibility(View.INVISIBLE);
                 bt2.setVisibility(View.INVISIBLE);
                 bt3.setVisibility(View.INVISIBLE);

                 // The cancel-revoke label is set only when revokeNo is 0.
                 if (bean.getRevokeNo() == 0) {

                     bt4.setVisibility(View.VISIBLE);
                     bt4.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
                 }
             }
        }else{
            // Ordinary path. A first block handles statuses 1 and 5, then a switch on the mapped
            // type handles status 2, then separate blocks for statuses 6, 8 and 7. Each block
            // tests a different status, so at most one of them changes a given bean, and the order
            // matters only inside the status-1 block where group types overwrite the defaults.
            if (bean.getOrderStatus() == 1/*未付款*/) {//待付款
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt4.setVisibility(View.VISIBLE);

                bt2.setText(context.getString(R.string.eb_order_continue_to_pay));
                bt3.setText(context.getString(R.string.eb_order_cancel_order));
                bt4.setText(context.getString(R.string.eb_order_buy_again));

                // Group types 1, 3 and 11 leave bt2 hidden, move pay to bt3 and cancel to bt4, and
                // drop buy-again.
                if (orderType == 1 || orderType == 3 || orderType == 11) {
                    bt2.setVisibility(View.INVISIBLE);
                    bt3.setVisibility(View.VISIBLE);
                    bt4.setVisibility(View.VISIBLE);

                    bt3.setText(context.getString(R.string.eb_order_continue_to_pay));
                    bt4.setText(context.getString(R.string.eb_order_cancel_order));
                    // Tests the 0x2000 bit of the raw order type. When it is set and a tail start
                    // time greater than 0 is present, bt3 asks for the balance payment instead of
                    // a plain payment.
                    if ((bean.getOrderType() & 0x2000/*定金预售*/) == 0x2000) {
                        if (bean.getTailStartime() > 0) {
                            bt3.setText(context.getString(R.string.eb_order_pay_balance));
                        }
                    }
                }

            } else if (bean.getOrderStatus() == 5/*已发货*/) {//待收货
                // The delayed-receipt action appears only while the delayed-day count is below 1.
                // For a count of 1 or more, bt1 stays INVISIBLE.
                if (bean.getDelayedDay() < 1) {
                    bt1.setVisibility(View.VISIBLE);
                    bt1.setText(context.getString(R.string.eb_order_delayed_receipt));
                }
                bt2.setVisibility(View.VISIBLE);
                bt2.setText(context.getString(R.string.eb_order_cancel_order));
                bt3.setVisibility(View.VISIBLE);
                bt4.setVisibility(View.VISIBLE);
                bt3.setText(context.getString(R.string.eb_order_buy_again));
                bt4.setText(context.getString(R.string.eb_order_confirm_receipt));
            }
            // Every case below acts only for status 2 (paid), so for other statuses the switch
            // leaves the buttons as they are.
            switch (orderType) {
                case 1:// 普通团
                case 3:// 团长免单
                case 11://阶梯团
                    if (bean.getOrderStatus() == 2/*已付款*/) {//待发货
                        // A group status of 0 shows invite, view members and cancel. Any other
                        // value shows view members, cancel and buy again.
                        if (bean.getGroupStatus() == 0) {//拼团中
                            bt2.setVisibility(View.VISIBLE);
                            bt2.setText(context.getString(R.string.eb_order_invite_participants));
                            bt3.setVisibility(View.VISIBLE);
                            bt3.setText(context.getString(R.string.eb_order_view_members));
                            bt4.setVisibility(View.VISIBLE);
                            bt4.setText(context.getString(R.string.eb_order_cancel_order));
                        } else {
                            bt2.setVisibility(View.VISIBLE);
                            bt2.setText(context.getString(R.string.eb_order_view_members));
                            bt3.setVisibility(View.VISIBLE);
                            bt4.setVisibility(View.VISIBLE);
                            bt3.setText(context.getString(R.string.eb_order_cancel_order));
                            bt4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 2:
                    if (bean.getOrderStatus() == 2/*已付款*/) {
                        bt3.setVisibility(View.VISIBLE);
                        bt4.setVisibility(View.VISIBLE);
                        bt3.setText(context.getString(R.string.eb_order_cancel_order));
                        bt4.setText(context.getString(R.string.eb_order_buy_again));
                    }
                    break;
                // Cases 6, 5/12 and 4/8/9/10 follow the same rule. Write-off 1 gives cancel and
                // buy again, write-off 2 gives only buy again, and any other write-off value shows
                // nothing for status 2.
                case 6:    //实物核销单+优惠券
                    if (bean.getOrderStatus() == 2/*已付款*/) {//待核销
                        if (bean.getWriteOff() == 1) {//未核销
                            bt3.setVisibility(View.VISIBLE);
                            bt4.setVisibility(View.VISIBLE);
                            bt3.setText(context.getString(R.string.eb_order_cancel_order));
                            bt4.setText(context.getString(R.string.eb_order_buy_again));

                        } else if (bean.getWriteOff() == 2) {
                            bt4.setVisibility(View.VISIBLE);
                            bt4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 5:    //拼手气
                case 12:    //有限券包--普通优惠券券包
                    if (bean.getOrderStatus() == 2/*已付款*/) {//待核销
                        if (bean.getWriteOff() == 1) {//未核销
                            bt3.setVisibility(View.VISIBLE);
                            bt4.setVisibility(View.VISIBLE);
                            bt3.setText(context.getString(R.string.eb_order_cancel_order));
                            bt4.setText(context.getString(R.string.eb_order_buy_again));
                        } else if (bean.getWriteOff() == 2) {
                            bt4.setVisibility(View.VISIBLE);
                            bt4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 4://秒杀
                case 8://预约秒杀
                case 9://核销单，商品不用配送，使用时扫描支付码支付
                case 10://优惠券
                    if (bean.getOrderStatus() == 2/*已付款*/) {//待核销
                        if (bean.getWriteOff() == 1) {//未核销
                            bt3.setVisibility(View.VISIBLE);
                            bt4.setVisibility(View.VISIBLE);
                            bt3.setText(context.getString(R.string.eb_order_cancel_order));
                            bt4.setText(context.getString(R.string.eb_order_buy_again));
                        } else if (bean.getWriteOff() == 2) {
                            bt4.setVisibility(View.VISIBLE);
                            bt4.setText(context.getString(R.string.eb_order_buy_again));
                        }

                    }
                    break;
                default:
                    if (bean.getOrderStatus() == 2/*已付款*/) {//待发货
                        // Change address appears only when the address has not yet been changed
                        // (value below 1), the shipping way is not 4 and freeBuy is not 1.
                        // Example: isupAddress 0, shipping way 1 and freeBuy 0 show change
                        // address, cancel and buy again. With isupAddress 1, bt2 stays hidden.
                        if (bean.getIsupAddress() < 1
                                && bean.getShippingWay() != 4/*上门自提*/ && bean.getFreeBuy() != 1/*免单频道*/) {
                            bt2.setVisibility(View.VISIBLE);
                            bt2.setText(context.getString(R.string.eb_order_change_address));
                        }
                        bt3.setVisibility(View.VISIBLE);
                        bt4.setVisibility(View.VISIBLE);

                        bt3.setText(context.getString(R.string.eb_order_cancel_order));
                        bt4.setText(context.getString(R.string.eb_order_buy_again));
                    }
                    break;
            }

            if (bean.getOrderStatus() == 6/*已完成*/) {

                // isCmt 0 offers delete, buy again and evaluate. Any other value moves delete to
                // bt3, puts buy again on bt4, and leaves bt2 INVISIBLE from the reset.
                if (bean.getIsCmt() == 0) {
                    bt2.setVisibility(View.VISIBLE);
                    bt2.setText(context.getString(R.string.runerrands_order_del));
                    bt3.setVisibility(View.VISIBLE);
                    bt4.setVisibility(View.VISIBLE);

                    bt3.setText(context.getString(R.string.eb_order_buy_again));
                    bt4.setText(context.getString(R.string.eb_order_evaluation));

                    //推广分享购--实物核销单显示拼团明细
                    if (!StringUtil.isEmptyOrNull(bean.getNotesId()) && !"0".equals(bean.getNotesId())
                            && (bean.getOrderType() & 0x4/*推广分享购*/) == 0x4) {
                        bt2.setVisibility(View.VISIBLE);
                        bt2.setText(context.getString(R.string.eb_order_view_members));//拼团明细
                    }
                } else {

                    bt3.setText(context.getString(R.string.runerrands_order_del));
                    bt3.setVisibility(View.VISIBLE);
                    bt4.setVisibility(View.VISIBLE);
                    bt4.setText(context.getString(R.string.eb_order_buy_again));
                }
            }

            if (bean.getOrderStatus() == 8/*已取消*/) {//已取消关闭

                // Same rule as the freeBuy branch: refund status 1 collapses all buttons, and any
                // other value shows only delete on bt4.
                if (bean.getRefundStatus() != 1/*是否等待退款确认 0未申请，1：申请中，2：用户收到，3：处理过了*/) {

                    bt1.setVisibility(View.INVISIBLE);
                    bt2.setVisibility(View.INVISIBLE);
                    bt3.setVisibility(View.INVISIBLE);
                    bt4.setVisibility(View.VISIBLE);
                    bt4.setText(context.getString(R.string.runerrands_order_del));
                } else {//不显示任何按钮

                    bt1.setVisibility(View.GONE);
                    bt2.setVisibility(View.GONE);
                    bt3.setVisibility(View.GONE);
                    bt4.setVisibility(View.GONE);
                }

            }
            if (bean.getOrderStatus() == 7/*已申请撤单*/) {

                bt1.setVisibility(View.INVISIBLE);
                bt2.setVisibility(View.INVISIBLE);
                bt3.setVisibility(View.INVISIBLE);

                // When revokeNo is not 0, bt4 stays INVISIBLE from the reset at the top, so a
                // status-7 order shows no action.
                if (bean.getRevokeNo() == 0) {
                    bt4.setVisibility(View.VISIBLE);
                    bt4.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
                }
            }
        }

    }

    /**
     * The click handlers read the field each time they run, so a listener set after holders were
     * created still receives clicks.
     */
    public void setListener(OperationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LogUtil.logError("==============onCreateViewHolder===================");
        if (viewType == 1) {//整单为虚拟商品
            LogUtil.logError("==============onCreateViewHolder============VIRTUAL_ORDER_TYPE=======");
            // Inflating with a null parent means the root layout_ attributes in the item XML are
            // not applied to the row.
            View virtualView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_fake_order, null);
            return new FakeOrderViewHolder(virtualView);
        } else if (viewType == 0) {//普通类型订单
            LogUtil.logError("==============onCreateViewHolder============PUBLIC_ORDER_TYPE=======");
            View publicView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_order_list, null);
            return new PublicOrderViewHolder(publicView);
        } else {
            LogUtil.logError("==============onCreateViewHolder============else=======");
            View publicView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_onecard_order_list, null);
            return new OneCardOrderViewHolder(publicView);
        }
    }

    /**
     * Works out the view type again from the position instead of asking the holder. The casts
     * below rely on RecyclerView passing a holder created for that same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        if (viewType == 1) {
            FakeOrderViewHolder.bind((FakeOrderViewHolder) viewHolder, (EbOrderListBean) orders.get(i),i);
        }else if(viewType == 0){
            PublicOrderViewHolder.bind((PublicOrderViewHolder) viewHolder, (EbOrderListBean) orders.get(i),i);
        } else {
            OneCardOrderViewHolder.bind((OneCardOrderViewHolder) viewHolder, (EbOrderListBean) orders.get(i),i);
        }
    }

    /**
     * Row holder for view type 1 (order source 3). bindOrder fills only the goods-count tag and
     * the action buttons.
     */
    public class FakeOrderViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumberTv;// 订单编号
        public TextView activityIdTv;
        public IListView orderListView;
        public TextView statisticsNumTv;// 共计xxx件商品
        public TextView countOrderNumTv;// 订单内商品种类数弹窗
        public TextView orderPriceTv;// 订单总金额
        public TextView operationBtn1, operationBtn2, operationBtn3, operationBtn4;

        public FakeOrderViewHolder(View view) {
            super(view);
            orderNumberTv = view.findViewById(R.id.order_number_tv);
            activityIdTv = view.findViewById(R.id.activity_id_tv);
            countOrderNumTv = view.findViewById(R.id.count_order_num_tv);
            orderListView = view.findViewById(R.id.order_lv);
            countOrderNumTv = view.findViewById(R.id.count_order_num_tv);
            statisticsNumTv = view.findViewById(R.id.statistics_num_tv);
            orderPriceTv = view.findViewById(R.id.order_price_tv);

            operationBtn1 = view.findViewById(R.id.operation_btn1);
            operationBtn2 = view.findViewById(R.id.operation_btn2);
            operationBtn3 = view.findViewById(R.id.operation_btn3);
            operationBtn4 = view.findViewById(R.id.operation_btn4);

            // Each button passes the tapped view itself to the listener, so the receiver gets the
            // button and whatever tag it carries, not a position argument.
            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row position stored by bindOrder. If the list changes without a
                    // new bind, this index can point at another order or fall out of range.
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> children = ((EbOrderListBean) orders.get(position)).getGoods();
                    // Mode 1 here, while the ordinary holder opens the same dialog with mode 0.
                    OrderListDialog privateDialog = new OrderListDialog(context, 1,
                            children, ((EbOrderListBean) orders.get(position)).getOrderType());
                    privateDialog.show();
                }
            });

            // Created once per holder with only a context and not replaced in bindOrder, so the
            // goods list does not change when the row is reused for another order.
            FakeOrderAdapter listViewAdapter = new FakeOrderAdapter(context);
            orderListView.setAdapter(listViewAdapter);

            orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the details screen without extras, so every goods item opens it the
                    // same way, whichever order it belongs to.
                    ActivityLauncher.startActivityClearTop(context, EbussinessOrderDetailsActivity.class);
                }
            });
        }


        public static void bind(FakeOrderViewHolder viewHolder, EbOrderListBean bean,int position) {
            viewHolder.bindOrder(bean,position);
        }

        private void bindOrder(EbOrderListBean bean,int position) {

            // The mapped type drives the button rules, as in the ordinary holder.
            int type = OrderStatusHelper.mapOrderStatus(bean.getOrderType());
            countOrderNumTv.setTag(position);
            setOperationButtons(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, type);
        }
    }

    /**
     * Row holder for view type 0, the ordinary order row with status label, goods list, price and
     * shop name.
     */
    public class PublicOrderViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumberTv;// 订单编号
        public TextView shopNameTv;// 店铺名字
        public TextView countOrderNumTv;// 订单内商品种类数弹窗
        public CircleImageView joinNum1Iv;// 第一个团员头像
        public TextView pinTypeTv;
        public CircleImageView joinNum2Iv;// 第二个团员头像
        public IListView orderListView;// 商品列表
        public TextView statisticsNumTv;// 共计xxx件商品
        public TextView orderPriceTv;// 订单总金额
        public TextView orderStatusTv;// 订单状态
        public TextView operationBtn1, operationBtn2, operationBtn3, operationBtn4;// 操作按钮
        public TextView isCloseTv;// 是否关闭
        public LinearLayout operationBtnLayout;

        public PublicOrderViewHolder(View view) {
            super(view);
            orderStatusTv = view.findViewById(R.id.order_status_tv);
            orderNumberTv = view.findViewById(R.id.order_number_tv);
            orderListView = view.findViewById(R.id.order_lv);
            shopNameTv = view.findViewById(R.id.shop_name_tv);
            isCloseTv = view.findViewById(R.id.tv_is_close);
            countOrderNumTv = view.findViewById(R.id.count_order_num_tv);
            joinNum1Iv = view.findViewById(R.id.join_num1_iv);
            pinTypeTv = view.findViewById(R.id.pin_type_tv);
            joinNum2Iv = view.findViewById(R.id.join_num2_iv);
            statisticsNumTv = view.findViewById(R.id.statistics_num_tv);
            orderPriceTv = view.findViewById(R.id.order_price_tv);

            operationBtn1 = view.findViewById(R.id.operation_btn1);
            operationBtn2 = view.findViewById(R.id.operation_btn2);
            operationBtn3 = view.findViewById(R.id.operation_btn3);
            operationBtn4 = view.findViewById(R.id.operation_btn4);

            operationBtnLayout = view.findViewById(R.id.operation_btn_layout);

            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationClick(v);
                    }
                }
            });

            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> children = ((EbOrderListBean) orders.get(position)).getGoods();
                    OrderListDialog privateDialog = new OrderListDialog(context, 0,
                            children, ((EbOrderListBean) orders.get(position)).getOrderType());
                    privateDialog.show();
                }
            });
            // Sets spacing between the order number and its compound drawables once per holder.
            // bindOrder clears those drawables on every bind.
            orderNumberTv.setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 10.0F));
        }


        public static void bind(PublicOrderViewHolder viewHolder, EbOrderListBean bean,int position) {
            viewHolder.bindOrder(bean,position);
        }

        /**
         * Steps depend on each other. The goods-count visibility must be decided before the
         * shop-name width, setStatusText runs before the write-off override that may replace its
         * label, and the position tags are set before setOperationButtons runs.
         */
        public final void bindOrder(EbOrderListBean bean,int position) {
            orderNumberTv.setText("订单编号: " + bean.getOrderno());
            statisticsNumTv.setText("共计" + bean.getGoodsCount() + "件商品");
            // The goods-count link appears only for more than two goods. Example: 3 goods shows a
            // count of 3, while 2 goods or a null list hides it.
            if (bean.getGoods() != null && bean.getGoods().size() > 2) {
                countOrderNumTv.setVisibility(View.VISIBLE);
                countOrderNumTv.setText("内含" + bean.getGoods().size() + "种商品>");
            } else {
                countOrderNumTv.setVisibility(View.GONE);
            }
            countOrderNumTv.setTag(position);

            // Reset to VISIBLE on every bind because the default case hides it and holders are
            // reused.
            pinTypeTv.setVisibility(View.VISIBLE);
            LogUtil.logError("=================@==========1====");
            // Uses mapFlagToStatus for the group-type badge, a different mapping from the
            // mapOrderStatus result used for buttons.
            int distType = OrderStatusHelper.mapFlagToStatus(bean.getOrderType());
            switch (distType) {
                case 1:  //普通团
                    LogUtil.logError("=================@==========普通团====");
                    pinTypeTv.setText("普通团");
                    break;
                case 2:  //随机免单
                    LogUtil.logError("=================@==========随机免单====");
                    pinTypeTv.setText("随机免单");
                    break;
                case 3://团长免单
                    LogUtil.logError("=================@==========团长免单====");
                    pinTypeTv.setText("团长免单");
                    break;
                case 4: //团长返佣
                    LogUtil.logError("=================@==========团长返佣===");
                    pinTypeTv.setText("团长返佣");
                    break;
                case 5: //阶梯拼
                    LogUtil.logError("=================@==========阶梯团====");
                    pinTypeTv.setText("阶梯团");
                    break;
                default:
                    LogUtil.logError("=================@==========2====");
                    pinTypeTv.setVisibility(View.GONE);
                    break;
            }

            // 隐藏团员头像
            joinNum1Iv.setVisibility(View.GONE);
            joinNum2Iv.setVisibility(View.GONE);
            // A new goods adapter is built on every bind from this bean's goods, source, raw type
            // and freeBuy value.
            OrderGoodsAdapter2 orderGoodsAdapter = new OrderGoodsAdapter2(context, bean.getGoods(), bean.getOrderSource(),
                    true, bean.getOrderType(),bean.getFreeBuy());
            orderListView.setAdapter(orderGoodsAdapter);
            operationBtnLayout.setVisibility(View.VISIBLE);
            setStatusText(orderStatusTv, bean.getOrderType(), bean.getOrderStatus(),
                    bean.getShippingWay(),bean.getWriteOff(),bean.getPlat_self(),bean.getSend_status());

            // This mapped type feeds both the write-off override below and setOperationButtons.
            int type = OrderStatusHelper.mapOrderStatus(bean.getOrderType());

            orderNumberTv.setCompoundDrawables(null, null, null, null);

            shopNameTv.setText(bean.getShopName());
            // Width limits: order type 32, or isclose 0, allow 13 ems when the goods-count link is
            // shown and 21 otherwise. isclose 1 shows the closed label and allows 8 or 12 ems.
            // Other isclose values leave the previous label visibility and width.
            if (bean.getOrderType() != 32) {
                if (bean.getIsclose() == 0) {
                    isCloseTv.setVisibility(View.GONE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE)//商品种类也显示就控制最多显示字符数
                    {
                        shopNameTv.setMaxEms(13);
                    } else {
                        shopNameTv.setMaxEms(21);
                    }
                } else if (bean.getIsclose() == 1) {
                    isCloseTv.setVisibility(View.VISIBLE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE)//商品种类也显示就控制最多显示字符数
                    {
                        shopNameTv.setMaxEms(8);
                    } else {
                        shopNameTv.setMaxEms(12);
                    }
                }
            } else {
                isCloseTv.setVisibility(View.GONE);
                if (countOrderNumTv.getVisibility() == View.VISIBLE)//商品种类也显示就控制最多显示字符数
                {
                    shopNameTv.setMaxEms(13);
                } else {
                    shopNameTv.setMaxEms(21);
                }
            }
            LogUtil.logError("===暂停营业=====5====" + bean.getShopName() + " bean.getOrderType() = " + bean.getOrderType());

            LogUtil.logError("==============================积分订单==========getActualFee=" + bean.getActualFee() + " getBlance=" + bean.getBlance() + " getRedmoney=" + bean.getRedmoney());

            // Adds the actual fee, balance and red money with NumberFormats.addThree, then puts
            // the currency symbol from PriceFormatter in front.
            double totalmoney = NumberFormats.addThree(bean.getActualFee(), bean.getBlance(), bean.getRedmoney());

            orderPriceTv.setText(PriceFormatter.getPriceSymbol() + NumberFormats.formatDisplayPrice(totalmoney + ""));
            LogUtil.logError("================================================================orderPriceTv=" + orderPriceTv.getText().toString().trim());
            //上面设置了的值下面做修改
            if (bean.getFreeBuy() == 2) {//助力享免单
                shopNameTv.setText("助力享免单");

            } else if (bean.getFreeBuy() == 1) {//积分兑换频道
                LogUtil.logError("==============================积分订单==================================");
                shopNameTv.setText(UploadPaths.getPointsName() + "商城");

                // Points orders show each amount only when it is above zero, joined by "+" only
                // when both are present. Example: balance 100 and fee 0 show only the formatted
                // 100 followed by the points name. When both are zero, the price text is empty.
                String blancestr = "";
                String actualFeestr = "";
                String mid = "";
                if (bean.getBlance() > 0) {
                    blancestr = NumberFormats.formatDisplayPrice("" + bean.getBlance());
                }
                if (bean.getActualFee() > 0) {
                    actualFeestr = NumberFormats.formatDisplayPrice("" + bean.getActualFee());
                }
                if (!StringUtil.isEmptyOrNull(blancestr) && !StringUtil.isEmptyOrNull(actualFeestr)) {
                    mid = "+";
                }
                if (!StringUtil.isEmptyOrNull(blancestr)) {
                    blancestr += UploadPaths.getPointsName();
                }
                if (!StringUtil.isEmptyOrNull(actualFeestr)) {
                    actualFeestr += "元";
                }

                orderPriceTv.setText(blancestr + mid + actualFeestr);
            } else {
                bean.getOrderType();
                // For mapped types 3, 4, 5, 8, 9, 10, 11 and 12 with status 2 or 5, write-off 1, 2
                // or 3 replaces the label from setStatusText. Any other write-off value keeps that
                // label.
                if ((type == 3 || type == 4 || type == 5 || type == 8 || type == 9
                        || type == 10 || type == 11 || type == 12)
                        && (bean.getOrderStatus() == 2/*已付款*/ || bean.getOrderStatus() == 5/*已发货*/)) {//待收货 未发货
                    switch (bean.getWriteOff()) {
                        case 1://待核销

                            orderStatusTv.setText("待核销");
                            break;
                        case 2://核销中

                            orderStatusTv.setText("核销中");
                            break;
                        case 3://已完成

                            orderStatusTv.setText("已完成");
                            break;
                    }
                }
            }
            // Tags each button with the row position so the listener can find the order from the
            // view it receives.
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationButtons(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, type);
        }
    }

    /**
     * Row holder for one-card consumption orders. It shows the shop logo, name and actual fee, and
     * opens a web page on tap.
     */
    public class OneCardOrderViewHolder extends RecyclerView.ViewHolder {

        public TextView tradeNameTv;// 交易名字
        public TextView tradePriceTv;// 交易金额

        public RoundedImageView shopIconIv;

        public OneCardOrderViewHolder(View view) {
            super(view);

            tradeNameTv = view.findViewById(R.id.trade_name_tv);
            tradePriceTv = view.findViewById(R.id.trade_price_tv);
            shopIconIv = view.findViewById(R.id.shop_icon_iv);

            // The tap opens the same URL for every row, built from ServerIds.appIdA and the
            // logged-in user's id. A login bean must therefore be present when the row is tapped,
            // or reading its id fails.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("uri_key", UrlBuilder.ecomToshopListUrl(ServerIds.appIdA, BaseApplication.getInstance().getLoginBean().id));
                    intent1.putExtra("name", "到店消费订单");
                    intent1.putExtra("shareflag", false);
                    context.startActivity(intent1);
                }
            });
        }

        public static void bind(OneCardOrderViewHolder viewHolder, EbOrderListBean bean,int position) {
            viewHolder.bindOrder(bean,position);
        }

        private void bindOrder(EbOrderListBean bean,int position) {
            ImageLoader.getInstance().loadImageAdaptive(shopIconIv,bean.getLogos());
            tradeNameTv.setText(bean.getShopName());
            // Shows only the actual fee. Unlike ordinary rows, balance and red money are not
            // added.
            tradePriceTv.setText(PriceFormatter.getPriceSymbol() + NumberFormats.formatDisplayPrice(bean.getActualFee() + ""));
        }
    }

    /**
     * Receives the tapped action button. Ordinary rows tag it with the row position.
     */
    public interface OperationClickListener {
        void onOperationClick(View view);
    }
}
