/*
 * Renders hotel orders as list rows: hotel name, the first room line, stay dates with a night or
 * hour count, the total fee, and either a pay button or a status label chosen from order_status.
 * onBindViewHolder does all the work. It calls countNights for the span in whole days and
 * formatCountdown for the payment time left. Row taps and pay-button taps go out through two
 * optional listeners that the host sets beforehand; with no listener set, a tap does nothing.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHotelOrderBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.HotelOrderBean;
import com.talsara.wodeshaoyang.data.hotel.OrderGoodsBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 酒店订单列表的适配器
 */
public class HotelOrderAdapter extends RecyclerView.Adapter {

    /**
     * Raw list read by position on each bind; every element is cast to HotelOrderBean.
     */
    public List orders;
    public ImageLoader imageLoader = null;
    public Context context;

    /**
     * Called for a tap anywhere on a row, with the bound order and the position captured when the
     * row was bound.
     */
    public interface OnOrderItemClickListener {
        void onItemClick(HotelOrderBean itemBean, int position);
    }

    public OnOrderItemClickListener itemClickListener;

    public void setItemClickListener(OnOrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called for a tap on the pay button, which is made visible only for orders with status 1.
     */
    public interface OnOrderActionListener {
        void onActionClick(HotelOrderBean itemBean, int position);
    }

    public OnOrderActionListener actionListener;

    public void setActionListener(OnOrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public HotelOrderAdapter(List list) {
        this.orders = list;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        // Final so the click listeners created at the end of this method capture this order.
        final HotelOrderBean orderBean = (HotelOrderBean) orders.get(position);

        //酒店名
        orderHolder.getBinding().nameTv.setText(orderBean.getShop_name());
        // Only the first goods entry is shown; any further entries in order_goods are ignored.
        if(orderBean.getOrder_goods()!=null&&orderBean.getOrder_goods().size()>0){
            OrderGoodsBean orderGoodsBean = orderBean.getOrder_goods().get(0);

            //房型名
            orderHolder.getBinding().roomInfoTv.setText(orderGoodsBean.getGoods_name() + "  " + orderGoodsBean.getGoods_number() + " 间");

            // room_ptype 0 shows the full dates and a night count. Any other value is handled as
            // an hourly stay, which shows shortened dates and an hour count.
            if(orderGoodsBean.getRoom_ptype()==0){
                //入住的日期
                orderHolder.getBinding().startDateTv.setText(orderBean.getCheckin_date());
                //离店的日期
                orderHolder.getBinding().endDateTv.setText(orderBean.getTakeoff_date());

                //几晚
                orderHolder.getBinding().dayNumTv.setText("共"+countNights(orderBean.getCheckin_date(), orderBean.getTakeoff_date())+"晚");
            }else {

                // substring(5) drops the first five characters, so a value shaped like yyyy-MM-dd
                // HH:mm loses its "yyyy-" prefix and keeps month, day and time.
                String checkinstr = orderBean.getCheckin_date().substring(5);
                String takeoffstr = orderBean.getTakeoff_date().substring(5);
                //入住的日期
                orderHolder.getBinding().startDateTv.setText(checkinstr);
                //离店的日期
                orderHolder.getBinding().endDateTv.setText(takeoffstr);

                //几个小时
                String[] checkin = orderBean.getCheckin_date().split(" ");
                // The time is read from the part after the first space, split on ':' into hour and
                // minute.
                String[] takeoff = orderBean.getTakeoff_date().split(" ");

                // These stay 0 when a value has no time part or no colon, so that side counts as
                // midnight.
                int checkminute = 0;
                int takeoffminute = 0;

                if(checkin.length>1){
                    String[] checkin_temp = checkin[1].split(":");
                    if(checkin_temp.length>1){
                        // Converts HH:mm to minutes since midnight, e.g. "09:15" gives 9*60+15 =
                        // 555; a non-numeric field throws NumberFormatException.
                        checkminute =  Integer.parseInt(checkin_temp[0])* 60 + Integer.parseInt(checkin_temp[1]);
                    }
                }
                if(takeoff.length>1){
                    String[] takeoff_temp = takeoff[1].split(":");
                    if(takeoff_temp.length>1){
                        takeoffminute =  Integer.parseInt(takeoff_temp[0])* 60 + Integer.parseInt(takeoff_temp[1]);
                    }
                }

                // Example: check-in "14:30" is 870 minutes and takeoff "18:00" is 1080 minutes.
                // (1080-870)/60 shows 3 hours, because integer division drops the leftover 30
                // minutes. Whole calendar days between the two dates add 24 hours each.
                int dayminutes = countNights(orderBean.getCheckin_date(), orderBean.getTakeoff_date()) * 24 * 60;
                orderHolder.getBinding().dayNumTv.setText("共"+(dayminutes+takeoffminute-checkminute)/60+"小时");
            }
        }else {
            // With no goods entry the room line, date and duration views are cleared.
            orderHolder.getBinding().roomInfoTv.setText("");
            orderHolder.getBinding().startDateTv.setText("");
            orderHolder.getBinding().endDateTv.setText("");
            orderHolder.getBinding().dayNumTv.setText("");
        }



        //总价
        orderHolder.getBinding().priceTv.setText(String.valueOf(orderBean.getTotal_fee()));

        // All three status views are hidden first because holders are recycled; without this reset
        // a row could keep the pay button, label or countdown of an order bound earlier. A status
        // not matched below therefore shows none of them.
        orderHolder.getBinding().payTv.setVisibility(View.GONE);
        orderHolder.getBinding().stateTv.setVisibility(View.GONE);
        orderHolder.getBinding().downtimeTv.setVisibility(View.GONE);
        // Each status is tested separately, but the values are distinct, so at most one of the
        // blocks that follow applies to a given order.
        if (orderBean.getOrder_status() == 1) {
            //显示去支付按钮
            orderHolder.getBinding().payTv.setVisibility(View.VISIBLE);
            orderHolder.getBinding().stateTv.setVisibility(View.GONE);

            //显示剩余时间
            if(orderBean.getDowntime()>0){
                orderHolder.getBinding().downtimeTv.setVisibility(View.VISIBLE);
                // downtime is passed as seconds, e.g. 125 shows as two minutes and five seconds.
                orderHolder.getBinding().downtimeTv.setText(formatCountdown(orderBean.getDowntime()));
            }else{
                orderHolder.getBinding().downtimeTv.setVisibility(View.GONE);
            }
        }
        // Statuses 5, 6, 7 and 8 each show their own fixed label, all in the same text colour.
        if (orderBean.getOrder_status() == 5) {
            //已入住
            orderHolder.getBinding().stateTv.setVisibility(View.VISIBLE);
            orderHolder.getBinding().stateTv.setText("已入住");
            orderHolder.getBinding().stateTv.setTextColor(Color.parseColor("#FF9B9EA3"));
        }

        if (orderBean.getOrder_status() == 6) {
            //已完成
            orderHolder.getBinding().stateTv.setVisibility(View.VISIBLE);
            orderHolder.getBinding().stateTv.setText("已完成");
            orderHolder.getBinding().stateTv.setTextColor(Color.parseColor("#FF9B9EA3"));
        }

        if (orderBean.getOrder_status() == 7) {
            //申请取消
            orderHolder.getBinding().stateTv.setVisibility(View.VISIBLE);
            orderHolder.getBinding().stateTv.setText("申请取消");
            orderHolder.getBinding().stateTv.setTextColor(Color.parseColor("#FF9B9EA3"));
        }

        if (orderBean.getOrder_status() == 8) {
            //已取消
            orderHolder.getBinding().stateTv.setVisibility(View.VISIBLE);
            orderHolder.getBinding().stateTv.setText("已取消");
            orderHolder.getBinding().stateTv.setTextColor(Color.parseColor("#FF9B9EA3"));
        }

        // For status 2 the label depends on accept_flag: 0 shows one label in its own colour, and
        // any other value shows the other label in the colour used by statuses 5 to 8.
        if (orderBean.getOrder_status() == 2) {
            if (orderBean.getAccept_flag() == 0) {
                //未接单
                orderHolder.getBinding().stateTv.setVisibility(View.VISIBLE);
                orderHolder.getBinding().stateTv.setText("商家确认中");
                orderHolder.getBinding().stateTv.setTextColor(Color.parseColor("#FF265FF4"));
            } else {
                //已接单
                orderHolder.getBinding().stateTv.setVisibility(View.VISIBLE);
                orderHolder.getBinding().stateTv.setText("待入住");
                orderHolder.getBinding().stateTv.setTextColor(Color.parseColor("#FF9B9EA3"));
            }
        }

        // Listeners are replaced on every bind, so a recycled holder reports the order it now
        // shows. position is the value captured at bind time and is not refreshed if items move
        // without a rebind.
        orderHolder.getBinding().root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(orderBean, position);
                }
            }
        });

        // Set on every bind, but the button is only visible, and so only tappable, for status 1.
        orderHolder.getBinding().payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onActionClick(orderBean, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new OrderViewHolder(ItemHotelOrderBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    /**
     * Keeps the generated binding so the bind code can reach row views directly.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public ItemHotelOrderBinding getBinding() {
            return binding;
        }

        public ItemHotelOrderBinding binding;

        public OrderViewHolder(ItemHotelOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //间夜，入离日期算。小时房不算
    public int countNights(String checkin, String checkout) {

        // A new SimpleDateFormat is built on each call. DateFormat.parse reads only the leading
        // yyyy-MM-dd and ignores trailing text such as a time, so times never change the count.
        // Text that does not parse is rethrown as a RuntimeException.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(checkin);
            endDate = format.parse(checkout);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        int nights = 0;
        // Steps the start forward one day at a time until it is no longer before the end. For
        // example, check-in on the 3rd and checkout on the 5th steps to the 4th and then the 5th,
        // giving 2 nights. An end date that is not after the start gives 0.
        while (startDate.before(endDate)) {
            // Calendar.add carries across month and year ends, so the day count stays right at
            // those boundaries.
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            startDate = cal.getTime();
            nights++;
        }
        return nights;
    }

    //倒计时，按秒数格式化为 剩余mm:ss
    public String formatCountdown(long secondsLeft) {
        StringBuilder result = new StringBuilder();
        // Splits the seconds into minutes and seconds, e.g. 125 gives 2 and 5, shown as "02:05"
        // after the prefix. Minutes are not capped, so 3700 seconds shows as 61:40.
        long minutes = secondsLeft / 60;
        long seconds = secondsLeft % 60;

        result.append("剩余");
        // A value below 10 gets a leading zero, so every part is at least two digits.
        if(minutes<10){
            result.append("0").append(minutes);
        }else{
            result.append(minutes);
        }

        result.append(":");

        if(seconds<10){
            result.append("0").append(seconds);
        }else{
            result.append(seconds);
        }

        return result.toString();
    }
}
