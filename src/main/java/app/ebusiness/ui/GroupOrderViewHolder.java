/*
 * Fills the header of an order-detail screen for group-buy, flash-sale and special-offer orders
 * from an EbOrderDetailsBean, after the constructor has looked up every header view once.
 * bindOrder stores the bean in orderDetails, derives a leaf type from type_id and the orderType
 * flags, and picks a header mode and a top background. updateGroupLayout then shows either the
 * single tip line or the group panel with member counts, a member-list link and an optional
 * countdown, and it calls updateStatusText last to set the final status label. A bean must be
 * bound before either update method runs, because both read orderDetails. A started countdown
 * stays in countDownTimer until stopCountDown cancels it.
 */
package app.ebusiness.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSucceedActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;

import app.util.CountdownTimer2;
import app.util.DrawableFactory;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class GroupOrderViewHolder {
    /**
     * Taken from the root view; used to read colours and dimensions and to launch the member list.
     */
    public Context context;
    /**
     * Null until updateGroupLayout starts a group countdown; a later call that starts one replaces
     * the reference.
     */
    public CountdownTimer2  countDownTimer;

    //顶部通用
    public RelativeLayout topLayout,stateLayout;
    public TextView cancelMsgHeadPinText,cancelMsgHeadText,spikeTipsText,assembleStateText;

    //拼团界面
    public RelativeLayout groupLayout;
    public TextView assembleLeftNumText,assembleStateLabelText,invitationAssembleText,viewMemberText;
    public TextView assembleTimeText,assembleTipsText;

    /**
     * Set only by bindOrder and read at click time by the member-list listener, so it must be
     * non-null before any update method runs.
     */
    public EbOrderDetailsBean orderDetails;

    /**
     * Lookups happen here, so every view field is filled before bindOrder can touch it.
     */
    public GroupOrderViewHolder(View view) {
        this.context = view.getContext();
        bindViews(view);
    }

    /**
     * Does nothing when no countdown was ever started; otherwise stops the ticks that write into
     * assembleTimeText.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Each field stays null if its id is missing from the inflated layout, and later setText or
     * setVisibility calls on it would then throw.
     */
    public final void bindViews(View view){
        assembleTipsText = view.findViewById(R.id.assemble_tips_tv);
        assembleTimeText = view.findViewById(R.id.assemble_time_tv);
        spikeTipsText = view.findViewById(R.id.spike_tips_tv);
        cancelMsgHeadText = view.findViewById(R.id.cancel_msg_head_tv);
        cancelMsgHeadPinText = view.findViewById(R.id.cancel_msg_head_pin_tv);
        assembleStateText = view.findViewById(R.id.assemble_state_tv);
        topLayout = view.findViewById(R.id.top);
        stateLayout = view.findViewById(R.id.assemble_state_layout);
        groupLayout = view.findViewById(R.id.group);
        viewMemberText = view.findViewById(R.id.view_member_tv);
        invitationAssembleText = view.findViewById(R.id.invitation_assemble_tv);
        assembleStateLabelText = view.findViewById(R.id.assemble_state_label_tv);
        assembleLeftNumText = view.findViewById(R.id.assemble_left_num_tv);
    }
    /**
     * Writes the same label to both assembleStateText and spikeTipsText, so whichever one the
     * chosen mode shows ends up correct. Shipping way 13 or 14 has no case for status 2, so such
     * an order keeps its earlier text unless the override below applies. Statuses with no case,
     * such as 8, leave both texts as they were, so the cancellation text from updateGroupLayout
     * survives.
     */
    public final void  updateStatusText(int situation){
        if (orderDetails.getShippingWay()==13 || orderDetails.getShippingWay()==14) {
            switch (orderDetails.getOrderStatus()) {
                case 1://待付款
                    assembleStateText.setText("待付款");
                    spikeTipsText.setText("待付款");
                    break;
                case 5://待收货
                    assembleStateText.setText("待收货");
                    spikeTipsText.setText("待收货");
                    break;
                case 6://已完成
                    assembleStateText.setText("已完成");
                    spikeTipsText.setText("已完成");
                    break;
                case 7://申请取消
                    assembleStateText.setText("申请取消");
                    spikeTipsText.setText("申请取消");
                    break;
            }
        }else {
            switch (orderDetails.getOrderStatus()) {
                case 1://待付款
                    assembleStateText.setText("待付款");
                    spikeTipsText.setText("待付款");
                    break;
                case 2://待发货
                    assembleStateText.setText("待发货");
                    spikeTipsText.setText("待发货");
                    break;
                case 5://待收货
                    assembleStateText.setText("待收货");
                    spikeTipsText.setText("待收货");
                    break;
                case 6://已完成
                    assembleStateText.setText("已完成");
                    spikeTipsText.setText("已完成");
                    break;
                case 7://申请取消
                    assembleStateText.setText("申请取消");
                    spikeTipsText.setText("申请取消");
                    break;
            }
        }

        // Situation 2, or any order with a write-off state, overrides the texts above. Status 2
        // falls through to 5, and both are labelled by write-off state 1–3 on assembleStateText
        // and spikeTipsText. Status 7 keeps the text from above.
        if(situation==2 || orderDetails.getWriteOff()!=0){
            //拼团到店自取
            switch (orderDetails.getOrderStatus()) {
                case 1://待付款
                    assembleStateText.setText("待付款");
                    spikeTipsText.setText("待付款");
                    break;
                // No break here: status 2 runs into the write-off switch under case 5 on purpose.
                // A write-off value outside 1–3 keeps whatever label the first switch set.
                case 2://待核销

                case 5://待收货
                    switch (orderDetails.getWriteOff()){
                        case 1:
                            assembleStateText.setText("待核销");
                            spikeTipsText.setText("待核销");
                            break;
                        case 2:
                            assembleStateText.setText("核销中");
                            spikeTipsText.setText("核销中");
                            break;
                        case 3:
                            assembleStateText.setText("已完成");
                            spikeTipsText.setText("已完成");
                            break;
                    }
                    break;
                case 6://已完成
                    assembleStateText.setText("已完成");
                    spikeTipsText.setText("已完成");
                    break;
            }
        }

    }

    /**
     * Entry point for a new order; it replaces orderDetails, so the listener and later updates all
     * see this bean.
     */
    public void bindOrder(EbOrderDetailsBean bean) {
        this.orderDetails=bean;

        Logger.logError("@@@@@@@@@@@@@@@@@@@@===================mDetailsBean="+orderDetails.toString());
        
        int leafOrderType;
        // type_id 1 with bit 64 set in orderType skips mapOrderStatus and goes straight to leaf
        // type 5. For example, orderType 72 gives 72 & 64 = 64, so the leaf type is 5 and the
        // header uses situation 2.
        if(orderDetails.getType_id()==1&&(orderDetails.getOrderType()& 64)==64){
            leafOrderType=5;
        }else {
            leafOrderType = OrderStatusHelper.mapOrderStatus(bean.getOrderType());
        }

        // A leaf type matching no case leaves the header layout and top background exactly as the
        // previous bind left them.
        switch (leafOrderType) {
            case 1:
            case 3:
            case 11:
                updateGroupLayout(1);
                // The left-to-right orange pair is shared by situations 1 and 2; situation 0 gets
                // the red pair below.
                GradientDrawable drawable1 = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ff9211"), Color.parseColor("#ff6b06")}
                );
                topLayout.setBackground(drawable1);
                break;
            case 2:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                updateGroupLayout(0);
                GradientDrawable drawable2 = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ff395a"), Color.parseColor("#ff6427")}
                );
                topLayout.setBackground(drawable2);
                break;
            case 5:
            case 12:
                updateGroupLayout(2);
                GradientDrawable drawable3 = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ff9211"), Color.parseColor("#ff6b06")}
                );
                topLayout.setBackground(drawable3);
                break;


        }

    }

    /**
     * @param situation   0 代表秒杀 1-代表拼团单 2-代表特惠
     */
    public final void updateGroupLayout(int situation) {
        // Flash sale and special offer share this branch: the group panel is hidden and only the
        // single tip line is shown.
        if(situation==0||situation==2){
            //秒杀
            groupLayout.setVisibility(View.GONE);
            // Bit 8 is tested before bit 512, so an order with both set gets the flash-sale text.
            // With neither bit set the tip keeps its previous text. The status switch below
            // overwrites it for statuses 1, 2 and 5–8.
            if ((orderDetails.getOrderType()& 8)==8) {
                spikeTipsText.setText("秒杀成功!");
            }else if ((orderDetails.getOrderType()& 512)==512) {
                spikeTipsText.setText("团购成功!");
            }
            spikeTipsText.setVisibility(View.VISIBLE);
            cancelMsgHeadText.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.GONE);
            if(orderDetails!=null){
                switch (orderDetails.getOrderStatus()) {
                    case 1://待付款
                        spikeTipsText.setText("待付款!");
                        break;
                    case 2://待发货
                        spikeTipsText.setText("待发货!");
                        break;
                    case 5://待收货
                        spikeTipsText.setText("待收货!");
                        break;
                    case 6://已完成
                        spikeTipsText.setText("已完成!");
                        break;
                    case 7://申请取消
                        spikeTipsText.setText("申请取消!");
                        break;
                    case 8://已取消
                        spikeTipsText.setText("取消/退款：已取消");
                        // A cancel reason line appears only for status 8, and only when the reason
                        // is non-empty.
                        if (TextTimeUtils.isEmptyOrNull(orderDetails.getCancel_msg())) {
                            cancelMsgHeadText.setVisibility(View.GONE);
                        }else {
                            cancelMsgHeadText.setVisibility(View.VISIBLE);
                            cancelMsgHeadText.setText("取消原因：" + orderDetails.getCancel_msg());
                        }
                        break;
                }

                // For statuses 2 and 5 the write-off state 1–3 replaces the status text. A
                // write-off of 0 keeps the status text.
                if (orderDetails.getOrderStatus()==2 || orderDetails.getOrderStatus()==5) {
                    switch (orderDetails.getWriteOff()) {
                        case 1://待核销
                            spikeTipsText.setText("待核销");
                            break;
                        case 2://核销中
                            spikeTipsText.setText("核销中");
                            break;
                        case 3://已核销
                            spikeTipsText.setText("已完成");
                            break;
                    }
                }
            }
        }else {
            //拼团
            spikeTipsText.setVisibility(View.GONE);
            stateLayout.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.VISIBLE);
            assembleTipsText.setVisibility(View.GONE);
            assembleTimeText.setVisibility(View.GONE);
            invitationAssembleText.setVisibility(View.GONE);
            viewMemberText.setVisibility(View.GONE);
            // A mapped value outside 1–5 leaves the tip text from an earlier bind, although the
            // tip stays hidden unless a status case shows it.
            switch (OrderStatusHelper.mapFlagToStatus(orderDetails.getOrderType())) {
                case 1:
                    assembleTipsText.setText("发起拼团成功!");
                    break;
                case 2:
                    assembleTipsText.setText("发起随机免单团成功!");
                    break;
                case 3:
                    assembleTipsText.setText("发起团长免单团成功!");
                    break;
                case 4:
                    assembleTipsText.setText("发起团长返佣团成功!");
                    break;
                case 5:
                    assembleTipsText.setText("发起阶梯团成功!");
                    break;

            }
            switch (orderDetails.getOrderStatus()) {
                case 1://待付款
                    assembleStateText.setText("待付款");
                    // A pending-payment order hides the group panel; the member link and tip show
                    // only when tailStartime is positive.
                    groupLayout.setVisibility(View.GONE);
                    if (orderDetails.getOrderStatus()== 1 && orderDetails.getTailStartime()> 0) {
                        viewMemberText.setVisibility(View.VISIBLE);
                        assembleTipsText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://待发货
                    assembleStateText.setText("待发货");
                    assembleTipsText.setVisibility(View.VISIBLE);
                    viewMemberText.setVisibility(View.VISIBLE);
                    break;
                case 5://待收货
                    // Status 5 shows the member link but leaves the launch tip hidden, unlike
                    // status 2.
                    assembleStateText.setText("待收货");

                    viewMemberText.setVisibility(View.VISIBLE);
                    break;
                case 6://已完成
                    assembleStateText.setText("已完成");
                    viewMemberText.setVisibility(View.VISIBLE);
                    break;
                case 7://申请取消
                    assembleStateText.setText("申请取消");
                    break;
                case 8://已取消
                    assembleStateText.setText("取消/退款：已取消");
                    assembleTipsText.setVisibility(View.GONE);
                    viewMemberText.setVisibility(View.GONE);
                    if (TextTimeUtils.isEmptyOrNull(orderDetails.getCancel_msg())) {
                        cancelMsgHeadPinText.setVisibility(View.GONE);
                    }else {
                        cancelMsgHeadPinText.setVisibility(View.VISIBLE);
                        cancelMsgHeadPinText.setText("取消原因：" + orderDetails.getCancel_msg());
                    }

                    break;
            }


            if (orderDetails.getOrderStatus()== 2 || orderDetails.getOrderStatus()== 5) {
                switch (orderDetails.getWriteOff()) {
                    case 1://待核销
                        assembleStateText.setText("待核销");
                        break;
                    case 2://核销中
                        assembleStateText.setText("核销中");
                        break;
                    case 3://已核销
                        assembleStateText.setText("已完成");
                        break;
                }
              
            }

            // Registered again on every call. It reads orderDetails when clicked, so it opens the
            // member list of whichever bean is bound at that moment.
            viewMemberText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbOrderStatus iop = new EbOrderStatus();
                    iop.setOrderId(orderDetails.getOrderId());
                    iop.setOrderSource(orderDetails.getOrderSource());
                    Logger.logError("================EbOrderDetailIop=======~==========="+orderDetails.toString());
                    SpellGroupSucceedActivity.launchActivity(context, iop, orderDetails.getNotesId(), false);
                }
            });
            // Members still missing. For example, num 5 with memberCount 3 gives 2, shown as
            // "(3/5还差2人)".
            int message=orderDetails.getNum()-orderDetails.getMemberCount();
            assembleStateLabelText.setText("待成团 ");
            //设置待拼团
            assembleLeftNumText.setVisibility(View.VISIBLE);
            assembleLeftNumText.setText("("+orderDetails.getMemberCount()+"/"+orderDetails.getNum()+"还差"+message+"人)");
            //开团-----对赌阶梯团-----人数
            if(orderDetails.getGroupStatus()== 0){

                //邀请组团
                int color5 = context.getResources().getColor(R.color.dark_green);
                float radius5 = NavigationBarUtils.dpToPx(context, 15);
                // Builds the invite button's rounded dark-green background from a 15 dp radius
                // converted to pixels for this display.
                GradientDrawable drawable5 = DrawableFactory.createRoundDrawable(color5, 1, color5, 0, 0, radius5, radius5, radius5, radius5);
                invitationAssembleText.setBackground(drawable5);
                invitationAssembleText.setVisibility(View.VISIBLE);
            }else {
                assembleStateLabelText.setText("已成团 ");
                assembleLeftNumText.setVisibility(View.GONE);
            }

            //成团-----对赌阶梯团-----人数
            if(OrderStatusHelper.mapFlagToStatus(orderDetails.getOrderType())==5&&message<=0){
                assembleLeftNumText.setText("(团员"+orderDetails.getMemberCount()+"人，拼团价"+ PriceFormatter.formatPrice(""+orderDetails.getCurrentPrice())+")");

            }


            //拼团剩余时间
            if (orderDetails.getExpiretime() > 0 && orderDetails.getGroupStatus() == 0&&orderDetails.getOrderStatus()==2) {
                // expiretime is in seconds; multiplying by 1000L keeps the product in long
                // arithmetic. For example, an expiretime one hour ahead yields about 3 600 000 ms.
                long allTimes = orderDetails.getExpiretime() * 1000L - System.currentTimeMillis();
                countDownTimer = new CountdownTimer2(allTimes, 1000, "0", 2);
                countDownTimer.setTickListener(new CountdownTimer2.OnTickListener() {
                    @Override
                    public void hourMinuteSecond(String hour, String minute, String second) {
                        assembleTimeText.setText("剩余时间: " + hour + ":" + minute + ":" + second + "结束~");
                    }
                });
                countDownTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
                    @Override
                    public void onFinish(String modulename) {
                        // Pins the display at zero once the timer ends, rather than leaving the
                        // last tick shown.
                        assembleTimeText.setText("剩余时间: 00:00:00结束~");
                    }
                });
                countDownTimer.start();
                assembleTimeText.setVisibility(View.VISIBLE);
            }
        }
        
        // Both branches end with the top layout visible, whichever mode was taken.
        topLayout.setVisibility(View.VISIBLE);
        // Status text is applied last, so it replaces the tip and state texts set above; for
        // status 2 or 5 it keeps their write-off label.
        updateStatusText(situation);
        
        
    }

}
